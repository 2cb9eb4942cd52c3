/*
 * Builds a screen whose allGroup holds a background, a touchable panel, four pk buttons, a look
 * button, a xunbao button with a particle effect on its centre, and several images. That group and
 * a MyMenuBar are then added to the map layer. The menu bar's overrides switch to MyMainMenu, or
 * to MyShop with the given table ID. One InputListener on allGroup plays a button sound on
 * touchDown over any MyImgButton, and on touchUp it prints the touched button's name. run does
 * nothing, and dispose detaches and clears both the menu bar's group and allGroup.
 */
package com.selrelio.gdxgame.gameLogic.scene2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.selrelio.gdxgame.core.util.GGroupEx;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.GEffectGroup;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.MyImgButton;
import com.selrelio.gdxgame.gameLogic.assets.MyParticleTools;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.scene.group.MyMenuBar;

public class MyWorldPk extends GScreen {
	GGroupEx pkWorldGroup;
	Group allGroup;
	GEffectGroup effectGroup;
	MyMenuBar myMenuBar;

	@Override
	public void init() {
		// initPkWorld has to run first because it creates allGroup, which is added to the map
		// layer below.
		this.initPkWorld();
		myMenuBar = new MyMenuBar() {
			
			@Override
			public void exchangeMenu() {
				MyWorldPk.this.setScreen(new MyMainMenu());
			}
			
			@Override
			public void goShop(int tableID) {
				MyWorldPk.this.setScreen(new MyShop(tableID));
			}
		};
		
		
		GStage.addToLayer(GLayer.map, allGroup);
		myMenuBar.initBackAndMission();
		GStage.addToLayer(GLayer.map, myMenuBar);
	}

	@Override
	public void run() {
	}

	@Override
	public void dispose() {
		// Both groups are taken off the stage and emptied of their children, and the menu bar is
		// freed between the two.
		myMenuBar.allGroup.remove();
		myMenuBar.allGroup.clear();
		
		
		myMenuBar.free();
		
		allGroup.remove();
		allGroup.clear();

	}

	public void initPkWorld() {
		allGroup = new Group();
		effectGroup = new GEffectGroup();
		pkWorldGroup = new GGroupEx();
		MyImage bottom = new MyImage(PAK_ASSETS.imageNameStr[PAK_ASSETS.IMG_1], 0, 0, 0);
		MyImage pkBlack = new MyImage(PAK_ASSETS.IMG_PK0, 35, 71, 0);
		// Made touchable so a touch on the panel hits it rather than the background; the
		// listener's touchDown then plays a sound only if the hit actor is a MyImgButton.
		pkBlack.setTouchable(Touchable.enabled);
		MyImgButton pk1 = new MyImgButton(PAK_ASSETS.IMG_PK1, 65, 99, "pk1", 0);
		MyImgButton pk2 = new MyImgButton(PAK_ASSETS.IMG_PK2, 239, 99, "pk2", 0);
		MyImgButton pk3 = new MyImgButton(PAK_ASSETS.IMG_PK3, 409, 99, "pk3", 0);
		MyImgButton pk4 = new MyImgButton(PAK_ASSETS.IMG_PK4, 579, 99, "pk4", 0);
		MyImage pkPrompt = new MyImage(PAK_ASSETS.IMG_PK5, 219, 412, 0);
		MyImage pkAnimal = new MyImage(PAK_ASSETS.IMG_PK6, 711, 251, 0);
		MyImgButton look = new MyImgButton(PAK_ASSETS.IMG_BUTTON22,77, 404, "look", 0);
		MyImage point = new MyImage(PAK_ASSETS.IMG_PUBLIC23, 169, 400, 0);
		MyImgButton xunBao = new MyImgButton(PAK_ASSETS.IMG_PUBLIC22, 694, 25, "xunbao", 0);

		// The effect is centred on the xunBao button at x + width/2, y + height/2. It lives in
		// effectGroup, which is added last to pkWorldGroup, so it draws over the other actors.
		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_XUNBAO).create(xunBao.getX() + xunBao.getWidth() / 2, xunBao.getY() + xunBao.getHeight() / 2, effectGroup);

		pkWorldGroup.addActor(bottom);
		pkWorldGroup.addActor(pkBlack);
		pkWorldGroup.addActor(pk1);
		pkWorldGroup.addActor(pk2);
		pkWorldGroup.addActor(pk3);
		pkWorldGroup.addActor(pk4);
		pkWorldGroup.addActor(pkPrompt);
		pkWorldGroup.addActor(pkAnimal);
		pkWorldGroup.addActor(look);
		pkWorldGroup.addActor(point);
		pkWorldGroup.addActor(xunBao);
		pkWorldGroup.addActor(effectGroup);
		allGroup.addActor(pkWorldGroup);
		// A single listener on allGroup serves every button. scene2d bubbles each touch from the
		// hit actor up to this group, and event.getTarget() tells which actor was hit.
		allGroup.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				Actor actor = event.getTarget();
				if (actor instanceof MyImgButton) {
					GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
					// Returning true claims the touch, so scene2d later sends touchUp to this
					// listener. For any other target touchDown returns false, and touchUp never
					// arrives.
					return true;
				}
				return false;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Only the first pointer is handled, and each named button just prints its name.
				if (event.getPointer() == 0) {
					Actor actor = event.getTarget();
					if (actor.getName().equals("pk1")) {
						System.out.println("pk1");
					}
					if (actor.getName().equals("pk2")) {
						System.out.println("pk2");
					}
					if (actor.getName().equals("pk3")) {
						System.out.println("pk3");
					}
					if (actor.getName().equals("pk4")) {
						System.out.println("pk4");
					}
					if (actor.getName().equals("xunbao")) {
						System.out.println("xunbao");
					}
					if (actor.getName().equals("look")) {
						System.out.println("look");
					}
					super.touchUp(event, x, y, pointer, button);
				}
			}

		});

	}
}
