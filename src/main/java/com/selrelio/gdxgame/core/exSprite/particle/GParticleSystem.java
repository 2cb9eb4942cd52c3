package com.selrelio.gdxgame.core.exSprite.particle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.gdxgame.core.util.GAssetsManager;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;

/**
 * One particle effect (.px, libGDX ParticleEffect text format), loaded at once, with a pool of
 * its running instances. The effect is mirrored once for the y-down stage; its images come from
 * y-flipped atlases like every other image.
 */
public class GParticleSystem {

	/** Atlases named by the effects themselves (e.g. "particle.pack" in UIparticle/), loaded once. */
	private static final ObjectMap<String, TextureAtlas> atlases = new ObjectMap<String, TextureAtlas>();

	private final ParticleEffectPool pool;

	/** A UI effect whose images are in the atlas file atlasFile, both under UIparticle/. */
	public GParticleSystem(String effectFile, String atlasFile, int initialCapacity, int max) {
		this(PAK_ASSETS.UIPARTICLE_PATH + effectFile, getAtlas(PAK_ASSETS.UIPARTICLE_PATH + atlasFile), initialCapacity,
				max);
	}

	/** A UI effect (UIparticle/, atlas uiParticle) or a game effect (gameParticle/, atlas gameparticle). */
	public GParticleSystem(String effectFile, int poolSize, boolean isUI) {
		this((isUI ? PAK_ASSETS.UIPARTICLE_PATH : PAK_ASSETS.GAMEPARTICLE_PATH) + effectFile,
				GAssetsManager.getTextureAtlas(PAK_ASSETS.TEXTUREATLAS_NAME[isUI ? PAK_ASSETS.TEXTUREATLAS_UIPARTICLE
						: PAK_ASSETS.TEXTUREATLAS_GAMEPARTICLE]), poolSize, poolSize);
	}

	private GParticleSystem(String path, TextureAtlas atlas, int initialCapacity, int max) {
		ParticleEffect effect = new ParticleEffect();
		effect.load(Gdx.files.internal(path), atlas);
		effect.flipY();
		pool = new ParticleEffectPool(effect, initialCapacity, max);
	}

	private static TextureAtlas getAtlas(String path) {
		TextureAtlas atlas = atlases.get(path);
		if (atlas == null) {
			atlas = new TextureAtlas(Gdx.files.internal(path), true);
			atlases.put(path, atlas);
		}
		return atlas;
	}

	/** Starts a new instance at (x, y) in parent's coordinates and adds it to parent. */
	public GParticleSprite create(float x, float y, Group parent) {
		GParticleSprite sprite = new GParticleSprite(pool.obtain());
		sprite.setPosition(x, y);
		parent.addActor(sprite);
		return sprite;
	}
}
