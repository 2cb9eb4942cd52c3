/*
 * Ready screen for the two endless modes: it records the play mode and shows the item shop, a side
 * panel for choosing role, mount and pet, and a begin button. The constructor fixes the mode,
 * keeping the previous mode when it is given null. init writes the play settings and builds the
 * screen. Each role, mount or pet button stores face() in lastFaceToRoleOrPet before leaving, so
 * the picker can return here. Begin spends one power, adds activity points, saves, then opens
 * MyRankCg.
 */
package com.selrelio.gdxgame.gameLogic.scene2;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GRecord;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.MyImgButton;
import com.selrelio.gdxgame.gameLogic.MyInputListener;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.playScene.MyRankCg;
import com.selrelio.gdxgame.gameLogic.scene.group.MyAddition;
import com.selrelio.gdxgame.gameLogic.scene.group.MyInterfaceControl;
import com.selrelio.gdxgame.gameLogic.scene.group.MyItemBuy;
import com.selrelio.gdxgame.gameLogic.scene.group.MyMenuBar;
import com.selrelio.gdxgame.gameLogic.scene.group.MyUItools;

/** The ready screen of an endless mode: items, role, mount and pet, and begin (1 power). */
public class MyEndLessReady extends GScreen {
	/** The mode of the last endless screen; a caller may pass null once gameOverRecord has run. */
	private static MyConstant.PlayMode lastMode = MyConstant.PlayMode.EndlessBill;
	/**
	 * Fixed for this instance. After a screen built with EndlessFont, a later null argument still
	 * gives EndlessFont.
	 */
	private final MyConstant.PlayMode mode;
	private MyMenuBar menuBar;
	private MyAddition addition;

	public MyEndLessReady(MyConstant.PlayMode mode) {
		if (mode != null) {
			lastMode = mode;
		}
		this.mode = lastMode;
	}

	/**
	 * Only EndlessBill maps to the bill ready screen; any other mode, including GeneralMode, maps
	 * to the font one.
	 */
	private MyConstant.MyInterface face() {
		return mode == MyConstant.PlayMode.EndlessBill ? MyConstant.MyInterface.EndLessBillReady
				: MyConstant.MyInterface.EndLessFontReady;
	}

	@Override
	public void init() {
		// Set here, not by the caller: the previous screen's dispose (gameOverRecord) runs after
		// this screen is built and clears them.
		MyGamePlayData.modeType = MyConstant.ModeType.endLess;
		MyGamePlayData.mapType = MyConstant.MapType.ground;
		MyGamePlayData.playMode = mode;
		MyImage bottom = new MyImage(PAK_ASSETS.imageNameStr[PAK_ASSETS.IMG_1], 0, 0, 0);
		menuBar = new MyMenuBar() {
			@Override
			public void exchangeMenu() {
				setScreen(new MyActivityCenter());
			}

			@Override
			public void goShop(int id) {
				MyInterfaceControl.lastFaceToshop = face();
				setScreen(new MyShop(id));
			}
		};
		menuBar.initBackAndMission();
		GStage.addToLayer(GLayer.bottom, bottom);
		GStage.addToLayer(GLayer.map, menuBar);
		// The gold item panel; its purchases are saved to record 0 by itself.
		GStage.addToLayer(GLayer.map, new MyItemBuy());

		addition = new MyAddition(MyData.gameData.getRoleSelectId(), MyData.gameData.getMountSelectId(),
				MyData.gameData.getPetSelectId()) {
			@Override
			public void roleButton() {
				MyInterfaceControl.lastFaceToRoleOrPet = face();
				setScreen(new MyCharacterChoice(true));
			}

			@Override
			public void mountButton() {
				MyInterfaceControl.lastFaceToRoleOrPet = face();
				setScreen(new MyCharacterChoice(false));
			}

			@Override
			public void petButton() {
				MyInterfaceControl.lastFaceToRoleOrPet = face();
				setScreen(new MyPetChoice());
			}
		};
		// The panel starts off screen at x=848 and slides to x=360 over 0.3 s.
		addition.setTransform(true);
		GStage.addToLayer(GLayer.map, addition);
		addition.setPosition(848, 0);
		addition.addAction(Actions.moveTo(360, 0, 0.3f, Interpolation.pow3Out));
		MyImgButton begin = new MyImgButton(PAK_ASSETS.IMG_BUTTON15, 152, 400, "begin", 0);
		// Added to the side panel, so the begin button slides in with it.
		addition.addActor(begin);
		begin.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// With 0 power the tap does nothing, with no hint shown and no screen change.
				if (MyData.gameData.getPower() <= 0) {
					return;
				}
				MyData.gameData.setPower(MyData.gameData.getPower() - 1);
				MyMenuBar.power.setNum(MyData.gameData.getPower());
				// A started run is worth 5 activity points. Crossing MyActive.FULL here adds one
				// lucky box.
				MyUItools.addActive(5);
				GRecord.writeRecord(0, MyData.gameData);
				// Saved before the screen changes; the play mode was already set in init.
				setScreen(new MyRankCg());
			}
		});
	}

	@Override
	public void run() {
	}

	@Override
	public void dispose() {
		// Frees both groups this screen built; the item panel is not held in a field.
		menuBar.free();
		addition.free();
	}
}
