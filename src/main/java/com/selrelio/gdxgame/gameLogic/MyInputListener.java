package com.selrelio.gdxgame.gameLogic;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * An InputListener whose touchUp arrives even when touchDown returned false: several buttons do
 * their work in touchUp and return false from touchDown.
 */
public class MyInputListener extends InputListener {

	@Override
	public boolean handle(Event e) {
		boolean handled = super.handle(e);
		if (!handled && e instanceof InputEvent) {
			InputEvent event = (InputEvent) e;
			if (event.getType() == InputEvent.Type.touchDown && event.getTouchFocus() && event.getStage() != null) {
				event.getStage().addTouchFocus(this, event.getListenerActor(), event.getTarget(), event.getPointer(), event.getButton());
			}
		}
		return handled;
	}
}
