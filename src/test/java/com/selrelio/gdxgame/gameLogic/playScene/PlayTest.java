/*
 * Drives real runs of MyRank and the intro, pause, revive, result, chest, card and inferno screens
 * around them. Assets load once per class: the font, the game assets and the data, then
 * GAssetsManager.update until it finishes. Before each test the tutorials are marked done, the
 * player is signed in today, isCaseA is 0 and the harness pay calls are cleared. run sets up a
 * fresh run, die waits for the fail panel, reachEnd forces the run to a distance, and giveUp
 * declines the revive. Tests then read the MyGamePlayData statics, the current screen and the
 * harness pay records. There is no @After, so tests that change the pay bridge or VIP restore them
 * in finally blocks.
 */
package com.selrelio.gdxgame.gameLogic.playScene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.GameHarness;
import com.selrelio.gdxgame.core.util.GAssetsManager;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GRecord;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.core.util.PayInterface;
import com.selrelio.gdxgame.gameLogic.assets.MyAssets;
import com.selrelio.gdxgame.gameLogic.data.GameData2;
import com.selrelio.gdxgame.gameLogic.data.MyConstant.GamePlayStatus;
import com.selrelio.gdxgame.gameLogic.data.MyConstant.ModeType;
import com.selrelio.gdxgame.gameLogic.data.MyConstant.PlayMode;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.MyMedalData;
import com.selrelio.gdxgame.gameLogic.data.MySwitch;
import com.selrelio.gdxgame.gameLogic.scene.ShowAdCallBack;
import com.selrelio.gdxgame.gameLogic.scene.group.MyCustomerService;
import com.selrelio.gdxgame.gameLogic.scene2.MyCover;
import com.selrelio.gdxgame.gameLogic.scene2.MyEndLessReady;
import com.selrelio.gdxgame.gameLogic.scene2.MyMainMenu;
import com.selrelio.gdxgame.gameLogic.scene2.MyRankList;
import com.selrelio.gdxgame.gameLogic.scene2.MyStoryModelMap;
import com.selrelio.gdxgame.gameLogic.scene2.MyTeachGroup;

/** The run (MyRank) and the intro, pause, revive, result, chest, card and inferno screens it opens. */
public class PlayTest {
	/**
	 * Static, so the asset load happens once for the whole class.
	 */
	static boolean loaded;

	@Before
	public void ready() {
		GameHarness.boot();
		if (!loaded) {
			loaded = true;
			MyAssets.font = GAssetsManager.getBitmapFont("font.fnt");
			MyAssets.loadGameAssets();
			MyAssets.loadGameData();
			// update returns true only when every queued asset is loaded, so screens never meet a
			// missing texture.
			while (!GAssetsManager.update()) {
			}
		}
		// Signed in today with a name and the tutorials done, so no dialog or hand covers a screen.
		MyData.teach = new MyTeachGroup(true, true, true, true, true, true);
		MyData.teach.setPlayFisrtRank(true);
		MyMainMenu.isLand = true;
		signedIn();
		MyGamePlayData.isCaseA = 0;
		// Clearing the recorded pay calls lets a test check only the calls it caused itself.
		GameHarness.pay.calls.clear();
	}

	static void signedIn() {
		Calendar now = Calendar.getInstance();
		MyData.gameData.setFirstlandingYear(now.get(Calendar.YEAR));
		MyData.gameData.setFirstlandingMounth(now.get(Calendar.MONTH) + 1);
		MyData.gameData.setFirstlandingDay(now.get(Calendar.DAY_OF_MONTH));
		MyData.gameData.setPlayerName("tester");
	}

