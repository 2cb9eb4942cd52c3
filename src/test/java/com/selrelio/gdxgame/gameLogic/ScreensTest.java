/*
 * Walks the menu, role, mount, pet, map, ready, result and panel screens by tapping named actors.
 * It checks which screen GameHarness shows next and the game data each tap changes. loaded runs
 * before each test and sets the state the tests lean on: power 10, so a run that spends one leaves
 * 9; rank 1 open; the exit switch off; and an empty list of recorded pay calls. menu opens a fresh
 * MyMainMenu and lets time pass before any tap, so a test that changes a flag calls menu again for
 * the new value to be read.
 */
package com.selrelio.gdxgame.gameLogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import com.selrelio.gdxgame.GameHarness;
import com.selrelio.gdxgame.gameLogic.data.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.MyJudgeTask;
import com.selrelio.gdxgame.gameLogic.data.MySwitch;
import com.selrelio.gdxgame.gameLogic.playScene.MyEndLessSettlement;
import com.selrelio.gdxgame.gameLogic.playScene.MyInfernoRankFail;
import com.selrelio.gdxgame.gameLogic.playScene.MyInfernoSuccess;
import com.selrelio.gdxgame.gameLogic.playScene.MyRank;
import com.selrelio.gdxgame.gameLogic.playScene.MyRankCg;
import com.selrelio.gdxgame.gameLogic.playScene.MyRankFail;
import com.selrelio.gdxgame.gameLogic.scene.group.MyInterfaceControl;
import com.selrelio.gdxgame.gameLogic.scene2.MyActivityCenter;
import com.selrelio.gdxgame.gameLogic.scene2.MyCover;
import com.selrelio.gdxgame.gameLogic.scene2.MyCharacterChoice;
import com.selrelio.gdxgame.gameLogic.scene2.MyEndLessReady;
import com.selrelio.gdxgame.gameLogic.scene2.MyInfernoMap;
import com.selrelio.gdxgame.gameLogic.scene2.MyMainMenu;
import com.selrelio.gdxgame.gameLogic.scene2.MyPetChoice;
import com.selrelio.gdxgame.gameLogic.scene2.MyStoryModelMap;
import com.selrelio.gdxgame.gameLogic.scene2.MyStoryModelReady;
import com.selrelio.gdxgame.gameLogic.scene2.MyStoryModelTarget;

/** The role, mount, map, ready and panel screens, reached the way the game reaches them. */
public class ScreensTest {

	/** Loaded game on a known day with the tutorials done, so no popup covers the screens. */
	@Before
	public void loaded() {
		Ui.boot();
		// Marking training as done keeps the tutorial from covering the screens the tests tap.
		MyData.medalData.setFirstTraining(1);
		MySwitch.isExit = false;
		// Power 10 is the base the run-starting tests subtract from: one spent leaves 9.
		MyData.gameData.setPower(10);
		MyData.gameData.getRankOpen()[1] = 1;
		// Clearing the recorded calls means a contains check only sees calls made by the current
		// test.
		GameHarness.pay.calls.clear();
	}

	static void menu() {
		// Lets 0.4 seconds of game time pass after opening, so taps land on a menu that has run
		// for a while.
		GameHarness.open(new MyMainMenu());
		GameHarness.seconds(0.4f);
	}

	static void tap(String name) {
		// Looks the actor up through Ui.find and taps it where it stands.
		GameHarness.tap(Ui.find(name));
	}

	/**
	 * The first back tap asks for confirmation, and no closes the dialog. With MySwitch.isExit
	 * set, back is expected to record an exit call on the pay stub.
	 */
	@Test
	public void j36MenuBackAsksBeforeLeaving() {
		menu();
		tap("back");
		tap("no");
		assertNull(GameHarness.find("yes"));
		MySwitch.isExit = true;
		tap("back");
		assertTrue(GameHarness.pay.calls.contains("exit"));
	}

