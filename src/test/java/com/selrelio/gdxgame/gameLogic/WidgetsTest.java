/*
 * Checks the game's own widgets on a booted harness. The MyImgButton checks cover its anchor and
 * hit rectangle, its pressed tint and its pressed image. The other checks cover MyImage clip
 * drawing, region lookup by id and by file name, the MyCover wheel, and MyHit hint replacement.
 * Textures come from blank pixmaps whose size is the only thing that matters. Touches go straight
 * to the stage's input processor or through GameHarness.tap. A proxied Batch records the width of
 * each draw so clipping can be checked without a GPU. Ui.reset after each test clears the layers
 * and restores the pay bridge.
 */
package com.selrelio.gdxgame.gameLogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.GameHarness;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.core.util.MyTools;
import com.selrelio.gdxgame.core.util.PayInterface;
import com.selrelio.gdxgame.gameLogic.assets.MyAssetsTools;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.scene.group.MyHit;
import com.selrelio.gdxgame.gameLogic.scene2.Luckdraw2;
import com.selrelio.gdxgame.gameLogic.scene2.MyCover;

/** The rules of the game's own widgets that every screen rests on. */
public class WidgetsTest {

	@After
	public void reset() {
		Ui.reset();
	}

	/**
	 * A blank RGBA8888 pixmap of w by h; only its size counts in these tests.
	 */
	private static TextureRegion region(int w, int h) {
		return new TextureRegion(new Texture(new Pixmap(w, h, Pixmap.Format.RGBA8888)));
	}

	@Test
	public void anchorPointIsThePositionAndTheDrawnRectangleIsHit() {
		GameHarness.boot();
		// Anchor 4 centres the 40 by 20 rectangle on (100, 50), so it spans 80..120 in x and
		// 40..60 in y. (81, 41) lies just inside, and (121, 50) lies one unit past the right edge.
		MyImgButton button = new MyImgButton(region(40, 20), 100, 50, "b", 4);
		Group parent = new Group();
		parent.addActor(button);
		assertEquals(100, button.getX(), 0);
		assertSame(button, parent.hit(81, 41, true));
		assertNull(parent.hit(121, 50, true));
		// Moving the button moves its rectangle with it, to 180..220 in x.
		button.setPosition(200, 50);
		assertSame(button, parent.hit(181, 41, true));
		// anchor 8 (bottom right): the rectangle lies up and left of the point
		MyImgButton corner = new MyImgButton(region(40, 20), 848, 480, "c", 8);
		parent.addActor(corner);
		// With anchor 8 at (848, 480), the rectangle spans 808..848 by 460..480, so (809, 461) is
		// inside it.
		assertSame(corner, parent.hit(809, 461, true));
		// a plain image takes no touch until asked to
		MyImage image = new MyImage(region(40, 20), 0, 0, 0);
		parent.addActor(image);
		// (5, 5) lies within the image's area, yet hit returns null because the image is not
		// touchable by default.
		assertNull(parent.hit(5, 5, true));
	}

