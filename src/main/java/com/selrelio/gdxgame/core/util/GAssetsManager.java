package com.selrelio.gdxgame.core.util;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;

/**
 * Loads the game's files through one libGDX AssetManager. Queued loads advance with update();
 * the getters finish a load on the spot when it is not done yet. Image packs, UI atlases, loose
 * images and the font are flipped for the y-down stage; spine atlases are not (the skeleton
 * flips itself).
 * Files: image packs "imagePack/PACK.pack", atlases "textureAtlas/NAME.pack", loose images and
 * the font at the root, spine atlases "spine/NAME.atlas".
 */
public final class GAssetsManager {
	static final String IMAGE_PACK_PATH = "imagePack/";
	private static final TextureAtlasLoader.TextureAtlasParameter FLIP_ATLAS = new TextureAtlasLoader.TextureAtlasParameter(true);
	private static final ObjectMap<String, TextureRegion> regions = new ObjectMap<String, TextureRegion>();
	private static AssetManager manager;

	private GAssetsManager() {
	}

	private static AssetManager manager() {
		if (manager == null) {
			manager = new AssetManager(new FileHandleResolver() {
				public FileHandle resolve(String fileName) {
					return GRes.openFileHandle(fileName);
				}
			});
		}
		return manager;
	}

	private static <T> T get(String path, Class<T> type, AssetLoaderParameters<T> parameter) {
		AssetManager m = manager();
		if (!m.isLoaded(path, type)) {
			if (!m.contains(path, type)) {
				m.load(path, type, parameter);
			}
			m.finishLoadingAsset(path);
		}
		return m.get(path, type);
	}

	/** Queues the atlas of a whole image pack, by its name in PAK_ASSETS.packNameStr. */
	public static void loadImageAllAtlas(String packName) {
		manager().load(IMAGE_PACK_PATH + packName + ".pack", TextureAtlas.class, FLIP_ATLAS);
	}

	public static TextureAtlas getImageAllAtlas(String packName) {
		return get(IMAGE_PACK_PATH + packName + ".pack", TextureAtlas.class, FLIP_ATLAS);
	}

	public static void loadBitmapFont(String fileName) {
		manager().load(fileName, BitmapFont.class, fontParameter());
	}

	public static BitmapFont getBitmapFont(String fileName) {
		return get(fileName, BitmapFont.class, fontParameter());
	}

	private static BitmapFontLoader.BitmapFontParameter fontParameter() {
		BitmapFontLoader.BitmapFontParameter parameter = new BitmapFontLoader.BitmapFontParameter();
		parameter.flip = true;
		return parameter;
	}

	public static boolean update() {
		return manager().update();
	}

	/** Loading progress in percent, 0 to 100. */
	public static float getProgress() {
		return manager().getProgress() * 100;
	}

	public static boolean isFinished() {
		return manager().isFinished();
	}

	/** An atlas of PAK_ASSETS.TEXTUREATLAS_NAME, by name. */
	public static TextureAtlas getTextureAtlas(String name) {
		return get(PAK_ASSETS.TEXTUREATLAS_PATH + name + ".pack", TextureAtlas.class, FLIP_ATLAS);
	}

	/** The region of a loose image file ("xiaomi10.png"), flipped once and kept. */
	public static TextureRegion getTextureRegion(String imageName) {
		TextureRegion region = regions.get(imageName);
		if (region == null) {
			region = new TextureRegion(get(imageName, Texture.class, null));
			region.flip(false, true);
			regions.put(imageName, region);
		}
		return region;
	}

	/** The atlas of a bare spine name ("winlose" gives "spine/winlose.atlas"). */
	public static TextureAtlas getSpineTextureAtlas(String spineName) {
		return get(GRes.getSpinePath(spineName + ".atlas"), TextureAtlas.class, null);
	}

	public static boolean isLoaded(String assetPath) {
		return manager().isLoaded(assetPath);
	}

	/** Unloads a spine atlas given as "winlose.atlas". */
	public static void unloadSpineTexturleAtlas(String atlasFileName) {
		manager().unload(GRes.getSpinePath(atlasFileName));
	}
}
