/*
 * Places the rebate panel, the XiaoMiActivity panel and the Turntable directly on stage layers,
 * then taps fixed screen points and named actors. The checks cover rewards, claim flags, scrolling
 * and closing. Most tests wait 0.5 s after adding a panel so it is in place before the first tap.
 * Static flags and carrier variants changed by a test are restored in finally blocks.
 */
package com.selrelio.gdxgame.gameLogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.selrelio.abc.GameSpecial;
import com.selrelio.gdxgame.GameHarness;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.GamePreferences;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.scene.group.ChaozhiGiftGroup;
import com.selrelio.gdxgame.gameLogic.scene.group.SummerRebate;
import com.selrelio.gdxgame.gameLogic.scene.group.Turntable;
import com.selrelio.gdxgame.gameLogic.scene.group.XiaoMiActivity;

/** The pay rebate, the Xiaomi event and the lucky turntable (J132-J140, J43). */
public class EventsTest {

	@After
	public void reset() {
		Ui.reset();
	}

	/** J132, J133: a tier unlocked by today's pay is claimed once; close removes the panel. */
	@Test
	public void rebateTierIsClaimedOnce() {
		Ui.boot();
		Ui.menu();
		MyData.gameData.setDayPay(30);
		// Every claim mark is cleared and the day's pay is 30, so the first tier is unlocked and
		// unclaimed; after the claim its mark becomes 2.
		Arrays.fill(MyData.gameData.getSummerPaylGet(), 0);
		int gold = MyData.gameData.getGold(), diamond = MyData.gameData.getDiamond();
		SummerRebate rebate = new SummerRebate();
		GStage.addToLayer(GLayer.top, rebate);
		GameHarness.seconds(0.5f);
		GameHarness.tap(600, 135);
		assertEquals(gold + 5000, Ui.saved().getGold());
		assertEquals(2, Ui.saved().getSummerPaylGet()[0]);
		// A second tap on the claimed tier and a tap on the next tier both leave gold at gold +
		// 5000 and diamonds unchanged.
		GameHarness.tap(600, 135);
		GameHarness.tap(600, 215);
		assertEquals(gold + 5000, MyData.gameData.getGold());
		assertEquals(diamond, MyData.gameData.getDiamond());
		Ui.tap("close");
		// Close empties the rebate group rather than detaching it, so the check is on its
		// children.
		assertFalse(rebate.hasChildren());
	}

	/** J134, J135 */
	@Test
	public void xiaomiRowRewardsScrollAndClose() {
		Ui.boot();
		// Rank 1 is opened and the preference cleared, so the first row's reward can be claimed.
		MyData.gameData.getRankOpen()[1] = 1;
		GamePreferences.getIntance().setIsxiaomihuodong0(false);
		int relay = MyData.gameData.getItem_relay(), shield = MyData.gameData.getItem_shield();
		XiaoMiActivity event = new XiaoMiActivity();
		GStage.addToLayer(GLayer.top, event);
		GameHarness.tap(485, 242);
		assertEquals(relay + 1, MyData.gameData.getItem_relay());
		assertEquals(shield + 1, MyData.gameData.getItem_shield());
		assertTrue(GamePreferences.getIntance().isIsxiaomihuodong0());
		assertTrue(Ui.shows("已领取"));
		InputProcessor input = Gdx.input.getInputProcessor();
		// Drags up from y 330 to 0 in two moves; the content holding the row ends at y -207.
		input.touchDown(400, 330, 0, 0);
		input.touchDragged(400, 300, 0);
		input.touchDragged(400, 0, 0);
		input.touchUp(400, 0, 0, 0);
		// The grandparent of the "lingqu" actor is the scrolled content.
		assertEquals(-207, Ui.find("lingqu").getParent().getParent().getY(), 0.01f);
		Ui.tap("close");
		assertNull(event.getStage());
	}

	private static void spin() {
		GameHarness.tap(345, 180);
		GameHarness.seconds(8);
	}

	/** J43, J136, J138 (the menu never adds the opener): a free spin, then only bought spins. */
	@Test
	public void turntableSpinsOnceFreeThenNeedsAPurchase() {
		Ui.boot();
		MyData.gameData.setMoonFreeTurntable(0);
		MyData.gameData.setMoonTurntable(0);
		Turntable wheel = new Turntable();
		GStage.addToLayer(GLayer.top, wheel);
		GameHarness.seconds(0.5f);
		spin();
		// The free spin sets its flag to 1; a later tap with no bought spin only shows the
		// message.
		assertEquals(1, MyData.gameData.getMoonFreeTurntable());
		GameHarness.tap(345, 180);
		assertTrue(Ui.shows("消费任意一次即可获得一次抽奖机会"));
		// One bought spin; it is used up by the spin, back to 0, and a cancel during the spin
		// leaves the wheel in place.
		MyData.gameData.setMoonTurntable(1);
		GameHarness.tap(345, 180);
		Ui.tap("cancel");
		assertTrue(wheel.hasParent());
		GameHarness.seconds(8);
		assertEquals(0, MyData.gameData.getMoonTurntable());
		Ui.tap("cancel");
		assertFalse(wheel.hasParent());
	}

	/** J137 */
	@Test
	public void contactButtonNeedsAPurchase() {
		Ui.boot();
		MyData.gameData.setUpdataJCHD(false);
		// No purchase is recorded, so the contact tap only shows a message; after spendRMB is set
		// to 6, the same tap reaches the platform's updataPlayer.
		MyData.gameData.setSpendRMB(0);
		GStage.addToLayer(GLayer.top, new Turntable());
		GameHarness.seconds(0.5f);
		GameHarness.tap(140, 90);
		assertTrue(Ui.shows("消费一次即可获得填写机会"));
		MyData.gameData.setSpendRMB(6);
		GameHarness.tap(140, 90);
		assertTrue(GameHarness.pay.calls.contains("updataPlayer"));
	}

	/** J139, J140: the F variant always lands on the value pack, whose close ends the variant. */
	@Test
	public void fVariantSpinsIntoTheValuePack() {
		Ui.boot();
		MyData.gameData.setMoonFreeTurntable(0);
		GameSpecial.isFShowTurntable = true;
		try {
			GStage.addToLayer(GLayer.top, new Turntable());
			GameHarness.seconds(0.5f);
			GameHarness.tap(345, 180);
			// 20 s, 1200 frames, which covers the spin and the value pack that follows it.
			GameHarness.seconds(20);
			assertTrue(Ui.on(GLayer.sprite, ChaozhiGiftGroup.class));
			Ui.tap("close");
			assertFalse(GameSpecial.isFShowTurntable);
		} finally {
			// Cleared again even if an assertion fails, so the variant does not leak into later
			// tests.
			GameSpecial.isFShowTurntable = false;
		}
	}
}
