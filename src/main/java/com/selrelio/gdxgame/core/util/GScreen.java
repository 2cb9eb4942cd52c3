package com.selrelio.gdxgame.core.util;

/**
 * A game screen. One screen is current at a time; GMain runs its run() every frame.
 */
public abstract class GScreen {
	private static GScreen current;

	public static GScreen current() {
		return current;
	}

	public abstract void init();

	public abstract void run();

	public abstract void dispose();

	/**
	 * Switches the current screen at once, whichever screen this is called on: the old one is
	 * disposed, the layers are emptied, then the next one becomes current and is built.
	 */
	public void setScreen(GScreen next) {
		if (current != null) {
			current.dispose();
		}
		GStage.clearAllLayers();
		current = next;
		next.init();
	}

	/** A long press at stage coordinates; screens that react override it. */
	public boolean gLongPress(float x, float y) {
		return false;
	}
}
