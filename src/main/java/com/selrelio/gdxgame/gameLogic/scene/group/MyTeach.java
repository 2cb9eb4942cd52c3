/*
 * A scripted tutorial laid over a running level. Each frame, after the normal group update, it
 * reads how far MyRank.playMap has run and, at fixed distances, calls MyFail.setPause and adds a
 * full-screen tinted rectangle plus a hint image to MyRank.rankUI. Touching the step's hot spot
 * removes those pieces and calls MyUItools.setALLRun; the middle steps also perform the move being
 * taught, a squat or a jump. Six flags make each step fire once. The last step shows two buttons
 * and passes them to subclasses through finish and agian.
 */
package com.selrelio.gdxgame.gameLogic.scene.group;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.core.exSprite.GShapeSprite;
import com.selrelio.gdxgame.core.util.GGroupEx;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.GEffectGroup;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.MyImgButton;
import com.selrelio.gdxgame.gameLogic.MyPoolSprite;
import com.selrelio.gdxgame.gameLogic.assets.MyAssets;
import com.selrelio.gdxgame.gameLogic.assets.MyAssetsTools;
import com.selrelio.gdxgame.gameLogic.assets.MyParticleTools;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.playScene.MyFail;
import com.selrelio.gdxgame.gameLogic.playScene.MyRank;
import com.selrelio.gdxgame.gameLogic.playScene.MyRankUI;

/**
 * Subclasses decide what the again and finish buttons of the final step do; everything else runs
 * from act.
 */
public abstract class MyTeach extends GGroupEx {

	/**
	 * Each flag is set the moment its step fires. Distance thresholds stay true once passed, so
	 * without the flags a step would rebuild its overlay on every later frame.
	 */
	private boolean	isAddTeach1;
	private boolean	isAddTeach2;
	private boolean	isAddTeach3;
	private boolean	isAddTeach4;
	private boolean	isAddTeach5;
	private boolean	isAddTeach6;
	/**
	 * Full-screen touch catcher from step 1. Its listener is cleared on the first release, but the
	 * actor stays in rankUI until step 5's release removes it, so step 5 depends on step 1 having
	 * run.
	 */
	private Actor actorBg;

	// 教学
	@Override
	public void act(float delta) {

		// The normal update runs first, so children and actions advance before the tutorial checks
		// the new distance.
		super.act(delta);
		teach();
	}

