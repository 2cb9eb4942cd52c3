/*
 * Builds the top status bar of a menu screen and keeps its energy countdown current. init fills
 * this group with the energy, gold and diamond readouts and with three invisible hit areas;
 * touches on those areas are routed by actor name to the subclass's goShop. initBackAndMission
 * separately places back and quest buttons in a group on the map layer, and back is sent to
 * exchangeMenu. Each frame act compares the current power with the cap and uses MyData.runTime to
 * switch between a mm:ss timer and the max image. The readouts and the quest dot are static, so
 * each new bar replaces the ones an earlier bar stored there.
 */
package com.selrelio.gdxgame.gameLogic.scene.group;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.core.exSprite.GNumSprite;
import com.selrelio.gdxgame.core.util.GGroupEx;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.core.util.GameAction;
import com.selrelio.gdxgame.core.util.StatisticsTotal;
import com.selrelio.gdxgame.gameLogic.GEffectGroup;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.MyImgButton;
import com.selrelio.gdxgame.gameLogic.assets.MyAssetsTools;
import com.selrelio.gdxgame.gameLogic.assets.MyParticleTools;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.MyData;

import java.util.HashMap;
import java.util.Map;

public abstract class MyMenuBar extends MyGroup {
	/**
	 * Static, so every build of a bar overwrites these; the number sprites start from the gameData
	 * values read at that moment.
	 */
	public static GNumSprite power;
	public static GNumSprite gold;
	public static GNumSprite diamond;
	public static MyImage pointImage;

	public GEffectGroup backAndMissionEffect;//效果层
	/**
	 * Shown only while power is below MyData.POWER_MAX; max takes its place at full power.
	 */
	private GNumSprite time;//能量恢复时间
	private MyImage max;
	/**
	 * Built only by initBackAndMission and stays null until a caller runs it.
	 */
	public GGroupEx backAndMission;//返回和任务按钮的组
	public Group allGroup;

	/**
	 * Only the status bar is built here; the back and quest buttons need a separate call to
	 * initBackAndMission.
	 */
	@Override
	public void init() {
		initThreeMenuButton();
	}

	@Override
	public void exit() {

	}

