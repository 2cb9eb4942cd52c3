/*
 * Runs the pet selection screen, where the player draws new pets with gold and sees the pets
 * already owned. init builds the background, a menu bar and the panel tGroup, which slides up from
 * y 410 into place. Each of the two buy buttons charges gold, records which draw pool to use in
 * LuckyType, and shows the mengban overlay. From then on, run counts frames and, after the delay,
 * calls createPet, which takes the first unowned id from that pool and opens the initLuckyDraw
 * popup. Both popup buttons add the pet, save record 0 and rebuild the scrolling list through
 * refreshPet.
 */
package com.selrelio.gdxgame.gameLogic.scene2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.core.exSprite.GShapeSprite;
import com.selrelio.gdxgame.core.util.GClipGroup;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GRecord;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.core.util.GameAction;
import com.selrelio.gdxgame.gameLogic.GEffectGroup;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.MyImgButton;
import com.selrelio.gdxgame.gameLogic.MyInputListener;
import com.selrelio.gdxgame.gameLogic.assets.MyParticleTools;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.MyPet;
import com.selrelio.gdxgame.gameLogic.data.MySwitch;
import com.selrelio.gdxgame.gameLogic.scene.group.MyHit;
import com.selrelio.gdxgame.gameLogic.scene.group.MyInterfaceControl;
import com.selrelio.gdxgame.gameLogic.scene.group.MyMenuBar;
import com.selrelio.gdxgame.gameLogic.scene.group.MyUItools;

import java.util.ArrayList;

public class MyPetChoice extends GScreen {
	private GEffectGroup parEffectGroup;

	private MyMenuBar myMenuBar;
	MyImgButton buy;
	MyImgButton buy3;
	/**
	 * Pet names compared with MyPet.getName(); index i here also picks petPak[i] and petName[i],
	 * so the three arrays must keep the same length and order.
	 */
	static String[] petImage = { "disimeng", "kanigong", "tuotasiwang", "jiaenQ", "hanaicilang", "aileiwang",
			"beimusita", "gelaerfan", "hundunbingdu", "hundunjinghua", "jiedun", "mikelasi", "xiaotuotasi",
			"xiulanuosi", "younijin" };

	/**
	 * Image ids returned by getPetImage, parallel to petImage.
	 */
	static int[] petPak = { 605, 612, 662, 610, 607, 603, 604, 606, 608, 609, 611, 613, 663, 664, 665 };

	public GClipGroup shopCilp;
	public Group shopBase;
	public Group LuckyGroup;
	public Group luckyButtonGroup;
	private GShapeSprite mengban;
	private MyImage Imagedan;
	public Actor actorMoveActor;
	public Group tGroup;

	/**
	 * Read by getPetID to skip owned ids and by initPet to build the owned list; the field is set
	 * only once, when the screen is constructed.
	 */
	final ArrayList<Integer> pethave = MyData.gameData.getPetHave();
	final int LUCKYTYPE_ONETOTHREE = 0;
	final int LUCKYTYPE_THREETOFOUR = 1;
	/**
	 * Set by a buy handler before the overlay appears and read later by createPet, so the delayed
	 * draw uses the pool of the button that was pressed.
	 */
	int LuckyType = LUCKYTYPE_ONETOTHREE;
	int time = 0;

	public MyPetChoice() {

	}

	@Override

