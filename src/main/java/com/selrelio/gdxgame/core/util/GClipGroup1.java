package com.selrelio.gdxgame.core.util;

/** GClipGroup under the setter name the newer popups use. */
public class GClipGroup1 extends GClipGroup {

	public void setClip(float x, float y, float width, float height) {
		setClipArea(x, y, width, height);
	}
}
