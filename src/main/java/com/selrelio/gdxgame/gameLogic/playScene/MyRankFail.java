/*
 * Builds the screen shown when a level is failed. It shows a full-screen backdrop, a result panel,
 * three task rows with markers, the earned stars and four buttons, all in one group on the map
 * layer. Stars come from finishNum, which addTask2 and addTask3 each raise by one when their goal
 * is met, so initStarNum must run after them. The replay button charges 40 diamonds unless this
 * rank's isCunNanDu flag is already set, then sets that flag; the other two buttons clear it. Each
 * navigation fades the group out over half a second before switching screens, and dispose records
 * the game over.
 */
package com.selrelio.gdxgame.gameLogic.playScene;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.exSprite.GNumSprite;
import com.selrelio.gdxgame.core.util.GGroupEx;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.core.util.MyTools;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.MyImgButton;
import com.selrelio.gdxgame.gameLogic.MyInputListener;
import com.selrelio.gdxgame.gameLogic.assets.MyAssetsTools;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.scene.group.MyCustomerService;
import com.selrelio.gdxgame.gameLogic.scene.group.MyGift;
import com.selrelio.gdxgame.gameLogic.scene.group.MyInterfaceControl;
import com.selrelio.gdxgame.gameLogic.scene2.MyCharacterChoice;
import com.selrelio.gdxgame.gameLogic.scene2.MyStoryModelMap;

public class MyRankFail extends GScreen {
	private GGroupEx rankFailEx;
	/**
	 * Count of met task goals on this screen, 0 to 2, since only addTask2 and addTask3 raise it;
	 * initStarNum reads it to choose how many stars to show.
	 */
	private byte finishNum;

	@Override
	public void init() {
		initUI();
	}

