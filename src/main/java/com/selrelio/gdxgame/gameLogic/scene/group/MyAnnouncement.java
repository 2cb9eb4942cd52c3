package com.selrelio.gdxgame.gameLogic.scene.group;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.selrelio.gdxgame.core.exSprite.GShapeSprite;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.MyImgButton;
import com.selrelio.gdxgame.gameLogic.MyInputListener;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;

/**
 * The notice popup: the notice board over a mask, closed by its button. Its mask and close button
 * serve the other panels of this package too.
 */
public class MyAnnouncement extends MyGroup {

	@Override
	public void init() {
		mask(this);
		addActor(new MyImage(PAK_ASSETS.IMG_NOTICE0, 424, 240, 4));
		addActor(new MyImage(PAK_ASSETS.IMG_NOTICE1, 424, 100, 4));
		closeButton(this, PAK_ASSETS.IMG_BUTTON0, 690, 90, "close");
	}

	@Override
	public void exit() {
	}

	/** The touchable 848x480 mask in mengBanColor that keeps taps off what lies under the panel. */
	static void mask(MyGroup panel) {
		GShapeSprite mengban = new GShapeSprite();
		mengban.createRectangle(true, 0, 0, 848, 480);
		mengban.setColor(MyGamePlayData.mengBanColor);
		mengban.setTouchable(Touchable.enabled);
		panel.addActor(mengban);
	}

	/** A button of the panel that frees it. */
	static void closeButton(final MyGroup panel, int img, float x, float y, String name) {
		MyImgButton close = new MyImgButton(img, x, y, name, 4);
		close.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				panel.free();
			}
		});
		panel.addActor(close);
	}
}
