/*
 * Builds a daily sign-in reward panel with nine reward slots in two rows, a frame on the current
 * day and a claim button. Pressing the button slides the panel down to y = -500 and starts the
 * teaching flow. A per-frame action watches the panel's y and calls exit once it arrives. exit
 * clears the group and advances the shared static MyMainMenu.whatDay, which also indexes the slot
 * positions.
 */
package com.selrelio.gdxgame.gameLogic.scene.group;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.exSprite.GNumSprite;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GameAction;
import com.selrelio.gdxgame.gameLogic.GEffectGroup;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.MyImgButton;
import com.selrelio.gdxgame.gameLogic.MyInputListener;
import com.selrelio.gdxgame.gameLogic.assets.MyAssetsTools;
import com.selrelio.gdxgame.gameLogic.assets.MyParticleTools;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.scene2.MyMainMenu;

public class MyLogin extends MyGroup{

	MyLogin me;
	
	@Override
	public void init(){
		me = this;
		
		me.setSize(649.0f, 404.0f);
		// The bottom image is placed at (20, 50), which cancels this (-20, -50) offset.
		me.setPosition(-20, -50);
		
		//背景
		MyImage bottom = new MyImage(PAK_ASSETS.imageNameStr[PAK_ASSETS.IMG_1], 20, 50, 0);
		bottom.setTouchable(Touchable.enabled);
		addActor(bottom);
		
		//父背景
		MyImage imageBG = new MyImage(PAK_ASSETS.IMG_SIGNIN2, 133, 80, 0);
		addActor(imageBG);
		
		// The sign-in background's corner anchors the tile, claim button and pet images.
		int x = (int) imageBG.getX();
		int y = (int) imageBG.getY();
		
		//瓦片
		MyImage tileImage = new MyImage(PAK_ASSETS.IMG_SIGNIN0, x + 220, y - 10, 0);
		addActor(tileImage);
		
		//按钮xy
		int offX = 234;
		int offY = 188;
		
		//对应按钮xy
		float selectXY[][] = new float[9][];
		// The top row has five slots 112 apart. The bottom row has four, shifted 60 right and 135
		// down, so slot 5 sits at (294, 323).
		selectXY[0] = new float[]{offX, offY};
		selectXY[1] = new float[]{offX + 112, offY};
		selectXY[2] = new float[]{offX + 224, offY};
		selectXY[3] = new float[]{offX + 336, offY};
		selectXY[4] = new float[]{offX + 448, offY};
		selectXY[5] = new float[]{offX + 60, offY + 135};
		selectXY[6] = new float[]{offX + 172, offY + 135};
		selectXY[7] = new float[]{offX + 284, offY + 135};
		selectXY[8] = new float[]{offX + 396, offY + 135};
		
		//奖励图对应引用，图号，展示数字
		int[][] imginfo = new int[9][];
		// Each entry holds the image passed to MyImage and the quantity shown under it.
		imginfo[0] = new int[]{891, 1000};
		imginfo[1] = new int[]{884, 1};
		imginfo[2] = new int[]{889, 20};
		imginfo[3] = new int[]{890, 3};
		imginfo[4] = new int[]{891, 2000};
		imginfo[5] = new int[]{889, 30};
		imginfo[6] = new int[]{891, 3000};
		imginfo[7] = new int[]{883, 3};
		imginfo[8] = new int[]{889, 40};
		
		//按钮对应图
		int[] dayImageID = new int[]{892, 892, 893, 892, 892, 893, 892, 892, 885};
		
		//增加展示图及展示数字
		for(int i = 0; i < imginfo.length; i ++){
			MyImage bg;
			// When the pet list contains 18, slot 1 swaps to IMG_SIGNIN3 and its quantity becomes
			// 3 further down, so both checks must stay in step.
			if(i == 1){
				if(MyData.gameData.getPetHave().indexOf(18) != -1){
					bg = new MyImage(PAK_ASSETS.IMG_SIGNIN3, selectXY[i][0] - 5, selectXY[i][1] + 22, 4);
				}else{
					bg = new MyImage(imginfo[i][0], selectXY[i][0] - 5, selectXY[i][1] + 22, 4);					
				}
			}else{
				bg = new MyImage(imginfo[i][0], selectXY[i][0] - 5, selectXY[i][1] + 22, 4);
			}
	    	addActor(bg);
	    	
	    	//按钮图
			MyImage dayImage = new MyImage(dayImageID[i], selectXY[i][0] - 5, selectXY[i][1] - 24 + 90, 4);
			addActor(dayImage);
			
			//第几天是除最后一天特大礼包外
			if(i < imginfo.length - 1){
				GNumSprite numday = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER10), (i + 1), -3, 4);
				numday.setPosition(dayImage.getX(), dayImage.getY());
				addActor(numday);
			}
			
