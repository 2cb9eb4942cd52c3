package com.selrelio.gdxgame.gameLogic;

import com.selrelio.gdxgame.core.util.GTools;

/**
 * Random player names: a nickname from word tables, or an account-style name. Never empty.
 */
public class GetName {
	private static final String[] FIRST = { "快乐的", "勇敢的", "闪耀的", "无敌的", "光之", "飞翔的", "奔跑的", "机智的" };
	private static final String[] LAST = { "战士", "少年", "英雄", "巨人", "守护者", "旅人", "小队长", "奥特迷" };

	public static String getName() {
		return FIRST[GTools.getRandom(0, FIRST.length - 1)] + LAST[GTools.getRandom(0, LAST.length - 1)];
	}

	public static String getUserName() {
		String name = "" + (char) ('a' + GTools.getRandom(0, 25)) + (char) ('a' + GTools.getRandom(0, 25));
		return name + GTools.getRandom(1000, 999999);
	}
}
