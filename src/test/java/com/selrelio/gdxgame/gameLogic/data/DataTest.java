/*
 * Tests the saved game and the rules that read it, over a game loaded once per class. The load
 * steps frames past LogoScreen and MyLoadAssets, for at most 9000 frames. Before each test the
 * local records directory is deleted and MyData.loadGameData builds a fresh GameData, held in g.
 * Tests change g, open MyMainMenu to run the daily rules, or call the data classes directly. They
 * then check memory and records read back with GRecord: slot 0 for the game, 1 for medals and 2
 * for the tutorial. @After clears the two MySwitch values that some tests set.
 */
package com.selrelio.gdxgame.gameLogic.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.gdxgame.GameHarness;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GRecord;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.scene.group.MyHeadChoice;
import com.selrelio.gdxgame.gameLogic.scene.group.MyMainQuestGroup;
import com.selrelio.gdxgame.gameLogic.scene2.LogoScreen;
import com.selrelio.gdxgame.gameLogic.scene2.MyLoadAssets;
import com.selrelio.gdxgame.gameLogic.scene2.MyMainMenu;
import com.selrelio.gdxgame.gameLogic.scene2.MyTeachGroup;

/** The saved game, the daily menu rules, the main quests and the data rules (issue 6). */
public class DataTest {
	/**
	 * The current test's MyData.gameData; it is replaced before every test, so no value carries
	 * over.
	 */
	GameData g;

	@BeforeClass
	public static void loaded() {
		GameHarness.boot();
		// The frame bound ends the loop if loading never leaves the start-up screens.
		for (int i = 0; i < 9000 && (GameHarness.screen() instanceof LogoScreen || GameHarness.screen() instanceof MyLoadAssets); i++) {
			GameHarness.frames(1);
		}
	}

	/** A new game: no saved records. */
	@Before
	public void newGame() {
		// Without any records, loadGameData falls back to a new game's values.
		Gdx.files.local("records").deleteDirectory();
		MyData.loadGameData();
		g = MyData.gameData;
	}

	@After
	public void reset() {
		// Both values are static, so a test that set them would change the tests after it.
		MySwitch.isParentMM = false;
		MySwitch.rangift = 0;
	}

	/** Last login yesterday with the given streak, and a name already chosen. */
	void yesterday(int streak) {
		// Calendar.add moves back across month and year borders. The month is stored 1-based,
		// hence the + 1.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -1);
		g.setFirstlandingYear(c.get(Calendar.YEAR));
		g.setFirstlandingMounth(c.get(Calendar.MONTH) + 1);
		g.setFirstlandingDay(c.get(Calendar.DAY_OF_MONTH));
		g.setLandingDays(streak);
		g.setPlayerName("a");
	}

	/**
	 * Returns the first child of the layer that has the given type, or null if there is none.
	 */
	static <T> T in(GLayer layer, Class<T> type) {
		for (Actor a : GStage.getLayer(layer).getChildren()) {
			if (type.isInstance(a)) {
				return type.cast(a);
			}
		}
		return null;
	}

