/*
 * Pause layer for a running game, built as a scene2d group and placed on the ui layer. The pause
 * screen offers continue and menu buttons. Continue starts a 3-second countdown that puts the game
 * back in ST_RUN and removes the layer. Menu opens a yes/no confirmation: confirming records the
 * run through MyGameOver.gameOverRecord and leaves, and declining rebuilds the pause screen.
 */
package com.selrelio.gdxgame.gameLogic.playScene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.exSprite.GShapeSprite;
import com.selrelio.gdxgame.core.exSprite.particle.GParticleSprite;
import com.selrelio.gdxgame.core.util.GGroupEx;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.GEffectGroup;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.MyImgButton;
import com.selrelio.gdxgame.gameLogic.MyInputListener;
import com.selrelio.gdxgame.gameLogic.assets.MyAssets;
import com.selrelio.gdxgame.gameLogic.assets.MyAssetsTools;
import com.selrelio.gdxgame.gameLogic.assets.MyParticleTools;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.MySwitch;
import com.selrelio.gdxgame.gameLogic.scene.group.MyGift;
import com.selrelio.gdxgame.gameLogic.scene.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.scene.group.MyUItools;

/**
 * Pause layer for a run. The subclass supplies toMenu, and gamePause and daojishi are static flags
 * shared with other code.
 */
public abstract class MyGamePause extends MyGroup {
	public static boolean gamePause;
	public static boolean daojishi = false;

	private GGroupEx pauseEx; // 暂停界面主界面
	private GGroupEx daojishiEx; // 倒计时
	private GGroupEx ifGoMenuEx; // 是否去主菜单
	
	/**
	 * Saves the mode type just before gameOverRecord runs, since that method can set
	 * MyGamePlayData.modeType to null when the player leaves for the menu.
	 */
	public static MyConstant.ModeType tempMODE;

	@Override
	public void init() {
		gamePause = true;
		// The pause UI is built only when MyFail.isPause is false. Otherwise init just sets
		// gamePause.
		if (!MyFail.isPause) {
			//游戏暂停的时候 为用户自动添加礼包
			if(MyGift.isThreeGift()){
				if(!MyGift.pass50()){
				};
			}else MyGift.autoAddGift();
			MyFail.setPause();
			initUI();
			GStage.addToLayer(GLayer.ui, this);
			// Each of the three platform calls runs only when its own MySwitch flag is on, while
			// the advertisement is shown whenever payInter exists.
			if (MySwitch.isBaidu)
				GMain.payInter.moreGame();
			if (MySwitch.isPause)
				GMain.payInter.pause();
			if (MySwitch.isJinLi)
				GMain.payInter.updateScore();
			// 暂停时显示广告
			if (GMain.payInter != null)
				GMain.payInter.showAdvertisement(0);
		}
	}

	@Override
	public void exit() {}