	/** A fresh run of that mode (a result screen left records the last one as over). */
	static GScreen run(ModeType mode, PlayMode play, int rank) {
		GameHarness.open(new MyRankCg());
		// Zeroes the per-run counters and flags so an earlier test's revive, stars, retry or
		// stronger choice does not change this run.
		MyGamePlayData.reBirth = MyGamePlayData.finishNum = 0;
		MyGamePlayData.isInfernoCostPass = MyGamePlayData.isReBegin = MyGamePlayData.iWantToStrong = false;
		MyGamePlayData.modeType = mode;
		MyGamePlayData.playMode = play;
		// Both rank ids are set, so one helper serves story and inferno runs.
		MyGamePlayData.generalModeRankID = MyGamePlayData.infernoRankID = rank;
		GameHarness.open(new MyRank());
		// Returned so tests can check later that the same run continued.
		return GameHarness.screen();
	}

	static void die() {
		// Waits at most 600 frames for the role to die, which is when MyRank.fail is created.
		for (int i = 0; i < 600 && MyRank.fail == null; i++) GameHarness.frames(1);
		assertNotNull(MyRank.fail);
	}

	/** Past the ready time, then sprinting on to the level's end. */
	static void reachEnd(int metres) {
		// 1.1 s passes the ready time; the sprint item keeps obstacles from ending the run early.
		GameHarness.seconds(1.1f);
		MyRank.gameItem.eatItem_rush(4);
		// runOverX is in pixels: metres times PX_PER_M. Two frames let the run see that it has
		// passed the end.
		MyRank.playMap.runOverX = metres * MyRank.PX_PER_M;
		GameHarness.frames(2);
	}

	static void winStory() {
		run(ModeType.GourdLegend, PlayMode.GeneralMode, 1);
		// The end lies at the task length minus 10, the same distance the goal screen shows.
		reachEnd(MyRank.generalModeTask.getLength() - 10);
		assertTrue(GameHarness.screen() instanceof MyRankSuccess);
	}

	static void giveUp(Class<?> result) {
		die();
		// changeFail declines the revive; 0.5 s lets the result screen replace the run.
		MyRank.fail.changeFail();
		GameHarness.seconds(0.5f);
		assertTrue(result.isInstance(GameHarness.screen()));
	}

	static int wealth() {
		// Sums the currencies, items and fragments, so any chest reward raises the total whatever
		// its kind.
		int n = MyData.gameData.getGold() + MyData.gameData.getDiamond() + MyData.gameData.getItem_shield()
				+ MyData.gameData.getItem_relay() + MyData.gameData.getItem_deathFly() + MyData.gameData.getItem_openfly();
		return n + frags();
	}

	static int frags() {
		int n = 0;
		for (int f : MyData.gameData.getRoleFrag()) n += f;
		return n;
	}

	@Test // J29, J145
	public void coverEnterGameShowsTheIntroThenTheRun() {
		GameHarness.open(new MyCover());
		// enterGame consumes the switch, setting it back to 0, and opens the intro.
		MySwitch.enterGame = 1;
		MyCover.enterGame(1);
		assertEquals(0, MySwitch.enterGame);
		assertTrue(GameHarness.screen() instanceof MyRankCg);
		GameHarness.seconds(1.5f);
		// The intro is still shown at 1.5 s and gives way to the run by 2.3 s.
		assertTrue(GameHarness.screen() instanceof MyRankCg);
		GameHarness.seconds(0.8f);
		assertTrue(GameHarness.screen() instanceof MyRank);
	}

	@Test // J55
	public void firstStoryTapRunsTheTutorialWhoseFinishMarksItDone() {
		// A first training of 0 makes the story button start the tutorial run.
		MyData.medalData.setFirstTraining(0);
		GameHarness.open(new MyMainMenu());
		GameHarness.seconds(0.5f);
		GameHarness.tap(GameHarness.find("story"));
		assertEquals(ModeType.teach, MyGamePlayData.modeType);
		GameHarness.seconds(2.3f);
		assertTrue(GameHarness.screen() instanceof MyRank);
		// Moves the run to 9200 px, where the tutorial course ends and shows its buttons.
		MyRank.playMap.runOverX = 9200;
		GameHarness.frames(2);
		GameHarness.tap(GameHarness.find("actor2"));
		// Finishing sets the first training and returns to the main menu.
		assertTrue(MyData.medalData.getFirstTraining() != 0);
		assertTrue(GameHarness.screen() instanceof MyMainMenu);
	}

