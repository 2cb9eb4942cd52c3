package com.selrelio.gdxgame.gameLogic.scene.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.GameHarness;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.core.util.MyTools;
import com.selrelio.gdxgame.gameLogic.data.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.MySwitch;
import com.selrelio.gdxgame.gameLogic.playScene.MyRankCg;
import com.selrelio.gdxgame.gameLogic.scene2.LogoScreen;
import com.selrelio.gdxgame.gameLogic.scene2.MyCover;
import com.selrelio.gdxgame.gameLogic.scene2.MyLoadAssets;
import com.selrelio.gdxgame.gameLogic.scene2.MyMainMenu;
import com.selrelio.gdxgame.gameLogic.scene2.MyTeachGroup;

/** The small panels of the main menu: exit, customer service, summer words, activity, help, notice. */
public class PanelsTest {

	/** The game started and its assets and save loaded. */
	static void loaded() {
		GameHarness.boot();
		for (int i = 0; i < 9000 && (GameHarness.screen() instanceof LogoScreen || GameHarness.screen() instanceof MyLoadAssets); i++) {
			GameHarness.frames(1);
		}
	}

	/** The main menu at its second visit of the day (the first brings the daily sign-in popups). */
	static void menu(int caseA) {
		loaded();
		MyGamePlayData.isCaseA = caseA;
		// No festival gift over the menu, and no first-touch catcher.
		MyData.gameData.setGetSJlibao(true);
		MyTools.getIntance().setPopGift(false);
		GameHarness.open(new MyMainMenu());
		GameHarness.open(new MyMainMenu());
		GameHarness.seconds(0.5f);
	}

	static <T> T in(GLayer layer, Class<T> type) {
		for (Actor a : GStage.getLayer(layer).getChildren()) {
			if (type.isInstance(a)) {
				return type.cast(a);
			}
		}
		return null;
	}

	static String text(Group g) {
		StringBuilder s = new StringBuilder();
		for (Actor a : g.getChildren()) {
			s.append(a instanceof Label ? ((Label) a).getText() : a instanceof Group ? text((Group) a) : "");
		}
		return s.toString();
	}

	static void helpTray() {
		GameHarness.tap(GameHarness.find("sixhelp"));
		GameHarness.seconds(0.3f);
	}

	@After
	public void reset() {
		MyGamePlayData.isCaseA = 0;
		MySwitch.isExit = false;
		MyTools.getIntance().setPopGift(true);
	}

	@Test
	public void backAsksBeforeExitAndNoKeepsTheGame() {
		menu(0);
		GameHarness.tap(GameHarness.find("back"));
		assertNotNull(in(GLayer.most, MyExit.class));
		GameHarness.tap(GameHarness.find("no"));
		assertNull(in(GLayer.most, MyExit.class));
		MySwitch.isExit = true;
		GameHarness.pay.calls.clear();
		GameHarness.tap(GameHarness.find("back"));
		assertNull(in(GLayer.most, MyExit.class));
		assertTrue(GameHarness.pay.calls.contains("exit"));
	}

	@Test
	public void menuServiceButtonIsHiddenAndItsPanelPopsOutOfIt() {
		menu(0);
		Actor kefu = GameHarness.find("kefu");
		assertFalse(kefu.isVisible());
		kefu.setVisible(true); // a build with service
		GameHarness.tap(kefu);
		Group inner = GameHarness.find("call").getParent();
		assertEquals(kefu.getX() + kefu.getWidth() / 2, inner.getOriginX(), 0.01f);
		GameHarness.seconds(0.3f);
		assertEquals(1, inner.getScaleX(), 0.01f);
		assertTrue(text(inner).contains(MySwitch.customerServiceTelephone));
		GameHarness.pay.calls.clear();
		GameHarness.tap(GameHarness.find("call"));
		assertTrue(GameHarness.pay.calls.contains("call"));
		GameHarness.tap(GameHarness.find("close"));
		GameHarness.seconds(0.3f);
		assertNull(in(GLayer.ui, MyCustomerService.class));
	}

