/*
 * Shows the result screen for a cleared inferno run: score and gold taken from MySettlementData, a
 * random item reward, a star display and three buttons. init first sets MyGamePlayData.isRankOver,
 * then builds the UI and plays a sound. When finishNum is below 3 and the pass is unpaid, it adds
 * the same mengban overlay and MyInfernoPassCost panel as the fail screen. Paying rebuilds this
 * screen with rewarded set, so the rebuilt screen grants no second reward. goOn fades the group,
 * records the game over and returns to MyInfernoMap.
 */
package com.selrelio.gdxgame.gameLogic.playScene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.exSprite.GNumSprite;
import com.selrelio.gdxgame.core.exSprite.GShapeSprite;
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
import com.selrelio.gdxgame.gameLogic.scene.group.MyCustomerService;
import com.selrelio.gdxgame.gameLogic.scene.group.MyHit;
import com.selrelio.gdxgame.gameLogic.scene.group.MyUItools;
import com.selrelio.gdxgame.gameLogic.scene2.MyInfernoMap;

public class MyInfernoSuccess extends GScreen {

	private GGroupEx rankSuccessEx;
	/**
	 * Separate group for the particles that initStarNum creates; it is added to the map layer
	 * right after the result group.
	 */
	private GEffectGroup particleEffectGroup;
	/** Set on the screen rebuilt after the pass is paid here: this level's reward is granted already. */
	private boolean rewarded;