	@Test // J182
	public void tutorialTipsHoldTheRunUntilTheirControlIsTapped() {
		GScreen teach = run(ModeType.teach, null, 1);
		// The tutorial opens paused on its first tip, and no distance passes while the tip shows.
		assertTrue(MyFail.isPause);
		GameHarness.seconds(0.5f);
		assertEquals(0, MyRank.playMap.getRunOverX(), 0);
		// A tap at the centre clears the first tip.
		GameHarness.tap(424, 240);
		assertFalse(MyFail.isPause);
		GameHarness.seconds(6);
		assertTrue(MyFail.isPause);
		// The next tip holds the run at about 1534 px, within 10 px.
		assertEquals(1534, MyRank.playMap.getRunOverX(), 10);
		GameHarness.tap(85, 425); // squat
		assertFalse(MyFail.isPause);
		GameHarness.seconds(4);
		assertTrue(MyFail.isPause);
		GameHarness.tap(760, 425); // jump
		// A positive airTime shows the jump control acted on the role.
		assertTrue(MyRank.playMap.role.airTime > 0);
		MyRank.playMap.runOverX = 9200;
		GameHarness.frames(2);
		assertTrue(MyGamePlayData.distance > 0);
		GameHarness.tap(GameHarness.find("actor1")); // again
		assertTrue(GameHarness.screen() instanceof MyRank);
		// A new MyRank instance shows that the retry built a fresh run.
		assertNotSame(teach, GameHarness.screen());
		assertEquals(0, MyGamePlayData.distance); // the new run starts from 0
	}

	@Test // J146, J147
	public void pauseStopsTheRunAndGoResumesItAfterTheCountdown() {
		run(ModeType.GourdLegend, PlayMode.GeneralMode, 2);
		// 1.5 s lets the run start moving before it is paused.
		GameHarness.seconds(1.5f);
		GameHarness.tap(GameHarness.find("pause"));
		assertTrue(MyGamePause.gamePause && MyFail.isPause);
		// Pausing also asks the pay bridge to show an advertisement.
		assertTrue(GameHarness.pay.calls.contains("showAdvertisement"));
		int d = MyGamePlayData.distance;
		GameHarness.seconds(1);
		// The distance must not change during 1 s of pause.
		assertEquals(d, MyGamePlayData.distance);
		GameHarness.tap(GameHarness.find("go"));
		// go starts the countdown first instead of resuming at once.
		assertTrue(MyGamePause.daojishi);
		GameHarness.seconds(3.1f);
		// After 3.1 s the countdown and both pause flags are cleared, and the status is ST_RUN.
		assertFalse(MyFail.isPause || MyGamePause.gamePause || MyGamePause.daojishi);
		assertEquals(GamePlayStatus.ST_RUN, MyGamePlayData.playStatus);
		GameHarness.seconds(0.5f);
		assertTrue(MyGamePlayData.distance > d);
	}

	@Test // J148
	public void pauseMenuAsksThenQuitsToTheMainMenu() {
		run(ModeType.GourdLegend, PlayMode.GeneralMode, 2);
		GameHarness.tap(GameHarness.find("pause"));
		GameHarness.tap(GameHarness.find("menu"));
		// "no" keeps the pause panel, so "go" is still there.
		GameHarness.tap(GameHarness.find("no"));
		assertNotNull(GameHarness.find("go"));
		GameHarness.tap(GameHarness.find("menu"));
		GameHarness.tap(GameHarness.find("yes"));
		assertTrue(GameHarness.screen() instanceof MyMainMenu);
		assertEquals(ModeType.GourdLegend, MyGamePause.tempMODE);
		// tempMODE keeps the quit run's mode, and the chosen role is reset to -1.
		assertEquals(-1, MyGamePlayData.role_playId);
	}

