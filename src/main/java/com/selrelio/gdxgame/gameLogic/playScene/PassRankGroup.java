/*
 * Runs the card draw shown after a level is passed. Eight face-down card buttons sit in a 4×2 grid
 * on the top layer; the first tap flips that card, otherCardShow then flips the other seven in a
 * shuffled order, and runnable adds the claim, close and confirm buttons plus an info strip. The
 * static callbacks (gotoMenu, goOnRun, goFirst, goSecond) act on switch flags and route either to
 * the main menu or to returnMap, which picks the next screen. They share state through the static
 * me, isLuck and isGotoRankList, and run() acts on isGotoRankList.
 */
package com.selrelio.gdxgame.gameLogic.playScene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.exSprite.GShapeSprite;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GMessage;
import com.selrelio.gdxgame.core.util.GRecord;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.MyImgButton;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.MySwitch;
import com.selrelio.gdxgame.gameLogic.scene.group.MyGift;
import com.selrelio.gdxgame.gameLogic.scene.group.MyInterfaceControl;
import com.selrelio.gdxgame.gameLogic.scene2.MyCharacterChoice;
import com.selrelio.gdxgame.gameLogic.scene2.MyMainMenu;
import com.selrelio.gdxgame.gameLogic.scene2.MyRankList;
import com.selrelio.gdxgame.gameLogic.scene2.MyStoryModelMap;

import java.util.Random;

/**
 * 过关排行抽卡界面
 */
public class PassRankGroup extends GScreen {
	/**
	 * Set in init; every static method below reaches the screen through it, so it points to
	 * whichever instance ran init last.
	 */
	public static PassRankGroup me;
	public Group PassGroup;
	private GShapeSprite shadow;
	MyImgButton[] guoguan;
	MyImgButton qblq;// 确认领取按钮
	MyImgButton cha;
	MyImgButton gou;
	/**
	 * Guards the grid so only the first tapped card flips; nothing in this class sets it back to
	 * false after the constructor.
	 */
	private boolean isPressed = false;

	/**
	 * Shuffled 0..6 face order for the seven cards not chosen, read in turn through tempcardId.
	 */
	private int[] card = new int[7];
	MyImage guoguan001;
	Image guoguan002;
	/**
	 * Index of the tapped card, which otherCardShow skips.
	 */
	private int choiceID;
	MyImgButton info;
	public static boolean isHuaPing = false;
	/**
	 * 0 makes runnable add the buttons, 1 is set when claim is pressed, and 2 makes runnable
	 * remove the group and call returnMap.
	 */
	public static int isLuck = 0;// 获取哪种奖励
	public static boolean isTeachFlag = false;
	public static boolean isAllgive = false;
	/**
	 * Set by returnMap when a score beats the record; run() clears it and opens the rank list.
	 */
	public static boolean isGotoRankList = false;

	public PassRankGroup() {
		isPressed = false;
		init();
	}

