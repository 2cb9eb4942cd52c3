package com.selrelio.gdxgame.gameLogic.scene2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.selrelio.gdxgame.core.exSprite.GNumSprite;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.MyImgButton;
import com.selrelio.gdxgame.gameLogic.assets.MyParticleTools;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.scene.group.MyGift;
import com.selrelio.gdxgame.gameLogic.scene.group.MyHit;
import com.selrelio.gdxgame.gameLogic.scene.group.MyInterfaceControl;
import com.selrelio.gdxgame.gameLogic.scene.group.MyMenuBar;
import com.selrelio.gdxgame.gameLogic.scene.group.MyUItools;

/**
 * The story ranks on a map that scrolls sideways. Rank id (1-based) is open when it is the first or
 * when rank id-1 is cleared; an open rank shows its stars and a tap opens its goals. Rank 1 lies at
 * (63,113), where the starter gift's claim (MyGift) puts the tutorial hand.
 */
public class MyStoryModelMap extends GScreen {
	private static final int SPACE = 110, FIRST_X = 63, FIRST_Y = 113;
	private MyMenuBar menuBar;

	/** Where rank id's button is centred on the map: 110 px apart, odd ranks high, even ones low. */
	static int rankX(int id) {
		return FIRST_X + (id - 1) * SPACE;
	}

	static int rankY(int id) {
		return id % 2 == 1 ? FIRST_Y : FIRST_Y + 120;
	}

	int count() {
		return MyData.generalModeTaskData.size();
	}

	int[] cleared() {
		return MyData.gameData.getRankOpen();
	}

	int[] stars() {
		return MyData.gameData.getRankStar();
	}

	int background() {
		return 1010;
	}

	MyConstant.MyInterface face() {
		return MyConstant.MyInterface.GeneralModeMap;
	}

	void enterRank(int id) {
		setScreen(new MyStoryModelTarget(id));
	}

	@Override
	public void init() {
		MyImage bottom = new MyImage(PAK_ASSETS.imageNameStr[background()], 0, 0, 0);
		Group mapGroup = new Group();
		int n = count();
		mapGroup.setSize(Math.max(848, n * SPACE + 100), 480);
		int last = 1;
		for (int id = 1; id <= n; id++) {
			int x = rankX(id);
			int y = rankY(id);
			boolean open = id == 1 || cleared()[id - 1] == 1;
			if (open) {
				last = id;
			}
			// Every fifth rank is a boss rank.
			mapGroup.addActor(new MyImgButton(open ? (id % 5 == 0 ? 6 : 5) : 7, x, y, "rank" + id, 4));
			GNumSprite num = new GNumSprite(PAK_ASSETS.IMG_NUMBER15, id, 0, 4);
			num.setPosition(x, y);
			mapGroup.addActor(num);
			for (int s = 0; open && s < 3; s++) {
				mapGroup.addActor(new MyImage(s < stars()[id - 1] ? 8 : 9, x - 24 + s * 24, y + 44, 4));
			}
		}
		mapGroup.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				String name = event.getTarget().getName();
				if (MyUItools.isDragged || name == null || !name.startsWith("rank")) {
					return;
				}
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				int id = Integer.parseInt(name.substring(4));
				if (id == 1 || cleared()[id - 1] == 1) {
					enterRank(id);
				} else {
					MyHit.hint("未开启", Color.WHITE, 25);
				}
			}
		});
		mapGroup.addListener(MyUItools.getMoveListener(mapGroup, mapGroup.getWidth(), 848, 5, true));
		// The newest open rank is brought into view, and marked once when a clear just opened it.
		int lastX = rankX(last);
		mapGroup.setX(Math.max(848 - mapGroup.getWidth(), Math.min(0, 424 - lastX)));
		if (MyGamePlayData.isRankJustOpen) {
			MyGamePlayData.isRankJustOpen = false;
			MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_SUO1O).create(lastX, rankY(last), mapGroup);
		}
		GStage.addToLayer(GLayer.bottom, bottom);
		// Added before the menu bar, which must stay on top of the map's drag area.
		GStage.addToLayer(GLayer.map, mapGroup);
		menuBar = new MyMenuBar() {
			@Override
			public void exchangeMenu() {
				setScreen(new MyMainMenu());
			}

			@Override
			public void goShop(int id) {
				MyInterfaceControl.lastFaceToshop = face();
				setScreen(new MyShop(id));
			}
		};
		menuBar.initBackAndMission();
		GStage.addToLayer(GLayer.map, menuBar);

		if (face() == MyConstant.MyInterface.GeneralModeMap) {
			if (MyData.teach.isPlayGame() && !MyData.teach.isXslb()) {
				// The tutorial's starter gift: showing it puts the hand on its buy, claiming it on rank 1.
				MyGift.getGift(MyGift.gift.xslb, true);
			} else if (MyData.teach.isXslb() && !MyData.teach.isPlayFisrtRank()) {
				MyData.teach.teach(rankX(1) + mapGroup.getX(), rankY(1));
			}
		}
	}

	@Override
	public void run() {
	}

	@Override
	public void dispose() {
		menuBar.free();
	}
}
