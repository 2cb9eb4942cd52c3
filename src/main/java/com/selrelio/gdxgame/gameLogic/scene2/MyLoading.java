/*
 * Runs the logo screen that comes before MyLoadAssets. init may run initloading, which sets the
 * play case, can report the current two-hour time band and picks a random spriteId. It also queues
 * that hero's animation, the number atlas, particles and the bitmap font. It then plays a logo
 * particle whose 2.8 s action sets canTurn, and run() switches to MyLoadAssets on the next frame.
 * spriteId is static and is read later by MyLoadAssets.initProgress.
 */
package com.selrelio.gdxgame.gameLogic.scene2;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.abc.GameSpecial;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.animation.GAnimationManager;
import com.selrelio.gdxgame.core.exSprite.particle.GParticleSystem;
import com.selrelio.gdxgame.core.util.GAssetsManager;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.core.util.GTools;
import com.selrelio.gdxgame.core.util.StatisticsTotal;
import com.selrelio.gdxgame.gameLogic.GEffectGroup;
import com.selrelio.gdxgame.gameLogic.assets.MyParticleTools;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.MySwitch;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class MyLoading extends GScreen {
	public static boolean isPause;
	private GEffectGroup logoEffectGroup;
	/**
	 * Set by the logo action and cleared in run(), so setScreen is called only once.
	 */
	private boolean canTurn;
	/**
	 * Random hero choice from 0 to 4; MyLoadAssets.initProgress builds the matching animation from
	 * it.
	 */
	public static int spriteId;
	@Override
	public void init() {

		if (!MySwitch.isMengGongChang && !MySwitch.isTongChang) {
			initloading();

		}
		initLogo();
	}

	public static void test() {
		// Needs at least three "_"-separated parts, or channel[2] throws
		// ArrayIndexOutOfBoundsException.
		String[] channel = GameSpecial.getChannel("songgeChannel.txt", "songgeChannel").split("_");
		String payID = GameSpecial.getChannel("songgeChannel.txt", "payID");
		System.out.println("wwwwwwwwwwwwwwwwwwwwwwwwww");
		System.out.println("1:" + channel[0] + "2:" + channel[1] + "3:" + channel[2]);
		System.out.println("payID:" + payID);

	}

	public static void initloading() {

		// Parent mode forces isCaseA to 0 and skips cloud init; test mode also skips cloud init
		// and then forces case D.
		if (MySwitch.isParent) {
			MyGamePlayData.isCaseA = 0;
			MySwitch.isParentMM = true;
		} else {
			if (!MySwitch.test)
				GameSpecial.initCloudNew();
		}
		if (MySwitch.test)
			MyGamePlayData.setCaseD();
		if (MySwitch.isStatistical) {
			// Calendar.MONTH counts from 0, hence the + 1; month and day are not zero-padded.
			String date = Calendar.getInstance().get(Calendar.YEAR) + "-" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "-" + Calendar.getInstance().get(Calendar.DATE);
			Map<String, Object> map = new HashMap<String, Object>();
			String time = null;
			int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
			// Hours 0 to 23 fall into two-hour bands whose upper end is inclusive, e.g. hour 9
			// maps to "08:00~10:00" and hour 3 to "02:00~04:00".
			if (hour >= 0 && hour <= 2) {
				time = "00:00~02:00";
			} else if (2 < hour && hour <= 4)

			{
				time = "02:00~04:00";
			} else if (4 < hour && hour <= 6)

			{
				time = "04:00~06:00";
			} else if (6 < hour && hour <= 8)

			{
				time = "06:00~08:00";
			} else if (8 < hour && hour <= 10)

			{
				time = "08:00~10:00";
			} else if (10 < hour && hour <= 12)

			{
				time = "10:00~12:00";
			} else if (12 < hour && hour <= 14)

			{
				time = "12:00~14:00";
			} else if (14 < hour && hour <= 16)

			{
				time = "14:00~16:00";
			} else if (16 < hour && hour <= 18)

			{
				time = "16:00~18:00";
			} else if (18 < hour && hour <= 20)

			{
				time = "18:00~20:00";
			} else if (20 < hour && hour <= 22)

			{
				time = "20:00~22:00";
			} else if (22 < hour && hour <= 24)

			{
				time = "22:00~24:00";
			}

			// The map holds one entry, keyed by the date, whose value is the time band.
			map.put(date, time);
			StatisticsTotal.statistics(0, "游戏时间段", map);
		}

		// Must stay within cases 0 to 4, the range both this switch and initProgress handle.
		spriteId = GTools.getRandom(0, 4);
		switch (spriteId) {
		case 0:
			GAnimationManager.load(PAK_ASSETS.ANIMATION_NAME[PAK_ASSETS.ANIMATION_NORMALX]);

			break;
		case 1:
			GAnimationManager.load(PAK_ASSETS.ANIMATION_NAME[PAK_ASSETS.ANIMATION_ZERO]);

			break;
		case 2:
			GAnimationManager.load(PAK_ASSETS.ANIMATION_NAME[PAK_ASSETS.ANIMATION_BELIAL]);

			break;
		case 3:
			GAnimationManager.load(PAK_ASSETS.ANIMATION_NAME[PAK_ASSETS.ANIMATION_GINGA]);

			break;
		case 4:
			GAnimationManager.load(PAK_ASSETS.ANIMATION_NAME[PAK_ASSETS.ANIMATION_XATM]);

			break;
		}

		// These calls only queue loads; update() in run() and in MyLoadAssets.run() does the
		// loading.
		GAssetsManager.loadImageAllAtlas("number");
		MyParticleTools.initUIparticle();
		MyParticleTools.initGAMEparticle();

		GAssetsManager.loadBitmapFont("font.fnt");
	}

	private void initLogo() {
		logoEffectGroup = new GEffectGroup();
		GParticleSystem ps = new GParticleSystem(PAK_ASSETS.UIPARTICLE_NAME[PAK_ASSETS.UIPARTICLE_LOGONS], 1, true);
		// 424, 240 is the centre of the 848 by 480 stage.
		ps.create(424, 240, logoEffectGroup);
		// 2.8秒后允许跳转到加载界面
		Action action = Actions.sequence(Actions.delay(2.8f), GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				canTurn = true;
				return true;
			}
		}));
		logoEffectGroup.addAction(action);

		GStage.addToLayer(GLayer.top, logoEffectGroup);
		System.out.println("aaaaaa");
	}

	@Override
	public void run() {
		// Keeps the queued loads moving while the logo plays.
		GAssetsManager.update();
		if (canTurn) {
			canTurn = false;
			setScreen(new MyLoadAssets());
		}

	}

	@Override
	public void dispose() {
		// Cloud init again, as initloading() runs it: never in parent or test mode.
		if (!MySwitch.isParent && !MySwitch.test)
			GameSpecial.initCloudNew();

		// Frees the logo group and empties every layer, so the next screen starts with bare
		// layers.
		logoEffectGroup.free();
		GStage.clearAllLayers();
	}
}
