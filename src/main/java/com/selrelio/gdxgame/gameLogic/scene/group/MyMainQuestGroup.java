/*
 * Builds a modal panel for the current main quest, showing its text, a finish/target count with a
 * progress bar, gold and item rewards, and buttons to claim, claim at double (VIP) or close. The
 * static mainQuestTypeMap first overwrites the stored finish count from live game data for quest
 * types that measure current state, and isFinishMainQuest compares that count with the target;
 * both save record 0. A claim runs getReward, which credits the rewards, moves the stored quest id
 * on and resets the count, and then init rebuilds the panel for the next quest. The group slides
 * up into place when built, and exitGroup slides it back down before removing it.
 */
package com.selrelio.gdxgame.gameLogic.scene.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.exSprite.GNumSprite;
import com.selrelio.gdxgame.core.exSprite.GShapeSprite;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GRecord;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.core.util.GameAction;
import com.selrelio.gdxgame.core.util.StatisticsTotal;
import com.selrelio.gdxgame.gameLogic.GEffectGroup;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.MyImgButton;
import com.selrelio.gdxgame.gameLogic.MyInputListener;
import com.selrelio.gdxgame.gameLogic.assets.MyAssets;
import com.selrelio.gdxgame.gameLogic.assets.MyAssetsTools;
import com.selrelio.gdxgame.gameLogic.assets.MyParticleTools;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.MyMainQuest;
import com.selrelio.gdxgame.gameLogic.data.MySwitch;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the dimming rectangle plus one panel group that init replaces after each claim.
 */
public class MyMainQuestGroup extends Group {

	/**
	 * Quest the current panel shows; getReward reads it before init replaces it, so its statistics
	 * describe the quest just claimed.
	 */
	MyMainQuest mainQuest;
	/**
	 * Id of the displayed quest, which may be one past the stored id when a type 12 quest is
	 * skipped; getReward stores id + 1.
	 */
	int id;

	public MyMainQuestGroup() {
		initAssets();
	}

	public void initAssets() {
		GShapeSprite mengban;
		mengban = new GShapeSprite();
		// Added first, so this 848x1440 tinted rectangle is drawn beneath every panel child added
		// later.
		mengban.createRectangle(true, 0, 0, 848, 1440);
		mengban.setColor(MyGamePlayData.mengBanColor);
		addActor(mengban);

		init();

		// Starts 500 units below rest, and the queued moveTo brings it to (0, 0) over 0.2 seconds,
		// the reverse of the slide in exitGroup.
		setPosition(0, -500);

		GameAction.clean();
		GameAction.moveTo(0, 0, 0.2f);
		GameAction.startAction(this, true, 1);
	}

	/**
	 * Integer division makes the result true exactly when finshNum >= target for a positive
	 * target. Example: target 5 and count 4 gives 4/5 = 0, false; a count of 5 or more gives at
	 * least 1, true. The count is refreshed first, so this call also saves record 0.
	 */
	public static boolean isFinishMainQuest() {
		// Math.max(1, ...) treats a stored id of 0 or below as quest 1, the same as init does.
		mainQuestTypeMap(Math.max(1, MyData.gameData.getMainQusetId()));
		MyMainQuest mainQuest = MyData.MainQuestData.get(Math.max(1, MyData.gameData.getMainQusetId()));
		int finshNum, target = mainQuest.getTarget();
		finshNum = MyData.gameData.getMainQusetFinishNum();
		switch (mainQuest.getType()) {
		case 1:
		case 15:
			// For type 1 the target is an index into getRankOpen rather than a count, so the
			// stored value is compared against 1.
			target = 1;
			break;
		}
		return finshNum / target >= 1;
	}

