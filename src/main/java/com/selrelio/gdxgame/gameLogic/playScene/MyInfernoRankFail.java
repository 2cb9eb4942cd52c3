/*
 * Shows the result screen for a failed inferno run and, until the pass is paid, a pass-cost panel
 * over it. init first has initUI build one group on the map layer with a background, a topic line,
 * a title and three buttons. Then, when MyGamePlayData.isInfernoCostPass is false, it adds the
 * mengban rectangle and a particle group after that group and pops up a MyInfernoPassCost. The
 * panel's toSuccess switches to MyInfernoSuccess, and its mengbanremove takes the overlay down
 * again. goOn fades the group out, records the game over and returns to MyInfernoMap.
 */
package com.selrelio.gdxgame.gameLogic.playScene;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.exSprite.GShapeSprite;
import com.selrelio.gdxgame.core.util.GGroupEx;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.core.util.MyTools;
import com.selrelio.gdxgame.gameLogic.GEffectGroup;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.MyImgButton;
import com.selrelio.gdxgame.gameLogic.MyInputListener;
import com.selrelio.gdxgame.gameLogic.assets.MyParticleTools;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.scene.group.MyCustomerService;
import com.selrelio.gdxgame.gameLogic.scene.group.MyGift;
import com.selrelio.gdxgame.gameLogic.scene2.MyInfernoMap;

public class MyInfernoRankFail extends GScreen {

	/**
	 * Parent of every result widget; goOn's fade acts on this group, so all its children fade
	 * together before the screen change.
	 */
	private GGroupEx rankFailEx;

	@Override
	public void init() {
		initUI();
		
		// Skipped entirely once the pass is paid, so the screen then shows only the result group.
		if (!MyGamePlayData.isInfernoCostPass) {
			GShapeSprite mengban=new GShapeSprite();
			// Filled rectangle from the origin, 848 by 480; the particle at x 424 and the panel
			// origin at (424, 240) are its horizontal centre and its centre.
			mengban.createRectangle(true, 0, 0, 848, 480);
			mengban.setColor(MyGamePlayData.mengBanColor);
			GEffectGroup group=new GEffectGroup();				
				MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_PK_FAGUANG).create(424, 140, group);
				GStage.addToLayer(GLayer.map,mengban);
				GStage.addToLayer(GLayer.map,group);
			// The panel is built with one more than the finished count; for example, finishNum 2
			// gives costNum 3.
			int costNum = MyGamePlayData.finishNum+1;
			MyInfernoPassCost cost = new MyInfernoPassCost(costNum) {
				
				@Override
				public void toSuccess() {
					setScreen(new MyInfernoSuccess());
				}
				
				@Override
				public void mengbanremove() {
					// mengban and group are locals captured by the anonymous class, so this
					// callback is the only place that can remove them; it detaches the rectangle,
					// clears it and frees the particle group.
					mengban.remove();
					mengban.clear();
					group.free();
				}
			};
			
			// Sets the pivot at (424, 240) and starts at half size; the scaleTo then grows it to
			// full size over 0.3 s with pow3Out easing, so it pops out from the centre.
			cost.setOrigin(424, 240);
			cost.setScale(0.5f);
			
			Action upAction = Actions.scaleTo(1.0f, 1.0f, 0.3f, Interpolation.pow3Out);
			
			cost.addAction(upAction);
			GStage.addToLayer(GLayer.map, cost);
		}
	}

	@Override
	public void run() {
		
	}

	private void initUI() {
		rankFailEx = new GGroupEx();
		GStage.addToLayer(GLayer.map, rankFailEx);
		
		MyImage bottom = new MyImage(PAK_ASSETS.imageNameStr[PAK_ASSETS.IMG_1], 0, 0, 0);

		MyImgButton goOn = new MyImgButton(PAK_ASSETS.IMG_BUTTON25, 244, 408, "goOn", 4);

		MyImgButton goStrong = new MyImgButton(PAK_ASSETS.IMG_BUTTON26, 604, 408, "goStrong", 4);

		MyImgButton kefu = new MyImgButton(PAK_ASSETS.IMG_MAININTERFACE9, 766, 53, "kefu", 0);

		MyImage title = new MyImage(PAK_ASSETS.IMG_SETTLEMENT66, 424, 310, 4);

		rankFailEx.addActor(bottom);
		

		// Adds the shared topic line to this group; this screen passes 1 as the last argument,
		// where MyInfernoSuccess passes 0.
		MyRankSuccess.addThreeStarTopic(rankFailEx,0, 1);

		rankFailEx.addActor(goOn);
		rankFailEx.addActor(goStrong);
		rankFailEx.addActor(kefu);
		rankFailEx.addActor(title);

		goStrong.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				System.out.println("点击了我要变强！！！");
				MyGift.initAllGift(MyGift.gift.czlb, true);
			}
		});
		// 留下继续
		goOn.addListener(new MyInputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Wrapping the screen switch in an action lets the sequence run it only after the
				// 0.5 s fade to alpha 0 has finished; returning true ends the action after one
				// call.
				Action toMap = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

					@Override
					public boolean run(float delta, Actor actor) {
						
						// The game-over record is written before setScreen replaces this screen.
						MyGameOver.gameOverRecord();
						
						setScreen(new MyInfernoMap());

						return true;
					}
				});
				rankFailEx.addAction(Actions.sequence(Actions.alpha(0, 0.5f), toMap));
			}
		});
		//客服
		kefu.addListener(new MyInputListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// The customer-service panel is added to the ui layer, above the map-layer
				// widgets, and scales about the kefu button's centre.
				MyCustomerService service=new MyCustomerService() {
					
					@Override
					public void setOrigin(Group customerServiceGroup) {
						//  设置转轴
						customerServiceGroup.setOrigin(kefu.getX()+kefu.getWidth()/2,kefu.getY()+kefu.getHeight()/2);
					}
				};
					GStage.addToLayer(GLayer.ui, service);
			}
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}
		});
		MyTools.getIntance().noService(kefu);
	}

	@Override
	public void dispose() {

	}

}
