/*
 * Holds the whole saved state as private fields, with defaults set by their initializers and the
 * constructor, and serializes it for GRecord. write() emits a version int and then every field in
 * a fixed order; read() consumes that same order back into this object. Scalars go out as
 * DataOutputStream ints, booleans and one UTF string; arrays and the pet list go out as a count
 * followed by their elements. The array readers fit saved arrays into the arrays already sized
 * here. Accessors only read or assign, and nothing in this class writes the record by itself.
 */
package com.selrelio.gdxgame.gameLogic.data;

import com.selrelio.gdxgame.core.util.GRecord;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The player's saved game, MyData.gameData, kept in record 0. Array getters hand out the live
 * arrays, which callers change in place.
 */
public class GameData implements GRecord.RecordReader, GRecord.RecordWriter {

	/**
	 * Written first in every record. read() reads it and discards it, so records of any version
	 * are parsed with the current field layout.
	 */
	private static final int DATA_VERSION = 0;

	private int gold;
	private int diamond;
	/** Stamina; a story run costs 1, and it refills by itself up to 10 (MyData.runTime). */
	private int power = MyData.POWER_MAX;
	private int item_shield;
	private int item_relay;
	private int item_deathFly;
	private int item_openfly;
	private int bossTicket;
	/** Fragments of roles 0 X, 1 Zero, 2 Belial, 3 Ginga, 4 armoured X. */
	private int[] roleFrag = new int[5];
	/**
	 * By default only role 0 is owned, and every role and mount starts at level 1.
	 */
	private boolean[] rolePurchased = { true, false, false, false, false };
	private int[] roleLev = { 1, 1, 1, 1, 1 };
	private int roleSelectId;
	private boolean[] mountPurchased = new boolean[5];
	private int[] mountLev = { 1, 1, 1, 1, 1 };
	/** -1: no mount. */
	private int mountSelectId = -1;
	/** -1: no pet. */
	private int petSelectId = -1;
	/**
	 * Saved as a count followed by the ids. read() clears the list before filling it, so reading
	 * into a used object replaces its pets instead of adding to them.
	 */
	private ArrayList<Integer> petHave = new ArrayList<Integer>();
	/** [id] == 1 once story rank id is cleared; [0] stands for the start, so rank 1 is open. */
	private int[] rankOpen;
	/**
	 * Score and star arrays have exactly ranks entries, one fewer than rankOpen. For example,
	 * ranks 3 gives rankOpen {1,0,0,0} but rankScore {0,0,0}.
	 */
	private int[] rankScore;
	private int[] rankStar;
	private int[] infernoOpen;
	private int[] infernoScore;
	private int[] infernoStar;
	/**
	 * Starts at 1, not 0, for a new save.
	 */
	private int mainQusetId = 1;
	private int mainQusetFinishNum;
	private int historyDistanceRoleId = -1;
	/**
	 * Must stay non-null, because write() passes it to writeUTF, which rejects null.
	 */
	private String playerName = "";
	private int playerHeadId;
	/** Login streak 0..8 and the date of the last login (month 1-based). */
	private int landingDays;
	private int firstlandingYear;
	private int firstlandingMounth;
	private int firstlandingDay;
	private boolean takenGiftToday;
	private boolean getPower1;
	private boolean getPower2;
	private int activeValue;
	private int giftNum;
	private int dayPay;
	/** Summer rebate rows: 0 locked, 1 claimable, 2 claimed. */
	private int[] summerPaylGet = new int[4];
	/** Summer words collected, one count per word. */
	private int[] summerFont = new int[4];
	private int spendRMB;
	private boolean updataJCHD;
	private int myPwsScore;
	private int myPwsDistance;
	private int dailyShowTurntable;
	private int moonTurntable;
	private int moonFreeTurntable;
	private int isTurntable;
	private int bossEndLessBallNum;
	private boolean VIP;
	private boolean getVipLibao;
	private boolean getSJlibao;
	private boolean getXSlibao;
	private boolean getTYlibao;
	/** Times the value-pack notice was shown. */
	public int isCahoZhiFail;
	private int reviveNum;
	private boolean playCg;
	/**
	 * The sound flag is read by GSound.playSound before each effect; the music flag is left for
	 * callers to check.
	 */
	private boolean music = true;
	private boolean sound = true;
	private boolean showButton = true;
	private boolean fluency;
	private boolean operation = true;