	@Test
	public void buttonShowsItsPressedStateAndIsTheTargetOfItsParentsListener() {
		Ui.boot();
		MyImgButton button = new MyImgButton(region(40, 20), 424, 240, "press", 4);
		final Actor[] target = { null };
		Group panel = new Group();
		panel.addActor(button);
		// Returning true from touchDown makes the panel receive touchUp; the event target then
		// shows which child was hit.
		panel.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int b) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int b) {
				target[0] = event.getTarget();
			}
		});
		GStage.addToLayer(GLayer.top, panel);
		Gdx.input.getInputProcessor().touchDown(424, 240, 0, 0);
		// While pressed, the button darkens its tint, so red drops below 1.
		assertTrue(button.getColor().r < 1);
		Gdx.input.getInputProcessor().touchUp(424, 240, 0, 0);
		// Releasing restores white exactly; a tint left partway would fail this equality.
		assertEquals(Color.WHITE, button.getColor());
		assertSame(button, target[0]);
		// with a down image, that image shows while pressed
		TextureRegion up = region(40, 20), down = region(40, 20);
		MyImgButton twoImages = new MyImgButton(up, down, 100, 100, "two", 0);
		GStage.addToLayer(GLayer.top, twoImages);
		Gdx.input.getInputProcessor().touchDown(110, 110, 0, 0);
		// The down region replaces the up region only while the touch is held, and the up region
		// returns on release.
		assertSame(down, twoImages.getTextureRegion());
		Gdx.input.getInputProcessor().touchUp(110, 110, 0, 0);
		assertSame(up, twoImages.getTextureRegion());
		panel.remove();
		twoImages.remove();
	}

	@Test
	public void clipAreaShowsPartOfTheImageFromItsLeftEdge() {
		GameHarness.boot();
		final float[] drawn = { -1 };
		// The proxy records argument 5 of any draw call as the drawn width and checks that
		// argument 1 is the image x of 10. It returns 0f for float getters because a null would
		// fail to unbox.
		Batch batch = (Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class[] { Batch.class },
				(proxy, method, args) -> {
					if (method.getName().equals("draw")) {
						drawn[0] = (Float) args[5];
						assertEquals(10, (Float) args[1], 0);
					}
					return method.getReturnType() == float.class ? 0f : null;
				});
		TextureRegion bar = region(200, 20);
		// Flipped vertically, like the game's own regions.
		bar.flip(false, true);
		MyImage image = new MyImage(bar, 10, 400, 0);
		// as the countdown bars pass it: the top row of a flipped region is regionY - height
		image.setClipArea(bar.getRegionX(), bar.getRegionY() - 20, 120, 20);
		image.draw(batch, 1);
		// A 120-wide clip of the 200-wide bar draws 120 wide.
		assertEquals(120, drawn[0], 0);
		image.setClipArea(bar.getRegionX(), bar.getRegionY() - 20, 500, 20);
		image.draw(batch, 1);
		// A 500-wide clip is limited to the bar's 200.
		assertEquals(200, drawn[0], 0);
		// Resetting the marker to -1 lets the next step show that no draw happened at all.
		drawn[0] = -1;
		image.setClipArea(bar.getRegionX(), bar.getRegionY() - 20, -0.4f, 20);
		image.draw(batch, 1);
		// A negative clip width draws nothing, so the marker keeps -1.
		assertEquals(-1, drawn[0], 0);
	}

	@Test
	public void imagesByIdAndByNameAreOneRegionEachAndLooseIdsAreFiles() {
		Ui.boot();
		// Id 659 and the file name give the same region object; the region's name drops the
		// extension, and the region is flipped in y.
		assertSame(MyAssetsTools.getRegion(659), MyAssetsTools.getRegion("pet7.png"));
		assertEquals("pet7", MyAssetsTools.getRegion(659).name);
		assertTrue(MyAssetsTools.getRegion(659).isFlipY());
		// 1009 lies past the last pack: the loose full-screen backdrop
		assertEquals(848, new MyImage(1009, 0, 0, 0).getWidth(), 0);
		// The loose image has the full 848 by 480 size whether it is built by id or by its name
		// from imageNameStr.
		assertEquals(480, new MyImage(PAK_ASSETS.imageNameStr[1009], 0, 0, 0).getHeight(), 0);
	}

	/**
	 * J27: the first cover of case A with the dial on and gift selection 1 adds the wheel; its spin
	 * button answers touchDown with false and spins on touchUp.
	 */
	@Test
	public void wheelSpinsFromItsButtonAndRemovesItself() throws Exception {
		Ui.caseA();
		// Reflection clears MyCover's private static isonce so the cover acts as the first one.
		Field once = MyCover.class.getDeclaredField("isonce");
		once.setAccessible(true);
		once.set(null, false);
		// getIntoSelectGift answers 1 and every other call goes to the harness bridge, which puts
		// the cover on the path that adds the wheel.
		GMain.payInter = (PayInterface) Proxy.newProxyInstance(PayInterface.class.getClassLoader(),
				new Class<?>[] { PayInterface.class }, (p, m, a) -> m.getName().equals("getIntoSelectGift") ? 1 : m.invoke(GameHarness.pay.bridge, a));
		GameHarness.open(new MyCover());
		// The wheel is the last child added to the most layer.
		Luckdraw2 wheel = (Luckdraw2) GStage.getLayer(GLayer.most).getChildren().peek();
		// Taps the spin button; the button spins on touchUp.
		GameHarness.tap(340, 155);
		GameHarness.seconds(1);
		// The wheel is still on the stage 1 s into the spin.
		assertNotNull(wheel.getStage());
		// After 2.5 s plus the spin time from MyTools, the wheel has removed itself from the
		// stage.
		GameHarness.seconds(2.5f + MyTools.getIntance().getZhuanPanTime());
		assertNull(wheel.getStage());
	}

	@Test
	public void aHintReplacesTheLastAndLeavesAfterItsTime() {
		Ui.boot();
		MyHit.hint("first", Color.WHITE, 25);
		// The second hint replaces the first at once, so only "second" is visible.
		MyHit.hint("second", Color.WHITE, 25);
		assertFalse(Ui.shows("first"));
		assertTrue(Ui.shows("second"));
		GameHarness.seconds(0.5f);
		assertTrue(Ui.shows("second"));
		// "second" is still shown at 0.5 s and gone by 1.5 s in total.
		GameHarness.seconds(1);
		assertFalse(Ui.shows("second"));
	}
}
