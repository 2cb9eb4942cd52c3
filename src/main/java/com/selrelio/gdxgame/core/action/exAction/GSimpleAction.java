package com.selrelio.gdxgame.core.action.exAction;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Calls its callback every frame until the callback returns true. */
public class GSimpleAction extends Action {

	public static interface GActInterface {
		/** Returns true to end the action. */
		boolean run(float delta, Actor actor);
	}

	private final GActInterface gActInterface;

	private GSimpleAction(GActInterface gActInterface) {
		this.gActInterface = gActInterface;
	}

	public static GSimpleAction simpleAction(GActInterface gActInterface) {
		return new GSimpleAction(gActInterface);
	}

	@Override
	public boolean act(float delta) {
		return gActInterface.run(delta, getActor());
	}
}
