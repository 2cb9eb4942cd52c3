/*
 * One screen class serves both the role picker and the mount picker, depending on isRole. A
 * carousel of smallrole items is moved by drags through the static moveX. On release, the nearest
 * or tapped item is set to snap toward the centre using smallRoleDir. Each frame run() lets every
 * item move, clears moveX and calls refresh() when a different item becomes the nearest one.
 * refresh() redraws the centred item's spine and info text and shows only the buttons that apply.
 * Taps on those buttons go through press(), which spends gold or fragments, or sets the selection,
 * then saves record 0.
 */
package com.selrelio.gdxgame.gameLogic.scene2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GRecord;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.MyImgButton;
import com.selrelio.gdxgame.gameLogic.MyInputListener;
import com.selrelio.gdxgame.gameLogic.assets.MyAssets;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.scene.group.MyGift;
import com.selrelio.gdxgame.gameLogic.scene.group.MyHit;
import com.selrelio.gdxgame.gameLogic.scene.group.MyInterfaceControl;
import com.selrelio.gdxgame.gameLogic.scene.group.MyMenuBar;
import com.selrelio.gdxgame.gameLogic.scene.group.MyUItools;

import java.util.ArrayList;

/**
 * Role (isRole) or mount picker: the smallrole carousel, the spine of the item in the centre, and
 * buttons to buy it with gold, exchange role fragments for it, level it up and choose it.
 */
public class MyCharacterChoice extends GScreen {
	/** The id the carousel opens on (see smallrole's constructor). */
	public static int roleid;
	/**
	 * Direction the carousel snaps toward after a release. It is set to DIR_RIGHT when the chosen
	 * item is at or left of centerPointX, otherwise to DIR_LEFT, and reset in init because static
	 * values outlive the screen.
	 */
	public static int smallRoleDir = smallrole.DIR_NULL;
	/** Drag offset of this frame, applied by every item in its run(). */
	public static float moveX;
	/**
	 * One item per id, built in initCarousel; ids run from 0 to maxRoleNum-1.
	 */
	public static ArrayList<smallrole> smallList;
	/** Set while a buy or upgrade tap is handled; MyGift.lackOf clears it. */
	public static boolean touchUpSet;
	/** Which list the screen shows, so that the shop returns to the same one. */
	public static boolean isRoleShow = true;

	/** Gold prices of roles 0-4 and mounts 0-4, and the fragments that unlock a role. */
	static final int[] roleGold = { 0, 20000, 30000, 40000, 50000 };
	/**
	 * Mount gold prices by mount id: the price of mount 2 is 16000.
	 */
	static final int[] mountGold = { 8000, 12000, 16000, 20000, 25000 };
	/**
	 * Fragments needed to exchange for a role; exactly 30 fragments are enough.
	 */
	static final int ROLE_FRAG = 30;
	/**
	 * Level cap: at Lv.10 the upgrade button is hidden and the text shows the max-level line.
	 */
	static final int MAX_LEV = 10;

	private final boolean isRole;
	private MyMenuBar myMenuBar;
	private Group tGroup;
	private Group spineGroup;
	private Label info;
	private MyImgButton buy, exchange, upgrade, choose;
	/**
	 * Starts at -1, which nearest() never returns, so the first run() always calls refresh().
	 */
	private int cur = -1;
	/**
	 * Stage x at touch-down, used to tell a tap from a drag, and the previous x, used for each
	 * drag step's delta.
	 */
	private float downX, lastX;

	public MyCharacterChoice(boolean isRole) {
		this.isRole = isRole;
	}

