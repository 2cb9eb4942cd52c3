package com.selrelio.gdxgame.gameLogic.scene.group;

import static org.junit.Assert.assertEquals;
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

/** J71, J216: the help and about panel shows the build's texts and replays the intro or the tutorial. */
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
		MyTools.getIntance().setPopGift(true);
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
}
