package com.selrelio.gdxgame.gameLogic.data;

import com.selrelio.gdxgame.core.util.GRecord;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Achievements (data/achievement.json) and the player's progress on them, saved in record 1.
 * Each achievement watches one stat type, the first argument of saveMedalData:
 * 1 gold held, 3 best run score, 5 best endless distance, 6 best endless score, 10 25-diamond
 * draws, 11 login days, 13 diamonds held, 14 pets owned, 15 roles owned, 16 mounts owned,
 * 17 best role level, 18 best mount level, 19 story ranks cleared, 20 story stars,
 * 21 inferno ranks cleared, 22 inferno stars, 23 VIP, 26 endless ranking, 27 story clears,
 * 28 story ranking, 29 inferno clears, 33-36 shields, relays, death flies, open flies held.
 * Rankings (26, 28) are reached at or below their target; every other stat at or above it.
 */
public class MyMedalData implements GRecord.RecordReader, GRecord.RecordWriter {

	private static final int DATA_VERSION = 0;
	/** Ranking before the first ranked game: the last place of MyRankList (its maxRankNum 5000, 0-based). */
	private static final int NO_RANKING = 5001;

	public static List<Achievement> achievementData;

	public static class Achievement {
		private int type;
		private int target;
		private String name;
		private String info;
		private MyConstant.Money rewardType;
		private int reward;

		public String getName() {
			return name;
		}

		public String getInfo() {
			return info;
		}

		public MyConstant.Money getRewardType() {
			return rewardType;
		}

		public int getReward() {
			return reward;
		}
	}

	/** Stat values by type. */
	private int[] stat = new int[37];
	/** Per achievement: 1 in progress, 0 reached and unclaimed, 2 claimed. */
	private int[] medalGet;
	private int playmaker;
	private int firstTraining;

	public MyMedalData() {
		stat[26] = NO_RANKING;
		stat[28] = NO_RANKING;
		medalGet = new int[achievementData.size()];
		Arrays.fill(medalGet, 1);
	}

	public int[] getMedalGet() {
		return medalGet;
	}

	private static boolean isRanking(int type) {
		return type == 26 || type == 28;
	}

	/** Progress percent 0..100. */
	public String checkMedalProgress(Achievement a) {
		long v = stat[a.type];
		long p = isRanking(a.type) ? (v <= a.target ? 100 : a.target * 100 / v) : Math.min(100, v * 100 / a.target);
		return String.valueOf(p);
	}

	/**
	 * Records value for a stat type (types read from the saved game ignore it), marks the
	 * achievements it reaches and saves record 1.
	 */
	public void saveMedalData(int type, int value) {
		GameData g = MyData.gameData;
		switch (type) {
		case 3:
			stat[type] = Math.max(stat[type], value);
			break;
		case 10:
			stat[type]++;
			break;
		case 11:
		case 27:
		case 29:
			stat[type] += value;
			break;
		case 1:
			stat[type] = g.getGold();
			break;
		case 13:
			stat[type] = g.getDiamond();
			break;
		case 14:
			stat[type] = g.getPetHave().size();
			break;
		case 15:
			stat[type] = count(g.getRolePurchased());
			break;
		case 16:
			stat[type] = count(g.getMountPurchased());
			break;
		case 17:
			stat[type] = max(g.getRoleLev());
			break;
		case 18:
			stat[type] = max(g.getMountLev());
			break;
		case 19:
			stat[type] = sum(g.getRankOpen()) - g.getRankOpen()[0];
			break;
		case 20:
			stat[type] = sum(g.getRankStar());
			break;
		case 21:
			stat[type] = sum(g.getInfernoOpen()) - g.getInfernoOpen()[0];
			break;
		case 22:
			stat[type] = sum(g.getInfernoStar());
			break;
		case 23:
			stat[type] = g.isVIP() ? 1 : 0;
			break;
		case 33:
			stat[type] = g.getItem_shield();
			break;
		case 34:
			stat[type] = g.getItem_relay();
			break;
		case 35:
			stat[type] = g.getItem_deathFly();
			break;
		case 36:
			stat[type] = g.getItem_openfly();
			break;
		default:
			// 5, 6, 26, 28 and the types no achievement watches
			stat[type] = value;
			break;
		}
		for (int i = 0; i < medalGet.length; i++) {
			Achievement a = achievementData.get(i);
			if (a.type == type && medalGet[i] == 1 && checkMedalProgress(a).equals("100")) {
				medalGet[i] = 0;
			}
		}
		GRecord.writeRecord(1, this);
	}

	private static int count(boolean[] a) {
		int n = 0;
		for (boolean b : a) {
			if (b) {
				n++;
			}
		}
		return n;
	}

	private static int max(int[] a) {
		int n = 0;
		for (int v : a) {
			n = Math.max(n, v);
		}
		return n;
	}

	private static int sum(int[] a) {
		int n = 0;
		for (int v : a) {
			n += v;
		}
		return n;
	}

	public int getMaxScore() {
		return stat[6];
	}

	public int getMaxDistance() {
		return stat[5];
	}

	public int getRankingRank() {
		return stat[28];
	}

	public int getRankingChall() {
		return stat[26];
	}

	/** Consecutive login days. */
	public void setTotalLand(int totalLand) {
		stat[11] = totalLand;
	}

	/** Sum of the story rank scores. */
	public int getPlaymaker() {
		return playmaker;
	}

	public void setPlaymaker(int playmaker) {
		this.playmaker = playmaker;
	}

	/** 0 until the tutorial run is finished. */
	public int getFirstTraining() {
		return firstTraining;
	}

	public void setFirstTraining(int firstTraining) {
		this.firstTraining = firstTraining;
	}

	@Override
	public void write(DataOutputStream out) throws IOException {
		out.writeInt(DATA_VERSION);
		GameData.writeInts(out, stat);
		GameData.writeInts(out, medalGet);
		out.writeInt(playmaker);
		out.writeInt(firstTraining);
	}

	@Override
	public void read(DataInputStream in) throws IOException {
		in.readInt(); // DATA_VERSION
		GameData.readInts(in, stat);
		GameData.readInts(in, medalGet);
		playmaker = in.readInt();
		firstTraining = in.readInt();
	}
}
