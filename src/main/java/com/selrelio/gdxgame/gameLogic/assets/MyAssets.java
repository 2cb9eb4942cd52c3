package com.selrelio.gdxgame.gameLogic.assets;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.selrelio.gdxgame.core.util.GAssetsManager;
import com.selrelio.gdxgame.gameLogic.data.MyData;

/**
 * The shared font and atlas, and the start of the game's loading. Files under the assets root, as
 * the widgets read them: image packs "imagePack/&lt;pack&gt;.pack" (one atlas per packNameStr row,
 * each region named as its image file without extension); loose images (imageNameStr from 1008,
 * "logo.jpg") at the root; "textureAtlas/mapObjects.pack"; "animation/mapObjects.json"; particles
 * "UIparticle/&lt;name&gt;" and "gameParticle/&lt;name&gt;" (atlases uiParticle and gameparticle); the
 * hero and mount spines "spine/&lt;name&gt;.json" with an animation named "animation".
 */
public class MyAssets {
	public static BitmapFont font;
	public static TextureAtlas mapObjectsAtlas;

	/** Queues every image pack (GAssetsManager.update() advances them). */
	public static void loadGameAssets() {
		for (String[] pack : PAK_ASSETS.packNameStr) {
			GAssetsManager.loadImageAllAtlas(pack[2]);
		}
	}

	/** The saved game: defaults, data tables and saved slots. */
	public static void loadGameData() {
		MyData.loadGameData();
	}
}