	@Test // J149
	public void freeReviveContinuesTheRunPastTheObstacle() {
		GScreen r = run(ModeType.GourdLegend, PlayMode.GeneralMode, 1);
		die();
		GameHarness.tap(GameHarness.find("reBirth"));
		// The revive in rank 1 is free: the count becomes 1 and the fail panel leaves the stage.
		assertEquals(1, MyGamePlayData.reBirth);
		assertFalse(MyFail.isPause);
		assertNull(MyRank.fail.getStage());
		int d = MyGamePlayData.distance;
		GameHarness.seconds(1);
		assertTrue(MyGamePlayData.distance > d);
		// The same run screen goes on moving past the obstacle.
		assertSame(r, GameHarness.screen());
	}

	@Test // J150, J154
	public void paidReviveOffersAGiftWhoseRefusalResumesTheCountdown() {
		GScreen r = run(ModeType.GourdLegend, PlayMode.GeneralMode, 2);
		die();
		GameHarness.tap(GameHarness.find("reBirth"));
		// In rank 2 the revive opens a gift offer instead of reviving.
		assertTrue(MyRank.isFailLibao);
		GameHarness.tap(GameHarness.find("close"));
		GameHarness.seconds(0.5f);
		assertFalse(MyRank.isFailLibao);
		// Closing the offer leaves the fail panel and its countdown in place.
		assertNotNull(MyRank.fail.getStage());
		assertSame(r, GameHarness.screen());
		// Steps for up to 6000 frames until the countdown runs out and the fail result opens.
		for (int i = 0; i < 6000 && GameHarness.screen() == r; i++) GameHarness.frames(1);
		assertTrue(GameHarness.screen() instanceof MyRankFail);
	}

	@Test // J151
	public void watchingTheAdRevivesOnce() {
		run(ModeType.GourdLegend, PlayMode.GeneralMode, 2);
		die();
		// The real bridge is saved so the finally block can restore it, since no @After does.
		final PayInterface real = GMain.payInter;
		GMain.payInter = (PayInterface) Proxy.newProxyInstance(PayInterface.class.getClassLoader(),
				new Class<?>[] { PayInterface.class }, (p, m, a) -> {
					// The proxy reports ads as available and answers every interstitial with
					// success at once; other calls go to the real bridge.
					if (m.getName().equals("isAD")) return true;
					if (m.getName().equals("showInterstitialAd")) {
						((ShowAdCallBack) a[0]).success();
						return null;
					}
					return m.invoke(real, a);
				});
		try {
			// The fuhuolibao flag must be set before FuHuoLB for its panel to offer the guankan
			// button.
			GameData2.fuhuolibao = true;
			MyRank.fail.FuHuoLB();
			GameHarness.tap(GameHarness.find("guankan"));
			assertEquals(1, MyGamePlayData.reBirth);
			// Watching the ad revives once and clears the fuhuolibao flag.
			assertFalse(GameData2.fuhuolibao);
			assertFalse(MyFail.isPause);
		} finally {
			GMain.payInter = real;
		}
	}

	@Test // J153
	public void aRunOutCountdownSettlesTheRun() {
		run(ModeType.GourdLegend, PlayMode.GeneralMode, 2);
		die();
		// The bar needs 200 / 0.4 = 500 frames, so after 480 frames it has 20 left and the run is
		// still shown.
		GameHarness.frames(480); // the bar runs 200 px at 0.4 px a frame
		assertTrue(GameHarness.screen() instanceof MyRank);
		for (int i = 0; i < 6000 && GameHarness.screen() instanceof MyRank; i++) GameHarness.frames(1);
		assertTrue(GameHarness.screen() instanceof MyRankFail);
	}

