/*
 * Builds a preview from three ids: the mount's spine, when mountId is 0 or more, then the role's
 * spine, then three icon buttons. Each button's listener passes an int kind that routes the
 * release to the subclass's roleButton, mountButton or petButton. roleId and mountId index the
 * five-entry icon arrays directly, so they must lie in 0-4.
 */
package com.selrelio.gdxgame.gameLogic.scene.group;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.MyImgButton;
import com.selrelio.gdxgame.gameLogic.MyInputListener;
import com.selrelio.gdxgame.gameLogic.assets.MyAssetsTools;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.MyPet;
import com.selrelio.gdxgame.gameLogic.scene.spine.Player;

/**
 * The chosen role, mount and pet, each with a button that leads to its picker. petId -1 (and
 * mountId -1) means none chosen.
 */
public abstract class MyAddition extends MyGroup {
	/** Small icons of roles 0-4 and mounts 0-4, as in the smallrole carousel. */
	static final int[] roleIcon = { PAK_ASSETS.IMG_CHARACTER99, PAK_ASSETS.IMG_CHARACTER100, PAK_ASSETS.IMG_CHARACTER101, PAK_ASSETS.IMG_CHARACTER102, PAK_ASSETS.IMG_CHARACTER103 };
	static final int[] mountIcon = { PAK_ASSETS.IMG_CHARACTER144, PAK_ASSETS.IMG_CHARACTER145, PAK_ASSETS.IMG_CHARACTER146, PAK_ASSETS.IMG_CHARACTER147, PAK_ASSETS.IMG_CHARACTER148 };

	@Override
	public void init() {
	}

	@Override
	public void exit() {
	}

	public MyAddition(int roleId, int mountId, int petId) {
		addActor(new MyImage(PAK_ASSETS.IMG_CHARACTER130, 200, 260, 4));
		// The mount is added before the role, so the role draws over it.
		if (mountId >= 0) {
			Player mount = MyUItools.getMountSpine(mountId);
			mount.setPosition(150, 330);
			addActor(mount);
		}
		Player role = MyUItools.getRoleSpine(roleId);
		role.setPosition(150, 320);
		addActor(role);
		button(new MyImgButton(roleIcon[roleId], 242, 366, "role", 4), 0);
		// A chosen pet's icon is the region named after the pet plus ".png"; with no pet, IMG_PET0
		// is shown.
		button(new MyImgButton(petId >= 0 ? MyAssetsTools.getRegion(MyPet.getPet(petId).getName() + ".png")
				: MyAssetsTools.getRegion(PAK_ASSETS.IMG_PET0), 318, 362, "pet", 4), 2);
		// With no mount, the button shows IMG_CHARACTER14A instead of an entry from mountIcon.
		button(new MyImgButton(mountId >= 0 ? mountIcon[mountId] : PAK_ASSETS.IMG_CHARACTER14A, 166, 366, "mount", 4), 1);
	}

	/**
	 * kind 0 goes to roleButton, 1 to mountButton and any other value to petButton; the
	 * constructor passes 2 for the pet.
	 */
	private void button(MyImgButton b, final int kind) {
		b.setCanDrawOutside(true);
		b.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (kind == 0) {
					roleButton();
				} else if (kind == 1) {
					mountButton();
				} else {
					petButton();
				}
			}
		});
		addActor(b);
	}

	public abstract void roleButton();

	public abstract void mountButton();

	public abstract void petButton();
}
