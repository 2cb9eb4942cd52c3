/*
 * Taps through the activity centre, its ball wheel, the treasure screen and the world PK screen,
 * then checks the screen that results, the in-memory and saved game data, and the messages shown.
 * Every test calls Ui.boot() first, and Ui.reset() runs after each one. The wheel tests rely on
 * spin(), whose fixed tap point and 8-second wait must cover a whole spin.
 */
package com.selrelio.gdxgame.gameLogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import com.selrelio.gdxgame.GameHarness;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.GameData;
import com.selrelio.gdxgame.gameLogic.data.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyPet;
import com.selrelio.gdxgame.gameLogic.scene.group.MyInterfaceControl;
import com.selrelio.gdxgame.gameLogic.scene.group.MyRotary;
import com.selrelio.gdxgame.gameLogic.scene2.MyActivityCenter;
import com.selrelio.gdxgame.gameLogic.scene2.MyMainMenu;
import com.selrelio.gdxgame.gameLogic.scene2.MyTreasure;
import com.selrelio.gdxgame.gameLogic.scene2.MyWorldPk;

/** The activity centre, its ball wheel and the treasure hunt (J110-J120), and world PK (J141). */
public class ActivityTest {

	@After
	public void reset() {
		Ui.reset();
	}

	/** J110, J113, J115 */
	@Test
	public void activityButtons() {
		Ui.boot();
		Ui.open(new MyActivityCenter());
		Ui.tap("bossChallenge");
		assertTrue(Ui.shows("未开启"));
		Ui.tap("goLottery");
		assertTrue(GameHarness.screen() instanceof MyTreasure);
		assertEquals(MyConstant.MyInterface.activityCenter, MyInterfaceControl.lastFaceToTreasure);
		Ui.open(new MyActivityCenter());
		Ui.tap("exit");
		assertTrue(GameHarness.screen() instanceof MyMainMenu);
	}

	private static MyRotary openWheel() {
		Ui.open(new MyActivityCenter());
		Ui.tap("goDirectExchange");
		// The wheel is taken to be the last child of the top layer after the tap; if anything else
		// was added later, the cast throws.
		MyRotary wheel = (MyRotary) GStage.getLayer(GLayer.top).getChildren().peek();
		return wheel;
	}

	private static void spin() {
		// Taps the spin point, then renders 8 s, 480 frames, so the spin has ended before the test
		// checks anything.
		GameHarness.tap(500, 392);
		GameHarness.seconds(8);
	}

	/** J114, J116: the first spin is free, later ones cost 3000 gold; the balls are saved. */
	@Test
	public void ballWheelSpins() {
		Ui.boot();
		MyData.gameData.setIsTurntable(0);
		// Adds the difference, which may be negative, so gold is exactly 3000 whatever it was
		// before.
		MyData.gameData.addGold(3000 - MyData.gameData.getGold());
		openWheel();
		spin();
		assertEquals(1, MyData.gameData.getIsTurntable());
		// The free spin leaves gold at 3000; the second spin costs all 3000, and a third tap with
		// 0 gold shows the message.
		assertEquals(3000, MyData.gameData.getGold());
		assertEquals(MyData.gameData.getBossEndLessBallNum(), Ui.saved().getBossEndLessBallNum());
		spin();
		assertEquals(0, Ui.saved().getGold());
		GameHarness.tap(500, 392);
		assertTrue(Ui.shows("金币不足"));
	}

	/** J117: closing waits for the spin to end. */
	@Test
	public void ballWheelClosesWhenIdle() {
		Ui.boot();
		MyData.gameData.setIsTurntable(0);
		MyRotary wheel = openWheel();
		GameHarness.tap(500, 392);
		// A cancel during the spin leaves the wheel on the stage; the same cancel after 8 s
		// removes it.
		Ui.tap("cancel");
		assertNotNull(wheel.getStage());
		GameHarness.seconds(8);
		Ui.tap("cancel");
		assertNull(wheel.getStage());
	}

	private static int goods(GameData d) {
		// Adds unlike counts into one rough total, used only to see whether the purchase gave
		// anything.
		return d.getItem_relay() + d.getItem_openfly() + d.getItem_deathFly() + d.getPower() + d.getGold() + d.getDiamond()
				+ d.getPetHave().size();
	}

	/** J118 */
	@Test
	public void oneLuckyGiftForThirtyDiamonds() {
		Ui.boot();
		MyData.gameData.setDiamond(30);
		int before = goods(MyData.gameData);
		Ui.open(new MyTreasure());
		Ui.tap("leftbuy");
		assertEquals(0, Ui.saved().getDiamond());
		// The 30 diamonds spent are part of the total, so any reward keeps it above before - 30:
		// from 100, the total drops to 70 and the gift brings it to at least 71.
		assertTrue(goods(MyData.gameData) > before - 30);
		// 90 frames pass before the reward dialog's cancel button is tapped.
		GameHarness.seconds(1.5f);
		Ui.tap("quxiao");
		assertNull(GameHarness.find("quxiao"));
		Ui.tap("leftbuy");
		assertTrue(Ui.shows("钻石不足"));
	}

	/** J119: ten gifts hold a rare pet. */
	@Test
	public void tenLuckyGiftsHoldARarePet() {
		Ui.boot();
		MyData.gameData.setDiamond(270);
		// With pets cleared and exactly 270 diamonds, any pet above four stars can only come from
		// this ten-gift draw, which spends them all.
		MyData.gameData.getPetHave().clear();
		Ui.open(new MyTreasure());
		Ui.tap("rightbuy");
		assertEquals(0, Ui.saved().getDiamond());
		boolean rare = false;
		for (int id : MyData.gameData.getPetHave()) {
			rare |= MyPet.getPet(id).getStar() > 4;
		}
		assertTrue(rare);
	}

	/** J120 */
	@Test
	public void leavingTheHuntReturnsToTheOpener() {
		Ui.boot();
		MyInterfaceControl.lastFaceToTreasure = MyConstant.MyInterface.activityCenter;
		Ui.open(new MyTreasure());
		Ui.tap("back");
		assertTrue(GameHarness.screen() instanceof MyActivityCenter);
	}

	/** J141: the PK buttons only print; back returns to the menu. */
	@Test
	public void worldPkButtons() {
		Ui.boot();
		Ui.open(new MyWorldPk());
		Ui.tap("pk1");
		assertTrue(GameHarness.screen() instanceof MyWorldPk);
		Ui.tap("back");
		assertTrue(GameHarness.screen() instanceof MyMainMenu);
	}
}