	public void init() {
		// Under isParentMM a type 12 quest is never shown: the stored id moves one step on and the
		// next quest is displayed.
		id = Math.max(1, MyData.gameData.getMainQusetId());
		if (MySwitch.isParentMM && MyData.MainQuestData.get(id).getType() == 12) {
			MyData.gameData.setMainQusetId(id + 1);
			id++;
		}
		// Refreshes the stored count before it is read below, so the label and bar show current
		// state.
		mainQuestTypeMap(id);
		mainQuest = MyData.MainQuestData.get(id);
		int type = mainQuest.getRewardsType();
		int goldNum = mainQuest.getGoldNum();
		int rewardsNum = mainQuest.getRewardsNum();
		int target = mainQuest.getTarget();
		int finshNum;
		finshNum = MyData.gameData.getMainQusetFinishNum();
		// Same target override as isFinishMainQuest, so the displayed "count/target" agrees with
		// whether claiming is enabled.
		switch (mainQuest.getType()) {
		case 1:
		case 15:
			target = 1;
			break;
		}
		Group tgGroup = new Group();
		int height = 480;
		tgGroup.setSize(848, height);
		// Shifts the panel by (-40, -30) from the group origin.
		tgGroup.setPosition(tgGroup.getX() - 40,
				tgGroup.getY() - 30);
		// Every other child is placed relative to this image, which sits at (224, 116).
		MyImage shadow = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_STATUSBAR5), 224,
				500 - 384, 0);
		MyImage taskBack = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_STATUSBAR4),
				shadow.getX() + 159, shadow.getY() + 158 - 172, 0);
		MyImage tugoal = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_STATUSBAR7),
				shadow.getX() + 22, shadow.getY() + 50, 0);
		MyImage wancheng = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_STATUSBAR9),
				shadow.getX() + 246, shadow.getY() + 50, 0);
		GNumSprite numy = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_STATUSBAR13), finshNum
				+ "/" + target, "/", -2, 0);
		numy.setPosition(shadow.getX() + 124 ,
				shadow.getY() + 185);
		MyImage jindubar = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_STATUSBAR8),
				shadow.getX() + 22, shadow.getY() + 180, 0);
		MyImage tajindubar = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_STATUSBAR11),
				shadow.getX() + 37, shadow.getY() + 233, 0);
		MyImage jindubally = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_STATUSBAR10),
				shadow.getX() + 38, shadow.getY() + 233, 0);
		// The clip width is the finished fraction of the bar, capped at full width. Example: count
		// 3 of 4 gives 0.75 of the width, and 6 of 4 gives 1.5, which is cut back to 1.0. The
		// float cast keeps the fraction from dropping to 0 before completion.
		jindubally.setClipArea(MyAssetsTools.getRegion(PAK_ASSETS.IMG_STATUSBAR10).getRegionX(),
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_STATUSBAR10).getRegionY()
						- MyAssetsTools.getRegion(PAK_ASSETS.IMG_STATUSBAR10).getRegionHeight(),
				Math.min(jindubally.getWidth(),
						((float) finshNum / target) * jindubally.getWidth()),
				jindubally.getHeight());

		MyImage jinbi = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_PUBLIC7),
				shadow.getX() + 315, shadow.getY() + 121, 4);
		GNumSprite num_jinbi = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER1), "x"
				+ goldNum, "x", 0, 4);
		num_jinbi.setPosition(jinbi.getX(), jinbi.getY() + 25);

		int tupian = 709;
		// Picks the reward image by rewards type; an unlisted type keeps 709, the same image as
		// type 1.
		switch (type) {
		case 1:
			tupian = 709;
			break;
		case 2:
			tupian = 719;
			break;
		case 3:
			tupian = 720;
			break;
		case 4:
			tupian = 679;
			break;
		case 5:
			tupian = 706;
			break;
		default:
			break;
		}
		MyImage wupin = new MyImage(tupian, shadow.getX() + 402,
				shadow.getY() + 120, 4);

		GNumSprite num_wupin = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER1), "x"
				+ rewardsNum, "x", 0, 4);
		num_wupin.setPosition(wupin.getX(), wupin.getY() + 25);

		String str = mainQuest.getInfo();
		Label tuwenNum = new Label(str, new Label.LabelStyle(MyAssets.font,
				new Color(Color.BLACK)));
		tuwenNum.setColor(0f, 0f, 0f, 1f);
		tuwenNum.setWrap(true);
		tuwenNum.setWidth(160);
		tuwenNum.setAlignment(Align.topLeft);
		tuwenNum.setPosition(shadow.getX() + 48, shadow.getY() + 92);

		MyImgButton lingquButton;
		lingquButton = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON23),
				shadow.getX() + 364, shadow.getY() + 200,
				"vipGetButton", 4);

		MyImage lingquduzi = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_STATUSBAR12),
				lingquButton.getX(), lingquButton.getY() + 47, 4);

		GEffectGroup lingquEffectGroup = new GEffectGroup();
		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_ANNIU_LINGQU).create(lingquButton.getX() + 20,
				lingquButton.getY() + 80, lingquEffectGroup);

		MyImgButton ptButton;
		ptButton = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON24),
				lingquButton.getX() + 20, lingquButton.getY() + 80, "getButton",
				4);

		MyImgButton gotButton;
		gotButton = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON0),
				shadow.getX() + 480, shadow.getY() + 14,
				"g0tButton", 4);

		// Children are drawn in the order added, so gotButton, added last, sits on top. Under
		// isParentMM the VIP button and its image are left out, though their listener is still
		// attached below.
		tgGroup.addActor(shadow);
		tgGroup.addActor(taskBack);
		tgGroup.addActor(tugoal);
		tgGroup.addActor(tuwenNum);
		tgGroup.addActor(wancheng);
		tgGroup.addActor(jindubar);
		tgGroup.addActor(tajindubar);
		tgGroup.addActor(jindubally);
		tgGroup.addActor(numy);
		tgGroup.addActor(jinbi);
		tgGroup.addActor(num_jinbi);
		tgGroup.addActor(wupin);
		tgGroup.addActor(num_wupin);
		tgGroup.addActor(ptButton);
		tgGroup.addActor(lingquEffectGroup);
		if (!MySwitch.isParentMM) {
			tgGroup.addActor(lingquButton);
			tgGroup.addActor(lingquduzi);
		}
		tgGroup.addActor(gotButton);

		// When complete, the VIP button is enlarged; otherwise both claim buttons are greyed to
		// 0.8 and made untouchable and the button effect is hidden. The close button stays usable
		// either way.
		if (isFinishMainQuest()) {
			lingquButton.standOut(1.1f);
		} else {
			ptButton.setColor(0.8f, 0.8f, 0.8f, 1f);
			ptButton.setTouchable(Touchable.disabled);
			lingquButton.setColor(0.8f, 0.8f, 0.8f, 1f);
			lingquButton.setTouchable(Touchable.disabled);
			lingquEffectGroup.setVisible(false);
		}
		addActor(tgGroup);

		// The normal claim runs as a sequence on the panel: a particle effect on the top layer, a
		// 0.1 second delay, then the reward at multiple 1. The listener captures type, goldNum and
		// rewardsNum from this init call, so the claim pays what the panel showed.
		ptButton.addListener(new MyInputListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				Action shuaxin = GSimpleAction
						.simpleAction(new GSimpleAction.GActInterface() {

							@Override
							public boolean run(float delta, Actor actor) {
								GEffectGroup rwsxEffectGroup = new GEffectGroup();
								MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_RENWUSHUAXIN).create(429, 246,
										rwsxEffectGroup);
								GStage.addToLayer(GLayer.top,
										rwsxEffectGroup);

								return true;
							}
						});

				Action daley = Actions.delay(0.1f);
				Action removeAction = GSimpleAction
						.simpleAction(new GSimpleAction.GActInterface() {

							@Override
							public boolean run(float delta, Actor actor) {
								// getReward must run before init because it moves the stored id
								// on; init then builds the panel for the next quest.
								getReward(1, type, goldNum, rewardsNum);
								// The old panel is detached before init adds its replacement to
								// this group, and only then emptied.
								tgGroup.remove();
								init();
								tgGroup.clear();

								Map<String, Object> map = new HashMap<String, Object>();
								map.put("普通领取", "普通领取");
								StatisticsTotal.statistics(0, "领取任务奖励", map);
								return true;
							}
						});
				Action action = Actions.sequence(shuaxin, daley, removeAction);
				tgGroup.addAction(action);
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}
		});
		lingquButton.addListener(new MyInputListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {

				// VIP players get the same sequence at multiple 2, with an empty first step in
				// place of the effect; others are sent to the VIP gift offer and nothing is
				// claimed.
				if (MyData.gameData.isVIP()) {
					Action shuaxin = GSimpleAction
							.simpleAction(new GSimpleAction.GActInterface() {

								@Override
								public boolean run(float delta, Actor actor) {

									return true;
								}
							});

					Action daley = Actions.delay(0.1f);
					Action removeAction = GSimpleAction
							.simpleAction(new GSimpleAction.GActInterface() {

								@Override
								public boolean run(float delta, Actor actor) {
									getReward(2, type, goldNum, rewardsNum);
									tgGroup.remove();
									init();
									tgGroup.clear();

									Map<String, Object> map = new HashMap<String, Object>();
									map.put("VIP领取", "VIP领取");
									StatisticsTotal.statistics(0, "领取任务奖励", map);

									return true;
								}
							});
					Action action = Actions.sequence(shuaxin, daley,
							removeAction);
					tgGroup.addAction(action);
				} else {

					System.err.println("没有购买VIP");
					MyGift.getGift(MyGift.gift.viptq, true);

				}

			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}
		});
		// Closing does not claim; it only starts the slide-out in exitGroup.
		gotButton.addListener(new MyInputListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				MyMainQuestGroup.this.exitGroup();

			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}
		});
	}

	/**
	 * multiple is the multiplier, goldNum the gold and rewardsNum the item count. For example, VIP
	 * with 100 gold and 3 items gives 200 gold and 6 items.
	 */
	private void getReward(int multiple, int type, int goldNum, int rewardsNum) {
		String string_gift = "";
		// Each rewards type credits a different gameData field with rewardsNum * multiple; only
		// types 1 and 4 also refresh a menu bar counter. An unlisted type credits no item but
		// still pays the gold below.
		switch (type) {
		case 1:
			string_gift = ",钻石x";
			MyData.gameData.setDiamond(MyData.gameData.getDiamond() + rewardsNum
					* multiple);
			MyMenuBar.diamond.setNum(MyData.gameData.getDiamond());
			break;
		case 2:
			MyData.gameData.setItem_deathFly(MyData.gameData
					.getItem_deathFly() + rewardsNum * multiple);
			string_gift = ",终极冲刺x";

			break;
		case 3:
			MyData.gameData
					.setItem_shield(MyData.gameData.getItem_shield() + rewardsNum
							* multiple);
			string_gift = ",防护盾x";

			break;
		case 4:
			MyData.gameData.setPower(MyData.gameData.getPower() + rewardsNum * multiple);
			string_gift = ",能量x";
			MyMenuBar.power.setNum(MyData.gameData.getPower());
			break;
		case 5:
			MyData.gameData
					.setItem_relay(MyData.gameData.getItem_relay() + rewardsNum * multiple);
			string_gift = ",生命接力x";
			break;
		default:
			break;
		}
		// Gold is paid for every rewards type, multiplied the same way as items.
		MyData.gameData.addGold(goldNum * multiple);
		MyMenuBar.gold.setNum(MyData.gameData.getGold());
		System.out.println("aaaaaaa+" + goldNum * multiple + string_gift + rewardsNum * multiple);
		MyHit.hint("金币x" + goldNum * multiple + string_gift + rewardsNum * multiple, Color.WHITE, 25);

		// Advances to the next quest and resets its count, then saves record 0. This happens
		// before isFinishMainQuest below, so the menu marker reflects the new quest; a state-based
		// quest, such as a gold total, can already count as done.
		MyData.gameData.setMainQusetId(id + 1);
		MyData.gameData.setMainQusetFinishNum(0);
		GRecord.writeRecord(0, MyData.gameData);
		if (MyMenuBar.pointImage != null) {
			if (isFinishMainQuest()) {
				MyMenuBar.pointImage.setVisible(true);
			} else {
				MyMenuBar.pointImage.setVisible(false);
			}
		}
		Map<String, Object> map = new HashMap<String, Object>();
		// mainQuest still refers to the claimed quest because init has not run yet.
		map.put("任务描述", mainQuest.getInfo());
		StatisticsTotal.statistics(0, "完成任务", map);

	}

	/**
	 * Replaces the stored finish count with a value derived from game data for state-based quest
	 * types, then stores it and saves record 0. Other types keep their accumulated count, though
	 * the record is still written.
	 */
	public static void mainQuestTypeMap(int id) {
		MyMainQuest mainQuest = MyData.MainQuestData.get(Math.max(1, id));
		// 寻找目标
		int t = 0;
		int finshNum;
		finshNum = MyData.gameData.getMainQusetFinishNum();
		switch (mainQuest.getType()) {
		case 1:
			// Reads getRankOpen at the quest's target index.
			finshNum = MyData.gameData.getRankOpen()[mainQuest.getTarget()];
			break;
		case 3:
			// The count is the number of pets held.
			finshNum = MyData.gameData.getPetHave().size();
			break;

		case 5:
			// Takes the largest of the stored count and every role level, so the count never
			// falls. Example: stored 3 with levels {2, 5, 4} gives 5.
			t = finshNum;
			for (int i = 0; i < MyData.gameData.getRoleLev().length; i++) {
				if (MyData.gameData.getRoleLev()[i] > t) {
					t = MyData.gameData.getRoleLev()[i];
				}
			}
			finshNum = t;
			break;
		case 6:
			// Same maximum rule as type 5, over mount levels.
			t = finshNum;
			for (int i = 0; i < MyData.gameData.getMountLev().length; i++) {
				if (MyData.gameData.getMountLev()[i] > t) {
					t = MyData.gameData.getMountLev()[i];
				}
			}
			finshNum = t;
			break;
		case 11:
			// Sums the stars of every rank, discarding the stored count. Example: {3, 2, 0} gives
			// 5.
			t = 0;
			for (int i = 0; i < MyData.gameData.getRankStar().length; i++) {
				int star = MyData.gameData.getRankStar()[i];
				t = t + star;
			}
			finshNum = t;
			break;
		case 19:
			// Counts 1 only when the first mount has been bought.
			if (MyData.gameData.getMountPurchased()[0]) {
				finshNum = 1;
			} else {
				finshNum = 0;
			}
			break;
		case 20:
			// The count is the current gold total.
			finshNum = MyData.gameData.getGold();
			break;
		default:
			break;
		}
		MyData.gameData.setMainQusetFinishNum(finshNum);
		GRecord.writeRecord(0, MyData.gameData);

	}

	/**
	 * Slides the group 500 units down over 0.2 seconds and then detaches and empties it. The teach
	 * step is removed in any case; if isRoleUp holds and the main quest step is not yet marked,
	 * the flag is set, record 2 is saved and teach is called with 35 and 26.
	 */
	public void exitGroup() {
		Action action_clear = GSimpleAction
				.simpleAction(new GSimpleAction.GActInterface() {

					@Override
					public boolean run(float delta, Actor actor) {

						remove();
						clear();

						MyData.teach.removeTeach();
						if (MyData.teach.isRoleUp()
								&& !MyData.teach.isMainQuest()) {
							MyData.teach.setMainQuest(true);
							GRecord.writeRecord(2, MyData.teach);
							MyData.teach.teach(34 + 1, 26);
						}
						return true;
					}
				});
		// The custom action runs only after the moveBy finishes, so removal never cuts the slide
		// short.
		addAction(Actions.sequence(
				Actions.sequence(Actions.moveBy(0, -500, 0.2f)), action_clear));

	}
}
