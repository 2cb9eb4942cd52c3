/*
 * The HUD builds its widgets once and then copies MyGamePlayData.distance and score into its two
 * counters each frame, after PlayMap.act has written them. The squat state is shared through the
 * static squatPressedIndex, which Role.act reads each frame to halve the body's height. Jump calls
 * MyGamePlayData.role.toJump(), so the role must already be stored there before a tap; MyRank.init
 * stores it before it creates this HUD.
 */
package com.selrelio.gdxgame.gameLogic.playScene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.core.exSprite.GNumSprite;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.assets.MyAssets;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;

/**
 * The run's HUD, on the ui layer that MyFail.setPause() leaves running: the distance and score,
 * the pause icon at the top right, squat at the bottom left and jump at the bottom right, where
 * MyTeach's tips point.
 */
public class MyRankUI extends Group {
	/** 1 while the squat button is held, else 0. */
	public static int squatPressedIndex;
	private final GNumSprite distance = new GNumSprite(PAK_ASSETS.IMG_NUMBER9, 0, 0, 0);
	private final GNumSprite score = new GNumSprite(PAK_ASSETS.IMG_NUMBER9, 0, 0, 0);

	public MyRankUI() {
		// The field is static and outlives a run, so a run that ended with squat held would
		// otherwise start squatting.
		squatPressedIndex = 0;
		distance.setPosition(10, 10);
		score.setPosition(10, 40);
		MyImage squat = new MyImage(MyAssets.mapObjectsAtlas.findRegion("054"), 0, 340, 0);
		MyImage jump = new MyImage(MyAssets.mapObjectsAtlas.findRegion("056"), 708, 340, 0);
		Label pause = new Label("II", new Label.LabelStyle(MyAssets.font, Color.WHITE));
		pause.setFontScale(2);
		pause.setBounds(790, 10, 48, 48);
		pause.setName("pause");
		squat.setName("squat");
		jump.setName("jump");
		squat.setTouchable(Touchable.enabled);
		jump.setTouchable(Touchable.enabled);
		// touchDown must return true, or scene2d would not send this listener the touchUp that
		// restores full height.
		squat.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				squatPressedIndex = 1;
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				squatPressedIndex = 0;
			}
		});
		// The jump fires on press; toJump ignores taps while airTime is above 0, so a tap in
		// mid-air does not restart the arc.
		jump.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				MyGamePlayData.role.toJump();
				return true;
			}
		});
		// touchDown returns true only so that touchUp arrives; the pause opens on release, and
		// MyRank.toPause ignores it while a fail panel, a pause or its countdown is up.
		pause.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				MyRank.toPause();
			}
		});
		addActor(distance);
		addActor(score);
		addActor(squat);
		addActor(jump);
		addActor(pause);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// The distance is in whole metres and the score is 12 per metre, e.g. runOverX 1000 px
		// gives 50 m and a score of 600.
		distance.setNum(MyGamePlayData.distance);
		score.setNum(MyGamePlayData.score);
	}
}