	/**
	 * The rank counts only size the arrays. A saved record with other lengths is still read,
	 * because readInts drops extra saved entries and leaves missing ones at these defaults.
	 */
	public GameData(int ranks, int infernoRanks) {
		rankOpen = new int[ranks + 1];
		rankOpen[0] = 1;
		rankScore = new int[ranks];
		rankStar = new int[ranks];
		infernoOpen = new int[infernoRanks + 1];
		infernoOpen[0] = 1;
		infernoScore = new int[infernoRanks];
		infernoStar = new int[infernoRanks];
	}

	public int getGold() {
		return gold;
	}

	/**
	 * Adds the signed amount as given, so a negative value subtracts. No bound is applied here,
	 * and the int sum wraps on overflow.
	 */
	public void addGold(int gold) {
		this.gold += gold;
	}

	public int getDiamond() {
		return diamond;
	}

	public void setDiamond(int diamond) {
		this.diamond = diamond;
	}

	public int getPower() {
		return power;
	}

	/**
	 * Assigns as given. Nothing here limits the value to MyData.POWER_MAX; the refill logic lives
	 * in MyData.
	 */
	public void setPower(int power) {
		this.power = power;
	}

	public int getItem_shield() {
		return item_shield;
	}

	public void setItem_shield(int item_shield) {
		this.item_shield = item_shield;
	}

	public int getItem_relay() {
		return item_relay;
	}

	public void setItem_relay(int item_relay) {
		this.item_relay = item_relay;
	}

	public int getItem_deathFly() {
		return item_deathFly;
	}

	public void setItem_deathFly(int item_deathFly) {
		this.item_deathFly = item_deathFly;
	}

	public int getItem_openfly() {
		return item_openfly;
	}

	public void setItem_openfly(int item_openfly) {
		this.item_openfly = item_openfly;
	}

	public int getBossTicket() {
		return bossTicket;
	}

	public void setBossTicket(int bossTicket) {
		this.bossTicket = bossTicket;
	}

	public int[] getRoleFrag() {
		return roleFrag;
	}

	public boolean[] getRolePurchased() {
		return rolePurchased;
	}

	public int[] getRoleLev() {
		return roleLev;
	}

	public int getRoleSelectId() {
		return roleSelectId;
	}

	public void setRoleSelectId(int roleSelectId) {
		this.roleSelectId = roleSelectId;
	}

	public boolean[] getMountPurchased() {
		return mountPurchased;
	}

	public int[] getMountLev() {
		return mountLev;
	}

	public int getMountSelectId() {
		return mountSelectId;
	}

	public void setMountSelectId(int mountSelectId) {
		this.mountSelectId = mountSelectId;
	}

	public int getPetSelectId() {
		return petSelectId;
	}

	public void setPetSelectId(int petSelectId) {
		this.petSelectId = petSelectId;
	}

	public ArrayList<Integer> getPetHave() {
		return petHave;
	}

	/** A pet already owned is not added again. */
	public void addPet(int id) {
		// contains boxes id to an Integer and compares by value, so a pet owned once stays a
		// single entry. read() does not apply this check to saved ids.
		if (!petHave.contains(id)) {
			petHave.add(id);
		}
	}

	public int[] getRankOpen() {
		return rankOpen;
	}

	public int[] getRankScore() {
		return rankScore;
	}

	public int[] getRankStar() {
		return rankStar;
	}

	public int[] getInfernoOpen() {
		return infernoOpen;
	}

	public int[] getInfernoScore() {
		return infernoScore;
	}

	public int[] getInfernoStar() {
		return infernoStar;
	}

	public int getMainQusetId() {
		return mainQusetId;
	}

	public void setMainQusetId(int mainQusetId) {
		this.mainQusetId = mainQusetId;
	}

	public int getMainQusetFinishNum() {
		return mainQusetFinishNum;
	}

	public void setMainQusetFinishNum(int mainQusetFinishNum) {
		this.mainQusetFinishNum = mainQusetFinishNum;
	}

	public void setHistoryDistanceRoleId(int historyDistanceRoleId) {
		this.historyDistanceRoleId = historyDistanceRoleId;
	}

	public String getPlayerName() {
		return playerName;
	}

	/**
	 * A null name here makes the next write() throw. GRecord then only prints the error, and the
	 * slot keeps its previous bytes.
	 */
	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public int getPlayerHeadId() {
		return playerHeadId;
	}