	/**
	 * With rank-open flag 1 at 0, the role button leaves the menu in place. A fresh menu built
	 * after the flag is set to 1 opens the role view and records the main interface as its opener.
	 */
	@Test
	public void j40RoleButtonOpensRoleChoiceOnceRankOneIsCleared() {
		MyData.gameData.getRankOpen()[1] = 0;
		menu();
		tap("role");
		GameHarness.seconds(0.3f);
		assertTrue(GameHarness.screen() instanceof MyMainMenu);
		MyData.gameData.getRankOpen()[1] = 1;
		menu();
		tap("role");
		GameHarness.seconds(0.3f);
		assertTrue(GameHarness.screen() instanceof MyCharacterChoice && MyCharacterChoice.isRoleShow);
		assertSame(MyConstant.MyInterface.MainInterface, MyInterfaceControl.lastFaceToRoleOrPet);
	}

	@Test
	public void j41MountButtonOpensMountChoice() {
		menu();
		tap("mount");
		GameHarness.seconds(0.3f);
		assertTrue(GameHarness.screen() instanceof MyCharacterChoice && !MyCharacterChoice.isRoleShow);
	}

	@Test
	public void j42PetButtonOpensPetChoice() {
		menu();
		tap("pet");
		GameHarness.seconds(0.3f);
		assertTrue(GameHarness.screen() instanceof MyPetChoice);
	}

	@Test
	public void j44ServiceButtonShowsTheTextsAndDials() {
		menu();
		// The service button is made visible by hand, so the tap reaches it whatever its starting
		// visibility.
		GameHarness.find("kefu").setVisible(true);
		tap("kefu");
		GameHarness.seconds(0.3f);
		tap("call");
		assertTrue(GameHarness.pay.calls.contains("call"));
		tap("close");
		GameHarness.seconds(0.3f);
		assertNull(GameHarness.find("call"));
	}

	@Test
	public void j46SummerButtonTradesAFullWordSetForTheReward() {
		// Case A and the summer pack flag are set only while the menu is built, then case A is
		// cleared before the panel is tapped open.
		MyGamePlayData.isCaseA = 1;
		MyData.gameData.setGetSJlibao(true);
		menu();
		MyGamePlayData.isCaseA = 0;
		GameHarness.tap(430, 360);
		GameHarness.seconds(0.4f);
		int[] words = MyData.gameData.getSummerFont();
		// Only three of the four word entries are set, so the first claim pays nothing. With all
		// four at 1, it pays 2000 gold and resets entry 0 to 0.
		words[0] = words[1] = words[2] = 1;
		words[3] = 0;
		int gold = MyData.gameData.getGold();
		tap("get");
		assertEquals(gold, MyData.gameData.getGold());
		words[3] = 1;
		tap("get");
		assertEquals(gold + 2000, MyData.gameData.getGold());
		assertEquals(0, words[0]);
	}

	@Test
	public void j51AnnouncementShowsOncePerProcess() {
		// isLand is cleared first so the announcement is due. Once it is closed, a second menu in
		// the same run must not show it.
		MyMainMenu.isLand = false;
		MyGamePlayData.isCaseA = 1;
		MyData.gameData.setGetSJlibao(true);
		menu();
		tap("close");
		assertNull(GameHarness.find("close"));
		menu();
		MyGamePlayData.isCaseA = 0;
		assertNull(GameHarness.find("close"));
	}

	@Test
	public void j57CourageOpensTheStoryMapWhoseOpenRanksLeadToTheirGoals() {
		// Clears every rank-open flag from index 2 to the end. rank3 must then stay on the map
		// while rank2 opens its goals screen and sets the rank id to 2.
		Arrays.fill(MyData.gameData.getRankOpen(), 2, MyData.gameData.getRankOpen().length, 0);
		menu();
		tap("story");
		GameHarness.seconds(0.4f);
		tap("courage");
		assertTrue(GameHarness.screen() instanceof MyStoryModelMap);
		tap("rank3");
		assertTrue(GameHarness.screen() instanceof MyStoryModelMap);
		tap("rank2");
		assertTrue(GameHarness.screen() instanceof MyStoryModelTarget);
		assertEquals(2, MyGamePlayData.generalModeRankID);
	}