	@Test // J152, J155, J156
	public void storyFailRetryCostsDiamondsAndRunsTheSameRank() {
		run(ModeType.GourdLegend, PlayMode.GeneralMode, 2);
		giveUp(MyRankFail.class);
		// With the flag clear, the retry charges diamonds: 100 drops to 60, a cost of 40, and the
		// flag is set.
		MyGamePlayData.isCunNanDu[1] = false;
		MyData.gameData.setDiamond(100);
		GameHarness.tap(GameHarness.find("reBegin"));
		GameHarness.seconds(0.6f);
		assertTrue(GameHarness.screen() instanceof MyRank);
		assertEquals(60, MyData.gameData.getDiamond());
		assertTrue(MyGamePlayData.isCunNanDu[1]);
		// The retry clears isReBegin and starts rank 2 again with no revives counted.
		assertFalse(MyGamePlayData.isReBegin);
		assertEquals(ModeType.GourdLegend, MyGamePlayData.modeType);
		assertEquals(0, MyGamePlayData.reBirth);
	}

	@Test // J159
	public void resultScreenServiceButtonOpensCustomerService() {
		run(ModeType.GourdLegend, PlayMode.GeneralMode, 2);
		GameHarness.open(new MyRankFail());
		Actor kefu = GameHarness.find("kefu");
		// The service button starts hidden; it is made visible only so its tap can be tested.
		assertFalse(kefu.isVisible());
		kefu.setVisible(true);
		GameHarness.tap(kefu);
		boolean shown = false;
		// The customer service group opens on the ui layer.
		for (Actor a : GStage.getLayer(GLayer.ui).getChildren()) shown |= a instanceof MyCustomerService;
		assertTrue(shown);
	}

	@Test // J160, J161, J164, J166
	public void storyWinReplayOpensAChestThenTheSameRank() {
		winStory();
		// A won story run marks the rank over and counts at least one star.
		assertTrue(MyGamePlayData.isRankOver);
		assertTrue(MyGamePlayData.finishNum >= 1);
		MyGamePlayData.isCunNanDu[0] = false;
		MyData.gameData.setDiamond(100);
		GameHarness.tap(GameHarness.find("reBegin"));
		GameHarness.seconds(0.6f);
		assertTrue(GameHarness.screen() instanceof MyOpenBox);
		// The replay also charges 40 diamonds, and it opens the chests before the run.
		assertEquals(60, MyData.gameData.getDiamond());
		int w = wealth();
		GameHarness.tap(GameHarness.find("box0"));
		Actor other = GameHarness.find("box1");
		// A second box tapped during the first box's flip is ignored, so its scale stays 1.
		GameHarness.tap(other); // during the flip: one box a screen
		assertEquals(1, other.getScaleX(), 0);
		GameHarness.seconds(0.6f);
		// After the 0.6 s flip the reward has been added.
		assertTrue(wealth() > w);
		tapLabels(); // the rewards' labels: no action, no crash
		assertTrue(GameHarness.screen() instanceof MyOpenBox);
		// A score of Integer.MAX_VALUE means no new best, so "return" goes straight to the run and
		// not to the rank list. It is set back to 0 afterwards.
		MyData.gameData.getRankScore()[0] = Integer.MAX_VALUE; // no new best: no rank list first
		GameHarness.tap(GameHarness.find("return"));
		assertTrue(GameHarness.screen() instanceof MyRank);
		assertEquals(ModeType.GourdLegend, MyGamePlayData.modeType);
		MyData.gameData.getRankScore()[0] = 0;
	}

	@Test // J162
	public void storyWinStrongerGoesToTheChests() {
		winStory();
		GameHarness.tap(GameHarness.find("goStrong"));
		GameHarness.seconds(0.6f);
		assertTrue(GameHarness.screen() instanceof MyOpenBox);
		// goStrong sets iWantToStrong and opens the chests.
		assertTrue(MyGamePlayData.iWantToStrong);
	}

	@Test // J166: a new player's first best score, below the list's last place, passes the rank list to the map
	public void firstBestScoreOfANewPlayerPassesTheRankList() {
		// A new medal record and a best of 0 make this win a first best score.
		MyData.medalData = new MyMedalData();
		MyData.gameData.getRankScore()[0] = 0;
		winStory();
		GameHarness.tap(GameHarness.find("goOn"));
		GameHarness.seconds(0.6f);
		GameHarness.tap(GameHarness.find("box0"));
		GameHarness.seconds(0.6f);
		GameHarness.tap(GameHarness.find("return"));
		// One frame lets the switch to the map happen.
		GameHarness.frames(1);
		assertTrue(GameHarness.screen() instanceof MyStoryModelMap);
	}

