/*
 * Ends a run by first updating main-quest progress from the run's shared play data, then saving
 * medals, best distance and score, gold and level unlocks for the current mode type, and finally
 * resetting the static run state. All of this reads and writes static state in MyGamePlayData,
 * MyData and MyRank, so the order of steps matters. Quest progress and the records read distance,
 * score, finishNum, role_playId and judgeTask before the reset at the end zeroes them. When
 * isReBegin is set, the wish ids, playMode, modeType and mapType are kept for the restart.
 */
package com.selrelio.gdxgame.gameLogic.playScene;

import com.selrelio.gdxgame.gameLogic.data.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.MyJudgeTask;
import com.selrelio.gdxgame.gameLogic.data.MyMainQuest;

public class MyGameOver {

	/**
	 * 游戏结束记录，包括分数记录，得到的金币，还有称号等
	 * 在游戏结束是使用
	 */
	public static void gameOverRecord() {
		// 主线任务完成进度
		mainQuestTypeRank();
		
		// Medal slot 3 always receives the raw run score, while slots 5 and 6 below are written
		// only when the run beats the stored maximum.
		MyData.medalData.saveMedalData(3, MyGamePlayData.score);
		System.err.println("MyGamePlayData.modeType:" + MyGamePlayData.modeType);
		switch (MyGamePlayData.modeType) {
		case endLess:
			if (!MyGamePlayData.isReBegin)
				MyGamePlayData.endLessWishId = -1; // 不重新开始时，愿望清除
			// Only a new distance record is saved, together with the role that set it; role_playId
			// is still valid here because it is reset to -1 only at the end of this method.
			if(MyData.medalData.getMaxDistance() < MyGamePlayData.distance){
				MyData.medalData.saveMedalData(5, MyGamePlayData.distance);
				MyData.gameData.setHistoryDistanceRoleId(MyGamePlayData.role_playId) ;
			}
			// The best-score check uses the settlement score rather than MyGamePlayData.score,
			// which went to slot 3 above.
			if(MyData.medalData.getMaxScore() < MySettlementData.getScore())
			MyData.medalData.saveMedalData(6, MySettlementData.getScore());
			// Endless runs always pay out the settlement gold, GourdLegend pays only when the
			// level was cleared, and inferno pays nothing here.
			MyData.gameData.addGold(MySettlementData.getGold()); // 金币添加
			switch (MyGamePlayData.playMode) {
			// The four counters are cleared only for the EndlessFont play mode; other endless play
			// modes keep them.
			case EndlessFont:
				MyGamePlayData.shujiaoFontNum1 = 0;
				MyGamePlayData.shujiaoFontNum2 = 0;
				MyGamePlayData.shujiaoFontNum3 = 0;
				MyGamePlayData.shujiaoFontNum4 = 0;
				break;
			default:
				break;
			}
			break;
		case GourdLegend:
			// This must run before isRankOver is cleared below, because openGourdRank returns at
			// once when that flag is false.
			openGourdRank();
			if(!MyGamePlayData.isReBegin)
				MyGamePlayData.gourdLegendWishId = -1;
			// 如果是通关了，获得金币
			if (MyGamePlayData.isRankOver)
				MyData.gameData.addGold(MySettlementData.getGold());
			break;
		case inferno:
			// This relies on isRankOver in the same way, so it must also run before the reset.
			openInfernoRank();
			break;
		}

		// On a restart, playMode, modeType and mapType are kept for the next run; when not
		// restarting, isChangRanking still keeps modeType.
		if (!MyGamePlayData.isReBegin){
			MyGamePlayData.playMode = null;
			if(!MyGamePlayData.isChangRanking){
				MyGamePlayData.modeType = null;
			}
			MyGamePlayData.mapType = null;
		}
		// 累计已通关关卡的分数
		int scoreSum = 0;
		// Sums the stored level scores from the start up to the first zero. For example {120, 300,
		// 0, 500} gives 420, because the loop stops at the zero and never reaches the 500.
		for (int i = 0; i < MyData.gameData.getRankScore().length; i++) {
			if (MyData.gameData.getRankScore()[i] == 0)
				break;
			scoreSum += MyData.gameData.getRankScore()[i];
		}
		MyData.medalData.setPlaymaker(scoreSum);

		// Clears the per-run state and sets the role, mount and pet ids and levels to -1. This
		// block must stay after all the recording above, which reads these fields.
		MyGamePlayData.wish = null;
		MyGamePlayData.huaFeiKaNum = 0;
		MyGamePlayData.isBossBeKill = false;
		MyGamePlayData.changObjectType = false;
		MyGamePlayData.propsTalentNum = 0;
		MyGamePlayData.isRankOver = false;
		MyGamePlayData.appearBaoXiang = false;
		MyGamePlayData.isDeathFlyTime = false;
		MyGamePlayData.baoXiangNum = 0;
		MyGamePlayData.reBirth = 0; // 复活
		MyGamePlayData.indexRankRun = 0;
		MyGamePlayData.distance = 0;
		MyGamePlayData.power = 0;
		MyGamePlayData.score = 0;
		MyGamePlayData.lastDistance = 0;
		MyGamePlayData.isMoveScreen = false;
		//给用户下次进入游戏 使用翅膀标识
		MyGamePlayData.isUseCharacter_deathFly = false;
		//给用户下次进入游戏 使用真气标识
		MyGamePlayData.isUseCharacter_Realy = false;
		MyGamePlayData.finishNum = 0;
		MyRank.judgeTask = null;
		MyGamePlayData.role_playId = -1;
		MyGamePlayData.mount_playId = -1;
		MyGamePlayData.role_playLv = -1;
		MyGamePlayData.mount_playLv = -1;
		MyGamePlayData.pet_playId = -1;
		MyGamePlayData.relayTemp_role_Id = -1;
		MyGamePlayData.isInfernoCostPass = false;
	}

