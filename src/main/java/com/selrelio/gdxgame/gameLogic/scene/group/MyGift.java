/*
 * Builds modal gift-pack popups on the top stage layer, along with a diamond purchase prompt and a
 * one-off offer notice. initAllGift is the main entry. It puts a touch-swallowing full-screen mask
 * and a fresh Group into shared static fields, fills the group directly or through addGiftUI, and
 * adds a price label through newShowPrice and a particle effect. It then attaches one
 * InputListener that routes touches by actor name, "buy" or "close". Buy either sends a pay index
 * through GMessage or grants items and saves the record; close shrinks the group and then calls
 * cleanGroup. The mask, group and widgets are static, so each new popup replaces the references
 * and cleanGroup removes only the latest one.
 */
package com.selrelio.gdxgame.gameLogic.scene.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.exSprite.GNumSprite;
import com.selrelio.gdxgame.core.exSprite.GShapeSprite;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GMessage;
import com.selrelio.gdxgame.core.util.GRecord;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.core.util.GTools;
import com.selrelio.gdxgame.core.util.MyTools;
import com.selrelio.gdxgame.gameLogic.GEffectGroup;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.MyImgButton;
import com.selrelio.gdxgame.gameLogic.assets.MyAssets;
import com.selrelio.gdxgame.gameLogic.assets.MyAssetsTools;
import com.selrelio.gdxgame.gameLogic.assets.MyParticleTools;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.MySwitch;
import com.selrelio.gdxgame.gameLogic.playScene.MyRank;
import com.selrelio.gdxgame.gameLogic.playScene.MyRankCg;
import com.selrelio.gdxgame.gameLogic.scene.spine.Player;
import com.selrelio.gdxgame.gameLogic.scene2.MyCharacterChoice;
import com.selrelio.gdxgame.gameLogic.scene2.MyStoryModelReady;

/**
 * Abstract, with only static members; implementing PAK_ASSETS brings the IMG_, SOUND_ and
 * UIPARTICLE_ constants into scope unqualified.
 */
public abstract class MyGift implements PAK_ASSETS {
	/**
	 * 礼包界面
	 */
	public static Group allGroup;
	/**
	 * A 848x480 rectangle set touchable so touches below the popup are swallowed; it is removed
	 * together with allGroup.
	 */
	public static GShapeSprite mengban;
	private static MyImage allBase;
	private static MyImgButton allBuy;
	private static MyImgButton allClose;
	private static MyImgButton allYes;
	private static GNumSprite describeNum;
	private static MyImage describe1;
	private static MyImage describe2;
	/**
	 * Price artwork created by addGiftUI; newShowPrice hides it when a text price label takes its
	 * place.
	 */
	private static MyImage priceImage;

	public static Player rolePlay;

	/**
	 * Index 0 to 4 picked when the xylb popup opens. It is read again on buy as the getRoleFrag
	 * index and the fragment name, so the reward matches the image that was shown.
	 */
	private static int randomFlag;// 随机发奖类型
	private static boolean isfslbGift;
	private static GEffectGroup gEffectGroup;
	public static Boolean on;
	/**
	 * Thin wrapper over initAllGift. The viptq claim path calls it with false to rebuild the popup
	 * at full scale, without the pop-in.
	 */
	public static void getGift(gift g, boolean isAction) {
		initAllGift(g, isAction);
	}

	/**
	 * Returns false. Every caller tests it before chaining another offer (addBuyChaoZhiNotice, a
	 * czlb popup or the three-gift popup), so those chained offers are not opened.
	 */
	public static boolean autoAddGift() {
		return false;
	}

	/**
	 * Logs the switch values and returns false, so callers that reach it take the
	 * initAllGift(gift.czlb, true) branch instead of addThreeGift.
	 */
	public static boolean isThreeGift() {
		System.out.println("MySwitch.isYd::" + MySwitch.isYd + "MyGift.caseJiOrMM != 2::" + caseJiOrMM);
		return false;
	}

	/**
	 * Maps MySwitch.getGiftType(): 0 gives 15, 2 gives 17, anything else gives 16. These match the
	 * GMessage.send indices of the hllb, zzlb and cwlb buy cases, and the value is passed to
	 * addBuyChaoZhiNotice as a pay index.
	 */
	public static byte getGiftID() {
		return MySwitch.getGiftType() == 0 ? (byte) 15 : MySwitch.getGiftType() == 2 ? (byte) 17 : (byte) 16;
	}

	/**
	 * Returns hhlb when MySwitch.isYd is false; otherwise uses the same type mapping as getGiftID
	 * (0 gives hllb, 2 gives zzlb, else cwlb).
	 */
	public static gift getGift() {
		System.out.println(MySwitch.isYd + "=MySwitch.isYd");
		return !MySwitch.isYd ? gift.hhlb : (MySwitch.getGiftType() == 0 ? gift.hllb : MySwitch.getGiftType() == 2 ? gift.zzlb : gift.cwlb);
	}

	/**
	 * The int form of getGift. The non-isYd result, 8, is the index the hhlb buy case sends, so
	 * the id and the gift stay paired.
	 */
	public static int getGiftId() {
		System.out.println(MySwitch.isYd + "=MySwitch.isYd");
		return !MySwitch.isYd ? 8 : (MySwitch.getGiftType() == 0 ? 15 : MySwitch.getGiftType() == 2 ? 17 : 16);
	}

	/**
	 * Opens, with the scale animation, whichever pack getGift selects.
	 */
	public static void addThreeGift() {
		initAllGift(getGift(), true);
	}

	/**
	 * Returns false. As a result lackOf opens a gift popup for isCaseA 1 to 5 instead of only
	 * hinting.
	 */
	public static boolean pass50() {
		return false;
	}

