/*
 * Shows four consumable items in rows, each with its icon, owned count, gold price and a buy
 * button. The arrays icon, itemName and price are indexed by item id 0-3, the same ids that count
 * and setCount map to the game data fields. A buy checks the gold, takes the price, adds one to
 * the item's count, updates the row's number and the menu bar's gold, saves record 0 and shows a
 * hint.
 */
package com.selrelio.gdxgame.gameLogic.scene.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.core.exSprite.GNumSprite;
import com.selrelio.gdxgame.core.util.GRecord;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.MyImgButton;
import com.selrelio.gdxgame.gameLogic.MyInputListener;
import com.selrelio.gdxgame.gameLogic.assets.MyAssets;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.MyData;

/** The ready screen's item panel: shield, start rush, death rush and relay, each bought for gold. */
public class MyItemBuy extends MyGroup {
	/**
	 * Parallel arrays: entry i of icon, itemName and price belongs to the item that count(i) and
	 * setCount(i) read and write.
	 */
	static final int[] icon = { PAK_ASSETS.IMG_PUBLIC9, PAK_ASSETS.IMG_PUBLIC6, PAK_ASSETS.IMG_PUBLIC8, PAK_ASSETS.IMG_PUBLIC37 };
	static final String[] itemName = { "护盾", "开局冲刺", "终极冲刺", "生命接力" };
	static final int[] price = { 500, 800, 1000, 1500 };

	@Override
	public void init() {
		addActor(new MyImage(PAK_ASSETS.IMG_EQUIPMENT0, 180, 260, 4));
		for (int i = 0; i < 4; i++) {
			final int id = i;
			// Rows sit 72 px apart from y=140, so the four rows are at 140, 212, 284 and 356.
			int y = 140 + i * 72;
			addActor(new MyImage(icon[i], 60, y, 4));
			final GNumSprite num = new GNumSprite(PAK_ASSETS.IMG_NUMBER18, count(i), 0, 4);
			num.setPosition(120, y);
			addActor(num);
			Label cost = new Label(price[i] + "金币", new Label.LabelStyle(MyAssets.font, Color.WHITE));
			// Subtracting half the label's height centres the price text on the row's y.
			cost.setPosition(150, y - cost.getHeight() / 2);
			addActor(cost);
			MyImgButton buy = new MyImgButton(PAK_ASSETS.IMG_EQUIPMENT1, 290, y, "buy" + i, 4);
			buy.addListener(new MyInputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					// Exactly enough gold is allowed: with 500 gold a shield (500) is bought and 0
					// gold is left.
					if (MyData.gameData.getGold() < price[id]) {
						MyGift.lackOf("金币", MyGift.gift.czlb);
						return;
					}
					MyData.gameData.addGold(-price[id]);
					// The count is read back through count(id), so the row's number always shows
					// the stored value after the increment.
					setCount(id, count(id) + 1);
					num.setNum(count(id));
					MyMenuBar.gold.setNum(MyData.gameData.getGold());
					// Saved only after the gold and the count have both changed.
					GRecord.writeRecord(0, MyData.gameData);
					MyHit.hint("获得" + itemName[id] + "X1", Color.WHITE, 25);
				}
			});
			addActor(buy);
		}
	}

	/**
	 * Ids 0-2 are matched explicitly, and any other id falls to the relay count.
	 */
	static int count(int i) {
		switch (i) {
		case 0:
			return MyData.gameData.getItem_shield();
		case 1:
			return MyData.gameData.getItem_openfly();
		case 2:
			return MyData.gameData.getItem_deathFly();
		default:
			return MyData.gameData.getItem_relay();
		}
	}

	/**
	 * Uses the same id mapping as count, so any id above 2 writes the relay count.
	 */
	static void setCount(int i, int n) {
		switch (i) {
		case 0:
			MyData.gameData.setItem_shield(n);
			break;
		case 1:
			MyData.gameData.setItem_openfly(n);
			break;
		case 2:
			MyData.gameData.setItem_deathFly(n);
			break;
		default:
			MyData.gameData.setItem_relay(n);
		}
	}

	@Override
	public void exit() {
	}
}