	public void setPlayerHeadId(int playerHeadId) {
		this.playerHeadId = playerHeadId;
	}

	public int getLandingDays() {
		return landingDays;
	}

	public void setLandingDays(int landingDays) {
		this.landingDays = landingDays;
	}

	public int getFirstlandingYear() {
		return firstlandingYear;
	}

	public void setFirstlandingYear(int firstlandingYear) {
		this.firstlandingYear = firstlandingYear;
	}

	public int getFirstlandingMounth() {
		return firstlandingMounth;
	}

	public void setFirstlandingMounth(int firstlandingMounth) {
		this.firstlandingMounth = firstlandingMounth;
	}

	public int getFirstlandingDay() {
		return firstlandingDay;
	}

	public void setFirstlandingDay(int firstlandingDay) {
		this.firstlandingDay = firstlandingDay;
	}

	public boolean isTakenGiftToday() {
		return takenGiftToday;
	}

	public void setTakenGiftToday(boolean takenGiftToday) {
		this.takenGiftToday = takenGiftToday;
	}

	public boolean isGetPower1() {
		return getPower1;
	}

	public void setGetPower1(boolean getPower1) {
		this.getPower1 = getPower1;
	}

	public boolean isGetPower2() {
		return getPower2;
	}

	public void setGetPower2(boolean getPower2) {
		this.getPower2 = getPower2;
	}

	public int getActiveValue() {
		return activeValue;
	}

	public void setActiveValue(int activeValue) {
		this.activeValue = activeValue;
	}

	public int getGiftNum() {
		return giftNum;
	}

	public void setGiftNum(int giftNum) {
		this.giftNum = giftNum;
	}

	public int getDayPay() {
		return dayPay;
	}

	public void setDayPay(int dayPay) {
		this.dayPay = dayPay;
	}

	public int[] getSummerPaylGet() {
		return summerPaylGet;
	}

	public int[] getSummerFont() {
		return summerFont;
	}

	public int getSpendRMB() {
		return spendRMB;
	}

	public void setSpendRMB(int spendRMB) {
		this.spendRMB = spendRMB;
	}

	public boolean isUpdataJCHD() {
		return updataJCHD;
	}

	public void setUpdataJCHD(boolean updataJCHD) {
		this.updataJCHD = updataJCHD;
	}

	public void setMyPwsScore(int myPwsScore) {
		this.myPwsScore = myPwsScore;
	}

	public void setMyPwsDistance(int myPwsDistance) {
		this.myPwsDistance = myPwsDistance;
	}

	public void setDailyShowTurntable(int dailyShowTurntable) {
		this.dailyShowTurntable = dailyShowTurntable;
	}

	public int getMoonTurntable() {
		return moonTurntable;
	}

	public void setMoonTurntable(int moonTurntable) {
		this.moonTurntable = moonTurntable;
	}

	public int getMoonFreeTurntable() {
		return moonFreeTurntable;
	}

	public void setMoonFreeTurntable(int moonFreeTurntable) {
		this.moonFreeTurntable = moonFreeTurntable;
	}

	public int getIsTurntable() {
		return isTurntable;
	}

	public void setIsTurntable(int isTurntable) {
		this.isTurntable = isTurntable;
	}

	public int getBossEndLessBallNum() {
		return bossEndLessBallNum;
	}

	public void setBossEndLessBallNum(int bossEndLessBallNum) {
		this.bossEndLessBallNum = bossEndLessBallNum;
	}

	public boolean isVIP() {
		return VIP;
	}

	public void setVIP(boolean VIP) {
		this.VIP = VIP;
	}

	public boolean isGetVipLibao() {
		return getVipLibao;
	}

	public void setGetVipLibao(boolean getVipLibao) {
		this.getVipLibao = getVipLibao;
	}

	public boolean isGetSJlibao() {
		return getSJlibao;
	}

	public void setGetSJlibao(boolean getSJlibao) {
		this.getSJlibao = getSJlibao;
	}

	public void setGetXSlibao(boolean getXSlibao) {
		this.getXSlibao = getXSlibao;
	}

	public void setGetTYlibao(boolean getTYlibao) {
		this.getTYlibao = getTYlibao;
	}

	public int getIsCahoZhiFail() {
		return isCahoZhiFail;
	}

	public void setIsCahoZhiFail(int isCahoZhiFail) {
		this.isCahoZhiFail = isCahoZhiFail;
	}

	public int getReviveNum() {
		return reviveNum;
	}

