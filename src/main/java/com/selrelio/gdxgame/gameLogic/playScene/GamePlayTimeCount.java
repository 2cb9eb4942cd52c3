/*
 * Pause-resume countdown overlay added to the UI layer. init registers the group and builds a
 * dimming rectangle and a countdown particle effect inside an inner group. A 3-second delay then
 * runs a one-shot action. That action sets the play status to running, resumes all UI, frees the
 * particle and removes the overlay. Nothing else drives the resume, so the game stays paused until
 * that action fires.
 */
package com.selrelio.gdxgame.gameLogic.playScene;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.exSprite.GShapeSprite;
import com.selrelio.gdxgame.core.exSprite.particle.GParticleSprite;
import com.selrelio.gdxgame.core.util.GGroupEx;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.assets.MyParticleTools;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.scene.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.scene.group.MyUItools;

public class GamePlayTimeCount extends MyGroup{
	private GGroupEx daojishiEx;
	
	@Override
	public void init() {
		GStage.addToLayer(GLayer.ui, this);
		daojishi();
	}
	
	private void daojishi() {
		daojishiEx = new GGroupEx();		
		GShapeSprite mengban = new GShapeSprite();
		// The mask is 848×480 from the origin. The particle below is placed at (424, 240), the
		// centre of that rectangle.
		mengban.createRectangle(true, 0, 0, 848, 480);
		mengban.setColor(MyGamePlayData.mengBanColor);
		daojishiEx.addActor(mengban);	
		
		// The particle is created inside daojishiEx after the mask is added, so it draws on top of
		// the dimmed background.
		final GParticleSprite countdown = MyParticleTools.getGAp(PAK_ASSETS.GAMEPARTICLE_COUNTDOWN).create(424, 240, daojishiEx);
		addActor(daojishiEx);
	
		// 3秒倒计时结束后恢复游戏运行并移除倒计时界面
		Action delay = Actions.delay(3f);
		Action go = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				// The status is set before setALLRun, so resumed actors already see the running
				// state.
				MyGamePlayData.playStatus = MyConstant.GamePlayStatus.ST_RUN;
				MyUItools.setALLRun();	
				countdown.free();
				GamePlayTimeCount.this.remove();
				// Returning true marks the action as finished, so it runs only once.
				return true;
			}
		});
		// In the sequence, the resume step starts only after the full 3-second delay has elapsed.
		addAction(Actions.sequence (delay,go ));
	}
	
	/**
	 * Left empty: cleanup is done by the timed action, which frees the particle and removes the
	 * group.
	 */
	@Override
	public void exit() {
		
	}
	
}
