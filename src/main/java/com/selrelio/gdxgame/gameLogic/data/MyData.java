package com.selrelio.gdxgame.gameLogic.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;
import com.selrelio.gdxgame.core.util.GRecord;
import com.selrelio.gdxgame.gameLogic.scene.group.MyMenuBar;
import com.selrelio.gdxgame.gameLogic.scene2.MyTeachGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The saved game (records 0, 1 and 2) and the data tables, read from assets/data/ by
 * loadGameData.
 */
public class MyData {

	/** Seconds for one power point to come back, and the power it refills up to. */
	public static final int POWER_TIME = 300;
	public static final int POWER_MAX = 10;

	public static GameData gameData;
	public static MyMedalData medalData;
	public static MyTeachGroup teach;
	/** Seconds left until the next power point. */
	public static float runTime = POWER_TIME;

	/** Box rewards by id from 1; draws fall in 0..1000, VIP draws in 1001..1004. */
	public static Map<Integer, Lottery> lotteryData;
	/** Treasure hunt by kind: 1 relay, 2 openfly, 3 deathFly, 4 power, 5 gold, 6 diamond, 7 pets. */
	public static Map<Integer, LuckType> luckData;
	public static Map<Integer, MyMainQuest> MainQuestData;
	/** Story rank tasks by rank id from 1. */
	public static Map<Integer, GeneralModeTask> generalModeTaskData;
	/** Inferno rank rewards by rank id from 1. */
	public static Map<Integer, InfernoTask> infernoTaskData;

	public static class Lottery {
		private int id;
		/** 1 gold, 2 openFly, 3 shield, 4 relay, 5 deathFly, 6 diamond */
		private int type;
		private int num;
		private int percentMin;
		private int percentMax;
		private int probability;
		private String info;
		private String image;
		private boolean vip;

		Lottery() {
		}

		public Lottery(int id, int type, int num, int percentMin, int percentMax, int probability, String info,
				String image, boolean vip) {
			this.id = id;
			this.type = type;
			this.num = num;
			this.percentMin = percentMin;
			this.percentMax = percentMax;
			this.probability = probability;
			this.info = info;
			this.image = image;
			this.vip = vip;
		}

		public int getId() {
			return id;
		}

		public int getType() {
			return type;
		}

		public int getNum() {
			return num;
		}

		public int getPercentMin() {
			return percentMin;
		}

		public int getPercentMax() {
			return percentMax;
		}

		public String getInfo() {
			return info;
		}

		public String getImage() {
			return image;
		}
	}

	/** A treasure kind, drawn when the roll lies in percentMin..percentMax. */
	public static class LuckType {
		public int percentMin, percentMax;
		public Luck[] luck;
	}

	/** One outcome of a kind: num items, or pet luckPetId, when the roll lies in chanceMin..chanceMax. */
	public static class Luck {
		public int chanceMin, chanceMax, num, luckPetId;
	}

	public static class GeneralModeTask {
		private MyJudgeTask.generalModeTaskType type;
		/** Distance goal plus 10. */
		private int length;
		private int score;
		private int target;
		/** 1..100: a box roll up to drop gives a role fragment instead of a lottery reward. */
		private int drop;
		private int[] dropType;
		/** Cumulative thresholds up to 100, parallel to dropType and dropNum. */
		private int[] dropTypeProbability;
		private int[] dropNum;

		public MyJudgeTask.generalModeTaskType getType() {
			return type;
		}

		public int getLength() {
			return length;
		}

		public int getScore() {
			return score;
		}

		public int getTarget() {
			return target;
		}

		public int getDrop() {
			return drop;
		}

		public int[] getDropType() {
			return dropType;
		}

		public int[] getDropTypeProbability() {
			return dropTypeProbability;
		}

		public int[] getDropNum() {
			return dropNum;
		}
	}

	/** Reward types: 0 shield, 1 openfly, 2 deathFly, 3 relay, 4-8 role fragments, 9 gold. */
	public static class InfernoTask {
		private int rewardType1, rewardNum1, rewardType2, rewardNum2;

		public int getRewardType1() {
			return rewardType1;
		}

		public int getRewardNum1() {
			return rewardNum1;
		}

		public int getRewardType2() {
			return rewardType2;
		}

		public int getRewardNum2() {
			return rewardNum2;
		}
	}

	/**
	 * Reads the tables, builds the new-game defaults, then reads the saved records over them.
	 */
	public static void loadGameData() {
		MyPet.petData = read("pet", MyPet.class);
		MyMedalData.achievementData = read("achievement", MyMedalData.Achievement.class);
		MainQuestData = byId(read("mainQuest", MyMainQuest.class));
		luckData = byId(read("luck", LuckType.class));
		generalModeTaskData = byId(read("generalModeTask", GeneralModeTask.class));
		infernoTaskData = byId(read("infernoTask", InfernoTask.class));
		lotteryData = new HashMap<Integer, Lottery>();
		for (Lottery lottery : read("lottery", Lottery.class)) {
			lotteryData.put(lottery.getId(), lottery);
		}
		MyGamePlayData.isCunNanDu = new boolean[generalModeTaskData.size()];

		gameData = new GameData(generalModeTaskData.size(), infernoTaskData.size());
		medalData = new MyMedalData();
		teach = new MyTeachGroup(false, false, false, false, false, false);
		GRecord.readRecord(0, gameData);
		GRecord.readRecord(1, medalData);
		GRecord.readRecord(2, teach);
		GamePreferences.getIntance().loadDate();
	}

	@SuppressWarnings("unchecked")
	private static <T> ArrayList<T> read(String name, Class<T> type) {
		return new Json().fromJson(ArrayList.class, type, Gdx.files.internal("data/" + name + ".json"));
	}

	private static <T> Map<Integer, T> byId(ArrayList<T> rows) {
		Map<Integer, T> map = new HashMap<Integer, T>();
		for (int i = 0; i < rows.size(); i++) {
			map.put(i + 1, rows.get(i));
		}
		return map;
	}

	/**
	 * Called every frame: while power is below POWER_MAX, one point comes back each POWER_TIME
	 * seconds, and the game is saved.
	 */
	public static void runTime(float delta) {
		if (gameData == null || gameData.getPower() >= POWER_MAX) {
			runTime = POWER_TIME;
			return;
		}
		runTime -= delta;
		if (runTime <= 0) {
			runTime += POWER_TIME;
			gameData.setPower(gameData.getPower() + 1);
			if (MyMenuBar.power != null) {
				MyMenuBar.power.setNum(gameData.getPower());
			}
			GRecord.writeRecord(0, gameData);
		}
	}
}