	public void setReviveNum(int reviveNum) {
		this.reviveNum = reviveNum;
	}

	public boolean isPlayCg() {
		return playCg;
	}

	public void setPlayCg(boolean playCg) {
		this.playCg = playCg;
	}

	public boolean isMusic() {
		return music;
	}

	public void setMusic(boolean music) {
		this.music = music;
	}

	public boolean isSound() {
		return sound;
	}

	public void setSound(boolean sound) {
		this.sound = sound;
	}

	public boolean isShowButton() {
		return showButton;
	}

	public void setShowButton(boolean showButton) {
		this.showButton = showButton;
	}

	public boolean isFluency() {
		return fluency;
	}

	public void setFluency(boolean fluency) {
		this.fluency = fluency;
	}

	public boolean isOperation() {
		return operation;
	}

	public void setOperation(boolean operation) {
		this.operation = operation;
	}

	/**
	 * Length-prefixed form: one int count, then 4 bytes per element. For example, roleFrag (5
	 * ints) takes 4 + 5*4 = 24 bytes.
	 */
	static void writeInts(DataOutputStream out, int[] a) throws IOException {
		out.writeInt(a.length);
		for (int v : a) {
			out.writeInt(v);
		}
	}

	/** Reads a saved array into a; entries beyond either length are dropped or left as they are. */
	static void readInts(DataInputStream in, int[] a) throws IOException {
		int n = in.readInt();
		// Every saved value is read, even past a.length, so that the stream stays aligned with the
		// next field. For example, saved n = 5 into a 3-entry array keeps the first 3 values and
		// skips the other 2. Saved n = 2 into a 4-entry array leaves a[2] and a[3] unchanged.
		for (int i = 0; i < n; i++) {
			int v = in.readInt();
			if (i < a.length) {
				a[i] = v;
			}
		}
	}

	/**
	 * Same layout as writeInts, but each element is a single byte written by writeBoolean.
	 */
	private static void writeBooleans(DataOutputStream out, boolean[] a) throws IOException {
		out.writeInt(a.length);
		for (boolean v : a) {
			out.writeBoolean(v);
		}
	}

	private static void readBooleans(DataInputStream in, boolean[] a) throws IOException {
		int n = in.readInt();
		// Like readInts, this consumes all n saved flags so that the following fields are read
		// from the right offset.
		for (int i = 0; i < n; i++) {
			boolean v = in.readBoolean();
			if (i < a.length) {
				a[i] = v;
			}
		}
	}

	@Override
	public void write(DataOutputStream out) throws IOException {
		// Field order here must match read().
		out.writeInt(DATA_VERSION);
		// Everything below is positional, with no names or tags. A new field has to be added at
		// the same place in read(). Appending at the end keeps older, shorter records readable.
		out.writeInt(gold);
		out.writeInt(diamond);
		out.writeInt(power);
		out.writeInt(item_shield);
		out.writeInt(item_relay);
		out.writeInt(item_deathFly);
		out.writeInt(item_openfly);
		out.writeInt(bossTicket);
		writeInts(out, roleFrag);
		writeBooleans(out, rolePurchased);
		writeInts(out, roleLev);
		out.writeInt(roleSelectId);
		writeBooleans(out, mountPurchased);
		writeInts(out, mountLev);
		out.writeInt(mountSelectId);
		out.writeInt(petSelectId);
		// Unlike the int arrays, there is no fixed-size target: read() rebuilds the list from
		// exactly this count.
		out.writeInt(petHave.size());
		for (int id : petHave) {
			out.writeInt(id);
		}
		writeInts(out, rankOpen);
		writeInts(out, rankScore);
		writeInts(out, rankStar);
		writeInts(out, infernoOpen);
		writeInts(out, infernoScore);
		writeInts(out, infernoStar);
		out.writeInt(mainQusetId);
		out.writeInt(mainQusetFinishNum);
		out.writeInt(historyDistanceRoleId);
		// writeUTF stores a 2-byte length and then modified UTF-8 bytes, so the encoded name must
		// fit in 65535 bytes.
		out.writeUTF(playerName);
		out.writeInt(playerHeadId);
		out.writeInt(landingDays);
		out.writeInt(firstlandingYear);
		out.writeInt(firstlandingMounth);
		out.writeInt(firstlandingDay);
		out.writeBoolean(takenGiftToday);
		out.writeBoolean(getPower1);
		out.writeBoolean(getPower2);
		out.writeInt(activeValue);
		out.writeInt(giftNum);
		out.writeInt(dayPay);
		writeInts(out, summerPaylGet);
		writeInts(out, summerFont);
		out.writeInt(spendRMB);
		out.writeBoolean(updataJCHD);
		out.writeInt(myPwsScore);
		out.writeInt(myPwsDistance);
		out.writeInt(dailyShowTurntable);
		out.writeInt(moonTurntable);
		out.writeInt(moonFreeTurntable);
		out.writeInt(isTurntable);
		out.writeInt(bossEndLessBallNum);
		out.writeBoolean(VIP);
		out.writeBoolean(getVipLibao);
		out.writeBoolean(getSJlibao);
		out.writeBoolean(getXSlibao);
		out.writeBoolean(getTYlibao);
		out.writeInt(isCahoZhiFail);
		out.writeInt(reviveNum);
		out.writeBoolean(playCg);
		out.writeBoolean(music);
		out.writeBoolean(sound);
		out.writeBoolean(showButton);
		out.writeBoolean(fluency);
		// Last field. A record saved before a field was appended after this one ends here, and
		// reading it stops with an EOFException at that field.
		out.writeBoolean(operation);
	}