			//奖励数字
			int num = imginfo[i][1];
			if(i == 1 && MyData.gameData.getPetHave().indexOf(18) != -1){
				num = 3;
			}
			// The label text is "x" followed by the quantity, for example "x1000" for slot 0.
			GNumSprite number = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER1), "x" + num, "x", -3, 4);
			number.setPosition(bg.getX(), bg.getY() + 20);
			addActor(number);
		}
		
		//领取按钮
		MyImgButton lingquButton = new MyImgButton(PAK_ASSETS.IMG_BUTTON21, x + 326, y + 370, "lingqu", 4);
		lingquButton.setCanDrawOutside(true);
		lingquButton.addListener(new MyInputListener(){
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				GameAction.clean();
				// The slide to (0, -500) lasts 0.2 seconds. The polling action below relies on
				// reaching exactly that y.
				GameAction.moveTo(0, -500, 0.2f);
				GameAction.startAction(me, true, 1);
				MyData.teach.teachPlayGame();
				
			}
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
    			GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				// Returning true lets this listener go on to receive the matching touchUp.
				return true;
			}
		});
		addActor(lingquButton);
		
		//领取按钮粒子
		GEffectGroup liquEffectGroup = new GEffectGroup();
		// The claim effect is placed at the button's own coordinates.
		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_MEIRI_LINQUJIANGLI).create(lingquButton.getX(), lingquButton.getY(), liquEffectGroup);
		addActor(liquEffectGroup);
		
		//宠物
		MyImage imagePet = new MyImage(PAK_ASSETS.IMG_SIGNIN9, x + 530, y + 120, 0);
		addActor(imagePet);
		
		//粒子
		GEffectGroup duihuaEffectGroup = new GEffectGroup();
		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_MEIRI_DUIHUAKUANG).create(imagePet.getX() + 115, imagePet.getY() + 124, duihuaEffectGroup);
		addActor(duihuaEffectGroup);
		
		//选择框
    	MyImage imageKuang = new MyImage(PAK_ASSETS.IMG_SIGNIN12, selectXY[MyMainMenu.whatDay][0] - 6, selectXY[MyMainMenu.whatDay][1] + 21, 4);
    	addActor(imageKuang);
		
		me.addAction(GSimpleAction.simpleAction(new 
				GSimpleAction.GActInterface(){
					@Override
					public boolean run(float delta, Actor actor) {
						boolean isRunFinsh = false;
						
						float y;
						y = me.getY();
						
						// Once the slide reaches -500, exit tears the panel down and the action
						// reports that it has finished.
						if(y <= -500){
							isRunFinsh = true;
							
							exit();
						}

						
						return isRunFinsh;
					}
		}));
		
	}
	
	@Override
	public void exit(){
		clear();
		// The day is capped at 8, so the frame never moves past the last slot.
		MyMainMenu.whatDay++;
		if(MyMainMenu.whatDay > 8)
			MyMainMenu.whatDay = 8;
	}

}
