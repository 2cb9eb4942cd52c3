/*
 * Builds a treasure-hunt screen where the player spends diamonds on random rewards. init sets up a
 * background and a menu bar, and initTreasure builds two reward panels and a character group that
 * slide in. A single listener on their container sends releases of "leftbuy" to the one-draw
 * purchase (30 diamonds) and "rightbuy" to the ten-draw purchase (270 diamonds). A purchase
 * deducts diamonds, saves record 0, rolls Gift objects from the MyData.luckData tables, and grants
 * them. It then opens a modal overlay in which a box shakes, opens, fans out the gifts and scales
 * in three buttons. Most animations go through the static GameAction builder as clean, queued
 * steps, then startAction, so those steps must not be interleaved with another sequence.
 */
package com.selrelio.gdxgame.gameLogic.scene2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.exSprite.GNumSprite;
import com.selrelio.gdxgame.core.exSprite.GShapeSprite;
import com.selrelio.gdxgame.core.util.GGroupEx;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GRecord;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.core.util.GTools;
import com.selrelio.gdxgame.core.util.GameAction;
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
import com.selrelio.gdxgame.gameLogic.data.MyPet;
import com.selrelio.gdxgame.gameLogic.scene.group.MyHit;
import com.selrelio.gdxgame.gameLogic.scene.group.MyInterfaceControl;
import com.selrelio.gdxgame.gameLogic.scene.group.MyMenuBar;
import com.selrelio.gdxgame.gameLogic.scene.spine.Player;
import com.selrelio.gdxgame.gameLogic.scene.spine.State;

public class MyTreasure extends GScreen {
	MyImage blackGround;
	MyMenuBar myMenuBar;
	GGroupEx leftGroup;
	GGroupEx rightGroup;
	// 寻宝标人物打招组
	Group playGroup;
	/**
	 * Parent of leftGroup, rightGroup and playGroup; it is put on the map layer and carries the
	 * buy-button listener.
	 */
	Group totalGroup;
	GEffectGroup xunbao1EffectGroup;
	GEffectGroup xunbao2EffectGroup;
	GEffectGroup exGroup;
	/**
	 * Holds only the overlay of the latest draw; each initOneLucky or initTenLucky call replaces
	 * it, together with exGroup and buttonGroup.
	 */
	Group LuckyGroup;
	Group buttonGroup;
	int[] luck30Index = {717, 718, 719, 720, 679}; // 30钻得幸运礼

	@Override
	public void init() {
		blackGround = new MyImage(PAK_ASSETS.imageNameStr[PAK_ASSETS.IMG_1], 0, 0, 0);
		GStage.addToLayer(GLayer.map, blackGround);

		initTreasure();
		// 顶部
		myMenuBar = new MyMenuBar() {
			@Override
			public void exchangeMenu() {
				System.out.println("退出寻宝！");
				GameAction.clean();
				GameAction.moveTo(-848, 0, 0.2f);
				GameAction.startAction(leftGroup, true, 1);
				playGroup.moveBy(400, 0);
				GameAction.clean();
				GameAction.moveTo(848, 0, 0.2f);
				// The exitTreasure call is wrapped in an action and added to the builder used for
				// the right panel, so the screen switch runs through that panel's action rather
				// than immediately.
				Action action = Actions.run(new Runnable() {
					@Override
					public void run() {
						MyInterfaceControl.exitTreasure(MyTreasure.this);
					}
				});
				GameAction.addAction(action);
				GameAction.setAction(new int[] { 0, 1 }, true);
				GameAction.startAction(rightGroup, true, 1);
			}

			@Override
			public void goShop(int id) {
				// Records Treasure as the screen the shop returns to before switching to it.
				MyInterfaceControl.lastFaceToshop = MyConstant.MyInterface.Treasure;
				setScreen(new MyShop(id));
			}
		};

		myMenuBar.initBackAndMission();
		GStage.addToLayer(GLayer.map, myMenuBar);
	}

	@Override
	public void run() {

	}

	@Override
	public void dispose() {
		myMenuBar.free();
		leftGroup.free();
		rightGroup.free();
		totalGroup.remove();
		totalGroup.clear();

		blackGround.remove();
		blackGround.clear();
	}