	//初始化主界面
	private void initUI() {
		// Builds a new pause group on every call, because the no button of the confirmation screen
		// calls initUI again after the old group has been removed.
		pauseEx = new GGroupEx();

		GShapeSprite mengban = new GShapeSprite();
		// The shade covers the full 848x480 screen, and every element is centred on x 424, which
		// is half that width.
		mengban.createRectangle(true, 0, 0, 848, 480);
		mengban.setColor(MyGamePlayData.mengBanColor);

		MyImage title = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_PUBLIC34), 424, 90, 4);
		MyImage base = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_PUBLIC11), 424, 240, 4);
		
		MyImgButton goOn = new MyImgButton(PAK_ASSETS.IMG_BUTTON41, 424, 200, "go", 4);
		MyImgButton goMenu = new MyImgButton(PAK_ASSETS.IMG_BUTTON42, 424, 280, "menu", 4);

		GEffectGroup group = new GEffectGroup();

		// The order of adding sets the drawing order: the shade first, then the base panel, and
		// the title and buttons on top.
		pauseEx.addActor(mengban);
		pauseEx.addActor(base);
		pauseEx.addActor(title);
		pauseEx.addActor(goOn);
		pauseEx.addActor(goMenu);
		pauseEx.addActor(group);
		addActor(pauseEx);

		goOn.addListener(new MyInputListener() {
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				pauseEx.remove();
				// 金立版本显示好友排行榜
				if(MySwitch.isJinLi)
					GMain.payInter.FriendsRank();
				// gamePause is cleared right away. The play status only returns to ST_RUN when the
				// 3-second countdown below ends.
				gamePause = false;
				daojishi();
			}

			// Returning true from touchDown makes this listener receive the matching touchUp,
			// which is where the action happens.
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
		});

		goMenu.addListener(new MyInputListener() {
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				pauseEx.remove();
				ifGoMenu();
			}

			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
		});

	}

	// 倒计时界面
	private void daojishi() {
		// daojishi stays true for the whole countdown and is cleared only in the end action below.
		daojishi = true;
		daojishiEx = new GGroupEx();

		GShapeSprite mengban = new GShapeSprite();
		mengban.createRectangle(true, 0, 0, 848, 480);
		mengban.setColor(MyGamePlayData.mengBanColor);

		daojishiEx.addActor(mengban);

		// The countdown particle is attached to daojishiEx, and its reference is kept so the end
		// action can free it.
		GParticleSprite countdown = MyParticleTools.getGAp(PAK_ASSETS.GAMEPARTICLE_COUNTDOWN).create(424, 240, daojishiEx);

		addActor(daojishiEx);

		// The delay and the resume step run as one sequence on this group, so the game resumes
		// only after 3 seconds.
		Action delay = Actions.delay(3f);
		Action go = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				daojishi = false;
				MyGamePlayData.playStatus = MyConstant.GamePlayStatus.ST_RUN;
				MyUItools.setALLRun();
				countdown.free();
				// This remove() detaches the whole pause layer, not just the countdown group.
				remove();
				return true;
			}
		});
		addAction(Actions.sequence(delay, go));

	}

	//是否去主菜单的界面
	private void ifGoMenu() {
		// The confirmation screen reuses the shade and base panel of the pause screen, with a
		// centred question label and no/yes buttons placed left and right.
		ifGoMenuEx = new GGroupEx();

		GShapeSprite mengban = new GShapeSprite();
		mengban.createRectangle(true, 0, 0, 848, 480);
		mengban.setColor(MyGamePlayData.mengBanColor);

		MyImage base = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_PUBLIC11), 424, 240, 4);

		Label goMenu = new Label("是否返回主菜单?", new Label.LabelStyle(MyAssets.font, new Color(0x0c2e5bff)));
		// The label is centred using the width measured before setFontScale enlarges it by 1.2.
		goMenu.setPosition(424 - goMenu.getWidth() / 2, 186);
		goMenu.setFontScale(1.2f);

		MyImgButton no = new MyImgButton(PAK_ASSETS.IMG_BUTTON7, 315, 278, "no", 4);
		MyImgButton yes = new MyImgButton(PAK_ASSETS.IMG_BUTTON8, 534, 278, "yes", 4);

		yes.addListener(new MyInputListener() {
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// The order matters here: the game is resumed and the mode saved into tempMODE
				// before gameOverRecord clears the play state, and toMenu runs only after the run
				// is recorded.
				gamePause = false;
				MyUItools.setALLRun();
				//游戏退出的时候 要保存当前的游戏模式
				tempMODE = MyGamePlayData.modeType;
				MyGameOver.gameOverRecord();
				toMenu();
				//选择去主菜单则展示插屏广告
				if(GMain.payInter.isAD() && MyGamePlayData.isCaseA != 0){
					System.out.println("isAD11111111111111");
					GMain.payInter.showInterstitialAd(null);
					GMain.payInter.clearBanner();
				}else if(!GMain.payInter.isAD() && MyGamePlayData.isCaseA != 0){
					//提示三档礼包
					MyGift.addThreeGift();
				}
			}

			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
		});

		no.addListener(new MyInputListener() {
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Declining drops the confirmation and builds the pause screen again from scratch.
				ifGoMenuEx.remove();
				initUI();
			}

			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
		});

		ifGoMenuEx.addActor(mengban);
		ifGoMenuEx.addActor(base);
		ifGoMenuEx.addActor(goMenu);
		ifGoMenuEx.addActor(yes);
		ifGoMenuEx.addActor(no);

		addActor(ifGoMenuEx);

	}
	
	/**
	 * Called after the run has been recorded; the subclass decides how to leave for the menu.
	 */
	public abstract void toMenu();

}