	/**
	 * Builds the shared frame for pack types that use the common layout. It picks background,
	 * price and optional description image ids per type, then creates the close and buy buttons,
	 * whose images and positions follow MyGamePlayData layout switches. allGroup must already
	 * exist, because everything is added into it. A type absent from the switch keeps the
	 * defaults, which equal the hllb images.
	 */
	public static void addGiftUI(gift g) {
		int bgId = 322;
		int priceId = 324;
		int addX = 0;
		// -1 means no description image. describe1 is then set to null, and initAllGift checks for
		// null before adding it.
		int describeId = -1;
		int addDescribeY = 0;
		int chaY = 95;
		int gouY = 95;
		int movePriceX = 0;
		switch (g) {
		case viptq:
			bgId = 274;
			priceId = 288;
			describeId = 304;
			addX = 20;
			break;
		case csdlb:
			bgId = 279;
			priceId = 287;
			break;
		case czlb:
			bgId = 300;
			priceId = 285;
			// czlb, hhlb and tylb get a description image only when isCaseA() is false. czlb also
			// lowers it by 10 pixels through addDescribeY.
			if (!MyGamePlayData.isCaseA()) {
				describeId = 291;
			}
			addDescribeY = 10;
			break;
		case hhlb:
			bgId = 330;
			priceId = 286;
			if (!MyGamePlayData.isCaseA()) {
				describeId = 290;
			}
			break;
		case tylb:
			bgId = 272;
			if (MySwitch.isxinshoulibaoprice) {
				priceId = 269;
			} else {
				priceId = 268;
			}
			if (!MyGamePlayData.isCaseA()) {
				describeId = 290;
			}
			break;
		case yylb:
			bgId = 306;
			priceId = 310;
			break;
		case firstrevive:
			bgId = 313;
			priceId = 270;
			break;
		case hllb:
			bgId = 322;
			priceId = 324;
			movePriceX = 50;
			break;
		case cwlb:
			bgId = 321;
			priceId = 325;
			movePriceX = 24;
			break;
		case zzlb:
			bgId = 323;
			priceId = 326;
			movePriceX = 24;
			break;
		}
		int buttonX_Left = 204;
		int buttonX_Right = 644;
		int buttonY = 400;
		allBase = new MyImage(bgId, 424 + addX, 190, 4);
		// A cancel-style button sits in the right-hand slot (644, 400) when isShowCancleButton is
		// set. Otherwise a small X goes top-left at (133, chaY) or top-right at (676, gouY).
		if (MyGamePlayData.isShowCancleButton()) {//取消
			allClose = new MyImgButton(IMG_GIFT24, buttonX_Right, buttonY, "close", 4);
		} else {
			if (MyGamePlayData.isLeftTopX()) {
				allClose = new MyImgButton(IMG_GIFT25, 133, chaY, "close", 0);
			} else {
				allClose = new MyImgButton(IMG_GIFT25, 676, gouY, "close", 0);
			}
		}
		if (MyGamePlayData.isShowBuyButton()) {
			allBuy = new MyImgButton(IMG_GIFT23, buttonX_Left, buttonY, "buy", 4);
		} else {
			allBuy = new MyImgButton(IMG_GIFT17, buttonX_Left, buttonY, "buy", 4);
		}
		// Moves buy from the left slot at x 204 into the right slot at x 644.
		if (MyGamePlayData.isButtonRightBottom()) {
			allBuy.setPosition(buttonX_Right, buttonY);
		}
		if (describeId != -1) {
			describe1 = new MyImage(describeId, 388, 293 + addDescribeY, 0);
		} else {
			describe1 = null;
		}
		priceImage = new MyImage(priceId, 90 + movePriceX, 235, 0);
		allGroup.addActor(allBase);
		allGroup.addActor(allBuy);
		allGroup.addActor(priceImage);
		// A second button, also named "buy", at the top right. The listener matches on name, so it
		// behaves exactly like the main buy button.
		if (MyGamePlayData.isShowV()) {
			allYes = new MyImgButton(IMG_GIFT60, 676, gouY, "buy", 0);
			allGroup.addActor(allYes);
		}
		// The full-screen catcher goes in before allClose. scene2d hit-tests the last child first,
		// so close stays above the catcher and still gets its own touches, while base, price and
		// buy art are covered by it.
		touchAnyWhere();
		allGroup.addActor(allClose);
	}

