/*
 * Runs the game without Android through GameHarness, booted once for the class, and checks
 * start-up screen timing, the loading screen, save records, tutorial state, daily flags, helper
 * setters and the calls screens make to the platform. loaded() runs the loading screen up to the
 * cover only once and sets the static loaded flag, so tests needing assets and a save call it
 * first; j23 sets the flag too when it gets that far. mainMenu() builds on loaded(), and the label
 * helpers search the stage's actor tree for a label. Static switches a test changes are put back
 * in finally blocks.
 */
package com.selrelio.gdxgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Predicate;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.selrelio.gdxgame.core.util.GAssetsManager;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GMessage;
import com.selrelio.gdxgame.core.util.GRecord;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.core.util.GUI;
import com.selrelio.gdxgame.core.util.MyTools;
import com.selrelio.gdxgame.core.util.StatisticsTotal;
import com.selrelio.gdxgame.gameLogic.data.GameData2;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MySwitch;
import com.selrelio.gdxgame.gameLogic.scene2.LogoScreen;
import com.selrelio.gdxgame.gameLogic.scene2.MyAiYouXiLogo;
import com.selrelio.gdxgame.gameLogic.scene2.MyCover;
import com.selrelio.gdxgame.gameLogic.scene2.MyLoadAssets;
import com.selrelio.gdxgame.gameLogic.scene2.MyLoading;
import com.selrelio.gdxgame.gameLogic.scene2.MyMainMenu;
import com.selrelio.gdxgame.gameLogic.scene2.MyTeachGroup;
import com.selrelio.gdxgame.gameLogic.scene2.MyZhongGao;

/** Start-up screens, records, purchases' answers and the core helpers (issue 3). */
public class EngineTest {
	/**
	 * Static, so it stays set across tests in the class once loading has reached the cover.
	 */
	static boolean loaded;

	@BeforeClass
	public static void boot() {
		GameHarness.boot();
	}

	/** Runs the loading screen through to the cover once, so assets and the save are in. */
	static void loaded() {
		if (!loaded) {
			// isonce is cleared first; with it false the loading screen goes on to the cover, as
			// j23 also shows.
			MyLoadAssets.isonce = false;
			GameHarness.open(new MyLoadAssets());
			// Capped at 6000 frames so a stuck load ends the loop instead of hanging; the flag is
			// set even if the cover was never reached.
			for (int i = 0; i < 6000 && !(GameHarness.screen() instanceof MyCover); i++) {
				GameHarness.frames(1);
			}
			loaded = true;
		}
	}

	/** The main menu, slid in, on a day it was already opened, with the tutorials done: no popups. */
	static void mainMenu() {
		loaded();
		// All six tutorial flags true, so no tutorial starts on the menu.
		MyData.teach = new MyTeachGroup(true, true, true, true, true, true);
		GameHarness.open(new MyMainMenu());
		// The second opening happens on a day the menu was already opened; one second then lets it
		// slide in.
		GameHarness.open(new MyMainMenu());
		GameHarness.seconds(1);
	}

	static Label label(Predicate<Label> test) {
		return label(GameHarness.stage().getRoot(), test);
	}

