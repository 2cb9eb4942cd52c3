package com.selrelio.gdxgame.gameLogic.assets;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selrelio.gdxgame.core.util.GAssetsManager;

/**
 * Image regions by PAK_ASSETS.imageNameStr index or file name, one instance per image: a region
 * of its pack's atlas (packNameStr rows {first, end, pack}), or a loose image file for the ids
 * past the last pack.
 */
public class MyAssetsTools {
	private static final AtlasRegion[] regions = new AtlasRegion[PAK_ASSETS.imageNameStr.length];

	public static AtlasRegion getRegion(int imgIndex) {
		if (regions[imgIndex] == null) {
			String name = PAK_ASSETS.imageNameStr[imgIndex];
			for (String[] pack : PAK_ASSETS.packNameStr) {
				if (imgIndex >= Integer.parseInt(pack[0]) && imgIndex < Integer.parseInt(pack[1])) {
					regions[imgIndex] = GAssetsManager.getImageAllAtlas(pack[2]).findRegion(name.substring(0, name.lastIndexOf('.')));
					return regions[imgIndex];
				}
			}
			// A loose file: its region is already flipped, so the copy keeps the flipped rows.
			TextureRegion loose = GAssetsManager.getTextureRegion(name);
			AtlasRegion region = new AtlasRegion(loose.getTexture(), 0, 0, loose.getRegionWidth(), loose.getRegionHeight());
			region.setRegion(loose);
			regions[imgIndex] = region;
		}
		return regions[imgIndex];
	}

	/** imageFileName as listed in imageNameStr, such as "shop3.png". */
	public static AtlasRegion getRegion(String imageFileName) {
		for (int i = 0; i < PAK_ASSETS.imageNameStr.length; i++) {
			if (PAK_ASSETS.imageNameStr[i].equals(imageFileName)) {
				return getRegion(i);
			}
		}
		return null;
	}
}
