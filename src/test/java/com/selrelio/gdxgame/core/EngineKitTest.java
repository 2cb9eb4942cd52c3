/*
 * Checks engine pieces one at a time: GNumSprite's glyph layout, recorded through a proxy Batch;
 * GameAction's queued steps and repeat count; GSimpleAction polled inside a repeat; and
 * GArcMoveToAction's curve and end point. Only the sprite test boots the harness, because building
 * a Texture needs Gdx.gl. The action tests just call act on bare Actors.
 */
package com.selrelio.gdxgame.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.GameHarness;
import com.selrelio.gdxgame.core.action.exAction.GArcMoveToAction;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.exSprite.GNumSprite;
import com.selrelio.gdxgame.core.util.GameAction;

/** Rules of the engine kit that the screens rest on. */
public class EngineKitTest {

	@Test
	public void numSpriteLaysGlyphsFromTheStripAroundItsAnchor() {
		GameHarness.boot();
		// 11 cells of 12x20: '0'-'9', then 'x'.
		TextureRegion strip = new TextureRegion(new Texture(new Pixmap(132, 20, Pixmap.Format.RGBA8888)));
		GNumSprite sprite = new GNumSprite(strip, "x3", "x", 2, 4);
		sprite.setPosition(100, 50);
		final List<float[]> drawn = new ArrayList<float[]>();
		// Records x, y and the region's left u for each draw call, taking draw's first three
		// arguments to be region, x and y; float methods answer 0f because a null cannot unbox to
		// float.
		Batch batch = (Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class[] { Batch.class },
				(proxy, method, args) -> {
					if (method.getName().equals("draw")) {
						drawn.add(new float[] { (Float) args[1], (Float) args[2], ((TextureRegion) args[0]).getU() });
					}
					return method.getReturnType() == float.class ? 0f : null;
				});
		sprite.draw(batch, 1);
		// 26 is two 12-pixel cells plus 2 pixels.
		assertEquals(26, sprite.getWidth(), 0.001f);
		assertEquals(2, drawn.size());
		// centred on (100, 50): the 26x20 text starts at (87, 40); 'x' is cell 10, '3' cell 3.
		assertEquals(87, drawn.get(0)[0], 0.001f);
		assertEquals(40, drawn.get(0)[1], 0.001f);
		// With 11 equal cells across 132 pixels, cell 10 starts at pixel 120, which is u = 10/11.
		assertEquals(10 / 11f, drawn.get(0)[2], 0.001f);
		// The second glyph starts one cell plus the 2-pixel gap after the first: 87 + 12 + 2 =
		// 101.
		assertEquals(101, drawn.get(1)[0], 0.001f);
		assertEquals(3 / 11f, drawn.get(1)[2], 0.001f);
	}

	@Test
	public void gameActionRunsGroupedStepsInOrderAndRepeatsInTotal() {
		Actor panel = new Actor();
		final int[] runs = { 0 };
		GameAction.clean();
		GameAction.moveTo(-848, 0, 0.1f);
		GameAction.addAction(Actions.run(() -> runs[0]++));
		GameAction.setAction(new int[] { 0, 1 }, true);
		GameAction.startAction(panel, true, 1);
		// 0.05 s into the 0.1 s move, the run step has not fired; the 0.06 s act completes the
		// move, and the run step fires on the following act.
		panel.act(0.05f);
		assertEquals(0, runs[0]);
		panel.act(0.06f);
		panel.act(0.01f);
		assertEquals(-848, panel.getX(), 0);
		assertEquals(1, runs[0]);

		// Second round: a lone run step started with count 5, acted 10 times, adds exactly 5 to
		// the earlier 1, which is 6, so the count caps the total number of runs.
		GameAction.clean();
		GameAction.addAction(Actions.run(() -> runs[0]++));
		GameAction.startAction(panel, true, 5);
		for (int i = 0; i < 10; i++) {
			panel.act(0.01f);
		}
		assertEquals(6, runs[0]);
	}

	@Test
	public void simpleActionPollsUntilTrueAndRunsAgainOnRestart() {
		Actor actor = new Actor();
		final int[] calls = { 0 };
		// The predicate turns true on every third call, so each round takes three calls; 6 calls
		// mean the repeat restarted the action once, and the 4 remaining acts call nothing because
		// the finished action was removed.
		actor.addAction(Actions.repeat(2, GSimpleAction.simpleAction((delta, a) -> ++calls[0] % 3 == 0)));
		for (int i = 0; i < 10; i++) {
			actor.act(0.016f);
		}
		assertEquals(6, calls[0]);
		assertEquals(0, actor.getActions().size);
	}

	@Test
	public void arcMoveCurvesAndEndsOnItsTarget() {
		Actor particle = new Actor();
		particle.setPosition(104, 20);
		particle.addAction(GArcMoveToAction.arcMoveTo(602, 430, 570, 200, 0.9f, Interpolation.pow3Out));
		particle.act(0.2f);
		// off the straight line from (104, 20) to (602, 430), on the side of the control point
		float side = (602 - 104) * (particle.getY() - 20) - (430 - 20) * (particle.getX() - 104);
		assertTrue(side < -1000);
		// 0.2 + 0.8 = 1.0 s passes the 0.9 s duration, so the action has finished and snapped to
		// the target.
		particle.act(0.8f);
		assertEquals(602, particle.getX(), 0.001f);
		assertEquals(430, particle.getY(), 0.001f);
	}
}
