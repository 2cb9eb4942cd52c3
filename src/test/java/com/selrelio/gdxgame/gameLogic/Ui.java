package com.selrelio.gdxgame.gameLogic;

import static org.junit.Assert.assertNotNull;

import java.lang.reflect.Proxy;
import java.util.Calendar;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.GameHarness;
import com.selrelio.gdxgame.core.exSprite.GNumSprite;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GMessage;
import com.selrelio.gdxgame.core.util.GRecord;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.core.util.PayInterface;
import com.selrelio.gdxgame.gameLogic.scene.ShowAdCallBack;
import com.selrelio.gdxgame.gameLogic.scene2.MyTeachGroup;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.gameLogic.data.GameData;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.scene2.LogoScreen;
import com.selrelio.gdxgame.gameLogic.scene2.MyLoadAssets;
import com.selrelio.gdxgame.gameLogic.scene2.MyMainMenu;

/** Shared steps of the widget and menu tests: the game loaded as MyLoadAssets leaves it. */
final class Ui {
	private static boolean loaded;

	/** Loads the game once and resets the switches the tests change; each test starts here. */
	static void boot() {
		GameHarness.boot();
		if (!loaded) {
			loaded = true;
			// The start-up screens load the game (MyLoadAssets: MyAssets.loadGameAssets and loadGameData).
			for (int i = 0; i < 3000 && (GameHarness.screen() instanceof LogoScreen || GameHarness.screen() instanceof MyLoadAssets); i++) {
				GameHarness.frames(1);
			}
			// Past the start-up screens: an empty screen until a test opens one.
			GameHarness.open(new GScreen() {
				public void init() {
				}

				public void run() {
				}

				public void dispose() {
				}
			});
		}
		reset();
		MyData.teach = new MyTeachGroup(true, true, true, true, true, true);
		MyData.teach.setPlayFisrtRank(true);
		MyMainMenu.isLand = true;
		// Signed in today with a name, so the menu opens without the daily dialogs.
		Calendar now = Calendar.getInstance();
		MyData.gameData.setFirstlandingYear(now.get(Calendar.YEAR));
		MyData.gameData.setFirstlandingMounth(now.get(Calendar.MONTH) + 1);
		MyData.gameData.setFirstlandingDay(now.get(Calendar.DAY_OF_MONTH));
		MyData.gameData.setPlayerName("tester");
	}

	/** Leaves the switches a test changed as the game starts with them, for the tests that follow. */
	static void reset() {
		MyGamePlayData.isCaseA = 0;
		GMain.payInter = GameHarness.pay.bridge;
		GMessage.ctrlThings = null;
		GStage.clearAllLayers();
	}

	/** A case with offers (isCaseA 1), the festival gift already taken so its overlay stays away. */
	static void caseA() {
		boot();
		MyGamePlayData.isCaseA = 1;
		MyData.gameData.setGetSJlibao(true);
	}

	/** Ads on: every interstitial answers success (or cancel). */
	static void ads(final boolean success) {
		GMain.payInter = (PayInterface) Proxy.newProxyInstance(PayInterface.class.getClassLoader(),
				new Class<?>[] { PayInterface.class }, (p, m, a) -> {
					if (m.getName().equals("isAD") || m.getName().equals("getBestirAd")) {
						return true;
					}
					if (m.getName().equals("showInterstitialAd") && a[0] != null) {
						if (success) {
							((ShowAdCallBack) a[0]).success();
						} else {
							((ShowAdCallBack) a[0]).cancel();
						}
						return null;
					}
					return m.invoke(GameHarness.pay.bridge, a);
				});
	}

	/** Whether a child of the layer is of that type. */
	static boolean on(GLayer layer, Class<?> type) {
		for (Actor a : GStage.getLayer(layer).getChildren()) {
			if (type.isInstance(a)) {
				return true;
			}
		}
		return false;
	}

	/** Opens the screen and lets its entry slides finish. */
	static <T extends GScreen> T open(T screen) {
		GameHarness.open(screen);
		GameHarness.seconds(0.5f);
		return screen;
	}

	static MyMainMenu menu() {
		return open(new MyMainMenu());
	}

	static Actor find(String name) {
		Actor a = GameHarness.find(name);
		assertNotNull(name, a);
		return a;
	}

	/** Taps the named actor and lets the result play for a moment. */
	static void tap(String name) {
		GameHarness.tap(find(name));
		GameHarness.seconds(0.5f);
	}

	/** The game data as saved in record slot 0. */
	static GameData saved() {
		GameData data = new GameData(MyData.generalModeTaskData.size(), MyData.infernoTaskData.size());
		GRecord.readRecord(0, data);
		return data;
	}

	/** The number sprite placed at (x, y) in its parent. */
	static GNumSprite numAt(float x, float y) {
		return numAt(GameHarness.stage().getRoot(), x, y);
	}

	private static GNumSprite numAt(Group g, float x, float y) {
		for (Actor a : g.getChildren()) {
			if (a instanceof GNumSprite && a.getX() == x && a.getY() == y) {
				return (GNumSprite) a;
			}
			GNumSprite n = a instanceof Group ? numAt((Group) a, x, y) : null;
			if (n != null) {
				return n;
			}
		}
		return null;
	}

	/** Whether a visible label on the stage shows text. */
	static boolean shows(String text) {
		return shows(GameHarness.stage().getRoot(), text);
	}

	private static boolean shows(Group g, String text) {
		for (Actor a : g.getChildren()) {
			if (!a.isVisible()) {
				continue;
			}
			if (a instanceof Label && ((Label) a).getText().toString().contains(text)
					|| a instanceof Group && shows((Group) a, text)) {
				return true;
			}
		}
		return false;
	}
}