	@Override
	public void init() {
		// Static fields keep their values from the previous screen, so they are reset here. roleid
		// must be set before initCarousel, because smallrole's constructor reads it.
		isRoleShow = isRole;
		// The result screens land here once for "我要变强"; the flag must not send the next run here.
		MyGamePlayData.iWantToStrong = false;
		roleid = isRole ? MyData.gameData.getRoleSelectId() : MyData.gameData.getMountSelectId();
		moveX = 0;
		smallRoleDir = smallrole.DIR_NULL;
		touchUpSet = false;
		MyImage bottom = new MyImage(PAK_ASSETS.imageNameStr[PAK_ASSETS.IMG_1], 0, 0, 0);
		myMenuBar = new MyMenuBar() {
			@Override
			public void exchangeMenu() {
				tGroup.addAction(Actions.sequence(Actions.moveTo(0, 480, 0.15f, Interpolation.pow3Out),
						Actions.run(new Runnable() {
							@Override
							public void run() {
								MyInterfaceControl.exitRoleOrPet(MyCharacterChoice.this);
							}
						})));
			}

			@Override
			public void goShop(int shop) {
				MyInterfaceControl.lastFaceToshop = MyConstant.MyInterface.RoleSelection;
				setScreen(new MyShop(shop));
			}
		};
		myMenuBar.initBackAndMission();
		GStage.addToLayer(GLayer.bottom, bottom);
		GStage.addToLayer(GLayer.map, myMenuBar);

		tGroup = new Group();
		spineGroup = new Group();
		// The panel slides in from y=480 to 0 over 0.2 s. exchangeMenu slides it back to y=480
		// over 0.15 s before leaving the screen.
		tGroup.addActor(new MyImage(isRole ? 85 : 86, 221, 300, 4));
		tGroup.addActor(spineGroup);
		tGroup.addActor(new MyImage(PAK_ASSETS.IMG_CHARACTER11A, 640, 260, 4));
		info = new Label("", new Label.LabelStyle(MyAssets.font, Color.WHITE));
		info.setPosition(490, 130);
		tGroup.addActor(info);
		// buy and upgrade share a spot, and so do exchange and choose. refresh() never shows both
		// of a pair at once, because one needs the item unowned and the other needs it owned.
		buy = button(PAK_ASSETS.IMG_CHARACTER11B, 570, 380, "buy");
		exchange = button(PAK_ASSETS.IMG_CHARACTER12A, 710, 380, "exchange");
		upgrade = button(PAK_ASSETS.IMG_CHARACTER12B, 570, 380, "upgrade");
		choose = button(PAK_ASSETS.IMG_CHARACTER13A, 710, 380, "choose");
		initCarousel();
		GStage.addToLayer(GLayer.map, tGroup);
		tGroup.setPosition(0, 480);
		tGroup.addAction(Actions.moveTo(0, 0, 0.2f, Interpolation.pow3Out));
		// The tutorial hand points at the upgrade button only on the role screen, after the first
		// rank has been played and before the first upgrade. press() uses the same condition.
		if (isRole && MyData.teach.isPlayFisrtRank() && !MyData.teach.isRoleUp()) {
			MyData.teach.teach(upgrade.getX(), upgrade.getY());
		}
	}

