/*
 * Builds the main menu screen: init first runs the daily bookkeeping in initData, then creates the
 * menu bar, the start/menu panel and the left role/mount/pet panel as anonymous subclasses whose
 * callbacks switch screens, and adds them to GStage layers. Optional gift and activity buttons are
 * added only when flags in MySwitch, MyGamePlayData and MyGift allow. Daily state lives in
 * MyData.gameData: judgeWhatDay compares the stored first-landing date with today through
 * checkDay, and on a new day initData resets daily counters, stores today's date and grants the
 * login reward picked by the static whatDay. checkMedal and checkAddPower run on every build, and
 * JieRiLB builds a modal reward panel kept in static fields that its listeners share.
 */
package com.selrelio.gdxgame.gameLogic.scene2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.abc.GameSpecial;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.exSprite.GShapeSprite;
import com.selrelio.gdxgame.core.util.GAssetsManager;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GMessage;
import com.selrelio.gdxgame.core.util.GRecord;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.core.util.MyTools;
import com.selrelio.gdxgame.gameLogic.GDialog;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.MyImgButton;
import com.selrelio.gdxgame.gameLogic.MyInputListener;
import com.selrelio.gdxgame.gameLogic.assets.MyAssetsTools;
import com.selrelio.gdxgame.gameLogic.assets.MyParticleTools;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.GameData2;
import com.selrelio.gdxgame.gameLogic.data.GamePreferences;
import com.selrelio.gdxgame.gameLogic.data.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.MySwitch;
import com.selrelio.gdxgame.gameLogic.playScene.MyRankCg;
import com.selrelio.gdxgame.gameLogic.scene.ShowAdCallBack;
import com.selrelio.gdxgame.gameLogic.scene.group.MyAddition;
import com.selrelio.gdxgame.gameLogic.scene.group.MyAnnouncement;
import com.selrelio.gdxgame.gameLogic.scene.group.MyCustomerService;
import com.selrelio.gdxgame.gameLogic.scene.group.MyExit;
import com.selrelio.gdxgame.gameLogic.scene.group.MyGift;
import com.selrelio.gdxgame.gameLogic.scene.group.MyHeadChoice;
import com.selrelio.gdxgame.gameLogic.scene.group.MyHit;
import com.selrelio.gdxgame.gameLogic.scene.group.MyInterfaceControl;
import com.selrelio.gdxgame.gameLogic.scene.group.MyLogin;
import com.selrelio.gdxgame.gameLogic.scene.group.MyMenuAndStart;
import com.selrelio.gdxgame.gameLogic.scene.group.MyMenuBar;
import com.selrelio.gdxgame.gameLogic.scene.group.MyUItools;
import com.selrelio.gdxgame.gameLogic.scene.group.SummerCollectFont;
import com.selrelio.gdxgame.gameLogic.scene.group.SummerRebate;
import com.selrelio.gdxgame.gameLogic.scene.group.Turntable;
import com.selrelio.gdxgame.gameLogic.scene.group.XiaoMiActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class MyMainMenu extends GScreen {
	private static boolean isonce = false;
	/**
	 * Login streak index written by judgeWhatDay (0 to 8) and read by addLoginAward to pick the
	 * reward case.
	 */
	public static int whatDay;
	MyMenuBar menuBar;
	MyMenuAndStart menuAndStart;
	MyAddition leftAddition;
	/**
	 * Static, so it survives screen rebuilds: once set in init, the announcement block is skipped
	 * for the rest of the process.
	 */
	public static boolean isLand = false;


	public static GDialog dialog;
	public static MyImage xinchunlb;
	public static MyImgButton guankangg, ljlq;

	/**
	 * Root of the JieRiLB panel; its reward listeners call clear() on it to remove the mask and
	 * buttons after a claim.
	 */
	public static Group allGroup;

	@Override
	public void init() {
		// Must run before the UI is built: it reads and updates the stored dates, and on a new day
		// adds the sign-in and name-choice groups to the sprite layer.
		initData();
		MyGamePlayData.face=MyConstant.MyInterface.MainInterface;
		MyImage bottom = new MyImage(PAK_ASSETS.imageNameStr[PAK_ASSETS.IMG_1], 0, 0, 0);
		menuBar = new MyMenuBar() {

			@Override
			public void exchangeMenu() {
				if (!MySwitch.isExit) {
					MyExit exit = new MyExit();

					GStage.addToLayer(GLayer.most, exit);
				} else {
					GMain.payInter.exit();
				}
			}

			@Override
			public void goShop(int id) {
				// Recorded so the shop screen knows the main menu is where it came from.
				MyInterfaceControl.lastFaceToshop=MyConstant.MyInterface.MainInterface;
				setScreen(new MyShop(id));
			}
		};
		menuBar.initBackAndMission();

		menuAndStart = new MyMenuAndStart() {

			@Override
			public void toInfernoMap() {
				setScreen(new MyInfernoMap());
			}

			@Override
			public void toActivity() {
				setScreen(new MyActivityCenter());
			}

			@Override
			public void toGourdLegendMap() {
				setScreen(new MyStoryModelMap());
			}

			@Override
			public void goToShop() {
				MyInterfaceControl.lastFaceToshop=MyConstant.MyInterface.MainInterface;
				setScreen(new MyShop(0));
			}

			@Override
			public void toMedal() {
				setScreen(new MyMedal());
			}

			@Override
			public void rankList() {
				// The rank list gets its own anonymous subclass so its back action rebuilds a
				// fresh main menu instead of reusing this one.
				setScreen(new MyRankList() {
					@Override
					public void backToMenu() {
						setScreen(new MyMainMenu());
					}

				});
			}

			@Override
			public void goToPkWorld() {
				setScreen(new MyWorldPk());
			}

			@Override
			public void toTeach() {
				System.err.println("教学---");
				// The tutorial scene opens at once unless all of these hold: isCaseD is true,
				// is_12Min is false, getIntoSelectGift() returns 1 and isAD() is false. The single
				// & evaluates both sides, so isAD() is called even when the gift check already
				// fails.
				if(!MyGamePlayData.isCaseD()||MySwitch.is_12Min||!((GMain.payInter.getIntoSelectGift()==1)&!GMain.payInter.isAD())){
				setScreen(new MyRankCg());
				}else{
					MySwitch.enterGame = 0;
					// In this branch the screen change waits for the gift control callback:
					// ctrlYes does nothing here, and only ctrlNo resets enterGame and opens the
					// tutorial scene.
					GMessage.setCtrlThings(new GMessage.GiftCtrl() {

						@Override
						public void ctrlYes() {
						}

						@Override
						public void ctrlNo() {
							MySwitch.enterGame = 0;
							setScreen(new MyRankCg());
						}
					});

				}
			}

			@Override
			public void toCG() {
				MyGamePlayData.isCgFromMean = true;
				setScreen(new MyCover());
			}

		};

		leftAddition = new MyAddition(MyData.gameData.getRoleSelectId(), MyData.gameData.getMountSelectId(), MyData.gameData.getPetSelectId()) {

			@Override
			public void roleButton() {
				// Index 1 of the rank-open array gates all three panel buttons; while it is 0 only
				// a hint is shown and nothing moves.
				if (MyData.gameData.getRankOpen()[1] == 0) {
					MyHit.hint("未开启", Color.WHITE, 50);
				}else{
				// Wrapped in an action so the screen switch happens only after the slide-out
				// finishes; returning true ends the action after one run.
				Action change = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
					@Override
					public boolean run(float delta, Actor actor) {
						MyInterfaceControl.lastFaceToRoleOrPet=MyConstant.MyInterface.MainInterface;
						setScreen(new MyCharacterChoice(true));
						return true;
					}
				});
				// Slides the story/activity groups 500 units right and the six-menu group up to y
				// 135 over 0.15 s, in step with the left panel moving to x -500.
				menuAndStart.moveToAction(500, 0, 0.15f, menuAndStart.storyAndActivityGroup, true, 1);
				menuAndStart.moveToAction(500, 0, 0.15f, menuAndStart.storyAndActivityEffectGroup, true, 1);
				menuAndStart.moveToAction(500, 0, 0.15f, menuAndStart.chooseStoryAndActivity, true, 1);
				menuAndStart.moveToAction(0, 135, 0.15f, menuAndStart.sixMenuGroup, true, 1);
				Action moveLeft = Actions.moveTo(-500, 0, 0.15f, Interpolation.pow3Out);
				leftAddition.setTransform(true);
				// The sequence runs moveLeft to completion, then the screen-switching action.
				leftAddition.addAction(Actions.sequence(moveLeft, change));
				}
			}

			@Override
			public void mountButton() {
				if (MyData.gameData.getRankOpen()[1] == 0) {
					MyHit.hint("未开启", Color.WHITE, 50);
				} else {
					Action change = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
						@Override
						public boolean run(float delta, Actor actor) {
							MyInterfaceControl.lastFaceToRoleOrPet=MyConstant.MyInterface.MainInterface;
							// The same character screen serves the role and mount buttons; true
							// selects the role view, false the mount view.
							setScreen(new MyCharacterChoice(false));
							return true;
						}
					});
					menuAndStart.moveToAction(500, 0, 0.15f, menuAndStart.storyAndActivityGroup, true, 1);
					menuAndStart.moveToAction(500, 0, 0.15f, menuAndStart.storyAndActivityEffectGroup, true, 1);
					menuAndStart.moveToAction(500, 0, 0.15f, menuAndStart.chooseStoryAndActivity, true, 1);
					menuAndStart.moveToAction(0, 135, 0.15f, menuAndStart.sixMenuGroup, true, 1);
					Action moveLeft = Actions.moveTo(-500, 0, 0.15f, Interpolation.pow3Out);
					leftAddition.setTransform(true);
					leftAddition.addAction(Actions.sequence(moveLeft, change));
				}

			}

			@Override
			public void petButton() {
				if (MyData.gameData.getRankOpen()[1] == 0) {
					MyHit.hint("未开启", Color.WHITE, 50);
				} else {
					Action change = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
						@Override
						public boolean run(float delta, Actor actor) {
							MyInterfaceControl.lastFaceToRoleOrPet=MyConstant.MyInterface.MainInterface;
							setScreen(new MyPetChoice());
							return true;
						}
					});
					menuAndStart.moveToAction(500, 0, 0.15f, menuAndStart.storyAndActivityGroup, true, 1);
					menuAndStart.moveToAction(500, 0, 0.15f, menuAndStart.storyAndActivityEffectGroup, true, 1);
					menuAndStart.moveToAction(500, 0, 0.15f, menuAndStart.chooseStoryAndActivity, true, 1);
					menuAndStart.moveToAction(0, 135, 0.15f, menuAndStart.sixMenuGroup, true, 1);
					Action moveLeft = Actions.moveTo(-500, 0, 0.15f, Interpolation.pow3Out);
					leftAddition.setTransform(true);
					leftAddition.addAction(Actions.sequence(moveLeft, change));
				}

			}
		};

		MyImgButton choujiang = new MyImgButton(PAK_ASSETS.IMG_MOONTURNTABLE1, 420, 90, "", 4);
		choujiang.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				Turntable tTurntable = new Turntable();
				GStage.addToLayer(GLayer.top, tTurntable);
			}

		});
		// Declared final because the customer-service subclass below reads its position and size
		// when setting its origin.
		final MyImgButton kefu = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_MAININTERFACE9), 20, 58, "kefu", 0);
		kefu.standOut(1.1f);
		kefu.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				MyCustomerService service = new MyCustomerService() {
					@Override
					public void setOrigin(Group customerServiceGroup) {
						// Puts the dialog group's origin at the centre of the button, so any
						// scaling of the group happens around that point.
						customerServiceGroup.setOrigin(kefu.getX() + kefu.getWidth() / 2, kefu.getY() + kefu.getHeight() / 2);
					}
				};
				GStage.addToLayer(GLayer.ui, service);
			}
		});
		MyImgButton summerRebate = new MyImgButton(PAK_ASSETS.IMG_SUMMERSETFONT22, 62, 360, "", 4);
		summerRebate.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				SummerRebate tSummerRebate = new SummerRebate();
				GStage.addToLayer(GLayer.top, tSummerRebate);
			}

		});
		MyImgButton summerCollectFont = new MyImgButton(PAK_ASSETS.IMG_SUMMERSETFONT23, 430, 360, "", 4);
		summerCollectFont.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				SummerCollectFont tSummerCollectFont = new SummerCollectFont();
				GStage.addToLayer(GLayer.top, tSummerCollectFont);
			}

		});

		MyImgButton xiaomi = new MyImgButton(GAssetsManager.getTextureRegion("xiaomi10.png"), 445, 234, "ss", 4);
		xiaomi.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				XiaoMiActivity xiaoMiActivity = new XiaoMiActivity();
				GStage.addToLayer(GLayer.top, xiaoMiActivity);
			}

		});

		MyImgButton hllb = new MyImgButton(PAK_ASSETS.IMG_GIFT76, 4, 172, "", 0);
		hllb.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				MyGift.getGift(MyGift.gift.hllb, true);
			}

		});
		MyImgButton cwlb = new MyImgButton(PAK_ASSETS.IMG_GIFT77, 4, 258, "", 0);
		cwlb.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				MyGift.getGift(MyGift.gift.cwlb, true);
			}

		});
		MyImgButton zzlb = new MyImgButton(PAK_ASSETS.IMG_GIFT78, 90, 68, "", 0);
		zzlb.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				MyGift.getGift(MyGift.gift.zzlb, true);
			}

		});
		// The two summer activity buttons appear only when isCaseA is non-zero and the activity
		// switch is on.
		if (MyGamePlayData.isCaseA != 0 && MySwitch.openActivity) {
			GStage.addToLayer(GLayer.map, summerRebate);
			GStage.addToLayer(GLayer.map, summerCollectFont);
		}

		if (MyGamePlayData.isCaseA != 0 && MyTools.getIntance().isXiaoMi()) {
			GStage.addToLayer(GLayer.map, xiaomi);
		}
		GStage.addToLayer(GLayer.bottom, bottom);
		GStage.addToLayer(GLayer.map, menuBar);
		GStage.addToLayer(GLayer.map, leftAddition);
		GStage.addToLayer(GLayer.map, menuAndStart);
		GStage.addToLayer(GLayer.map, kefu);
		// These three gift buttons read isYd here, before the isSimId block below can change it,
		// so that change only takes effect on the next build of this screen.
		if (MySwitch.isYd && MyGift.caseJiOrMM!=2) {
			GStage.addToLayer(GLayer.map, hllb);
			GStage.addToLayer(GLayer.map, cwlb);
			GStage.addToLayer(GLayer.map, zzlb);
		}
		// The turntable button is added only when autoAddGift returns true.
		if (MyGift.autoAddGift()) {
			GStage.addToLayer(GLayer.map, choujiang);
		}

		// isLand is set even when the case or activity check below hides the announcement, so the
		// announcement gets one chance per process.
		if (!isLand && MyData.teach.isXslb()) {
			isLand = true;
			if (MyGamePlayData.isCaseA > 0 && MySwitch.openActivity) {
				MyAnnouncement myAnnouncement = new MyAnnouncement();
				GStage.addToLayer(GLayer.map, myAnnouncement);
			}
		}

		// The reward panel opens only when the case flag is non-zero, its reward has not been
		// claimed, activities are on and getDial() returns 0.
		if (MyGamePlayData.isCaseA != 0 && !MyData.gameData.isGetSJlibao() && MySwitch.openActivity && (GMain.payInter.getDial() == 0)) {
			JieRiLB();
		}

		if (MySwitch.isPPS) {
			if (MySwitch.isSimId == 0) {
				MySwitch.isYd = true;
			} else {
				MySwitch.isYd = false;
			}
		}

		MyTools.getIntance().noService(kefu);
		// The notice is added only once the stored preference flag is still unset and the platform
		// check passes.
		if (MyGamePlayData.isCaseA != 0 && MyTools.getIntance().isXiaoMi() && !GamePreferences.getIntance().isIsgonggaolingqu()) {
			GStage.addToLayer(GLayer.most, new XiaoMiGongGao());
		}

		if (GMain.isHuaWei) {
			huaweiloudan();
		}

		if (MySwitch.isCanren && MyData.gameData.getIsCahoZhiFail() == 0 && MyGamePlayData.isCaseA != 0) {
			MyGift.addBuyChaoZhiNotice(MyGift.getGiftId());
			// Cleared after the notice is queued, so it is not queued again on later builds until
			// something sets the flag again.
			MySwitch.isCanren = false;
			System.err.println("***********002");
		}

	}

	public void JieRiLB() {
		allGroup = new Group();
		GShapeSprite mengban1 = new GShapeSprite();
		// An 848 by 480 filled rectangle in the mask colour is drawn behind the reward art and
		// buttons.
		mengban1.createRectangle(true, 0, 0, 848, 480);
		mengban1.setColor(MyGamePlayData.mengBanColor);
		xinchunlb = new MyImage(PAK_ASSETS.IMG_GIFT59, 474, 200, 4);
		guankangg = new MyImgButton(PAK_ASSETS.IMG_GUANGGAO13, 644, 400, "guankan", 4);
		ljlq = new MyImgButton(PAK_ASSETS.IMG_GIFT15, 374, 400, "lingqu", 4);
		allGroup.addActor(mengban1);
		allGroup.addActor(xinchunlb);
		allGroup.addActor(guankangg);
		allGroup.addActor(ljlq);
		// The particle is attached to allGroup, so clearing the group also removes it.
		showHand(true, guankangg, allGroup);
		GStage.addToLayer(GLayer.ui, allGroup);
		guankangg.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				System.out.println("免费礼包");
				// When isAD() is false, pressing this button only plays the click sound and grants
				// nothing.
				if (GMain.payInter.isAD()) {
					GMain.payInter.showInterstitialAd(new ShowAdCallBack() {

						@Override
						public void success() {
							// The ad reward is twice the direct claim below: shield +2, diamond
							// +100, gold +2000. It also sets the claimed flag, saves the record
							// and refreshes the gold and diamond counters on the menu bar.
							MyData.gameData.setItem_shield(MyData.gameData.getItem_shield() + 2);
							MyData.gameData.setDiamond(MyData.gameData.getDiamond() + 100);
							MyData.gameData.addGold(2000);
							MyData.gameData.setGetSJlibao(true);
							GRecord.writeRecord(0, MyData.gameData);
							MyHit.hint("获得:金币x2000,钻石x100,护盾x2", Color.WHITE, 75);
							MyMenuBar.gold.setNum(MyData.gameData.getGold());
							MyMenuBar.diamond.setNum(MyData.gameData.getDiamond());
							GameData2.xinchunlibao = false;
							GameData2.writeDay();
							// Group.clear removes the children, listeners and actions, so the
							// panel disappears while the empty group stays on the ui layer.
							allGroup.clear();
						}

						@Override
						public void fail() {
						}

						@Override
						public void cancel() {
							// On cancel a second full-screen mask with a notice image is shown on
							// the top layer; tapping the mask hides both but does not remove them.
							MyImage tiaojian = new MyImage(PAK_ASSETS.IMG_GGONCE, 238, 110, 0);
							GShapeSprite mengban = new GShapeSprite();
							mengban.createRectangle(true, 0, 0, 848, 480);
							mengban.setColor(MyGamePlayData.mengBanColor);
							GStage.addToLayer(GLayer.top, mengban);
							GStage.addToLayer(GLayer.top, tiaojian);
							mengban.addListener(new InputListener() {
								@Override
								public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
									GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
									return true;
								}

								@Override
								public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
									mengban.setVisible(false);
									tiaojian.setVisible(false);
								}
							});
						}
					});
				}
				super.touchUp(event, x, y, pointer, button);
			}

		});

		ljlq.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				// The claim happens in touchDown, on press rather than release: shield +1, diamond
				// +50, gold +1000, the claimed flag is set and the record saved. Unlike the ad
				// path, it leaves the GameData2 fields untouched.
				MyData.gameData.setItem_shield(MyData.gameData.getItem_shield() + 1);
				MyData.gameData.setDiamond(MyData.gameData.getDiamond() + 50);
				MyData.gameData.addGold(1000);
				MyData.gameData.setGetSJlibao(true);
				GRecord.writeRecord(0, MyData.gameData);
				MyHit.hint("获得:金币x1000,钻石x50,护盾x1", Color.WHITE, 75);
				MyMenuBar.gold.setNum(MyData.gameData.getGold());
				MyMenuBar.diamond.setNum(MyData.gameData.getDiamond());
				// Clearing the group removes this button too, so a second press cannot repeat the
				// claim.
				allGroup.clear();
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);

			}

		});

	}

	/**
	 * Static helper: the particle is created at the button's x and y inside the given group, and
	 * only when isShow is true and isCaseA is non-zero.
	 */
	public static void showHand(boolean isShow, final MyImgButton allBuy, Group allGroup) {
		if (isShow && MyGamePlayData.isCaseA != 0) {
			MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_JIAOXUEQUAN).create(allBuy.getX(), allBuy.getY(), allGroup);
		}
	}

	private void huaweiloudan() {
		if (GMain.isHuaWei) {
			// Each stored key is replayed: its value is parsed as an integer and passed to
			// sendSuccess2, and the key is then deleted whether or not that succeeded.
			Map<String, String> sp = GMain.payInter.getSharedPreferences();
			for (String key : sp.keySet()) {
				System.out.println("key====="+ key);
				try {
					GMessage.sendSuccess2(Integer.valueOf(sp.get(key)));
				} catch (Exception e) {
				}
				GMain.payInter.delete(key);
			}

		}
	}

	private void initData() {

		if (MySwitch.test) {
		}
		// judgeWhatDay returns the taken-today flag, so this branch runs only on the first entry
		// of a new day.
		if (!judgeWhatDay()) {
			MyData.gameData.setActiveValue(0);
			MyData.gameData.setGetVipLibao(false);
			MyData.gameData.setMyPwsScore(0);
			MyData.gameData.setMyPwsDistance(0);
			MyData.gameData.setDayPay(0);

			// Stores today as the reference date; the month is saved 1-based to match what
			// checkDay expects. Any later entry on the same day then gets a gap of 0 and skips
			// this branch.
			MyData.gameData.setFirstlandingDay(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
			MyData.gameData.setFirstlandingMounth(Calendar.getInstance().get(Calendar.MONTH) + 1);
			MyData.gameData.setFirstlandingYear(Calendar.getInstance().get(Calendar.YEAR));
			// The two power flags are reset here, before checkAddPower runs below, so the first
			// entry of a new day can claim a window again.
			MyData.gameData.setGetPower1(false);
			MyData.gameData.setGetPower2(false);
			System.out.println("每日数据重置！！！！");

			if (GameSpecial.isnoF) {
			}
			MyData.gameData.setDailyShowTurntable(0);
			MyLogin signIn = new MyLogin();
			GStage.addToLayer(GLayer.sprite, signIn);
			// Called after judgeWhatDay has set whatDay, so the reward matches the updated streak.
			addLoginAward();
			// When no player name is stored, the head-choice group is added on top of the sign-in
			// group.
			if (MyData.gameData.getPlayerName().equals("")) {
				MyHeadChoice headChoice = new MyHeadChoice();
				GStage.addToLayer(GLayer.sprite, headChoice);
			}

		} else {
			// On a day already counted, teaching resumes when a game has been played and isXslb is
			// still false.
			if (MyData.teach.isPlayGame() && !MyData.teach.isXslb()) {
				MyData.teach.teach(654, 125);
			}
		}
		checkMedal();
		checkAddPower();
	}

	private void checkMedal() {
		// Runs on every build of the menu, posting value 1 to each listed medal id.
		MyData.medalData.saveMedalData(1, 1);
		MyData.medalData.saveMedalData(13, 1);
		MyData.medalData.saveMedalData(14, 1);
		MyData.medalData.saveMedalData(15, 1);
		MyData.medalData.saveMedalData(16, 1);
		MyData.medalData.saveMedalData(17, 1);
		MyData.medalData.saveMedalData(18, 1);
		MyData.medalData.saveMedalData(19, 1);
		MyData.medalData.saveMedalData(20, 1);
		MyData.medalData.saveMedalData(21, 1);
		MyData.medalData.saveMedalData(22, 1);
		MyData.medalData.saveMedalData(23, 1);
		MyData.medalData.saveMedalData(33, 1);
		MyData.medalData.saveMedalData(34, 1);
		MyData.medalData.saveMedalData(35, 1);
		MyData.medalData.saveMedalData(36, 1);
	}

	private void addLoginAward() {
		// Marks the gift as taken for today; judgeWhatDay clears this flag again on the next
		// calendar day.
		MyData.gameData.setTakenGiftToday(true);
		switch (whatDay) {
		case 0:
			MyData.gameData.addGold(1000);
			break;
		case 1:
			// Day 1 adds pet 18 if it is missing; if the pet is already owned, three item_openfly
			// are given instead.
			if (MyData.gameData.getPetHave().indexOf(18) != -1) {
				MyData.gameData.setItem_openfly(MyData.gameData.getItem_openfly() + 3);
			} else {
				MyData.gameData.addPet(18);
			}
			break;
		case 2:
			MyData.gameData.setDiamond(MyData.gameData.getDiamond() + 20);
			break;
		case 3:
			MyData.gameData.setItem_shield(MyData.gameData.getItem_shield() + 3);
			break;
		case 4:
			MyData.gameData.addGold(2000);
			break;
		case 5:
			MyData.gameData.setDiamond(MyData.gameData.getDiamond() + 30);
			break;
		case 6:
			MyData.gameData.addGold(3000);
			break;
		case 7:
			MyData.gameData.setItem_relay(MyData.gameData.getItem_relay() + 3);
			break;
		case 8:
			MyData.gameData.setDiamond(MyData.gameData.getDiamond() + 40);
			break;
		// whatDay is capped at 8 by judgeWhatDay, so the default only covers values outside 0 to
		// 8.
		default:
			break;
		}
		MyUItools.addActive(30);
		// A streak back at 0 also resets the total-landing count kept in the medal data.
		if (whatDay == 0) {
			MyData.medalData.setTotalLand(0);
		}
		MyData.medalData.saveMedalData(11, 1);
	}

	private void checkAddPower() {
		// Returns early only when both windows are claimed; otherwise only the unclaimed windows
		// are checked.
		if (MyData.gameData.isGetPower1()&& MyData.gameData.isGetPower2()) {
			return;
		}
		String[] dates = { "12:00-14:00", "18:00-20:00" };
		for (int i = 0; i < dates.length; i++) {
			if ((i == 0 && MyData.gameData.isGetPower1()) || (i == 1 && MyData.gameData.isGetPower2())) {
				continue;
			}

			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
			// The current time is formatted to HH:mm and parsed back, so all three dates share the
			// same base day and the comparison uses only hours and minutes.
			String currentDate = sdf.format(new Date());
			String[] dateArr = dates[i].split("-");
			try {
				Date currDate = sdf.parse(currentDate);
				Date startDate = sdf.parse(dateArr[0]);
				Date endDate = sdf.parse(dateArr[1]);
				// Both bounds are strict: at 12:00 and 14:00 nothing is granted, while 12:01
				// through 13:59 gives +5 power. For example, entering at 13:30 with getPower1
				// false adds 5 and sets getPower1.
				if (currDate.after(startDate) && currDate.before(endDate)) {
					MyData.gameData.setPower(MyData.gameData.getPower() + 5);
					MyHit.hint("获得5能量！", Color.WHITE, 75);
					if (i == 0) {
						MyData.gameData.setGetPower1(true);
					}
					if (i == 1) {
						MyData.gameData.setGetPower2(true);
					}
					// The record is saved right after each claim, so a grant is not repeated on a
					// later build the same day.
					GRecord.writeRecord(0, MyData.gameData);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void run() {
	}


	private boolean judgeWhatDay() {
		int landingDays = MyData.gameData.getLandingDays();
		int year = MyData.gameData.getFirstlandingYear();
		int month = MyData.gameData.getFirstlandingMounth();
		int day = MyData.gameData.getFirstlandingDay();
		// A gap of 2 or more days, including the 100 that checkDay returns, breaks the streak. For
		// example, a last login three days ago sets landingDays to 0 and whatDay 0 gives the day-0
		// reward.
		if (checkDay(Calendar.getInstance(), year, month, day) >= 2) {
			landingDays = 0;
			MyData.gameData.setTakenGiftToday(false);

		} else if (checkDay(Calendar.getInstance(), year, month, day) > 0) {
			landingDays = landingDays + 1;
			MyData.gameData.setTakenGiftToday(false);
		} else {
			// A gap of 0, or a negative gap when today is earlier than the stored date, counts as
			// already rewarded and leaves the streak unchanged.
			MyData.gameData.setTakenGiftToday(true);
		}
		// Caps the streak so that from day 8 on, every new day gets the day-8 reward; stored 8
		// plus one day gives 9, which is cut back to 8.
		if (landingDays > 8) {
			landingDays = 8;
		}
		MyData.gameData.setLandingDays(landingDays);
		// whatDay is read back from the saved value, so it always equals the capped streak.
		whatDay = MyData.gameData.getLandingDays();
		return MyData.gameData.isTakenGiftToday();
	}

	/**
	 * Returns the day gap between the stored date and now. The stored month is 1-based;
	 * Calendar.MONTH is 0-based, so the current month gets +1 to match. The month part uses the
	 * length of the stored month, and February takes 28 days, 29 in a leap year. For example,
	 * stored 30 Jan and today 2 Feb give tempMonth 1, so 1*31 + 2 - 30 = 3. A gap of two or more
	 * months or years returns 100, which callers treat as "two or more days".
	 */
	private int checkDay(Calendar c, int year, int month, int day) {
		int curYear = c.get(Calendar.YEAR);
		int curMonth = c.get(Calendar.MONTH) + 1;
		int curDay = c.get(Calendar.DAY_OF_MONTH);
		if (curYear - year < 2) {
			int tempMonth = (curYear - year) * 12 + curMonth - month;
			if (tempMonth < 2) {
				if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
					return tempMonth * 31 + curDay - day;
				}
				if (month == 4 || month == 6 || month == 8 || month == 9 || month == 11) {
					return tempMonth * 30 + curDay - day;
				}
				// Covers February. For example, stored 28 Feb 2023 and today 1 Mar 2023 give
				// tempMonth 1 and 1*28 + 1 - 28 = 1. A stored year of 2024 would use 29 instead.
				return tempMonth * (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0) ? 29 : 28) + curDay - day;
			}

		}
		return 100;
	}

	@Override
	public void dispose() {
		// These three fields are set only in init, so dispose relies on init having run first.
		menuBar.free();
		leftAddition.free();
		menuAndStart.free();
	}

}
