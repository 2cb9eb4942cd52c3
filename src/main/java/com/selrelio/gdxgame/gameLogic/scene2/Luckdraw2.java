/*
 * A single-instance wheel group with a background, title, dial, pointer and buttons. A tap on the
 * screen-wide catcher, the free button or the hidden button starts a spin. The pointer turns 2858
 * degrees with circleOut easing over 3 s plus a configured extra time. When the spin ends, isRun
 * is cleared and the group removes itself. isRun blocks new touches while the pointer spins.
 * getLuckdraw doesn't call initUI, so the caller has to.
 */
package com.selrelio.gdxgame.gameLogic.scene2;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.gdxgame.core.util.MyTools;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.MyImgButton;
import com.selrelio.gdxgame.gameLogic.MyInputListener;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;

public class Luckdraw2 extends Group {
	private MyImage pointer;
	private MyImgButton freeButton;
	private boolean isRun;
	private static Luckdraw2 luckdraw;
	private MyImgButton allbutton;
	private Actor allbuy;

	public void initUI() {
		MyImage bc = new MyImage(PAK_ASSETS.imageNameStr[PAK_ASSETS.IMG_1], 0, 0, 0);
		addActor(bc);
		// An invisible actor covering 848x480 catches taps anywhere. Actors added after it get
		// hits first.
		allbuy = new Actor();
		allbuy.setBounds(0, 0, 848, 480);
		addActor(allbuy);
		allbutton = new MyImgButton(PAK_ASSETS.IMG_MOONTURNTABLE9, 848, 480, "", 0);
		addActor(allbutton);
		allbutton.setVisible(false);
		MyImage title = new MyImage(PAK_ASSETS.IMG_MOONTURNTABLE9, 215, 0, 0);
		addActor(title);

		MyImage bgDraw = new MyImage(PAK_ASSETS.IMG_MOONTURNTABLE10, 265, 82, 0);
		addActor(bgDraw);
		pointer = new MyImage(PAK_ASSETS.IMG_MOONTURNTABLE7, 333, 131, 0);
		// The pointer rotates around this pivot.
		pointer.setOrigin(90, 104);
		addActor(pointer);
		freeButton = new MyImgButton(PAK_ASSETS.IMG_MOONTURNTABLE4, 334, 148, "", 0);
		addActor(freeButton);

		freeButton.addListener(new MyInputListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				lottery();
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Returning false means touchUp isn't delivered, so a spin can't restart while one
				// is running.
				return !isRun;
			}
		});
		allbuy.addListener(new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

				// Returning false skips click tracking, so clicked won't fire while spinning.
				return isRun ? false : super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				lottery();
			}
		});
		allbutton.addListener(new MyInputListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				lottery();
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return !isRun;
			}
		});
	}

	private void ClearThis() {
		this.remove();
	}

	private void lottery() {
		click();
	}

	private void click() {
		isRun = true;
		// Resetting to 0 makes the end angle fixed: 2858 mod 360 = 338 degrees.
		pointer.setRotation(0);
		int degrees = 2858;

		pointer.addAction(Actions.sequence(Actions.rotateBy(degrees, 3f+ MyTools.getIntance().getZhuanPanTime(), Interpolation.circleOut), Actions.run(new Runnable() {
			@Override
			public void run() {
				execute();
				isRun = false;
				// This only detaches the group. The static instance remains for later getLuckdraw
				// calls.
				ClearThis();
			}
		})));

	}
	private void execute() {}

	/**
	 * Created on the first call. The same instance is returned after that, even once it has been
	 * removed.
	 */
	public static Luckdraw2 getLuckdraw() {
		if (luckdraw == null) {
			luckdraw = new Luckdraw2();
		}
		return luckdraw;
	}

}