	@Test
	public void j58PurgatoryOpensTheInfernoMapWhoseRanksStartARun() {
		Arrays.fill(MyData.gameData.getInfernoOpen(), 0);
		// With rank-open flag 5 at 0, the purgatory tap leaves the menu showing; set to 1, it
		// opens the inferno map.
		MyData.gameData.getRankOpen()[5] = 0;
		menu();
		tap("story");
		GameHarness.seconds(0.4f);
		GameHarness.tap(590, 198); // purgatory, right of the chooser's back button
		assertTrue(GameHarness.screen() instanceof MyMainMenu);
		MyData.gameData.getRankOpen()[5] = 1;
		menu();
		tap("story");
		GameHarness.seconds(0.4f);
		GameHarness.tap(590, 198); // purgatory, right of the chooser's back button
		assertTrue(GameHarness.screen() instanceof MyInfernoMap);
		tap("rank1");
		assertTrue(GameHarness.screen() instanceof MyRankCg);
		assertSame(MyConstant.ModeType.inferno, MyGamePlayData.modeType);
		assertEquals(1, MyGamePlayData.infernoRankID);
		// Starting the run costs one power: the 10 from loaded becomes 9.
		assertEquals(9, MyData.gameData.getPower());
	}

	@Test
	public void j68ActivityPanelOpensAPendingLuckyBox() {
		// With one pending box, the first tap pays 1000 gold and empties the count. The second tap
		// finds none and pays nothing.
		MyData.gameData.setGiftNum(1);
		menu();
		tap("sixactive");
		int gold = MyData.gameData.getGold();
		tap("box");
		assertEquals(gold + 1000, MyData.gameData.getGold());
		assertEquals(0, MyData.gameData.getGiftNum());
		tap("box");
		assertEquals(gold + 1000, MyData.gameData.getGold());
	}

	@Test // J71, J216
	public void j71HelpShowsTheTextsAndReplaysTheIntroOrTheTutorial() {
		menu();
		tap("sixhelp");
		GameHarness.seconds(0.3f);
		tap("sixhelpbutton");
		assertTrue(Ui.shows(MySwitch.gameHelp));
		tap("about");
		assertTrue(Ui.shows(MySwitch.gameName));
		// The flag and the mode are reset before their taps, so the assertions show that the taps
		// set them.
		MyGamePlayData.isCgFromMean = false;
		tap("cg");
		assertTrue(GameHarness.screen() instanceof MyCover && MyGamePlayData.isCgFromMean);
		menu();
		tap("sixhelp");
		GameHarness.seconds(0.3f);
		tap("sixhelpbutton");
		MyGamePlayData.modeType = null;
		tap("teach");
		assertTrue(GameHarness.screen() instanceof MyRankCg);
		assertSame(MyConstant.ModeType.teach, MyGamePlayData.modeType);
		assertSame(MyConstant.MapType.ground, MyGamePlayData.mapType);
	}

	@Test
	public void j74HelpTrayServiceOpensTheServicePanel() {
		menu();
		tap("sixhelp");
		GameHarness.seconds(0.3f);
		// Forced visible, as with the menu's service button, so the tap reaches it.
		GameHarness.find("sixservice").setVisible(true);
		tap("sixservice");
		assertNotNull(GameHarness.find("call"));
	}

