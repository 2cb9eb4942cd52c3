/*
 * A confirm box over the mask: no is the shared close button and only frees the panel, while yes
 * writes record 0 from MyData.gameData and then calls Gdx.app.exit().
 */
package com.selrelio.gdxgame.gameLogic.scene.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.core.util.GRecord;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.MyImgButton;
import com.selrelio.gdxgame.gameLogic.MyInputListener;
import com.selrelio.gdxgame.gameLogic.assets.MyAssets;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.MyData;

/** The game's own exit box: yes saves and quits, no closes the box. */
public class MyExit extends MyGroup {

	@Override
	public void init() {
		MyAnnouncement.mask(this);
		addActor(new MyImage(PAK_ASSETS.IMG_PUBLIC11, 424, 240, 4));
		// The int is read as RGBA8888, so the last byte, ff, makes the colour opaque; the text is
		// then centred on x 424 by half its preferred width.
		Label text = new Label("是否退出游戏?", new Label.LabelStyle(MyAssets.font, new Color(0x0c2e5bff)));
		text.setFontScale(1.2f);
		text.setPosition(424 - text.getPrefWidth() / 2, 186);
		addActor(text);
		MyAnnouncement.closeButton(this, PAK_ASSETS.IMG_BUTTON7, 315, 278, "no");
		MyImgButton yes = new MyImgButton(PAK_ASSETS.IMG_BUTTON8, 534, 278, "yes", 4);
		yes.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// The record is written before Gdx.app.exit(), which starts the app's shutdown.
				GRecord.writeRecord(0, MyData.gameData);
				Gdx.app.exit();
			}
		});
		addActor(yes);
	}

	@Override
	public void exit() {
	}
}
