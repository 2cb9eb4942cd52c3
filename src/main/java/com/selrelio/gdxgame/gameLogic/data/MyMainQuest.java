package com.selrelio.gdxgame.gameLogic.data;

/**
 * One main quest, a row of data/mainQuest.json; MyData.MainQuestData holds them by id from 1.
 */
public class MyMainQuest {
	/** 1 clear story rank target, 3 own pets, 5 role level, 6 mount level, 7 story distance, 8 endless distance,
	 * 11 stars, 12 play a special endless mode, 13 games played, 15 beat the boss of rank target, 19 own mount 0,
	 * 20 hold gold, 23 three stars on a rank; 0 marks the end of the quests. */
	private int type;
	private int target;
	/** 1 diamond, 2 deathFly, 3 shield, 4 power, 5 relay */
	private int rewardsType;
	private int rewardsNum;
	private int goldNum;
	private String info;

	public int getType() {
		return type;
	}

	public int getTarget() {
		return target;
	}

	public int getRewardsType() {
		return rewardsType;
	}

	public int getRewardsNum() {
		return rewardsNum;
	}

	public int getGoldNum() {
		return goldNum;
	}

	public String getInfo() {
		return info;
	}
}
