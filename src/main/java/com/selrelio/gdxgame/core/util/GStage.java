package com.selrelio.gdxgame.core.util;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * The one scene2d stage of the game: a y-down world with one group per GLayer (a paused layer
 * skips act but still draws), plus the frame delta and the time since start.
 */
public final class GStage {

	private static Stage stage;
	private static GGroupEx[] layers;
	private static float delta;
	private static float gameTime;

	private GStage() {
	}

	/** Builds the stage: width x height world units, y pointing down. */
	public static void init(float width, float height) {
		OrthographicCamera camera = new OrthographicCamera();
		camera.setToOrtho(true, width, height);
		stage = new Stage(new StretchViewport(width, height, camera));
		layers = new GGroupEx[GLayer.values().length];
		for (int i = 0; i < layers.length; i++) {
			layers[i] = new GGroupEx();
			layers[i].setTouchable(Touchable.childrenOnly);
			stage.addActor(layers[i]);
		}
	}

	public static Stage getStage() {
		return stage;
	}

	public static GGroupEx getLayer(GLayer layer) {
		return layers[layer.ordinal()];
	}

	public static void addToLayer(GLayer layer, Actor actor) {
		getLayer(layer).addActor(actor);
	}

	/** Removes the actor from the stage, whether it sits on the layer itself or in one of its groups. */
	public static boolean removeActor(GLayer layer, Actor actor) {
		return actor != null && actor.remove();
	}

	/** Empties every layer and unpauses it; the layers themselves stay. */
	public static void clearAllLayers() {
		for (GGroupEx layer : layers) {
			layer.clearChildren();
			layer.setPause(false);
		}
	}

	/** Called by GMain once a frame, before the screen runs. */
	public static void update(float frameDelta) {
		delta = frameDelta;
		gameTime += frameDelta;
	}

	public static float getDelta() {
		return delta;
	}

	public static float getGameTime() {
		return gameTime;
	}
}