	/**
	 * Depth-first search that returns the first Label passing test, checking each child before
	 * descending into it, and null when none matches.
	 */
	static Label label(Group group, Predicate<Label> test) {
		for (Actor a : group.getChildren()) {
			if (a instanceof Label && test.test((Label) a)) {
				return (Label) a;
			}
			if (a instanceof Group) {
				Label found = label((Group) a, test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static Label label(String start) {
		return label(l -> l.getText().toString().startsWith(start));
	}

	@Test
	public void j17_logoUnpacksAtFrame10AndLoadsAtFrame100() {
		// The version file is removed so the test can see it created: absent after 8 more frames,
		// written as 1.0 on the next, the logo still shown after 89 more, and loading opened on
		// the frame after that.
		Gdx.files.local("resource.version").delete();
		GameHarness.open(new LogoScreen());
		GameHarness.frames(8);
		assertFalse(Gdx.files.local("resource.version").exists());
		GameHarness.frames(1);
		assertEquals("1.0", Gdx.files.local("resource.version").readString());
		GameHarness.frames(89);
		assertTrue(GameHarness.screen() instanceof LogoScreen);
		GameHarness.frames(1);
		assertTrue(GameHarness.screen() instanceof MyLoadAssets);
		Gdx.files.local("resource.version").delete();
	}

	@Test
	public void j18_zhongGaoHandsOnToTheOperatorLogo() {
		MySwitch.isOperatorsLOGO = true;
		try {
			GameHarness.open(new MyZhongGao());
			// Still on this screen at 0.9 s and moved on by 1.1 s, so the hand-off falls between
			// them.
			GameHarness.seconds(0.9f);
			assertTrue(GameHarness.screen() instanceof MyZhongGao);
			GameHarness.seconds(0.2f);
			assertTrue(GameHarness.screen() instanceof MyAiYouXiLogo);
		} finally {
			MySwitch.isOperatorsLOGO = false;
		}
	}

	@Test
	public void j19_operatorLogoHandsOnToLoading() {
		GameHarness.open(new MyAiYouXiLogo());
		// The hand-off to loading falls between 1.9 s and 2.1 s.
		GameHarness.seconds(1.9f);
		assertTrue(GameHarness.screen() instanceof MyAiYouXiLogo);
		GameHarness.seconds(0.2f);
		assertTrue(GameHarness.screen() instanceof MyLoadAssets);
	}

	@Test
	public void j20_particleLogoPreparesLoadingWhenBothLoaderSwitchesAreOff() {
		MySwitch.isTongChang = false;
		MyLoadAssets.isonce = true;
		try {
			GameHarness.open(new MyLoading());
			// The screen changes between 2.7 s and 2.9 s, and the loading screen then shows its
			// progress label.
			GameHarness.seconds(2.7f);
			assertTrue(GameHarness.screen() instanceof MyLoading);
			GameHarness.seconds(0.2f);
			assertTrue(GameHarness.screen() instanceof MyLoadAssets);
			assertNotNull(label("进度"));
		} finally {
			MySwitch.isTongChang = true;
		}
	}

	@Test
	public void j21_loadingShowsItsProgressAndLoadsTheGame() {
		MyLoadAssets.isonce = true;
		GameHarness.open(new MyLoadAssets());
		assertNotNull(MyData.gameData);
		Label progress = label("进度");
		// The progress text must be the progress word, a whole number and a percent sign; once the
		// asset manager is finished, one more frame sets it to 100%.
		assertTrue(progress.getText().toString().matches("进度\\d+%"));
		for (int i = 0; i < 6000 && !GAssetsManager.isFinished(); i++) {
			GameHarness.frames(1);
		}
		GameHarness.frames(1);
		assertEquals("进度100%", progress.getText().toString());
	}

	@Test
	public void j22_loadingTipsChangeEvery4_5Seconds() {
		MyLoadAssets.isonce = true;
		GameHarness.open(new MyLoadAssets());
		// The tip label is found by its y of 440; its x plus its minimum width must stay at 848,
		// so each tip ends at the same right edge whatever its length.
		Label tip = label(l -> l.getY() == 440);
		Set<String> seen = new HashSet<String>();
		for (int i = 0; i < 5; i++) {
			seen.add(tip.getText().toString());
			assertEquals(848, tip.getX() + tip.getMinWidth(), 0.01f);
			// Five samples 4.5 s apart must show at least two different tips.
			GameHarness.seconds(4.5f);
		}
		assertTrue(seen.size() > 1);
	}

	@Test
	public void j23_finishedLoadingOpensTheCover() {
		MyLoadAssets.isonce = false;
		GameHarness.open(new MyLoadAssets());
		for (int i = 0; i < 6000 && !(GameHarness.screen() instanceof MyCover); i++) {
			GameHarness.frames(1);
		}
		assertTrue(GameHarness.screen() instanceof MyCover);
		// Reaching the cover marks the opening CG as played; loaded is set so later loaded() calls
		// skip this long load.
		assertTrue(MyData.gameData.isPlayCg());
		loaded = true;
	}

	@Test
	public void j24_longPressInTheCentreMarksTheTutorialDone() throws InterruptedException {
		MyLoadAssets.isonce = true;
		GameHarness.open(new MyLoadAssets());
		MyData.teach = new MyTeachGroup(false, false, false, false, false, false);
		InputProcessor input = Gdx.input.getInputProcessor();
		// The touch is held at 424,240 while the loop sleeps 100 ms per frame, up to 50 times,
		// until playGame is set, and only then released.
		input.touchDown(424, 240, 0, 0);
		for (int i = 0; i < 50 && !MyData.teach.isPlayGame(); i++) {
			Thread.sleep(100);
			GameHarness.frames(1);
		}
		input.touchUp(424, 240, 0, 0);
		// The long press marks playGame, pet and the bill hint done but leaves the first-rank
		// tutorial undone.
		assertTrue(MyData.teach.isPlayGame() && MyData.teach.isPet() && MyData.teach.isHintBillOpen());
		assertFalse(MyData.teach.isPlayFisrtRank());
	}

	@Test
	public void j72_activationCodesAreRefused() {
		mainMenu();
		int gold = MyData.gameData.getGold();
		int diamond = MyData.gameData.getDiamond();
		GameHarness.tap(GameHarness.find("sixhelp"));
		GameHarness.seconds(0.3f);
		// Child count of the map layer before the code is tried; a refused code must not add
		// anything there.
		int shown = GStage.getLayer(GLayer.map).getChildren().size;
		// The harness hands textInput to the activation prompt; it is cleared afterwards so later
		// tests are not fed it.
		GameHarness.textInput = "20180808";
		GameHarness.tap(GameHarness.find("sixactivation"));
		assertNotNull(label("激活码不正确"));
		assertEquals(shown, GStage.getLayer(GLayer.map).getChildren().size);
		GameHarness.textInput = null;
		assertEquals(gold, MyData.gameData.getGold());
		assertEquals(diamond, MyData.gameData.getDiamond());
	}

	static boolean blocked(float x, float y) {
		// A point counts as blocked when the actor hit there is a plain Actor, not a subclass,
		// lying inside the top layer.
		Actor a = GameHarness.stage().hit(x, y, true);
		return a != null && a.getClass() == Actor.class && a.isDescendantOf(GStage.getLayer(GLayer.top));
	}

	@Test
	public void j142_tutorialHandLeavesOnlyItsSpotTappableAndIsSavedOnce() {
		loaded();
		GStage.clearAllLayers();
		MyData.teach = new MyTeachGroup(false, false, false, false, false, false);
		MyData.teach.teachPlayGame();
		assertTrue(MyData.teach.isTeach);
		// Only the spot at 648,118 stays open; points moved off it horizontally or vertically hit
		// a blocker.
		assertTrue(blocked(100, 100) && blocked(648, 200) && blocked(700, 118));
		assertFalse(blocked(648, 118));
		// Slot 2 already holds playGame true right after teachPlayGame, so the tutorial is saved
		// when it starts.
		MyTeachGroup saved = new MyTeachGroup(false, false, false, false, false, false);
		GRecord.readRecord(2, saved);
		assertTrue(saved.isPlayGame());
		MyData.teach.removeTeach();
		assertFalse(blocked(100, 100));
	}

	@Test
	public void j143_tutorialProgressRoundTripsThroughSlot2() {
		// The instance read into starts with every flag opposite to what was written, so the
		// assertions see only what came back from slot 2.
		MyTeachGroup teach = new MyTeachGroup(true, false, true, false, true, false);
		teach.setPlayFisrtRank(true);
		GRecord.writeRecord(2, teach);
		MyTeachGroup read = new MyTeachGroup(false, true, false, true, false, true);
		assertTrue(GRecord.readRecord(2, read));
		assertTrue(read.isPlayGame() && read.isPlayFisrtRank() && read.isRoleUp() && read.isPet());
		assertFalse(read.isXslb() || read.isMainQuest() || read.isHintBillOpen());
	}

	@Test
	public void recordsMissingOrShortKeepTheirDefaults() {
		int[] value = { 7, 7 };
		// Slot 6 holds no record: readRecord returns false and the value keeps its default of 7.
		assertFalse(GRecord.readRecord(6, in -> value[0] = in.readInt()));
		assertEquals(7, value[0]);
		GRecord.writeRecord(8, out -> out.writeInt(1));
		// Slot 8 holds one int; reading two still returns true, fills the first and leaves the
		// second at 7, so a short record does not fail the read.
		assertTrue(GRecord.readRecord(8, in -> {
			value[0] = in.readInt();
			value[1] = in.readInt();
		}));
		assertEquals(1, value[0]);
		assertEquals(7, value[1]);
	}

	@Test
	public void j212_dailyFlagsAreSavedAndResetOnAnotherDay() {
		GameData2.meirilibao = false;
		GameData2.numerator = 3;
		GameData2.writeDay();
		// The in-memory values are changed after writing so readDay must restore the saved ones;
		// isToday on the same day keeps them.
		GameData2.meirilibao = true;
		GameData2.numerator = 0;
		GameData2.readDay();
		GameData2.isToday();
		assertFalse(GameData2.meirilibao);
		assertEquals(3, GameData2.numerator);
		// Moves day to the next value in 1 to 28, for example 5 to 6 and 28 to 1, so isToday sees
		// another day and resets meirilibao to true and numerator to 0.
		GameData2.day = GameData2.day % 28 + 1;
		GameData2.isToday();
		assertTrue(GameData2.meirilibao);
		assertEquals(0, GameData2.numerator);
	}

	@Test
	public void j217_customerServiceIsHiddenWithoutService() {
		mainMenu();
		assertFalse(GameHarness.find("sixservice").isVisible());
	}

	@Test
	public void j218_loadTimeLengthensTheLoadingCountdown() {
		MyTools.getIntance().setLoadTime(5000);
		try {
			GameHarness.open(new LogoScreen());
			// A load time of 5000 ms makes the loading countdown 15 s less one 1/60 s frame once
			// the logo is open; a negative load time reads back as 0.
			assertEquals(15 - 1 / 60f, MyLoadAssets.loadTimeLeft, 0.001f);
			MyTools.getIntance().setLoadTime(-1500);
			assertEquals(0, MyTools.getIntance().getLoadTime());
		} finally {
			MyTools.getIntance().setLoadTime(0);
		}
	}

	@Test
	public void j219_wheelTimeIsWholeSecondsNeverNegative() {
		MyTools tools = MyTools.getIntance();
		tools.setZhuanPanTime(2500);
		// 2500 ms reads back as 2 whole seconds, the fraction dropped, and -2500 reads back as 0.
		assertEquals(2, tools.getZhuanPanTime());
		tools.setZhuanPanTime(-2500);
		assertEquals(0, tools.getZhuanPanTime());
		tools.setZhuanPanTime(0);
	}

	@Test
	public void j222_statisticsOnlyPrintTheEventName() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is swapped for a UTF-8 buffer and restored in finally; only the event name
		// may be printed, the empty map adding nothing.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			StatisticsTotal.statistics(0, "游戏时间段", new HashMap<String, Object>());
		} finally {
			System.setOut(out);
		}
		assertEquals("游戏时间段", printed.toString("UTF-8").trim());
	}

	@Test
	public void j223_buttonStatesFallBackToTheFirstRegion() {
		TextureRegion up = new TextureRegion();
		TextureRegion down = new TextureRegion();
		Button button = GUI.creatButton(up, down);
		assertSame(up, ((TextureRegionDrawable) button.getStyle().up).getRegion());
		assertSame(down, ((TextureRegionDrawable) button.getStyle().down).getRegion());
		// With only two regions given, the checked state falls back to the up region.
		assertSame(up, ((TextureRegionDrawable) button.getStyle().checked).getRegion());
		Label label = GUI.creatLabel("x", Color.RED);
		assertTrue(label.getStyle().font.isFlipped());
		assertEquals(Color.RED, label.getStyle().fontColor);
		// Labels of the same colour share one flipped font object.
		assertSame(label.getStyle().font, GUI.creatLabel("y", Color.RED).getStyle().font);
	}

	@Test
	public void j224_screensReachThePlatformThroughPayInter() {
		// The recorded calls are cleared first, so loginbaidu must come from opening the loading
		// screen; GMessage.send passes its index to the pay interface and keeps it in payIndex.
		GameHarness.pay.calls.clear();
		MyLoadAssets.isonce = true;
		GameHarness.open(new MyLoadAssets());
		assertTrue(GameHarness.pay.calls.contains("loginbaidu"));
		GMessage.send(7);
		assertEquals(7, GameHarness.pay.lastSend);
		assertEquals(7, GMessage.payIndex);
	}
}
