package com.selrelio.gdxgame.core.animation;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.gdxgame.core.util.GAssetsManager;
import com.selrelio.gdxgame.core.util.GRes;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;

/**
 * Frame animations, kept by file name ("normalx.json" in animation/). A file names an atlas of
 * textureAtlas/ and, per action, its frames as regions of that atlas:
 * {"atlas":"normalx","fps":8,"actions":{"move":["move0","move1"]}}
 */
public class GAnimationManager {

	private static final ObjectMap<String, ObjectMap<String, Animation<TextureRegion>>> animations = new ObjectMap<String, ObjectMap<String, Animation<TextureRegion>>>();

	/** Loads the file at once (with its atlas) unless it is loaded already. */
	public static void load(String fileName) {
		if (animations.containsKey(fileName)) {
			return;
		}
		JsonValue json = new JsonReader().parse(GRes.openFileHandle(PAK_ASSETS.ANIMATION_PATH + fileName));
		TextureAtlas atlas = GAssetsManager.getTextureAtlas(json.getString("atlas"));
		float frameDuration = 1f / json.getFloat("fps");
		ObjectMap<String, Animation<TextureRegion>> actions = new ObjectMap<String, Animation<TextureRegion>>();
		for (JsonValue action = json.get("actions").child; action != null; action = action.next) {
			Array<TextureRegion> frames = new Array<TextureRegion>(TextureRegion.class);
			for (String region : action.asStringArray()) {
				frames.add(atlas.findRegion(region));
			}
			actions.put(action.name, new Animation<TextureRegion>(frameDuration, frames));
		}
		animations.put(fileName, actions);
	}

	/** The frames of one action of a file, which is loaded first if it is not yet. */
	public static Animation<TextureRegion> getAnimation(String fileName, String action) {
		load(fileName);
		return animations.get(fileName).get(action);
	}
}
