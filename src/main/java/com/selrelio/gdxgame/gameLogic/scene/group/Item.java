/*
 * Draws one row of a ranking reward list: a background chosen by id, a claim button and a status
 * label, with rows 54 pixels apart. refresh() uses a saved claimed flag and a ranking unlock entry
 * to decide whether the button or the label shows. A click grants the row's goods, saves its
 * claimed flag and changes the label to "已领取".
 */
package com.selrelio.gdxgame.gameLogic.scene.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.gdxgame.core.util.GAssetsManager;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.MyImgButton;
import com.selrelio.gdxgame.gameLogic.assets.MyAssets;
import com.selrelio.gdxgame.gameLogic.data.GamePreferences;
import com.selrelio.gdxgame.gameLogic.data.MyData;

/**
 * 排名奖励物品分类
 */
class Item extends Group{
	/**
	 * Backgrounds are indexed by id, so valid ids run from 0 to 5; any other id throws
	 * ArrayIndexOutOfBoundsException in the constructor.
	 */
	String[] imageindex={"xiaomi04.png", "xiaomi05.png", "xiaomi06.png", "xiaomi07.png", "xiaomi08.png", "xiaomi09.png"};
	int id;
	MyImage beijin;
	MyImgButton anniu;
	Label noReceive;
	public Item(int id){
		this.id=id;
		
		beijin=new MyImage(imageindex[id]);
		anniu=new MyImgButton(GAssetsManager.getTextureRegion("xiaomi02.png"), 0, 0, "lingqu", 0);
		noReceive=new Label("未完成", new Label.LabelStyle(MyAssets.font, new Color(Color.WHITE)));
		addActor(beijin);
		addActor(anniu);
		addActor(noReceive);
		// Rows stack by id: id 3 puts the background at y 162, the button at y 174 and the label
		// at y 176, so the label overlaps the button until one is hidden.
		beijin.setPosition(4, id*54);
		anniu.setPosition(230, id*54+12);
		noReceive.setPosition(225, id*54+14);
		anniu.addListener(new ClickListener(){
			public void clicked(InputEvent event,float x,float y){
				// getTapCount() counts quick successive clicks, so checking for at most 1 ignores
				// the later clicks of a double tap. The grant does not recheck eligibility; it
				// relies on refresh() having hidden the button.
				if(getTapCount()<=1){					
					getGoods(getId());
					MyHit.hint("领取成功", Color.WHITE, 50);
					anniu.setVisible(false);
					noReceive.setText("已领取");
					noReceive.setVisible(true);
				}
				
			}
		});
	}
	/**
	 * refresh() only hides actors or changes text and never shows them, so it relies on the button
	 * and the label starting visible.
	 */
	public void refresh(){
		// Each id follows the same three cases. A set claimed flag hides the button and shows
		// "已领取". An unlocked rank entry hides the label and leaves the button; otherwise the
		// button is hidden and the label keeps "未完成". Ids 0 to 5 read rank entries 1, 3, 8, 12, 18
		// and 20.
		if(id==0){
			if(GamePreferences.getIntance().isIsxiaomihuodong0()){
				anniu.setVisible(false);
				noReceive.setText("已领取");
			}else if(MyData.gameData.getRankOpen()[1]==1){
				noReceive.setVisible(false);
			}else{
				anniu.setVisible(false);
			}
		}
		if(id==1){
			if(GamePreferences.getIntance().isIsxiaomihuodong1()){
				anniu.setVisible(false);
				noReceive.setText("已领取");
			}else if(MyData.gameData.getRankOpen()[3]==1){
				noReceive.setVisible(false);
			}else{
				anniu.setVisible(false);
			}
		}
		if(id==2){
			if(GamePreferences.getIntance().isIsxiaomihuodong2()){
				anniu.setVisible(false);
				noReceive.setText("已领取");
			}else if(MyData.gameData.getRankOpen()[8]==1){
				noReceive.setVisible(false);
			}else{
				anniu.setVisible(false);
			}
		}
		if(id==3){
			if(GamePreferences.getIntance().isIsxiaomihuodong3()){
				anniu.setVisible(false);
				noReceive.setText("已领取");
			}else if(MyData.gameData.getRankOpen()[12]==1){
				noReceive.setVisible(false);
			}else{
				anniu.setVisible(false);
			}
		}
		if(id==4){
			if(GamePreferences.getIntance().isIsxiaomihuodong4()){
				anniu.setVisible(false);
				noReceive.setText("已领取");
			}else if(MyData.gameData.getRankOpen()[18]==1){
				noReceive.setVisible(false);
			}else{
				anniu.setVisible(false);
			}
		}
		if(id==5){
			if(GamePreferences.getIntance().isIsxiaomihuodong5()){
				anniu.setVisible(false);
				noReceive.setText("已领取");
			}else if(MyData.gameData.getRankOpen()[20]==1){
				noReceive.setVisible(false);
			}else{
				anniu.setVisible(false);
			}
		}
	}
	private int getId() {
		return id;
	}
	/**
	 * Ids 0 to 3 add one each of the three items, and ids 4 and 5 add one item, 50 diamonds and
	 * 500 gold. Each case then saves that row's claimed flag; any other id grants nothing.
	 */
	private void getGoods(int id){
		switch(id){
		case 0:
			MyData.gameData.setItem_deathFly(MyData.gameData.getItem_deathFly() + 1);
			MyData.gameData.setItem_shield(MyData.gameData.getItem_shield() + 1);
			MyData.gameData.setItem_relay(MyData.gameData.getItem_relay() + 1);
			GamePreferences.getIntance().setIsxiaomihuodong0(true);
			break;
		case 1:
			MyData.gameData.setItem_deathFly(MyData.gameData.getItem_deathFly() + 1);
			MyData.gameData.setItem_shield(MyData.gameData.getItem_shield() + 1);
			MyData.gameData.setItem_relay(MyData.gameData.getItem_relay() + 1);
			GamePreferences.getIntance().setIsxiaomihuodong1(true);
			break;
		case 2:
			MyData.gameData.setItem_deathFly(MyData.gameData.getItem_deathFly() + 1);
			MyData.gameData.setItem_shield(MyData.gameData.getItem_shield() + 1);
			MyData.gameData.setItem_relay(MyData.gameData.getItem_relay() + 1);
			GamePreferences.getIntance().setIsxiaomihuodong2(true);
			break;
		case 3:
			MyData.gameData.setItem_deathFly(MyData.gameData.getItem_deathFly() + 1);
			MyData.gameData.setItem_shield(MyData.gameData.getItem_shield() + 1);
			MyData.gameData.setItem_relay(MyData.gameData.getItem_relay() + 1);
			GamePreferences.getIntance().setIsxiaomihuodong3(true);
			break;
		case 4:
			MyData.gameData.setItem_deathFly(MyData.gameData.getItem_deathFly() + 1);
			MyData.gameData.setDiamond(MyData.gameData.getDiamond() + 50);
			MyData.gameData.addGold(500);
			GamePreferences.getIntance().setIsxiaomihuodong4(true);
			break;
		case 5:
			MyData.gameData.setItem_deathFly(MyData.gameData.getItem_deathFly() + 1);
			MyData.gameData.setDiamond(MyData.gameData.getDiamond() + 50);
			MyData.gameData.addGold(500);
			GamePreferences.getIntance().setIsxiaomihuodong5(true);
			break;
				
		}
	}

}
