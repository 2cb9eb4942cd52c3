/*
 * Tests the MyGift offers, the price label of showBCDFPrice, and the spine figures of MyUItools.
 * Most offer tests go through offer(), which opens the menu, shows one gift and waits 0.5 s, then
 * tap "buy" or "close". They check the saved data, the index sent to the recording pay bridge, or
 * which actors remain. Static switches such as isYd and the price type are put back afterwards so
 * later tests start from the defaults.
 */
package com.selrelio.gdxgame.gameLogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.SkeletonData;
import com.selrelio.gdxgame.GameHarness;
import com.selrelio.gdxgame.core.util.GAssetsManager;
import com.selrelio.gdxgame.core.util.GMessage;
import com.selrelio.gdxgame.core.util.GRes;
import com.selrelio.gdxgame.core.util.MyTools;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.MySwitch;
import com.selrelio.gdxgame.gameLogic.scene.group.MyGift;
import com.selrelio.gdxgame.gameLogic.scene.group.MyUItools;
import com.selrelio.gdxgame.gameLogic.scene.spine.Player;
import com.selrelio.gdxgame.gameLogic.scene.spine.State;

/** The gift offers of MyGift (J184-J193, J198), the price label (J220) and the spine figures (J225). */
public class GiftTest {

	@After
	public void reset() {
		Ui.reset();
	}

	private static void offer(MyGift.gift g) {
		Ui.boot();
		Ui.menu();
		// The second argument is passed as true for every offer in these tests.
		MyGift.getGift(g, true);
		GameHarness.seconds(0.5f);
	}

	/** J184: a VIP claims the daily gift, and the dialog reopens disabled. */
	@Test
	public void vipDailyGift() {
		Ui.boot();
		MyData.gameData.setVIP(true);
		MyData.gameData.setGetVipLibao(false);
		int gold = MyData.gameData.getGold(), ticket = MyData.gameData.getBossTicket();
		offer(MyGift.gift.viptq);
		Ui.tap("buy");
		// The VIP gift grants 1000 gold and one boss ticket, marks itself claimed, and leaves the
		// buy button disabled.
		assertEquals(gold + 1000, Ui.saved().getGold());
		assertEquals(ticket + 1, Ui.saved().getBossTicket());
		assertTrue(Ui.saved().isGetVipLibao());
		assertEquals(Touchable.disabled, Ui.find("buy").getTouchable());
		// VIP is cleared for later tests.
		MyData.gameData.setVIP(false);
	}

	/** J185, J187: packs granted on the spot and saved. */
	@Test
	public void starterAndFestivalPacks() {
		Ui.boot();
		int gold = MyData.gameData.getGold(), diamond = MyData.gameData.getDiamond();
		offer(MyGift.gift.xslb);
		Ui.tap("buy");
		assertEquals(gold + 1500, Ui.saved().getGold());
		assertEquals(diamond + 15, Ui.saved().getDiamond());
		MyData.gameData.setGetSJlibao(false);
		offer(MyGift.gift.sjlb);
		Ui.tap("buy");
		// Gold was read before both packs: 1500 from the starter plus 1000 from the festival pack
		// makes 2500.
		assertEquals(gold + 2500, Ui.saved().getGold());
		assertTrue(Ui.saved().isGetSJlibao());
	}

	/** J186: the lucky pack grants the fragment it shows. */
	@Test
	public void luckyPackGivesAFragment() {
		Ui.boot();
		// A copy taken before the purchase; got becomes the fragment index that rose by exactly
		// one, and stays -1 if none did.
		int[] frag = MyData.gameData.getRoleFrag().clone();
		int shield = MyData.gameData.getItem_shield();
		offer(MyGift.gift.xylb);
		Ui.tap("buy");
		assertEquals(shield + 1, MyData.gameData.getItem_shield());
		int got = -1;
		for (int i = 0; i < frag.length; i++) {
			if (MyData.gameData.getRoleFrag()[i] == frag[i] + 1) {
				got = i;
			}
		}
		assertTrue(Ui.shows(MyUItools.getForgName(got) + "X1"));
	}

	/** J188, J189: the revive pack sends nothing; close answers the pending request once. */
	@Test
	public void closeAnswersNoOnce() {
		Ui.boot();
		final int[] no = { 0 };
		offer(MyGift.gift.fhlb);
		// Set to -1 first, so the later check shows that buying the revive pack sent nothing.
		GameHarness.pay.lastSend = -1;
		Ui.tap("buy");
		assertEquals(-1, GameHarness.pay.lastSend);
		MyGift.getGift(MyGift.gift.hhlb, true);
		GameHarness.seconds(0.5f);
		// Installed after the second offer is shown; close must call ctrlNo exactly once and then
		// clear ctrlThings.
		GMessage.setCtrlThings(new GMessage.GiftCtrl() {
			public void ctrlYes() {
			}

			public void ctrlNo() {
				no[0]++;
			}
		});
		Ui.tap("close");
		assertEquals(1, no[0]);
		assertNull(GMessage.ctrlThings);
		assertNull(GameHarness.find("close"));
	}

