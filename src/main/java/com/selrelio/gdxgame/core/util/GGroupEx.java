package com.selrelio.gdxgame.core.util;

import com.badlogic.gdx.scenes.scene2d.Group;

/** The common container of panels: a Group that can be paused and freed. */
public class GGroupEx extends Group {

	private boolean pause;

	/** While paused, act() is skipped: the group's and its children's actions stand still, drawing goes on. */
	public void setPause(boolean pause) {
		this.pause = pause;
	}

	@Override
	public void act(float delta) {
		if (!pause) {
			super.act(delta);
		}
	}

	/** Detaches the group and drops its children, actions and listeners. Safe to call twice. */
	public void free() {
		remove();
		clear();
	}
}
