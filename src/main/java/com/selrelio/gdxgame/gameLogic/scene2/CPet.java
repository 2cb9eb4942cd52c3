/*
 * Builds one pet card in the pet-choice panel: a base plate whose texture marks the selection, a
 * check mark, the pet image, name, level badge, stars, and one icon-and-number row for each
 * nonzero bonus. Tapping toggles the selection. Selecting first clears every card in
 * myChoice.cPets, then the pet id (or -1 when deselecting) goes into game data, which is saved to
 * record 0.
 */
package com.selrelio.gdxgame.gameLogic.scene2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.selrelio.gdxgame.core.exSprite.GNumSprite;
import com.selrelio.gdxgame.core.util.GRecord;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.assets.MyAssetsTools;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyPet;
import com.selrelio.gdxgame.gameLogic.scene.group.MyUItools;

class CPet {
	private final MyImage gouImage;
	private final MyImage baseImage;
	private MyPet pet;

	public CPet(Group shopBase, final int id, int index, final MyPetChoice myChoice) {
		this.pet = MyPet.getPet(id);
		// Cards sit 175 px apart, so index 0 starts at 273 and index 2 at 623.
		int x = index * 175 + 273;
		final int y = 123;
		baseImage = new MyImage(PAK_ASSETS.IMG_PET6, x, y, 0);
		baseImage.setCanDrawOutside(true);
		baseImage.setTouchable(Touchable.enabled);
		shopBase.addActor(baseImage);
		// The listener reads gouImage only when touched, after the constructor has assigned it.
		baseImage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// A touch that ends a drag doesn't change the selection.
				if (!MyUItools.isDragged) {
					// The selected texture acts as the selection flag, and the regions are
					// compared by reference.
					if (baseImage.getTextureRegion() == MyAssetsTools.getRegion(PAK_ASSETS.IMG_PET7)) {
						baseImage.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_PET6));
						MyData.gameData.setPetSelectId(-1);
						gouImage.setVisible(false);
					} else {
						// This loop also clears this card, which is then marked below.
						for (int i = 0; i < myChoice.cPets.size(); i++) {
							myChoice.cPets.get(i).baseImage.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_PET6));
							myChoice.cPets.get(i).gouImage.setVisible(false);
						}
						baseImage.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_PET7));
						MyData.gameData.setPetSelectId(id);
						gouImage.setVisible(true);
					}
					// Saved after either branch, so both selecting and deselecting persist.
					GRecord.writeRecord(0, MyData.gameData);
				}
			}

		});
		gouImage = new MyImage(PAK_ASSETS.IMG_PET8, x + 134, 239, 4);
		gouImage.setCanDrawOutside(true);
		// The initial look follows the saved selection id.
		if (MyData.gameData.getPetSelectId() != id) {
			gouImage.setVisible(false);
		} else {
			baseImage.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_PET7));
		}
		MyImage petImg = new MyImage(myChoice.getPetImage(pet), x + 80, 245, 4);
		// The name moves left when a level badge is shown. With x = 273, it sits at 361 for level
		// 0 and at 342 otherwise.
		MyImage nameImg = new MyImage(myChoice.getPetName(pet), x + 62 + (pet.getLv() == 0 ? 26 : 7), 153, 4);
		nameImg.setCanDrawOutside(true);
		if (pet.getLv() > 0) {
			// Level 1 uses lv[0].
			MyImage lvImg = new MyImage(myChoice.lv[pet.getLv() - 1], x + 123, 154, 4);
			lvImg.setCanDrawOutside(true);
			shopBase.addActor(lvImg);
		}

		shopBase.addActor(petImg);

		for (int i = 0; i < pet.getStar(); i++) {
			// Stars are centred on x+81. One star gets an offset of 44, giving x+81. Three stars
			// get 22, giving x+59, x+81 and x+103. Five stars get 0, running from x+37 to x+125.
			MyImage StarImg = new MyImage(PAK_ASSETS.IMG_PET15, x + 37 + (int) ((2 - (pet.getStar() - 1) * 0.5f) * 22) + i * 22, 189, 5);
			StarImg.setCanDrawOutside(true);
			shopBase.addActor(StarImg);
		}
		// Each stat shown adds 18 to py, so the rows stack in the order checked. The coin icon's
		// 334 equals y + 211, the first row.
		int py = 211;
		int itemX = 37;

		if (pet.getCoinPercent() > 0) {
			MyImage moneyImg = new MyImage(PAK_ASSETS.IMG_PET27, x + itemX, 334, 0);
			moneyImg.setCanDrawOutside(true);
			shopBase.addActor(moneyImg);
			py += 18;
			addNum(shopBase, pet.getCoinPercent() + "", x, y, itemX, py);
		}
		if (pet.getScorePercent() > 0) {
			MyImage ScoreImg = new MyImage(PAK_ASSETS.IMG_PET25, x + itemX, y + py, 0);
			ScoreImg.setCanDrawOutside(true);
			shopBase.addActor(ScoreImg);
			py += 18;
			addNum(shopBase, pet.getScorePercent() + "", x, y, itemX, py);
		}
		if (pet.getFlyCionMultiple() > 0) {
			MyImage FlyCionImg = new MyImage(PAK_ASSETS.IMG_PET26, x + itemX, y + py, 0);
			FlyCionImg.setCanDrawOutside(true);
			shopBase.addActor(FlyCionImg);
			py += 18;
			// The multiple is scaled by 100 before display.
			addNum(shopBase, "" + pet.getFlyCionMultiple() * 100, x, y, itemX, py);
		}
		if (pet.getMagnetTime() > 0) {
			MyImage MagnetTimeImg = new MyImage(PAK_ASSETS.IMG_PET24, x + itemX, y + py, 0);
			MagnetTimeImg.setCanDrawOutside(true);
			shopBase.addActor(MagnetTimeImg);
			py += 18;
			addNum(shopBase, "" + pet.getMagnetTime(), x, y, itemX, py);
		}
		if (pet.getPowerTime() > 0) {
			MyImage PowerTimeImg = new MyImage(PAK_ASSETS.IMG_PET21, x + itemX, y + py, 0);
			PowerTimeImg.setCanDrawOutside(true);
			shopBase.addActor(PowerTimeImg);
			py += 18;
			addNum(shopBase, "" + pet.getPowerTime(), x, y, itemX, py);
		}
		if (pet.getRushTime() > 0) {
			MyImage RushTimeImg = new MyImage(PAK_ASSETS.IMG_PET23, x + itemX, y + py, 0);
			RushTimeImg.setCanDrawOutside(true);
			shopBase.addActor(RushTimeImg);
			py += 18;
			addNum(shopBase, "" + pet.getRushTime(), x, y, itemX, py);
		}
		if (pet.getEscalatorTime() > 0) {
			MyImage EscalatorTimeImg = new MyImage(PAK_ASSETS.IMG_PET22, x + itemX, y + py, 0);
			EscalatorTimeImg.setCanDrawOutside(true);
			shopBase.addActor(EscalatorTimeImg);
			py += 18;
			addNum(shopBase, "" + pet.getEscalatorTime(), x, y, itemX, py);
		}
		// scene2d draws children in the order they were added, so the name and check mark, added
		// last, sit on top.
		shopBase.addActor(nameImg);
		shopBase.addActor(gouImage);
	}

	/**
	 * The caller passes py after its +18 step, so the number sits at y + py - 12, 6 px below its
	 * icon's top.
	 */
	public void addNum(Group shopBase, String strNum, int x, int y, int px, int py) {
		GNumSprite xGNumSprite = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER2), strNum, ".", -3, 4);
		xGNumSprite.setPosition(x + px + 73, y + py - 12);
		shopBase.addActor(xGNumSprite);
	}
}
