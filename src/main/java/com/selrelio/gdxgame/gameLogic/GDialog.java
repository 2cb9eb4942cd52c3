package com.selrelio.gdxgame.gameLogic;

/**
 * Platform hook the Android activity supplies (MyMainMenu.dialog): asks the platform to set the
 * player name.
 */
public interface GDialog {
	void setName();
}
