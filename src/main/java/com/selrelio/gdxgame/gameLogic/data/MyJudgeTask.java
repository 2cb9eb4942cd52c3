package com.selrelio.gdxgame.gameLogic.data;

/**
 * Counts, for one run, what each kind of story task asks for; the play scene creates it per run.
 */
public class MyJudgeTask {

	/** Kind of a story rank's third task. */
	public enum generalModeTaskType {
		/** accumulated sprints */
		leiJiChongCi,
		/** monsters killed */
		shaGuai,
		/** finish without mount and pet */
		buYongZuoQiHeChongWu,
		/** collect fewer gold coins than the target */
		jinBiShaoYu,
		/** defeat the boss */
		Boss,
		/** chests caught */
		zhuaBaoXiang,
		/** gourds collected */
		hulu,
		/** items picked up */
		huoDeDaoJu,
		/** missiles intercepted */
		lanJieDaoDan,
		bonus,
		/** flying coins */
		feiBi,
		/** gold coins */
		jinBi
	}

	private final int[] num = new int[generalModeTaskType.values().length];

	public int getNum(generalModeTaskType type) {
		return num[type.ordinal()];
	}
}
