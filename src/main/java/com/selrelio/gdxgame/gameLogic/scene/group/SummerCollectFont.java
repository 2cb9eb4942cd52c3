/*
 * Displays how many of each of the four summer words the player holds and trades one full set for
 * a reward. The constructor builds everything and init is empty. A background image goes straight
 * into this group, while the word images, their counts and the two buttons go into a panel that
 * slides up from y=-480 to 0 over 0.3 s. The claim button pays out only when every count is above
 * zero: it takes one of each word, adds 2000 gold and 20 diamonds, saves record 0 and updates the
 * menu bar. The close button slides the panel away and frees the group once the move ends.
 */
package com.selrelio.gdxgame.gameLogic.scene.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.core.exSprite.GNumSprite;
import com.selrelio.gdxgame.core.util.GRecord;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.MyImgButton;
import com.selrelio.gdxgame.gameLogic.MyInputListener;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.MyData;

/**
 * The summer word collection: the four words gathered in the word runs, and a reward for each full
 * set of the four.
 */
public class SummerCollectFont extends MyGroup {
	/**
	 * Word images by index; the words sit 140 px apart from x=214, at 214, 354, 494 and 634.
	 */
	static final int[] word = { PAK_ASSETS.IMG_SUMMERSETFONT2, PAK_ASSETS.IMG_SUMMERSETFONT3, PAK_ASSETS.IMG_SUMMERSETFONT4, PAK_ASSETS.IMG_SUMMERSETFONT5 };
	private final Group panel = new Group();
	/**
	 * Kept as fields so the claim handler can update each count after a set is spent.
	 */
	private final GNumSprite[] nums = new GNumSprite[4];

	@Override
	public void init() {
	}

	@Override
	public void exit() {
	}

	public SummerCollectFont() {
		// Added to this group rather than to the panel, so it stays in place while the panel
		// slides.
		addActor(new MyImage(PAK_ASSETS.imageNameStr[PAK_ASSETS.IMG_1], 0, 0, 0));
		panel.addActor(new MyImage(PAK_ASSETS.IMG_SUMMERSETFONT1, 424, 240, 4));
		for (int i = 0; i < 4; i++) {
			panel.addActor(new MyImage(word[i], 214 + i * 140, 220, 4));
			nums[i] = new GNumSprite(PAK_ASSETS.IMG_NUMBER18, MyData.gameData.getSummerFont()[i], 0, 4);
			nums[i].setPosition(214 + i * 140, 290);
			panel.addActor(nums[i]);
		}
		MyImgButton get = new MyImgButton(PAK_ASSETS.IMG_SUMMERSETFONT6, 424, 380, "get", 4);
		get.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				int[] have = MyData.gameData.getSummerFont();
				// A single count of zero or below shows the hint and returns before anything is
				// taken.
				for (int n : have) {
					if (n <= 0) {
						MyHit.hint("集齐四个字才能领取哦！~", Color.WHITE, 50);
						return;
					}
				}
				// Each tap uses exactly one set: counts 3,1,2,5 become 2,0,1,4, and the next tap
				// is refused.
				for (int i = 0; i < 4; i++) {
					have[i]--;
					nums[i].setNum(have[i]);
				}
				MyData.gameData.addGold(2000);
				MyData.gameData.setDiamond(MyData.gameData.getDiamond() + 20);
				// The record is written before the bar numbers are refreshed.
				GRecord.writeRecord(0, MyData.gameData);
				MyMenuBar.gold.setNum(MyData.gameData.getGold());
				MyMenuBar.diamond.setNum(MyData.gameData.getDiamond());
				MyHit.hint("获得2000金币、20钻石~~", Color.WHITE, 50);
			}
		});
		panel.addActor(get);
		MyImgButton close = new MyImgButton(PAK_ASSETS.IMG_BUTTON0, 736, 47, "close", 0);
		close.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// free() is queued after the move in the same sequence, so the group is only
				// removed once the panel has moved out to y=-700.
				panel.addAction(Actions.sequence(Actions.moveTo(0, -700, 0.3f, Interpolation.pow3Out),
						Actions.run(new Runnable() {
							@Override
							public void run() {
								free();
							}
						})));
			}
		});
		panel.addActor(close);
		// The panel starts at y=-480, so the action below slides it up into place.
		panel.setY(-480);
		panel.addAction(Actions.moveTo(0, 0, 0.3f, Interpolation.pow3Out));
		addActor(panel);
	}
}
