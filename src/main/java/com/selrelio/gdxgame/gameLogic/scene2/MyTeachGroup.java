/*
 * Holds the tutorial progress flags and draws the pointing-hand tutorial overlay. The seven flags
 * are saved and loaded through GRecord in one fixed order, and screens read them to decide when to
 * call teach. teach(x, y) puts a new Group on the top layer: four dimming rectangles around a 220
 * x 220 window, four invisible blockers around a 60 x 60 hole, a hand image and a particle ring,
 * all centred on (x, y). removeTeach takes the group off the stage, and each teach call replaces
 * the previous group, so only one overlay exists at a time. The layout assumes an 848 x 480 stage.
 */
package com.selrelio.gdxgame.gameLogic.scene2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.selrelio.gdxgame.core.exSprite.GShapeSprite;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GRecord;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.assets.MyParticleTools;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 新手教学
 *
 */
public class MyTeachGroup extends Group implements GRecord.RecordReader, GRecord.RecordWriter {

	private boolean playFisrtRank;		//第一次进入第一关
	private boolean playGame;			//是否第一次开始游戏
	private boolean xslb;				//新手关卡；在第一次PlayFisrtRank弹出
	private boolean roleUp;				//当你点击了一关，但是没有升级CD
	private boolean mainQuest;			//主线任务
	private boolean pet;				//宠物
	private boolean hintBillOpen;		//账单刚刚打开
	
	public boolean isPlayFisrtRank() {
		return playFisrtRank;
	}
	public void setPlayFisrtRank(boolean playFisrtRank) {
		this.playFisrtRank = playFisrtRank;
	}
	public boolean isPlayGame() {
		return playGame;
	}
	public void setPlayGame(boolean playGame) {
		this.playGame = playGame;
	}
	public boolean isXslb() {
		return xslb;
	}
	public void setXslb(boolean xslb) {
		this.xslb = xslb;
	}
	public boolean isRoleUp() {
		return roleUp;
	}
	public void setRoleUp(boolean roleUp) {
		this.roleUp = roleUp;
	}
	public boolean isMainQuest() {
		return mainQuest;
	}
	public void setMainQuest(boolean mainQuest) {
		this.mainQuest = mainQuest;
	}
	public boolean isPet() {
		return pet;
	}
	public void setPet(boolean pet) {
		this.pet = pet;
	}
	
	public boolean isHintBillOpen() {
		return hintBillOpen;
	}
	public void setHintBillOpen(boolean hintBillOpen) {
		this.hintBillOpen = hintBillOpen;
	}
	

	/**
	 * Current overlay; null until the first teach call and replaced on each later one.
	 */
	private Group group;
	
	/**
	 * True while an overlay is shown: set by teach and cleared by removeTeach.
	 */
	public boolean isTeach;
	
	/**
	 * playFisrtRank is not a parameter, so it starts false until read or a setter changes it.
	 */
	public MyTeachGroup (boolean playGame, boolean xslb, boolean roleUp, boolean mainQuest, boolean pet, boolean hintBillOpen) {
		this.playGame = playGame;
		this.xslb = xslb;
		this.roleUp = roleUp;
		this.mainQuest = mainQuest;
		this.pet = pet;
		this.hintBillOpen = hintBillOpen;
	}
	
	/**玩游戏教学*/
	public void teachPlayGame() {
		// Runs once: the flag is saved to record 2 before the hand is shown at (648, 118), so the
		// tutorial is not repeated after a restart.
		if (!MyData.teach.isPlayGame()) {
			MyData.teach.setPlayGame(true);
			GRecord.writeRecord(2, MyData.teach);
			teach(648, 118);
		}
	}
	
	/**移除小手教学*/
	public void removeTeach() {
		isTeach = false;
		if (group != null) {
			group.remove();
			group.clear();
		}
	}
	
	/**小手教学*/
	public void teach(float x, float y) {
		isTeach = true;
		// Removes the old overlay first so two overlays never stack.
		if (group != null) {
			group.remove();
			group.clear();
		}
		group = new Group();
		GStage.addToLayer(GLayer.top, group);
		
		//四块蒙版，形成四个矩形的框
		GShapeSprite mengban1 = new GShapeSprite();
		// For (648, 118): top mask height 8; left mask width 538 from y 8; right mask from x 758,
		// width 90; bottom mask from y 228, height 252.
		mengban1.createRectangle(true, 0 , 0, 848, y - 110);
		mengban1.setColor(MyGamePlayData.mengBanColor);
		GShapeSprite mengban2 = new GShapeSprite();
		mengban2.createRectangle(true, 0 , y - 110, x - 110, 220);
		mengban2.setColor(MyGamePlayData.mengBanColor);
		GShapeSprite mengban3 = new GShapeSprite();
		mengban3.createRectangle(true, x + 110 , y - 110, 848 - (x + 110), 220);
		mengban3.setColor(MyGamePlayData.mengBanColor);
		GShapeSprite mengban4 = new GShapeSprite();
		mengban4.createRectangle(true, 0 , y + 110, 848, 480 - (y + 110));
		mengban4.setColor(MyGamePlayData.mengBanColor);
		
		MyImage handImage = new MyImage(PAK_ASSETS.IMG_PUBLIC41, x, y, 4);
		// Disabled so the hand does not catch touches meant for the hole under it.
		handImage.setTouchable(Touchable.disabled);
		
		//四个触发区域，防止玩家乱点
		Actor blockTop = new Actor();
		Actor blockLeft = new Actor();
		Actor blockRight = new Actor();
		Actor blockBottom = new Actor();
		blockTop.setBounds(0 , 0, 848, y  - 30);
		blockLeft.setBounds(0 , y  - 30, x  - 30, 60);
		blockRight.setBounds(x + 30 , y - 30, 848 - (x + 30), 60);
		blockBottom.setBounds(0 , y + 30, 848, 480 - (y + 30));
		
		// Particle ring centred on the target point, added to the overlay group so it goes away
		// with it.
		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_JIAOXUEQUAN).create(x, y, group);
		
		group.addActor(mengban1);
		group.addActor(mengban2);
		group.addActor(mengban3);
		group.addActor(mengban4);
		group.addActor(handImage);
		group.addActor(blockTop);
		group.addActor(blockLeft);
		group.addActor(blockRight);
		group.addActor(blockBottom);
	}
	
	@Override
	public void write(DataOutputStream dos) throws IOException {
		// Written in a fixed order that read must follow field for field; changing the order or
		// adding a field breaks saves made before the change.
		dos.writeBoolean(playGame);
		dos.writeBoolean(playFisrtRank);
		dos.writeBoolean(xslb);
		dos.writeBoolean(roleUp);
		dos.writeBoolean(mainQuest);
		dos.writeBoolean(pet);
		dos.writeBoolean(hintBillOpen);
	}

	@Override
	public void read(DataInputStream dis) throws IOException {
		playGame = dis.readBoolean();
		playFisrtRank = dis.readBoolean();
		xslb = dis.readBoolean();
		roleUp = dis.readBoolean();
		mainQuest = dis.readBoolean();
		pet = dis.readBoolean();
		hintBillOpen = dis.readBoolean();
	}
	
}
