/*
 * Shows zhonggao.png over a black 848x480 rectangle on the top layer, then hands off to the next
 * screen. After a one-second delay, a simple action on the rectangle sets canturn and clears
 * group_logo. run polls canturn on each call, and once it is set, clears all stage layers and
 * switches screens.
 */
package com.selrelio.gdxgame.gameLogic.scene2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.exSprite.GShapeSprite;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.data.MySwitch;

public class MyZhongGao extends GScreen{
	
	Group group_logo = new Group();
	private boolean canturn;
	@Override
	public void init() {
		GShapeSprite mengbanBlack = new GShapeSprite();
		System.out.println("zhonggao********");
			MyImage logoImage;			
					logoImage = new MyImage("zhonggao.png", 424, 240, 4);
					mengbanBlack.createRectangle(true, 0, 0, 848, 480);
					mengbanBlack.setColor(new Color(Color.BLACK));	
			Action delay = Actions.delay(1);
			Action turn = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
				@Override
				public boolean run(float delta, Actor actor) {
					canturn =true;
					group_logo.clear();
					return true;
				}
			});
			// The delay runs as an action on mengbanBlack, so the countdown only advances while
			// that actor is on the stage and acting.
			Action action = Actions.sequence(delay,turn);
			mengbanBlack.addAction(action);
		
		group_logo.addActor(mengbanBlack);
		group_logo.addActor(logoImage);
		GStage.addToLayer(GLayer.top, group_logo);
	}

	@Override
	public void run() {
		if (canturn) {
			// The next screen is chosen after the layers are cleared, and the flags are checked in
			// order. isOperatorsLOGO leads to MyAiYouXiLogo, then isMengGongChang or isTongChang
			// lead to MyLoadAssets, and otherwise MyLoading is used.
			GStage.clearAllLayers();
			if (MySwitch.isOperatorsLOGO) {
				GScreen aiyouxi = new MyAiYouXiLogo();
				setScreen(aiyouxi);
			}else if (MySwitch.isMengGongChang||MySwitch.isTongChang) {
				System.out.println("加载资源！！！！！！！！！！！！！");
				setScreen(new MyLoadAssets());
			}else {
				setScreen(new MyLoading());
			}
		}
	}

	@Override
	public void dispose() {
		
	}

}