	/**
	 * Each button forwards its name to press(). touchUpSet drops taps that arrive while one is
	 * still being handled.
	 */
	private MyImgButton button(int img, float x, float y, final String name) {
		MyImgButton b = new MyImgButton(img, x, y, name, 4);
		b.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (touchUpSet) {
					return;
				}
				touchUpSet = true;
				press(name);
			}
		});
		tGroup.addActor(b);
		return b;
	}

	/** Five items in a row; a drag moves them, a release snaps the nearest (or the tapped) one. */
	private void initCarousel() {
		Group carousel = new Group();
		// An empty actor with bounds gives the carousel group a hit area, so touches between the
		// items still reach its listener.
		Actor area = new Actor();
		area.setBounds(60, 362, 330, 120);
		carousel.addActor(area);
		smallList = new ArrayList<smallrole>();
		for (int i = 0; i < smallrole.maxRoleNum; i++) {
			smallList.add(new smallrole(carousel, i, isRole));
		}
		carousel.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				downX = lastX = event.getStageX();
				return true;
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				// The deltas add up until the next run() applies them and clears moveX. A drag
				// from x=300 to x=320 gives moveX=20.
				moveX += event.getStageX() - lastX;
				lastX = event.getStageX();
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				moveX = 0;
				smallrole s = smallList.get(nearest());
				String name = event.getTarget().getName();
				// A move under 10 px over an item button counts as a tap on that item. The digit
				// after the six letters of "button" is its index, so "button3" selects item 3.
				if (Math.abs(event.getStageX() - downX) < 10 && name != null && name.startsWith("button")) {
					GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
					s = smallList.get(name.charAt(6) - '0');
				}
				if (s.img.getX() <= smallrole.centerPointX) {
					smallRoleDir = smallrole.DIR_RIGHT;
					s.setMaxSpeedRight();
				} else {
					smallRoleDir = smallrole.DIR_LEFT;
					s.setMaxSpeedLeft();
				}
				for (smallrole r : smallList) {
					r.stopMoveChangePoint();
				}
			}
		});
		tGroup.addActor(carousel);
	}

	/**
	 * Returns the index whose x is closest to centerPointX; on a tie the lower index wins.
	 */
	private int nearest() {
		int n = 0;
		for (int i = 1; i < smallList.size(); i++) {
			if (Math.abs(smallList.get(i).img.getX() - smallrole.centerPointX) < Math
					.abs(smallList.get(n).img.getX() - smallrole.centerPointX)) {
				n = i;
			}
		}
		return n;
	}

	private boolean[] purchased() {
		return isRole ? MyData.gameData.getRolePurchased() : MyData.gameData.getMountPurchased();
	}

	private int[] lev() {
		return isRole ? MyData.gameData.getRoleLev() : MyData.gameData.getMountLev();
	}

	private int selectId() {
		return isRole ? MyData.gameData.getRoleSelectId() : MyData.gameData.getMountSelectId();
	}

	private int price() {
		return (isRole ? roleGold : mountGold)[cur];
	}

	/**
	 * Upgrade price is the next level times 1000: from Lv.3 it costs 4000.
	 */
	private int upCost() {
		return (lev()[cur] + 1) * 1000;
	}

	/** Shows the centred item: its spine, level, fragments or price, and the buttons that apply. */
	private void refresh() {
		// The spine is rebuilt from scratch each time, which is why run() only calls refresh()
		// when cur changes.
		spineGroup.clear();
		Actor spine = isRole ? MyUItools.getRoleSpine(cur) : MyUItools.getMountSpine(cur);
		spine.setPosition(221, 340);
		spineGroup.addActor(spine);
		boolean owned = purchased()[cur];
		String text = "等级: Lv." + lev()[cur];
		if (isRole) {
			text += "\n碎片: " + MyData.gameData.getRoleFrag()[cur] + "/" + ROLE_FRAG;
		}
		text += owned ? (lev()[cur] < MAX_LEV ? "\n升级: " + upCost() + "金币" : "\n已满级")
				: "\n价格: " + price() + "金币";
		info.setText(text);
		buy.setVisible(!owned);
		exchange.setVisible(isRole && !owned);
		upgrade.setVisible(owned && lev()[cur] < MAX_LEV);
		choose.setVisible(owned && selectId() != cur);
	}

	private void press(String name) {
		boolean teach = isRole && MyData.teach.isPlayFisrtRank() && !MyData.teach.isRoleUp();
		if (name.equals("buy") || name.equals("upgrade")) {
			// The tutorial's first upgrade is free, as the pet tutorial's first draw is.
			int cost = name.equals("buy") ? price() : teach ? 0 : upCost();
			// When gold is short the method returns before saving, and touchUpSet is not reset
			// here.
			if (MyData.gameData.getGold() < cost) {
				MyGift.lackOf("金币", MyGift.gift.czlb);
				return;
			}
			MyData.gameData.addGold(-cost);
			if (name.equals("buy")) {
				// Writes into the array the getter returns, and then record 0 is written from
				// MyData.gameData.
				purchased()[cur] = true;
			} else {
				lev()[cur]++;
			}
			MyMenuBar.gold.setNum(MyData.gameData.getGold());
		} else if (name.equals("exchange")) {
			// When fragments are short, touchUpSet is reset here because this return skips the
			// reset at the end.
			if (MyData.gameData.getRoleFrag()[cur] < ROLE_FRAG) {
				MyHit.hint("碎片不足！~", Color.WHITE, 25);
				touchUpSet = false;
				return;
			}
			MyData.gameData.getRoleFrag()[cur] -= ROLE_FRAG;
			purchased()[cur] = true;
		} else if (isRole) {
			MyData.gameData.setRoleSelectId(cur);
		} else {
			MyData.gameData.setMountSelectId(cur);
		}
		GRecord.writeRecord(0, MyData.gameData);
		// The first upgrade ends this tutorial step: the flag is saved to record 2 and the hand is
		// removed.
		if (teach && name.equals("upgrade")) {
			MyData.teach.setRoleUp(true);
			GRecord.writeRecord(2, MyData.teach);
			MyData.teach.removeTeach();
		}
		refresh();
		touchUpSet = false;
	}

	@Override
	public void run() {
		// Every item runs before any changePoint call, so all of them have moved with this frame's
		// moveX first.
		for (smallrole s : smallList) {
			s.run();
		}
		for (smallrole s : smallList) {
			s.changePoint();
		}
		// Cleared so a drag delta is applied in only one frame.
		moveX = 0;
		int n = nearest();
		if (n != cur) {
			cur = n;
			refresh();
		}
	}

	@Override
	public void dispose() {
		myMenuBar.free();
	}
}
