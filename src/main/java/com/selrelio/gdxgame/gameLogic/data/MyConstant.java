package com.selrelio.gdxgame.gameLogic.data;

/**
 * Constants of the game: the kinds of run, play modes, maps, currencies, screens and run states.
 */
public class MyConstant {

	/** Kind of run: tutorial, story (勇气), endless, inferno (炼狱). */
	public enum ModeType {
		teach, GourdLegend, endLess, inferno
	}

	/** Play mode of a run; story ranks whose id is a multiple of 5 are played in bossMode. */
	public enum PlayMode {
		GeneralMode, bossMode, EndlessFont, EndlessBill, EndlessBoss, EndlessRedPackets
	}

	public enum MapType {
		ground
	}

	/** Reward currency of an achievement. */
	public enum Money {
		Gold, Diamond
	}

	/** Screens that the shop, treasure hunt and role, mount and pet choices return to. */
	public enum MyInterface {
		MainInterface, GeneralModeMap, GeneralModeReady, GeneralModeTarget, EndLessBillReady, EndLessFontReady,
		PetSelection, Treasure, activityCenter, InfernoMap, RoleSelection
	}

	public enum GamePlayStatus {
		ST_RUN
	}
}
