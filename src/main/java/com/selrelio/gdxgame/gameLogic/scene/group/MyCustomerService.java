/*
 * All content except the mask is built inside the inner group service, so the grow and shrink
 * animations scale the board, text and buttons but not the mask. The subclass's setOrigin runs
 * before the scale is set to 0 and a 0.2 s grow to full size starts. Both buttons share one
 * listener that branches on the button's name: call dials, and close shrinks the group and then
 * frees the panel.
 */
package com.selrelio.gdxgame.gameLogic.scene.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.MyImgButton;
import com.selrelio.gdxgame.gameLogic.MyInputListener;
import com.selrelio.gdxgame.gameLogic.assets.MyAssets;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.MySwitch;

/**
 * The customer-service texts of MySwitch, with a dial button. The panel pops out of the point that
 * the caller's setOrigin(Group) puts the inner group's origin on, and shrinks back into it.
 */
public abstract class MyCustomerService extends MyGroup {
	private final Group service = new Group();

	@Override
	public void init() {
	}

	@Override
	public void exit() {
	}

	/**
	 * Built here, not in init(): MyGroup's constructor calls init() before this class's field
	 * initialisers run, so service would still be null there.
	 */
	public MyCustomerService() {
		MyAnnouncement.mask(this);
		service.addActor(new MyImage(PAK_ASSETS.IMG_PUBLIC12, 424, 240, 4));
		String text = MySwitch.customerServiceTitle + "\n" + MySwitch.customerServiceTelephone + "\n"
				+ MySwitch.customerServiceEmail + "\n" + MySwitch.customerServiceSms;
		// An empty WeXin text adds no line.
		if (!MySwitch.customerServiceWeXin.equals("")) {
			text += "\n" + MySwitch.customerServiceWeXin;
		}
		Label label = new Label(text, new Label.LabelStyle(MyAssets.font, Color.WHITE));
		// Centred on x 424 by subtracting half its preferred width.
		label.setPosition(424 - label.getPrefWidth() / 2, 130);
		service.addActor(label);
		button(new MyImgButton(PAK_ASSETS.IMG_PUBLIC13, 424, 360, "call", 4));
		button(new MyImgButton(PAK_ASSETS.IMG_BUTTON0, 660, 110, "close", 4));
		addActor(service);
		// The pivot is set before scaling starts, so the grow begins at the point the subclass
		// chose.
		setOrigin(service);
		service.setScale(0);
		service.addAction(Actions.scaleTo(1, 1, 0.2f, Interpolation.pow3Out));
	}

	private void button(final MyImgButton b) {
		b.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (b.getName().equals("call")) {
					// Only the digits of the telephone text are dialled, e.g. "400-123 4567"
					// becomes "4001234567", and the panel stays open.
					GMain.payInter.call(MySwitch.customerServiceTelephone.replaceAll("[^0-9]", ""));
					return;
				}
				// The shrink and the free run in sequence, so the panel is removed only after the
				// 0.2 s shrink has finished.
				service.addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.2f, Interpolation.pow3In),
						Actions.run(new Runnable() {
							@Override
							public void run() {
								free();
							}
						})));
			}
		});
		service.addActor(b);
	}

	/** Puts the pivot of the panel's inner group where it pops out from. */
	public abstract void setOrigin(Group customerServiceGroup);
}