	/**
	 * Opens pack g. The order matters: layout offsets come from isCaseA first, then the mask and
	 * allGroup go onto the top layer, then the content. After that come the close fade, the hand
	 * particle, the price label, the effect group and the listener, and last the pop-in scale and
	 * the tutorial step. With isAction false the popup appears at full scale at once.
	 */
	public static void initAllGift(gift g, boolean isAction) {
		// moveX, bcdfXY and bcdf_X are only ever raised here and never reset, so values set for
		// one isCaseA persist for later calls.
		if (MyGamePlayData.isCaseA != 0) {
			moveX = 220;
		}
		if (MyGamePlayData.isCaseA == 1 || MyGamePlayData.isCaseA == 2 || MyGamePlayData.isCaseA == 3) {
			bcdfXY = 113;
		}
		if (MyGamePlayData.isCaseA == 2) {
			switch (g) {
			case viptq:
				bcdf_X = 50;
				break;
			case czlb:
				bcdf_X = 40;
				break;

			default:
				bcdf_X = 30;
				break;
			}
		}
		gEffectGroup = new GEffectGroup();
		mengban = new GShapeSprite();
		mengban.createRectangle(true, 0, 0, 848, 480);
		mengban.setColor(MyGamePlayData.mengBanColor);
		mengban.setTouchable(Touchable.enabled);
		GStage.addToLayer(GLayer.top, mengban);
		allGroup = new Group();
		GStage.addToLayer(GLayer.top, allGroup);
		switch (g) {
		// For a VIP, viptq becomes a claim screen instead of the sale frame. Once the gift is
		// claimed, the buy button uses IMG_BUTTON2 and is made untouchable.
		case viptq:
			if (MyData.gameData.isVIP()) {
				allBase = new MyImage(IMG_GIFT18, 424, 210, 4);
				allClose = new MyImgButton(IMG_BUTTON0, 698, 61, "close", 0);
				if (MyData.gameData.isGetVipLibao()) {
					allBuy = new MyImgButton(IMG_BUTTON2, 363, 396, "buy", 0);
					allBuy.setTouchable(Touchable.disabled);
				} else {
					allBuy = new MyImgButton(IMG_GIFT17, 333, 396, "buy", 0);
				}
				allGroup.addActor(allBase);
				allGroup.addActor(allBuy);
				allGroup.addActor(allClose);
			} else {
				addGiftUI(g);
			}
			break;
		case csdlb:
			addGiftUI(g);
			break;
		case czlb:
			addGiftUI(g);
			// Shows the first role not yet purchased among indices 1 to 4, with its spine,
			// description image and number sprite. Example: with index 1 owned and 2 not, it shows
			// role 2 at y 250 with IMG_GIFT56 and the value 500. If all four are owned, only the
			// role 4 spine appears, without a description.
			if (!MyData.gameData.getRolePurchased()[1]) {
				rolePlay = MyUItools.getRoleSpine(1);
				rolePlay.setPosition(660, 280);
				describeNum = new GNumSprite(IMG_GIFT5, 400, -3, 4);
				describeNum.setPosition(723, 331);
				describe2 = new MyImage(IMG_GIFT1, 530, 264, 0);
				allGroup.addActor(rolePlay);
				if (describe1 != null) {
					allGroup.addActor(describe1);
				}
				allGroup.addActor(describe2);
				if (!MyGamePlayData.isCaseA()) {
					allGroup.addActor(describeNum);
				}
			} else if (!MyData.gameData.getRolePurchased()[2]) {
				rolePlay = MyUItools.getRoleSpine(2);
				rolePlay.setPosition(660, 250);
				describe2 = new MyImage(IMG_GIFT56, 530, 264, 0);
				describeNum = new GNumSprite(IMG_GIFT5, 500, -3, 4);
				describeNum.setPosition(723, 331);
				allGroup.addActor(rolePlay);
				if (describe1 != null) {
					allGroup.addActor(describe1);
				}
				allGroup.addActor(describe2);
				if (!MyGamePlayData.isCaseA()) {
					allGroup.addActor(describeNum);
				}
			} else if (!MyData.gameData.getRolePurchased()[3]) {
				rolePlay = MyUItools.getRoleSpine(3);
				rolePlay.setPosition(660, 250);
				describe2 = new MyImage(IMG_GIFT2, 530, 264, 0);
				describeNum = new GNumSprite(IMG_GIFT5, 600, -3, 4);
				describeNum.setPosition(723, 331);
				allGroup.addActor(rolePlay);
				if (describe1 != null) {
					allGroup.addActor(describe1);
				}
				allGroup.addActor(describe2);
				if (!MyGamePlayData.isCaseA()) {
					allGroup.addActor(describeNum);
				}
			} else if (!MyData.gameData.getRolePurchased()[4]) {
				rolePlay = MyUItools.getRoleSpine(4);
				rolePlay.setPosition(660, 250);
				describe2 = new MyImage(IMG_GIFT3, 530, 264, 0);
				describeNum = new GNumSprite(IMG_GIFT5, 600, -3, 4);
				describeNum.setPosition(723, 331);
				allGroup.addActor(rolePlay);
				if (describe1 != null) {
					allGroup.addActor(describe1);
				}
				allGroup.addActor(describe2);
				if (!MyGamePlayData.isCaseA()) {
					allGroup.addActor(describeNum);
				}
			} else {
				rolePlay = MyUItools.getRoleSpine(4);
				rolePlay.setPosition(660, 250);
				allGroup.addActor(rolePlay);
			}
			break;
		case hhlb:
			addGiftUI(g);
			// Same pattern over mounts 1 and 2. If both are owned, only the mount 2 spine is
			// shown.
			if (!MyData.gameData.getMountPurchased()[1]) {
				rolePlay = MyUItools.getMountSpine(1);
				rolePlay.setPosition(660, 250);
				describe2 = new MyImage(IMG_GIFT7, 505, 264, 0);
				describeNum = new GNumSprite(IMG_GIFT5, 680, -3, 4);
				describeNum.setPosition(721, 321);
				allGroup.addActor(rolePlay);
				if (describe1 != null) {
					allGroup.addActor(describe1);
				}
				allGroup.addActor(describe2);
				if (!MyGamePlayData.isCaseA()) {
					allGroup.addActor(describeNum);
				}
			} else if (!MyData.gameData.getMountPurchased()[2]) {
				rolePlay = MyUItools.getMountSpine(2);
				rolePlay.setPosition(660, 250);
				describe2 = new MyImage(IMG_GIFT9, 505, 244, 0);
				describeNum = new GNumSprite(IMG_GIFT5, 1080, -3, 4);
				describeNum.setPosition(721, 321);
				allGroup.addActor(rolePlay);
				if (describe1 != null) {
					allGroup.addActor(describe1);
				}
				allGroup.addActor(describe2);
				if (!MyGamePlayData.isCaseA()) {
					allGroup.addActor(describeNum);
				}
			} else {
				rolePlay = MyUItools.getMountSpine(2);
				rolePlay.setPosition(660, 250);
				allGroup.addActor(rolePlay);
			}
			break;
		case fhlb:
			// fhlb and xslb add only a base image and a buy button; no close button is added to
			// this group. The buy button moves right by moveX when isCaseA is non-zero.
			allBase = new MyImage(IMG_GGFUHUO, 103, 40, 0);
			if (MyGamePlayData.isCaseA == 0) {
				allBuy = new MyImgButton(IMG_GIFT15, 321, 375, "buy", 0);
			} else {
				allBuy = new MyImgButton(IMG_GIFT15, 321 + moveX, 375, "buy", 0);
			}
			allGroup.addActor(allBase);
			allGroup.addActor(allBuy);
			break;
		case xslb:
			allBase = new MyImage(IMG_GIFT19, 103, 40, 0);
			if (MyGamePlayData.isCaseA == 0) {
				allBuy = new MyImgButton(IMG_GIFT15, 321, 375, "buy", 0);
			} else {
				allBuy = new MyImgButton(IMG_GIFT15, 321 + moveX, 375, "buy", 0);
			}
			allGroup.addActor(allBase);
			allGroup.addActor(allBuy);
			break;
		case tylb:
			addGiftUI(g);
			// Mount 0 with its number sprite while unpurchased. Once it is bought, only the spine
			// is shown, 10 pixels higher.
			if (!MyData.gameData.getMountPurchased()[0]) {
				rolePlay = MyUItools.getMountSpine(0);
				rolePlay.setPosition(660, 230);
				describeNum = new GNumSprite(IMG_GIFT5, 200, 0, 4);
				describeNum.setPosition(726, 321);
				allGroup.addActor(rolePlay);
				if (describe1 != null) {
					allGroup.addActor(describe1);
				}
				if (!MyGamePlayData.isCaseA()) {
					allGroup.addActor(describeNum);
				}
			} else {
				rolePlay = MyUItools.getMountSpine(0);
				rolePlay.setPosition(660, 240);
				allGroup.addActor(rolePlay);
			}
			break;
		case yylb:
			// The spine is created before addGiftUI but added after it, so it draws above the
			// frame and the touch catcher.
			rolePlay = MyUItools.getRoleSpine(3);
			rolePlay.setPosition(645, 220);
			addGiftUI(g);
			allGroup.addActor(rolePlay);
			break;
		case xylb:
			allBase = new MyImage(IMG_GIFT53, 424, 210, 4);
			allBuy = new MyImgButton(IMG_GIFT15, 424 + moveX, 395, "buy", 4);
			describe1 = new MyImage(IMG_GIFT54, 630, 325, 4);
			// Picks the fragment reward. Each index 0 to 4 has its own image in the switch, and
			// randomFlag keeps the index for the buy handler.
			randomFlag = GTools.getRandom(0, 4);
			int flag = 0;
			switch (randomFlag) {
			case 0:
				flag = IMG_PUBLIC30;
				break;

			case 1:
				flag = IMG_PUBLIC29;
				break;
			case 2:
				flag = IMG_PUBLIC31;
				break;
			case 3:
				flag = IMG_PUBLIC28;
				break;
			case 4:
				flag = IMG_PUBLIC32;
				break;
			}
			GNumSprite numSprite = new GNumSprite(MyAssetsTools.getRegion(IMG_NUMBER1), "x1", "x", 0, 4);
			numSprite.setPosition(410, 315);
			describe2 = new MyImage(flag, 412, 282, 4);
			rolePlay = MyUItools.getRoleSpine(4);
			rolePlay.setPosition(660, 260);
			allGroup.addActor(allBase);
			allGroup.addActor(rolePlay);
			if (describe1 != null) {
				allGroup.addActor(describe1);
			}
			allGroup.addActor(describe2);
			allGroup.addActor(numSprite);
			allGroup.addActor(allBuy);
			break;
		case firstrevive:
			rolePlay = MyUItools.getRoleSpine(3);
			rolePlay.setPosition(645, 220);

			// The label image is created for every isCaseA but is only added when isCaseA() is
			// false.
			MyImage biaoqianImage = new MyImage(IMG_GIFT49, 485, 280, 0);
			addGiftUI(g);
			allGroup.addActor(rolePlay);

			if (!MyGamePlayData.isCaseA()) {
				allGroup.addActor(biaoqianImage);
			}

			break;
		case sjlb:
			allBase = new MyImage(IMG_GIFT59, 474, 200, 4);
			// Uses offY (400) as the y coordinate and moveX as the extra x offset.
			allBuy = new MyImgButton(IMG_GIFT15, 424 + moveX, offY, "buy", 4);
			allGroup.addActor(allBase);
			allGroup.addActor(allBuy);
			break;
		case hllb:
		case cwlb:
		case zzlb:
			addGiftUI(g);
			break;
		default:
			break;
		}
		if (allClose != null) {
			// With delayed X display on and outside story mode, close starts hidden and fades in
			// through addAphleAction. The VIP claim screen is the exception.
			if (MyGamePlayData.isDalayShowX() && !MyStoryModelReady.isGo) {//需要延迟显示X时加渐显动作
				if (!(g == gift.viptq && MyData.gameData.isVIP())) {
					addAphleAction(allClose);
				}
			}
		}


		// Every type except viptq and xslb gets showHand(true). viptq gets it only for a non-VIP
		// who has not claimed, and xslb never does. showHand itself does nothing when isCaseA is
		// 0.
		if (g != gift.viptq && g != gift.xslb) {
			showHand(true, allBuy, allGroup);
		} else if (g != gift.xslb) {
			showHand(!MyData.gameData.isVIP() && !MyData.gameData.isGetVipLibao(), allBuy, allGroup);
		}
		// Runs after the buttons and base exist, because price type 2 places the label relative to
		// allBase.
		newShowPrice(g);
		MyParticleTools.getUIp(UIPARTICLE_CHAOZHILIBAO2).create(240, 220, gEffectGroup);
		allGroup.addActor(gEffectGroup);
		allGroup.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				Actor actor = event.getTarget();
				// Returning true only for buttons or actors named "buy" gives this listener touch
				// focus, and scene2d then delivers touchUp to it only for those targets. Other
				// targets never reach touchUp here.
				if (actor instanceof MyImgButton || (actor.getName() != null && actor.getName().equals("buy"))) {
					GSound.playSound(SOUND_U_BUTTOM);
					return true;
				}
				return false;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Reacts only to the first pointer, so extra fingers do not trigger buy or close.
				if (event.getPointer() == 0) {
					Actor actor = event.getTarget();

					if (actor.getName().equals("close")) {
						// Stops a running pop-in before the 0.3 s shrink, so the two scale actions
						// cannot fight.
						allGroup.clearActions();
						// Any pending payment callback is told "no" and then cleared, so it fires
						// at most once.
						if (GMessage.ctrlThings != null) {//取消监听调用
							GMessage.ctrlThings.ctrlNo();
							GMessage.ctrlThings = null;
						}
						Action shrink = Actions.scaleTo(0, 0, 0.3f, Interpolation.pow3Out);
						// Runs only after the shrink finishes. It reports a failed purchase to
						// MyRank: always while playing when isCaseA is 0, otherwise only when
						// getIsCahoZhiFail is non-zero. Then it removes the popup.
						Action cleanUp = Actions.run(new Runnable() {
							@Override
							public void run() {
								if(g.equals(gift.yylb)||g.equals(gift.firstrevive)||g.equals(gift.firstrevive)) {
									MyRank.fail.buyJGLBFail();
								}
								if (MyGamePlayData.isCaseA == 0) {
									if (MyGamePlayData.isPlay) {
										MyRank.buyLiBaoFail();
									}
								} else {
									if (MyGamePlayData.isPlay) {
										if (MyData.gameData.getIsCahoZhiFail() != 0) {
											MyRank.buyLiBaoFail();
										}
									}
								}
								MyGift.cleanGroup();
								if (g.equals(gift.czlb)) {
									if (MyData.gameData.getIsCahoZhiFail() == 0 && autoAddGift()) {
										addBuyChaoZhiNotice(7);
									}
								}
								if (g.equals(gift.hllb) || g.equals(gift.cwlb) || g.equals(gift.zzlb)) {
									if (MyData.gameData.getIsCahoZhiFail() == 0 && autoAddGift()) {
										addBuyChaoZhiNotice(getGiftID());
									}
								}
							}
						});
						allGroup.addAction(Actions.sequence(shrink, cleanUp));
					}
					// Paid types send their pay index through GMessage and close the popup. xslb,
					// xylb and sjlb grant items directly and save record slot 0.
					if (actor.getName().equals("buy")) {
						switch (g) {
						case viptq:
							// A VIP who has not claimed gets the current popup torn down, the
							// rewards granted, and viptq reopened without animation, now showing
							// the disabled button. A non-VIP triggers payment index 10. In both
							// cases a ctrl callback is registered whose ctrlYes hides the price
							// label.
							if (MyData.gameData.isVIP()) {
								if (!MyData.gameData.isGetVipLibao()) {
									System.out.println("领取viptq");
									mengban.remove();
									mengban.clear();
									allGroup.remove();
									allGroup.clear();
									getVipGift();
									getGift(gift.viptq, false);
								}
							} else {
								System.out.println("购买viptq");
								GMessage.send(10);
							}
							GMessage.setCtrlThings(new GMessage.GiftCtrl() {
								@Override
								public void ctrlYes() {
									if (labelBCDFPrice != null) {
										labelBCDFPrice.setVisible(false);
									}
								}

								@Override
								public void ctrlNo() {
								}
							});
							break;
						case csdlb:
							System.out.println("购买降妖大礼包");
							GMessage.send(9);
							cleanGroup();
							break;
						case czlb:
							if (actor.getName().equals("buy")) {
								System.out.println("购买超值礼包");
								GMessage.send(7);
							}
							cleanGroup();
							break;
						case hhlb:
							if (actor.getName().equals("buy")) {
								System.out.println("购买豪华礼包");
								GMessage.send(8);
							}
							cleanGroup();
							break;
						case xslb:
							System.out.println("购买新手礼包");
							// The grant is saved to record slot 0 before the menu counters
							// refresh. The popup is then closed and the teaching overlay removed,
							// before either a chained offer or the next tutorial step.
							MyData.gameData.setItem_shield(MyData.gameData.getItem_shield() + 3);
							MyData.gameData.addGold(1500);
							MyData.gameData.setDiamond(MyData.gameData.getDiamond() + 15);
							MyData.gameData.setGetXSlibao(true);
							GRecord.writeRecord(0, MyData.gameData);
							MyMenuBar.gold.setNum(MyData.gameData.getGold());
							MyMenuBar.diamond.setNum(MyData.gameData.getDiamond());
							MyHit.hint("获得:金币x1500,钻石x15,护盾x3", Color.WHITE, 75);
							cleanGroup();

							MyData.teach.removeTeach();//移除新手教学
							if (autoAddGift() && !pass50()) {
								isfslbGift = true;
								if (isThreeGift()) {
									addThreeGift();
								} else {
									initAllGift(gift.czlb, true);
								}
							} else {
								if (MyData.teach.isXslb() && !MyData.teach.isPlayFisrtRank()) {
									MyData.teach.teach(63, 113);
								}
							}
							// With isDX_New set, buying xslb also marks the tylb pack as obtained.
							if (MySwitch.isDX_New) {
								MyData.gameData.setGetTYlibao(true);
							}
							break;
						case tylb:
							System.out.println("购买体验礼包");
							GMessage.send(6);
							cleanGroup();
							break;
						case yylb:
							System.out.println("购买金刚礼包");
							GMessage.send(11);
							cleanGroup();
							break;
						case xylb:
							MyData.gameData.setItem_shield(MyData.gameData.getItem_shield() + 1);
							// The fragment count is raised at the index drawn when the popup
							// opened.
							MyData.gameData.getRoleFrag()[randomFlag]++;
							MyData.gameData.addGold(100);
							MyHit.hint("获得:金币X100," + MyUItools.getForgName(randomFlag) + "X1,护盾X1", Color.WHITE, 25);
							MyMenuBar.gold.setNum(MyData.gameData.getGold());
							cleanGroup();
							if (autoAddGift()) {
								if (MyGamePlayData.isPlay) {
									MyRank.isPause = true;
								} else {
									isfslbGift = true;
								}
								if (!pass50()) {
									if (isThreeGift()) {
										addThreeGift();
									} else {
										initAllGift(gift.czlb, true);
									}
								}
							}
							break;
						case firstrevive:
							System.out.println("首次复活");
							GMessage.send(14);
							cleanGroup();
							break;
						case sjlb:
							MyData.gameData.setItem_shield(MyData.gameData.getItem_shield() + 1);
							MyData.gameData.setDiamond(MyData.gameData.getDiamond() + 50);
							MyData.gameData.addGold(1000);
							MyData.gameData.setGetSJlibao(true);
							GRecord.writeRecord(0, MyData.gameData);
							MyHit.hint("获得:金币x1000,钻石x50,护盾x1", Color.WHITE, 75);
							MyMenuBar.gold.setNum(MyData.gameData.getGold());
							MyMenuBar.diamond.setNum(MyData.gameData.getDiamond());
							cleanGroup();
							break;
						case hllb:
							System.out.println("购买活力礼包");
							GMessage.send(15);
							cleanGroup();
							break;
						case cwlb:
							System.out.println("购买畅玩礼包");
							GMessage.send(16);
							cleanGroup();
							break;
						case zzlb:
							System.out.println("购买至尊礼包");
							GMessage.send(17);
							cleanGroup();
							break;
						}
						super.touchUp(event, x, y, pointer, button);

					}
				}
			}

		});
		// 424 and 240 are the centre of the 848x480 mask area, so the scale animations pivot at
		// screen centre.
		allGroup.setOrigin(424, 240);
		if (isAction) {
			allGroup.setScale(0);
			actionScale(0.2f, allGroup);
		}
		// The first time xslb is shown during the play-game tutorial, the flag is saved to record
		// slot 2 and the teach pointer aims at the buy button. 634 is 414 plus 220, the same shift
		// moveX applies to that button when isCaseA is non-zero.
		if (MyData.teach.isPlayGame()) {
			if (!MyData.teach.isXslb() && g == gift.xslb) {
				MyData.teach.setXslb(true);
				GRecord.writeRecord(2, MyData.teach);
				if (MyGamePlayData.isCaseA == 0) {
					MyData.teach.teach(414, 410);
				} else {
					MyData.teach.teach(634, 410);
				}
			}
		}
	}

	/**
	 * Hides the actor at once, waits 0.8 s, then fades it in over 0.3 s, so it is fully visible
	 * 1.1 s after the call.
	 */
	public static void addAphleAction(Actor actor) {
		Action hide = Actions.alpha(0);
		Action wait = Actions.delay(0.8f);
		Action fadeIn = Actions.alpha(1, 0.3f);
		actor.addAction(Actions.sequence(hide, wait, fadeIn));
	}

	/**
	 * Grows the actor to full scale over t seconds, easing out. Callers start from scale 0 to get
	 * the pop-in.
	 */
	public static void actionScale(float t, Actor actor) {
		actor.addAction(Actions.scaleTo(1, 1, t, Interpolation.pow3Out));
	}

	/**
	 * Sets the claimed flag, adds gold, diamonds, a boss ticket and shields, then saves record
	 * slot 0 so the claim survives a restart.
	 */
	public static void getVipGift() {
		MyData.gameData.setGetVipLibao(true);
		MyData.gameData.addGold(1000);
		MyData.gameData.setDiamond(MyData.gameData.getDiamond() + 2);
		MyData.gameData.setBossTicket(MyData.gameData.getBossTicket() + 1);
		MyData.gameData.setItem_shield(MyData.gameData.getItem_shield() + 3);
		GRecord.writeRecord(0, MyData.gameData);
		MyHit.hint("获得:金币x1000,钻石x2,Boss模式入场券x1,护盾x3", Color.WHITE, 25);
	}

	/**
	 * Moves the current popup to another layer. The mask goes first so the group stays above it;
	 * both fields must be set before this is called.
	 */
	public static void setGiftGlayer(GLayer layer) {
		GStage.addToLayer(layer, mengban);
		GStage.addToLayer(layer, allGroup);
	}

	public enum gift {
		viptq, csdlb, czlb, hhlb, xslb, tylb, yylb, xylb, firstrevive, sjlb, hllb, cwlb, zzlb, fhlb,
	}

	public static int caseJiOrMM = 1;
	/**
	 * Default x offset for isCaseA 0; initAllGift raises it to 220 for any other case.
	 */
	static int moveX = 190;
	static int offY = 400;
	static int bcdfXY = 53;
	static int bcdf_X = 609;
	/**
	 * The price label built last; the viptq ctrlYes callback hides it.
	 */
	static Label labelBCDFPrice;

	/**
	 * Returns early if no popup was built. Otherwise it detaches both actors from the stage, and
	 * clear drops their children, actions and listeners. The static fields still point at the
	 * emptied actors afterwards.
	 */
	public static void cleanGroup() {
		if (mengban == null || allGroup == null) {
			return;
		}
		mengban.remove();//清理蒙板
		mengban.clear();
		allGroup.remove();//清理组
		allGroup.clear();
	}

	/**
	 * Plays the guiding particle at the buy button's position, but only for a non-zero isCaseA.
	 */
	private static void showHand(boolean isShow, MyImgButton allBuy, Group allGroup) {
		if (!isShow) {
			return;
		}
		if (MyGamePlayData.isCaseA != 0) {
			MyParticleTools.getUIp(UIPARTICLE_JIAOXUEQUAN).create(allBuy.getX(), allBuy.getY(), allGroup);
		}
	}

	private static void touchAnyWhere() {
		touchAnyWhere_Group(allGroup);
	}

	/**
	 * With isTouchAnyBuy set, adds an invisible 848x480 actor named "buy", so a touch anywhere on
	 * the group counts as buy. It covers only the children added before it.
	 */
	public static void touchAnyWhere_Group(Group group) {
		if (MyGamePlayData.isTouchAnyBuy()) {
			Actor actor = new Actor();
			actor.setBounds(0, 0, 848, 480);
			actor.setName("buy");
			group.addActor(actor);
		}
	}

	/**
	 * Price line for gift popups: placed near the bottom at y 455, faint alpha 0.2, and not a
	 * level-clear pack.
	 */
	private static void showBCDFPrice(String price, int isCaseA, boolean monthGift) {
		showPrice(price, isCaseA, monthGift, allGroup, 455, 0.2f, false);
	}

	public static void showBCDFPrice(String price, int isCaseA, boolean monthGift, Group group, int y, float alpha) {
		showPrice(price, isCaseA, monthGift, group, y, alpha, true);
	}

	/**
	 * Builds the price line: "claim" wording by default, "buy" wording when the buy button is
	 * shown. It is centred at x 424 and made transparent when enabled. Price type 1 turns it
	 * yellow and opaque. Type 2 shortens the text and moves it to (169, 390) for level-clear
	 * packs, or else to allBase x minus 259 and y plus 79.
	 */
	public static void showPrice(String price, int isCaseA, boolean monthGift, Group group, int y, float alpha,boolean isguoguanlibao) {
		labelBCDFPrice = new Label("点击领取立即支付" + price + "元，客服电话：4000000000", new Label.LabelStyle(MyAssets.font, Color.WHITE));
		labelBCDFPrice.setScale(0.6f);
		if (MyGamePlayData.isShowBuyButton()) {
			labelBCDFPrice.setText("点击购买立即支付" + price + "元，客服电话：4000000000");
		}
		if (MyGamePlayData.isTransparent()) {
			labelBCDFPrice.addAction(Actions.alpha(alpha));
		}
		labelBCDFPrice.setPosition(424 - labelBCDFPrice.getWidth() / 2, y);
		group.addActor(labelBCDFPrice);
		if (MyTools.getIntance().getPriceType() == 1) {
			labelBCDFPrice.setColor(Color.YELLOW);
			labelBCDFPrice.addAction(Actions.alpha(1));
		} else if (MyTools.getIntance().getPriceType() == 2) {
			labelBCDFPrice.setText("仅需" + price + "元");
			if(isguoguanlibao){			
					labelBCDFPrice.setPosition(169, 390);
					}else{
			labelBCDFPrice.setPosition(allBase.getX() + 79 - 338, allBase.getY() + 247 - 168);
					}
			labelBCDFPrice.addAction(Actions.alpha(1));
		}
	}

	public static void addCloseSise(MyImgButton closeButton, float posX, float posY, gift g) {
		// Skips even isCaseA values, a null button and story mode. Otherwise it wraps the button
		// in a group named "close" twice its size, with the button centred: a 40x40 button sits at
		// (20, 20) inside an 80x80 group. allGroup must exist.
		if (MyGamePlayData.isCaseA % 2 == 0 || closeButton == null || MyStoryModelReady.isGo){
			return;
		}
		Group group = new Group();
		group.setPosition(posX, posY);
		group.setName("close");
		group.setSize(closeButton.getWidth() * 2, closeButton.getHeight() * 2);
		closeButton.setPosition(closeButton.getWidth() / 2, closeButton.getHeight() / 2);
		group.addActor(closeButton);
		allGroup.addActor(group);
	}

	//init钻石使用
	public static void initDiamond(int needDiamond, int needPrice) {
		mengban = new GShapeSprite();
		mengban.createRectangle(true, 0, 0, 848, 480);
		mengban.setColor(MyGamePlayData.mengBanColor);
		mengban.setTouchable(Touchable.enabled);
		GStage.addToLayer(GLayer.top, mengban);
		allGroup = new Group();
		GStage.addToLayer(GLayer.top, allGroup);
		allBase = new MyImage(IMG_PUBLIC39, 424, 230, 4);
		allBuy = new MyImgButton(IMG_GIFT23, 424 - allBase.getWidth() / 2 + 100, 300, "buy", 4);
		switch (MyGamePlayData.isCaseA) {
		case 4:
			System.out.println("e1");
			allClose = new MyImgButton(IMG_BUTTON0, 647, 51, "close", 0);
			allBuy.setPosition(424, 320);
			break;
		case 0:
		default:
			allClose = new MyImgButton(IMG_GIFT24, 424 + allBase.getWidth() / 2 - 100, 300, "close", 4);
			break;
		}
		Label buyDiamond1 = new Label("*温馨提示*", new Label.LabelStyle(MyAssets.font, new Color(38824959)));
		buyDiamond1.setPosition(345, 142);
		buyDiamond1.setFontScale(1.5f);
		Label buyDiamond2 = new Label("您需要花" + needPrice + "元,购买钻石x" + needDiamond + "吗？", new Label.LabelStyle(MyAssets.font, new Color(38824959)));
		buyDiamond2.setPosition(263, 207);
		buyDiamond2.setFontScale(1.3f);
		allGroup.addActor(allBase);
		allGroup.addActor(allClose);
		allGroup.addActor(allBuy);
		allGroup.addActor(buyDiamond1);
		allGroup.addActor(buyDiamond2);
		allGroup.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				Actor actor = event.getTarget();
				if (actor instanceof MyImgButton) {
					GSound.playSound(SOUND_U_BUTTOM);
					return true;
				}
				return false;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (event.getPointer() == 0) {
					Actor actor = event.getTarget();

					if (actor.getName().equals("close")) {
						Action shrink = Actions.scaleTo(0, 0, 0.3f, Interpolation.pow3Out);
						Action cleanUp = Actions.run(new Runnable() {
							@Override
							public void run() {
								cleanGroup();
							}
						});
						allGroup.addAction(Actions.sequence(shrink, cleanUp));
					}
					if (actor.getName().equals("buy")) {
						// The price selects the pay index: 2 gives 0, 6 gives 1, 15 gives 2, 20
						// gives 3. Any other price sends nothing and leaves the popup open.
						if (needPrice == 2) {
							GMessage.send(0);
							cleanGroup();
						}
						if (needPrice == 6) {
							GMessage.send(1);
							cleanGroup();
						}
						if (needPrice == 15) {
							GMessage.send(2);
							cleanGroup();
						}
						if (needPrice == 20) {
							GMessage.send(3);
							cleanGroup();
						}
					}
					super.touchUp(event, x, y, pointer, button);

				}
			}

		});
		allGroup.setOrigin(424, 240);
		// Unlike initAllGift, this prompt always pops in with the scale animation.
		allGroup.setScale(0);
		actionScale(0.2f, allGroup);
	}

	/**
	 * One-off offer that pays through id. It keeps its mask and group in locals instead of the
	 * static fields, so cleanGroup does not touch it and it can sit over another popup. Its own
	 * handlers remove it.
	 */
	public static void addBuyChaoZhiNotice(int id) {
		GShapeSprite mengban = new GShapeSprite();
		mengban.createRectangle(true, 0, 0, 848, 480);
		mengban.setColor(MyGamePlayData.mengBanColor);
		mengban.setTouchable(Touchable.enabled);
		GStage.addToLayer(GLayer.top, mengban);

		Group allGroup = new Group();
		GStage.addToLayer(GLayer.top, allGroup);
		MyImage allBase = new MyImage(IMG_PUBLIC39, 424, 230, 4);
		MyImgButton allBuy = new MyImgButton(IMG_GIFT15, 424 - allBase.getWidth() / 2 + 300, 300, "buy", 4);
		MyImgButton allClose = new MyImgButton(IMG_GIFT57, 424 + allBase.getWidth() / 2 - 310, 300, "close", 4);
		Label buyDiamond1 = new Label("*温馨提示*", new Label.LabelStyle(MyAssets.font, new Color(38824959)));
		buyDiamond1.setPosition(345, 142);
		buyDiamond1.setFontScale(1.5f);
		Label buyDiamond2 = new Label("该礼包超值优惠，只此一次", new Label.LabelStyle(MyAssets.font, new Color(38824959)));
		buyDiamond2.setPosition(403 - buyDiamond2.getWidth() / 2, 207);
		buyDiamond2.setFontScale(1.2f);
		allGroup.addActor(allBase);
		allGroup.addActor(allClose);
		allGroup.addActor(allBuy);
		allGroup.addActor(buyDiamond1);
		allGroup.addActor(buyDiamond2);
		GStage.addToLayer(GLayer.most, allGroup);
		allGroup.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				Actor actor = event.getTarget();
				if (actor instanceof MyImgButton) {
					GSound.playSound(SOUND_U_BUTTOM);
					return true;
				}
				return false;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (event.getPointer() == 0) {
					Actor actor = event.getTarget();

					if (actor.getName().equals("close")) {
						Action shrink = Actions.scaleTo(0, 0, 0.3f, Interpolation.pow3Out);
						Action cleanUp = Actions.run(new Runnable() {
							@Override
							public void run() {
								// While playing, closing reports the failed purchase. In story
								// mode, if the current rank shows gifts, it switches to the
								// MyRankCg screen.
								if (MyGamePlayData.isPlay) {
									MyRank.buyLiBaoFail();
								}
								if (MyStoryModelReady.isGo && MyStoryModelReady.isGoRankShowGift(MyGamePlayData.generalModeRankID)) {
									MyStoryModelReady.me.setScreen(new MyRankCg());
								}
								if (mengban != null && allGroup != null) {
									mengban.remove();
									mengban.clear();
									allGroup.remove();
									allGroup.clear();
								}

							}
						});
						allGroup.addAction(Actions.sequence(shrink, cleanUp));
					}
					if (actor.getName().equals("buy")) {
						// Stores id as the pending pay index before sending it straight through
						// GMain.payInter.
						GMessage.payIndex = id;
						GMain.payInter.send(id);
						if (mengban != null && allGroup != null) {
							mengban.remove();
							mengban.clear();
							allGroup.remove();
							allGroup.clear();
						}
					}
					super.touchUp(event, x, y, pointer, button);
				}
			}

		});
		// Counts each time the notice is shown. initAllGift's close handler checks this counter
		// when isCaseA is non-zero, and the chaining code there requires it to be zero.
		MyData.gameData.setIsCahoZhiFail(MyData.gameData.isCahoZhiFail + 1);
		allGroup.setOrigin(424, 240);
	}

	/**
	 * Does nothing for isCaseA 0, 4 or 5, which keep the price image. Otherwise it hides the image
	 * and writes a text price per type. viptq gets one only for a non-VIP, and xylb, xslb, sjlb
	 * and fhlb get none.
	 */
	private static void newShowPrice(gift g) {
		if (MyGamePlayData.isCaseA == 0 || MyGamePlayData.isCaseA == 4 || MyGamePlayData.isCaseA == 5) {
			return;
		}
		if (priceImage != null) {
			priceImage.setVisible(false);
		}
		switch (g) {
		case viptq:
			if (!MyData.gameData.isVIP()) {
				showBCDFPrice("6", MyGamePlayData.isCaseA, false);
			}
			break;
		case czlb:
			showBCDFPrice("25", MyGamePlayData.isCaseA, false);
			break;
		case csdlb:
			showBCDFPrice("15", MyGamePlayData.isCaseA, false);
			break;
		case hhlb:
			showBCDFPrice("30", MyGamePlayData.isCaseA, false);
			break;
		case tylb:
			// The tylb price text follows the same isxinshoulibaoprice switch that chose its price
			// image in addGiftUI.
			if(MySwitch.isxinshoulibaoprice){
				showBCDFPrice("0.1", MyGamePlayData.isCaseA, false);
			}else{
				showBCDFPrice("0.01", MyGamePlayData.isCaseA, false);
			}
			break;
		case xylb:

			break;
		case yylb:
			showBCDFPrice("8", MyGamePlayData.isCaseA, false);
			break;
		case firstrevive:
			showBCDFPrice("0.1", MyGamePlayData.isCaseA, false);
			break;
		case hllb:
			showBCDFPrice("14", MyGamePlayData.isCaseA, false);
			break;
		case cwlb:
			showBCDFPrice("21", MyGamePlayData.isCaseA, false);
			break;
		case zzlb:
			showBCDFPrice("28", MyGamePlayData.isCaseA, false);
			break;
		case xslb:
			break;
		case sjlb:
			break;
		case fhlb:
			break;
		}
	}

	public static boolean isShowPrice() {
		// True only when all three hold: isSimId is 0, caseJiOrMM is 1 and isCaseA is 5.
		return MySwitch.isSimId == 0 && caseJiOrMM == 1 && MyGamePlayData.isCaseA == 5;
	}

	/**
	 * Resets MyCharacterChoice.touchUpSet so the caller's button can be pressed again after
	 * returning. Then it shows the "not enough" hint, opening gift popup g first for isCaseA 1 to
	 * 5. Any isCaseA outside 0 to 5 returns with no hint.
	 */
	public static void lackOf(String type, gift g) {
		MyCharacterChoice.touchUpSet = false;// 返回之后允许再点
		switch (MyGamePlayData.isCaseA) {
		case 0:
			break;
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
			if (pass50()) {
				MyHit.hint(type + "不足！~", Color.WHITE, 25);
				break;
			}
			initAllGift(g, true);
			break;
		default:
			return;
		}
		MyHit.hint(type + "不足！~", Color.WHITE, 25);
	}
}
