/*
 * Builds the pre-level screen for story mode and starts the level when the begin button is
 * pressed. init sets the shared MyGamePlayData mode fields, layers the background, menu bar and
 * item panel, then calls initAddition. initAddition builds a panel with the role, pet and mount
 * buttons plus the begin, treasure and shop buttons, and slides it in from the right. The begin
 * listener spends one power point, saves the game, plays particles on the top-layer group, and
 * switches to MyRankCg after about 2.1 seconds. isGo is set on a begin press and cleared in
 * dispose.
 */
package com.selrelio.gdxgame.gameLogic.scene2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.action.exAction.GArcMoveToAction;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.exSprite.particle.GParticleSprite;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GRecord;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.GEffectGroup;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.MyImgButton;
import com.selrelio.gdxgame.gameLogic.MyInputListener;
import com.selrelio.gdxgame.gameLogic.assets.MyAssetsTools;
import com.selrelio.gdxgame.gameLogic.assets.MyParticleTools;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.playScene.MyRankCg;
import com.selrelio.gdxgame.gameLogic.scene.group.MyAddition;
import com.selrelio.gdxgame.gameLogic.scene.group.MyGift;
import com.selrelio.gdxgame.gameLogic.scene.group.MyHit;
import com.selrelio.gdxgame.gameLogic.scene.group.MyInterfaceControl;
import com.selrelio.gdxgame.gameLogic.scene.group.MyItemBuy;
import com.selrelio.gdxgame.gameLogic.scene.group.MyMenuBar;
import com.selrelio.gdxgame.gameLogic.scene.group.MyUItools;

public class MyStoryModelReady extends GScreen{

	/**
	 * Points at the most recently initialised instance; init assigns it.
	 */
	public static MyStoryModelReady me;
	/**
	 * Set to true on any touch-down of the begin button, even when the press is then refused for
	 * lack of power; reset only in dispose.
	 */
	public static boolean isGo;
	
	/**
	 * Top-layer container that holds the power particle, the touch blocker and the begin particle,
	 * and runs the delayed start sequence.
	 */
	private GEffectGroup group;

	/**
	 * Child of the sliding panel, so the shop and treasure particles move with their buttons.
	 */
	GEffectGroup effectGroup;
	
	@Override
	public void init() {
		me = this;
		MyGamePlayData.modeType = MyConstant.ModeType.GourdLegend;
		MyGamePlayData.mapType = MyConstant.MapType.ground;
		// Rank IDs that are multiples of five use boss mode, so 5 and 10 are boss ranks and 7 is
		// not; 0 also gives boss mode.
		if (MyGamePlayData.generalModeRankID%5==0) {
			MyGamePlayData.playMode = MyConstant.PlayMode.bossMode;
		}else{
			MyGamePlayData.playMode = MyConstant.PlayMode.GeneralMode;
		}
		
		group = new GEffectGroup();
		GStage.addToLayer(GLayer.top, group);
		//背景
		MyImage bottom = new MyImage(PAK_ASSETS.imageNameStr[PAK_ASSETS.IMG_1], 0,0,0);
		MyMenuBar menuBar = new MyMenuBar() {
			
			@Override
			public void exchangeMenu() {
				//切换游戏界面菜单
				setScreen(new MyStoryModelTarget(MyGamePlayData.generalModeRankID));
			}
			
			@Override
			public void goShop(int tableID) {
				// Records this screen as the return target before the shop opens.
				MyInterfaceControl.lastFaceToshop = MyConstant.MyInterface.GeneralModeReady;
				setScreen(new MyShop(tableID));
			}
		};
		
		menuBar.initBackAndMission();
		
		GStage.addToLayer(GLayer.bottom, bottom);
		GStage.addToLayer(GLayer.map, menuBar);
		
		GStage.addToLayer(GLayer.map, new MyItemBuy());
	
		initAddition();
		//教学
		if(MyData.teach.isXslb()&&!MyData.teach.isPlayFisrtRank())
			MyData.teach.teach(594, 438);
		// Each tutorial check requires one step to be done and a later one not yet done, so more
		// than one prompt can be triggered in the same init.
		if(MyData.teach.isPlayFisrtRank()&&!MyData.teach.isRoleUp()){
			System.out.println("角色！！！");
			MyData.teach.teach(602, 366);
		}
		if(MyData.teach.isMainQuest()&&!MyData.teach.isPet()){
			
			System.out.println("宠物！！！");
			MyData.teach.teach(678, 362);
		}
	}

	
	
