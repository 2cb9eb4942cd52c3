package com.selrelio.gdxgame.gameLogic;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.gameLogic.assets.MyAssetsTools;

/**
 * A touchable MyImage named for its callers' listeners. While pressed it shows its down image, or
 * a darker tint; the callers' own listeners do the work and play the sound.
 */
public class MyImgButton extends MyImage {
	private static final Color PRESSED = new Color(0.6f, 0.6f, 0.6f, 1);
	private TextureRegion up, down;
	private boolean canNotChangeColor;

	public MyImgButton(int imgIndex, float x, float y, String name, int anchor) {
		this(MyAssetsTools.getRegion(imgIndex), x, y, name, anchor);
	}

	public MyImgButton(TextureRegion region, float x, float y, String name, int anchor) {
		this(region, null, x, y, name, anchor);
	}

	public MyImgButton(TextureRegion up, TextureRegion down, float x, float y, String name, int anchor) {
		super(up, x, y, anchor);
		this.up = up;
		this.down = down;
		setName(name);
		setTouchable(Touchable.enabled);
		// A capture listener: getListeners() holds the callers' listeners alone (PassRankGroup hands one on).
		addCaptureListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (MyImgButton.this.down != null) {
					setTextureRegion(MyImgButton.this.down);
				} else if (!canNotChangeColor) {
					setColor(PRESSED);
				}
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (MyImgButton.this.down != null) {
					setTextureRegion(MyImgButton.this.up);
				} else if (!canNotChangeColor) {
					setColor(Color.WHITE);
				}
			}
		});
	}

	/** true holds the pressed tint (a used or open look); false restores the normal colour. */
	public void setCanNotChangeColor(boolean canNotChangeColor) {
		this.canNotChangeColor = canNotChangeColor;
		setColor(canNotChangeColor ? PRESSED : Color.WHITE);
	}

	/** Pulses between the normal size and scale about the centre, to draw the eye. */
	public void standOut(float scale) {
		setOrigin(getWidth() / 2, getHeight() / 2);
		addAction(Actions.forever(Actions.sequence(Actions.scaleTo(scale, scale, 0.5f), Actions.scaleTo(1, 1, 0.5f))));
	}
}