	@Test // J165
	public void vipChestGrantsOnlyWithVip() {
		winStory();
		GameHarness.tap(GameHarness.find("goOn"));
		GameHarness.seconds(0.6f);
		int w = wealth();
		GameHarness.tap(GameHarness.find("box7"));
		GameHarness.seconds(0.6f);
		// Without VIP, box 7 grants nothing and stays on the screen.
		assertEquals(w, wealth());
		assertNotNull(GameHarness.find("box7"));
		MyData.gameData.setVIP(true);
		try {
			GameHarness.tap(GameHarness.find("box7"));
			GameHarness.seconds(0.6f);
			assertTrue(wealth() > w);
			tapLabels(); // the VIP reward's label: no action, no crash
			assertTrue(GameHarness.screen() instanceof MyOpenBox);
		} finally {
			MyData.gameData.setVIP(false);
			// The grant saved VIP as true in slot 0, so the record is rewritten after VIP is
			// turned off.
			GRecord.writeRecord(0, MyData.gameData); // the grant saved VIP
		}
	}

	static void tapLabels() {
		// The last child of the map layer is the chest panel; its reward labels are tapped in
		// turn.
		for (Actor a : ((Group) GStage.getLayer(GLayer.map).getChildren().peek()).getChildren()) {
			if (a instanceof Label) GameHarness.tap(a);
		}
	}

	@Test // J163, J167, J168, J209
	public void caseThreeWinShowsCardsThatTakeOnePickThenClose() {
		winStory();
		// isCaseA 3, set after the win, sends "goOn" to the card screen.
		MyGamePlayData.isCaseA = 3;
		GameHarness.tap(GameHarness.find("goOn"));
		GameHarness.seconds(0.6f);
		assertTrue(GameHarness.screen() instanceof PassRankGroup);
		PassRankGroup cards = PassRankGroup.me;
		GameHarness.tap(cards.guoguan[0]);
		GameHarness.seconds(0.8f);
		// Picking card 0 shows the close button cha after 0.8 s.
		assertNotNull(cards.cha);
		GameHarness.tap(cards.gou); // J209: the tick bills the card pack, as "qblq" does
		// The tick bills pay point 8, as the harness records in lastSend.
		assertEquals(8, GameHarness.pay.lastSend);
		MyData.gameData.getRankScore()[0] = Integer.MAX_VALUE;
		// A maximum best score again keeps the rank list out of the way, so closing goes to the
		// map.
		GameHarness.tap(cards.cha);
		assertTrue(GameHarness.screen() instanceof MyStoryModelMap);
		MyData.gameData.getRankScore()[0] = 0;
	}

	@Test // J169, J170
	public void cardPaymentResultsGrantResumeAndReturn() {
		MyGamePlayData.modeType = ModeType.GourdLegend;
		GameHarness.open(new PassRankGroup());
		int gold = MyData.gameData.getGold(), diamond = MyData.gameData.getDiamond();
		int shield = MyData.gameData.getItem_shield(), fly = MyData.gameData.getItem_deathFly();
		// allGive adds 3500 gold, 45 diamonds, 5 shields and 5 death-fly items.
		PassRankGroup.allGive();
		assertEquals(gold + 3500, MyData.gameData.getGold());
		assertEquals(diamond + 45, MyData.gameData.getDiamond());
		assertEquals(shield + 5, MyData.gameData.getItem_shield());
		assertEquals(fly + 5, MyData.gameData.getItem_deathFly());
		MyFail.setPause();
		PassRankGroup.goOnRun(1);
		GameHarness.seconds(2.8f);
		// After goOnRun the run stays paused at 2.8 s and runs again by 3.2 s.
		assertTrue(MyFail.isPause);
		GameHarness.seconds(0.4f);
		assertFalse(MyFail.isPause);
		assertEquals(GamePlayStatus.ST_RUN, MyGamePlayData.playStatus);
		PassRankGroup.gotoMenu(1);
		GameHarness.seconds(0.6f);
		assertTrue(GameHarness.screen() instanceof MyMainMenu);
	}

