/*
 * Builds the screen shown when a level is cleared, and supplies static helpers for the star header
 * and star animation that the failed screen also calls. initUI lays out score and gold counts from
 * MySettlementData, three task rows and four buttons in one group on the map layer, plus a
 * separate effect group for particles. The task rows raise the shared MyGamePlayData.finishNum,
 * which initStarNum then reads to show up to three stars. The stars appear one after another,
 * shrink and spin in, then end with a particle burst, a screen shake and a sound. Buttons fade the
 * group out for half a second before switching screens, and run shakes the screen each frame.
 */
package com.selrelio.gdxgame.gameLogic.playScene;

import com.badlogic.gdx.math.Interpolation;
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
import com.selrelio.gdxgame.gameLogic.GEffectGroup;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.MyImgButton;
import com.selrelio.gdxgame.gameLogic.MyInputListener;
import com.selrelio.gdxgame.gameLogic.assets.MyAssetsTools;
import com.selrelio.gdxgame.gameLogic.assets.MyParticleTools;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.MyJudgeTask;
import com.selrelio.gdxgame.gameLogic.scene.group.MyCustomerService;
import com.selrelio.gdxgame.gameLogic.scene.group.MyGift;
import com.selrelio.gdxgame.gameLogic.scene.group.MyUItools;

public class MyRankSuccess extends GScreen {

	private GGroupEx rankSuccessEx;
	/**
	 * Separate group that receives the star particle bursts; it is passed to initStarNum and is
	 * not part of the faded rankSuccessEx.
	 */
	private GEffectGroup particleEffectGroup;

	/**
	 * Vertical offset subtracted from the task row positions; for example, the task 2 image sits
	 * at y 244 - 53 = 191.
	 */
	int taskY = 53;

	@Override
	public void init() {
		initUI();
		// The teach step at (206, 402) starts only when teach.isXslb() is true and
		// isPlayFisrtRank() is false; goOn removes it with removeTeach.
		if (MyData.teach.isXslb() && !MyData.teach.isPlayFisrtRank()) {
			MyData.teach.teach(206, 402);
		}

	}

	private void initUI() {

		rankSuccessEx = new GGroupEx();
		particleEffectGroup = new GEffectGroup();
		GStage.addToLayer(GLayer.map, rankSuccessEx);
		GStage.addToLayer(GLayer.map, particleEffectGroup);
		MyImage bottom = new MyImage(PAK_ASSETS.imageNameStr[PAK_ASSETS.IMG_1], 0, 0,0);

		MyImage base = new MyImage(PAK_ASSETS.IMG_SETTLEMENT11, 424, 254,4);
		
		MyImage scoreImage = new MyImage(PAK_ASSETS.IMG_SETTLEMENT8, 34, 20,0);
		MyImage goldget = new MyImage(PAK_ASSETS.IMG_SETTLEMENT3, 34, 46,0);
		
		GNumSprite score = new GNumSprite(PAK_ASSETS.IMG_NUMBER9, MySettlementData.getScore(), 0,
				0);
		// The score digits start at the label's right edge; for example, a label 80 wide at x 34
		// puts them at x 114, offset by 1 in y.
		score.setPosition(scoreImage.getX() + scoreImage.getWidth(),
				scoreImage.getY() + 1);

		GNumSprite gold = new GNumSprite(PAK_ASSETS.IMG_NUMBER9, MySettlementData.getGold(), 0,
				0);
		gold.setPosition(goldget.getX() + goldget.getWidth(), goldget.getY());
		MyImage star1 = new MyImage(PAK_ASSETS.IMG_SETTLEMENT9, 15, 21,0);
		MyImage star2 = new MyImage(PAK_ASSETS.IMG_SETTLEMENT9, 15, 49,0);
		MyImgButton goOn = new MyImgButton(PAK_ASSETS.IMG_BUTTON25, 136, 381, "goOn",0);
		MyImgButton goStrong = new MyImgButton(PAK_ASSETS.IMG_BUTTON26, 346, 381, "goStrong",0);
		MyImgButton reBegin = new MyImgButton(PAK_ASSETS.IMG_BUTTON27,556, 381, "reBegin",0);

		// 客服组件
		MyImgButton kefu = new MyImgButton(PAK_ASSETS.IMG_MAININTERFACE9, 766, 53, "kefu",0);
		MyImage cundownImage = new MyImage(PAK_ASSETS.IMG_SETTLEMENT36,684,448,4);
		
		rankSuccessEx.addActor(bottom);
		// The background particle is created after the backdrop is added and before the panel.
		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_CHONGWUBJ).create(424, 100, rankSuccessEx);
		rankSuccessEx.addActor(base);
		// bg1ID 0 selects the first pair of background and description regions; the offset here is
		// 44, against 47 on the failed screen.
		addThreeStarTopic(rankSuccessEx, 44,0);
		rankSuccessEx.addActor(scoreImage);
		rankSuccessEx.addActor(goldget);
		rankSuccessEx.addActor(score);
		rankSuccessEx.addActor(gold);
		rankSuccessEx.addActor(star1);
		rankSuccessEx.addActor(star2);
			rankSuccessEx.addActor(goOn);
			rankSuccessEx.addActor(goStrong);
			rankSuccessEx.addActor(reBegin);
			rankSuccessEx.addActor(kefu);
			rankSuccessEx.addActor(cundownImage);