	@Override
	public void init() {
		me = this;
		PassGroup = new Group();
		shadow = new GShapeSprite();
		shadow.createRectangle(true, 0, 0, 848, 480);
		shadow.setWidth(800);
		shadow.setHeight(480);
		MyImage bottom = new MyImage(
				PAK_ASSETS.imageNameStr[PAK_ASSETS.IMG_1], 0, 0, 0);
		MyImage title = new MyImage(PAK_ASSETS.IMG_LUCKDRAW26, 424, 103, 4);
		info = new MyImgButton(PAK_ASSETS.IMG_TIAO228, 200, 470, "", 1);

		info.setVisible(false);
		guoguan001 = new MyImage(PAK_ASSETS.IMG_GUOGUAN001, 424, 240, 4);
		PassGroup.addActor(bottom);
		PassGroup.addActor(title);
		PassGroup.addActor(guoguan001);
		guoguan = new MyImgButton[8];
		for (int i = 0; i < guoguan.length; i++) {
			guoguan[i] = new MyImgButton(PAK_ASSETS.IMG_GUOGUAN002, 200, 200, "0", 4);
			// Grid cell centres: column c gives x = 256 + 142c and row r gives y = 254 + 122r,
			// minus half the button size. For example, i = 5 is column 1, row 1, centred at (398,
			// 376).
			guoguan[i].setPosition(
					i % 4
							* 142
							+ 184
							- guoguan[i].getWidth() / 2f
							+ 27
							+ 45,
					(i / 4) * 122 + 184 - guoguan[i].getHeight() / 2f
							- 30
							+ 100);
			final int temp = i;
			guoguan[i].addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					// Returning true claims the touch so that touchUp is delivered to this
					// listener.
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
					System.err.println("点击图片");

					if (!isPressed) {
						{
							if (!isPressed)
								isPressed = true;

							choiceID = temp;
							// Squeezes the card to 10% width while shifting it right by 45% of its
							// width. With scaling from the left edge, the thin strip stays
							// centred, which gives a flip look.
							guoguan[temp]
									.addAction(Actions.scaleTo(0.1f, 1, 0.3f));
							float startX = guoguan[temp].getX();
							guoguan[temp].addAction(Actions.moveTo(startX
									+ guoguan[temp].getWidth() * 0.45f,
									guoguan[temp].getY(), 0.3f));

							// After the 0.3 s squeeze, swaps in the face image (id 344) at the
							// saved spot. It then starts the other flips and, with isLuck at 0,
							// builds the button row.
							guoguan[temp].addAction(Actions.delay(0.3f,
									Actions.run(new Runnable() {
										@Override
										public void run() {
											float savedX = guoguan[temp]
													.getX();
											float savedY = guoguan[temp]
													.getY();
											guoguan[temp].remove();
											guoguan[temp].clear();
											guoguan[temp] = new MyImgButton(
													344,
													100,
													100,
													temp + "",
													4);
											PassGroup
													.addActor(guoguan[temp]);
											guoguan[temp]
													.addAction(Actions
															.scaleTo(1, 1,
																	0.3f));
											guoguan[temp].setPosition(savedX
													- 74 / 2,
													savedY);
											System.err.println("-----1");
											otherCardShow();
											isLuck = 0;
											runnable.run();
										}
									})));
							guoguan[temp].addAction(Actions.delay(2.0f,
									Actions.run(new Runnable() {
										@Override
										public void run() {
											System.err.println("-----2");
										}
									})));
						}
					}
				}
			});

			PassGroup.addActor(guoguan[i]);
		}
		// Stores the first-draw tutorial step once, in record slot 2, only while the tutorial flag
		// is on.
		if (MyData.teach.isXslb() && !MyData.teach.isPlayFisrtRank()) {
			System.err.println("------setPlayFisrtRank");
			MyData.teach.setPlayFisrtRank(true);
			GRecord.writeRecord(2, MyData.teach);
		}
		// Seven faces are needed because one of the eight cards shows the fixed face image.
		card = getSequence(7);
		GStage.addToLayer(GLayer.top, PassGroup);
	}

	// 其他卡弹出
	int tempcardId = 0;

	public void otherCardShow() {
		System.err.println("otherCardShow");
		// Each delayed flip increments this counter, so the seven flips take card[0] to card[6] in
		// the order their actions fire.
		tempcardId = 0;
		for (int i = 0; i < guoguan.length; i++) {
			if (i != choiceID) {
				final int temp = i;
				guoguan[temp].addAction(Actions.scaleTo(0.1f, 1, 0.3f));
				float startX = guoguan[temp].getX();
				guoguan[temp].addAction(Actions.moveTo(
						startX + guoguan[temp].getWidth() * 0.45f,
						guoguan[temp].getY(), 0.3f));

				guoguan[temp].addAction(Actions.delay(0.3f,
						Actions.run(new Runnable() {
							@Override
							public void run() {
								// card[] holds 0..6, so id is always 4..10 and one of the cases
								// below always matches. The default branch would add the old,
								// squeezed button back.
								int id = card[tempcardId] + 4;
								String name;
								// id 10 gives "guoguan010" and id 6 gives "guoguan006"; the name
								// is only printed.
								if (id >= 10)
									name = "guoguan0" + id;
								else
									name = "guoguan00" + id;

								System.err.println(" temp=" + name);
								System.err.println("---id---" + id);
								guoguan[temp].remove();
								guoguan[temp].clear();
								// Face image id is id + 333. For example, card value 2 gives id 6,
								// which gives image 339.
								switch (id) {
								case 4:
									guoguan[temp] = new MyImgButton(
											337,
											100,
											100,
											temp + "",
											4);
									break;
								case 5:
									guoguan[temp] = new MyImgButton(
											338,
											100,
											100,
											temp + "",
											4);
									break;
								case 6:
									guoguan[temp] = new MyImgButton(
											339,
											100,
											100,
											temp + "",
											4);
									break;
								case 7:
									guoguan[temp] = new MyImgButton(
											340,
											100,
											100,
											temp + "",
											4);
									break;
								case 8:
									guoguan[temp] = new MyImgButton(
											341,
											100,
											100,
											temp + "",
											4);
									break;
								case 9:
									guoguan[temp] = new MyImgButton(
											342,
											100,
											100,
											temp + "",
											4);
									break;
								case 10:
									guoguan[temp] = new MyImgButton(
											343,
											100,
											100,
											temp + "",
											4);
									break;
								default:
									break;
								}
								guoguan[temp].addAction(Actions.scaleTo(1, 1,
										0.3f));
								// Recomputes the grid position with the same formula as init,
								// because the old actor's x was shifted during the squeeze.
								guoguan[temp].setPosition(
										temp % 4 * 142 + 184
												- guoguan[temp].getWidth() / 2f
												+ 27 + 45,
										100 + (temp / 4 * 122 + 184
												- guoguan[temp].getHeight() / 2f
												- 30));
								tempcardId++;
								PassGroup.addActor(guoguan[temp]);

							}
						})));
			}
		}
	}

	/**
	 * 混排函数
	 * 
	 * @param no
	 *            卡牌数
	 * @return 打乱后的 0..no-1 序列
	 */
	public static int[] getSequence(int no) {

		// no must be zero or more; a negative size throws NegativeArraySizeException, and zero
		// returns an empty array.
		int[] sequence = new int[no];

		// make sequential array
		for (int i = 0; i < no; i++)
			sequence[i] = i;

		// make random permutation
		Random random = new Random();

		// use swapping method
		for (int i = 0; i < no; i++) {
			// Swaps each slot with a random slot anywhere in the array, so the result is always a
			// permutation of 0..no-1.
			int p = random.nextInt(no);
			int tmp = sequence[i];

			sequence[i] = sequence[p];
			sequence[p] = tmp;
		}

		return sequence;
	}

	public static void allGive() {

		// Grants 3500 gold, 45 diamonds, 5 shields and 5 deathFly items, then saves the game data
		// to record slot 0.
		MyData.gameData.addGold(3500);
		MyData.gameData.setDiamond(MyData.gameData.getDiamond() + 45);
		MyData.gameData.setItem_shield(MyData.gameData.getItem_shield() + 5);
		MyData.gameData
				.setItem_deathFly(MyData.gameData.getItem_deathFly() + 5);
		GRecord.writeRecord(0, MyData.gameData);
	}

	public static void returnMap() {
		// generalModeRankID is 1-based. A score only strictly higher than the stored one sends the
		// player to the rank list; that change happens later in run(), not here. Otherwise the
		// checks go in order: iWantToStrong, then isReBegin, then the story map.
		if (MyData.gameData.getRankScore()[MyGamePlayData.generalModeRankID - 1] < MySettlementData
				.getScore()) {
			MyGamePlayData.isChangRanking = true;
			isGotoRankList = true;
			System.out.println("排行榜！！！！！");
		} else if (MyGamePlayData.iWantToStrong) {
			MyInterfaceControl.lastFaceToRoleOrPet = MyConstant.MyInterface.GeneralModeMap;
			me.setScreen(new MyCharacterChoice(true));
		}

		else if (MyGamePlayData.isReBegin)
			me.setScreen(new MyRank());
		else
			me.setScreen(new MyStoryModelMap());
	}

	/**
	 * Flags 1 and 2 both clear the switch and leave for the main menu; flag 2 may also queue a
	 * notice for the current gift.
	 */
	public static void gotoMenu(int flag) {
		if (flag == 1) {
			// 返回主界面
			MySwitch.gotoMenu = 0;
			buyGGLBsuccess();
		}
		if (flag == 2) {
			// 取消
			MySwitch.gotoMenu = 0;
			buyGGLBsuccess();
			if(MyData.gameData.getIsCahoZhiFail() == 0 && MyGamePlayData.isCaseA != 0){
			MyGift.addBuyChaoZhiNotice(MyGift.getGiftId());
			}
		}
	}

	/**
	 * Only flag 1 does anything: it clears the switch and starts a GamePlayTimeCount.
	 */
	public static void goOnRun(int flag) {
			if (flag == 1) {
				MySwitch.goOnRun = 0;
				System.err.println("-----yesrun");
				new GamePlayTimeCount();
			}
	}

	/**
	 * Flag 1 leaves the screen (main menu during the tutorial pass, otherwise returnMap). Flag 2
	 * resets isLuck to 0 and rebuilds the button row through runnable.
	 */
	public static void goFirst(int flag) {
		if (flag == 1) {

			MySwitch.tongguanFirst = 0;
			if (MySwitch.isTeachPass) {
				MySwitch.isTeachPass = false;
				buyGGLBsuccess();
			} else {
				returnMap();
			}
		}
		if (flag == 2) {
			MySwitch.tongguanFirst = 0;
			isLuck = 0;
			me.runnable.run();
		}
	}

	public static void goSecond(int flag) {
		if (flag == 1) {
			MySwitch.tongguanSecond = 0;
			System.err.println("MySwitch.isTeachPass::"
					+ MySwitch.isTeachPass);
			if (MySwitch.isTeachPass) {
				MySwitch.isTeachPass = false;
				buyGGLBsuccess();
			} else {
				returnMap();
			}
		}
	}

	/**
	 * A bare full-screen actor on the top layer serves as a timer: after 0.5 s its action switches
	 * to the main menu.
	 */
	public static void buyGGLBsuccess() {
		Actor actor = new Actor();
		actor.setBounds(0, 0, 848, 480);
		Action action = GSimpleAction
				.simpleAction(new GSimpleAction.GActInterface() {

					@Override
					public boolean run(float delta, Actor actor) {
						System.err.println("返回主界面");
						me.setScreen(new MyMainMenu());
						return true;
					}
				});
		actor.addAction(Actions.sequence(Actions.delay(0.5f), action));
		GStage.addToLayer(GLayer.top, actor);
	}

	Runnable runnable = new Runnable() {
		@Override
		public void run() {

			System.err.println("runnable  isLuck==" + isLuck);
			// These are two separate ifs, so after the isLuck == 2 branch resets isLuck to 0 the
			// next block also runs.
			if (isLuck == 2) {
				if (PassGroup != null)
					PassGroup.remove();
				isLuck = 0;
				returnMap();
			}
			if (isLuck == 0) {
				qblq = new MyImgButton(PAK_ASSETS.IMG_QBLQ, 700, 420, "", 4);

				qblq.setPosition(700, 455);
				PassGroup.addActor(qblq);
				qblq.addListener(new InputListener() {
					@Override
					public boolean touchDown(InputEvent event, float x,
							float y, int pointer, int button) {
						// Pressing claim only sets flags and sends the gift id as a message; the
						// reward itself is granted elsewhere, for example by allGive.
						isLuck = 1;
						MySwitch.tongguanSecond = 3;
						GMessage.send(MyGift.getGiftId());
						isAllgive = true;
							return true;
					}

					@Override
					public void touchUp(InputEvent event, float x, float y,
							int pointer, int button) {
						super.touchUp(event, x, y, pointer, button);

					}

				});
				cha = new MyImgButton(PAK_ASSETS.IMG_CHA, 134, 31, "", 4);
				cha.setPosition(158, 87);
				PassGroup.addActor(cha);

				cha.addListener(new InputListener() {
					@Override
					public boolean touchDown(InputEvent event, float x,
							float y, int pointer, int button) {
						// Close: during the tutorial pass it goes straight to the main menu,
						// otherwise to returnMap. The group is removed 2 s later.
						if (MySwitch.isTeachPass) {
							MySwitch.isTeachPass = false;
							me.setScreen(new MyMainMenu());
						} else
							returnMap();
						PassGroup.addAction(Actions.delay(2f, Actions
								.run(new Runnable() {
									@Override
									public void run() {
										if (PassGroup != null) {
											PassGroup.remove();
											PassGroup.clear();
										}
									}
								})));

						return true;
					}

					@Override
					public void touchUp(InputEvent event, float x, float y,
							int pointer, int button) {
						super.touchUp(event, x, y, pointer, button);

					}

				});
				gou = new MyImgButton(PAK_ASSETS.IMG_GOU, 663, 42, "", 4);
				gou.setPosition(688, 87);
				PassGroup.addActor(gou);
				// The confirm button reuses claim's first listener, so both buttons act the same.
				gou.addListener(qblq.getListeners().get(0));

				if (info != null) {
					info.remove();
					info.clear();
				}
				// Integer.valueOf throws NumberFormatException if the gift type is not numeric.
				// Types 0, 1 and 2 each pick their own strip image.
				int type = Integer.valueOf(MySwitch.getGiftType());
				switch (type) {
				case 0:
					System.err.println("014");
					info = new MyImgButton(PAK_ASSETS.IMG_TIAO214, 200, 470, "", 1);
					break;
				case 1:
					System.err.println("021");
					info = new MyImgButton(PAK_ASSETS.IMG_TIAO221, 200, 470, "", 1);
					break;
				case 2:
					System.err.println("028");
					info = new MyImgButton(PAK_ASSETS.IMG_TIAO228, 200, 470, "", 1);
					break;

				default:
					break;
				}
				// A SIM id of 1 or 2 replaces whatever strip was chosen with IMG_TIAO229.
				if (MySwitch.isSimId == 1 || MySwitch.isSimId == 2) {
					if (info != null) {
						info.remove();
						info.clear();
					}
					info = new MyImgButton(PAK_ASSETS.IMG_TIAO229, 200, 470, "", 1);
				}
				info.setPosition(230, 470);
				// 屏蔽
				switch (GMain.payInter.getBlur()) {
				case 0:
					info.addAction(Actions.alpha(0.5f));
					break;
				case 1:
					info.setColor(Color.YELLOW);
					break;
				case 2:
					info.addAction(Actions.alpha(0.5f));
					break;
				default:
					break;
				}
				PassGroup.addActor(info);
			}
		}
	};

	@Override
	public void run() {
			// Clearing the flag before switching means the rank list opens once. Its backToMenu
			// repeats returnMap's routing without the score check.
			if (isGotoRankList) {
				isGotoRankList = false;
				me.setScreen(new MyRankList() {
					@Override
					public void backToMenu() {
						if (MyGamePlayData.iWantToStrong) {
							MyInterfaceControl.lastFaceToRoleOrPet = MyConstant.MyInterface.GeneralModeMap;
							setScreen(new MyCharacterChoice(true));
						}

						else if (MyGamePlayData.isReBegin)
							setScreen(new MyRank());
						else
							setScreen(new MyStoryModelMap());
					}
				});
			}
	}

	@Override
	public void dispose() {
		// Records the game-over state, detaches the card group and then clears every stage layer.
		MyGameOver.gameOverRecord();
		if (PassGroup != null) {
			PassGroup.remove();
			PassGroup.clear();
		}
		GStage.clearAllLayers();
	}
}
