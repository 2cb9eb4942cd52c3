/*
 * Opens the main menu after setting game data and static switches, then taps named actors or fixed
 * points. It checks the top bar counters, which screen or layer opens next, rewards and their
 * saved flags, and the index sent to the pay bridge. Some tests start from Ui.caseA() instead of
 * Ui.boot(). Switches such as isYd, isMoreGame, the XiaoMi flag and the PPS build flags are put
 * back in finally blocks because they are static and outlive the test.
 */
package com.selrelio.gdxgame.gameLogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.gdxgame.GameHarness;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.MyTools;
import com.selrelio.gdxgame.gameLogic.data.GameData2;
import com.selrelio.gdxgame.gameLogic.data.GamePreferences;
import com.selrelio.gdxgame.gameLogic.data.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.MySwitch;
import com.selrelio.gdxgame.gameLogic.scene.group.MyAnnouncement;
import com.selrelio.gdxgame.gameLogic.scene.group.MyInterfaceControl;
import com.selrelio.gdxgame.gameLogic.scene.group.MyMainQuestGroup;
import com.selrelio.gdxgame.gameLogic.scene.group.MyMenuAndStart;
import com.selrelio.gdxgame.gameLogic.scene.group.MyMenuBar;
import com.selrelio.gdxgame.gameLogic.scene.group.SummerRebate;
import com.selrelio.gdxgame.gameLogic.scene.group.XiaoMiActivity;
import com.selrelio.gdxgame.gameLogic.scene2.MyActivityCenter;
import com.selrelio.gdxgame.gameLogic.scene2.MyMainMenu;
import com.selrelio.gdxgame.gameLogic.scene2.MyMedal;
import com.selrelio.gdxgame.gameLogic.scene2.MyShop;
import com.selrelio.gdxgame.gameLogic.scene2.XiaoMiGongGao;

/** The main menu: top bar, offers, events and buttons (J37-J77). */
public class MainMenuTest {

	@After
	public void reset() {
		Ui.reset();
	}

	/** J37 */
	@Test
	public void topBarShowsTheCountersAndThePowerCountdown() {
		Ui.boot();
		MyData.gameData.setPower(4);
		// Power 4 with a run time of 125 shows the countdown; setting power to 10 switches to the
		// max sign after one frame.
		MyData.runTime = 125;
		Ui.menu();
		assertEquals(MyData.gameData.getGold(), MyMenuBar.gold.getNum());
		assertEquals(4, MyMenuBar.power.getNum());
		Group bar = MyMenuBar.power.getParent();
		// Picked by position: the third and fourth children of the power counter's parent, so a
		// change in the bar's child order breaks this.
		Actor countdown = bar.getChildren().get(2), max = bar.getChildren().get(3);
		assertTrue(countdown.isVisible() && !max.isVisible());
		float fiveGlyphs = countdown.getWidth();
		MyData.gameData.setPower(10);
		GameHarness.frames(1);
		assertTrue(max.isVisible() && !countdown.isVisible());
		assertTrue(fiveGlyphs > 0);
	}

	/** J38: the plus areas of the bar open the shop on their tab. */
	@Test
	public void topBarOpensTheShop() {
		Ui.boot();
		Ui.menu();
		// A point near the top edge of the 848x480 screen; the shop records the main interface as
		// where it was opened from.
		GameHarness.tap(510, 20);
		assertTrue(GameHarness.screen() instanceof MyShop);
		assertEquals(MyConstant.MyInterface.MainInterface, MyInterfaceControl.lastFaceToshop);
	}

	/** J39 */
	@Test
	public void missionOpensTheMainQuest() {
		Ui.boot();
		Ui.menu();
		Ui.tap("mission");
		assertTrue(Ui.on(GLayer.top, MyMainQuestGroup.class));
	}

	/** J45, J47; J221: the Xiaomi variant flag shows its button */
	@Test
	public void eventButtonsOpenTheRebateAndTheXiaomiEvent() {
		Ui.caseA();
		MyTools.getIntance().setXiaoMi(true);
		GamePreferences.getIntance().setIsgonggaolingqu(true);
		try {
			Ui.menu();
			// Case A puts the rebate button at this point.
			GameHarness.tap(62, 360);
			assertTrue(Ui.on(GLayer.top, SummerRebate.class));
			Ui.menu();
			Ui.tap("ss");
			assertTrue(Ui.on(GLayer.top, XiaoMiActivity.class));
		} finally {
			MyTools.getIntance().setXiaoMi(false);
		}
	}

