/*
 * Panel that lets the player pay diamonds to pass with a given star rating, or decline the offer.
 * The star count given to the constructor sets both the diamond price and the star image shown.
 * Paying deducts the diamonds, stores the stars in MyGamePlayData.finishNum, sets
 * isInfernoCostPass and calls toSuccess. Declining calls mengbanremove, removes the role
 * animation, then fades the panel out and removes it.
 */
package com.selrelio.gdxgame.gameLogic.playScene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.exSprite.GNumSprite;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.MyImgButton;
import com.selrelio.gdxgame.gameLogic.MyInputListener;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.scene.group.MyHit;
import com.selrelio.gdxgame.gameLogic.scene.group.MyUItools;
import com.selrelio.gdxgame.gameLogic.scene.spine.Player;

public abstract class MyInfernoPassCost extends Group {

	private int star;
	
	/**
	 * star must be assigned before init runs, because both the price and the image are chosen from
	 * it.
	 */
	public MyInfernoPassCost(int star) {
		this.star = star;
		init();
	}

	public void init() {
		MyImage base = new MyImage(PAK_ASSETS.IMG_SETTLEMENT68, 424, 276, 4);
		
		// The role animation comes from the role selected in the saved game data, not from the
		// run's role_playId.
		Player rolePlayer = MyUItools.getRoleSpine(MyData.gameData.getRoleSelectId());
		rolePlayer.setPosition(424, 140);
		
		MyImgButton cost = new MyImgButton(PAK_ASSETS.IMG_SETTLEMENT67, 244, 408, "goOn", 4);
		MyImgButton goon = new MyImgButton(PAK_ASSETS.IMG_SETTLEMENT69, 604, 408, "goStrong", 4);
		
		// The price is shown twice, once on the panel and once over the pay button, where touch is
		// disabled so taps reach the button underneath.
		GNumSprite diam = new GNumSprite(PAK_ASSETS.IMG_NUMBER15, getStarCost(), 0, 4);
		diam.setPosition(371, 257);
		
		GNumSprite diam2 = new GNumSprite(PAK_ASSETS.IMG_NUMBER18, getStarCost(), -4, 4);
		diam2.setPosition(232, 405);
		diam2.setTouchable(Touchable.disabled);
		
		// The role is added first, so the base panel draws over it.
		addActor(rolePlayer);
		addActor(base);
		addActor(cost);
		addActor(goon);
		addActor(diam);
		addActor(getStarImg());
		addActor(diam2);
		
		cost.addListener(new MyInputListener() {
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Diamonds are checked and deducted only on touchUp. For example, 200 diamonds
				// with star 2 (cost 188) leaves 12, while with star 3 (cost 288) only the hint is
				// shown.
				if(MyData.gameData.getDiamond() >= getStarCost()){
					MyData.gameData.setDiamond(MyData.gameData.getDiamond() - getStarCost());
					// finishNum is a byte, so star is cast; openInfernoRank later keeps the higher
					// of this value and the stored stars.
					MyGamePlayData.finishNum = (byte) star;
					MyGamePlayData.isInfernoCostPass = true;
					toSuccess();
				}else MyHit.hint("钻石不足！~", Color.WHITE, 25);
			}

			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// The click sound plays on press, before the release decides the outcome.
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}
		});
		
		goon.addListener(new MyInputListener() {
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				mengbanremove();
				rolePlayer.remove();
				Action remove1 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
					@Override
					public boolean run(float delta, Actor actor) {
						remove();
						return true;
					}
				});
				// Fades the alpha to 0 over half a second, and only then removes the panel in the
				// next step of the sequence.
				addAction(Actions.sequence(Actions.alpha(0, 0.5f), remove1));
			}

			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}
		});
	}

	/**
	 * Price table: 1 star costs 88, 2 stars cost 188 and 3 stars cost 288 diamonds; any other star
	 * value costs 0.
	 */
	private int getStarCost() {
		int i = 0;
		switch (star) {
		case 1:
			i = 88;
			break;
		case 2:
			i = 188;
			break;
		case 3:
			i = 288;
			break;
		}
		
		return i;
	}
	
	private MyImage getStarImg() {
		MyImage image = null;
		switch (star) {
		case 1:
			image = new MyImage(PAK_ASSETS.IMG_SETTLEMENT70, 468, 261, 4);
			break;
		case 2:
			image = new MyImage(PAK_ASSETS.IMG_SETTLEMENT71, 468, 261, 4);
			break;
		case 3:
			image = new MyImage(PAK_ASSETS.IMG_SETTLEMENT72, 468, 261, 4);
			break;
		}
		
		return image;
	}
	
	/**
	 * Both hooks are left to the subclass: mengbanremove runs when the player declines, before the
	 * fade-out, and toSuccess runs after a paid pass.
	 */
	public abstract void mengbanremove();
	public abstract void toSuccess();
}
