package com.selrelio.gdxgame.gameLogic.scene.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.core.exSprite.GShapeSprite;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.assets.MyAssets;

/**
 * The short hint text centred on the screen, on the topmost layer; a new hint replaces the one
 * still shown.
 */
public class MyHit {
	private static Group shown;

	/** time is how long the text stays, in 1/30 s, before it fades out. */
	public static void hint(String text, Color color, int time) {
		if (shown != null) {
			shown.remove();
		}
		Label label = new Label(text, new Label.LabelStyle(MyAssets.font, color));
		float w = label.getPrefWidth() + 40, h = label.getPrefHeight() + 20;
		label.setPosition(20, 10);
		GShapeSprite back = new GShapeSprite();
		back.createRectangle(true, 0, 0, w, h);
		back.setColor(0, 0, 0, 0.6f);
		shown = new Group();
		shown.addActor(back);
		shown.addActor(label);
		shown.setPosition(424 - w / 2, 240 - h / 2);
		shown.setTouchable(Touchable.disabled);
		shown.addAction(Actions.sequence(Actions.delay(time / 30f), Actions.fadeOut(0.3f), Actions.removeActor()));
		GStage.addToLayer(GLayer.most, shown);
	}
}