	/** J198: the value pack of case A shows no description left from an earlier offer */
	@Test
	public void valuePackShowsOnlyItsOwnImages() {
		offer(MyGift.gift.xylb);
		// Copies the children into a list before the value pack is shown, so every child present
		// afterward must be a new actor.
		List<Actor> earlier = Arrays.asList(MyGift.allGroup.getChildren().toArray());
		offer(MyGift.gift.czlb);
		for (Actor a : MyGift.allGroup.getChildren()) {
			assertFalse(earlier.contains(a));
		}
	}

	/** J193: the diamond offer brings its own close button in every case */
	@Test
	public void diamondOfferHasItsOwnClose() {
		offer(MyGift.gift.hhlb);
		Actor earlier = Ui.find("close");
		MyGift.cleanGroup();
		MyGamePlayData.isCaseA = 2;
		// The close button in case 2 must be a new actor, not the one from the earlier offer;
		// tapping it removes every "close".
		MyGift.initDiamond(20, 2);
		GameHarness.seconds(0.5f);
		assertNotSame(earlier, Ui.find("close"));
		Ui.tap("close");
		assertNull(GameHarness.find("close"));
	}

	/** J190 */
	@Test
	public void cheapOfferNoticeCountsItsShowsAndPays() {
		Ui.boot();
		Ui.menu();
		int shown = MyData.gameData.getIsCahoZhiFail();
		MyGift.addBuyChaoZhiNotice(17);
		// Showing the notice alone raises the counter by one; buying then sends index 17 and
		// records it as payIndex.
		assertEquals(shown + 1, MyData.gameData.getIsCahoZhiFail());
		GameHarness.seconds(0.5f);
		Ui.tap("buy");
		assertEquals(17, GameHarness.pay.lastSend);
		assertEquals(17, GMessage.payIndex);
	}

	/** J192 */
	@Test
	public void threePackOfferFollowsTheCarrier() {
		Ui.boot();
		Ui.menu();
		MyGift.addThreeGift();
		GameHarness.seconds(0.5f);
		Ui.tap("buy");
		// The default carrier sends 8; with isYd set, either 16 or 17 is accepted.
		assertEquals(8, GameHarness.pay.lastSend);
		MySwitch.isYd = true;
		try {
			Ui.menu();
			MyGift.addThreeGift();
			GameHarness.seconds(0.5f);
			Ui.tap("buy");
			assertTrue(GameHarness.pay.lastSend == 16 || GameHarness.pay.lastSend == 17);
		} finally {
			MySwitch.isYd = false;
		}
	}

	/** J220 */
	@Test
	public void priceLabelStyle() {
		Ui.boot();
		Group group = new Group();
		MyTools.getIntance().setPriceType(1);
		MyGift.showBCDFPrice("6", 1, false, group, 455, 0.2f);
		// Price type 1 draws a yellow label; type 2 draws the prefixed text at x 169. Both go onto
		// the same group, so peek() reads the newest label.
		assertEquals(Color.YELLOW, group.getChildren().peek().getColor());
		MyTools.getIntance().setPriceType(2);
		MyGift.showBCDFPrice("6", 1, false, group, 455, 0.2f);
		Label label = (Label) group.getChildren().peek();
		assertEquals("仅需6元", label.getText().toString());
		assertEquals(169, label.getX(), 0);
		// The price type is put back to 0 only if the test reaches this point.
		MyTools.getIntance().setPriceType(0);
	}

	/** J225 */
	@Test
	public void heroAndMountFiguresPlayAndUnloadWhenFreed() {
		Ui.boot();
		// For indexes 0 to 4, each hero and mount figure plays for 0.5 s; a hero's texture is
		// loaded while it lives and unloaded once free() is called.
		for (int i = 0; i < 5; i++) {
			Player role = MyUItools.getRoleSpine(i), mount = MyUItools.getMountSpine(i);
			role.act(0.5f);
			mount.act(0.5f);
			assertTrue(GAssetsManager.isLoaded(GRes.getSpinePath(role.getTextureName())));
			role.free();
			assertFalse(GAssetsManager.isLoaded(GRes.getSpinePath(role.getTextureName())));
			mount.free();
		}
		// An empty SkeletonData holds no animations, so setAnimation returns false instead of
		// throwing.
		SkeletonData none = new SkeletonData();
		assertFalse(new Player(none, new AnimationStateData(none)).setAnimation(State.xunbao, true));
	}
}
