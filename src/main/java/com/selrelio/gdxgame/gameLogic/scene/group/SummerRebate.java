/*
 * Builds a panel that slides in and shows four reward rows, each tied to a pay threshold and read
 * from the shared MyData.gameData. A backdrop image sits directly on the panel. A sliding group
 * holds the background, title, close button and a clipped, draggable list of Item rows. Each row
 * fills a progress bar from getDayPay(), shows its reward icons and a claim button whose state is
 * kept in the getSummerPaylGet() array as 0, 1 or 2. Claiming a row grants its rewards, refreshes
 * the MyMenuBar counters and saves the record. Closing slides the group away and then clears the
 * whole panel.
 */
package com.selrelio.gdxgame.gameLogic.scene.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.core.exSprite.GNumSprite;
import com.selrelio.gdxgame.core.util.GClipGroup;
import com.selrelio.gdxgame.core.util.GGroupEx;
import com.selrelio.gdxgame.core.util.GRecord;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.MyImgButton;
import com.selrelio.gdxgame.gameLogic.assets.MyAssetsTools;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.MyData;

//礼包子界面
public class SummerRebate extends MyGroup {

	GGroupEx rabateGroup;
	/**
	 * One row of image ids per reward row, matching payNums by index; entries equal to 1 are
	 * skipped, so row 0 draws one icon and row 2 draws four.
	 */
	int itemIcon[][] = { { 919, 1, 1, 1 }, { 919, 920, 1, 1 },
			{ 919, 921, 922, 923 }, { 924, 1, 1, 1 } };
	/**
	 * A row becomes claimable once getDayPay() reaches its entry, for example 80 for row 2; the
	 * same value divides the progress bar fill.
	 */
	int payNums[] = { 30, 50, 80, 120 };

	@Override
	public void init() {
	}

	/**
	 * All actors are built here, so a new instance is fully populated before init() is ever
	 * called.
	 */
	public SummerRebate() {
		initSummerRebate();
	}

	@Override
	public void exit() {
	}