	/**
	 * Does nothing unless the level was cleared. It sets the rankOpen entry at generalModeRankID
	 * to 1, raising both just-open flags only when that entry was 0 before. Score and stars go to
	 * index generalModeRankID - 1. The score is replaced only when higher, and stars keep the best
	 * value, so finishNum 2 against a stored 3 leaves 3.
	 */
	private static void openGourdRank() {
		if (!MyGamePlayData.isRankOver)
			return;
		if(MyData.gameData.getRankOpen()[MyGamePlayData.generalModeRankID] == 0){
			MyGamePlayData.isRankJustOpen = true;
			MyGamePlayData.isRankJustOpenWithModel = true;
		}
		MyData.gameData.getRankOpen()[MyGamePlayData.generalModeRankID] = 1; // 标记已经通关
		// 记录最高分数
		if (MyData.gameData.getRankScore()[MyGamePlayData.generalModeRankID - 1] < MySettlementData.getScore())
			MyData.gameData.getRankScore()[MyGamePlayData.generalModeRankID - 1] = MySettlementData.getScore();
		// 记录星星的评价
		MyData.gameData.getRankStar()[MyGamePlayData.generalModeRankID - 
									  1] = Math.max(MyGamePlayData.finishNum, MyData.gameData.getRankStar()[MyGamePlayData.generalModeRankID - 1]);

		MyData.medalData.saveMedalData(27, 1);
	}
	/**
	 * Works like openGourdRank but on the inferno arrays indexed by infernoRankID. It raises only
	 * isRankJustOpen and saves medal slot 29 instead of 27.
	 */
	private static void openInfernoRank() {
		if (!MyGamePlayData.isRankOver)
			return;
		if(MyData.gameData.getInfernoOpen()[MyGamePlayData.infernoRankID] == 0){
			MyGamePlayData.isRankJustOpen = true;
		}
		MyData.gameData.getInfernoOpen()[MyGamePlayData.infernoRankID] = 1; // 标记已经通关
		// 记录最高分数
		if (MyData.gameData.getInfernoScore()[MyGamePlayData.infernoRankID - 1] < MySettlementData.getScore())
			MyData.gameData.getInfernoScore()[MyGamePlayData.infernoRankID - 1] = MySettlementData.getScore();
		// 记录星星的评价
		MyData.gameData.getInfernoStar()[MyGamePlayData.infernoRankID - 
									  1] = Math.max(MyGamePlayData.finishNum, MyData.gameData.getInfernoStar()[MyGamePlayData.infernoRankID - 1]);

		MyData.medalData.saveMedalData(29, 1);
	}

