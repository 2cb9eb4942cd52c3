/*
 * Exercises the story goal screen (MyStoryModelTarget) and the preparation screen
 * (MyStoryModelReady) on the game that Ui loads once and shares. Each test boots through Ui.boot,
 * opens a screen, and taps named actors through Ui.tap. It then reads the results from four
 * places: number sprites found by their exact placement, visible labels, the current screen, and
 * record slot 0. MyData and MyGamePlayData are static and shared by every test, so each test sets
 * the values it relies on before it acts. The @After hook calls Ui.reset so that isCaseA, the pay
 * bridge and the layers start clean for the next test.
 */
package com.selrelio.gdxgame.gameLogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import com.selrelio.gdxgame.GameHarness;
import com.selrelio.gdxgame.gameLogic.data.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.scene.group.MyInterfaceControl;
import com.selrelio.gdxgame.gameLogic.playScene.MyRankCg;
import com.selrelio.gdxgame.gameLogic.scene2.MyCharacterChoice;
import com.selrelio.gdxgame.gameLogic.scene2.MyShop;
import com.selrelio.gdxgame.gameLogic.scene2.MyStoryModelMap;
import com.selrelio.gdxgame.gameLogic.scene2.MyStoryModelReady;
import com.selrelio.gdxgame.gameLogic.scene2.MyStoryModelTarget;

/** A story level's goals and its preparation (J121-J124, J129-J131), with the shortage prompt (J191). */
public class StoryTest {

	@After
	public void reset() {
		// Restores isCaseA 0, the harness pay bridge and the message control, and clears every
		// layer, so a test that changed them leaves no trace for the next one.
		Ui.reset();
	}

	/**
	 * The rank is 1-based: the flag array is indexed by rank - 1, while generalModeTaskData is
	 * keyed by the rank itself. Clearing the flag first makes the screen open with uncut goals,
	 * since the cut state survives between tests.
	 */
	private static MyData.GeneralModeTask target(int rank) {
		MyGamePlayData.isCunNanDu[rank - 1] = false;
		Ui.open(new MyStoryModelTarget(rank));
		return MyData.generalModeTaskData.get(rank);
	}

	/** J121 */
	@Test
	public void goalsShowDistanceScoreAndTarget() {
		Ui.boot();
		MyData.GeneralModeTask task = target(2);
		// The shown distance is the task length minus 10; a length of 110 shows 100. numAt matches
		// the exact x and y in the parent, so moving the sprite makes the lookup return null.
		assertEquals(task.getLength() - 10, Ui.numAt(428, 205).getNum());
		// The score goal adds 12 per shown metre to the task score: a score of 500 and a length of
		// 60 give 500 + 50 * 12 = 1100.
		assertEquals(task.getScore() + (task.getLength() - 10) * 12, Ui.numAt(430, 240).getNum());
		assertEquals(task.getDrop(), Ui.numAt(224, 202).getNum());
	}

	/** J122, J191 */
	@Test
	public void diamondsHalveTheGoalsOnceAndAShortageOffersDiamonds() {
		Ui.boot();
		MyData.GeneralModeTask task = target(2);
		// Exactly 40 diamonds, so a saved balance of 0 proves that the cut spends all 40.
		MyData.gameData.setDiamond(40);
		int score = task.getScore() + (task.getLength() - 10) * 12;
		Ui.tap("cutDown");
		// Read back from record slot 0, which proves the spend was saved and not only changed in
		// memory.
		assertEquals(0, Ui.saved().getDiamond());
		// The halving rounds up: a goal of 1101 shows 550 + 1 = 551.
		assertEquals(score / 2 + score % 2, Ui.numAt(430, 240).getNum());
		assertTrue(MyGamePlayData.isCunNanDu[1]);
		// With the flag already set, a second cut must charge nothing, so the balance stays at 40.
		MyData.gameData.setDiamond(40);
		Ui.tap("cutDown");
		assertEquals(40, MyData.gameData.getDiamond());
		// Rank 4's gold-coin limit is doubled by the cut, and stays so when the screen is built again.
		target(4);
		MyData.gameData.setDiamond(40);
		Ui.tap("cutDown");
		assertEquals(MyData.generalModeTaskData.get(4).getTarget() * 2, Ui.numAt(465, 272).getNum());
		// Rebuilding the screen takes the doubled limit from the stored flag, not from the earlier
		// tap.
		Ui.open(new MyStoryModelTarget(4));
		assertEquals(MyData.generalModeTaskData.get(4).getTarget() * 2, Ui.numAt(465, 272).getNum());

		// A second boot restores isCaseA 0 and clears the layers, so the shortage label below
		// comes from this tap alone.
		Ui.boot();
		target(3);
		MyData.gameData.setDiamond(0);
		Ui.tap("cutDown");
		assertTrue(Ui.shows("钻石不足"));
		// With isCaseA 1, the same shortage opens the "buy" offer instead of the label and clears
		// touchUpSet.
		MyGamePlayData.isCaseA = 1;
		MyCharacterChoice.touchUpSet = true;
		Ui.tap("cutDown");
		assertNotNull(GameHarness.find("buy"));
		assertFalse(MyCharacterChoice.touchUpSet);
	}

