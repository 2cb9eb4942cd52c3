package com.selrelio.gdxgame.core.util;

import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.gameLogic.data.GameData;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.MySwitch;
import com.selrelio.gdxgame.gameLogic.playScene.MyOpenBox;
import com.selrelio.gdxgame.gameLogic.playScene.MyRank;
import com.selrelio.gdxgame.gameLogic.playScene.PassRankGroup;
import com.selrelio.gdxgame.gameLogic.scene.group.MyMenuBar;
import com.selrelio.gdxgame.gameLogic.scene.group.MyUItools;

/**
 * Purchases: send hands a pay id to the platform; the platform answers, on the game
 * thread, with sendSuccess or sendFail. Pay ids: 0-3 diamond packs, 6 trial pack, 7 value pack,
 * 8 luxury pack, 9 demon-slaying pack, 10 VIP, 11 King-Kong revive pack, 12 every chest, 13
 * revive, 14 first revive, 15-17 energy, play and supreme packs.
 */
public final class GMessage {

	/** What the offer on screen does once its purchase is answered. */
	public interface GiftCtrl {
		void ctrlYes();

		void ctrlNo();
	}

	/** Yuan paid per pay id (the 0.1 yuan packs count as 0). */
	private static final int[] PRICE = { 2, 6, 15, 20, 0, 0, 0, 25, 30, 15, 6, 8, 20, 2, 0, 14, 21, 28 };

	public static GiftCtrl ctrlThings;
	public static int payIndex;
	public static boolean isJinlibackView;

	private GMessage() {
	}

	public static void setCtrlThings(GiftCtrl ctrl) {
		ctrlThings = ctrl;
	}

	public static void send(int payId) {
		payIndex = payId;
		GMain.payInter.send(payId);
	}

	/** The platform's answer: payId was paid. Grants it, then lets the waiting offer go on. */
	public static void sendSuccess(int payId) {
		sendSuccess2(payId);
		if (payId == 12) {
			MyOpenBox.buyGGLBsuccess();
		}
		if (MySwitch.tongguanSecond == 3) {
			PassRankGroup.goSecond(1);
		}
		if (MySwitch.gotoMenu == 3) {
			MySwitch.gotoMenu = 0;
			MySwitch.gotoMenuFlag = true;
		}
		if (MyGamePlayData.isPlay) {
			if (isRevive(payId) && (MyRank.isFailLibao || MyRank.isReStartLibao)) {
				MyUItools.setALLRun();
				MyRank.reBirth(MyGamePlayData.role_playId);
				MyGamePlayData.reBirth++;
				MyRank.gameItem.eatItem_rush(4);
				MyGamePlayData.indexRankRun = 0;
				MyRank.fail.remove();
				MyRank.isFailLibao = false;
				MyRank.isReStartLibao = false;
			} else {
				MyRank.buyLiBaoFail();
			}
		}
		GiftCtrl ctrl = ctrlThings;
		ctrlThings = null;
		if (ctrl != null) {
			ctrl.ctrlYes();
		}
	}

	/** The platform's answer: payId was refused or canceled. */
	public static void sendFail(int payId) {
		PassRankGroup.isAllgive = false;
		MySwitch.tongguanSecond = 0;
		MySwitch.gotoMenu = 0;
		if (MyGamePlayData.isPlay) {
			if (isRevive(payId)) {
				MyRank.fail.buyJGLBFail();
			}
			MyRank.buyLiBaoFail();
		}
		GiftCtrl ctrl = ctrlThings;
		ctrlThings = null;
		if (ctrl != null) {
			ctrl.ctrlNo();
		}
	}

	/** Grants the goods of a paid id and saves; also replays a stored, undelivered order. */
	public static void sendSuccess2(int payId) {
		GameData data = MyData.gameData;
		switch (payId) {
		case 0:
			data.setDiamond(data.getDiamond() + 20);
			break;
		case 1:
			data.setDiamond(data.getDiamond() + 65);
			break;
		case 2:
			data.setDiamond(data.getDiamond() + 180);
			break;
		case 3:
			data.setDiamond(data.getDiamond() + 255);
			break;
		case 6:
			data.getMountPurchased()[0] = true;
			data.setGetTYlibao(true);
			break;
		case 7:
			buyFirst(data.getRolePurchased(), 1, 4);
			break;
		case 8:
			if (!PassRankGroup.isAllgive) {
				buyFirst(data.getMountPurchased(), 1, 2);
			}
			break;
		case 10:
			data.setVIP(true);
			break;
		case 11:
		case 14:
			data.getRolePurchased()[3] = true;
			// falls through: each paid revive moves the revive offers one stage on
		case 13:
			data.setReviveNum(data.getReviveNum() + 1);
			break;
		case 12:
			// The six fixed chests MyOpenBox shows beside the one opened.
			data.addGold(5000);
			data.setItem_openfly(data.getItem_openfly() + 10);
			data.setDiamond(data.getDiamond() + 150);
			data.setItem_deathFly(data.getItem_deathFly() + 5);
			data.setItem_shield(data.getItem_shield() + 5);
			break;
		}
		if (PassRankGroup.isAllgive) {
			PassRankGroup.isAllgive = false;
			PassRankGroup.allGive();
		}
		if (payId >= 0 && payId < PRICE.length) {
			data.setDayPay(data.getDayPay() + PRICE[payId]);
			data.setSpendRMB(data.getSpendRMB() + PRICE[payId]);
		}
		// Any purchase earns one turntable spin.
		data.setMoonTurntable(data.getMoonTurntable() + 1);
		GRecord.writeRecord(0, data);
		if (MyMenuBar.gold != null) {
			MyMenuBar.gold.setNum(data.getGold());
			MyMenuBar.diamond.setNum(data.getDiamond());
		}
	}

	private static boolean isRevive(int payId) {
		return payId == 11 || payId == 13 || payId == 14;
	}

	/** Marks the first item not owned yet, from index first to last. */
	private static void buyFirst(boolean[] owned, int first, int last) {
		for (int i = first; i <= last; i++) {
			if (!owned[i]) {
				owned[i] = true;
				return;
			}
		}
	}
}
