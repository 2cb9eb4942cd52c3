package com.selrelio.gdxgame.gameLogic.scene.group;

import com.selrelio.gdxgame.core.util.GGroupEx;

/**
 * Base of the game's panels: the constructor builds the panel through init(). setPause(boolean)
 * and free() come from GGroupEx.
 */
public abstract class MyGroup extends GGroupEx {

	public MyGroup() {
		init();
	}

	public abstract void init();

	public abstract void exit();
}
