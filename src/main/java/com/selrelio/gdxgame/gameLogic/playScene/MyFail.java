/*
 * Builds and drives the failure screen shown when the player's run ends: it freezes the bottom,
 * map and sprite layers, then offers a free revive, a gift or payment based revive, or a way out
 * to settlement. init first calls initData to choose the free-revive flag, the title image and
 * number, and the revive button image, then builds the widgets and adds the group to the ui layer.
 * When the revive is not free, a repeating action narrows a countdown bar, and when the bar runs
 * out addReviveGift2 either opens a revive gift or closes the screen. Reviving resumes play
 * through MyUItools.setALLRun and MyRank.reBirth and removes the group, while changeFail plays a
 * closing animation and hands off to the subclass's toSettlement. The fields dutiaojieshu and
 * touchBuy record whether the countdown has ended and whether the buy button started the request,
 * and they steer the gift and close paths.
 */
package com.selrelio.gdxgame.gameLogic.playScene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.exSprite.GNumSprite;
import com.selrelio.gdxgame.core.exSprite.GShapeSprite;
import com.selrelio.gdxgame.core.util.GGroupEx;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GMessage;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.MyImgButton;
import com.selrelio.gdxgame.gameLogic.MyInputListener;
import com.selrelio.gdxgame.gameLogic.assets.MyAssets;
import com.selrelio.gdxgame.gameLogic.assets.MyAssetsTools;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.GameData2;
import com.selrelio.gdxgame.gameLogic.data.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.MySwitch;
import com.selrelio.gdxgame.gameLogic.scene.ShowAdCallBack;
import com.selrelio.gdxgame.gameLogic.scene.group.MyGift;
import com.selrelio.gdxgame.gameLogic.scene.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.scene.group.MyHit;
import com.selrelio.gdxgame.gameLogic.scene.group.MyUItools;

public abstract class MyFail extends MyGroup{
	private String diamond;
	private MyImage failpar;
	/**
	 * Current visible width of the countdown bar; it starts at the bar image's width and drops by
	 * 0.4 on each run of the countdown action.
	 */
	private float failparLength;
	private int buttonName;
	
	private int titleName,titleNum;
	private boolean isFreeBirth;
	/**
	 * Set true once the countdown reaches zero in addReviveGift2; cha and buyJGLBFail read it to
	 * choose between closing the screen and restarting the countdown.
	 */
	boolean dutiaojieshu;
	MyImgButton cha;
	public static boolean isPause;	
	public static int deathTime; 
	
	
	public static void setPause(){
		// Only these three layers are paused; the ui layer that holds this group is not among
		// them, so the countdown and the buttons keep working while the game is frozen.
		GStage.getLayer(GLayer.bottom).setPause(true);
		GStage.getLayer(GLayer.map).setPause(true);
		GStage.getLayer(GLayer.sprite).setPause(true);
		isPause = true;
	}
	
