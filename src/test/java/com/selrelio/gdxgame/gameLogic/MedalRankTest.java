/*
 * Drives the achievement screen and the rank list through taps, then checks the game data and
 * saved records they change. openMedals seeds the medal-state array so that one achievement is
 * claimable, one is claimed and the rest are in progress. row builds the text a listed achievement
 * shows, which the tab tests look for. The rank tests set MyGamePlayData flags and medal values
 * before opening MyRankList, then read its recordScore array at myRankListLocation.
 */
package com.selrelio.gdxgame.gameLogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

import com.selrelio.gdxgame.GameHarness;
import com.selrelio.gdxgame.core.util.GRecord;
import com.selrelio.gdxgame.gameLogic.data.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.MyMedalData;
import com.selrelio.gdxgame.gameLogic.scene2.MyMainMenu;
import com.selrelio.gdxgame.gameLogic.scene2.MyMedal;
import com.selrelio.gdxgame.gameLogic.scene2.MyRankList;

/** Achievements (J102-J105) and the rank list (J106-J109). */
public class MedalRankTest {

	@After
	public void reset() {
		Ui.reset();
	}

	private static String row(int i) {
		// row(i) joins the achievement's name and info with a colon and a space, the text the list
		// is expected to show for entry i.
		MyMedalData.Achievement a = MyMedalData.achievementData.get(i);
		return a.getName() + ": " + a.getInfo();
	}

	/** Achievement 0 claimable, 1 claimed, the rest in progress. */
	private static void openMedals() {
		Ui.boot();
		int[] get = MyData.medalData.getMedalGet();
		// Every entry starts at 1, in progress. Entry 0 is then set to 0 for claimable and entry 1
		// to 2 for claimed, the same 2 the claim test reads back from the record.
		Arrays.fill(get, 1);
		get[0] = 0;
		get[1] = 2;
		Ui.open(new MyMedal());
	}

	/** J102, J103 */
	@Test
	public void tabsListAchievementsInProgressAndFinished() {
		openMedals();
		assertTrue(Ui.shows(row(2)));
		assertFalse(Ui.shows(row(0)));
		// A tap at (320, 95) switches to the second tab, where the claimable and claimed rows
		// appear and the in-progress one is gone; (160, 95) switches back.
		GameHarness.tap(320, 95);
		assertTrue(Ui.shows(row(0)));
		assertTrue(Ui.shows(row(1)));
		assertFalse(Ui.shows(row(2)));
		GameHarness.tap(160, 95);
		assertTrue(Ui.shows(row(2)));
	}

	/** J104 */
	@Test
	public void claimPaysTheRewardOnce() {
		openMedals();
		MyMedalData.Achievement a = MyMedalData.achievementData.get(0);
		int gold = MyData.gameData.getGold(), diamond = MyData.gameData.getDiamond();
		GameHarness.tap(320, 95);
		// The tap at (580, 150) is expected to hit the claim button of the first finished row,
		// achievement 0.
		GameHarness.tap(580, 150);
		if (a.getRewardType() == MyConstant.Money.Gold) {
			assertEquals(gold + a.getReward(), Ui.saved().getGold());
		} else {
			assertEquals(diamond + a.getReward(), Ui.saved().getDiamond());
		}
		MyMedalData saved = new MyMedalData();
		// Record 1 is read into a fresh MyMedalData, so the check sees the stored state and not
		// the live MyData.medalData.
		GRecord.readRecord(1, saved);
		assertEquals(2, saved.getMedalGet()[0]);
		// A second tap on the same spot must pay nothing: gold must equal the start value plus the
		// reward, and the reward counts only when it was gold.
		GameHarness.tap(580, 150);
		assertEquals(gold + (a.getRewardType() == MyConstant.Money.Gold ? a.getReward() : 0), MyData.gameData.getGold());
	}

	/** J105 */
	@Test
	public void closeReturnsToTheMenu() {
		openMedals();
		Ui.tap("medalclose");
		assertTrue(GameHarness.screen() instanceof MyMainMenu);
	}

	/** J106, J107 */
	@Test
	public void rankListsShowThePlayerAmongRolledNames() {
		Ui.boot();
		MyGamePlayData.isFirstRankList = true;
		MyData.medalData.setPlaymaker(50000);
		MyRankList list = Ui.open(new MyRankList());
		// Opening the list is expected to clear the first-time flag.
		assertFalse(MyGamePlayData.isFirstRankList);
		assertTrue(Ui.shows("tester"));
		// The player's slot in recordScore holds the score given to setPlaymaker before the list
		// opened.
		assertEquals(50000, list.recordScore[list.myRankListLocation]);
		Ui.tap("endlessImage2");
		// After the tab switch, the same slot holds the max score instead.
		assertEquals(MyData.medalData.getMaxScore(), list.recordScore[list.myRankListLocation]);
		assertTrue(Ui.find("scoreImage2").isVisible());
	}

	/** J108; its 5 activity points reach 100, which earns one lucky box. */
	@Test
	public void aNewRecordClimbsTheRankAndSavesIt() {
		Ui.boot();
		MyGamePlayData.isChangRanking = true;
		MyGamePlayData.modeType = MyConstant.ModeType.GourdLegend;
		// 5000 is the bound the final assertion compares getRankingRank against; the much larger
		// score set next is what should move the rank below it.
		MyData.medalData.saveMedalData(28, 5000);
		MyData.medalData.setPlaymaker(9000000);
		MyData.gameData.setActiveValue(95);
		int boxes = MyData.gameData.getGiftNum();
		Ui.open(new MyRankList());
		assertEquals(100, MyData.gameData.getActiveValue());
		assertEquals(boxes + 1, MyData.gameData.getGiftNum());
		// Runs at most 1200 frames waiting for the confirmation dialog, so the test fails instead
		// of hanging if the dialog never appears.
		for (int i = 0; i < 1200 && GameHarness.find("yes") == null; i++) {
			GameHarness.frames(1);
		}
		assertTrue(MyData.medalData.getRankingRank() < 5000);
		Ui.tap("yes");
		Ui.find("close");
		// Confirming is expected to clear the ranking-change flag.
		assertFalse(MyGamePlayData.isChangRanking);
	}

	/** J67, J109 */
	@Test
	public void closeGoesBackThroughTheOpener() {
		Ui.boot();
		Ui.menu();
		Ui.tap("sixlist");
		assertTrue(GameHarness.screen() instanceof MyRankList);
		Ui.tap("close");
		assertTrue(GameHarness.screen() instanceof MyMainMenu);
	}
}