	public void init() {
		MyGamePlayData.face = MyConstant.MyInterface.MainInterface;

		MyImage bottom = new MyImage(PAK_ASSETS.imageNameStr[PAK_ASSETS.IMG_1], 0, 0,
				0);

		// ******************菜单条************************/
		myMenuBar = new MyMenuBar() {
			@Override
			public void exchangeMenu() {
				// Slides the panel back to the same 410 offset it starts from, and the sequence
				// runs exitRoleOrPet only after that move ends.
				final Action moveTo = Actions.moveTo(0, 410, 0.15f,
						Interpolation.pow3Out);
				Action release = Actions.run(new Runnable() {

					@Override
					public void run() {
						MyInterfaceControl.exitRoleOrPet(MyPetChoice.this);
					}
				});
				tGroup.addAction(Actions
						.sequence(moveTo, release));

			}

			@Override
			public void goShop(int shop) {
				// Stores the pet screen as the shop's return target before switching screens.
				MyInterfaceControl.lastFaceToshop=MyConstant.MyInterface.PetSelection;
				MyPetChoice.this.setScreen(new MyShop(shop));
			};

		};

		myMenuBar.initBackAndMission();

		GStage.addToLayer(GLayer.bottom, bottom);

		GStage.addToLayer(GLayer.map, myMenuBar);

		initPetChoice();

		// Tutorial hint, shown only during the main quest while the pet step is unfinished.
		if (MyData.teach.isMainQuest() && !MyData.teach.isPet()) {
			MyData.teach.teach(185, 245);
			GSound.playSound(PAK_ASSETS.SOUND_SHE_TEACHT_3);
		}

		if (MyGamePlayData.isCaseD()) {
			if (!MySwitch.is_12Min) {
			}
		}

	}

	private Group petChoicEx;

	private void initPetChoice() {

		petChoicEx = new Group();

		shopCilp = new GClipGroup();

		shopBase = new Group();

		tGroup = new Group();
		LuckyGroup = new Group();
		luckyButtonGroup = new Group();
		parEffectGroup = new GEffectGroup();

		// 显示区域的相簿
		MyImage baseImage = new MyImage(PAK_ASSETS.IMG_SHOP1, 428, 272, 4);
		baseImage.setCanDrawOutside(true);
		MyImage ImageTile = new MyImage(PAK_ASSETS.IMG_PET0, 424, 125, 5);
		ImageTile.setCanDrawOutside(true);
		MyImage Image4 = new MyImage(PAK_ASSETS.IMG_PET4, 101, 124, 0);
		Image4.setCanDrawOutside(true);
		// 未买过宠物时显示0元购
		buy = new MyImgButton(MyData.teach.isPet() ? 625 : 72, 135, 232,
				"buy1", 0);
		buy.setCanDrawOutside(true);
		buy.addListener(buyGold());

		MyImage Image5 = new MyImage(PAK_ASSETS.IMG_PET5, 101, 276, 0);
		Image5.setCanDrawOutside(true);

		buy3 = new MyImgButton(PAK_ASSETS.IMG_PET3, 135, 386, "buy3", 0);

		buy3.setCanDrawOutside(true);
		buy3.addListener(new MyInputListener() {

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				// If gold is short, only the hint appears; LuckyType, the overlay and the gold
				// stay unchanged.
				if (MyData.gameData.getGold() >= 6000) {
					LuckyType = LUCKYTYPE_THREETOFOUR;

					mengban.setVisible(true);
					// Clears queued GameAction steps, then queues a 3-pixel left/right wobble of
					// Imagedan around its current position.
					GameAction.clean();

					GameAction.moveTo(Imagedan.getX() - 3, Imagedan.getY(),
							0.05f);
					GameAction.moveTo(Imagedan.getX() + 3, Imagedan.getY(),
							0.05f);
					GameAction.startAction(Imagedan, true, 5);

					// Deducts the 6000, saves record slot 0 and updates the menu bar's gold
					// display.
					MyData.gameData.addGold(-6000);
					GRecord.writeRecord(0, MyData.gameData);
					MyMenuBar.gold.setNum(MyData.gameData.getGold());
				} else {
					MyHit.hint("金币不足！~", Color.WHITE, 25);

				}

				return true;
			}
		});
		// 将盛放图片的相簿加入主

		petChoicEx.addActor(baseImage);
		petChoicEx.addActor(ImageTile);
		petChoicEx.addActor(Image4);
		petChoicEx.addActor(buy);
		petChoicEx.addActor(Image5);
		
