/*
 * Opens MyShop by tab index or through the menu, taps its buy buttons, and checks diamonds, power,
 * gold, the ad counters and where back leads. drag feeds a touch-down, a midpoint drag, an end
 * drag and a touch-up straight to the input processor, with coordinates cast to int. The payment
 * test puts its static flag back in a finally block.
 */
package com.selrelio.gdxgame.gameLogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.gdxgame.GameHarness;
import com.selrelio.gdxgame.gameLogic.data.GameData2;
import com.selrelio.gdxgame.gameLogic.data.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.scene.group.MyInterfaceControl;
import com.selrelio.gdxgame.gameLogic.scene2.MyMainMenu;
import com.selrelio.gdxgame.gameLogic.scene2.MyShop;
import com.selrelio.gdxgame.gameLogic.scene2.MyTreasure;

/** The shop (J88-J94). */
public class ShopTest {

	@After
	public void reset() {
		Ui.reset();
	}

	private static void drag(float fromX, float toX, float y) {
		Gdx.input.getInputProcessor().touchDown((int) fromX, (int) y, 0, 0);
		Gdx.input.getInputProcessor().touchDragged((int) ((fromX + toX) / 2), (int) y, 0);
		Gdx.input.getInputProcessor().touchDragged((int) toX, (int) y, 0);
		Gdx.input.getInputProcessor().touchUp((int) toX, (int) y, 0, 0);
	}

	/** J88: the tab scrolls the list, which drags within its ends; case A offers the gifts first. */
	@Test
	public void listOpensOnItsTabAndDrags() {
		Ui.boot();
		Ui.open(new MyShop(1));
		Actor list = Ui.find("buy1").getParent().getParent();
		// Tab 1 starts the list at x -350. A 200-pixel drag left moves it to -550, and a 580-pixel
		// drag right would reach 30, so it stops at the 0 end.
		assertEquals(-350, list.getX(), 0);
		drag(600, 400, 300);
		assertEquals(-550, list.getX(), 0.01f);
		drag(260, 840, 300);
		assertEquals(0, list.getX(), 0.01f);
		// Without case A no close button shows; after Ui.caseA, the same shop on tab 0 is searched
		// for one.
		assertNull(GameHarness.find("close"));
		Ui.caseA();
		Ui.open(new MyShop(0));
		Ui.find("close");
	}

	/** J89: each pack bought by a tap anywhere on its button */
	@Test
	public void diamondsBuyPower() {
		Ui.boot();
		MyData.gameData.setDiamond(30);
		MyData.gameData.setPower(5);
		Ui.open(new MyShop(0));
		Ui.tap("buy1");
		// buy1 costs 20 diamonds for 10 power, so 30 and 5 become 10 and 15. With 10 diamonds
		// left, the second tap fails and power stays 15.
		assertEquals(10, MyData.gameData.getDiamond());
		assertEquals(15, MyData.gameData.getPower());
		assertEquals(10, Ui.saved().getDiamond());
		Ui.tap("buy1");
		assertTrue(Ui.shows("钻石不足"));
		assertEquals(15, Ui.saved().getPower());
		MyData.gameData.setDiamond(180);
		Ui.tap("buy2"); // the middle of the button, under its price
		assertEquals(115, MyData.gameData.getPower());
	}

	/** J90 */
	@Test
	public void diamondsBuyGold() {
		Ui.boot();
		MyData.gameData.setDiamond(15);
		int gold = MyData.gameData.getGold();
		Ui.open(new MyShop(0));
		Ui.tap("buy3");
		// All 15 diamonds go on buy3, which adds 5000 gold.
		assertEquals(0, Ui.saved().getDiamond());
		assertEquals(gold + 5000, Ui.saved().getGold());
	}

	/** J91, J92 */
	@Test
	public void adsFillTheFreePackWhichIsThenClaimed() {
		Ui.caseA();
		Ui.ads(true);
		GameData2.numerator = 0;
		GameData2.denominator = 1;
		Ui.open(new MyShop(0));
		Actor claim = Ui.find("chaoZhiBuy");
		assertFalse(claim.isVisible());
		Ui.tap("mianfeilq");
		// One ad fills the 0-of-1 pack and shows the claim button. Claiming resets the count to 0
		// and raises the target to 3.
		assertEquals(1, GameData2.numerator);
		assertTrue(claim.isVisible());
		GameHarness.tap(claim);
		assertEquals(0, GameData2.numerator);
		assertEquals(3, GameData2.denominator);
		assertFalse(claim.isVisible());
	}

	/** J93 */
	@Test
	public void paymentModeSwitchesTheList() {
		Ui.boot();
		MyGamePlayData.isOtherWayPay = true;
		try {
			Ui.open(new MyShop(0));
			assertNull(GameHarness.find("buy1"));
			Ui.find("buy5");
			GameHarness.tap(80, 76);
			Ui.find("buy1");
		} finally {
			// The flag is static, so it is restored even when an assertion fails, which keeps
			// later tests on the normal list.
			MyGamePlayData.isOtherWayPay = false;
		}
	}

	/** J69, J94 */
	@Test
	public void backReturnsToTheOpener() {
		Ui.boot();
		Ui.menu();
		// Clearing lastFaceToshop first shows that the sixshop tap is what sets it to the main
		// interface.
		MyInterfaceControl.lastFaceToshop = null;
		Ui.tap("sixshop");
		assertEquals(MyConstant.MyInterface.MainInterface, MyInterfaceControl.lastFaceToshop);
		Ui.tap("back");
		assertTrue(GameHarness.screen() instanceof MyMainMenu);
		// With the opener set to Treasure, back leads to MyTreasure instead.
		MyInterfaceControl.lastFaceToshop = MyConstant.MyInterface.Treasure;
		Ui.open(new MyShop(0));
		Ui.tap("back");
		assertTrue(GameHarness.screen() instanceof MyTreasure);
	}
}