	private void initUI() {
		rankFailEx = new GGroupEx();
		// Every actor of this screen goes into this one group, so a single alpha action on it
		// fades the whole screen.
		GStage.addToLayer(GLayer.map, rankFailEx);
		MyImage bottom = new MyImage(PAK_ASSETS.imageNameStr[PAK_ASSETS.IMG_1], 0, 0,0);
		MyImage base = new MyImage(PAK_ASSETS.IMG_SETTLEMENT11, 424, 255,4);
		MyImgButton goOn = new MyImgButton(PAK_ASSETS.IMG_BUTTON25, 136, 381, "goOn",0);
		MyImgButton goStrong = new MyImgButton(PAK_ASSETS.IMG_BUTTON26, 346, 381, "goStrong",0);
		MyImgButton reBegin = new MyImgButton(PAK_ASSETS.IMG_BUTTON27, 556, 381, "reBegin",0);

		// 客服组件
		MyImgButton kefu = new MyImgButton(PAK_ASSETS.IMG_MAININTERFACE9, 766, 53, "kefu",0);
		MyImage cundownImage = new MyImage(PAK_ASSETS.IMG_SETTLEMENT36,684,448,4);
		
		
		rankFailEx.addActor(bottom);
		rankFailEx.addActor(base);

		// bg1ID 1 selects the second pair of background and description regions in
		// addThreeStarTopic; the 47 offset places the middle star base at y 102 - 47 = 55.
		MyRankSuccess.addThreeStarTopic(rankFailEx, 47,1);
		rankFailEx.addActor(goOn);
		rankFailEx.addActor(goStrong);
		rankFailEx.addActor(reBegin);
		rankFailEx.addActor(kefu);
		rankFailEx.addActor(cundownImage);
		// The task rows must be built before initStarNum because they are what raise finishNum.
		addTask1();
		addTask2();
		addTask3();

		// A null effect group makes addStar skip the particle burst, so the stars here only scale,
		// spin, shake the screen and play a sound; with finishNum at 0 no star is drawn.
		MyRankSuccess.initStarNum(finishNum, rankFailEx,null, 47);

		reBegin.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Replay is free when isCunNanDu for this rank is already true; otherwise it needs
				// at least 40 diamonds, and below that the shortage dialog opens instead.
				// generalModeRankID is treated as 1-based, hence the minus one.
				if (MyGamePlayData.isCunNanDu[MyGamePlayData.generalModeRankID - 1] != true
						&& MyData.gameData.getDiamond() < 40) {
					MyGift.lackOf("钻石", MyGift.gift.czlb);
				} else {
					if (MyGamePlayData.isCunNanDu[MyGamePlayData.generalModeRankID - 1] != true) {
						// Example: with 55 diamonds and the flag false, the balance drops to 15;
						// replaying the same rank again costs nothing while the flag stays set.
						MyData.gameData.setDiamond(MyData.gameData
								.getDiamond() - 40);
					}

					MyGamePlayData.isCunNanDu[MyGamePlayData.generalModeRankID - 1] = true;

					Action toRank = GSimpleAction
							.simpleAction(new GSimpleAction.GActInterface() {

								@Override
								public boolean run(float delta, Actor actor) {
									// isReBegin is raised only when the action fires, after the
									// fade, just before the new MyRank screen is created.
									MyGamePlayData.isReBegin = true;
									setScreen(new MyRank());
									return true;
								}
							});

					// The group fades to alpha 0 over 0.5 s, and only then does the simple action
					// switch screens.
					rankFailEx.addAction(Actions.sequence(
							Actions.alpha(0, 0.5f), toRank));
				}
				
			}
		});

		goStrong.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Leaving for the character screen clears the paid-replay flag, so a later replay
				// of this rank costs 40 diamonds again.
				MyGamePlayData.isCunNanDu[MyGamePlayData.generalModeRankID - 1] = false;

				Action toCharacterChoice = GSimpleAction
						.simpleAction(new GSimpleAction.GActInterface() {

							@Override
							public boolean run(float delta, Actor actor) {
								MyInterfaceControl.lastFaceToRoleOrPet = MyConstant.MyInterface.GeneralModeMap;
								setScreen(new MyCharacterChoice(true));
								return true;
							}
						});

				rankFailEx.addAction(Actions.sequence(
						Actions.alpha(0, 0.5f), toCharacterChoice));
			}
		});

		goOn.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				MyGamePlayData.isCunNanDu[MyGamePlayData.generalModeRankID - 1] = false;

				Action toMap = GSimpleAction
						.simpleAction(new GSimpleAction.GActInterface() {

							@Override
							public boolean run(float delta, Actor actor) {
								setScreen(new MyStoryModelMap());
								return true;
							}
						});

				rankFailEx.addAction(Actions.sequence(
						Actions.alpha(0, 0.5f), toMap));
			}
		});

		kefu.addListener(new MyInputListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// The popup's origin is the centre of the kefu button; for example, a 60 by 60
				// button at (766, 53) gives the origin (796, 83).
				MyCustomerService kService = new MyCustomerService() {

					@Override
					public void setOrigin(Group customerServiceGroup) {
						customerServiceGroup.setOrigin(kefu.getX()
								+ kefu.getWidth() / 2, kefu.getY()
								+ kefu.getHeight() / 2);
					}

				};
				GStage.addToLayer(GLayer.ui, kService);

			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}
		});

		MyTools.getIntance().noService(kefu);
	}

	/**
	 * This first task row always shows the IMG_SETTLEMENT39 marker and never adds to finishNum.
	 */
	private void addTask1() {
		MyImage task = new MyImage(PAK_ASSETS.IMG_SETTLEMENT13, 226, 207,3);
		MyImage finish = new MyImage(PAK_ASSETS.IMG_SETTLEMENT39, 134, 248,0);
		MyImage tishiImage = new MyImage(PAK_ASSETS.IMG_SETTLEMENT37, 59, 210,0);
		rankFailEx.addActor(task);
		// 提示
		rankFailEx.addActor(tishiImage);
		rankFailEx.addActor(finish);
	}

	private void addTask2() {
		// 任务前置
		MyImage task = new MyImage(PAK_ASSETS.IMG_SETTLEMENT14, 366, 169,0);
		MyImage finish;
		// 是否达到任务目标
		if (MySettlementData.isGourdLegendTask2finish()) {
			finish = new MyImage(PAK_ASSETS.IMG_SETTLEMENT12, 354, 248,0);
			 finishNum++;
		} else {
			finish = new MyImage(PAK_ASSETS.IMG_SETTLEMENT39, 354, 248,0);
		}

		GNumSprite gNumSprite = new GNumSprite(PAK_ASSETS.IMG_NUMBER9,
				MySettlementData.getGourdLegendTask2Goal(), 0, 6);
		// 提示

		MyImage tishiImage = new MyImage(PAK_ASSETS.IMG_SETTLEMENT37,279,210,0);

		gNumSprite.setPosition(452, 199);

		// 加入
		rankFailEx.addActor(task);
		// 提示
		rankFailEx.addActor(tishiImage);
		rankFailEx.addActor(finish);
		rankFailEx.addActor(gNumSprite);
	}

	private void addTask3() {

		// The task image is looked up from the current general-mode task type, so
		// MyRank.generalModeTask must be set before this screen initialises.
		MyImage task = new MyImage(MyAssetsTools.getRegion(MySettlementData
				.getGeneralTaskimgName(MyRank.generalModeTask.getType())),
				710, 180,2);
		

		MyImage finish;
		if (MySettlementData.isGourdLegendTask3finish()) {
			finish = new MyImage(PAK_ASSETS.IMG_SETTLEMENT12, 574, 248,0);
			 finishNum++;
		} else {
			finish = new MyImage(PAK_ASSETS.IMG_SETTLEMENT39, 574, 248,0);
		}

		GNumSprite gNumSprite = new GNumSprite(PAK_ASSETS.IMG_NUMBER9,
				MySettlementData.getGourdLegendTask3Goal(), 0, 6);
		// 提示

		MyImage tishiImage = new MyImage(PAK_ASSETS.IMG_SETTLEMENT37,499,210,0);

		gNumSprite.setPosition(640, 209);

		// 加入
		rankFailEx.addActor(task);
		// 提示
		rankFailEx.addActor(tishiImage);
		rankFailEx.addActor(finish);
		// The goal number is drawn only when it is greater than 1, so a goal of 0 or 1 leaves just
		// the task image.
		if (gNumSprite.getNum() > 1) {
			rankFailEx.addActor(gNumSprite);
		}
	}

	/**
	 * There is no per-frame work; the screen runs only on actions and input listeners.
	 */
	@Override
	public void run() {

	}

	@Override
	public void dispose() {
		// The game-over record is written when this screen is disposed, not when it opens.
		MyGameOver.gameOverRecord();
	}
}