	@Test
	public void trayServiceButtonIsHiddenAndItsPanelGrowsFromTheTray() {
		menu(0);
		helpTray();
		Actor service = GameHarness.find("sixservice");
		assertFalse(service.isVisible());
		service.setVisible(true);
		GameHarness.tap(service);
		assertNotNull(in(GLayer.map, MyCustomerService.class));
		assertEquals(302, GameHarness.find("call").getParent().getOriginX(), 0.01f);
	}

	@Test
	public void summerWordsGiveTheRewardForEachFullSet() {
		menu(1);
		int[] words = MyData.gameData.getSummerFont();
		for (int i = 0; i < 4; i++) {
			words[i] = 1;
		}
		int gold = MyData.gameData.getGold();
		GameHarness.tap(430, 360);
		SummerCollectFont panel = in(GLayer.top, SummerCollectFont.class);
		GameHarness.seconds(0.3f);
		GameHarness.tap(GameHarness.find("get"));
		GameHarness.tap(GameHarness.find("get"));
		assertEquals(gold + 2000, MyData.gameData.getGold());
		assertEquals(0, words[3]);
		GameHarness.tap(GameHarness.find("close"));
		GameHarness.seconds(0.4f);
		assertEquals(0, panel.getChildren().size);
	}

	@Test
	public void activityPanelOpensThePendingBoxAndClearsTheBadge() {
		loaded();
		MyData.gameData.setGiftNum(1);
		menu(0);
		assertTrue(MyMenuAndStart.prompt1.isVisible());
		int gold = MyData.gameData.getGold();
		GameHarness.tap(GameHarness.find("sixactive"));
		GameHarness.tap(GameHarness.find("box"));
		assertEquals(0, MyData.gameData.getGiftNum());
		assertEquals(gold + 1000, MyData.gameData.getGold());
		assertFalse(MyMenuAndStart.prompt1.isVisible());
		GameHarness.tap(GameHarness.find("close"));
		assertNull(in(GLayer.map, MyActive.class));
	}

	@Test
	public void helpShowsTheTextsAndReplaysTheIntroOrTheTutorial() {
		menu(0);
		helpTray();
		GameHarness.tap(GameHarness.find("sixhelpbutton"));
		MyHelpAndAbout help = in(GLayer.map, MyHelpAndAbout.class);
		assertTrue(text(help).contains(MySwitch.gameHelp));
		GameHarness.tap(GameHarness.find("about"));
		assertTrue(text(help).contains(MySwitch.gameName));
		MyGamePlayData.isCgFromMean = false;
		GameHarness.tap(GameHarness.find("cg"));
		assertTrue(GameHarness.screen() instanceof MyCover);
		assertTrue(MyGamePlayData.isCgFromMean);

		menu(0);
		helpTray();
		GameHarness.tap(GameHarness.find("sixhelpbutton"));
		MyGamePlayData.modeType = null;
		GameHarness.tap(GameHarness.find("teach"));
		assertTrue(GameHarness.screen() instanceof MyRankCg);
		assertEquals(MyConstant.ModeType.teach, MyGamePlayData.modeType);
		assertEquals(MyConstant.MapType.ground, MyGamePlayData.mapType);
	}

	@Test
	public void noticeComesOncePerRunAfterTheTutorialGift() {
		menu(1);
		MyTeachGroup teach = MyData.teach;
		try {
			MyData.teach = new MyTeachGroup(true, true, true, true, true, true);
			MyMainMenu.isLand = false;
			GameHarness.open(new MyMainMenu());
			assertNotNull(in(GLayer.map, MyAnnouncement.class));
			GameHarness.open(new MyMainMenu());
			assertNull(in(GLayer.map, MyAnnouncement.class));
		} finally {
			MyData.teach = teach;
		}
	}

	@Test
	public void trayNoticeTakesTheHiddenServiceSlotAndCloses() {
		menu(1);
		helpTray();
		Actor notice = GameHarness.find("sixannouncement");
		assertTrue(notice.isVisible());
		assertEquals(GameHarness.find("sixservice").getX(), notice.getX(), 0.01f);
		GameHarness.tap(notice);
		assertNotNull(in(GLayer.map, MyAnnouncement.class));
		GameHarness.tap(GameHarness.find("close"));
		assertNull(in(GLayer.map, MyAnnouncement.class));
	}
}
