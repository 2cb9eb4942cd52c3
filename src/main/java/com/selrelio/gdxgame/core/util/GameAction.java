package com.selrelio.gdxgame.core.util;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.utils.Array;

/**
 * Static action builder: clean(), queue steps, then startAction(actor, ...). Each queued step is a
 * new action, so every build gives the actor its own actions.
 */
public class GameAction {

	private static final Array<Action> actions = new Array<Action>();

	public static void clean() {
		actions.clear();
	}

	public static void moveTo(float x, float y, float duration) {
		actions.add(Actions.moveTo(x, y, duration));
	}

	public static void moveTo(float x, float y, float duration, Interpolation interpolation) {
		actions.add(Actions.moveTo(x, y, duration, interpolation));
	}

	public static void rotateTo(float degrees, float duration) {
		actions.add(Actions.rotateTo(degrees, duration));
	}

	public static void scaleTo(float sx, float sy, float duration) {
		actions.add(Actions.scaleTo(sx, sy, duration));
	}

	public static void scaleTo(float sx, float sy, float duration, Interpolation interpolation) {
		actions.add(Actions.scaleTo(sx, sy, duration, interpolation));
	}

	public static void delay(float seconds) {
		actions.add(Actions.delay(seconds));
	}

	public static void addAction(Action action) {
		actions.add(action);
	}

	/** Groups the queued steps at these indices into one sequence (or parallel) block, in the place of the first. */
	public static void setAction(int[] indices, boolean isSequence) {
		ParallelAction block = isSequence ? Actions.sequence() : Actions.parallel();
		for (int i : indices) {
			block.addAction(actions.get(i));
			actions.set(i, null);
		}
		actions.set(indices[0], block);
		for (int i = actions.size - 1; i >= 0; i--) {
			if (actions.get(i) == null) {
				actions.removeIndex(i);
			}
		}
	}

	/** Adds all queued steps to the actor as one sequence (or parallel) block that runs repeatCount times in all. */
	public static void startAction(Actor actor, boolean isSequence, int repeatCount) {
		ParallelAction all = isSequence ? Actions.sequence() : Actions.parallel();
		for (Action action : actions) {
			all.addAction(action);
		}
		actor.addAction(Actions.repeat(repeatCount, all));
	}
}
