/*
 * Clips its children's drawing and touches to the rectangle given to setClipArea; until that call
 * it acts as a plain Group.
 */
package com.selrelio.gdxgame.core.util;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/** A group that draws, and takes touches for, its children only inside a rectangle in its own coordinates. */
public class GClipGroup extends Group {

	private float clipX, clipY, clipWidth, clipHeight;
	private boolean isClip;

	public void setClipArea(float x, float y, float width, float height) {
		clipX = x;
		clipY = y;
		clipWidth = width;
		clipHeight = height;
		isClip = true;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (!isClip) {
			super.draw(batch, parentAlpha);
			return;
		}
		// clipBegin reads the batch's transform, so it is applied first to keep the rectangle in
		// group coordinates.
		if (isTransform()) {
			applyTransform(batch, computeTransform());
		}
		// Draws still queued are flushed before the scissor starts, so they are not clipped.
		batch.flush();
		if (clipBegin(clipX, clipY, clipWidth, clipHeight)) {
			drawChildren(batch, parentAlpha);
			batch.flush();
			clipEnd();
		}
		if (isTransform()) {
			resetTransform(batch);
		}
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		// The right and top edges are excluded: with clipX = 0 and clipWidth = 100, x = 100
		// misses.
		if (isClip && (x < clipX || x >= clipX + clipWidth || y < clipY || y >= clipY + clipHeight)) {
			return null;
		}
		return super.hit(x, y, touchable);
	}
}