	/** J48 */
	@Test
	public void carrierGiftButtonOffersItsPack() {
		Ui.boot();
		MySwitch.isYd = true;
		try {
			Ui.menu();
			// The carrier gift button is found by its point and given 0.5 s to show its offer;
			// buying it sends index 15.
			GameHarness.tap(30, 190);
			GameHarness.seconds(0.5f);
			Ui.tap("buy");
			assertEquals(15, GameHarness.pay.lastSend);
		} finally {
			MySwitch.isYd = false;
		}
	}

	/** J49 */
	@Test
	public void festivalGiftIsClaimedOnce() {
		Ui.boot();
		MyGamePlayData.isCaseA = 1;
		MyData.gameData.setGetSJlibao(false);
		int gold = MyData.gameData.getGold(), diamond = MyData.gameData.getDiamond(), shield = MyData.gameData.getItem_shield();
		Ui.menu();
		// Claiming directly gives 1000 gold, 50 diamonds and one shield, empties allGroup, and the
		// next menu leaves allGroup off the stage.
		GameHarness.tap(MyMainMenu.ljlq);
		assertEquals(gold + 1000, MyData.gameData.getGold());
		assertEquals(diamond + 50, MyData.gameData.getDiamond());
		assertEquals(shield + 1, MyData.gameData.getItem_shield());
		assertFalse(MyMainMenu.allGroup.hasChildren());
		Ui.menu();
		assertNull(MyMainMenu.allGroup.getStage());
	}

	/** J50 */
	@Test
	public void festivalGiftThroughAnAdGivesTwice() {
		Ui.boot();
		MyGamePlayData.isCaseA = 1;
		MyData.gameData.setGetSJlibao(false);
		int gold = MyData.gameData.getGold(), diamond = MyData.gameData.getDiamond();
		Ui.ads(true);
		Ui.menu();
		// The ad route doubles the gift, 2000 gold and 100 diamonds, marks it claimed and clears
		// the xinchunlibao flag.
		GameHarness.tap(MyMainMenu.guankangg);
		assertEquals(gold + 2000, MyData.gameData.getGold());
		assertEquals(diamond + 100, MyData.gameData.getDiamond());
		assertTrue(MyData.gameData.isGetSJlibao());
		assertFalse(GameData2.xinchunlibao);
	}

	/** J52 */
	@Test
	public void xiaomiNoticeGiftIsCollected() {
		Ui.caseA();
		MyTools.getIntance().setXiaoMi(true);
		GamePreferences.getIntance().setIsgonggaolingqu(false);
		try {
			int relay = MyData.gameData.getItem_relay(), gold = MyData.gameData.getGold();
			Ui.menu();
			// With the preference unset, the menu puts the notice on the most layer; collecting it
			// removes the notice, adds 3 relays and 1000 gold, and sets the preference.
			assertTrue(Ui.on(GLayer.most, XiaoMiGongGao.class));
			Ui.tap("gonggaolingqu");
			assertFalse(Ui.on(GLayer.most, XiaoMiGongGao.class));
			assertEquals(relay + 3, MyData.gameData.getItem_relay());
			assertEquals(gold + 1000, MyData.gameData.getGold());
			assertTrue(GamePreferences.getIntance().isIsgonggaolingqu());
		} finally {
			MyTools.getIntance().setXiaoMi(false);
		}
	}

	/** J54, J77 */
	@Test
	public void menuStartOffersTheCheapPackAndSwitchesPpsBuilds() {
		Ui.caseA();
		MyData.gameData.setIsCahoZhiFail(0);
		MySwitch.isCanren = true;
		MySwitch.isPPS = true;
		MySwitch.isSimId = 0;
		try {
			Ui.menu();
			// Opening the menu clears isCanren, counts one cheap-pack showing, shows its buy
			// button, and switches isYd on for this PPS build.
			assertFalse(MySwitch.isCanren);
			assertEquals(1, MyData.gameData.getIsCahoZhiFail());
			assertNotNull(GameHarness.find("buy"));
			assertTrue(MySwitch.isYd);
		} finally {
			MySwitch.isPPS = false;
			// isSimId goes back to 1 and isYd to false; isCanren is already false after the menu.
			MySwitch.isSimId = 1;
			MySwitch.isYd = false;
		}
	}