	public void initSummerRebate() {
		System.out.println("aaaaaaaa");
		rabateGroup = new GGroupEx();
		rabateGroup.setSize(848, 480);

		// Added to the panel itself rather than rabateGroup, so it does not slide; the cleanup
		// action has to remove it separately.
		MyImage bottom = new MyImage(PAK_ASSETS.imageNameStr[PAK_ASSETS.IMG_1], 0, 0, 0);
		addActor(bottom);
		MyImage bgImage = new MyImage(PAK_ASSETS.IMG_SUMMERREBATE0, 424, 240, 4);
		MyImage titleImage = new MyImage(PAK_ASSETS.IMG_SUMMERREBATE1, 204, -10, 0);
		Group allGroup = new Group();
		allGroup.setSize(580, 320);
		for (int i = 0; i < 4; i++) {
			// Only the index affects what a row shows; rows stack 80 apart at y = 60, 140, 220 and
			// 300.
			Item item = new Item(i, 0, 0, 10, false);
			item.setPosition(20, i * 80 + 60);
			allGroup.addActor(item);
		}
		allGroup.addListener(MyUItools.getMoveListener(
				allGroup, 320,
				270, 5, false));
		MyImgButton closeImage = new MyImgButton(PAK_ASSETS.IMG_BUTTON0, 736, 47,
				"close",
				0);
		// These actions are created once and queued by the close listener; the sequence runs the
		// cleanup only after the 0.3 second slide to y = -700 has finished.
		Action move = Actions.moveTo(0, -700, 0.3f,
				Interpolation.pow3Out);
		Action cleanUp = Actions.run(new Runnable() {
			@Override
			public void run() {
				bottom.remove();
				bottom.clear();
				// Group.clear() drops every child, action and listener of the panel, so nothing
				// stays drawn or reacts to input after closing.
				SummerRebate.this.clear();
			}
		});
		closeImage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// The slide-out starts on release, while the sound plays on press.
				rabateGroup.addAction(Actions.sequence(move, cleanUp));
				super.touchUp(event, x, y, pointer, button);
			}
		});

		// Tweens rabateGroup to (0, 0) over 0.3 seconds when the panel first appears.
		Action slideIn = Actions.moveTo(0, 0, 0.3f,
				Interpolation.pow3Out);
		rabateGroup.addActor(bgImage);
		rabateGroup.addActor(titleImage);
		rabateGroup.addActor(closeImage);
		// Rows dragged outside the 585 by 273 area starting at (127, 120) are hidden, which lets
		// the list scroll inside the background.
		GClipGroup gCilp = new GClipGroup();
		gCilp.setSize(585, 273);
		gCilp.setPosition(0, 0);
		gCilp.setClipArea(127, 120, 585, 273);
		gCilp.addActor(allGroup);
		rabateGroup.addActor(gCilp);
		rabateGroup.addAction(slideIn);
		addActor(rabateGroup);
	}

	/**
	 * One reward row; all displayed values come from payNums, itemIcon and gameData indexed by
	 * itemid.
	 */
	private class Item extends Group {
		private int itemid;
		private int itemNum;
		private float schedule;
		private int payNum;
		private boolean isGet;

		public Item(int index, int itemNum, float schedule, int payNum,
				boolean isGet) {
			setSize(578, 72);
			itemid = index;
			this.itemNum = itemNum;
			this.schedule = schedule;
			this.payNum = payNum;
			this.isGet = isGet;
			initAddActor();
		}

		private void initAddActor() {
			MyImage itemBGImage = new MyImage(PAK_ASSETS.IMG_SUMMERREBATE8, 116, 60, 0);
			addActor(itemBGImage);

			MyImage duCilp = new MyImage(PAK_ASSETS.IMG_SUMMERREBATE12, 384, 103,
					0);
			// The fill width is day pay over threshold times the full width, so a pay of 40 on row
			// 1 (threshold 50) shows 0.8 of the bar. Float.valueOf forces float division, since
			// integer division would give 0 there.
			duCilp.setClipArea(
					MyAssetsTools.getRegion(PAK_ASSETS.IMG_SUMMERREBATE12)
							.getRegionX(),
					MyAssetsTools.getRegion(PAK_ASSETS.IMG_SUMMERREBATE12)
							.getRegionY()
							- MyAssetsTools
									.getRegion(
											915)
									.getRegionHeight(),
					Float.valueOf(MyData.gameData
							.getDayPay())
							/ payNums[itemid]
							* duCilp.getWidth(),
					duCilp.getHeight());
			addActor(duCilp);
			GNumSprite payNumSprite = new GNumSprite(PAK_ASSETS.IMG_SUMMERREBATE13,
					MyData.gameData.getDayPay(), -2, 0);
			payNumSprite.setPosition(499, 70);

			GNumSprite payNumSprite1 = new GNumSprite(PAK_ASSETS.IMG_SUMMERREBATE14,
					MyData.gameData.getDayPay(), -2, 0);
			payNumSprite1.setPosition(482, 101);

			GNumSprite payNumAll = new GNumSprite(PAK_ASSETS.IMG_SUMMERREBATE14,
					payNums[itemid], 0, 0);
			payNumAll.setPosition(525, 101);

			addActor(payNumSprite);
			addActor(payNumSprite1);
			addActor(payNumAll);

			for (int i = 0; i < itemIcon[itemid].length; i++) {
				if (itemIcon[itemid][i] != 1) {
					MyImage itemIconImage = new MyImage(itemIcon[itemid][i],
							i * 63 + 124, 70, 0);

					// These two ids use a horizontal step of 58 or 60 instead of 63, and 924 also
					// sits at y = 60.
					if (itemIcon[itemid][i] == 923) {
						itemIconImage.setPosition(i * 58 + 124, 70);
					}
					if (itemIcon[itemid][i] == 924) {
						itemIconImage.setPosition(i * 60 + 124, 60);
					}
					addActor(itemIconImage);
				}
			}
			MyImage image;
			System.out.println("aaaaaa:"
					+ MyData.gameData.getSummerPaylGet()[itemid]);
			// Runs each time a row is built, promoting state 0 to 1 once the threshold is met; a
			// claimed row (2) is never reset to 1.
			if (MyData.gameData.getDayPay() >= payNums[itemid]
					&& MyData.gameData.getSummerPaylGet()[itemid] != 2) {
				MyData.gameData.getSummerPaylGet()[itemid] = 1;
			}

			// Only state 1 makes the button touchable, so the claim listener below can fire only
			// for a claimable row.
			switch (MyData.gameData.getSummerPaylGet()[itemid]) {
			case 0:
				image = new MyImage(PAK_ASSETS.IMG_SUMMERREBATE11, 575, 70,
						0);
				image.setTouchable(Touchable.disabled);
				break;
			case 1:
				image = new MyImage(PAK_ASSETS.IMG_SUMMERREBATE9, 575, 70,
						0);
				image.setCanDrawOutside(true);
				image.setTouchable(Touchable.enabled);
				break;
			case 2:
				image = new MyImage(PAK_ASSETS.IMG_SUMMERREBATE10, 575, 70,
						0);
				image.setTouchable(Touchable.disabled);
				break;
			default:
				image = new MyImage(PAK_ASSETS.IMG_SUMMERREBATE10, 575, 70,
						0);
				image.setTouchable(Touchable.disabled);
				break;

			}
			image.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					// The button is disabled and the state set to 2 before the reward is granted,
					// which blocks a second claim. The record is then written so the claim
					// persists.
					image.setTextureRegion(MyAssetsTools
							.getRegion(913));
					image.setTouchable(Touchable.disabled);
					MyData.gameData.getSummerPaylGet()[itemid] = 2;
					addReward(itemid);
					GRecord.writeRecord(0,
							MyData.gameData);
					super.touchUp(event, x, y, pointer, button);
				}
			});
			addActor(image);
		}

		/**
		 * Adds the rewards for row id straight into gameData and refreshes the matching menu bar
		 * counters; ids outside 0 to 3 do nothing.
		 */
		private void addReward(int id) {
			switch (id) {
			case 0:// 5000金币
				MyData.gameData.addGold(5000);
				MyHit.hint("获得5000金币~~", new Color(Color.WHITE), 25);
				MyMenuBar.gold.setNum(MyData.gameData.getGold());
				break;
			case 1:// 5000金币 100钻石
				MyData.gameData.addGold(5000);
				MyData.gameData
						.setDiamond(MyData.gameData.getDiamond() + 100);
				MyHit.hint("获得5000金币、100钻石~~", new Color(Color.WHITE), 25);

				MyMenuBar.gold.setNum(MyData.gameData.getGold());
				MyMenuBar.diamond.setNum(MyData.gameData.getDiamond());
				break;
			case 2:// 5000金币 200钻石 5个护盾 5个终极冲刺
				MyData.gameData.addGold(5000);
				MyData.gameData
						.setDiamond(MyData.gameData.getDiamond() + 200);
				MyData.gameData
						.setItem_shield(MyData.gameData.getItem_shield() + 5);
				MyData.gameData
						.setItem_deathFly(MyData.gameData.getItem_deathFly() + 5);
				MyHit.hint("获得5000金币、200钻石、5个护盾、5个终极冲刺~~",
						new Color(Color.WHITE), 25);
				MyMenuBar.gold.setNum(MyData.gameData.getGold());
				MyMenuBar.diamond.setNum(MyData.gameData.getDiamond());
				break;
			case 3:// 贝利亚or400钻石
				// If role slot 2 is already owned, 400 diamonds are given instead. The diamond
				// counter is refreshed in both branches.
				if (MyData.gameData.getRolePurchased()[2]) {
					MyData.gameData.setDiamond(MyData.gameData.getDiamond()
							+ 400);
					MyHit.hint("已有贝利亚~~获得400钻石~~", new Color(Color.WHITE),
							25);
				} else {
					MyData.gameData.getRolePurchased()[2] = true;
					MyHit.hint("获得贝利亚~~", new Color(Color.WHITE), 25);
				}
				MyMenuBar.diamond.setNum(MyData.gameData.getDiamond());
				break;
			default:
				break;
			}
		}
	}
}
