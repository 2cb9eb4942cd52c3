package com.selrelio.gdxgame.gameLogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.selrelio.gdxgame.GameHarness;
import com.selrelio.gdxgame.gameLogic.data.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.scene.group.MyInterfaceControl;
import com.selrelio.gdxgame.gameLogic.scene2.MyMainMenu;
import com.selrelio.gdxgame.gameLogic.scene2.MyPetChoice;

/** Pet choice: draws, equipping and the owned row (J95-J101). */
public class PetTest {

	@After
	public void reset() {
		Ui.reset();
	}

	private static void open(int gold, Integer... owned) {
		Ui.boot();
		MyData.gameData.addGold(gold - MyData.gameData.getGold());
		MyData.gameData.getPetHave().clear();
		MyData.gameData.getPetHave().addAll(Arrays.asList(owned));
		MyData.gameData.setPetSelectId(-1);
		Ui.open(new MyPetChoice());
	}

	/** J95, J98: 3000 gold draws the first unowned 1-3 star pet, kept without equipping. */
	@Test
	public void drawOneToThreeStarPetAndKeepIt() {
		open(5000, 14);
		Ui.tap("buy1");
		assertEquals(2000, Ui.saved().getGold());
		GameHarness.frames(40);
		Ui.tap("buyNo");
		assertEquals(Arrays.asList(14, 0), MyData.gameData.getPetHave());
		assertEquals(-1, MyData.gameData.getPetSelectId());
		Ui.tap("buy1");
		assertTrue(Ui.shows("金币不足"));
	}

	/** J96, J97: 6000 gold draws a 3-4 star pet, taken and equipped. */
	@Test
	public void drawThreeToFourStarPetAndEquipIt() {
		open(6000);
		Ui.tap("buy3");
		assertEquals(0, MyData.gameData.getGold());
		GameHarness.frames(40);
		Ui.tap("buyYes");
		assertEquals(73, MyData.gameData.getPetSelectId());
		assertEquals(Arrays.asList(73), Ui.saved().getPetHave());
	}

	/** J99, J100: the row drags within its ends without selecting; a tap equips, a second unequips. */
	@Test
	public void ownedRowDragsAndACardTapEquips() {
		open(0, 1, 2, 3, 4, 5);
		MyPetChoice screen = (MyPetChoice) GameHarness.screen();
		InputProcessor input = Gdx.input.getInputProcessor();
		input.touchDown(460, 150, 0, 0);
		input.touchDragged(300, 150, 0);
		input.touchDragged(-200, 150, 0);
		input.touchUp(-200, 150, 0, 0);
		assertEquals(512 - 5 * 175, screen.shopBase.getX(), 0.01f);
		assertEquals(-1, MyData.gameData.getPetSelectId());
		input.touchDown(300, 150, 0, 0);
		input.touchDragged(900, 150, 0);
		input.touchUp(900, 150, 0, 0);
		assertEquals(0, screen.shopBase.getX(), 0.01f);
		// the first card shows the last pet owned
		GameHarness.tap(290, 140);
		assertEquals(5, Ui.saved().getPetSelectId());
		GameHarness.tap(290, 140);
		assertEquals(-1, Ui.saved().getPetSelectId());
	}

	/** J101 */
	@Test
	public void backReturnsToTheOpener() {
		open(0);
		MyInterfaceControl.lastFaceToRoleOrPet = MyConstant.MyInterface.MainInterface;
		Ui.tap("back");
		assertTrue(GameHarness.screen() instanceof MyMainMenu);
	}
}