	@Override
	public void init() {
		setPause();
		// initData must run before the widgets below are built, because it sets isFreeBirth,
		// buttonName, titleName and titleNum.
		initData();
		GSound.playSound(PAK_ASSETS.SOUND_BUNENGDAOXIA);
		
		GShapeSprite mengban = new GShapeSprite();//蒙版
		mengban.createRectangle(true, 0, 0, 848, 480);
		mengban.setColor(MyGamePlayData.mengBanColor);			
		MyImage failparBG = new MyImage(PAK_ASSETS.IMG_RESURRECTION3, 371, 320, 0);
		Label liangyuan = new Label("仅需2.00元",new Label.LabelStyle(MyAssets.font, new Color(Color.WHITE)));
		liangyuan.setFontScale(1.9f);
		liangyuan.setPosition(302, 393);
		failpar = new MyImage(PAK_ASSETS.IMG_RESURRECTION2, 371, 320, 0);
		// The countdown runs only for a revive that is not free; a free revive waits for a tap
		// with no time limit.
		if(!isFreeBirth){failpar.addAction(failparAction());failparLength = failpar.getWidth();}	
		GNumSprite titleNumSprite = new GNumSprite(PAK_ASSETS.IMG_NUMBER0, titleNum, 0, 0);
		titleNumSprite.setPosition(376, 73);
		MyAssets.font.getData().markupEnabled = true;
		MyImage titleImage = new MyImage(titleName, 300, 35, 0);
		MyImgButton reBirth = new MyImgButton(buttonName, 424, 310, "reBirth", 4);	
		// With ads available and the free revive gift still open, the revive button is moved to a
		// different position.
		if(GMain.payInter.isAD()&&GameData2.fuhuolibao){reBirth.setPosition(456, 303);}
		
		MyImage roleImage = new MyImage(PAK_ASSETS.IMG_RESURRECTION10, 180, 136, 0);
		
		MyImgButton close = new MyImgButton(PAK_ASSETS.IMG_BUTTON0, 748, 55, "X", 0);//关闭失败界面
		
		close.addListener(new InputListener() {
	
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				changeFail();
				
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				
				super.touchUp(event, x, y, pointer, button);
			}
		});
		// The close button is added but hidden, so the screen is left through cancel, through the
		// countdown ending or through the cha button.
		close.setVisible(false);
		
