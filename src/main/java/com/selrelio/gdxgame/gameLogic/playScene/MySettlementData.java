package com.selrelio.gdxgame.gameLogic.playScene;

import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.MyJudgeTask;
import com.selrelio.gdxgame.gameLogic.data.MyPet;

/**
 * The settlement of the run that just ended, and the story rank task judgements. It reads the
 * run's figures, so it must be read before MyGameOver.gameOverRecord() clears them.
 */
public class MySettlementData {

	/** Task-3 icons "task<n>.png", by generalModeTaskType ordinal. */
	private static final int[] TASK_IMG = { 18, 19, 22, 17, 9, 16, 20, 10, 11, 12, 13, 14 };

	/** The run's score raised by the pet's score bonus. */
	public static int getScore() {
		int percent = MyGamePlayData.pet_playId < 0 ? 0 : MyPet.getPet(MyGamePlayData.pet_playId).getScorePercent();
		return MyGamePlayData.score * (100 + percent) / 100;
	}

	/** One gold a metre, raised by the pet's coin bonus. */
	public static int getGold() {
		int percent = MyGamePlayData.pet_playId < 0 ? 0 : MyPet.getPet(MyGamePlayData.pet_playId).getCoinPercent();
		return MyGamePlayData.distance * (100 + percent) / 100;
	}

	private static boolean isCut() {
		return MyGamePlayData.isCunNanDu[MyGamePlayData.generalModeRankID - 1];
	}

	public static boolean isGourdLegendTask2finish() {
		return getScore() >= getGourdLegendTask2Goal();
	}

	/** The score goal MyStoryModelTarget shows, halved (rounding up) when the difficulty is cut. */
	public static int getGourdLegendTask2Goal() {
		MyData.GeneralModeTask task = MyRank.generalModeTask;
		int n = task.getScore() + (task.getLength() - 10) * 12;
		return isCut() ? n / 2 + n % 2 : n;
	}

	public static boolean isGourdLegendTask3finish() {
		MyJudgeTask.generalModeTaskType type = MyRank.generalModeTask.getType();
		switch (type) {
		case Boss:
			return MyGamePlayData.isBossBeKill;
		case buYongZuoQiHeChongWu:
			return MyGamePlayData.mount_playId < 0 && MyGamePlayData.pet_playId < 0;
		case jinBiShaoYu:
			return MyRank.judgeTask.getNum(type) <= getGourdLegendTask3Goal();
		default:
			return MyRank.judgeTask.getNum(type) >= getGourdLegendTask3Goal();
		}
	}

	/** The target, halved (rounding up) when the difficulty is cut; a jinBiShaoYu limit is doubled. */
	public static int getGourdLegendTask3Goal() {
		MyData.GeneralModeTask task = MyRank.generalModeTask;
		int n = task.getTarget();
		if (!isCut()) {
			return n;
		}
		return task.getType() == MyJudgeTask.generalModeTaskType.jinBiShaoYu ? n * 2 : n / 2 + n % 2;
	}

	public static String getGeneralTaskimgName(MyJudgeTask.generalModeTaskType type) {
		return "task" + TASK_IMG[type.ordinal()] + ".png";
	}
}