	/** J56, J59, J60 */
	@Test
	public void modeChooserSlidesInAndBack() {
		Ui.boot();
		MyData.medalData.setFirstTraining(1);
		Ui.menu();
		Actor chooser = Ui.find("courage").getParent(), column = Ui.find("story").getParent();
		Ui.tap("story");
		// Checked after the single frame that each tap runs: story slides the chooser to x 0 and
		// the column to 481, and chooseback puts them at 490 and 0.
		assertEquals(0, chooser.getX(), 0.01f);
		assertEquals(481, column.getX(), 0.01f);
		Ui.tap("guangying");
		assertTrue(Ui.shows("敬请期待"));
		Ui.tap("chooseback");
		assertEquals(490, chooser.getX(), 0.01f);
		assertEquals(0, column.getX(), 0.01f);
	}

	/** J61, J62 */
	@Test
	public void activityCenterOpensAfterTheThirdRank() {
		Ui.caseA();
		// The activity button shows a message until rank 3 is opened, then opens the centre.
		MyData.gameData.getRankOpen()[3] = 0;
		Ui.menu();
		Ui.tap("endless");
		assertTrue(Ui.shows("敬请期待"));
		Ui.tap("activity");
		assertTrue(Ui.shows("剧情模式第三关后开启"));
		MyData.gameData.getRankOpen()[3] = 1;
		Ui.tap("activity");
		assertTrue(GameHarness.screen() instanceof MyActivityCenter);
	}

	/** J63 */
	@Test
	public void dailyGiftAdHidesTheButtonForToday() {
		Ui.caseA();
		GameData2.meirilibao = true;
		Ui.ads(true);
		Ui.menu();
		Ui.tap("meiri");
		Ui.tap("guankan");
		assertTrue(Ui.shows("获得"));
		// Watching the ad shows the reward, clears today's flag and hides the button.
		assertFalse(GameData2.meirilibao);
		assertFalse(Ui.find("meiri").isVisible());
	}

	/** J64 */
	@Test
	public void helpTrayOpensAndCloses() {
		Ui.boot();
		Ui.menu();
		Group tray = Ui.find("sixset").getParent();
		Ui.tap("sixhelp");
		// The tray opens at scale 1 and closes at scale 0, toggled by the same button.
		assertEquals(1, tray.getScaleX(), 0);
		Ui.tap("sixhelp");
		assertEquals(0, tray.getScaleX(), 0);
	}

	/** J65 */
	@Test
	public void vipButtonOffersThePrivileges() {
		Ui.boot();
		MyData.gameData.setVIP(false);
		Ui.menu();
		Ui.tap("sixvip");
		Ui.tap("buy");
		// The VIP offer's buy sends index 10.
		assertEquals(10, GameHarness.pay.lastSend);
	}

	/** J66 */
	@Test
	public void achievementButtonOpensTheMedals() {
		Ui.boot();
		Ui.menu();
		Ui.tap("sixachievement");
		assertTrue(GameHarness.screen() instanceof MyMedal);
	}

	/** J70 */
	@Test
	public void moreGamesAsksThePlatform() {
		Ui.boot();
		MySwitch.isMoreGame = true;
		try {
			Ui.menu();
			Ui.tap("ismoregame");
			assertTrue(GameHarness.pay.calls.contains("moreGame"));
		} finally {
			MySwitch.isMoreGame = false;
		}
	}

	/** J75 */
	@Test
	public void helpTrayOpensAnnouncements() {
		Ui.caseA();
		Ui.menu();
		Ui.tap("sixhelp");
		Ui.tap("sixannouncement");
		assertTrue(Ui.on(GLayer.map, MyAnnouncement.class));
	}

	/** J76 */
	@Test
	public void firstTapOnFirstLaunchIsSwallowed() throws Exception {
		Ui.caseA();
		MyData.medalData.setFirstTraining(0);
		Field once = MyMenuAndStart.class.getDeclaredField("isonce");
		once.setAccessible(true);
		// The private static isonce is reset to false, so the menu swallows its first tap again in
		// this JVM; the second tap on the same button opens the shop.
		once.set(null, false);
		Ui.menu();
		Ui.tap("sixshop");
		assertTrue(GameHarness.screen() instanceof MyMainMenu);
		Ui.tap("sixshop");
		assertTrue(GameHarness.screen() instanceof MyShop);
	}
}
