/*
 * Tests the cover screen: music handling, seen through an Audio proxy whose newMusic returns a
 * recording Music; a tap that leads to the menu or first to a gift offer; the menu request flag;
 * and a private method called by reflection. The Audio swap is undone in a finally block, so later
 * tests get the real audio back.
 */
package com.selrelio.gdxgame.gameLogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.selrelio.gdxgame.GameHarness;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.MySwitch;
import com.selrelio.gdxgame.gameLogic.scene2.MyCover;
import com.selrelio.gdxgame.gameLogic.scene2.MyMainMenu;

/** The cover screen (J25-J30). */
public class CoverTest {

	@After
	public void reset() {
		Ui.reset();
	}

	/** J25 */
	@Test
	public void musicStartsAndIsPausedWhenSavedOff() {
		Ui.boot();
		final List<String> calls = new ArrayList<String>();
		final Music music = (Music) Proxy.newProxyInstance(Music.class.getClassLoader(), new Class[] { Music.class },
				(p, m, a) -> {
					calls.add(m.getName());
					// Answers each Music call with a default for its return type and records only
					// the method name.
					return m.getReturnType() == boolean.class ? false : m.getReturnType() == float.class ? 0f : null;
				});
		final Audio audio = Gdx.audio;
		// Only newMusic is diverted; every other Audio call goes to the saved instance.
		Gdx.audio = (Audio) Proxy.newProxyInstance(Audio.class.getClassLoader(), new Class[] { Audio.class },
				(p, m, a) -> m.getName().equals("newMusic") ? music : m.invoke(audio, a));
		try {
			MyData.gameData.setMusic(false);
			Ui.open(new MyCover());
			assertTrue(calls.contains("setLooping"));
			// Play followed later by pause is how music saved as off shows up.
			assertTrue(calls.lastIndexOf("pause") > calls.lastIndexOf("play"));
			assertTrue(MyGamePlayData.isFinishLoading);
			calls.clear();
			MyData.gameData.setMusic(true);
			Ui.open(new MyCover());
			assertEquals("play", calls.get(calls.size() - 1));
		} finally {
			Gdx.audio = audio;
		}
	}

	/** J26 */
	@Test
	public void tapAnywhereOpensTheMenuOrFirstTheGiftOffer() {
		Ui.boot();
		Ui.open(new MyCover());
		GameHarness.tap(600, 300);
		assertTrue(GameHarness.screen() instanceof MyMainMenu);

		Ui.open(new MyCover());
		// Set after the cover opens but before the tap, so this tap is the one that brings the
		// offer, which gets 0.5 s to appear.
		MyGamePlayData.isCaseA = 1;
		GameHarness.tap(600, 300);
		GameHarness.seconds(0.5f);
		assertTrue(GameHarness.screen() instanceof MyCover);
		Ui.tap("close");
		assertTrue(GameHarness.screen() instanceof MyMainMenu);
	}

	/** J28 */
	@Test
	public void sdkRequestGoesToTheMenuOnce() {
		Ui.boot();
		Ui.open(new MyCover());
		MySwitch.gotoMenuFlag = true;
		// A single frame is enough for the cover to act on the flag, and it clears the flag as it
		// does.
		GameHarness.frames(1);
		assertTrue(GameHarness.screen() instanceof MyMainMenu);
		assertTrue(!MySwitch.gotoMenuFlag);
	}

	/** J30: never called in the game; five lines of publisher text. */
	@Test
	public void publisherLinesShow() throws Exception {
		Ui.boot();
		Ui.open(new MyCover());
		// getDeclaredMethod finds only methods declared on MyCover itself, and setAccessible
		// allows the private call.
		Method m = MyCover.class.getDeclaredMethod("addPublishInfo");
		m.setAccessible(true);
		m.invoke(GameHarness.screen());
		assertTrue(Ui.shows("软件著作权人"));
	}
}