	@Test
	public void j111WordEventLeadsToTheEndlessReadyWhoseBeginSpendsPower() {
		GameHarness.open(new MyActivityCenter());
		GameHarness.seconds(0.4f);
		tap("shujiahuodong");
		assertTrue(GameHarness.screen() instanceof MyEndLessReady);
		// The word event selects the EndlessFont mode before the ready screen starts a run, and
		// begin spends one power as in the inferno run.
		assertSame(MyConstant.PlayMode.EndlessFont, MyGamePlayData.playMode);
		GameHarness.seconds(0.4f);
		tap("begin");
		assertTrue(GameHarness.screen() instanceof MyRankCg);
		assertEquals(9, MyData.gameData.getPower());
	}

	@Test
	public void j112PhoneCreditRunReadyAndBack() {
		GameHarness.open(new MyActivityCenter());
		GameHarness.seconds(0.4f);
		tap("goRushCharges");
		assertSame(MyConstant.PlayMode.EndlessBill, MyGamePlayData.playMode);
		tap("back");
		assertTrue(GameHarness.screen() instanceof MyActivityCenter);
	}

	@Test
	public void j127ReadyRoleChoiceReturnsToTheReadyScreen() {
		// The ready screen is built for rank 1, and back from the role choice must return to it.
		MyGamePlayData.generalModeRankID = 1;
		GameHarness.open(new MyStoryModelReady());
		GameHarness.seconds(0.4f);
		tap("role");
		assertTrue(GameHarness.screen() instanceof MyCharacterChoice);
		tap("back");
		GameHarness.seconds(0.3f);
		assertTrue(GameHarness.screen() instanceof MyStoryModelReady);
	}

	@Test
	public void j128ItemPanelBuysForGoldOnly() {
		MyGamePlayData.generalModeRankID = 1;
		GameHarness.open(new MyStoryModelReady());
		// Gold is set to exactly 600 by adding the difference. buy0 succeeds once and leaves 100,
		// so it costs 500; the second tap cannot afford it, so only one shield is added.
		MyData.gameData.addGold(600 - MyData.gameData.getGold());
		int shield = MyData.gameData.getItem_shield();
		tap("buy0");
		tap("buy0");
		assertEquals(shield + 1, MyData.gameData.getItem_shield());
		assertEquals(100, MyData.gameData.getGold());
	}

	@Test
	public void j144CarouselCentresTheTappedRole() {
		MyData.gameData.setRoleSelectId(0);
		GameHarness.open(new MyCharacterChoice(true));
		GameHarness.seconds(0.3f);
		tap("button1");
		GameHarness.seconds(1);
		// After a second of animation, the tapped button sits at x 221 within one unit, and
		// button0 is no longer there.
		assertEquals(221, GameHarness.find("button1").getX(), 1);
		assertFalse(GameHarness.find("button0").getX() == 221);
	}

	@Test
	public void characterChoiceBuysWithGoldOrFragmentsUpgradesAndChooses() {
		MyData.gameData.getRolePurchased()[1] = false;
		MyData.gameData.getRolePurchased()[2] = false;
		MyData.gameData.setRoleSelectId(1);
		GameHarness.open(new MyCharacterChoice(true));
		GameHarness.seconds(0.3f);
		// With exactly 20000 gold the purchase leaves 0. The first upgrade then fails for want of
		// gold and leaves the level as it was.
		MyData.gameData.addGold(20000 - MyData.gameData.getGold());
		tap("buy");
		assertTrue(MyData.gameData.getRolePurchased()[1]);
		assertEquals(0, MyData.gameData.getGold());
		int lev = MyData.gameData.getRoleLev()[1];
		tap("upgrade");
		assertEquals(lev, MyData.gameData.getRoleLev()[1]);
		// After 100000 more gold, the same upgrade raises the level by one.
		MyData.gameData.addGold(100000);
		tap("upgrade");
		assertEquals(lev + 1, MyData.gameData.getRoleLev()[1]);
		MyData.gameData.setRoleSelectId(2);
		GameHarness.open(new MyCharacterChoice(true));
		GameHarness.seconds(0.3f);
		// Fragments are set after the screen is built, so exchange must read them at tap time; 30
		// fragments buy role 2 and all of them are spent.
		MyData.gameData.getRoleFrag()[2] = 30;
		tap("exchange");
		assertTrue(MyData.gameData.getRolePurchased()[2]);
		assertEquals(0, MyData.gameData.getRoleFrag()[2]);
	}

