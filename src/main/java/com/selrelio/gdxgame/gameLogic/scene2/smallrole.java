/*
 * Each instance owns one MyImage in the shared picker group, built from the role or mount image
 * IDs and offset so that the current choice starts at the centre. run moves the image by speedx
 * and rescales it. While isMove is false the image follows MyCharacterChoice.moveX; after
 * setMaxSpeedRight or setMaxSpeedLeft and then stopMoveChangePoint, it glides with rising speed
 * over the distance held in maxSpeed. changePoint wraps items that drift past either edge to sit
 * next to their neighbour in MyCharacterChoice.smallList, so the items form a loop. maxSpeed is
 * static and therefore shared by all items.
 */
package com.selrelio.gdxgame.gameLogic.scene2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.data.MyData;

/**
 * One item of the sliding role or mount picker. Items sit spacing px apart, and scale and visibility
 * follow the distance from centerPointX.
 */
class smallrole {

	public static final int DIR_LEFT = 0;
	public static final int DIR_RIGHT = 1;
	public static final int DIR_NULL = -1;
	public static final int centerPointX = 221;
	public static final int srcx = 119;
	public static final int srcy = 422;
	public static final String imgName[] = {"button0","button1","button2","button3","button4"};
	private static final int spacing = 102;
	private static final int AwayFromCenterDistance = 1;//中心点左右最大距离 的格数
	private final int[] imgRoleId = {200,81,82,83,84};
	private final int[] imgMountId = {126,127,128,129,130};//图片ID
	private final float minScale = 0.6f;//最小缩放倍率
	public static int maxRoleNum = 5;
	private static int maxSpeed = 0;
	MyImage img;
	private int locationID;
	private float speedx = 0;
	private float speedIndex = 0;
	public boolean isMove = false;
	private float scaleMove;

	public int getLocationID() {
		return locationID;
	}

	public smallrole(Group smallGroup, int i, boolean isRole) {
		int rolepx = 0;
		int mountpx = 0;
		// The offset puts the chosen item at centerPointX. roleid 0 centres item 0 (119 + 102 =
		// 221) and roleid 1 centres item 1. Otherwise a selection of 3 gives an offset of -204, so
		// item 3 lands at 119 + 306 - 204 = 221.
		if(isRole) {
			if(MyCharacterChoice.roleid == 0) {
				rolepx = spacing;
			}else if(MyCharacterChoice.roleid>=2) {
				rolepx = (MyData.gameData.getRoleSelectId()-1)*-spacing;
			}
			img = new MyImage(imgRoleId[i], (srcx + i*spacing)+rolepx, srcy,4);
		}else {
			if(MyCharacterChoice.roleid == 0) {
				mountpx = spacing;
			}else if(MyCharacterChoice.roleid>=2) {
				mountpx = (MyData.gameData.getMountSelectId()-1)*-spacing;
			}
			img = new MyImage(imgMountId[i], (srcx + i*spacing)+mountpx, srcy,4);
		}
		img.setName(imgName[i]);
		img.setCanDrawOutside(true);
		img.setTouchable(Touchable.enabled);
		img.setOrigin(img.getWidth()/2, img.getHeight()/2);
		smallGroup.addActor(img);
		locationID = i;
		run();
	}

	public void run() {
		if (isMove == true) {
			if(MyCharacterChoice.smallRoleDir == DIR_RIGHT){
				// Speed grows by 0.5 per call while speedIndex counts down the distance left. On
				// overshoot, speedx is trimmed so the steps add up to the starting value; a budget
				// of 2 moves 0.5, then 1, then 0.5.
				speedx += 0.5f;
				speedIndex = speedIndex - speedx;
				if(speedIndex <= 0){
					isMove = false;
					speedx += speedIndex;
				}
			}else{
				// speedx was negated on the previous call, so it is made positive to reuse the
				// same countdown, then negated again so the item moves left.
				if(speedx < 0){
					speedx *= -1;
				}
				speedx += 0.5f;
				speedIndex = speedIndex - speedx;
				if(speedIndex <= 0){
					isMove = false;
					speedx += speedIndex;
				}
				speedx *= -1;
			}
		}else{
			// An idle item follows the drag delta moveX, and the shared static maxSpeed is reset
			// to 0.
			speedx = MyCharacterChoice.moveX;
			maxSpeed = 0;
		}
		img.setX(img.getX() + speedx);
			// scale falls off quadratically with the distance from the center point
			float max = 153;
			// The scale works out to 1 - 0.4*(d/153)². A distance of 0 gives 1, 102 gives about
			// 0.82 and 153 gives 0.6, and any item farther out falls below 0.6 and is hidden.
			float coefficient = (minScale-1)/(max*max);
			float offset = 1;
			float distance = Math.abs(img.getX() - centerPointX);
			scaleMove = coefficient*distance*distance + offset;
			
			img.setScale(scaleMove);
			if(scaleMove < minScale||scaleMove > 1){
				img.setVisible(false);
			}else{
				img.setVisible(true);
			}
	}

	public void changePoint() {
		// The bounds are 221 - 306 - 51 = -136 and 221 + 306 + 51 = 578. An item past the left
		// bound moves just right of its previous neighbour in smallList, with item 0 wrapping to
		// item 4. An item past the right bound moves just left of its next neighbour.
		if (img.getX() < centerPointX - (maxRoleNum - 2) * spacing - (AwayFromCenterDistance * spacing / 2)) {

			img.setX(MyCharacterChoice.smallList
					.get(locationID == 0 ? maxRoleNum - 1 : locationID - 1).img.getX() + spacing);
		}
		if (img.getX() > centerPointX + (maxRoleNum - 2) * spacing + (AwayFromCenterDistance * spacing / 2)) {
			img.setX(MyCharacterChoice.smallList
					.get(locationID == maxRoleNum - 1 ? 0 : locationID + 1).img.getX() - spacing);
		}
	}

	public void setMaxSpeedRight() {
		// Takes the distance to the centre and drops one spacing when it exceeds 102; for example,
		// x 100 gives 121, which becomes 19.
		maxSpeed = (int) (centerPointX - img.getX());
		if(maxSpeed>spacing){
			maxSpeed = maxSpeed-spacing;
		}
	}

	public void setMaxSpeedLeft() {
		maxSpeed = (int) (img.getX() - centerPointX);
		if(maxSpeed>spacing){
			maxSpeed = maxSpeed-spacing;
		}
	}

	public void stopMoveChangePoint() {
		// Starts a glide whose total travel equals the current shared maxSpeed.
		isMove = true;
		speedx = 0;
		speedIndex = maxSpeed;
	}
}
