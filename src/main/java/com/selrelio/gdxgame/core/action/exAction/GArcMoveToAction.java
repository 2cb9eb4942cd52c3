package com.selrelio.gdxgame.core.action.exAction;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * Moves an actor from where it stands when the action begins to (x, y) along a quadratic Bezier
 * curve whose control point is (cx, cy); the interpolation eases the path parameter.
 */
public class GArcMoveToAction extends TemporalAction {

	private float startX, startY, cx, cy, endX, endY;

	public static GArcMoveToAction arcMoveTo(float x, float y, float cx, float cy, float duration,
			Interpolation interpolation) {
		GArcMoveToAction action = new GArcMoveToAction();
		action.endX = x;
		action.endY = y;
		action.cx = cx;
		action.cy = cy;
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	@Override
	protected void begin() {
		startX = target.getX();
		startY = target.getY();
	}

	@Override
	protected void update(float percent) {
		float a = (1 - percent) * (1 - percent), b = 2 * (1 - percent) * percent, c = percent * percent;
		target.setPosition(a * startX + b * cx + c * endX, a * startY + b * cy + c * endY);
	}
}
