/*
 * Builds a popup group from a touchable full-screen rectangle in mengBanColor, the xiaomi01.png
 * image and a lingqu button. Pressing the button removes the popup, records in GamePreferences
 * that the reward was taken, shows a hint, and grants items and gold to MyData.gameData. exit does
 * nothing.
 */
package com.selrelio.gdxgame.gameLogic.scene2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.gdxgame.core.exSprite.GShapeSprite;
import com.selrelio.gdxgame.core.util.GAssetsManager;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.MyImgButton;
import com.selrelio.gdxgame.gameLogic.data.GamePreferences;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.scene.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.scene.group.MyHit;

public class XiaoMiGongGao extends MyGroup {

	@Override
	public void init() {
		GShapeSprite mengban = new GShapeSprite();
		mengban.createRectangle(true, 0, 0, 848, 480);
		mengban.setColor(MyGamePlayData.mengBanColor);
		// Touchable so the full-screen rectangle catches touches meant for the actors underneath
		// it.
		mengban.setTouchable(Touchable.enabled);
		addActor(mengban);

		MyImage gonggao = new MyImage("xiaomi01.png", 424, 240, 4);
		addActor(gonggao);
		
		MyImgButton lingqu = new MyImgButton(GAssetsManager.getTextureRegion("xiaomi00.png"), 615, 333, "gonggaolingqu", 4);
		addActor(lingqu);
		lingqu.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// The reward fires on touchDown, not on a full click. Removing the group first
				// takes the button off the stage, so this instance cannot be pressed again.
				XiaoMiGongGao.this.remove();
				GamePreferences.getIntance().setIsgonggaolingqu(true);
				MyHit.hint("领取成功", Color.WHITE, 50);
				// Adds 3 to each of the three item counts, then adds 1000 gold.
				MyData.gameData.setItem_deathFly(MyData.gameData.getItem_deathFly()+3);
				MyData.gameData.setItem_shield(MyData.gameData.getItem_shield()+3);
				MyData.gameData.setItem_relay(MyData.gameData.getItem_relay()+3);
				MyData.gameData.addGold(1000);
				return true;
			}
			}
		);
	}



	@Override
	public void exit() {
		
	}

}
