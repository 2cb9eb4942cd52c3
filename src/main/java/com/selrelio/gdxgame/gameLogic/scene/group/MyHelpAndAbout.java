/*
 * One label serves both pages: help and about only swap its text, and it starts with the help
 * text. Teach and cg hand off to the subclass through toTeach and toCG. Teach first sets modeType,
 * which MyRank.init reads to add the MyTeach layer, and which PlayMap reads to place no obstacle
 * and to skip the fail and finish checks.
 */
package com.selrelio.gdxgame.gameLogic.scene.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.MyImgButton;
import com.selrelio.gdxgame.gameLogic.MyInputListener;
import com.selrelio.gdxgame.gameLogic.assets.MyAssets;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.MySwitch;

/** Help (the controls) and about (the game's facts) pages, with replays of the tutorial and the intro. */
public abstract class MyHelpAndAbout extends MyGroup {
	/**
	 * This field has no initialiser: init() runs inside MyGroup's constructor, before this class's
	 * field initialisers, so an initialiser here would overwrite the label that init() created.
	 */
	private Label text;

	@Override
	public void init() {
		MyAnnouncement.mask(this);
		addActor(new MyImage(PAK_ASSETS.IMG_HELPANDABOUT0, 424, 250, 4));
		text = new Label(MySwitch.gameHelp, new Label.LabelStyle(MyAssets.font, Color.WHITE));
		text.setPosition(170, 110);
		addActor(text);
		button(PAK_ASSETS.IMG_HELPANDABOUT1, 300, 60, "help");
		button(PAK_ASSETS.IMG_HELPANDABOUT2, 548, 60, "about");
		button(PAK_ASSETS.IMG_BUTTON1, 300, 430, "teach");
		button(PAK_ASSETS.IMG_BUTTON10, 548, 430, "cg");
		MyAnnouncement.closeButton(this, PAK_ASSETS.IMG_BUTTON0, 720, 60, "close");
	}

	private void button(int img, float x, float y, final String name) {
		MyImgButton b = new MyImgButton(img, x, y, name, 4);
		b.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// The branch is chosen by the name passed to button(); any name other than help,
				// about or teach, here only cg, goes to toCG.
				if (name.equals("help")) {
					text.setText(MySwitch.gameHelp);
				} else if (name.equals("about")) {
					text.setText(MySwitch.gameName + "\n" + MySwitch.gameType + "\n" + MySwitch.gameCompany + "\n"
							+ MySwitch.egameAbout);
				} else if (name.equals("teach")) {
					// The tutorial run needs its mode, as the menu's story button sets it.
					MyGamePlayData.modeType = MyConstant.ModeType.teach;
					MyGamePlayData.mapType = MyConstant.MapType.ground;
					toTeach();
				} else {
					toCG();
				}
			}
		});
		addActor(b);
	}

	@Override
	public void exit() {
	}

	public abstract void toTeach();

	public abstract void toCG();
}
