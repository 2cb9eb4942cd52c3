/*
 * Plays a short transition and then opens MyRank. init stops the music, loads the mapObjects atlas
 * into MyAssets and lays a row of 11 tiles on the map layer. It then slides a group holding an
 * animated sprite across the view while a particle effect plays. When the slide's action sequence
 * ends, the screen switches to MyRank.
 */
package com.selrelio.gdxgame.gameLogic.playScene;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.util.GAssetsManager;
import com.selrelio.gdxgame.core.util.GGroupEx;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.GEffectGroup;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.MyPoolSprite;
import com.selrelio.gdxgame.gameLogic.assets.MyAssets;
import com.selrelio.gdxgame.gameLogic.assets.MyParticleTools;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;

public class MyRankCg extends GScreen {

	/**
	 * Static and public; init resets delayTime to delayTime_MAX (20) and startGift to false on
	 * every entry.
	 */
	public static float delayTime = 0;
	public static float delayTime_MAX = 20;
	public static boolean startGift = false;

	@Override
	public void init() {
		delayTime = delayTime_MAX;
		startGift = false;

		GSound.stopMusic();

		GGroupEx groupEx = new GGroupEx();
		// The atlas must be stored before the loop below calls findRegion on it.
		MyAssets.mapObjectsAtlas = GAssetsManager.getTextureAtlas("mapObjects");
		
		MyPoolSprite cg = MyPoolSprite.getInstance(PAK_ASSETS.ANIMATION_NAME[PAK_ASSETS.ANIMATION_MAPOBJECTS], "82t", 0, 0, null, 11, false);

		groupEx.addActor(cg);
		GEffectGroup  group=new GEffectGroup();
		// Places 11 copies of region 083 at y 150 and x = i * 80, so they start at x 0, 80, and so
		// on up to 800.
		for (int i = 0; i < 11; i++) {
			
			MyImage cgbg = new MyImage(MyAssets.mapObjectsAtlas.findRegion("083"), i * 80, 150, 0);
			GStage.addToLayer(GLayer.map, cgbg);
		}
		GStage.addToLayer(GLayer.map,groupEx);
		GStage.addToLayer(GLayer.map,group);
		
		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_CG).create(424, 240,group);
		// The sprite group starts off to the left at x -200, and its moveTo actions carry it
		// across from there.
		groupEx.setPosition(-200, 240);
		Action toRank = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

			@Override
			public boolean run(float delta, Actor actor) {

				setScreen(new MyRank());
				return true;
			}
		});
		// Slides in to x 400 over 0.5 s, holds for 1 s, slides out to x 1100 over 0.6 s, then runs
		// toRank, so MyRank opens about 2.1 s after init.
		groupEx.addAction(Actions.sequence(Actions.moveTo(400, 240, 0.5f, Interpolation.pow3Out), Actions.delay(1), Actions.moveTo(1100, 240, 0.6f, Interpolation.pow3Out), toRank));
	}

	@Override
	public void run() {
		
	}

	@Override
	public void dispose() {
		
	}

}
