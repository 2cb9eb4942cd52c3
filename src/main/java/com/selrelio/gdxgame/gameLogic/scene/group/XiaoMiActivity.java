/*
 * Builds a modal panel: a touchable full-screen mask, then a 733x332 frame centred on the 848x480
 * screen that holds a background, a close button and a clipped 319x117 window. Inside the window a
 * 319x324 group holds six Item rows, and vertical pan gestures on the window scroll that group
 * within fixed limits.
 */
package com.selrelio.gdxgame.gameLogic.scene.group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.gdxgame.core.exSprite.GShapeSprite;
import com.selrelio.gdxgame.core.util.GClipGroup;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.MyImgButton;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;

public class XiaoMiActivity extends MyGroup{
	/**
	 * Only the part of top that falls inside this 319x117 area is drawn.
	 */
	GClipGroup center ;
	
	Group floot,top;
	
	public void init(){
		GShapeSprite mengban = new GShapeSprite();
		mengban.createRectangle(true, 0, 0, 848, 480);
		mengban.setColor(MyGamePlayData.mengBanColor);
		// Touchable, so touches on the dimmed area land on the mask.
		mengban.setTouchable(Touchable.enabled);
		addActor(mengban);
		
		int num = 6;
		floot = new Group();
		floot.setSize(733, 332);
		// Centres the frame: (424-366.5, 240-166) gives (57.5, 74).
		floot.setPosition(424-floot.getWidth()/2, 240-floot.getHeight()/2);
		addActor(floot);
		
		MyImage bg = new MyImage("xiaomi03.png");
		floot.addActor(bg);
		
		top = new Group();
		top.setSize(319, 324);
		
		center = new GClipGroup();
		center.setSize(319, 117);
		center.setClipArea(0, 0, 319, 117);
		center.setPosition(192, 150);
		floot.addActor(center);
		
		for (int i = 0; i < num; i++) {
			// Each Item gets its index 0..5 and is refreshed after it joins top.
			Item item = new Item(i);
			top.addActor(item);
			item.refresh();
		}
		
		center.addActor(top);
		
		center.addListener(new ActorGestureListener(){
			private float cy;
			
			@Override
			public void pan(InputEvent event, float x, float y, float deltaX,
					float deltaY) {
				// cy is clamped to [-(324-117), 0] = [-207, 0]: at 0 the window shows top's lowest
				// 117 px, and at -207 its highest.
				cy = top.getY() + deltaY;
				if (cy > 0) {
					cy = 0;
				}
				if (cy < -(top.getHeight()-center.getHeight())) {
					cy = -(top.getHeight()-center.getHeight());
				}
				top.setY(cy);
			}
		});
		
		MyImgButton closeButton = new MyImgButton(PAK_ASSETS.IMG_BUTTON0, 622, 60, "close", 4);
		closeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Removes the panel only on a single tap; a quick repeat click, counted as tap 2
				// or more, is ignored.
				if(getTapCount()<=1){
					remove();
				}
			}
		});
		floot.addActor(closeButton);
	}
	
	public void exit(){
		
	}
}