	/**
	 * Assigns fields one by one as they are read. If the stream ends or fails partway through, the
	 * fields already read keep their saved values and the rest keep whatever they held before the
	 * call, since GRecord catches the exception.
	 */
	@Override
	public void read(DataInputStream in) throws IOException {
		// The value is read only to advance past it; it does not change how the fields below are
		// parsed.
		in.readInt(); // DATA_VERSION
		gold = in.readInt();
		diamond = in.readInt();
		// Overwrites the POWER_MAX default with the saved stamina, whatever its value.
		power = in.readInt();
		item_shield = in.readInt();
		item_relay = in.readInt();
		item_deathFly = in.readInt();
		item_openfly = in.readInt();
		bossTicket = in.readInt();
		readInts(in, roleFrag);
		readBooleans(in, rolePurchased);
		readInts(in, roleLev);
		roleSelectId = in.readInt();
		readBooleans(in, mountPurchased);
		readInts(in, mountLev);
		mountSelectId = in.readInt();
		petSelectId = in.readInt();
		// Cleared before reading, so a count of 0 leaves no pets. If the stream ends inside the
		// ids, only the ids read so far remain.
		petHave.clear();
		for (int n = in.readInt(); n > 0; n--) {
			petHave.add(in.readInt());
		}
		readInts(in, rankOpen);
		readInts(in, rankScore);
		readInts(in, rankStar);
		readInts(in, infernoOpen);
		readInts(in, infernoScore);
		readInts(in, infernoStar);
		mainQusetId = in.readInt();
		mainQusetFinishNum = in.readInt();
		historyDistanceRoleId = in.readInt();
		// Reads back what writeUTF produced, so playerName is never null after a successful read.
		playerName = in.readUTF();
		playerHeadId = in.readInt();
		landingDays = in.readInt();
		firstlandingYear = in.readInt();
		firstlandingMounth = in.readInt();
		firstlandingDay = in.readInt();
		takenGiftToday = in.readBoolean();
		getPower1 = in.readBoolean();
		getPower2 = in.readBoolean();
		activeValue = in.readInt();
		giftNum = in.readInt();
		dayPay = in.readInt();
		readInts(in, summerPaylGet);
		readInts(in, summerFont);
		spendRMB = in.readInt();
		updataJCHD = in.readBoolean();
		myPwsScore = in.readInt();
		myPwsDistance = in.readInt();
		dailyShowTurntable = in.readInt();
		moonTurntable = in.readInt();
		moonFreeTurntable = in.readInt();
		isTurntable = in.readInt();
		bossEndLessBallNum = in.readInt();
		VIP = in.readBoolean();
		getVipLibao = in.readBoolean();
		getSJlibao = in.readBoolean();
		getXSlibao = in.readBoolean();
		getTYlibao = in.readBoolean();
		isCahoZhiFail = in.readInt();
		reviveNum = in.readInt();
		playCg = in.readBoolean();
		music = in.readBoolean();
		sound = in.readBoolean();
		showButton = in.readBoolean();
		fluency = in.readBoolean();
		// Any field appended after this one in write() must also be read here, in the same
		// position.
		operation = in.readBoolean();
	}
}