	private void initAddition() {
		
		effectGroup = new GEffectGroup();
		
		MyAddition addition = new MyAddition(MyData.gameData.getRoleSelectId(), MyData.gameData.getMountSelectId(), MyData.gameData.getPetSelectId()) {
			
			@Override
			public void roleButton() {
				// The same locked check guards all three buttons; when it fails, the hint is shown
				// and the screen stays put.
				if (MyData.gameData.getRankOpen()[1]==0) {
					MyHit.hint("未开启", Color.WHITE, 50);
					return;
				}
				MyInterfaceControl.lastFaceToRoleOrPet = MyConstant.MyInterface.GeneralModeReady;
				setScreen(new MyCharacterChoice(true));
			}
			
			@Override
			public void petButton() {
				if (MyData.gameData.getRankOpen()[1]==0) {
					MyHit.hint("未开启", Color.WHITE, 50);
					return;
				}
				MyInterfaceControl.lastFaceToRoleOrPet = MyConstant.MyInterface.GeneralModeReady;
				setScreen(new MyPetChoice());
			}
			
			@Override
			public void mountButton() {
				if (MyData.gameData.getRankOpen()[1]==0) {
					MyHit.hint("未开启", Color.WHITE, 50);
					return;
				}
				MyInterfaceControl.lastFaceToRoleOrPet = MyConstant.MyInterface.GeneralModeReady;
				setScreen(new MyCharacterChoice(false));
			}
		};
		addition.setTransform(true);
		GStage.addToLayer(GLayer.map, addition);
		// The panel starts at x=848, just off the right edge of the 848-wide area used by the
		// blocker, and eases to x=360 over 0.3 seconds.
		addition.setPosition(848, 0);
		
		Action move = Actions.moveTo(360, 0, 0.3f, Interpolation.pow3Out);
		addition.addAction(move);
		
		// Button coordinates are local to the panel because the buttons are added as its children.
		final MyImgButton begin = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON15), 152,400,"begin",0);
		final MyImgButton xunbao = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_PUBLIC22), 390,170,"xunbao",0);
		final MyImgButton shop = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_EQUIPMENT36), 390,70,"shop",0);
		//particle
		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_HAOHUALIBAO1).create(shop.getX()+shop.getWidth()/2, shop.getY()+shop.getHeight()/2, effectGroup);
		
		addition.addActor(begin);
		// The treasure button and its particle appear only when autoAddGift returns true, but its
		// listener is attached either way.
		if (MyGift.autoAddGift()) {
			addition.addActor(xunbao);
			//particle
			MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_XUNBAO).create(xunbao.getX()+xunbao.getWidth()/2, xunbao.getY()+xunbao.getHeight()/2, effectGroup);
		}
		addition.addActor(shop);
		// Added after the buttons, so the particles draw above them.
		addition.addActor(effectGroup);
		
		begin.addListener(beginListener());
		xunbao.addListener(new MyInputListener() {
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				MyInterfaceControl.lastFaceToTreasure = MyConstant.MyInterface.GeneralModeReady;
				setScreen(new MyTreasure());
			}
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}
		});
		shop.addListener(new MyInputListener() {
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				MyInterfaceControl.lastFaceToshop = MyConstant.MyInterface.GeneralModeReady;
				setScreen(new MyShop(0));
			}
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}
		});
		
	}

	public static boolean isGoRankShowGift(int RankId) {
		// Rank 1 or lower always gives false; otherwise the result follows autoAddGift.
		return RankId>1 && MyGift.autoAddGift();
	}

	private MyInputListener beginListener() {
		
		return new MyInputListener() {
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// With no power the touch does nothing: nothing is spent, saved or animated.
				if (MyData.gameData.getPower()<=0) {
					return;
				}
				
				//体力减1
				//体力-1 粒子
				final GParticleSprite powerParticle = MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_XINWEIBA).create(104, 20, group);
				GArcMoveToAction arcMoveTo = GArcMoveToAction.arcMoveTo(602, 430, 570, 200, 0.9f, Interpolation.pow3Out);
				
				group.addActor(powerParticle);
				powerParticle.addAction(arcMoveTo);
				
				MyData.gameData.setPower(MyData.gameData.getPower()-1);
				// Refreshes the menu bar's power display right after the stored value drops.
				MyMenuBar.power.setNum(MyData.gameData.getPower());
				//准备动画
				Actor blocker = new Actor();
				// A full-screen actor in the top-layer group catches touches during the 2.1-second
				// wait, so no other button reacts before the screen changes.
				blocker.setBounds(0, 0, 848, 480);
				group.addActor(blocker);
				Action delay1 = Actions.delay(1);
				
				Action action1 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
					
					@Override
					public boolean run(float delta, Actor actor) {
						//体力-1 粒子释放
						if (powerParticle!=null) {
							powerParticle.free();
						}
						MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_BEGIN).create(600, 428, group);
						return true;
					}
				});
				
				Action delay2 = Actions.delay(1.1f);
				
				Action action2 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
					
					@Override
					public boolean run(float delta, Actor actor) {
						// The new screen is requested first; the interstitial ad runs only when
						// the in-game flag, the ad flag and a non-zero isCaseA all hold.
						setScreen(new MyRankCg());
						System.out.println("start1111111");
						if (GMain.payInter.getInGame()&&GMain.payInter.isAD()&&MyGamePlayData.isCaseA!=0) {
							System.out.println("start22222222222");
							GMain.payInter.showInterstitialAd(null);
							System.out.println(GMain.payInter.getInGame()+"getintogame1111111111111");
						}
						else if(!GMain.payInter.isAD()&&MyGamePlayData.isCaseA!=0){
							//礼包:初始
							MyGift.initAllGift(MyGift.gift.czlb, true);
						}
						// Returning true ends this one-shot action.
						return true;
					}
				});
				
				// At 1 second the power particle is freed and the begin particle appears; at 2.1
				// seconds the screen switches.
				Action seq1 = Actions.sequence(delay1, action1, delay2, action2);
				group.addAction(seq1);
				

				//活跃度
				MyUItools.addActive(5);
				
				// Saves to record slot 0 at once, before the delayed switch, so the spent power is
				// stored even if the transition never runs.
				GRecord.writeRecord(0, MyData.gameData);
				
			}
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				isGo=true;
				return true;
			}
		};
	}
	
	
	@Override
	public void run() {}

	@Override
	public void dispose() {
		// Clears the begin flag when the screen is left.
		isGo=false;
	}

}