	/** J123 */
	@Test
	public void vipClaimsTheLevelGiftOnce() {
		Ui.boot();
		MyData.gameData.setVIP(true);
		MyData.gameData.setGetVipLibao(false);
		target(1);
		// Removing pet 30 first makes the later contains check prove that the gift granted it.
		MyData.gameData.getPetHave().remove(Integer.valueOf(30));
		int ticket = MyData.gameData.getBossTicket(), gold = MyData.gameData.getGold();
		Ui.tap("vip");
		assertEquals(ticket + 1, Ui.saved().getBossTicket());
		assertEquals(gold + 1000, Ui.saved().getGold());
		assertTrue(Ui.saved().getPetHave().contains(30));
		// The gift flag set by the first claim blocks a second grant, so gold stays at the first
		// total.
		Ui.tap("vip");
		assertEquals(gold + 1000, MyData.gameData.getGold());
		// A player without VIP gets only the label and no grant.
		MyData.gameData.setVIP(false);
		MyData.gameData.setGetVipLibao(false);
		target(1);
		Ui.tap("vip");
		assertTrue(Ui.shows("未购买vip"));
	}

	/** J124: every fifth level is a boss level. */
	@Test
	public void beginGoesToThePreparation() {
		Ui.boot();
		// Rank 5 is a boss level, so begin must set bossMode along with the GourdLegend mode.
		target(5);
		Ui.tap("begin");
		assertTrue(GameHarness.screen() instanceof MyStoryModelReady);
		assertEquals(MyConstant.ModeType.GourdLegend, MyGamePlayData.modeType);
		assertEquals(MyConstant.PlayMode.bossMode, MyGamePlayData.playMode);
	}

	/** J125 */
	@Test
	public void backGoesToTheMap() {
		Ui.boot();
		target(1);
		Ui.tap("back");
		assertTrue(GameHarness.screen() instanceof MyStoryModelMap);
	}

	/** J126: one power starts the level after the power flies to the bar. */
	@Test
	public void beginSpendsPowerAndStartsTheLevel() {
		Ui.boot();
		// The preparation screen takes its level from generalModeRankID, which must be set before
		// the screen opens.
		MyGamePlayData.generalModeRankID = 1;
		// With 0 power, begin still leaves the game on the preparation screen after 2.5 s.
		MyData.gameData.setPower(0);
		Ui.open(new MyStoryModelReady());
		Ui.tap("begin");
		GameHarness.seconds(2.5f);
		assertTrue(GameHarness.screen() instanceof MyStoryModelReady);
		MyData.gameData.setPower(3);
		int active = MyData.gameData.getActiveValue();
		Ui.tap("begin");
		// 3 power drops to 2 in the save, and the active value rises by 5 on the same tap.
		assertEquals(2, Ui.saved().getPower());
		assertEquals(active + 5, MyData.gameData.getActiveValue());
		// 1.8 s covers the flight of the power to the bar before the intro screen opens.
		GameHarness.seconds(1.8f);
		assertTrue(GameHarness.screen() instanceof MyRankCg);
	}

	/** J129, J131; J130 is dead: the treasure button is added only if MyGift.autoAddGift(). */
	@Test
	public void preparationOpensTheShopAndGoesBack() {
		Ui.boot();
		MyGamePlayData.generalModeRankID = 2;
		Ui.open(new MyStoryModelReady());
		assertNull(GameHarness.find("xunbao"));
		Ui.tap("shop");
		assertTrue(GameHarness.screen() instanceof MyShop);
		// lastFaceToshop records the preparation screen as the one the shop returns to.
		assertEquals(MyConstant.MyInterface.GeneralModeReady, MyInterfaceControl.lastFaceToshop);
		Ui.open(new MyStoryModelReady());
		Ui.tap("back");
		assertTrue(GameHarness.screen() instanceof MyStoryModelTarget);
		// Back keeps the chosen rank, so the goal screen shows the same level again.
		assertEquals(2, MyGamePlayData.generalModeRankID);
	}
}