	@Test
	public void j157And158StoryFailLeadsToRoleChoiceOrTheMap() {
		for (String button : new String[] { "goStrong", "goOn" }) {
			// Each pass resets the rank id, mode and MyRank statics before building MyRankFail, so
			// the second button starts from the same state as the first.
			MyGamePlayData.generalModeRankID = 1;
			MyGamePlayData.modeType = MyConstant.ModeType.GourdLegend;
			MyRank.generalModeTask = MyData.generalModeTaskData.get(1);
			MyRank.judgeTask = new MyJudgeTask();
			GameHarness.open(new MyRankFail());
			tap(button);
			GameHarness.seconds(0.6f);
			// goStrong goes through the role choice, whose back must lead on to the story map;
			// goOn reaches the map directly.
			if (button.equals("goStrong")) {
				assertTrue(GameHarness.screen() instanceof MyCharacterChoice);
				tap("back");
				GameHarness.seconds(0.3f);
			}
			assertTrue(GameHarness.screen() instanceof MyStoryModelMap);
		}
	}

	@Test
	public void j173EndlessGoStrongReturnsToItsReadyScreen() {
		MyGamePlayData.modeType = MyConstant.ModeType.endLess;
		MyGamePlayData.playMode = MyConstant.PlayMode.EndlessBill;
		MyGamePlayData.role_playId = 0;
		MyData.medalData.saveMedalData(6, 1000000); // no new record, so no rank list first
		GameHarness.open(new MyEndLessSettlement());
		tap("goStrong");
		assertTrue(GameHarness.screen() instanceof MyCharacterChoice);
		tap("back");
		GameHarness.seconds(0.3f);
		// Back from the role choice returns to the endless ready screen and keeps EndlessBill as
		// the play mode.
		assertTrue(GameHarness.screen() instanceof MyEndLessReady);
		assertSame(MyConstant.PlayMode.EndlessBill, MyGamePlayData.playMode);
	}

	@Test
	public void j177And180InfernoResultsReturnToTheMapWithTheNextRankOpen() {
		// Inferno flag 1 starts at 0, so after the failed run rank2 must leave the map showing.
		MyData.gameData.getInfernoOpen()[1] = 0;
		MyGamePlayData.modeType = MyConstant.ModeType.inferno;
		MyGamePlayData.infernoRankID = 1;
		MyGamePlayData.isInfernoCostPass = true;
		GameHarness.open(new MyInfernoRankFail());
		tap("goOn");
		GameHarness.seconds(0.6f);
		assertTrue(GameHarness.screen() instanceof MyInfernoMap);
		tap("rank2");
		assertTrue(GameHarness.screen() instanceof MyInfernoMap);
		MyGamePlayData.modeType = MyConstant.ModeType.inferno;
		MyGamePlayData.infernoRankID = 1;
		MyRank.infernoTask = MyData.infernoTaskData.get(1);
		// After a success with finishNum 3, flag 1 is 1, isRankJustOpen is cleared and rank2 now
		// starts a run.
		MyGamePlayData.finishNum = 3;
		GameHarness.open(new MyInfernoSuccess());
		tap("goOn");
		GameHarness.seconds(0.6f);
		assertTrue(GameHarness.screen() instanceof MyInfernoMap);
		assertEquals(1, MyData.gameData.getInfernoOpen()[1]);
		assertFalse(MyGamePlayData.isRankJustOpen);
		tap("rank2");
		assertTrue(GameHarness.screen() instanceof MyRankCg);
	}
}
