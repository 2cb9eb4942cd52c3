package com.selrelio.atmkp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selrelio.gdxgame.GameHarness;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.gameLogic.scene2.MyCover;
import com.selrelio.gdxgame.gameLogic.scene2.MyMainMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

/**
 * The program's start: GameActivity under Robolectric, then the game it built, frame by frame,
 * from the logo through loading and the cover to the main menu, printing each screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGL.class, instrumentedPackages = ShadowGL.CLASS)
public class StartGame {
	@Test
	public void startsAndReachesTheMainMenu() {
		GameActivity activity = ShadowGL.launch().get();
		View game = measured(activity).getChildAt(0);
		assertEquals(2280, game.getWidth());
		assertEquals(1080, game.getHeight());
		GameHarness.run(activity.getApplicationListener());
		GScreen shown = null;
		long end = System.currentTimeMillis() + 60000;
		for (int i = 1; !(GameHarness.screen() instanceof MyMainMenu) && System.currentTimeMillis() < end; i++) {
			if (GameHarness.screen() != shown) {
				shown = GameHarness.screen();
				System.out.println("screen: " + shown.getClass().getSimpleName());
			}
			GameHarness.frames(1);
			if (shown instanceof MyCover && i % 60 == 0) {
				// A player's tap on the cover.
				GameHarness.tap(424, 240);
			}
		}
		System.out.println("screen: " + GameHarness.screen().getClass().getSimpleName());
		assertTrue(GameHarness.screen() instanceof MyMainMenu);
	}

	/** On model PACM00 the game view fills the row after an 80-pixel strip; other models start as above. */
	@Test
	public void startsOnModelPACM00WithTheStrip() {
		ShadowBuild.setModel("PACM00");
		GameActivity activity = ShadowGL.launch().get();
		LinearLayout row = (LinearLayout) measured(activity).getChildAt(0);
		assertEquals(LinearLayout.HORIZONTAL, row.getOrientation());
		assertEquals(2, row.getChildCount());
		assertEquals(80, row.getChildAt(0).getLayoutParams().width);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, row.getChildAt(0).getLayoutParams().height);
		assertTrue(row.getChildAt(1) instanceof android.opengl.GLSurfaceView);
		assertEquals(80, row.getChildAt(0).getWidth());
		assertEquals(1080, row.getChildAt(0).getHeight());
		assertEquals(2200, row.getChildAt(1).getWidth());
		assertEquals(1080, row.getChildAt(1).getHeight());
	}

	/** The activity's content, measured and laid out at a 2280x1080 landscape screen. */
	private static ViewGroup measured(GameActivity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		content.measure(View.MeasureSpec.makeMeasureSpec(2280, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
		content.layout(0, 0, 2280, 1080);
		return content;
	}
}