	@Test // J171, J172
	public void endlessRunEarnsChestsOpenedOnItsResult() {
		run(ModeType.endLess, PlayMode.EndlessFont, 1);
		GameHarness.seconds(1.1f);
		// 510 m puts the role on the ground at the first obstacle, which earns one chest.
		MyRank.playMap.runOverX = 510 * MyRank.PX_PER_M; // on the ground at the first obstacle
		GameHarness.frames(1);
		assertEquals(1, MyGamePlayData.baoXiangNum);
		giveUp(MyEndLessSettlement.class);
		GameHarness.tap(GameHarness.find("goOn")); // hidden until the earned chest is open
		assertTrue(GameHarness.screen() instanceof MyEndLessSettlement);
		int f = frags();
		// The tap at (195, 320) opens the earned chest, which adds one role fragment after 1.3 s.
		GameHarness.tap(195, 320);
		GameHarness.seconds(1.3f);
		assertEquals(f + 1, frags());
		// A score above the stored maximum leads to the rank list; otherwise the endless
		// preparation opens.
		boolean best = MyData.medalData.getMaxScore() < MySettlementData.getScore();
		GameHarness.tap(GameHarness.find("goOn"));
		assertTrue(best ? GameHarness.screen() instanceof MyRankList : GameHarness.screen() instanceof MyEndLessReady);
	}

	@Test // J179
	public void infernoEndWithoutReviveWinsThreeStarsAndAReward() {
		run(ModeType.inferno, PlayMode.GeneralMode, 1);
		int w = wealth();
		reachEnd(MyRank.INFERNO_M);
		assertTrue(GameHarness.screen() instanceof MyInfernoSuccess);
		// Reaching INFERNO_M without a revive earns all 3 stars and a reward.
		assertEquals(3, MyGamePlayData.finishNum);
		assertTrue(MyGamePlayData.isRankOver);
		assertTrue(wealth() > w);
	}

	@Test // J179, J175: a win with a revive buys its last star, and the reward is not granted again
	public void infernoWinWithAReviveBuysTheLastStarOnce() {
		run(ModeType.inferno, PlayMode.GeneralMode, 1);
		// One revive leaves the win at 2 stars.
		MyGamePlayData.reBirth = 1;
		reachEnd(MyRank.INFERNO_M);
		assertEquals(2, MyGamePlayData.finishNum);
		MyData.gameData.setDiamond(300);
		int w = wealth() - 300;
		GameHarness.tap(GameHarness.find("goOn")); // the pass offer's
		// The pass offer spends 288 of the 300 diamonds and gives the third star.
		assertEquals(12, MyData.gameData.getDiamond());
		assertEquals(3, MyGamePlayData.finishNum);
		assertTrue(GameHarness.screen() instanceof MyInfernoSuccess);
		// Nothing besides the diamonds changed, so the reward was not granted a second time.
		assertEquals(w, wealth() - 12);
	}

	@Test // J174, J176, J178
	public void infernoFailOffersAPassThenAGift() {
		run(ModeType.inferno, PlayMode.GeneralMode, 1);
		giveUp(MyInfernoRankFail.class);
		Actor decline = GameHarness.find("goStrong"); // the pass offer's
		// The first goStrong belongs to the pass offer; declining it removes the offer.
		assertTrue(decline.getParent() instanceof MyInfernoPassCost);
		GameHarness.tap(decline);
		GameHarness.seconds(0.6f);
		assertNull(decline.getStage());
		GameHarness.tap(GameHarness.find("goStrong"));
		GameHarness.tap(GameHarness.find("buy"));
		// The next goStrong and buy bill pay point 7.
		assertEquals(7, GameHarness.pay.lastSend);
	}

