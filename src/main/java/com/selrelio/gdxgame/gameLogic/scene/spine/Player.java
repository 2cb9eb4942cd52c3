/*
 * A Spine skeleton actor that keeps the name of its texture atlas, so freeing it also unloads that
 * atlas through GAssetsManager. createPlayer loads skeleton data from the name, wraps it in a
 * Player, starts the animation for the given State, and then stores the name with ".atlas"
 * appended.
 */
package com.selrelio.gdxgame.gameLogic.scene.spine;

import com.selrelio.gdxgame.core.util.GAssetsManager;
import com.selrelio.gdxgame.core.util.GRes;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.SkeletonData;

public class Player extends SkeletonModel {

	private String textureName;//图片

	public Player(SkeletonData skeletonData, AnimationStateData stateData) {
		super(skeletonData, stateData);
	}

	public String getTextureName() {
		return textureName;
	}

	public void setTextureName(String textureName) {
		this.textureName = textureName;
	}

	@Override
	public void skeletonEvent() {

	}

	/**
	 * The loaded check comes first, so calling this when the atlas was never loaded, or is already
	 * unloaded, does nothing.
	 */
	public void unLoad() {
		if (GAssetsManager.isLoaded(GRes.getSpinePath(textureName))) {
			GAssetsManager.unloadSpineTexturleAtlas(textureName);
		}
	}

	/**
	 * Model references are dropped first and the atlas is unloaded after.
	 */
	@Override
	public void free() {
		super.free();
		unLoad();
	}

	public static Player createPlayer(String textureName, boolean isloop, State state, boolean canFinished) {
		SkeletonData skeletonData = SkeletonTools.createSkeletonData(textureName, 1f);
		AnimationStateData stateData = SkeletonTools.createAnimationStateData(skeletonData);
		Player spine = new Player(skeletonData, stateData);
		// This must come before setAnimation, because setAnimation reads canFinished when it
		// starts a non-looping animation.
		spine.setCanFinished(canFinished);
		spine.setAnimation(state, isloop);
		spine.setTextureName(textureName + ".atlas");
		return spine;
	}

}