	@Override
	public void init() {
		MyUItools.setALLRun();
		
		// Set before initUI, so the flag is already true when the widgets and rewards are created.
		MyGamePlayData.isRankOver=true;
		initUI();
		GSound.playSound(PAK_ASSETS.SOUND_GONGXININ);
		
		// The panel is offered only while fewer than 3 are finished; for example, finishNum 2
		// offers cost 3, and finishNum 3 offers nothing.
		if (MyGamePlayData.finishNum<3) {
			if (!MyGamePlayData.isInfernoCostPass) {
				GShapeSprite mengban=new GShapeSprite();
				mengban.createRectangle(true, 0, 0, 848, 480);
				mengban.setColor(MyGamePlayData.mengBanColor);
				GEffectGroup group=new GEffectGroup();				
					MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_PK_FAGUANG).create(424, 140, group);
					GStage.addToLayer(GLayer.map,mengban);
					GStage.addToLayer(GLayer.map,group);
				int costNum = MyGamePlayData.finishNum+1;
				MyInfernoPassCost cost = new MyInfernoPassCost(costNum) {
					
					@Override
					public void toSuccess() {
						// rewarded is set before setScreen hands the instance on, because initUI
						// reads it to decide whether addReward runs.
						MyInfernoSuccess next = new MyInfernoSuccess();
						next.rewarded = true;
						setScreen(next);
					}
					
					@Override
					public void mengbanremove() {
						// Detaches and clears the rectangle and frees the particle group; these
						// are captured locals, so only this callback can reach them.
						mengban.remove();
						mengban.clear();
						group.free();
					}
				};
				
				// Pivot at (424, 240) with a start at half size, then a 0.3 s pow3Out scale to
				// full size, so the panel grows from the centre.
				cost.setOrigin(424, 240);
				cost.setScale(0.5f);
				
				Action upAction = Actions.scaleTo(1.0f, 1.0f, 0.3f, Interpolation.pow3Out);
				
				cost.addAction(upAction);
				GStage.addToLayer(GLayer.map, cost);
			}
		}
	}

	private void initUI() {
		rankSuccessEx = new GGroupEx();
		particleEffectGroup = new GEffectGroup();
		GStage.addToLayer(GLayer.map, rankSuccessEx);
		GStage.addToLayer(GLayer.map, particleEffectGroup);

		MyImage bottom = new MyImage(PAK_ASSETS.imageNameStr[PAK_ASSETS.IMG_1], 0, 0, 0);

		MyImage scoreImage = new MyImage(PAK_ASSETS.IMG_SETTLEMENT8, 34, 20, 0);
		MyImage goldget = new MyImage(PAK_ASSETS.IMG_SETTLEMENT3, 34, 46, 0);

		// Each number is placed just right of its label, at the label's x plus its width and 2
		// below its y; with scoreImage at (34, 20), score sits at y 22.
		GNumSprite score = new GNumSprite(PAK_ASSETS.IMG_NUMBER9, MySettlementData.getScore(), 0, 0);
		score.setPosition(scoreImage.getX() + scoreImage.getWidth(), scoreImage.getY() + 2);

		GNumSprite gold = new GNumSprite(PAK_ASSETS.IMG_NUMBER9, MySettlementData.getGold(), 0, 0);
		gold.setPosition(goldget.getX() + goldget.getWidth(), goldget.getY() + 2);

		MyImage star1 = new MyImage(PAK_ASSETS.IMG_SETTLEMENT9, 16, 22, 0);
		MyImage star2 = new MyImage(PAK_ASSETS.IMG_SETTLEMENT9, 16, 50, 0);

		MyImgButton goOn = new MyImgButton(PAK_ASSETS.IMG_BUTTON25, 244, 408, "goOn", 4);

		MyImgButton goStrong = new MyImgButton(PAK_ASSETS.IMG_BUTTON26, 604, 408, "goStrong", 4);

		MyImgButton kefu = new MyImgButton(PAK_ASSETS.IMG_MAININTERFACE9, 766, 53, "kefu", 0);

		rankSuccessEx.addActor(bottom);
		
		// This particle effect is created as a child of rankSuccessEx, after the background,
		// rather than in particleEffectGroup.
		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_CHONGWUBJ).create(424,140,rankSuccessEx);

		MyRankSuccess.addThreeStarTopic(rankSuccessEx,0, 0);

		rankSuccessEx.addActor(scoreImage);
		rankSuccessEx.addActor(goldget);
		rankSuccessEx.addActor(score);
		rankSuccessEx.addActor(gold);
		rankSuccessEx.addActor(star1);
		rankSuccessEx.addActor(star2);
		rankSuccessEx.addActor(goOn);
		rankSuccessEx.addActor(goStrong);
		rankSuccessEx.addActor(kefu);

		// Picks reward slot 0 when Math.random() is above 0.5, otherwise slot 1. The screen that
		// toSuccess rebuilds here grants none again.
		if (!rewarded) addReward((Math.random() > 0.5)?0:1, rankSuccessEx);
		
		// Star display for the current finishNum, built after the reward widgets, with its
		// particles going into particleEffectGroup.
		MyRankSuccess.initStarNum(MyGamePlayData.finishNum, rankSuccessEx, particleEffectGroup, 0);
		

		goOn.addListener(new MyInputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				Action toMap = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
					@Override
					public boolean run(float delta, Actor actor) {
						MyGameOver.gameOverRecord();
						setScreen(new MyInfernoMap());
						return true;
					}
				});
				// The 0.5 s fade to alpha 0 runs first; toMap then records the game over and
				// switches to MyInfernoMap, and returning true ends it after one call.
				rankSuccessEx.addAction(Actions.sequence(Actions.alpha(0, 0.5f), toMap));
			}
		});
		// 变强
		goStrong.addListener(new MyInputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			}
		});
		// 客服
		kefu.addListener(new MyInputListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// The customer-service panel goes to the ui layer and pivots on the kefu button's
				// centre, as on the fail screen.
				MyCustomerService service=new MyCustomerService() {
					
					@Override
					public void setOrigin(Group customerServiceGroup) {
						// 设置转轴
						customerServiceGroup.setOrigin(kefu.getX()+kefu.getWidth()/2,kefu.getY()+kefu.getHeight()/2);
					}
				};
				GStage.addToLayer(GLayer.ui, service);
			}
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}
		});
		MyTools.getIntance().noService(kefu);

	}
	/**
	 * 添加关卡通过奖励
	 * 
	 * @param curNum
	 *            当前第几个奖励
	 */
	private void addReward(int curNum,GGroupEx rankSuccessEx) {
		// Grants one reward and shows it. curNum 0 reads type and count from the first pair of
		// getters on MyRank.infernoTask; any other value reads the second pair. The starting
		// values of 1 below are always overwritten by one branch.
		MyImage base = new MyImage(PAK_ASSETS.IMG_TREASUREHUNT8, 424, 308, 4);

		int itemType = 1;
		if (curNum==0) {
			itemType = MyRank.infernoTask.getRewardType1();
		}else {
			itemType = MyRank.infernoTask.getRewardType2();
		}
		int num = 1;
		if (curNum==0) {
			num = MyRank.infernoTask.getRewardNum1();
		}else {
			num = MyRank.infernoTask.getRewardNum2();
		}
		
		int rewardImgName = 0;

		String rewardName = null;
		// Each case adds num to one saved counter and picks the name and image index to show.
		// Cases 4 to 8 add to elements 0, 3, 2, 1 and 4 of the array from getRoleFrag, and case 9
		// uses addGold.
		switch (itemType) {
		case 0:
			rewardName = "护盾";
			rewardImgName = 720;
			MyData.gameData.setItem_shield(MyData.gameData.getItem_shield()+num);
			break;

		case 1:
			rewardName = "开局冲刺";
			rewardImgName = 717;
			MyData.gameData.setItem_openfly(MyData.gameData.getItem_openfly()+num);
			break;

		case 2:
			rewardName = "死亡冲刺";
			rewardImgName = 719;
			MyData.gameData.setItem_deathFly(MyData.gameData.getItem_deathFly()+num);
			break;

		case 3:
			rewardName = "生命接力";
			rewardImgName = 706;
			MyData.gameData.setItem_relay(MyData.gameData.getItem_relay()+num);
			break;
		case 4:
			rewardName = "艾克斯碎片";
			rewardImgName = 699;
			MyData.gameData.getRoleFrag()[0]+=num;
			break;
		case 5:
			rewardName = "赛罗碎片";
			rewardImgName = 696;
			MyData.gameData.getRoleFrag()[3]+=num;
			break;
		case 6:
			rewardName = "贝利亚碎片";
			rewardImgName = 700;
			MyData.gameData.getRoleFrag()[2]+=num;
			break;
		case 7:
			rewardName = "银河碎片";
			rewardImgName = 697;
			MyData.gameData.getRoleFrag()[1]+=num;
			break;
		case 8:
			rewardName = "武装艾克斯碎片";
			rewardImgName = 701;
			MyData.gameData.getRoleFrag()[4]+=num;
			break;
		case 9:
			rewardName = "金币";
			rewardImgName = 698;
			MyData.gameData.addGold(num);
			break;

		default:
			break;
		}
		
		// Reward image at (424, 290), on top of the base image at (424, 308), with the count below
		// it at y 335.
		MyImage img = new MyImage(MyAssetsTools.getRegion(rewardImgName), 424, 290, 4);

		// The text is "x" followed by the count, so num 3 shows "x3".
		GNumSprite numSprite = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER1), "x" + num, "x", 0, 4);
		numSprite.setPosition(424, 335);
		
		MyHit.hint("恭喜，获得：" + rewardName+"X" + num+"!~", Color.WHITE, 50);
		// Children are drawn in the order they are added, so the base comes first and the icon and
		// count draw over it.
		rankSuccessEx.addActor(base);
		rankSuccessEx.addActor(img);
		rankSuccessEx.addActor(numSprite);

	}

	@Override
	public void run() {

		// screenShake is called on every run call of this screen.
		MyUItools.screenShake();
		

	}

	@Override
	public void dispose() {

	}

}