	/**
	 * 初始化菜单和任务按钮
	 */
	public void initBackAndMission() {
		// Everything is created afresh on each call and attached to the map layer, outside this
		// group.
		backAndMission = new GGroupEx();
		backAndMissionEffect = new GEffectGroup();
		allGroup = new Group();
		// The effect group is added after the buttons, so its particles draw on top of them.
		allGroup.addActor(backAndMission);
		allGroup.addActor(backAndMissionEffect);
		GStage.addToLayer(GLayer.map, allGroup);
		//返回按钮
		final MyImgButton back = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_STATUSBAR2), 0, 0, "back", 0);
		final MyImgButton mission = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_STATUSBAR3), 775, 0, "mission", 0);
		// Placed relative to the mission button at (775, 0), which puts it at (837, 15), scaled to
		// 0.6; it is always created but is attached only when the main quest check passes.
		pointImage = new MyImage(PAK_ASSETS.IMG_PUBLIC23, mission.getX() + 62, mission.getY() + 15, 4);
		pointImage.setScale(0.6f);
		backAndMission.addActor(back);//把按钮添加到任务和返回组
		backAndMission.addActor(mission);
		//主线任务完成后 才会显示点
		if (MyMainQuestGroup.isFinishMainQuest()) {
			backAndMission.addActor(pointImage);
		}
		// One listener on the whole group tells the buttons apart by the touched actor's name,
		// "back" or "mission".
		backAndMission.addListener(new InputListener() {
			// Returning true from touchDown is what makes scene2d deliver the matching touchUp to
			// this listener.
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				Actor actor = event.getTarget();
				if (actor.getName().equals("back")) {
					System.out.println("back");
					exchangeMenu();
				}

				if (actor.getName().equals("mission")) {
					System.out.println("mission");
					GStage.addToLayer(GLayer.top, new MyMainQuestGroup());
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("点击任务", "点击任务");
					StatisticsTotal.statistics(0, "任务", map);
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
		// Each particle effect is centred on its button, at the button position plus half its
		// width and height.
		MyParticleTools
				.getUIp(PAK_ASSETS.UIPARTICLE_UI_FANHUI)
				.create(back.getX() + back.getWidth() / 2,
						back.getY() + back.getHeight() / 2, backAndMissionEffect);
		MyParticleTools
				.getUIp(PAK_ASSETS.UIPARTICLE_UI_JINJIE_RENWU_BOOK)
				.create(mission.getX() + mission.getWidth() / 2,
						mission.getY() + mission.getHeight() / 2,
						backAndMissionEffect);
	}

	//创建顶部能量、金币、钻石栏
	public void initThreeMenuButton() {
		MyImage base = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_STATUSBAR0), 81, 2, 0);
		power = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER18),
				MyData.gameData.getPower(), -3, 4);
		power.setPosition(156, 24);
		time = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_STATUSBAR14), "", ":", -2, 4);
		time.setPosition(220, 24);
		max = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_STATUSBAR15), 212, 24, 4);
		gold = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER18),
				MyData.gameData.getGold(), 0);
		gold.setPosition(368, 8);
		diamond = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER18),
				MyData.gameData.getDiamond(), 0);
		diamond.setPosition(624, 8);
		//加号按钮
		final MyImgButton addpower = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_STATUSBAR1), 254, 0, "addpower", 0);
		//加号按钮
		final MyImgButton addgold = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_STATUSBAR1), 493, 0, "addgold", 0);
		//加号按钮
		final MyImgButton adddiamond = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_STATUSBAR1), 726, 0, "adddiamond", 0);

		// These bare actors are the touch targets. Each is a 225 by 50 strip starting at x 80, 320
		// or 550 that covers one readout, and its name is what the listener matches.
		Actor actorpower = new Actor();
		actorpower.setBounds(80, 0, 225, 50);
		actorpower.setName("addpower");


		Actor actorgold = new Actor();
		actorgold.setBounds(320, 0, 225, 50);
		actorgold.setName("addgold");

		Actor actordiamond = new Actor();
		actordiamond.setBounds(550, 0, 225, 50);
		actordiamond.setName("adddiamond");
		// Children are added in this order, so the hit strips sit above the readouts and scene2d
		// hit-tests them first.
		addActor(base);
		addActor(power);
		addActor(time);
		addActor(max);
		addActor(gold);
		addActor(diamond);
		addActor(actorpower);
		addActor(actorgold);
		addActor(actordiamond);
		GEffectGroup shanEffectGroup = new GEffectGroup();
		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_SHANDIAN)
				.create(adddiamond.getX() - 310,
						addpower.getWidth() / 2, shanEffectGroup);
		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_JINBI)
				.create(adddiamond.getX() - 310,
						addgold.getWidth() / 2, shanEffectGroup);
		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_SHUIJING)
				.create(adddiamond.getX() - 310,
						adddiamond.getWidth() / 2, shanEffectGroup);
		addActor(shanEffectGroup);
		// Any touch in the bar lands here, and the target's name picks the goShop argument: 0 for
		// energy, 1 for gold, 2 for diamond, each followed by a statistics event.
		this.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				Actor actor = event.getTarget();
				if (actor.getName() == "addpower") {
					goShop(0);
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("点击主界面addpower", "主界面addpower");
					StatisticsTotal.statistics(0, "addpower", map);
				}
				if (actor.getName() == "addgold") {
					goShop(1);
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("点击主界面addgold", "主界面addgold");
					StatisticsTotal.statistics(0, "addgold", map);
				}
				if (actor.getName() == "adddiamond") {
					goShop(2);

					Map<String, Object> map = new HashMap<String, Object>();
					map.put("点击主界面adddiamond", "主界面adddiamond");
					StatisticsTotal.statistics(0, "adddiamond", map);
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	public abstract void exchangeMenu();

	public abstract void goShop(int i);
	/**
	 * Only builds a move to (0, -70) over 0.3 s with an easing-out curve; the action is returned
	 * for the caller to attach.
	 */
	public Action exitAtion() {
		return Actions.moveTo(0, -70, 0.3f, Interpolation.pow3Out);
	}

	/**
	 * GameAction is used through static calls, so clean runs first, then a 0.3 s move to (movex,
	 * movey) is queued and started on actor with sign and reset passed on unchanged.
	 */
	public void moveToAction(float movex, float movey, Actor actor, boolean sign, int reset) {
		GameAction.clean();
		GameAction.moveTo(movex, movey, 0.3f);
		GameAction.startAction(actor, sign, reset);
	}

	@Override
	public void act(float delta) {
		// super.act runs the children's actions first, then the countdown text is refreshed from
		// shared data on every frame.
		super.act(delta);
		runTimeCount(delta);
	}

	/**
	 * 计算能量倒计时
	 */
	private void runTimeCount(float delta) {
		// At or above the cap the timer is hidden and the max image is shown instead, so the two
		// are never visible together.
		if (MyData.gameData.getPower() >= MyData.POWER_MAX) {

			time.setVisible(false);
			max.setVisible(true);
		} else {
			// The cast applies to runTime before the division, so both parts are whole seconds.
			// For example runTime 125.7 gives 125, so minute is 2 and second is 5, shown as 02:05;
			// a second value of 42 skips the padding and gives 02:42.
			int minute = (int) MyData.runTime / 60;
			int second = (int) MyData.runTime % 60;
			String powerTime;
			if (second < 10) {
				powerTime = "0" + minute + ":" + "0" + second;
			} else {
				powerTime = "0" + minute + ":" + second;
			}
			time.setVisible(true);
			time.setNum(powerTime);
			max.setVisible(false);
		}
	}

}
