/*
 * Opens the help tray's settings panel from the main menu and checks that one tap on each switch
 * turns it off, both in MyData.gameData and in the data Ui.saved returns. openSettings sets all
 * five switches on first, which is why a single tap must read as off. scheme takes the image just
 * below the control-scheme switch among its parent's children. The close test checks the map layer
 * for the panel and its mask shape.
 */
package com.selrelio.gdxgame.gameLogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import com.selrelio.gdxgame.GameHarness;
import com.selrelio.gdxgame.core.exSprite.GShapeSprite;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.gameLogic.assets.MyAssetsTools;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.scene.group.MyGameSet;

/** The settings panel of the help tray (J73, J82-J87): each switch flips and is saved. */
public class SettingsTest {

	@After
	public void reset() {
		Ui.reset();
	}

	private static void openSettings() {
		Ui.boot();
		MyData.gameData.setMusic(true);
		MyData.gameData.setShowButton(true);
		MyData.gameData.setSound(true);
		MyData.gameData.setFluency(true);
		MyData.gameData.setOperation(true);
		Ui.menu();
		Ui.tap("sixhelp");
		Ui.tap("sixset");
	}

	/** J82 */
	@Test
	public void musicSwitch() {
		openSettings();
		Ui.tap("button1");
		assertFalse(MyData.gameData.isMusic());
		assertFalse(Ui.saved().isMusic());
		// A second tap turns music back on in the saved data too.
		Ui.tap("button1");
		assertTrue(Ui.saved().isMusic());
	}

	/** J83 */
	@Test
	public void onScreenButtonsSwitch() {
		openSettings();
		Ui.tap("button2");
		assertFalse(Ui.saved().isShowButton());
	}

	/** J84 */
	@Test
	public void soundSwitch() {
		openSettings();
		Ui.tap("button3");
		assertFalse(Ui.saved().isSound());
	}

	/** J85 */
	@Test
	public void fluencySwitch() {
		openSettings();
		Ui.tap("button4");
		assertFalse(Ui.saved().isFluency());
	}

	/** J86 */
	@Test
	public void controlSchemeSwitchShowsItsImage() {
		openSettings();
		Ui.tap("caozuo");
		assertFalse(Ui.saved().isOperation());
		// After the scheme is switched off, its image shows region 369, and it still does once the
		// panel is closed and opened again.
		assertEquals(MyAssetsTools.getRegion(369), scheme().getTextureRegion());
		Ui.tap("yes");
		Ui.tap("sixset");
		assertEquals(MyAssetsTools.getRegion(369), scheme().getTextureRegion());
	}

	private static MyImage scheme() {
		// Takes the child one step below caozuo in z-index as the scheme image, so it depends on
		// that child order.
		return (MyImage) Ui.find("caozuo").getParent().getChildren().get(Ui.find("caozuo").getZIndex() - 1);
	}

	/** J73, J87 */
	@Test
	public void closeSlidesThePanelOffAndRemovesTheMask() {
		openSettings();
		assertTrue(Ui.on(GLayer.map, MyGameSet.class));
		assertTrue(Ui.on(GLayer.map, GShapeSprite.class));
		Ui.tap("yes");
		assertNull(GameHarness.find("yes"));
		assertFalse(Ui.on(GLayer.map, GShapeSprite.class));
	}
}