	@Test
	public void j31_newDayResetsTheDailyValues() {
		yesterday(3);
		// These values are set away from their defaults so the new-day reset can be seen.
		g.setActiveValue(50);
		g.setDayPay(6);
		g.setGetVipLibao(true);
		GameHarness.open(new MyMainMenu());
		assertEquals(30, g.getActiveValue()); // reset, then the login award's 30
		assertEquals(0, g.getDayPay());
		assertFalse(g.isGetVipLibao());
		// The streak of 3 from yesterday becomes 4 today.
		assertEquals(4, g.getLandingDays());
		// The stored login day moves to today, which is why the second open counts as the same
		// day.
		assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), g.getFirstlandingDay());
		GameHarness.open(new MyMainMenu()); // same day: nothing again
		assertEquals(4, g.getLandingDays());
		assertEquals(30, g.getActiveValue());
	}

	@Test
	public void j32_loginRewardOfTheStreakDay() {
		yesterday(1);
		GameHarness.open(new MyMainMenu());
		// A streak of 1 from yesterday gives 20 diamonds on a new save and marks today's gift
		// taken.
		assertEquals(20, g.getDiamond());
		assertTrue(g.isTakenGiftToday());
		assertNotNull(in(GLayer.sprite, com.selrelio.gdxgame.gameLogic.scene.group.MyLogin.class));
		yesterday(0);
		GameHarness.open(new MyMainMenu());
		// A streak of 0 gives pet 18 instead.
		assertTrue(g.getPetHave().contains(18));
	}

	@Test
	public void j33_timedPowerBonusOncePerWindow() {
		g.setPlayerName("a");
		Calendar c = Calendar.getInstance();
		// Minutes since midnight. The windows are open-ended, 720..840 and 1080..1200, so 12:30
		// gives 750, a bonus of 5 and an expected power of 15.
		int m = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
		int bonus = (m > 720 && m < 840) || (m > 1080 && m < 1200) ? 5 : 0;
		GameHarness.open(new MyMainMenu());
		// The second open must not add the bonus again inside the same window.
		GameHarness.open(new MyMainMenu());
		assertEquals(10 + bonus, g.getPower());
	}

	@Test
	public void j34_standingMedalsFollowTheSaveAndAreSaved() {
		g.setPlayerName("a");
		g.addGold(10000);
		GameHarness.open(new MyMainMenu());
		assertEquals(0, MyData.medalData.getMedalGet()[0]); // "own 10000 gold" reached
		// Index 1 stays at 1 while index 0 drops to 0, which is the reached state here.
		assertEquals(1, MyData.medalData.getMedalGet()[1]);
		MyMedalData saved = new MyMedalData();
		// Slot 1 holds the medal record, so the change was saved.
		GRecord.readRecord(1, saved);
		assertEquals(0, saved.getMedalGet()[0]);
	}

	@Test
	public void j35_firstLoginPicksHeadAndName() {
		GameHarness.open(new MyMainMenu());
		MyHeadChoice choice = in(GLayer.sprite, MyHeadChoice.class);
		GameHarness.tap(choice.findActor("3"));
		GameHarness.tap(choice.findActor("sure"));
		GameHarness.seconds(0.5f);
		// The name page is built inside the head choice after "sure", and infoLabel2 carries the
		// suggested name.
		Group namePage = MyHeadChoice.infoLabel2.getParent();
		assertSame(choice, namePage.getParent());
		String name = MyHeadChoice.infoLabel2.getText().toString();
		// The suggestion is either two lowercase letters with 4 to 6 digits, or Han characters
		// only.
		assertTrue(name, name.matches("[a-z]{2}\\d{4,6}|\\p{IsHan}+"));
		MyHeadChoice.infoLabel2.setText("阿明"); // as the name form answers (SDKMessage.setName)
		g.setPlayerName("阿明");
		GameHarness.tap(namePage.findActor("sure"));
		assertEquals("阿明", g.getPlayerName());
		// Head 3 is the actor tapped before "sure".
		assertEquals(3, g.getPlayerHeadId());
	}

	/**
	 * A set name keeps the head choice away. The group goes to the top layer, and 0.3 s lets its
	 * entry finish before a tap.
	 */
	MyMainQuestGroup quest() {
		g.setPlayerName("a");
		GameHarness.open(new MyMainMenu());
		MyMainQuestGroup q = new MyMainQuestGroup();
		GStage.addToLayer(GLayer.top, q);
		GameHarness.seconds(0.3f);
		return q;
	}

	@Test
	public void j78_claimMainQuestAndKeepItAfterARestart() {
		g.getRankOpen()[1] = 1; // quest 1: clear rank 1; 500 gold and 2 power
		MyMainQuestGroup q = quest();
		int gold = g.getGold(), power = g.getPower();
		GameHarness.tap(q.findActor("getButton"));
		GameHarness.seconds(0.3f);
		// Claiming moves the quest id from 1 to 2.
		assertEquals(2, g.getMainQusetId());
		assertEquals(gold + 500, g.getGold());
		assertEquals(power + 2, g.getPower());
		// Reloading from slot 0 shows the claim and its gold were saved.
		MyData.loadGameData();
		assertEquals(2, MyData.gameData.getMainQusetId());
		assertEquals(gold + 500, MyData.gameData.getGold());
	}

	@Test
	public void j79_vipClaimsDouble() {
		g.getRankOpen()[1] = 1;
		g.setVIP(true);
		MyMainQuestGroup q = quest();
		int gold = g.getGold(), power = g.getPower();
		GameHarness.tap(q.findActor("vipGetButton"));
		GameHarness.seconds(0.3f);
		// The VIP claim doubles the quest's 500 gold and 2 power.
		assertEquals(gold + 1000, g.getGold());
		assertEquals(power + 4, g.getPower());
	}

	@Test
	public void j80_closeMainQuestMarksTheTutorialStep() {
		// Closing marks the main-quest tutorial step; this test sets roleUp first.
		MyData.teach.setRoleUp(true);
		MyMainQuestGroup q = quest();
		GameHarness.tap(q.findActor("g0tButton"));
		GameHarness.seconds(0.5f);
		assertNull(q.getParent());
		// A group with every step off is read from slot 2, so only the saved flag can make
		// isMainQuest true.
		MyTeachGroup saved = new MyTeachGroup(false, false, false, false, false, false);
		GRecord.readRecord(2, saved);
		assertTrue(saved.isMainQuest());
	}

	@Test
	public void j81_progressComesFromTheSave() {
		// On a new game rank 1 is not yet cleared, so quest 1 is unfinished.
		assertFalse(MyMainQuestGroup.isFinishMainQuest());
		g.getRankOpen()[1] = 1;
		assertTrue(MyMainQuestGroup.isFinishMainQuest());
		g.setMainQusetId(13); // own 10000 gold
		g.addGold(9999);
		// 9999 gold falls short and 10000 completes the quest, so the bound includes 10000.
		assertFalse(MyMainQuestGroup.isFinishMainQuest());
		g.addGold(1);
		assertTrue(MyMainQuestGroup.isFinishMainQuest());
	}

	@Test
	public void lastQuestStaysUnfinished() {
		// An id equal to the list size is past the last quest, which stays unfinished even with a
		// million gold.
		g.setMainQusetId(MyData.MainQuestData.size());
		g.addGold(1000000);
		assertFalse(MyMainQuestGroup.isFinishMainQuest());
	}

	/** A record cut short (an older or broken save) keeps what it holds; the rest stays new. */
	@Test
	public void shortRecordKeepsWhatItHolds() {
		// Only the version and the gold are written; every later field is missing.
		GRecord.writeRecord(0, out -> {
			out.writeInt(0); // version
			out.writeInt(777); // gold
		});
		MyData.loadGameData();
		assertEquals(777, MyData.gameData.getGold());
		// The missing fields keep a new game's values: 10 power and music on.
		assertEquals(10, MyData.gameData.getPower());
		assertTrue(MyData.gameData.isMusic());
	}

	@Test
	public void j210_j211_noticeFlagsSurviveAReload() {
		// Clearing the preferences makes loadDate write its first-run values, including issave.
		GamePreferences.preferences.clear();
		GamePreferences.getIntance().loadDate();
		assertTrue(GamePreferences.preferences.getBoolean("issave"));
		GamePreferences.getIntance().setIsgonggaolingqu(true);
		// Dropping the singleton makes getIntance build a new one, so the flag must come back from
		// the preferences.
		GamePreferences.gamePreferences = null;
		GamePreferences.getIntance().loadDate();
		assertTrue(GamePreferences.getIntance().isIsgonggaolingqu());
		// Set back to false, because the preferences outlast this test.
		GamePreferences.getIntance().setIsgonggaolingqu(false);
	}

	@Test
	public void j213_equipmentBonus() {
		MyAttributes a = new MyAttributes();
		// Equipment 28 and 7 together give 10 coin percent from equipment, 0 base coin percent and
		// 60 for the time space.
		a.setEquip(28);
		a.setEquip(7);
		assertEquals(10, a.getCoinPercentEquip());
		assertEquals(0, a.getCoinPercent());
		assertEquals(60, a.getTimeSpaceBig());
		// A gold frequency of 120 reads back as 85 with this equipment.
		a.setGoldFrequently(120);
		assertEquals(85, a.getGoldFrequently());
	}

	@Test
	public void j214_giftType() {
		// A rangift of 1 returns the fixed giftType; a rangift of 0 gives 1 or 2 in each of the 20
		// draws.
		MySwitch.rangift = 1;
		assertEquals(MySwitch.giftType, MySwitch.getGiftType());
		MySwitch.rangift = 0;
		for (int i = 0; i < 20; i++) {
			int t = MySwitch.getGiftType();
			assertTrue(t == 1 || t == 2);
		}
	}

	@Test
	public void j215_parentBuildSkipsTheSpecialModeQuest() {
		// Quest 16 is skipped in the parent build: building the group moves the id to 17.
		g.setMainQusetId(16); // play a phone-credit or boss endless run
		MySwitch.isParentMM = true;
		new MyMainQuestGroup();
		assertEquals(17, g.getMainQusetId());
	}

	@Test
	public void powerRefillsBelowTen() {
		g.setPower(8);
		// Starts the power timer at its full period.
		MyData.runTime = MyData.POWER_TIME;
		MyData.runTime(MyData.POWER_TIME - 1);
		// One tick short of the period adds nothing.
		assertEquals(8, g.getPower());
		MyData.runTime(1);
		MyData.runTime(MyData.POWER_TIME);
		assertEquals(10, g.getPower());
		MyData.runTime(MyData.POWER_TIME);
		// Power stops at 10 however much more time passes.
		assertEquals(10, g.getPower());
		GameData saved = new GameData(0, 0);
		GRecord.readRecord(0, saved);
		// The refilled power is saved in slot 0.
		assertEquals(10, saved.getPower());
	}

	@Test
	public void rankingsAreReachedFromBelow() {
		MyMedalData m = MyData.medalData;
		int i = 0;
		// Finds the medal by its name, so the index does not depend on the table order.
		while (!MyMedalData.achievementData.get(i).getName().equals("排名先锋")) {
			i++;
		}
		m.saveMedalData(28, 1500);
		// A ranking of 1500 leaves the medal unreached, with progress "66".
		assertEquals(1, m.getMedalGet()[i]);
		assertEquals("66", m.checkMedalProgress(MyMedalData.achievementData.get(i)));
		m.saveMedalData(28, 900);
		// A ranking of 900 reaches the medal and is stored as the ranking rank, so a lower number
		// counts as better.
		assertEquals(0, m.getMedalGet()[i]);
		assertEquals(900, m.getRankingRank());
	}

	/** Every roll that MyOpenBox and MyTreasure make lands on a row. */
	@Test
	public void tablesCoverEveryDraw() {
		// Every roll from 0 to 1004 must fall in exactly one lottery row: no gaps and no overlaps.
		for (int roll = 0; roll <= 1004; roll++) {
			int hits = 0;
			for (int id = 1; id <= MyData.lotteryData.size(); id++) {
				MyData.Lottery l = MyData.lotteryData.get(id);
				hits += roll >= l.getPercentMin() && roll <= l.getPercentMax() ? 1 : 0;
			}
			assertEquals("lottery " + roll, 1, hits);
		}
		for (int kind = 1; kind <= 7; kind++) {
			MyData.Luck[] luck = MyData.luckData.get(kind).luck;
			int end = -1;
			for (MyData.Luck l : luck) {
				// Each luck row starts one after the previous row's end, beginning at 0.
				assertEquals(end + 1, l.chanceMin);
				end = l.chanceMax;
				if (kind == 7) {
					// In kind 7, exactly the rows that start past 2585 hold pets above 4 stars.
					assertEquals(l.chanceMin > 2585, MyPet.getPet(l.luckPetId).getStar() > 4);
				}
			}
			// Kinds 1 to 6 end at 1000 and kind 7 ends at 2717.
			assertEquals(kind == 7 ? 2717 : 1000, end);
		}
		for (int i = 0; i < MyPet.petData.size(); i++) {
			// Each pet's id equals its index, so getPet(id) can index the list.
			assertEquals(i, MyPet.getPet(i).getId());
		}
	}
}