		reBirth.addListener(new MyInputListener() {
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);

				
				// A free revive resumes all actors, brings the character back, counts the revive,
				// applies item effect 4, resets indexRankRun and removes this screen.
				if(isFreeBirth){//免费复活
					MyUItools.setALLRun();
					MyRank.reBirth(MyGamePlayData.role_playId);		
					MyGamePlayData.reBirth++;									
					MyRank.gameItem.eatItem_rush(4);
					MyGamePlayData.indexRankRun = 0;			
					remove();
				}else {
					// In this case the buy and cancel buttons are shown (see the matching check
					// below), so the purchase goes through the buy button and this tap does
					// nothing.
					if(MyGamePlayData.isCaseA == 0 && MyData.gameData.getReviveNum() == 1 ){
						
					}else{
						System.out.println("1111");
						// Stops the countdown so it cannot expire and close the screen while a
						// gift is open.
						failpar.clearActions();
						if(MySwitch.isDX_New){addReviveGift1_dianxinNew();}
						else{addReviveGift1();}
					}
				}
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

			}
		});

		MyImgButton buy = new MyImgButton(PAK_ASSETS.IMG_GIFT23, 101, 400, "reBirth", 0);//复活
		
		buy.addListener(new MyInputListener() {
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				// Marks that the request came from the buy button; in addReviveGift1 and
				// addReviveGift1_dianxinNew, the branch where isCaseA is 0 sends message 13 only
				// while this is set.
				touchBuy = true;
				
				if(isFreeBirth){//免费复活
					MyUItools.setALLRun();
					MyRank.reBirth(MyGamePlayData.role_playId);		
					MyGamePlayData.reBirth++;									
					MyRank.gameItem.eatItem_rush(4);
					MyGamePlayData.indexRankRun = 0;			
					remove();
				}else {
					failpar.clearActions();
					if(MySwitch.isDX_New){addReviveGift1_dianxinNew();}
					else{addReviveGift1();}
						
				}			
				return true;
			}		
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

			}
		});
	
		MyImgButton cancel = new MyImgButton(PAK_ASSETS.IMG_GIFT24, 521, 404, "cancel", 0);//取消复活
		cancel.addListener(new MyInputListener() {
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				changeFail();
				return true;
			}			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

			}
		});

		addActor(mengban);
		addActor(reBirth);
		addActor(roleImage);
		// Buy, cancel and the price label appear only for the isCaseA 0 case on the second paid
		// revive, the same condition that makes the revive button do nothing.
		if(MyGamePlayData.isCaseA == 0 && !isFreeBirth && MyData.gameData.getReviveNum() == 1 ){
			addActor(buy);
			addActor(cancel);	
			addActor(liangyuan);
		}
		addActor(close);
		if(!isFreeBirth){
			addActor(failparBG);
			addActor(failpar);			
		}	
		addActor(titleImage);
		if(titleNum!=0){
			addActor(titleNumSprite);			
		}
		
		// The group goes to the ui layer, which setPause leaves running.
		GStage.addToLayer(GLayer.ui, this);
		
	}
	/**
	 * Builds the free ad-revive popup (mask, gift image, watch button and close button) on the top
	 * layer, and hides all of it when GameData2.fuhuolibao is already false.
	 */
	public void FuHuoLB(){
		
	GGroupEx fuhuoGroup=new GGroupEx();
	addActor(fuhuoGroup);
	
	MyImgButton guankangg=new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GGBUTTON3), 581, 387,"guankan",0);
	fuhuoGroup.addActor(guankangg);
	
	MyImage fuhuolibao=new MyImage(PAK_ASSETS.IMG_GGFUHUO, 424, 240, 4);
	addActor(fuhuolibao);

	
	cha=new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_SHOPCHA), 700, 53,"cha",0);	
	fuhuoGroup.addActor(cha);
	GShapeSprite mengban1 = new GShapeSprite();//蒙版
	mengban1.createRectangle(true, 0, 0, 848, 480);
	mengban1.setColor(MyGamePlayData.mengBanColor);	
	
	GStage.addToLayer(GLayer.top, mengban1);
	GStage.addToLayer(GLayer.top, cha);
	GStage.addToLayer(GLayer.top, guankangg);
	GStage.addToLayer(GLayer.top, fuhuolibao);
	if(!GameData2.fuhuolibao){
		fuhuolibao.setVisible(false);guankangg.setVisible(false);mengban1.setVisible(false);cha.setVisible(false);
	}
	guankangg.addListener(new InputListener(){	

		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
			return true;
		}
		@Override
		public void touchUp(InputEvent event, float x, float y,
				int pointer, int button) {
		
			System.out.println("免费礼包");
			// Without ads the tap only plays the sound from touchDown.
			if(GMain.payInter.isAD()){
				GMain.payInter.showInterstitialAd(new ShowAdCallBack() {
					
					@Override
					public void success() {
						MyHit.hint("获得.......！~", Color.WHITE, 25);
						MyUItools.setALLRun();
						MyRank.reBirth(MyGamePlayData.role_playId);		
						MyGamePlayData.reBirth++;									
						MyRank.gameItem.eatItem_rush(4);
						MyGamePlayData.indexRankRun = 0;			
						remove();
						// Clears the free revive gift flag and saves it through writeDay, so the
						// next failure screen picks the ordinary revive button and gift instead.
						GameData2.fuhuolibao=false;
						GameData2.writeDay();
						cha.setVisible(false);
						mengban1.setVisible(false);guankangg.setVisible(false);fuhuolibao.setVisible(false);
							
					}
					@Override
					public void fail() {
					}
					@Override
					public void cancel() {
						// A cancelled ad shows an extra image over a fresh mask; tapping the mask
						// hides both.
						MyImage tiaojian = new MyImage(PAK_ASSETS.IMG_GGDOUBLE, 238, 110, 0);
						GShapeSprite mengban = new GShapeSprite();//蒙版
						mengban.createRectangle(true, 0, 0, 848, 480);
						mengban.setColor(MyGamePlayData.mengBanColor);	
						GStage.addToLayer(GLayer.top, mengban);
						GStage.addToLayer(GLayer.top, tiaojian);
						mengban.addListener(new InputListener(){
							@Override
							public boolean touchDown(InputEvent event, float x, float y,
									int pointer, int button) {
								GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
								return true;
							}
							@Override
							public void touchUp(InputEvent event, float x, float y,
									int pointer, int button) {
								mengban.setVisible(false);tiaojian.setVisible(false);
							}
						});
						
						
					}
				});
			}
			
		
			super.touchUp(event, x, y, pointer, button);
		}
		
		
	});
	
	cha.addListener(new InputListener(){	

		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
			// While the countdown is still running, closing the popup resumes the countdown from a
			// fresh action and keeps the bar's current width.
			if(!dutiaojieshu){//倒计时未结束，继续倒计时
				
					setPause(false);
					fuhuolibao.setVisible(false);
					guankangg.setVisible(false);
					mengban1.setVisible(false);
					cha.setVisible(false);					
					failpar.clearActions();
					failpar.addAction(failparAction());
			}else {
				// When the countdown had already ended, closing the popup ends the run instead.
				changeFail();//提前结束
				dutiaojieshu=true;
			}
			
			return true;
		}
		@Override
		public void touchUp(InputEvent event, float x, float y,
				int pointer, int button) {
						
			super.touchUp(event, x, y, pointer, button);
		}
		
		
	});

		
}
	
	
	/**
	 * Set by the buy button and reset after each gift path that uses it.
	 */
	boolean touchBuy;
	/**
	 * Opens the revive gift that matches how many revives have been used: the free ad popup or the
	 * first-revive gift on the first revive, and the yylb gift after that. On the second revive
	 * with isCaseA 0 it sends message 13 only when the buy button started it. Each path also sets
	 * MyRank.isFailLibao.
	 */
	private void addReviveGift1(){
		if(!isFreeBirth){			
			switch (MyData.gameData.getReviveNum()) {
			case 0:
				if(GMain.payInter.isAD()&&GameData2.fuhuolibao&&GMain.payInter.getBestirAd()&&MyGamePlayData.isCaseA != 0){//免费复活礼包
					setPause(true);
					MyRank.isFailLibao = true;//区分是失败礼包这，还是复活礼包
					FuHuoLB();	
					touchBuy = false;
				}else{
					setPause(true);
					MyRank.isFailLibao = true;//区分是失败礼包这，还是复活礼包
					MyGift.initAllGift(MyGift.gift.firstrevive,true);
					touchBuy = false;
				}
				break;					
			case 1:
				if(MyGamePlayData.isCaseA != 0){
					setPause(true);
					MyRank.isFailLibao = true;//区分是失败礼包这，还是复活礼包
					MyGift.initAllGift(MyGift.gift.yylb,true);
					touchBuy = false;
				}else {
					// The isCaseA test here is always true in this else branch, so only touchBuy
					// decides it; the message is sent without pausing.
					if(MyGamePlayData.isCaseA == 0 && touchBuy){
						MyRank.isFailLibao = true;//区分是失败礼包这，还是复活礼包
						GMessage.send(13);
						touchBuy = false;
					}
				}
				break;
			case 2:				
				setPause(true);
				MyRank.isFailLibao = true;//区分是失败礼包这，还是复活礼包
				MyGift.initAllGift(MyGift.gift.yylb,true);
				break;
			default:
				setPause(true);
				MyRank.isFailLibao = true;//区分是失败礼包这，还是复活礼包
				MyGift.initAllGift(MyGift.gift.yylb,true);
				break;
			}
		}
	}
	
	/**
	 * Variant used when MySwitch.isDX_New is set: the buy-button message case moves to the first
	 * revive, and every later revive opens the yylb gift.
	 */
	private void addReviveGift1_dianxinNew() {
		if(!isFreeBirth){			
			switch (MyData.gameData.getReviveNum()) {
			case 0:
				if(MyGamePlayData.isCaseA != 0){
					setPause(true);
					MyRank.isFailLibao = true;//区分是失败礼包这，还是复活礼包
					MyGift.initAllGift(MyGift.gift.yylb,true);
					touchBuy = false;
				}else {
					if(MyGamePlayData.isCaseA == 0 && touchBuy){
						MyRank.isFailLibao = true;//区分是失败礼包这，还是复活礼包
						GMessage.send(13);
						touchBuy = false;
					}
				}
				break;					
			case 1:
			case 2:				
				setPause(true);
				MyRank.isFailLibao = true;//区分是失败礼包这，还是复活礼包
				MyGift.initAllGift(MyGift.gift.yylb,true);
				break;
			default:
				setPause(true);
				MyRank.isFailLibao = true;//区分是失败礼包这，还是复活礼包
				MyGift.initAllGift(MyGift.gift.yylb,true);
				break;
			}
		}
	}

	/**
	 * Runs when the countdown bar reaches zero; isCaseA 0 goes straight to settlement, while
	 * isCaseA 1 to 5 opens a restart gift unless MyGift.pass50 is true. Any other isCaseA value
	 * leaves the screen open.
	 */
	private void addReviveGift2(){//倒计时结束
		dutiaojieshu = true;
		switch(MyGamePlayData.isCaseA){
		case 0:
			changeFail();
			break;
		case 1:
		case 2:
		case 3:
		case 4:	
		case 5:	
			// These gifts set MyRank.isReStartLibao rather than isFailLibao, and unlike
			// addReviveGift1 this path does not call setPause.
			if(!MyGift.pass50()){
				MyRank.isReStartLibao = true;
				switch (MyData.gameData.getReviveNum()) {				
				case 0:
					if(GMain.payInter.isAD()&&GameData2.fuhuolibao&&MyGamePlayData.isCaseA != 0&&GMain.payInter.getBestirAd()){//免费复活礼包			
						FuHuoLB();		
					}else{
						MyGift.initAllGift(MyGift.gift.firstrevive,true);//第一次复活礼包					
					}
					break;			
				default:
					MyGift.initAllGift(MyGift.gift.yylb,true);				
					break;
				}
			}else{
				changeFail();
			}
			break;
		}		
	}
	
	/**
	 * Fills isFreeBirth, titleName, titleNum, buttonName and diamond from the mode, the progress
	 * and the revive count; the int fields hold image ids passed to MyImage and MyImgButton.
	 */
	private void initData(){
		
		// The revive is free in GourdLegend for generalModeRankID up to 1, or in EndlessBill while
		// huaFeiKaNum is under 70 and no revive has been used yet.
		if((MyGamePlayData.modeType == MyConstant.ModeType.GourdLegend && MyGamePlayData.generalModeRankID <= 1 )
		|| (MyGamePlayData.playMode == MyConstant.PlayMode.EndlessBill && MyGamePlayData.huaFeiKaNum < 70 && MyGamePlayData.reBirth < 1)){//免费复活
			isFreeBirth = true;
		}
		
		if(MyGamePlayData.modeType == MyConstant.ModeType.GourdLegend){
			titleName = 740;
			// Remaining distance shown with the title, clamped at 0: a task length of 100 and a
			// distance of 30 give 100 - 11 - 30 = 59.
			titleNum = Math.max(0, MyRank.generalModeTask.getLength() - 11 - MyGamePlayData.distance);
		}else if(MyGamePlayData.playMode == MyConstant.PlayMode.EndlessBill){
			titleName = 746;
		}else{
			// In the endless mode, if the run fell short of the best distance, the gap is shown,
			// for example 500 - 320 = 180; titleNum stays 0 in the other branches, so no number
			// sprite is added.
			if(MyGamePlayData.modeType == MyConstant.ModeType.endLess && MyGamePlayData.distance < MyData.medalData.getMaxDistance()){
				titleName = 748;
				titleNum = Math.max(0,MyData.medalData.getMaxDistance() - MyGamePlayData.distance);
			}else{
				titleName = 747;
			}			
		}
		
		if(!isFreeBirth){	
			switch (MyData.gameData.getReviveNum()) {				
				case 0:			
					if(GMain.payInter.isAD()&&GameData2.fuhuolibao&&GMain.payInter.getBestirAd()&&MyGamePlayData.isCaseA != 0){//免费复活礼包
						buttonName = 837;
					}else{
						buttonName = 741;
					}
					break;					
				case 1:	
					if(MyGamePlayData.isCaseA == 0){
						buttonName = 750;
					}else{
						buttonName = 741;
					}
					break;					
				default:
					buttonName = 741;
					break;
				}
			// 20 per revive already used plus one, capped at 100: reBirth 2 gives 60 and reBirth 4
			// or more gives 100; EndlessBill leaves out the plus one, so reBirth 2 gives 40.
			diamond = "" + Math.min(100, (MyGamePlayData.reBirth + 1) * 20);	
			if(MyGamePlayData.playMode == MyConstant.PlayMode.EndlessBill){
				diamond = "" + Math.min(100, MyGamePlayData.reBirth * 20);	
			}
		}else{
			buttonName = 749;
			diamond = "00";
		}
		if(!GMain.payInter.isAD()){
			
		}
	}
	
	//倒计时条每次缩短，归零后触发倒计时结束
	private Action failparAction(){
		// A repeat count of -1 repeats forever, so the Runnable runs once per act of this group; a
		// bar 200 wide runs out after 500 runs.
		return Actions.repeat(-1, Actions.run(new Runnable() {
			
			@Override
			public void run() {
				
				failparLength = failparLength - 0.4f;
				if(failparLength <= 0){
					failpar.setTouchable(Touchable.disabled);
					// clear also removes the bar's actions, which stops this repeat so
					// addReviveGift2 runs only once per countdown.
					failpar.clear();	
					addReviveGift2();
				}				
				// The bar's clip width follows failparLength, so the visible part shrinks from the
				// right as time passes.
				failpar.setClipArea(MyAssetsTools.getRegion(PAK_ASSETS.IMG_RESURRECTION2).getRegionX(), MyAssetsTools.getRegion(PAK_ASSETS.IMG_RESURRECTION2).
						getRegionY()-failpar.getHeight(), failparLength, failpar.getHeight());
			}
		}));
	}
	
	
	
	/**
	 * Called by changeFail after the closing animation; the subclass moves on to the settlement
	 * screen there.
	 */
	public abstract void toSettlement();
	
	@Override
	public void exit() {
		

	}
	/**
	 * Called when a gift closes: if the countdown had already ended it goes to settlement and
	 * resets the flag, otherwise the countdown restarts unless GMessage.isJinlibackView is set,
	 * which it clears instead.
	 */
	public void buyJGLBFail() {
		if(dutiaojieshu){
			changeFail();
			dutiaojieshu = false;
		}else{
			if(GMessage.isJinlibackView){
				GMessage.isJinlibackView = false;
			}else {
				failpar.clearActions();
				failpar.addAction(failparAction());
			}
		}
	}
	/**
	 * Closes the screen with an animation and only then resumes all actors, calls toSettlement and
	 * removes and clears this group, so nothing from the screen is left on the stage.
	 */
	public void changeFail() {
		
		Action gSimpleAction = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			
			@Override
			public boolean run(float delta, Actor actor) {
				System.out.println("changeFail222222222");
				MyUItools.setALLRun();
				toSettlement();
				remove();clear();
				return true;
			}
			
			
	
			
		});
		// Over 0.3 seconds the group scales to zero, fades out and rotates back to 0 degrees at
		// the same time; the sequence then runs the settlement step.
		Action shrinkAction = Actions.parallel(Actions.scaleTo(0, 0,0.3f), Actions.alpha(0f, 0.3f),Actions.rotateTo(0, 0.3f));
		Action closeAction = Actions.sequence(shrinkAction,gSimpleAction);
		this.addAction(closeAction);
		
	}

}