		// Each task row may raise MyGamePlayData.finishNum, so all three must run before
		// initStarNum reads it.
		addTask1();
		addTask2();
		addTask3();

		initStarNum(MyGamePlayData.finishNum, rankSuccessEx, particleEffectGroup, 44);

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
				// Same 40-diamond replay rule as the failed screen, except that a paid or free
				// replay goes to MyOpenBox with isReBegin set.
				if (MyGamePlayData.isCunNanDu[MyGamePlayData.generalModeRankID - 1] != true
						&& MyData.gameData.getDiamond() < 40) {
					MyGift.lackOf("钻石", MyGift.gift.czlb);
				} else {
					if (MyGamePlayData.isCunNanDu[MyGamePlayData.generalModeRankID - 1] != true) {
						MyData.gameData.setDiamond(MyData.gameData
								.getDiamond() - 40);
					}

					MyGamePlayData.isCunNanDu[MyGamePlayData.generalModeRankID - 1] = true;

					Action toLottery = GSimpleAction
							.simpleAction(new GSimpleAction.GActInterface() {

								@Override
								public boolean run(float delta, Actor actor) {
									MyGamePlayData.isReBegin = true;
									setScreen(new MyOpenBox());
									return true;
								}
							});

					rankSuccessEx.addAction(Actions.sequence(
							Actions.alpha(0, 0.5f), toLottery));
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

				// The paid-replay flag is cleared at once, while iWantToStrong is set only after
				// the fade, right before MyOpenBox is built.
				MyGamePlayData.isCunNanDu[MyGamePlayData.generalModeRankID - 1] = false;
				System.out.println("关卡完成点击我要变强！！！");
				Action toLottery = GSimpleAction
						.simpleAction(new GSimpleAction.GActInterface() {

							@Override
							public boolean run(float delta, Actor actor) {
								MyGamePlayData.iWantToStrong = true;
								setScreen(new MyOpenBox());
								return true;
							}
						});

				rankSuccessEx.addAction(Actions.sequence(
						Actions.alpha(0, 0.5f), toLottery));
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

				Action toLottery = GSimpleAction
						.simpleAction(new GSimpleAction.GActInterface() {

							@Override
							public boolean run(float delta, Actor actor) {

								// An isCaseA value of 3 leads to PassRankGroup; any other value
								// leads to MyOpenBox.
								if (MyGamePlayData.isCaseA == 3) {
									setScreen(new PassRankGroup());
								} else {
									setScreen(new MyOpenBox());
								}

								return true;
							}
						});

				rankSuccessEx.addAction(Actions.sequence(
						Actions.alpha(0, 0.5f), toLottery));

				// The teach step is removed immediately on release, while the fade and the screen
				// switch happen 0.5 s later.
				MyData.teach.removeTeach();
			}
		});

		kefu.addListener(new MyInputListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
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
	 * The first task counts as met unconditionally: it always shows the IMG_SETTLEMENT12 marker
	 * and raises finishNum, so each success adds at least one.
	 */
	private void addTask1() {
		// 任务前置
		MyImage task = new MyImage(PAK_ASSETS.IMG_SETTLEMENT13, 232, 282 - taskY       ,3);
		MyImage finish = new MyImage(PAK_ASSETS.IMG_SETTLEMENT12, 140, 248,0);
		rankSuccessEx.addActor(task);
		rankSuccessEx.addActor(finish);
		MyGamePlayData.finishNum++;
	}

	private void addTask2() {
		// 任务前置
		MyImage task = new MyImage(PAK_ASSETS.IMG_SETTLEMENT14, 342, 244 - taskY      ,0);
		MyImage finish;
		// 是否达到任务目标
		if (MySettlementData.isGourdLegendTask2finish()) {
			finish = new MyImage(PAK_ASSETS.IMG_SETTLEMENT12, 360, 248,0);
			MyGamePlayData.finishNum++;
		} else {
			finish = new MyImage(PAK_ASSETS.IMG_SETTLEMENT39, 360, 248,0);
		}
		GNumSprite gNumSprite = new GNumSprite(PAK_ASSETS.IMG_NUMBER9,
				MySettlementData.getGourdLegendTask2Goal(), 0, 6);

		gNumSprite.setPosition(428, 274 -taskY      );

		// 加入
		rankSuccessEx.addActor(task);
		rankSuccessEx.addActor(finish);
		rankSuccessEx.addActor(gNumSprite);
	}

	private void addTask3() {
		// 任务前置
	
		MyImage task = new MyImage(MyAssetsTools.getRegion(MySettlementData
				.getGeneralTaskimgName(MyRank.generalModeTask.getType())),
				726, 244 - taskY      ,2);

			
		MyImage finish;

		// 是否达到任务目标
		if (MySettlementData.isGourdLegendTask3finish()) {
			finish = new MyImage(PAK_ASSETS.IMG_SETTLEMENT12, 580, 248,0);
			MyGamePlayData.finishNum++;
		} else {
			finish = new MyImage(PAK_ASSETS.IMG_SETTLEMENT39, 580, 248,0);
		}
		GNumSprite gNumSprite = new GNumSprite(PAK_ASSETS.IMG_NUMBER9,
				MySettlementData.getGourdLegendTask3Goal(), 0, 6);

		gNumSprite.setPosition(646, 274-taskY      );

		// 加入
	
		rankSuccessEx.addActor(task);
		
		rankSuccessEx.addActor(finish);
		// Boss and buYongZuoQiHeChongWu tasks get no goal number; every other type shows it at
		// (646, 274 - 53 = 221).
		if ((MyRank.generalModeTask.getType() == MyJudgeTask.generalModeTaskType.Boss)
				|| (MyRank.generalModeTask.getType() == MyJudgeTask.generalModeTaskType.buYongZuoQiHeChongWu)) {

		} else {
			rankSuccessEx.addActor(gNumSprite);
		}
	}

	/**
	 * Three star images are built at the same positions as the header's star bases, and only the
	 * first num of them are animated, each 0.5 s after the last. For example, num 2 shows the left
	 * star at 0.5 s and the middle one at 1 s. A num outside 1 to 3 shows none, though all three
	 * images are still created.
	 */
	public static void initStarNum(int num, Group addGroup,
			GEffectGroup gEffectGroup, int indexY) {

		MyImage star1Image = new MyImage(MyAssetsTools
				.getRegion(694), 344, 114 - indexY ,4);
		MyImage star2Image = new MyImage(MyAssetsTools
				.getRegion(694), 424, 102 - indexY ,4);
		MyImage star3Image = new MyImage(MyAssetsTools
				.getRegion(694), 506, 114 - indexY ,4);

		switch (num) {
		case 1:
			addStar(addGroup, 0.5f, star1Image, gEffectGroup);
			break;
		case 2:
			addStar(addGroup, 0.5f, star1Image, gEffectGroup);
			addStar(addGroup, 1.f, star2Image, gEffectGroup);
			break;
		case 3:
			addStar(addGroup, 0.5f, star1Image, gEffectGroup);
			addStar(addGroup, 1.f, star2Image, gEffectGroup);
			addStar(addGroup, 1.5f, star3Image, gEffectGroup);
			break;

		default:
			break;
		}
	}

	/**
	 * bg1ID maps to the background and description region ids; 2 or any unknown value leaves
	 * descriptionid at 0, which skips the description image, and an unknown value also leaves bgid
	 * at 0. indexY shifts every piece; for example, 44 puts the side bases at y 70 and the middle
	 * one at 58.
	 */
	public static void addThreeStarTopic(Group group, int indexY,int bg1ID) {
		int bgid=0;
		int descriptionid=0;
		switch (bg1ID) {
		case 0:
			bgid=688;
			descriptionid=816;
			break;
		case 1:
			bgid=782;
			descriptionid=820;
			break;
		case 2:
			bgid=821;
			descriptionid=0;
			break;

		default:
			break;
		}
		
		MyImage bg1 = new MyImage(MyAssetsTools.getRegion(bgid),
				424, 164 - indexY   ,4);
		MyImage bg2 = new MyImage(PAK_ASSETS.IMG_SETTLEMENT1, 424, 112 - indexY ,4);
		MyImage starBase1 = new MyImage(PAK_ASSETS.IMG_PUBLIC27, 344, 114 - indexY ,4);
		MyImage starBase2 = new MyImage(PAK_ASSETS.IMG_PUBLIC27, 424, 102 - indexY ,4);
		MyImage starBase3 = new MyImage(PAK_ASSETS.IMG_PUBLIC27, 506, 114 - indexY ,4);

		group.addActor(bg1);
		group.addActor(bg2);
		group.addActor(starBase1);
		group.addActor(starBase2);
		group.addActor(starBase3);

		if(descriptionid!=0){
		// The description sits at y 100 - indexY + 70, which gives 126 for indexY 44.
		MyImage description = new MyImage(descriptionid,424,100 - indexY+70,4);
		group.addActor(description);
		}
	}

	public static void addStar(Group group, float delay, MyImage starImage,
			GEffectGroup gEffectGroup) {

		// The origin is centred so that scaling and rotation turn about the star's middle; the
		// star stays hidden at three times its size until its delay ends.
		starImage.setOrigin(starImage.getWidth() / 2, starImage.getHeight() / 2);
		starImage.setVisible(false);
		starImage.setScale(3);

		// Over 0.5 s the star shrinks from scale 3 to 1 while turning 720 degrees, with both
		// motions running together.
		Action starImagePa_Action = Actions.parallel(Actions.scaleTo(1, 1,
				0.5f, Interpolation.pow2Out), Actions.rotateBy(720, 0.5f,
				Interpolation.pow3Out));

		Action starImageSe_Action = Actions.sequence(Actions.delay(delay),
				Actions.visible(true), starImagePa_Action);

		Action UI_dexingAction = GSimpleAction
				.simpleAction(new GSimpleAction.GActInterface() {

					@Override
					public boolean run(float delta, Actor actor) {
						// The burst is skipped when no effect group is given, as on the failed
						// screen; the shake and the sound still happen.
						if (gEffectGroup != null) {
							MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_DEXING).create(starImage.getX(),
									starImage.getY(), gEffectGroup);
						}
						MyUItools.toShakeScreen(3, 4);
						GSound.playSound(PAK_ASSETS.SOUND_STAR1);

						return true;
					}
				});

		// The effect action runs only after the delay and the 0.5 s entrance have finished, for
		// example at 1.0 s for a star with a 0.5 s delay.
		starImage.addAction(Actions.sequence(starImageSe_Action,
				UI_dexingAction));

		group.addActor(starImage);

	}

	@Override
	public void run() {
		// The only per-frame work is MyUItools.screenShake; the rest of the screen runs on actions
		// and listeners.
		MyUItools.screenShake();
	}

	@Override
	public void dispose() {

	}

}