	@Test // J175
	public void infernoPassIsBoughtWithEnoughDiamonds() {
		run(ModeType.inferno, PlayMode.GeneralMode, 1);
		giveUp(MyInfernoRankFail.class);
		MyData.gameData.setDiamond(50);
		GameHarness.tap(GameHarness.find("goOn"));
		assertTrue(GameHarness.screen() instanceof MyInfernoRankFail);
		// 50 diamonds are not enough for the pass: nothing is spent and the fail screen stays.
		assertEquals(50, MyData.gameData.getDiamond());
		MyData.gameData.setDiamond(100);
		GameHarness.tap(GameHarness.find("goOn"));
		// With 100, the pass spends 88, gives 1 star, sets isInfernoCostPass and opens the inferno
		// win screen.
		assertEquals(12, MyData.gameData.getDiamond());
		assertEquals(1, MyGamePlayData.finishNum);
		assertTrue(MyGamePlayData.isInfernoCostPass);
		assertTrue(GameHarness.screen() instanceof MyInfernoSuccess);
	}

	@Test // J181
	public void gameOverRecordsAClearedRankAndResetsTheRun() {
		MyGamePlayData.modeType = ModeType.GourdLegend;
		MyGamePlayData.isReBegin = MyGamePlayData.isChangRanking = false;
		MyGamePlayData.generalModeRankID = 3;
		MyGamePlayData.isRankOver = true;
		MyGamePlayData.finishNum = 2;
		MyGamePlayData.score = 5000;
		MyData.gameData.getRankOpen()[3] = 0;
		MyData.gameData.getRankStar()[2] = 0;
		// The expected gold adds the settlement gold, read before gameOverRecord resets the run.
		int gold = MyData.gameData.getGold() + MySettlementData.getGold();
		MyGameOver.gameOverRecord();
		// Rank 3 cleared opens rankOpen[3] and stores its 2 stars at rankStar[2], since the stars
		// are indexed by rank - 1.
		assertEquals(1, MyData.gameData.getRankOpen()[3]);
		assertEquals(2, MyData.gameData.getRankStar()[2]);
		assertTrue(MyGamePlayData.isRankJustOpen);
		assertEquals(gold, MyData.gameData.getGold());
		// The run's mode, over flag, score and role are all reset.
		assertNull(MyGamePlayData.modeType);
		assertFalse(MyGamePlayData.isRankOver);
		assertEquals(0, MyGamePlayData.score);
		assertEquals(-1, MyGamePlayData.role_playId);
	}

	@Test // J183
	public void giftBagTriggersKeepOneActiveAndTurnIntoWins() {
		JiFeiTools.Special_ActiveGiftBag(new int[] { 1 });
		JiFeiTools.Special_ActiveGiftBag(new int[] { 4 });
		// After trigger 1 and then trigger 4, is_special is false and startGame is 1.
		assertFalse(JiFeiTools.is_special);
		assertEquals(1, JiFeiTools.startGame);
		JiFeiTools.Special_ActiveGiftBag(new int[] { 1 });
		JiFeiTools.Special_Back();
		// Backing out of trigger 1 sets is_12Min, which the test clears after checking it.
		assertTrue(MySwitch.is_12Min);
		assertFalse(JiFeiTools.is_special);
		MySwitch.is_12Min = false;
		JiFeiTools.Special_ActiveGiftBag(new int[] { 2 });
		JiFeiTools.winNum(2);
		// After trigger 2, winNum(2) leaves a zhuanPanLQNum of 1.
		assertEquals(1, JiFeiTools.zhuanPanLQNum);
		JiFeiTools.zhuanPanLQNum(3);
		// zhuanPanLQNum(3) sets both is_winzhuanpan and isWin.
		assertTrue(JiFeiTools.is_winzhuanpan && JiFeiTools.isWin);
	}
}
