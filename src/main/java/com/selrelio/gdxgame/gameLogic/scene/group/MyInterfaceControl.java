/*
 * Three static fields, set by the code that opens those screens, pick the screen that the matching
 * exit method returns to. Each exit method goes through screenOf, which builds a new screen every
 * time. Nothing here clears the fields, so a back button follows the last value stored.
 */
package com.selrelio.gdxgame.gameLogic.scene.group;

import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.gameLogic.data.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.scene2.MyActivityCenter;
import com.selrelio.gdxgame.gameLogic.scene2.MyCharacterChoice;
import com.selrelio.gdxgame.gameLogic.scene2.MyEndLessReady;
import com.selrelio.gdxgame.gameLogic.scene2.MyInfernoMap;
import com.selrelio.gdxgame.gameLogic.scene2.MyMainMenu;
import com.selrelio.gdxgame.gameLogic.scene2.MyPetChoice;
import com.selrelio.gdxgame.gameLogic.scene2.MyStoryModelMap;
import com.selrelio.gdxgame.gameLogic.scene2.MyStoryModelReady;
import com.selrelio.gdxgame.gameLogic.scene2.MyStoryModelTarget;
import com.selrelio.gdxgame.gameLogic.scene2.MyTreasure;

/**
 * Remembers which screen opened the shop, the treasure hunt and the role, mount or pet choice,
 * so that their back button returns there.
 */
public class MyInterfaceControl {
	public static MyConstant.MyInterface lastFaceToshop;
	public static MyConstant.MyInterface lastFaceToTreasure;
	public static MyConstant.MyInterface lastFaceToRoleOrPet;

	public static void exitShop(GScreen from) {
		from.setScreen(screenOf(lastFaceToshop));
	}

	public static void exitTreasure(GScreen from) {
		from.setScreen(screenOf(lastFaceToTreasure));
	}

	public static void exitRoleOrPet(GScreen from) {
		from.setScreen(screenOf(lastFaceToRoleOrPet));
	}

	/** A new screen of that kind; the main menu when none is known. */
	private static GScreen screenOf(MyConstant.MyInterface face) {
		// A field that was never set leads back to the main menu.
		if (face == null) {
			return new MyMainMenu();
		}
		switch (face) {
		case GeneralModeMap:
			return new MyStoryModelMap();
		case GeneralModeReady:
			return new MyStoryModelReady();
		case GeneralModeTarget:
			// The rank id is read when the player leaves, not when the shop was opened.
			return new MyStoryModelTarget(MyGamePlayData.generalModeRankID);
		case EndLessBillReady:
			// The two endless entries differ only in the PlayMode passed to MyEndLessReady.
			return new MyEndLessReady(MyConstant.PlayMode.EndlessBill);
		case EndLessFontReady:
			return new MyEndLessReady(MyConstant.PlayMode.EndlessFont);
		case Treasure:
			return new MyTreasure();
		case PetSelection:
			return new MyPetChoice();
		case RoleSelection:
			// Reopens the choice with the static isRoleShow flag as it stands at exit time.
			return new MyCharacterChoice(MyCharacterChoice.isRoleShow);
		case activityCenter:
			return new MyActivityCenter();
		case InfernoMap:
			return new MyInfernoMap();
		// Any value not listed above also leads to the main menu.
		default:
			return new MyMainMenu();
		}
	}
}
