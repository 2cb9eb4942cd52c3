/*
 * Builds and runs a prize-wheel popup. It puts a dimming mask on the stage's sprite layer, then
 * adds a group holding the wheel art, a spinning pointer, spin buttons, a paid-spin counter and an
 * optional cancel button, and scales the whole popup in from zero. A tap on the spin area calls
 * start(), which fixes the target sector; act() then drives runCicle(), which speeds the pointer
 * up until it passes 1200 and hands over to showResult or showResultOfF for a final eased
 * rotateTo. The action that ends this tween updates the free and paid spin counters in
 * MyData.gameData, then either grants the prize or, in the F variant, closes the popup and opens a
 * ChaozhiGiftGroup. canRestart stays false from start() until that action runs, and while it is
 * false the buttons and exitGroup do nothing.
 */
package com.selrelio.gdxgame.gameLogic.scene.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.selrelio.abc.GameSpecial;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.exSprite.GNumSprite;
import com.selrelio.gdxgame.core.exSprite.GShapeSprite;
import com.selrelio.gdxgame.core.exSprite.particle.GParticleSystem;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GRecord;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.MyImgButton;
import com.selrelio.gdxgame.gameLogic.MyInputListener;
import com.selrelio.gdxgame.gameLogic.assets.MyAssets;
import com.selrelio.gdxgame.gameLogic.assets.MyAssetsTools;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;

// 大转盘
public class Turntable extends Group {
	/**
	 * Holds every wheel widget; exitGroup fades and removes it separately from the mask.
	 */
	private Group LotteryGroup;
	private MyImage image_pointer_black;
	private MyImage image_pointer;
	MyImgButton button_gold, button_gold_free;
	/**
	 * Target angle of the chosen sector, sector*45, set by start(); showResult divides it by 45
	 * again to index ballNums.
	 */
	private float degree;
	private boolean isStart;
	/**
	 * Sector chosen by start(); showResult grants a prize only for 2, 3, 4 or 6.
	 */
	int getAwardID;

	private GParticleSystem ui_dazhuanpan_daiji;
	private GParticleSystem ui_dazhuanpan_huode;
	private GParticleSystem ui_dazhuanpan_run;

	GShapeSprite mengban;
	/**
	 * Loaded in init and changed by ballNums after each normal spin, never going below 0.
	 */
	private int ball_nums = 0;

	/**
	 * Shows the paid spin count (getMoonTurntable); it is hidden while the free spin is still
	 * unused.
	 */
	GNumSprite lotteryTime;

	/**
	 * Pointer speed in degrees per second while accelerating; start() resets it to 30 and runCicle
	 * stops accelerating once it passes 1200.
	 */
	private float speed = 40;

	private boolean canRestart = true;

	/**
	 * Ball-count change per sector, indexed by degree/45; for example, sector 2 adds -3.
	 */
	private byte ballNums[] = { 0, 1, -3, 2, 0, 3, -1, -2 };
	/**
	 * Maps getRandom()'s result to a sector: 0..3 give sectors 2, 3, 4 and 6, and 7 gives sector
	 * 7.
	 */
	private int index[] = { 2, 3, 4, 6, 5, 1, 0, 7 };

	/**
	 * Added to speed each second; going from 30 to 1200 takes (1200-30)/300 = 3.9 s.
	 */
	private float acc = 300;

	/**
	 * Seconds since the last winner banner; starting at 9 makes the first banner appear about 1 s
	 * after opening, then about every 10 s.
	 */
	private float time = 9;

	String showInfo;

	private Label infoLabel;

	Array<MyImage> ball_arr = new Array<MyImage>();

	public Turntable() {
		init();
	}

	public void init() {
		ui_dazhuanpan_daiji = new GParticleSystem("UI_dazhuanpan_daiji.px",
				"particle.pack", 1, 1);
		ui_dazhuanpan_huode = new GParticleSystem("UI_dazhuanpan_huode.px",
				"particle.pack", 1, 1);
		ui_dazhuanpan_run = new GParticleSystem("UI_dazhuanpan_run.px",
				"particle.pack", 1, 1);
		
		ball_nums = MyData.gameData.getBossEndLessBallNum();
		initLottery();

	}

	/**
	 * Runs actions first, then the spin step, then the banner timer, which resets to 0 only after
	 * it exceeds 10.
	 */
	@Override
	public void act(float delta) {
		super.act(delta);
		runCicle(delta);
		if (time > 10) {
			showUserLuck();
			time = 0;
		} else
			time += delta;
	}

