package com.selrelio.gdxgame.gameLogic.data;

import com.badlogic.gdx.graphics.Color;
import com.selrelio.gdxgame.gameLogic.playScene.MyRank;
import com.selrelio.gdxgame.gameLogic.scene.group.MyGift;

/**
 * State of the process and of the current run, never saved. MyGameOver.gameOverRecord() resets
 * the run block; lasting results go to MyData.gameData and MyData.medalData.
 */
public class MyGamePlayData {

	public static MyConstant.ModeType modeType;
	public static MyConstant.PlayMode playMode;
	public static MyConstant.MapType mapType;
	public static MyConstant.MyInterface face;
	public static MyConstant.GamePlayStatus playStatus;
	/** 1-based story and inferno rank ids. */
	public static int generalModeRankID = 1;
	public static int infernoRankID = 1;
	public static boolean isPlay;
	public static MyRank.Role role;
	public static boolean isOtherWayPay;
	public static boolean isFinishLoading;
	public static boolean isCgFromMean;
	/** Colour of the dim masks behind dialogs. */
	public static final Color mengBanColor = new Color(0, 0, 0, 0.5f);

	// the run
	public static int score;
	public static int distance;
	public static int lastDistance;
	public static int power;
	public static int reBirth;
	public static int indexRankRun;
	/** Stars earned in this run, 0..3. */
	public static byte finishNum;
	/** Main-quest progress reached in this run. */
	public static int questFinishNum;
	public static int huaFeiKaNum;
	public static int shujiaoFontNum1, shujiaoFontNum2, shujiaoFontNum3, shujiaoFontNum4;
	public static int baoXiangNum;
	public static boolean appearBaoXiang;
	public static boolean isBossBeKill;
	public static boolean changObjectType;
	public static int propsTalentNum;
	public static boolean isDeathFlyTime;
	public static boolean isMoveScreen;
	public static boolean isUseCharacter_deathFly;
	public static boolean isUseCharacter_Realy;
	public static Object wish;
	public static int endLessWishId = -1, gourdLegendWishId = -1;
	public static int role_playId = -1, role_playLv = -1, mount_playId = -1, mount_playLv = -1, pet_playId = -1;
	public static int relayTemp_role_Id = -1;
	public static boolean isRankOver;
	public static boolean isInfernoCostPass;

	// the flow between screens
	public static boolean isReBegin;
	public static boolean iWantToStrong;
	public static boolean isChangRanking;
	public static boolean isRankJustOpen;
	public static boolean isRankJustOpenWithModel;
	public static boolean isFirstRankList = true;
	/** Per story rank (id - 1): difficulty cut bought, or a paid retry. Sized by MyData.loadGameData. */
	public static boolean[] isCunNanDu = new boolean[0];

	/** Billing case 0..5 = A..F; 0 is the plain case. */
	public static int isCaseA;

	public static boolean isCaseA() {
		return isCaseA == 0;
	}

	public static boolean isCaseB() {
		return isCaseA == 1;
	}

	public static boolean isCaseC() {
		return isCaseA == 2;
	}

	public static boolean isCaseD() {
		return isCaseA == 3;
	}

	public static boolean isCaseE() {
		return isCaseA == 4;
	}

	public static boolean isCaseF() {
		return isCaseA == 5;
	}

	public static void setCaseD() {
		isCaseA = 3;
	}

	/** cases holds one flag per case A..F. */
	private static boolean inCase(String cases) {
		return isCaseA >= 0 && isCaseA < cases.length() && cases.charAt(isCaseA) == '1';
	}

	/** Gift popups of these cases get a "取消" button instead of an X. */
	public static boolean isShowCancleButton() {
		return inCase("100000");
	}

	public static boolean isLeftTopX() {
		return inCase("010010");
	}

	public static boolean isShowV() {
		return inCase("010100");
	}

	/** "购买" wording instead of "领取". */
	public static boolean isShowBuyButton() {
		return inCase("100100");
	}

	public static boolean isButtonRightBottom() {
		return inCase("001001");
	}

	public static boolean isDalayShowX() {
		return inCase("001010");
	}

	public static boolean isTouchAnyBuy() {
		return inCase("000001");
	}

	public static boolean isTransparent() {
		return inCase("001011");
	}

	/** The same rule as MyGift.isShowPrice(). */
	public static boolean isShowPrice() {
		return MyGift.isShowPrice();
	}
}
