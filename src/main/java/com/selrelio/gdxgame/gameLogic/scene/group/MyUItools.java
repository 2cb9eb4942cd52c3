package com.selrelio.gdxgame.gameLogic.scene.group;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.playScene.MyFail;
import com.selrelio.gdxgame.gameLogic.scene.spine.Player;
import com.selrelio.gdxgame.gameLogic.scene.spine.State;

/**
 * UI helpers shared by the screens: drag-to-scroll, hero and mount spines, resuming play, screen
 * shake, role fragments and activity points.
 */
public class MyUItools {
	/** Set once the current touch has moved a list further than its threshold. */
	public static boolean isDragged;
	/** SPINE_NAME index of each role id (X, Zero, Belial, Ginga, armoured X) and mount id. */
	private static final int[] ROLE_SPINE = { 6, 8, 4, 5, 7 };
	private static final int[] MOUNT_SPINE = { 0, 2, 1, 3, 9 };
	/** Fragment names and their images (imageNameStr), by fragment id. */
	private static final String[] FORG_NAME = { "艾克斯碎片", "银河碎片", "贝利亚碎片", "赛罗碎片", "武装艾克斯碎片" };
	private static final int[] FORG_IMG = { PAK_ASSETS.IMG_PUBLIC30, PAK_ASSETS.IMG_PUBLIC29, PAK_ASSETS.IMG_PUBLIC31, PAK_ASSETS.IMG_PUBLIC28, PAK_ASSETS.IMG_PUBLIC32 };
	private static int shakePower, shakeFrames;

	/**
	 * Drags target along x (horizontal) or y, within [viewLen - contentLen, 0]; a move of more than
	 * threshold px counts as a drag. Add it to target itself.
	 */
	public static EventListener getMoveListener(final Group target, final float contentLen, final float viewLen, final float threshold,
			final boolean horizontal) {
		return new InputListener() {
			float start, last;

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				isDragged = false;
				start = last = horizontal ? event.getStageX() : event.getStageY();
				return true;
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				float now = horizontal ? event.getStageX() : event.getStageY();
				if (Math.abs(now - start) > threshold) {
					isDragged = true;
				}
				if (isDragged) {
					float pos = MathUtils.clamp((horizontal ? target.getX() : target.getY()) + now - last, Math.min(0, viewLen - contentLen), 0);
					if (horizontal) {
						target.setX(pos);
					} else {
						target.setY(pos);
					}
				}
				last = now;
			}
		};
	}

	public static Player getRoleSpine(int roleId) {
		return Player.createPlayer(PAK_ASSETS.SPINE_NAME[ROLE_SPINE[roleId]], true, State.animation, true);
	}

	public static Player getMountSpine(int mountId) {
		return Player.createPlayer(PAK_ASSETS.SPINE_NAME[MOUNT_SPINE[mountId]], true, State.animation, true);
	}

	/** Resumes play: the layers MyFail.setPause() stopped run again. */
	public static void setALLRun() {
		GStage.getLayer(GLayer.bottom).setPause(false);
		GStage.getLayer(GLayer.map).setPause(false);
		GStage.getLayer(GLayer.sprite).setPause(false);
		MyFail.isPause = false;
	}

	/** Shakes the screen by up to power px for time steps of 3 frames. */
	public static void toShakeScreen(int power, int time) {
		shakePower = power;
		shakeFrames = time * 3;
	}

	/** One frame of the shake; called from the screens' run(). */
	public static void screenShake() {
		if (shakeFrames <= 0) {
			return;
		}
		shakeFrames--;
		float d = shakeFrames == 0 ? 0 : shakePower;
		GStage.getStage().getRoot().setPosition(MathUtils.random(-d, d), MathUtils.random(-d, d));
	}

	public static String getForgName(int fragId) {
		return FORG_NAME[fragId];
	}

	public static String getForgImgName(int fragId) {
		return PAK_ASSETS.imageNameStr[FORG_IMG[fragId]];
	}

	/** Adds daily activity points; reaching MyActive.FULL in a day earns one lucky box (giftNum). */
	public static void addActive(int points) {
		int before = MyData.gameData.getActiveValue();
		MyData.gameData.setActiveValue(before + points);
		if (before < MyActive.FULL && before + points >= MyActive.FULL) {
			MyData.gameData.setGiftNum(MyData.gameData.getGiftNum() + 1);
		}
	}
}
