/*
 * Drives the first-run tutorial through the real game screens with a blank player profile. At each
 * step it checks that the pointing hand sits on the expected control, then taps it. Setup stashes
 * the profile objects held in MyData and swaps in fresh ones. Teardown puts them back and rewrites
 * record slots 0 to 2, so later tests and runs see the old profile again. The helpers find the
 * hand in the top layer, assert its exact position and the name of the actor under it, then tap
 * and wait.
 */
package com.selrelio.gdxgame.gameLogic.playScene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.gdxgame.GameHarness;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GRecord;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.assets.MyAssetsTools;
import com.selrelio.gdxgame.gameLogic.data.GameData;
import com.selrelio.gdxgame.gameLogic.data.MyConstant.ModeType;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.MyMedalData;
import com.selrelio.gdxgame.gameLogic.scene2.MyMainMenu;
import com.selrelio.gdxgame.gameLogic.scene2.MyShop;
import com.selrelio.gdxgame.gameLogic.scene2.MyStoryModelMap;
import com.selrelio.gdxgame.gameLogic.scene2.MyStoryModelReady;
import com.selrelio.gdxgame.gameLogic.scene2.MyStoryModelTarget;
import com.selrelio.gdxgame.gameLogic.scene2.MyTeachGroup;

/** A new player follows the tutorial hands (MyTeachGroup.teach) from the main menu into the first level. */
public class TutorialTest {
	GameData gameData;
	MyMedalData medalData;
	MyTeachGroup teach;

	@Before
	public void newPlayer() {
		// The originals are captured after PlayTest's setup has run, so teardown restores that
		// state rather than any earlier one.
		new PlayTest().ready();
		gameData = MyData.gameData;
		medalData = MyData.medalData;
		teach = MyData.teach;
		MyData.gameData = new GameData(MyData.generalModeTaskData.size(), MyData.infernoTaskData.size());
		MyData.medalData = new MyMedalData();
		MyData.teach = new MyTeachGroup(false, false, false, false, false, false);
		MyMainMenu.isLand = false;
	}

	@After
	public void oldPlayer() {
		MyData.gameData = gameData;
		MyData.medalData = medalData;
		MyData.teach = teach;
		// Writing the restored objects back overwrites what the tests saved into slots 0, 1 and 2,
		// such as the starter gift's gold in slot 0.
		GRecord.writeRecord(0, gameData);
		GRecord.writeRecord(1, medalData);
		GRecord.writeRecord(2, teach);
	}

	/**
	 * Depth-first search returning the first match in child order, where a match found inside a
	 * nested group wins over any later sibling; null when no image in the tree uses region 711.
	 */
	static MyImage hand(Group g) {
		for (Actor a : g.getChildren()) {
			MyImage h = a instanceof Group ? hand((Group) a) : null;
			if (h != null || a instanceof MyImage && ((MyImage) a).getTextureRegion() == MyAssetsTools.getRegion(711)) {
				return h != null ? h : (MyImage) a;
			}
		}
		return null;
	}

	/** Taps where the hand points, which must be the named control, and waits for what it opens. */
	static void follow(float x, float y, String control) {
		MyImage hand = hand(GStage.getLayer(GLayer.top));
		assertNotNull(hand);
		// Zero tolerance means the hand must sit exactly at the given point, so any shift in the
		// hand's layout fails here before the tap.
		assertEquals(x, hand.getX(), 0);
		assertEquals(y, hand.getY(), 0);
		assertEquals(control, GameHarness.stage().hit(x, y, true).getName());
		GameHarness.tap(x, y);
		// The 2.5 seconds leave time for the screen change that the tap starts.
		GameHarness.seconds(2.5f);
	}

	@Test // the first hand: after the sign-in reward, the story button starts the tutorial run
	public void firstHandLeadsFromTheMenuIntoTheTutorialRun() {
		GameHarness.open(new MyMainMenu());
		GameHarness.seconds(1);
		GameHarness.tap(GameHarness.find("sure")); // the head
		GameHarness.seconds(1);
		GameHarness.tap(GameHarness.find("sure")); // the name
		GameHarness.seconds(1);
		GameHarness.tap(GameHarness.find("lingqu")); // the sign-in reward
		GameHarness.seconds(1);
		follow(648, 118, "story");
		assertTrue(GameHarness.screen() instanceof MyRank);
		assertEquals(ModeType.teach, MyGamePlayData.modeType);
	}

	@Test // after the tutorial run: the starter gift on the story map, then the first level; the menu is free after it
	public void starterGiftOnTheStoryMapLeadsToTheFirstLevel() {
		// Starts from the state a finished tutorial run leaves: run played, first training set,
		// signed in.
		MyData.teach.setPlayGame(true);
		MyData.medalData.setFirstTraining(1);
		MyMainMenu.isLand = true;
		PlayTest.signedIn();
		GameHarness.open(new MyMainMenu());
		GameHarness.seconds(1);
		follow(654, 125, "story");
		follow(634, 160, "courage");
		assertTrue(GameHarness.screen() instanceof MyStoryModelMap);
		int gold = MyData.gameData.getGold(), diamond = MyData.gameData.getDiamond(), shield = MyData.gameData.getItem_shield();
		follow(414, 410, "buy");
		// Reads slot 0 into a fresh object, so the check covers the saved record and not only the
		// in-memory profile.
		GameData saved = new GameData(MyData.generalModeTaskData.size(), MyData.infernoTaskData.size());
		GRecord.readRecord(0, saved);
		assertEquals(gold + 1500, saved.getGold());
		assertEquals(diamond + 15, saved.getDiamond());
		assertEquals(shield + 3, saved.getItem_shield());
		follow(63, 113, "rank1");
		assertTrue(GameHarness.screen() instanceof MyStoryModelTarget);
		follow(424, 442, "begin");
		assertTrue(GameHarness.screen() instanceof MyStoryModelReady);
		follow(594, 438, "begin");
		GameHarness.seconds(2); // the rank's intro
		assertTrue(GameHarness.screen() instanceof MyRank);
		PlayTest.reachEnd(MyRank.generalModeTask.getLength() - 10);
		follow(206, 402, "goOn");
		assertTrue(GameHarness.screen() instanceof MyOpenBox);
		GameHarness.tap(GameHarness.find("box0"));
		GameHarness.seconds(1);
		assertTrue(MyData.teach.isPlayFisrtRank());
		GameHarness.tap(GameHarness.find("return"));
		GameHarness.seconds(1);
		GameHarness.tap(GameHarness.find("back")); // the story map's, to the menu
		GameHarness.seconds(1);
		assertTrue(GameHarness.screen() instanceof MyMainMenu);
		// With isTeach false after the first level, the tutorial no longer blocks the menu, and
		// the shop button below must open the shop.
		assertFalse(MyData.teach.isTeach);
		GameHarness.tap(GameHarness.find("sixshop"));
		GameHarness.seconds(1);
		assertTrue(GameHarness.screen() instanceof MyShop);
	}
}
