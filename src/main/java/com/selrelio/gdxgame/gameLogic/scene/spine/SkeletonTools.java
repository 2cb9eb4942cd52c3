/*
 * Static Spine helpers that all skeleton actors share: one renderer for drawing, lookup of a State
 * by animation name, setup of mix times between animations, and loading of SkeletonData from an
 * atlas and a JSON file that share the same name.
 */
package com.selrelio.gdxgame.gameLogic.scene.spine;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.selrelio.gdxgame.core.util.GAssetsManager;
import com.selrelio.gdxgame.core.util.GRes;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;

public final class SkeletonTools {

	/**
	 * A single renderer serves every SkeletonModel, so its premultiplied-alpha setting applies to
	 * all of them.
	 */
	public static SkeletonRenderer skeletonRenderer;
	static {
		skeletonRenderer = new SkeletonRenderer();
		skeletonRenderer.setPremultipliedAlpha(true);
	}

	public static void drawSkeleton(Batch batch, Skeleton skeleton) {
		skeletonRenderer.draw(batch, skeleton);
		// With premultiplied alpha, the renderer leaves the batch in premultiplied blending. This
		// restores normal alpha blending for whatever draws next.
		batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}

	
	/**
	 * 根据字符串 返回动画状态器
	 * 
	 * @param name 动画名称，字符串对应枚举类中的字符串
	 * @return 返回该字符串对应的枚举类型，若没有则返回null
	 */
	public static State findState(String name) {
		// A linear scan with case-sensitive equals, so "Walk" returns null while "walk" returns
		// State.walk.
		State[] values = State.values();
		for (int i = 0; i < values.length; i++) {
			if (values[i].toString().equals(name)) {
				return values[i];
			}
		}
		return null;
	}

	/**
	 * 设置动画间混合时间
	 * 
	 * @param stateData
	 * @param animation1
	 * @param animation2
	 * @param duration
	 */
	public static void setMix(AnimationStateData stateData, String animation1, String animation2, float duration) {
		Animation from = stateData.getSkeletonData().findAnimation(animation1);
		Animation to = stateData.getSkeletonData().findAnimation(animation2);
		// If either animation name is missing, it returns without setting any mix.
		if (from == null || to == null) {
			return;
		}
		stateData.setMix(from, to, duration);
	}

	/**
	 * 创建SkeletonData
	 * @param textureName 动画名字，用于读取.json .atlas
	 * @param scale 放大倍数
	 * @return 返回生成的SkeletonData
	 */
	public static SkeletonData createSkeletonData(String textureName, float scale) {
		TextureAtlas textureAtlas = GAssetsManager.getSpineTextureAtlas(textureName);
		SkeletonJson skeletonJson = new SkeletonJson(textureAtlas);
		// The scale applies to bone positions and attachment sizes read from the JSON.
		skeletonJson.setScale(scale);
		return skeletonJson.readSkeletonData(GRes.loadSpineJsonData(textureName));
	}

	/**
	 * 返回动画数据集合
	 * @param skeletonData
	 * @return
	 */
	public static AnimationStateData createAnimationStateData(SkeletonData skeletonData) {
		return new AnimationStateData(skeletonData);
	}
}
