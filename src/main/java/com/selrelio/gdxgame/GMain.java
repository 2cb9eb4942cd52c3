package com.selrelio.gdxgame;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.core.util.PayInterface;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.scene2.LogoScreen;

/**
 * The game's ApplicationListener. Its constructor touches nothing, as the activity builds it
 * before libGDX is up; create() builds the stage and opens the first screen.
 */
public class GMain extends ApplicationAdapter {
	/** The platform bridge, set by the activity. */
	public static PayInterface payInter;
	/** Channel flag: replays lost orders at the main menu. */
	public static boolean isHuaWei;

	@Override
	public void create() {
		GStage.init(848, 480);
		GestureDetector gestures = new GestureDetector(new GestureDetector.GestureAdapter() {
			@Override
			public boolean longPress(float x, float y) {
				Vector2 v = GStage.getStage().screenToStageCoordinates(new Vector2(x, y));
				return GScreen.current().gLongPress(v.x, v.y);
			}
		});
		Gdx.input.setInputProcessor(new InputMultiplexer(gestures, GStage.getStage()));
		LogoScreen logo = new LogoScreen();
		logo.setScreen(logo);
	}

	@Override
	public void resize(int width, int height) {
		GStage.getStage().getViewport().update(width, height, true);
	}

	@Override
	public void render() {
		float delta = Gdx.graphics.getDeltaTime();
		GStage.update(delta);
		MyData.runTime(delta);
		GScreen.current().run();
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		GStage.getStage().act(delta);
		GStage.getStage().draw();
	}
}