		// Adds the effect group before buy3, so buy3 draws above the particles.
		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_CHONGWUDAN).create(184, 360, parEffectGroup);
		petChoicEx.addActor(parEffectGroup);
		petChoicEx.addActor(buy3);
		// 显示宠物的的相簿
		shopCilp = new GClipGroup();
		shopCilp.addActor(shopBase);

		// Limits what is drawn of shopBase to the panel rectangle, so scrolled pet cards outside
		// it are hidden.
		shopCilp.setClipArea(279, 116, 501, 326);

		initPet();

		tGroup.addActor(petChoicEx);
		tGroup.addActor(shopCilp);

		// Full-screen and touchable, and added after petChoicEx, so while visible it sits above
		// the buttons and takes their touches.
		mengban = new GShapeSprite();
		mengban.createRectangle(true, 0, 0, 848, 480);
		mengban.setColor(MyGamePlayData.mengBanColor);
		mengban.setTouchable(Touchable.enabled);
		mengban.setVisible(false);

		Imagedan = new MyImage(PAK_ASSETS.IMG_PET28, 424, 240, 4);
		Imagedan.setVisible(false);
		// 各购买购买后的遮罩

		tGroup.addActor(mengban);

		tGroup.addActor(Imagedan);

		// Added last so the draw popup sits above the overlay and Imagedan.
		tGroup.addActor(luckyButtonGroup);

		GStage.addToLayer(GLayer.map, tGroup);

		// Starting offset for the 0.2 s slide to y 0; exchangeMenu reverses it.
		tGroup.setPosition(0, 410);

		tGroup.addAction(Actions.moveTo(0, 0, 0.2f, Interpolation.pow3Out));
	}

	// 0元购买按键
	private MyInputListener buyGold() {
		return new MyInputListener() {

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				// With the tutorial flag set, a draw costs 3000 gold. Without it, the draw is free
				// once: the button is replaced by the paid image, and the new button gets a new
				// listener from buyGold.
				if (MyData.teach.isPet()) {
					if (MyData.gameData.getGold() < 3000) {
						MyHit.hint("金币不足！~", Color.WHITE, 25);
						return true;
					}
					MyData.gameData.addGold(-3000);
				} else {
					// 教学中首次免费，之后换成收费按钮
					buy.remove();
					buy = new MyImgButton(PAK_ASSETS.IMG_PET2, 135, 227, "buy1", 0);
					petChoicEx.addActor(buy);
					buy.addListener(buyGold());

					MyData.teach.removeTeach();
				}

				// Both paths then start the same overlay and wobble, with the first pool chosen.
				LuckyType = LUCKYTYPE_ONETOTHREE;

				mengban.setVisible(true);
				GameAction.clean();

				GameAction.moveTo(Imagedan.getX() - 3, Imagedan.getY(), 0.05f);
				GameAction.moveTo(Imagedan.getX() + 3, Imagedan.getY(), 0.05f);
				GameAction.startAction(Imagedan, true, 5);

				// Saved in both paths, whether gold was deducted or not.
				GRecord.writeRecord(0, MyData.gameData);
				MyMenuBar.gold.setNum(MyData.gameData.getGold());
				return true;
			}

		};
	}

	public ArrayList<CPet> cPets;

	public void initPet() {
		cPets = new ArrayList<CPet>();

		// Walks pethave backwards, so its last entry gets slot 0; with 3 pets, i=2 gets slot 0 and
		// i=0 gets slot 2.
		for (int i = pethave.size() - 1; i >= 0; i--) {
			cPets.add(new CPet(shopBase, pethave.get(i), pethave.size() - 1
					- i, this));
		}

		
		// Scroll listener on shopBase sized by pet count at 145+30 per card, e.g. 4 pets give a
		// content width of 700.
		shopBase.addListener(MyUItools.getMoveListener(shopBase,pethave.size()*(145+30),512,10,true));
	}

	/**
	 * Name image ids, parallel to petImage.
	 */
	int[] petName = { 617, 644, 650, 640, 635, 661, 616, 619, 637,
			638, 642, 648, 651, 652, 655 };
	/**
	 * Level image ids, picked by lv[level - 1] for levels 1 to 5; level 0 shows none.
	 */
	public final int lv[] = { 621, 622, 623, 624, 626 };

	public void initLuckyDraw(final int id) {
		final MyPet pet = MyPet.getPet(id);
		GShapeSprite Lmengban = new GShapeSprite();
		// Scaled by 10 so it covers far beyond the popup and takes touches from everything below
		// it.
		Lmengban.createRectangle(true, -200, -200, 848, 480);
		Lmengban.setColor(MyGamePlayData.mengBanColor);
		Lmengban.setTouchable(Touchable.enabled);
		luckyButtonGroup.addActor(Lmengban);
		Lmengban.setScale(10);
		
		MyImage petImg = new MyImage(getPetImage(pet), 439, 239, 4);
		petImg.setCanDrawOutside(true);
		
		LuckyGroup.addActor(petImg);

		int px;

		// Without a level image, the name moves 17 px right to fill the space the level image
		// would take at x 464.
		if (pet.getLv() == 0) {

			px = 17;
		} else {
			px = 0;
		}

		MyImage nameImg = new MyImage(getPetName(pet), 414 + px, 146,
				4);
		nameImg.setCanDrawOutside(true);
		LuckyGroup.addActor(nameImg);
		if (pet.getLv() > 0) {
			MyImage lvImg = new MyImage(lv[pet.getLv() - 1], 464, 146,
					4);
			lvImg.setCanDrawOutside(true);
			LuckyGroup.addActor(lvImg);
		}

		for (int i = 0; i < pet.getStar(); i++) {
			// The first star sits at 413 + 11*(3 - stars), which centers the row: 3 stars give x
			// 413, 435, 457; 1 star gives 435.
			MyImage StarImg = new MyImage(PAK_ASSETS.IMG_PET15, (int) (391+22+22*(1-pet.getStar()+2)*0.5f) + 22 * i, 182, 5);
			StarImg.setCanDrawOutside(true);
			LuckyGroup.addActor(StarImg);
		}

		
		MyImgButton buyNo = new MyImgButton(PAK_ASSETS.IMG_BUTTON53, 294, 370, "buyNo", 4);
		buyNo.setCanDrawOutside(true);
		buyNo.addListener(new MyInputListener() {
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
			}

			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				// Keeps the drawn pet without changing the selected pet, then closes the popup and
				// rebuilds the list.
				LuckyGroup.clear();
				luckyButtonGroup.clear();
				MyData.gameData.addPet(id);
				GRecord.writeRecord(0, MyData.gameData);
				refreshPet();
				return true;
			}

		});

		MyImgButton buyYes = new MyImgButton(PAK_ASSETS.IMG_BUTTON52, 574, 370, "buyYes", 4);
		buyYes.setCanDrawOutside(true);
		buyYes.addListener(new MyInputListener() {
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
			}

			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				LuckyGroup.clear();
				luckyButtonGroup.clear();
				// Unlike buyNo, this also makes the new pet the selected one and may end the
				// tutorial.
				MyData.gameData.setPetSelectId(id);
				MyData.gameData.addPet(id);
				GRecord.writeRecord(0, MyData.gameData);
				refreshPet();
				if (MyData.teach.isPet() && !MyData.teach.isHintBillOpen()) {
					MyData.teach.removeTeach();
				}
				return true;
			}

		});
		
		// LuckyGroup is enlarged 1.6x about the screen center, while the whole popup starts at
		// 0.1x and is grown by GameAction.
		LuckyGroup.setOrigin(424, 240);
		LuckyGroup.setScale(1.6f);

		luckyButtonGroup.addActor(LuckyGroup);
		luckyButtonGroup.addActor(buyNo);
		luckyButtonGroup.addActor(buyYes);

		luckyButtonGroup.setOrigin(424, 240);
		luckyButtonGroup.setScale(0.1f);

		GameAction.clean();

		// Grows to full size in 0.2 s, overshoots to 1.1 and settles back, then the run step sets
		// the pet tutorial flag once, saves record 2 and points the tutorial at 572,368, next to
		// buyYes.
		GameAction.scaleTo(1.0f, 1.0f, 0.2f);
		GameAction.scaleTo(1.1f, 1.1f, 0.05f);
		GameAction.scaleTo(1.0f, 1.0f, 0.05f);
		GameAction.addAction(Actions.run(new Runnable() {

			@Override
			public void run() {
				if (!MyData.teach.isPet()) {
					MyData.teach.setPet(true);
					GRecord.writeRecord(2, MyData.teach);
					MyData.teach.teach(572, 368);
				}
			}
		}));
		GameAction.startAction(luckyButtonGroup, true, 1);

	}

	@Override
	public void run() {
		// Called each frame. While the overlay is visible, Imagedan shows and time counts up; once
		// the overlay is hidden, the counter resets to 0.
		if (mengban.isVisible()) {
			Imagedan.setVisible(true);

			// Post-increment compares the old value, so the check first passes when time was 31,
			// on the 32nd frame; the overlay is then hidden and the popup created.
			if (time++ > 30) {
				Imagedan.setVisible(false);
				mengban.setVisible(false);

				createPet();
			}

		} else {
			Imagedan.setVisible(false);
			time = 0;
		}

		// Hides a buy button once every id in its pool is owned.
		if (buy.isVisible()) {
			int id = getPetID(oneToThree);
			if (id == -1) {

				buy.setVisible(false);
			}
		}

		if (buy3.isVisible()) {
			int id = getPetID(threeToFour);
			if (id == -1) {
				buy3.setVisible(false);
			}
		}
	}

	@Override
	public void dispose() {

	}

	/**
	 * Linear scan in which a later match overwrites an earlier one; returns 0 when no name
	 * matches.
	 */
	public int getPetName(MyPet pet) {
		int name = 0;
		for (int i = 0; i < petImage.length; i++) {
			if (pet.getName().equals(petImage[i])) {
				name = petName[i];
			}
		}
		return name;
	}

	public int getPetImage(MyPet pet) {
		int image = 0;
		for (int i = 0; i < petImage.length; i++) {
			if (pet.getName().equals(petImage[i])) {
				image = petPak[i];
			}
		}
		return image;
	}

	public void refreshPet() {
		cPets.clear();
		shopBase.clear();

		initPet();
	}

	/**
	 * Draw pools in fixed order; getPetID returns the first id not yet owned.
	 */
	public final int oneToThree[] = { 14, 0, 12, 3, 17, 5, 1, 10, 2, 6,
			16, 7, 19, 9, 13, 20, 4, 18, 8, 11, 15, 29, 39, 45, 21, 46, 32, 41,
			20, 30, 50, 43, 28, 40, 37, 23, 48, 24, 26, 22, 25, 44, 38, 42, 33,
			47, 27, 49, 36, 31, 35, 34 };
	public final int threeToFour[] = { 73, 56, 75, 72, 55, 64, 58, 51,
			71, 77, 54, 67, 63, 53, 68, 61, 66, 57, 76, 69, 62, 59, 70, 52,
			60, 74, 65 };

	/**
	 * Returns the first id in pool that is not in pethave, so the array order is the fixed draw
	 * order. Returns -1 when every id is already owned.
	 */
	public int getPetID(int pool[]) {
		// For example, with pool {14, 0, 12} and pethave [14], index 0 is owned, so 0 is returned.
		for (int i = 0; i < pool.length; i++) {
			boolean owned = false;
			for (int j = 0; j < pethave.size(); j++) {
				if (pool[i] == pethave.get(j)) {
					owned = true;
					break;
				}
			}
			if (!owned) {
				return pool[i];
			}
		}

		return -1;
	}

	public void createPet() {
		// Chooses the pool from LuckyType, set by whichever buy button started this draw.
		if (LuckyType == LUCKYTYPE_ONETOTHREE) {
			int id = getPetID(oneToThree);
			initLuckyDraw(id);
		} else {
			int id = getPetID(threeToFour);
			initLuckyDraw(id);
		}
	}
}