	/**
	 * 主线任务过关判断
	 */
	private static void mainQuestTypeRank() {
		// Starts from the stored progress of the current main quest. Each quest type decides how
		// this run changes that number, types not listed keep it unchanged, and the result is
		// written back once at the end.
		MyMainQuest questData = MyData.MainQuestData.get(MyData.gameData.getMainQusetId());
		int mainQuestTemp = MyData.gameData.getMainQusetFinishNum();
		switch (questData.getType()) {
		// Most types keep the higher of the stored progress and this run's questFinishNum, so a
		// weaker run never lowers progress: a stored 5 and a run value of 3 stays 5.
		case 2:
			if (MyGamePlayData.questFinishNum > mainQuestTemp)
				mainQuestTemp = MyGamePlayData.questFinishNum;
			break;
		case 4:
			if (MyGamePlayData.questFinishNum > mainQuestTemp)
				mainQuestTemp = MyGamePlayData.questFinishNum;
			break;
		// Distance counts only in the matching mode: type 7 needs GourdLegend and type 8 needs
		// endLess.
		case 7:
			if (MyGamePlayData.modeType == MyConstant.ModeType.GourdLegend && MyGamePlayData.distance > mainQuestTemp)
				mainQuestTemp = MyGamePlayData.distance;
			break;
		case 8:
			if (MyGamePlayData.modeType == MyConstant.ModeType.endLess && MyGamePlayData.distance > mainQuestTemp)
				mainQuestTemp = MyGamePlayData.distance;
			break;
		case 10:
			System.out.println("MyGamePlayData.questFinishNum::" + MyGamePlayData.questFinishNum);
			System.out.println("numFinish::" + mainQuestTemp);
			if (MyGamePlayData.questFinishNum > mainQuestTemp)
				mainQuestTemp = MyGamePlayData.questFinishNum;
			break;
		// Type 12 becomes 1 on any run in one of the three listed endless play modes; otherwise it
		// keeps its stored value.
		case 12:
			if (MyGamePlayData.playMode == MyConstant.PlayMode.EndlessBill
					|| MyGamePlayData.playMode == MyConstant.PlayMode.EndlessBoss
					|| MyGamePlayData.playMode == MyConstant.PlayMode.EndlessRedPackets)
				mainQuestTemp = 1;
			break;
		case 13:
			// Type 13 adds one on every call, whatever the outcome of the run.
			mainQuestTemp += 1;
			break;
		case 14:
			if (MyGamePlayData.questFinishNum > mainQuestTemp)
				mainQuestTemp = MyGamePlayData.questFinishNum;
			break;
		case 15:
			// Type 15 needs a bossMode run in which the boss was killed on the level whose id
			// equals the quest target.
			if (MyGamePlayData.playMode == MyConstant.PlayMode.bossMode && MyGamePlayData.isBossBeKill
					&& MyGamePlayData.generalModeRankID == questData.getTarget())
				mainQuestTemp = 1;
			break;
		case 16:
			if (MyGamePlayData.questFinishNum > mainQuestTemp)
				mainQuestTemp = MyGamePlayData.questFinishNum;
			break;
		case 17:
			if (MyGamePlayData.questFinishNum > mainQuestTemp)
				mainQuestTemp = MyGamePlayData.questFinishNum;
			break;
		case 18:
			// Type 18 takes the judge task's count outright instead of a maximum, and keeps the
			// stored value when there is no judge task. judgeTask is still available here because
			// gameOverRecord nulls it only at its end.
			if(MyRank.judgeTask != null)
				mainQuestTemp = MyRank.judgeTask.getNum(MyJudgeTask.generalModeTaskType.zhuaBaoXiang);
			break;
		case 21:
			if (MyGamePlayData.questFinishNum > mainQuestTemp)
				mainQuestTemp = MyGamePlayData.questFinishNum;
			break;
		case 22:
			if (MyGamePlayData.questFinishNum > mainQuestTemp)
				mainQuestTemp = MyGamePlayData.questFinishNum;
			break;
		case 23:
			// Type 23 is recomputed on every call, giving 1 when the current level has 3 stored
			// stars and 0 otherwise, so it can fall back to 0. It reads the stars before
			// openGourdRank updates them, because this method runs first.
			if (MyData.gameData.getRankStar()[MyGamePlayData.generalModeRankID - 1] == 3)
				mainQuestTemp = 1;
			else 
				mainQuestTemp = 0;
			break;
		case 24:
			if (MyGamePlayData.questFinishNum > mainQuestTemp)
				mainQuestTemp = MyGamePlayData.questFinishNum;
			break;
		}
		MyData.gameData.setMainQusetFinishNum(mainQuestTemp);
	}

}