	/**
	 * Replaces any earlier banner with a yellow line holding a random number from 1000 to 9999,
	 * centred at x 424. Its font grows vertically from 0.1 by delta per second up to 1 (about 0.9
	 * s), holds for 1 s, then fades over 1 s.
	 */
	private void showUserLuck() {
		if (infoLabel != null) {
			infoLabel.remove();
		}
		infoLabel = new Label("恭喜玩家：*********" + MathUtils.random(1000, 9999)
				+ "中奖!", new Label.LabelStyle(MyAssets.font, Color.YELLOW));
		infoLabel.setPosition(424 - infoLabel.getWidth() / 2, 80);
		infoLabel.setOrigin(infoLabel.getWidth() / 2, infoLabel.getHeight() / 2);
		infoLabel.setFontScaleY(0.1f);
		infoLabel.addAction(Actions.sequence(GSimpleAction
				.simpleAction(new GSimpleAction.GActInterface() {
					float scaleY = 0.1f;

					@Override
					public boolean run(float delta, Actor actor) {
						scaleY += delta;
						infoLabel.setFontScaleY(scaleY);
						return scaleY >= 1;
					}
				}), Actions.delay(1), Actions.alpha(0, 1)));
		LotteryGroup.addActor(infoLabel);
	}

	private void initLottery() {
		MyData.gameData.setDailyShowTurntable(1);
		System.out.println("是F包的转盘嘛111：：："+ GameSpecial.isFShowTurntable);
		System.out.println("是免费转盘嘛222：：："+ MyData.gameData.getMoonFreeTurntable());
		if (GameSpecial.isFShowTurntable) {
		}
		LotteryGroup = new Group();

		// 蒙版
		mengban = new GShapeSprite();
		// The full 848x480 mask goes on the stage's sprite layer, not into this group, so
		// exitGroup must remove it on its own.
		mengban.createRectangle(true, 0, 0, 848, 480);
		mengban.setColor(MyGamePlayData.mengBanColor);
		GStage.addToLayer(GLayer.sprite, mengban);

		// 转盘盘 - title
		MyImage title = new MyImage(PAK_ASSETS.IMG_MOONTURNTABLE9, 424, 52, 4);
		LotteryGroup.addActor(title);

		final	MyImgButton message = new MyImgButton(PAK_ASSETS.IMG_MOONTURNTABLE6, 140, 90, "", 4);
			// Ignored during a spin. If the data is already uploaded, a hint says so; otherwise a
			// player whose spendRMB is above 0 is passed to payInter.updataPlayer(), and any other
			// player gets a hint that one purchase unlocks it.
			message.addListener(new MyInputListener() {

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					if (!canRestart)return;
					if(MyData.gameData.isUpdataJCHD()){
						MyHit.hint("已上传",Color.WHITE,25);

					}else{
						if(MyData.gameData.getSpendRMB()>0){
							
							GMain.payInter.updataPlayer();
						}else{
							MyHit.hint("消费一次即可获得填写机会！",Color.WHITE,25);
						}
					}
				}
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
										 int pointer, int button) {
					return true;
				}
			});		
		LotteryGroup.addActor(message);
		
		// 转盘盘
		MyImage pointerBG = new MyImage(PAK_ASSETS.IMG_MOONTURNTABLE3, 236, 78, 0);
		LotteryGroup.addActor(pointerBG);

		// 转盘指针
		if (GameSpecial.isFShowTurntable) {
			image_pointer_black = new MyImage(PAK_ASSETS.IMG_MOONTURNTABLE10, 265, 107, 0);
		} else {
			image_pointer_black = new MyImage(PAK_ASSETS.IMG_MOONTURNTABLE10, 265, 107, 0);
		}
		LotteryGroup.addActor(image_pointer_black);

		image_pointer = new MyImage(PAK_ASSETS.IMG_MOONTURNTABLE7, 424, 252, 4);
		// The pivot is the image's horizontal centre, 103 px above its bottom, so the pointer
		// turns about that point.
		image_pointer.setOrigin(image_pointer.getWidth() / 2, 103);
		LotteryGroup.addActor(image_pointer);

		button_gold = new MyImgButton(PAK_ASSETS.IMG_MOONTURNTABLE5, 336, 172, "redPacket", 0);
		// Sits exactly over button_gold and stays visible only while getMoonFreeTurntable() is 0,
		// meaning the free spin is unused.
		button_gold_free = new MyImgButton(PAK_ASSETS.IMG_MOONTURNTABLE4, 336, 172, "redPacket", 0);
		LotteryGroup.addActor(button_gold);
		LotteryGroup.addActor(button_gold_free);
		System.out.println("抽奖次数：：："+MyData.gameData.getMoonTurntable());
		if (MyData.gameData.getMoonFreeTurntable() != 0) {
			button_gold_free.setVisible(false);
		}

		// An invisible actor over button_gold's bounds takes the spin taps.
		Actor actor = new Actor();
		actor.setBounds(button_gold.getX(), button_gold.getY(),
				button_gold.getWidth(), button_gold.getHeight());
		LotteryGroup.addActor(actor);
		actor.addListener(new InputListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				if (!canRestart)
					return;
				// A counter of 0 means the free spin is unused, so the wheel spins without
				// checking paid spins; otherwise at least one paid spin is needed. The counters
				// themselves change only when the spin ends.
				if (MyData.gameData.getMoonFreeTurntable() == 0) {
					System.out.println("免费！");
					GRecord.writeRecord(0, MyData.gameData);
					start();
				} else {
					if (MyData.gameData.getMoonTurntable() >= 1) {
						start();
						GRecord.writeRecord(0, MyData.gameData);
					} else {
						GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
						MyHit.hint("消费任意一次即可获得一次抽奖机会！", Color.WHITE, 25);	
					}					
				}
			}

		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
			return true;
		}
	});

		// 抽奖次数
		lotteryTime = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_MOONTURNTABLE8), MyData.gameData.getMoonTurntable(), 4);
	lotteryTime.setPosition(400, 269);
		if(MyData.gameData.getMoonFreeTurntable() == 0){
			lotteryTime.setVisible(false);
		}	
	LotteryGroup.addActor(lotteryTime);
	
		//大转盘取消按钮
		MyImgButton button_cancle = new MyImgButton(PAK_ASSETS.IMG_BUTTON0, 700, 29, "cancel", 0);
	button_cancle.addListener(new MyInputListener() {
		
		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			exitGroup();
		}
		
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
			return true;
		}
	});
	
		// In the F variant no cancel button is added, so the popup closes only through
		// showResultOfF.
		if (!GameSpecial.isFShowTurntable) {
			LotteryGroup.addActor(button_cancle);
		}
		
		addActor(LotteryGroup);

		// Scales in from 0 to 1 over 0.3 s around (424, 240), the middle of the 848x480 screen.
		setScale(0);
		setOrigin(424, 240);
		addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.pow3Out));
	}

	/**
	 * Starts speeding up from 30 and fixes the result before the pointer moves: the sector is
	 * index[getRandom()]. For example, getRandom() returning 1 gives sector 3 and degree 135.
	 */
	private void start() {
		canRestart = false
		;
		isStart = true;
		speed = 30;

		int num = getRandom();
		int i = index[num];
		degree = i * 45;
		getAwardID = i;

	}

	/**
	 * Each frame adds acc*delta to speed and turns the pointer by speed*delta. The first frame
	 * after speed passes 1200 hands over to a result method, which clears isStart, so the
	 * hand-over happens once per spin.
	 */
	private void runCicle(float delta) {
		if (isStart) {
			if (speed > 1200) {
				if (GameSpecial.isFShowTurntable) {
					showResultOfF(delta);
				} else {
					showResult(delta);
				}
			} else {
				speed += acc * delta;
				image_pointer.rotateBy(speed * delta);
			}
		}

	}

	/**
	 * F-variant finish: rotates to degree+1080+23 over 15 s with exp5Out, then updates the
	 * counters, closes the popup and opens a ChaozhiGiftGroup. canRestart is set true before
	 * exitGroup is called because exitGroup returns early while it is false.
	 */
	private void showResultOfF(float delta) {
		// rotateTo tweens straight from the current angle. The acceleration phase leaves roughly
		// (30+1200)/2*3.9 ≈ 2398°, which this reduces to about 238°. Without it the target could
		// lie below the current angle and the pointer would turn backwards.
		image_pointer.setRotation(image_pointer.getRotation() % 360);

		SequenceAction action = Actions.sequence();
		action.addAction(Actions.rotateTo(degree + 1080 + 23, 15f,
				Interpolation.exp5Out));
		isStart = false;
		action.addAction(GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

			@Override
			public boolean run(float delta, Actor actor) {
				canRestart = true;
				// A counter that was not 0 means the free spin was already used, so this spin used
				// up a paid one; the free counter grows by 1 either way.
				if (MyData.gameData.getMoonFreeTurntable() != 0) {
					MyData.gameData.setMoonTurntable(MyData.gameData
							.getMoonTurntable() - 1);
				}
				MyData.gameData.setMoonFreeTurntable(MyData.gameData
						.getMoonFreeTurntable() + 1);
				lotteryTime.setNum(MyData.gameData.getMoonTurntable());
				button_gold_free.setVisible(false);
				lotteryTime.setVisible(true);
				exitGroup();
				ChaozhiGiftGroup chaozhi = new ChaozhiGiftGroup();
				GStage.addToLayer(GLayer.sprite, chaozhi);
				return true;
			}
		}));
		image_pointer.addAction(action);
	}

	/**
	 * Normal finish: turns 720° of extra travel plus the sector angle plus 23°, about half of a
	 * 45° sector, over 3 s. For example, sector 2 gives a target of 90+720+23 = 833°, ending at
	 * 113° mod 360.
	 */
	private void showResult(float delta) {
		image_pointer.setRotation(image_pointer.getRotation() % 360);

		SequenceAction action = Actions.sequence();
		action.addAction(Actions.rotateTo(degree + 720 + 23, 3f,
				Interpolation.exp5Out));
		isStart = false;
		action.addAction(GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

			@Override
			public boolean run(float delta, Actor actor) {
				canRestart = true;
				// For example, ball_nums 2 with sector 2 (-3) gives max(0, -1) = 0.
				ball_nums = Math.max(
						0,
						ball_nums
								+ ballNums[(int) (degree / 45)]);
				if (MyData.gameData.getMoonFreeTurntable() != 0) {
					MyData.gameData.setMoonTurntable(MyData.gameData
							.getMoonTurntable() - 1);
				}
				MyData.gameData.setMoonFreeTurntable(MyData.gameData
						.getMoonFreeTurntable() + 1);
				lotteryTime.setNum(MyData.gameData.getMoonTurntable());
				button_gold_free.setVisible(false);
				lotteryTime.setVisible(true);

				 // Sectors 2 and 6 give 1000 gold, 3 gives 20 diamonds and 4 gives 10 relay items;
				 // under start()'s mapping these are the only sectors reached here.
				 if (getAwardID == 2) {
					MyData.gameData.addGold(1000);
					showInfo = "恭喜获得1000金币~";
				} else if (getAwardID == 3) {
					MyData.gameData.setDiamond(MyData.gameData.getDiamond()+20);
					showInfo = "恭喜获得20钻石~";
				} else if (getAwardID == 4) {

						MyData.gameData.setItem_relay(MyData.gameData.getItem_relay() + 10);
						showInfo = "恭喜获得10生命接力~";
					
				} else if (getAwardID == 6) {
					MyData.gameData.addGold(1000);
					showInfo = "恭喜获得1000金币~";
				}
				MyHit.hint(showInfo,Color.WHITE, 25);
				
				if (ballNums[(int) (degree / 45)] < 0 && ball_nums == 4) {
				}
				return true;
			}
		}));
		image_pointer.addAction(action);
	}

	/**
	 * The F variant always returns 7; otherwise MathUtils.random(1, 4), inclusive at both ends,
	 * maps 1..4 to 0..3 with equal odds.
	 */
	private int getRandom() {
		int randomNum = 0;
		if (GameSpecial.isFShowTurntable) {
			randomNum = 7;
		} else {
			switch (MathUtils.random(1, 4)) {
			case 1:
				randomNum = 0;
				break;
			case 2:
				randomNum = 1;
				break;
			case 3:
				randomNum = 2;
				break;
			case 4:
				randomNum = 3;
				break;
			}
		}
		
		return randomNum;
	}

	/**
	 * Does nothing during a spin. Fades the wheel group to 0.1 alpha over 0.3 s, then after the
	 * same 0.3 s removes the wheel group, the mask and this group, clearing their actions and
	 * listeners.
	 */
	private void exitGroup() {
		if (!canRestart)
			return;
		LotteryGroup.addAction(Actions.alpha(0.1f, 0.3f));
		Action action_clear = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {  
                            
			@Override
			public boolean run(float delta, Actor actor) {
				LotteryGroup.remove();
				mengban.remove();
				mengban.clear();
				remove();
				clear();
				return true;
				
			}
		});
		addAction(Actions.sequence(Actions.delay(0.3f), action_clear));
	}

}
