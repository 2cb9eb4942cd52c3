/*
 * The panel reads today's activity value and the gift count from MyData.gameData when it is built,
 * then shows a clipped bar, a label and a box button. Opening the box spends one gift, grants 1000
 * gold, 10 diamonds and one shield, writes record 0 and pushes the new totals to the MyMenuBar
 * counters. When the last gift is spent, the box image changes and the main menu's prompt1 is
 * hidden.
 */
package com.selrelio.gdxgame.gameLogic.scene.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.core.util.GRecord;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.MyImgButton;
import com.selrelio.gdxgame.gameLogic.MyInputListener;
import com.selrelio.gdxgame.gameLogic.assets.MyAssets;
import com.selrelio.gdxgame.gameLogic.assets.MyAssetsTools;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.MyData;

/**
 * Today's activity points toward 100, and the lucky box that reaching 100 earns each day:
 * getGiftNum() boxes wait to be opened here.
 */
public class MyActive extends MyGroup {
	static final int FULL = 100;

	@Override
	public void init() {
		MyAnnouncement.mask(this);
		addActor(new MyImage(PAK_ASSETS.IMG_ACTIVEVALUE1, 424, 240, 4));
		// Capped at FULL, so the bar never passes its full width and the label never shows more
		// than 100/100.
		int value = Math.min(FULL, MyData.gameData.getActiveValue());
		MyImage bar = new MyImage(PAK_ASSETS.IMG_ACTIVEVALUE2, 224, 200, 0);
		TextureRegion r = MyAssetsTools.getRegion(PAK_ASSETS.IMG_ACTIVEVALUE2);
		// The clip width is the fraction of the bar that is filled, e.g. a value of 40 on a 400 px
		// bar clips it to 160 px.
		bar.setClipArea(r.getRegionX(), r.getRegionY() - r.getRegionHeight(), (float) value / FULL * bar.getWidth(),
				bar.getHeight());
		addActor(bar);
		Label label = new Label("活跃值: " + value + "/" + FULL, new Label.LabelStyle(MyAssets.font, Color.WHITE));
		label.setPosition(224, 160);
		addActor(label);
		// The starting look depends only on whether any gift waits. It is final so the listener
		// can reach it, and only the touchUp below changes it.
		final MyImgButton box = new MyImgButton(MyData.gameData.getGiftNum() > 0 ? 2 : 3, 424, 320, "box", 4);
		box.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// The count is read again on each release rather than kept from build time, so
				// taps after the last gift show the hint.
				if (MyData.gameData.getGiftNum() <= 0) {
					MyHit.hint("每天达成100活跃值可以领取幸运礼盒哦！", Color.WHITE, 50);
					return;
				}
				MyData.gameData.setGiftNum(MyData.gameData.getGiftNum() - 1);
				MyData.gameData.addGold(1000);
				MyData.gameData.setDiamond(MyData.gameData.getDiamond() + 10);
				MyData.gameData.setItem_shield(MyData.gameData.getItem_shield() + 1);
				// The record is written at once, so each opened box stays saved.
				GRecord.writeRecord(0, MyData.gameData);
				MyMenuBar.gold.setNum(MyData.gameData.getGold());
				MyMenuBar.diamond.setNum(MyData.gameData.getDiamond());
				MyHit.hint("获得:金币x1000,钻石x10,护盾x1", Color.WHITE, 60);
				// The image and the menu prompt change only when the count reaches exactly zero.
				if (MyData.gameData.getGiftNum() == 0) {
					box.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_ACTIVEVALUE5));
					if (MyMenuAndStart.prompt1 != null) {
						MyMenuAndStart.prompt1.setVisible(false);
					}
				}
			}
		});
		addActor(box);
		MyAnnouncement.closeButton(this, PAK_ASSETS.IMG_BUTTON0, 680, 110, "close");
	}

	@Override
	public void exit() {
	}
}