	/**
	 * Builds the left and right panels, the character group and the touch routing. The panel and
	 * group offsets set here are the ones exchangeMenu reverses.
	 */
	public void initTreasure() {
		xunbao1EffectGroup = new GEffectGroup();
		xunbao2EffectGroup = new GEffectGroup();

		leftGroup = new GGroupEx();
		rightGroup = new GGroupEx();

		playGroup = new GGroupEx();
		// Starts 400 to the right of its resting x of 720 (set by the moveToAction below), so the
		// character slides in from the right.
		playGroup.setPosition(1120, 293);

		MyImage leftBlackGround = new MyImage(PAK_ASSETS.IMG_TREASUREHUNT0, 90, 21, 0);
		// Centres the panel particle on the background image, at x + width / 2 and y + height / 2.
		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_XUNBAO1).create(
				leftBlackGround.getX() + leftBlackGround.getWidth() / 2,
				leftBlackGround.getY() + leftBlackGround.getHeight() / 2,
				xunbao1EffectGroup);

		MyImage leftThings1 = new MyImage(PAK_ASSETS.IMG_TREASUREHUNT20, 179, 216, 4);
		MyImage leftThings2 = new MyImage(PAK_ASSETS.IMG_TREASUREHUNT11, 186, 132, 4);
		MyImage leftThings3 = new MyImage(PAK_ASSETS.IMG_TREASUREHUNT19, 262, 98, 4);
		MyImage leftThings4 = new MyImage(PAK_ASSETS.IMG_TREASUREHUNT16, 335, 141, 4);
		MyImage leftThings5 = new MyImage(PAK_ASSETS.IMG_TREASUREHUNT21, 342, 224, 4);

		MyImgButton leftBuy = new MyImgButton(PAK_ASSETS.IMG_TREASUREHUNT12, 197, 411, "leftbuy", 0);

		leftGroup.addActor(leftBlackGround);
		leftGroup.addActor(xunbao1EffectGroup);
		leftGroup.addActor(leftThings1);
		leftGroup.addActor(leftThings2);
		leftGroup.addActor(leftThings3);
		leftGroup.addActor(leftThings4);
		leftGroup.addActor(leftThings5);
		leftGroup.addActor(leftBuy);
		// Starts fully off to the left and slides to x -80 over 0.3s, so the background at 90
		// inside the group ends up at screen x 10.
		leftGroup.setPosition(-848, 0);
		moveToAction(-80, 0, leftGroup, true, 1);

		// Each item bobs 5 units one way and back with sine easing, then pauses; a count of -1
		// repeats forever. Start delays and alternating first directions keep the five items out
		// of step.
		Action blyAction1 = Actions.repeat(
				-1,
				Actions.sequence(
						Actions.moveBy(0, 5, 0.7f, Interpolation.sine),
						Actions.moveBy(0, -5, 0.7f, Interpolation.sine),
						Actions.delay(0.1f)));
		leftThings1.addAction(Actions.sequence(Actions.delay(0.4f), blyAction1));
		Action blyAction2 = Actions.repeat(
				-1,
				Actions.sequence(
						Actions.moveBy(0, -5, 0.7f, Interpolation.sine),
						Actions.moveBy(0, 5, 0.7f, Interpolation.sine),
						Actions.delay(0.1f)));
		leftThings2.addAction(Actions.sequence(Actions.delay(0.1f), blyAction2));
		Action blyAction3 = Actions.repeat(
				-1,
				Actions.sequence(
						Actions.moveBy(0, 5, 0.7f, Interpolation.sine),
						Actions.moveBy(0, -5, 0.7f, Interpolation.sine),
						Actions.delay(0.1f)));
		leftThings3.addAction(blyAction3);
		Action blyAction4 = Actions.repeat(
				-1,
				Actions.sequence(
						Actions.moveBy(0, -5, 0.7f, Interpolation.sine),
						Actions.moveBy(0, 5, 0.7f, Interpolation.sine),
						Actions.delay(0.1f)));
		leftThings4.addAction(Actions.sequence(Actions.delay(0.5f), blyAction4));
		Action blyAction5 = Actions.repeat(
				-1,
				Actions.sequence(
						Actions.moveBy(0, 5, 0.7f, Interpolation.sine),
						Actions.moveBy(0, -5, 0.7f, Interpolation.sine),
						Actions.delay(0.35f)));
		leftThings5.addAction(Actions.sequence(Actions.delay(0.2f), blyAction5));