	/**
	 * The checks are separate ifs, not else-if. If one frame moves the map from 1500 to 2600,
	 * steps 2 and 3 both fire in that frame and their overlays stack.
	 */
	private void teach() {
		// Equality with 0 means this step fires only while the map has not moved yet, at the very
		// start of the level.
		if (MyRank.playMap.getRunOverX() == 0 && !isAddTeach1) {
			actorBg = new Actor();
			isAddTeach1 = true;
			MyFail.setPause();
			GShapeSprite mengban = new GShapeSprite();
			// 848 by 480 covers the whole UI area, so the tint dims everything behind the hint.
			mengban.createRectangle(true, 0, 0, 848, 480);
			mengban.setColor(MyGamePlayData.mengBanColor);

			// 424,240 is half of 848,480, the same numbers as the overlay size.
			final MyImage tip = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_TEACH8), 424, 240, 4);
			actorBg.setBounds(0, 0, 848, 480);
			MyRank.rankUI.addActor(mengban);
			MyRank.rankUI.addActor(tip);
			// actorBg is added last so it sits above the tint and tip and receives a touch
			// anywhere on screen.
			MyRank.rankUI.addActor(actorBg);
			actorBg.addListener(new InputListener() {
				// Returning true claims the touch; scene2d then delivers the matching touchUp to
				// this listener.
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					return true;
				};

				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

					MyRank.rankUI.removeActor(tip);
					MyRank.rankUI.removeActor(mengban);
					MyUItools.setALLRun();
					// clear drops this listener, so later touches on actorBg do nothing, while the
					// actor itself remains in rankUI.
					actorBg.clear();
				};

			});

		}
		// Squat step at distance 1534, with the arrow and icon on the left side of the screen.
		if (MyRank.playMap.getRunOverX() >= 1534 && !isAddTeach2) {
			isAddTeach2 = true;
			GSound.playSound(PAK_ASSETS.SOUND_BAI_TEACH_3);
			MyFail.setPause();
			GShapeSprite mengban = new GShapeSprite();
			mengban.createRectangle(true, 0, 0, 848, 480);
			mengban.setColor(MyGamePlayData.mengBanColor);
			final MyImage tip = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_TEACH4), 424, 240, 4);
			final MyImage jiantou = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_TEACH0), 30, 250, 0);
			final MyImage chan = new MyImage(MyAssets.mapObjectsAtlas.findRegion("054"), 0, 340, 0);
			Actor actor = new Actor();
			// Hot spot spans x 30 to 140 and y 370 to 480, the bottom-left area beside the arrow
			// and icon.
			actor.setBounds(30, 370, 110, 110);
			MyRank.rankUI.addActor(mengban);
			MyRank.rankUI.addActor(tip);
			MyRank.rankUI.addActor(jiantou);
			MyRank.rankUI.addActor(chan);
			MyRank.rankUI.addActor(actor);
			actor.addListener(new InputListener() {

				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

					// The overlay is removed on press, not release, so play resumes while the
					// finger is still down.
					MyRank.rankUI.removeActor(tip);
					MyRank.rankUI.removeActor(mengban);
					MyRank.rankUI.removeActor(jiantou);
					MyRank.rankUI.removeActor(chan);
					MyUItools.setALLRun();
					// squatPressedIndex mirrors the finger. It is 1 from this press until touchUp
					// sets it back to 0.
					MyRankUI.squatPressedIndex = 1;
					return true;
				};

				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					MyRankUI.squatPressedIndex = 0;
					// remove takes the hot spot out of rankUI and clear drops its listener, so the
					// step cannot be triggered again.
					actor.remove();
					actor.clear();
				};

			});

		}

		// Jump step at distance 2565. The hot spot spans x 705 to 815 at the bottom right, and
		// pressing it calls role.toJump at once.
		if (MyRank.playMap.getRunOverX() >= 2565 && !isAddTeach3) {
			isAddTeach3 = true;
			GSound.playSound(PAK_ASSETS.SOUND_BAI_TEACH_2);
			MyFail.setPause();
			GShapeSprite mengban = new GShapeSprite();
			mengban.createRectangle(true, 0, 0, 848, 480);
			mengban.setColor(MyGamePlayData.mengBanColor);
			final MyImage tip = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_TEACH5), 424, 240, 4);
			final MyImage jiantou = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_TEACH0), 736, 250, 0);
			final MyImage chan = new MyImage(MyAssets.mapObjectsAtlas.findRegion("056"), 708, 340, 0);
			Actor actor = new Actor();
			actor.setBounds(705, 370, 110, 110);
			MyRank.rankUI.addActor(mengban);
			MyRank.rankUI.addActor(tip);
			MyRank.rankUI.addActor(jiantou);
			MyRank.rankUI.addActor(chan);
			MyRank.rankUI.addActor(actor);

			actor.addListener(new InputListener() {

				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					
					MyRank.rankUI.removeActor(tip);
					MyRank.rankUI.removeActor(mengban);
					MyRank.rankUI.removeActor(jiantou);
					MyRank.rankUI.removeActor(chan);
					MyUItools.setALLRun();
					MyGamePlayData.role.toJump();
					return true;
				};

				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					actor.remove();
					actor.clear();
				};

			});
		}

		// Step 4 at 3773 repeats step 3's images, hot spot and jump, but plays no sound.
		if (MyRank.playMap.getRunOverX() >= 3773 && !isAddTeach4) {
			isAddTeach4 = true;
			MyFail.setPause();
			GShapeSprite mengban = new GShapeSprite();
			mengban.createRectangle(true, 0, 0, 848, 480);
			mengban.setColor(MyGamePlayData.mengBanColor);
			final MyImage tip = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_TEACH5), 424, 240, 4);
			final MyImage jiantou = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_TEACH0), 736, 250, 0);
			final MyImage chan = new MyImage(MyAssets.mapObjectsAtlas.findRegion("056"), 708, 340, 0);
			Actor actor = new Actor();
			actor.setBounds(705, 370, 110, 110);
			MyRank.rankUI.addActor(mengban);
			MyRank.rankUI.addActor(tip);
			MyRank.rankUI.addActor(jiantou);
			MyRank.rankUI.addActor(chan);
			MyRank.rankUI.addActor(actor);
			actor.addListener(new InputListener() {

				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

					MyRank.rankUI.removeActor(tip);
					MyRank.rankUI.removeActor(mengban);
					MyRank.rankUI.removeActor(jiantou);
					MyRank.rankUI.removeActor(chan);
					MyUItools.setALLRun();
					MyGamePlayData.role.toJump();
					return true;
				};

				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					actor.remove();
					actor.clear();
				};

			});

		}

		// Step 5 at 3900 is another right-side jump with a second arrow, and it also places the
		// finish flag.
		if (MyRank.playMap.getRunOverX() >= 3900 && !isAddTeach5) {
			isAddTeach5 = true;
			GSound.playSound(PAK_ASSETS.SOUND_BAI_TEACH_1);
			MyFail.setPause();
			GShapeSprite mengban = new GShapeSprite();
			mengban.createRectangle(true, 0, 0, 848, 480);
			mengban.setColor(MyGamePlayData.mengBanColor);
			final MyImage tip = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_TEACH6), 424, 240, 4);
			final MyImage jiantou1 = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_TEACH0), 736, 250, 0);
			final MyImage jiantou2 = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_TEACH0), 30, 250, 0);
			final MyImage chan = new MyImage(MyAssets.mapObjectsAtlas.findRegion("056"), 708, 340, 0);
			// Four separate actions are built because one action instance can run on only one
			// actor. Each arrow bobs up 5 over 0.3s and back down 5 over 0.1s.
			Action move1 = Actions.moveBy(0, 5, 0.3f);
			Action move2 = Actions.moveBy(0, -5, 0.1f);
			Action move3 = Actions.moveBy(0, 5, 0.3f);
			Action move4 = Actions.moveBy(0, -5, 0.1f);

			// A repeat count of -1 makes the sequence repeat forever.
			jiantou1.addAction(Actions.repeat(-1, Actions.sequence(move1, move2)));
			jiantou2.addAction(Actions.repeat(-1, Actions.sequence(move3, move4)));

			Actor actor = new Actor();
			actor.setBounds(705, 370, 110, 110);
			MyRank.rankUI.addActor(mengban);
			MyRank.rankUI.addActor(tip);
			// Only the right arrow is added now. jiantou2, at the left position 30,250, appears
			// only after the press.
			MyRank.rankUI.addActor(jiantou1);
			MyRank.rankUI.addActor(chan);
			MyRank.rankUI.addActor(actor);
		
			// 监听器
			actor.addListener(new InputListener() {

				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

					MyRank.rankUI.removeActor(tip);
					MyRank.rankUI.removeActor(mengban);
					MyRank.rankUI.addActor(jiantou2);
					MyRank.rankUI.removeActor(chan);
					MyUItools.setALLRun();
					MyGamePlayData.role.toJump();
					
					return true;
				};

				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					// This release also removes step 1's actorBg, which has stayed in rankUI since
					// step 1.
					actorBg.remove();
					actorBg.clear();
					actor.remove();
					actor.clear();
				};

			});
			
			// The flag map object goes at x 9400 in map group 1, ahead of step 6's 9200 threshold.
			MyPoolSprite flag = MyPoolSprite.getInstance(PAK_ASSETS.ANIMATION_NAME[PAK_ASSETS.ANIMATION_MAPOBJECTS], "flag", 9400, 416, null, 100);
			MyRank.playMap.getMap().getGroup(1).addActor(flag);
			
		}
		// Final step at 9200. Unlike the earlier steps, it has no hot spot that removes the
		// overlay or calls setALLRun; the two buttons hand control to agian and finish.
		if (MyRank.playMap.getRunOverX() >= 9200 && !isAddTeach6) {
			isAddTeach6 = true;
			MyFail.setPause();
			GShapeSprite mengban = new GShapeSprite();
			mengban.createRectangle(true, 0, 0, 848, 480);
			mengban.setColor(MyGamePlayData.mengBanColor);
			final MyImage tip = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_TEACH1), 424, 240, 4);
			final MyImgButton againButton = new MyImgButton(PAK_ASSETS.IMG_TEACH2, 130, 400, "actor1", 0);
			final MyImgButton finishButton = new MyImgButton(PAK_ASSETS.IMG_TEACH3, 560, 400, "actor2", 0);

			MyRank.rankUI.addActor(mengban);
			MyRank.rankUI.addActor(tip);
			MyRank.rankUI.addActor(againButton);
			MyRank.rankUI.addActor(finishButton);
			
			// The effect group is put on the stage's GLayer.most layer rather than into rankUI.
			GEffectGroup effectGroup = new GEffectGroup();
			GStage.addToLayer(GLayer.most, effectGroup);
			
			// Two copies of the same particle effect, at 674,290 and 174,190.
			MyParticleTools.getGAp(PAK_ASSETS.GAMEPARTICLE_UI_XINSHOU1).create(674, 290, effectGroup);
			MyParticleTools.getGAp(PAK_ASSETS.GAMEPARTICLE_UI_XINSHOU1).create(174, 190, effectGroup);
			
			againButton.addListener(new InputListener() {

				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			
					// true is returned so this listener receives the release that calls agian.
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				
					// Fires on release, after the touchDown above claimed the touch.
					agian();
				}

			});
			
			finishButton.addListener(new InputListener() {

				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					
					// true is returned so this listener receives the release that calls finish.
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					
					finish();
				}
				
			});
		}
	}

	/**
	 * Called when the finish button of the final step is released.
	 */
	public abstract void finish();

	/**
	 * Called when the again button of the final step is released.
	 */
	public abstract void agian();

}