		MyImage rightBlackGround = new MyImage(PAK_ASSETS.IMG_TREASUREHUNT14, 405, 21, 0);
		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_XUNBAO10).create(
				rightBlackGround.getX() + rightBlackGround.getWidth() / 2,
				rightBlackGround.getY() + rightBlackGround.getHeight() / 2,
				xunbao2EffectGroup);

		MyImage rightThings1 = new MyImage(PAK_ASSETS.IMG_TREASUREHUNT16, 450, 72, 0);
		MyImage rightThings2 = new MyImage(PAK_ASSETS.IMG_TREASUREHUNT15, 662, 123, 4);
		MyImage rightThings3 = new MyImage(PAK_ASSETS.IMG_TREASUREHUNT17, 646, 146, 0);
		MyImage rightThings4 = new MyImage(PAK_ASSETS.IMG_TREASUREHUNT18, 490, 202, 4);
		MyImage rightThings5 = new MyImage(PAK_ASSETS.IMG_TREASUREHUNT19, 581, 93, 4);

		MyImgButton rightBuy = new MyImgButton(PAK_ASSETS.IMG_TREASUREHUNT13, 520, 411, "rightbuy", 0);

		rightGroup.addActor(rightBlackGround);
		rightGroup.addActor(xunbao2EffectGroup);
		rightGroup.addActor(rightThings1);
		rightGroup.addActor(rightThings2);
		rightGroup.addActor(rightThings3);
		rightGroup.addActor(rightThings4);
		rightGroup.addActor(rightThings5);
		rightGroup.addActor(rightBuy);
		// The mirror of the left panel: it starts at 848 and slides to -100, putting the
		// background at 405 inside the group at screen x 305.
		rightGroup.setPosition(848, 0);
		moveToAction(-100, 0, rightGroup, true, 1);

		// The right items use their own periods (0.4s to 1s per half-swing) so that they do not
		// bob in step with the left items.
		Action blyAction6 = Actions.repeat(
				-1,
				Actions.sequence(
						Actions.moveBy(0, 5, 0.9f, Interpolation.sine),
						Actions.moveBy(0, -5, 0.9f, Interpolation.sine),
						Actions.delay(0.2f)));
		rightThings1.addAction(Actions.sequence(Actions.delay(0.2f), blyAction6));
		Action blyAction7 = Actions.repeat(
				-1,
				Actions.sequence(
						Actions.moveBy(0, -5, 0.4f, Interpolation.sine),
						Actions.moveBy(0, 5, 0.4f, Interpolation.sine),
						Actions.delay(0.1f)));
		rightThings2.addAction(Actions.sequence(Actions.delay(0.4f), blyAction7));
		Action blyAction8 = Actions.repeat(
				-1,
				Actions.sequence(
						Actions.moveBy(0, 5, 0.9f, Interpolation.sine),
						Actions.moveBy(0, -5, 0.9f, Interpolation.sine),
						Actions.delay(0.3f)));
		rightThings3.addAction(blyAction8);
		Action blyAction9 = Actions.repeat(
				-1,
				Actions.sequence(
						Actions.moveBy(0, -5, 1, Interpolation.sine),
						Actions.moveBy(0, 5, 1, Interpolation.sine),
						Actions.delay(0.1f)));
		rightThings4.addAction(Actions.sequence(Actions.delay(0.6f), blyAction9));
		Action blyAction10 = Actions.repeat(
				-1,
				Actions.sequence(
						Actions.moveBy(0, 5, 0.6f, Interpolation.sine),
						Actions.moveBy(0, -5, 0.6f, Interpolation.sine),
						Actions.delay(0.35f)));
		rightThings5.addAction(Actions.sequence(Actions.delay(0.5f), blyAction10));

		totalGroup = new Group();
		totalGroup.addActor(leftGroup);
		totalGroup.addActor(rightGroup);

		Player role = Player.createPlayer(PAK_ASSETS.SPINE_NAME[PAK_ASSETS.SPINE_WINLOSE], true,
				State.xunbao, true);
		role.setScale(0.6f);
		role.setPosition(720, 293);
		// Placed relative to playGroup, so it moves with the character when the group slides.
		MyImage shuoming = new MyImage(PAK_ASSETS.IMG_TREASUREHUNT22, -24, -190, 0);
		GEffectGroup duihuaEffectGroup = new GEffectGroup();
		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_MEIRI_DUIHUAKUANG).create(
				shuoming.getX() + shuoming.getWidth() / 2 - 10,
				shuoming.getY() + shuoming.getHeight() / 2 + 90,
				duihuaEffectGroup);

		playGroup.addActor(role);

		playGroup.addActor(shuoming);
		playGroup.addActor(duihuaEffectGroup);
		moveToAction(720, 293, playGroup, true, 1);

		totalGroup.addActor(playGroup);

		GStage.addToLayer(GLayer.map, totalGroup);
		// touchDown returns true only when the hit actor is a MyImgButton. In scene2d that is what
		// makes this listener receive the matching touchUp, so taps elsewhere on the panels never
		// reach the purchase code.
		totalGroup.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				Actor actor = event.getTarget();
				boolean result = false;
				if (actor instanceof MyImgButton) {
					GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
					result = true;
				}
				return result;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Only the first pointer triggers a purchase; the names compared below are the
				// ones given to the buttons when they were created.
				if (event.getPointer() == 0) {
					Actor actor = event.getTarget();
					if (actor.getName().equals("leftbuy")) {
						getOneLuckyGift();
					}
					if (actor.getName().equals("rightbuy")) {
						getTenLuckyGift();
					}
					super.touchUp(event, x, y, pointer, button);
				}
			}
		});
	}

	/**
	 * Spends 30 diamonds on one draw. With 45 diamonds the balance becomes 15, the record is
	 * saved, the menu bar is refreshed, the gift is granted and its overlay is opened. With 29,
	 * only the hint is shown and nothing changes.
	 */
	public void getOneLuckyGift() { // 30钻石买一个幸运礼
		if (MyData.gameData.getDiamond() >= 30) {
			System.out.println("购买30钻石");
			MyData.gameData.setDiamond(MyData.gameData.getDiamond() - 30);
			GRecord.writeRecord(0, MyData.gameData);
			MyMenuBar.diamond.setNum(MyData.gameData.getDiamond());

			// Rerolls pets the player already owns, so a pet result is always new to the
			// collection.
			Gift gift = getNormalGift(); // 普通奖励
			/*
			 * 1.宠物-宠物写入 2.道具-道具写入
			 * 3.钱//写入，sw_mainscreenmenu,water权利,diamond钻石,Gold金币
			 */
			addAward(gift);
			initOneLucky(gift);
		} else {
			MyHit.hint("钻石不足！~", Color.WHITE, 25);
		}
	}

	/**
	 * Same flow as the single draw, costing 270 for ten gifts; for example 300 diamonds become 30.
	 * Every gift is granted before the overlay opens.
	 */
	public void getTenLuckyGift() { // 270钻石买十个幸运礼
		if (MyData.gameData.getDiamond() >= 270) {
			System.out.println("购买270钻石");
			MyData.gameData.setDiamond(MyData.gameData.getDiamond() - 270);
			GRecord.writeRecord(0, MyData.gameData);
			MyMenuBar.diamond.setNum(MyData.gameData.getDiamond());

			Gift[] gift = getTenGifts(); // 十个幸运礼
			for (int i = 0; i < gift.length; i++) {
				/*
				 * 1.宠物-宠物写入 2.道具-道具写入 3.钱//写入，sw_mainscreenmenu,water权利,diamond钻石,Gold金币
				 */
				addAward(gift[i]);
			}
			initTenLucky(gift);
		} else {
			MyHit.hint("钻石不足！~", Color.WHITE, 25);
		}
	}

	/**
	 * Builds the overlay for one gift. The gift card itself is created only when the box opens,
	 * and the buttons stay hidden until actionButton scales them in.
	 */
	public void initOneLucky(final Gift gift) {
		LuckyGroup = new Group();
		exGroup = new GEffectGroup();
		buttonGroup = new Group();

		// An 848x960 rectangle scaled by 10 covers well beyond the screen; being touchable, it
		// takes touches meant for the panels underneath while the overlay is up.
		GShapeSprite mengban = new GShapeSprite();
		mengban.createRectangle(true, 0, 0, 848, 960);
		mengban.setColor(MyGamePlayData.mengBanColor);
		mengban.setTouchable(Touchable.enabled);
		mengban.setScale(10);
		LuckyGroup.addActor(mengban);

		final MyImage box = new MyImage(PAK_ASSETS.IMG_TREASUREHUNT6, 424, 340, 4);
		LuckyGroup.addActor(box);
		// The pivot sits 10 units off the box centre. Rotating to 5 and then -5 degrees, 0.05s
		// each, repeated 5 times, gives a shake of about 0.5s.
		box.setOrigin(box.getWidth() / 2, box.getHeight() / 2 + 10);
		GameAction.clean();
		GameAction.rotateTo(5, 0.05f);
		GameAction.rotateTo(-5, 0.05f);
		GameAction.startAction(box, true, 5);
		// Counts calls, not seconds. time++ > 30 is first true on the 32nd call, about half a
		// second at 60 frames per second. The box then switches to its open image, bursts
		// particles, shows the gift with index -1 and queues the buttons. Returning true ends the
		// action.
		box.addAction(GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			int time = 0;

			@Override
			public boolean run(float delta, Actor actor) {
				boolean result = false;
				if (time++ > 30) {
					box.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_TREASUREHUNT3));
					MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_BOXOPEN).create(434, 340, exGroup);
					MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_BOXOPEN2).create(434, 335, exGroup);
					gift.init(-1);

					actionButton(0.7f);
					result = true;
				}
				return result;
			}
		}));

		// Cancel closes the overlay and the gift card. The two again buttons do the same and then
		// buy again, and that purchase runs its own diamond check.
		MyImgButton quxiao = new MyImgButton(PAK_ASSETS.IMG_BUTTON4, 200, 440, "quxiao", 4);
		quxiao.setCanDrawOutside(true);
		quxiao.addListener(new MyInputListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				LuckyGroup.clear();
				gift.clear();
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}
		});
		buttonGroup.addActor(quxiao);

		MyImgButton again1 = new MyImgButton(PAK_ASSETS.IMG_BUTTON3, 429, 440, "again1", 4);
		again1.setCanDrawOutside(true);
		again1.addListener(new MyInputListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				LuckyGroup.clear();
				gift.clear();
				getOneLuckyGift();
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}
		});
		buttonGroup.addActor(again1);

		MyImgButton again10 = new MyImgButton(PAK_ASSETS.IMG_BUTTON5, 658, 440, "again10", 4);
		again10.setCanDrawOutside(true);
		again10.addListener(new MyInputListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				LuckyGroup.clear();
				gift.clear();
				getTenLuckyGift();
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}
		});
		buttonGroup.addActor(again10);
		// The origin matches the middle button's position (429, 440), so scaling from 0 makes the
		// row grow out from the centre.
		buttonGroup.setOrigin(429, 440);
		buttonGroup.setScale(0);

		LuckyGroup.addActor(buttonGroup);
		LuckyGroup.addActor(exGroup);
		GStage.addToLayer(GLayer.top, LuckyGroup);
	}

	/**
	 * Waits time seconds, then scales buttonGroup from its hidden scale 0 to full size over 0.3s
	 * with exp10Out easing.
	 */
	public void actionButton(float time) {
		GameAction.clean();
		GameAction.delay(time);
		GameAction.scaleTo(1, 1, 0.3f, Interpolation.exp10Out);
		GameAction.startAction(buttonGroup, true, 1);
	}

	/**
	 * Ten-gift version of initOneLucky. It uses a different box image, calls init with indexes 0
	 * to 9 so each gift gets a grid cell and a delay, and waits 1s before showing the buttons.
	 */
	public void initTenLucky(final Gift[] gift) {
		LuckyGroup = new Group();
		exGroup = new GEffectGroup();
		buttonGroup = new Group();

		GShapeSprite mengban = new GShapeSprite();
		mengban.createRectangle(true, 0, 0, 848, 960);
		mengban.setColor(MyGamePlayData.mengBanColor);
		mengban.setTouchable(Touchable.enabled);
		mengban.setScale(10);
		LuckyGroup.addActor(mengban);

		final MyImage box = new MyImage(PAK_ASSETS.IMG_TREASUREHUNT7, 424, 340, 4);
		LuckyGroup.addActor(box);
		box.setOrigin(box.getWidth() / 2, box.getHeight() / 2 + 10);
		GameAction.clean();
		GameAction.rotateTo(5, 0.05f);
		GameAction.rotateTo(-5, 0.05f);
		GameAction.startAction(box, true, 5);
		box.addAction(GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			int time = 0;

			@Override
			public boolean run(float delta, Actor actor) {
				boolean result = false;
				if (time++ > 30) {
					box.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_TREASUREHUNT10));
					MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_BOXOPEN).create(434, 340, exGroup);
					MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_BOXOPEN2).create(434, 335, exGroup);
					// Each gift's index sets both its grid cell and its entrance delay in
					// Gift.init.
					for (int i = 0; i < gift.length; i++)
						gift[i].init(i);

					actionButton(1);
					result = true;
				}
				return result;
			}
		}));

		MyImgButton quxiao = new MyImgButton(PAK_ASSETS.IMG_BUTTON4, 200, 440, "quxiao", 4);
		quxiao.setCanDrawOutside(true);
		quxiao.addListener(new MyInputListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Each gift group was added to the top layer on its own, so each one must be
				// cleared along with the overlay.
				LuckyGroup.clear();
				for (int i = 0; i < gift.length; i++) {
					gift[i].clear();
				}
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}
		});
		buttonGroup.addActor(quxiao);

		MyImgButton again1 = new MyImgButton(PAK_ASSETS.IMG_BUTTON3, 429, 440, "again1", 4);
		again1.setCanDrawOutside(true);
		again1.addListener(new MyInputListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				LuckyGroup.clear();
				for (int i = 0; i < gift.length; i++) {
					gift[i].clear();
				}
				getOneLuckyGift();
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}
		});
		buttonGroup.addActor(again1);

		MyImgButton again10 = new MyImgButton(PAK_ASSETS.IMG_BUTTON5, 658, 440, "again10", 4);
		again10.setCanDrawOutside(true);
		again10.addListener(new MyInputListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				LuckyGroup.clear();
				for (int i = 0; i < gift.length; i++) {
					gift[i].clear();
				}
				getTenLuckyGift();
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}
		});
		buttonGroup.addActor(again10);
		buttonGroup.setOrigin(429, 440);
		buttonGroup.setScale(0);

		LuckyGroup.addActor(buttonGroup);
		LuckyGroup.addActor(exGroup);
		GStage.addToLayer(GLayer.top, LuckyGroup);
	}

	/**
	 * One rolled reward. When isPet is set, numOrID is a pet id and name is that pet's name.
	 * Otherwise numOrID is an item count and name is the image name from getName.
	 */
	class Gift {
		Group group;
		GEffectGroup zisediEffectGroup;
		boolean isPet;
		boolean isSpish; // 是否稀有
		int numOrID;
		String name;

		final int point[][] = {};

		/**
		 * Searches the parallel petImage and petPak arrays for the name. It returns 0 when nothing
		 * matches, and the last match wins if a name appears more than once.
		 */
		public int getPetImage(String nameImage) {
			int petImageId = 0;
			for (int i = 0; i < MyPetChoice.petImage.length; i++) {
				if (nameImage.equals(MyPetChoice.petImage[i])) {
					petImageId = MyPetChoice.petPak[i];
				}
			}

			return petImageId;
		}

		/**
		 * Builds the gift card at 424,320: a rare background with an extra particle when isSpish
		 * is set, the icon, and a count label. Pets always read "x1"; items show their count, so a
		 * numOrID of 500 reads "x500".
		 */
		public void init(final int i) {
			group = new Group();
			MyImage di;
			if (isSpish) {
				di = new MyImage(PAK_ASSETS.IMG_TREASUREHUNT9, 424, 320, 4);
			} else {
				di = new MyImage(PAK_ASSETS.IMG_TREASUREHUNT8, 424, 320, 4);
			}
			group.addActor(di);

			if (isSpish) {
				zisediEffectGroup = new GEffectGroup();
				MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_XUNBAO2).create(di.getX(), di.getY(),
						zisediEffectGroup);
				group.addActor(zisediEffectGroup);
			}

			MyImage icon;
			GNumSprite giftMyNumber;
			if (isPet) {

				System.out.println("寻宝宠物：："
						+ MyPet.petData.get(numOrID).getName() + ".png");
				icon = new MyImage(getPetImage(MyPet.petData.get(numOrID)
						.getName()), di.getX(), di.getY() - 4, 4);
				icon.setOrigin(icon.getWidth() / 2, icon.getHeight() / 2);
				icon.setScale(0.7f);
				giftMyNumber = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER1),
						"x1", "x", -3, 4);
				giftMyNumber.setPosition(di.getX(), di.getY() + 35);
			} else {
				icon = new MyImage(MyAssetsTools.getRegion(name), di.getX(),
						di.getY() - 8, 4);
				giftMyNumber = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER1), "x"
						+ numOrID, "x", -3, 4);
				giftMyNumber.setPosition(di.getX(), di.getY() + 35);
			}
			group.addActor(icon);
			group.addActor(giftMyNumber);

			// The group itself stays at 0,0 with its children at 424,320, so the move targets
			// below act as offsets from that spot. Scale 0 hides the card until its move starts.
			group.setOrigin(di.getX(), di.getY());
			group.setScale(0);
			// 按序号依次延时后飞到自己的格子（i < 0 为单个礼品）
			group.addAction(GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
				int time = 0;

				@Override
				public boolean run(float delta, Actor actor) {
					boolean result = false;
					// The threshold is 3.6 * i calls. Index 0 starts on the second call, index 3
					// on the twelfth (time must exceed 10.8), and -1 starts on the first call,
					// since 0 > -3.6.
					if (time++ > 0.06 * i * 60) {
						GameAction.clean();
						if (i >= 0) {
							// Five columns 132 apart and rows 120 apart. Index 7 gives column 2,
							// row 1, an offset of (0, -115); index 0 gives (-264, -235).
							GameAction.moveTo(group.getX() - 264 + i % 5 * 132,
									group.getY() - 235 + i / 5 * 120, 0.3f);
						} else {
							GameAction.moveTo(group.getX(),
									group.getY() - 170, 0.3f);
						}
						GameAction.scaleTo(1, 1, 0.3f);
						GameAction.startAction(group, false, 1);
						result = true;
					}
					return result;
				}
			}));
			// Added straight to the top layer, not to LuckyGroup, which is why the overlay buttons
			// call clear on each gift.
			GStage.addToLayer(GLayer.top, group);
		}

		/**
		 * Removes the card's children and actions; the emptied group is still attached to the
		 * layer.
		 */
		public void clear() {
			group.clear();
		}
	}

	/**
	 * Replaces whatever the shared builder held with a single 0.3s moveTo, then starts it on the
	 * actor.
	 */
	public void moveToAction(float movex, float movey, Actor actor,
			boolean isSequence, int repeatNum) {
		GameAction.clean();
		GameAction.moveTo(movex, movey, 0.3f);
		GameAction.startAction(actor, isSequence, repeatNum);
	}

	/**
	 * Rerolls until the result is an item or a pet not yet in getPetHave; items are accepted on
	 * the first roll.
	 */
	private Gift getNormalGift() {
		Gift gift;
		do {
			gift = getLuckNormal();
		} while (gift.isPet && MyData.gameData.getPetHave().indexOf(gift.numOrID) != -1);
		return gift;
	}

	private Gift getRareGift() {
		Gift gift;
		do {
			gift = getSpishGift();
		} while (gift.isPet && MyData.gameData.getPetHave().indexOf(gift.numOrID) != -1);
		return gift;
	}

	/**
	 * Only the slot matching the random index gets a rare-pet roll, and only while some rare pet
	 * is still unowned. Every other slot gets a normal roll.
	 */
	private Gift[] getTenGifts() {
		Gift[] gift = new Gift[10];
		int index = GTools.getRandom(0, 9);
		for (int i = 0; i < gift.length; i++) {
			if (i == index) {
				if (jugeSpishPetAllget()) { // 如果玩家稀有宠物全部拥有，就得到一个普通宠物和普通道具
					gift[i] = getNormalGift();
				} else {
					gift[i] = getRareGift();
				}
			} else {
				gift[i] = getNormalGift();
			}
		}
		return gift;
	}

	/**
	 * A roll from getRandom(0, 1100) picks the branch: up to 1000 gives an item, above it gives a
	 * pet. For items, table entries 1 to 6 are checked against their percent range. A matching
	 * entry then rolls again from 0 to 1000 against its luck ranges to set the count, and its
	 * index becomes the name through getName. If several ranges match, the later one overwrites
	 * the gift.
	 */
	private Gift getLuckNormal() { // 普通单个幸运礼品
		Gift gift = null;
		int type = GTools.getRandom(0, 1100);
		MyData.LuckType luckType;
		int numType;
		int idType;
		if (type <= 1000) { // 道具
			for (int i = 1; i < 7; i++) {
				luckType = MyData.luckData.get(i);
				if (type >= luckType.percentMin && type <= luckType.percentMax) { // 得到属性
					numType = GTools.getRandom(0, 1000);
					for (int j = 0; j < luckType.luck.length; j++) {
						if (numType >= luckType.luck[j].chanceMin
								&& numType <= luckType.luck[j].chanceMax) { // 得到奖励概率

							gift = new Gift();
							gift.numOrID = luckType.luck[j].num;
							gift.name = getName(i);
							gift.isPet = false;
						}
					}
				}
			}
		} else { // 宠物
			// Normal pets roll 0 to 2585 against table entry 7. getSpishGift rolls 2586 to 2717 on
			// the same entry, so normal and rare pets come from separate slices of one table.
			luckType = MyData.luckData.get(7);
			idType = GTools.getRandom(0, 2585);
			for (int j = 0; j < luckType.luck.length; j++) {
				if (idType >= luckType.luck[j].chanceMin
						&& idType <= luckType.luck[j].chanceMax) {

					gift = new Gift();
					gift.isPet = true;
					gift.numOrID = luckType.luck[j].luckPetId;
					gift.name = MyPet.petData.get(luckType.luck[j].luckPetId)
							.getName();
				}
			}
		}
		return gift;
	}

	/**
	 * Same lookup as the pet branch of getLuckNormal, but over the upper roll range, and it marks
	 * the gift as rare so init draws the rare card.
	 */
	private Gift getSpishGift() { // 稀有宠物
		Gift gift = null;
		MyData.LuckType luckType = MyData.luckData.get(7);
		int idType = GTools.getRandom(2586, 2717);
		for (int j = 0; j < luckType.luck.length; j++) {
			if (idType >= luckType.luck[j].chanceMin
					&& idType <= luckType.luck[j].chanceMax) {

				gift = new Gift();
				gift.isPet = true;
				gift.isSpish = true;
				gift.numOrID = luckType.luck[j].luckPetId;
				gift.name = MyPet.petData.get(luckType.luck[j].luckPetId)
						.getName();
			}
		}
		return gift;
	}

	/**
	 * Adds numOrID to the counter that matches the image name; for example public7.png with 200
	 * calls addGold(200). Power, gold and diamonds also refresh their menu bar numbers.
	 */
	private void addNormalAward(Gift gift) {
		if (gift.name.equals("public37.png")) { // 接力棒
			MyData.gameData
					.setItem_relay(MyData.gameData.getItem_relay()
							+ gift.numOrID);
		}
		if (gift.name.equals("public6.png")) { // 低空飞行
			MyData.gameData.setItem_openfly(MyData.gameData.getItem_openfly()
					+ gift.numOrID);
		}
		if (gift.name.equals("public8.png")) { // 死亡陷阱
			MyData.gameData.setItem_deathFly(MyData.gameData.getItem_deathFly()
					+ gift.numOrID);
		}
		if (gift.name.equals("public10.png")) { // 权利
			MyData.gameData.setPower(MyData.gameData.getPower() + gift.numOrID);
			MyMenuBar.power.setNum(MyData.gameData.getPower());
		}
		if (gift.name.equals("public7.png")) { // 金币
			MyData.gameData.addGold(gift.numOrID);
			MyMenuBar.gold.setNum(MyData.gameData.getGold());
		}
		if (gift.name.equals("public4.png")) { // 钻石
			MyData.gameData.setDiamond(MyData.gameData.getDiamond()
					+ gift.numOrID);
			MyMenuBar.diamond.setNum(MyData.gameData.getDiamond());
		}
	}

	/**
	 * Pets go into the owned list by id; everything else is counted by name in addNormalAward.
	 */
	private void addAward(Gift gift) {
		if (gift.isPet) {
			MyData.gameData.addPet(gift.numOrID);
		} else {
			addNormalAward(gift);
		}
	}

	/**
	 * Maps the item table index 1 to 6 to the image names that addNormalAward checks. Any other id
	 * gives null.
	 */
	private String getName(int id) {
		String s = null;
		switch (id) {
		case 1:
			s = "public37.png";
			break;
		case 2:
			s = "public6.png";
			break;
		case 3:
			s = "public8.png";
			break;
		case 4:
			s = "public10.png";
			break;
		case 5:
			s = "public7.png";
			break;
		case 6:
			s = "public4.png";
			break;
		}
		return s;
	}

	/**
	 * Returns false at the first pet with more than 4 stars that is not in getPetHave. When no
	 * such pet is left, including when the pet list is empty, it shows the hint and returns true.
	 */
	private boolean jugeSpishPetAllget() {
		boolean result = false;
		for (int i = 0; i < MyPet.petData.size(); i++) {
			if (MyPet.petData.get(i).getStar() > 4) {
				if (MyData.gameData.getPetHave().indexOf(
						MyPet.getPet(i).getId()) == -1) {
					return result;
				}
			}
		}
		result = true;
		MyHit.hint("稀有宠物抽光了!~~", Color.WHITE, 75);
		return result;
	}
}
