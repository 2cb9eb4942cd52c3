/*
 * Builds the achievement screen: a header with two tab images and a close button, and two clipped,
 * scrollable lists built from MyMedalData.achievementData and the status array
 * MyData.medalData.getMedalGet(). Entries with status 1 go to nowGroup with a progress bar, and
 * all other entries go to yesGroup, where status 0 gets a claim button and status 2 the claimed
 * image. init slides the header in from the left and both lists in from the right; the close
 * button slides them back out and switches to the main menu. A claim goes through
 * getGoldOrDiamond, which pays the reward, sets status 2 and saves.
 */
package com.selrelio.gdxgame.gameLogic.scene2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.core.exSprite.GNumSprite;
import com.selrelio.gdxgame.core.util.GClipGroup;
import com.selrelio.gdxgame.core.util.GGroupEx;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GRecord;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.core.util.GameAction;
import com.selrelio.gdxgame.core.util.StatisticsTotal;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.MyImgButton;
import com.selrelio.gdxgame.gameLogic.assets.MyAssets;
import com.selrelio.gdxgame.gameLogic.assets.MyAssetsTools;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyMedalData;
import com.selrelio.gdxgame.gameLogic.data.MySwitch;
import com.selrelio.gdxgame.gameLogic.scene.group.MyHit;
import com.selrelio.gdxgame.gameLogic.scene.group.MyUItools;

import java.util.HashMap;
import java.util.Map;

public class MyMedal extends GScreen {

	
	MyImage bottom ;          //大的背景图
	MyImage prompt;           //提示
	private Group madelGroup ;//上面标题组	
	private GGroupEx nowGroup;  //未完成成就组
	private GClipGroup nowGroupCilp;//未完成成就剪裁组
	private GGroupEx yesGroup;  //已完成成就组
	private GClipGroup yesGroupCilp;//已完成成就剪裁组

	
	@Override
	public void init() {
		
		bottom = new MyImage(PAK_ASSETS.imageNameStr[PAK_ASSETS.IMG_1], 0, 0,0);        
		
		// initMadel must run before the addToLayer calls below, because it creates madelGroup and
		// both clip groups.
		initMadel();
		GStage.addToLayer(GLayer.map, bottom);
		GStage.addToLayer(GLayer.map, madelGroup);
		GStage.addToLayer(GLayer.map, nowGroupCilp);
		GStage.addToLayer(GLayer.map, yesGroupCilp);						
		// The header starts 770 px left of its resting place and both lists 740 px right;
		// moveToAction then slides each to (0, 0). The close handler sends them back to these same
		// offsets.
		madelGroup.setPosition(-770, 0);
		nowGroupCilp.setPosition(740, 0);
		yesGroupCilp.setPosition(740, 0);
		moveToAction(0, 0, madelGroup, true, 1);                             //移动到一个位置
		moveToAction(0, 0, nowGroupCilp, true, 1);
		moveToAction(0, 0, yesGroupCilp, true, 1);
	}

	@Override
	public void run() {
		
	}

	@Override
	public void dispose() {
		// Each part is detached and its children and actions cleared; nowGroup and yesGroup are
		// passed to GGroupEx.free before their clip parents are removed.
		bottom.remove();
		bottom.clear();
		
		madelGroup.remove();
		madelGroup.clear();
		
		nowGroup.free();
		nowGroupCilp.remove();
		nowGroupCilp.clear();
		
		yesGroup.free();
		yesGroupCilp.remove();
		yesGroupCilp.clear();
	}

	
	/**
	 * Builds every actor of the screen and assigns madelGroup, nowGroup, nowGroupCilp, yesGroup,
	 * yesGroupCilp and, when a reward can be claimed, prompt. Each list is filled in several
	 * passes over achievementData, one per kind of actor, with row counter j reset to 0 before
	 * each pass; every pass uses the same status test, so the k-th matching achievement lands on
	 * row k in all passes, at a y offset of k * 68.
	 */
	public void initMadel(){
		madelGroup = new Group();
		    MyImage madelBlack = new MyImage(PAK_ASSETS.IMG_LUCKDRAW1, 417, 240, 4);                     
		    MyImage madelTitle = new MyImage(PAK_ASSETS.IMG_MEDAL1, 326, 23, 0);        		
		    MyImage madelNow = new MyImage(PAK_ASSETS.IMG_MEDAL2, 148, 88, 0);
		    madelNow.setTouchable(Touchable.enabled);
		    MyImage madelPast = new MyImage(PAK_ASSETS.IMG_MEDAL9, 308, 88, 0);
		    madelPast.setTouchable(Touchable.enabled);
		    
		    // The tab listeners use nowGroup and yesGroup, which are assigned later in this
		    // method; that works because the handlers only run on a touch, after initMadel has
		    // finished. Returning true from touchDown is what makes scene2d deliver the matching
		    // touchUp.
		    madelNow.addListener(new InputListener(){
		    	@Override
		    	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		    		GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
		    		return true;
		    	}
		    	@Override
		    	public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
		    		// The unfinished tab restores the MEDAL2 and MEDAL9 textures the tabs start
		    		// with and shows only nowGroup.
		    		madelNow.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_MEDAL2));
		    		madelPast.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_MEDAL9));
		    		nowGroup.setVisible(true);
		    		yesGroup.setVisible(false);
		    		super.touchUp(event, x, y, pointer, button);
		    	}
		    });
		    
		    madelPast.addListener(new InputListener(){
		    	@Override
		    	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		    		GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
		    		return true;
		    	}
		    	@Override
		    	public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
		    		// The finished tab switches both tabs to their other textures and shows only
		    		// yesGroup; after setup these two handlers are the only code that changes list
		    		// visibility.
		    		madelNow.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_MEDAL3));
		    		madelPast.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_MEDAL10));
		    		nowGroup.setVisible(false);
		    		yesGroup.setVisible(true);
		    		super.touchUp(event, x, y, pointer, button);
		    	}
		    });
		    		    
		    MyImgButton medalClose = new MyImgButton(PAK_ASSETS.IMG_BUTTON0, 690, 49, "medalclose", 0);
		            
		    madelGroup.addActor(madelBlack);
		    madelGroup.addActor(madelTitle);
		    madelGroup.addActor(madelNow);
		    madelGroup.addActor(madelPast);
		    madelGroup.addActor(medalClose);
		    // This listener claims a touch, and plays the click sound, only when the hit actor is
		    // a MyImgButton, so its touchUp runs only for presses that began on the close button;
		    // taps on the tabs or background return false here.
		    madelGroup.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
					Actor actor = event.getTarget();
					boolean isButton = false;
					if (actor instanceof MyImgButton) {
						GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
						isButton = true;
					}
					return isButton;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
					// Only the first pointer closes the screen. The finished list's slide is
					// chained with the run action in one sequence, so setScreen fires after that
					// 0.3 s move, by which time the two parallel slides of the same length have
					// also ended.
					if (event.getPointer() == 0) {
						Actor actor = event.getTarget();
						if (actor.getName().equals("medalclose")) {
							moveToAction(-770, 0, madelGroup, true, 1);
							moveToAction(740, 0, nowGroupCilp, true, 1);
							Action move = Actions.moveTo(740, 0, 0.3f,
									Interpolation.pow3Out);
							Action action = Actions.run(new Runnable() {
								@Override
								public void run() {
									setScreen(new MyMainMenu());
								}
							});
							yesGroupCilp.addAction(Actions.sequence(move, action));
						}				
						super.touchUp(event, x, y, pointer, button);
					}
				}
			});
	     	     
	     // Clip area 560 x 260 at (143, 138): with 68 px rows about 3.8 rows show at once, and the
	     // rest is reached through the move listener added below.
	     nowGroup = new GGroupEx();
	     nowGroupCilp = new GClipGroup();
	     nowGroupCilp.addActor(nowGroup);
	     nowGroupCilp.setClipArea(143, 138, 560, 260);
	     int i ;
	     int j = 0;
	     // First pass: backgrounds and progress bars for status 1 entries. getMedalGet() is
	     // indexed in step with achievementData, so it must hold at least achievementData.size()
	     // entries.
	     for (i = 0; i < MyMedalData.achievementData.size(); i++) 
	     {
			if(MyData.medalData.getMedalGet()[i]==1)
			{
				MyMedalData.Achievement achievement = MyMedalData.achievementData.get(i);
				// du is a percentage string and must parse as a float for the bar width below.
				String du =MyData.medalData.checkMedalProgress(achievement);
				
				MyImage noblack  = new MyImage(PAK_ASSETS.IMG_MEDAL4, 145, 137 + j * 68, 0);
				noblack.setCanDrawOutside(true);
				noblack.setTouchable(Touchable.enabled);							
				            	
				MyImage duImage = new MyImage(PAK_ASSETS.IMG_MEDAL8, 644, 149 + j * 68, 0); 				
			
				MyImage duCilpBlack = new MyImage(PAK_ASSETS.IMG_MEDAL7, 579, 167 + j * 68, 0);							
				  
				MyImage duCilp = new MyImage(PAK_ASSETS.IMG_MEDAL6, 580, 167 + j * 68, 0);			
				// The bar's visible width is du percent of the full image: for du "45" and a 200
				// px wide image the clip is 90 px, so 0 shows no fill and 100 the whole bar. The
				// MEDAL7 image one pixel to the left is not clipped.
				duCilp.setClipArea(MyAssetsTools.getRegion(PAK_ASSETS.IMG_MEDAL6).getRegionX(), 
						   					 MyAssetsTools.getRegion(PAK_ASSETS.IMG_MEDAL6).getRegionY()-MyAssetsTools.getRegion(PAK_ASSETS.IMG_MEDAL6).getRegionHeight()
						   					 ,Float.valueOf(du)/100*duCilp.getWidth(), 
						   					 duCilp.getHeight());
				nowGroup.addActor(noblack);
				nowGroup.addActor(duImage);				
				nowGroup.addActor(duCilpBlack);
				nowGroup.addActor(duCilp);			
				j++;
			}		
		}
	     j = 0;
	     // Second pass adds the name and description label for each status 1 entry at y 163 + j *
	     // 68, in the row whose background used the same j.
	     for (i = 0; i < MyMedalData.achievementData.size(); i++) 
	     {
	    	 if(MyData.medalData.getMedalGet()[i]==1) {
	    		 MyMedalData.Achievement achievement = MyMedalData.achievementData.get(i);
	    		 Label medalName = new Label(achievement.getName() + ": "+ achievement.getInfo(),
	    				 new Label.LabelStyle(MyAssets.font, new Color(Color.WHITE)));
	    		 medalName.setPosition(232, j * 68 + 163);   		
	    		 nowGroup.addActor(medalName);
	    		 j++;
	    	 }		
	     }
	     	
	     j = 0;
	     // Third pass picks the reward icon: gold uses IMG_PUBLIC3 at x 158, any other reward type
	     // IMG_PUBLIC4 at x 143.
	     for (i = 0; i < MyMedalData.achievementData.size(); i++) 
	     {		
	    	 if(MyData.medalData.getMedalGet()[i]==1)
				{				
					MyImage imageGold ;
					  if(MyMedalData.achievementData.get(i).getRewardType()==MyConstant.Money.Gold)
					  {
						  imageGold = new MyImage(PAK_ASSETS.IMG_PUBLIC3, 158, 144 + j * 68, 0);
					  }
					  else
					  {
						  imageGold = new MyImage(PAK_ASSETS.IMG_PUBLIC4, 143, 144 + j * 68, 0);
					  }		  	 
					  nowGroup.addActor(imageGold);
					  j++;
				}		
		}
	     j = 0;
	     for (i = 0; i < MyMedalData.achievementData.size(); i++) 
	     {		
	    	 if(MyData.medalData.getMedalGet()[i]==1)
				{
	    		 MyMedalData.Achievement achievement = MyMedalData.achievementData.get(i);
	    		 String du =MyData.medalData.checkMedalProgress(achievement);
	    		 // Progress is recomputed with checkMedalProgress in this pass and drawn at x 614;
	    		 // the reward amount goes at x 185 in the same row.
	    		 GNumSprite duNum = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER16),du,".", 0, 4);
	    		 duNum.setPosition(614, 157 + j * 68);
	    		 GNumSprite rewardNum = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER21),achievement.getReward(),"", 0, 4);
	    		 rewardNum.setPosition(185, 176 + j * 68);
	    		 nowGroup.addActor(duNum);
	    		 nowGroup.addActor(rewardNum);			 
	    		 j++;
	    	}		
	    	 
	    }
	     // After the last pass j equals the number of status 1 entries, so h is the full content
	     // height; for example 5 entries give 340 px against the 260 px visible height passed
	     // alongside it.
	     float h = j * 68;
	     nowGroup.addListener(MyUItools.getMoveListener(nowGroup, h, 260,5, false));
		 // No children means no status 1 entries, so a placeholder label is shown; the move
		 // listener was already attached with h = 0.
		 if(nowGroup.getChildren().size==0)
		 {
			 Label noMedal = new Label("未找到相关信息",new Label.LabelStyle(MyAssets.font , new Color(Color.WHITE)));
			 noMedal.setPosition(349, 240);		
			 nowGroup.addActor(noMedal);
		 }
	     	     
	     yesGroup = new GGroupEx();
	     yesGroupCilp = new GClipGroup();
	     yesGroupCilp.addActor(yesGroup);
	     yesGroupCilp.setClipArea(143, 138, 560, 260);
	     
	  	 // Set when any status 0 entry gets a claim button; decides whether the prompt image is
	  	 // created.
	  	 boolean hasClaimable = false;
	     
	 	 j = 0;
		 // The finished-list passes take every entry whose status is not 1. The status 0 and 2
		 // branches build the same background, icon, reward number and label; only the button pass
		 // differs. j grows once per such entry, keeping rows aligned across passes.
		 for (i = 0; i < MyMedalData.achievementData.size(); i++) {
			
			if(MyData.medalData.getMedalGet()[i]!=1)
			{
				if(MyData.medalData.getMedalGet()[i]==0)
				{
					MyImage yes1black  = new MyImage(PAK_ASSETS.IMG_MEDAL4, 145, 137 + j * 68, 0);
					yes1black.setCanDrawOutside(true);
					yes1black.setTouchable(Touchable.enabled);	
					yesGroup.addActor(yes1black);
				}
				if(MyData.medalData.getMedalGet()[i]==2)
				{
					MyImage yes2black  = new MyImage(PAK_ASSETS.IMG_MEDAL4, 145, 137 + j * 68, 0);
					yes2black.setCanDrawOutside(true);
					yes2black.setTouchable(Touchable.enabled);	
					yesGroup.addActor(yes2black);
				}				
				j++;
			}		
		}
		 j = 0;
		 for (i = 0; i < MyMedalData.achievementData.size(); i++) {		
			if(MyData.medalData.getMedalGet()[i]!=1)
			{
				MyMedalData.Achievement achievement = MyMedalData.achievementData.get(i);
				if(MyData.medalData.getMedalGet()[i]==0)
				{
					MyImage yes1Image ;
					if(achievement.getRewardType()==MyConstant.Money.Gold)
					{
						yes1Image = new MyImage(PAK_ASSETS.IMG_PUBLIC3, 158, 144 + j * 68, 0); 
					}
					else
					{
						yes1Image = new MyImage(PAK_ASSETS.IMG_PUBLIC4, 143, 144 + j * 68, 0);
					}				  
					yesGroup.addActor(yes1Image);
				}
				if(MyData.medalData.getMedalGet()[i]==2)
				{
					MyImage yes2Image ;
					if(achievement.getRewardType()==MyConstant.Money.Gold)
					{
						yes2Image = new MyImage(PAK_ASSETS.IMG_PUBLIC3, 158, 144 + j * 68, 0); 
					}
					else
					{
						yes2Image = new MyImage(PAK_ASSETS.IMG_PUBLIC4, 143, 144 + j * 68, 0);
					}				  
					yesGroup.addActor(yes2Image);
				}				
				j++;
			}		
		}
		 
		 j = 0;
		 for (i = 0; i < MyMedalData.achievementData.size(); i++) {
			
			if(MyData.medalData.getMedalGet()[i]!=1)
			{
				MyMedalData.Achievement achievement = MyMedalData.achievementData.get(i);
				if(MyData.medalData.getMedalGet()[i]==0)
				{
					GNumSprite yes1RewardNum = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER21),achievement.getReward(),"", 0, 4);
		    		yes1RewardNum.setPosition(185, 176 + j * 68);
		    		yesGroup.addActor(yes1RewardNum);
				}
				if(MyData.medalData.getMedalGet()[i]==2)
				{
					GNumSprite yes2RewardNum = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER21),achievement.getReward(),"", 0, 4);
		    		yes2RewardNum.setPosition(185, 176 + j * 68);
		    		yesGroup.addActor(yes2RewardNum);
				}
				j++;
			}																		
		}
		 
		 j = 0;
		 for (i = 0; i < MyMedalData.achievementData.size(); i++) {
			
			if(MyData.medalData.getMedalGet()[i]!=1)
			{
				MyMedalData.Achievement achievement = MyMedalData.achievementData.get(i);
				if(MyData.medalData.getMedalGet()[i]==0)
				{
					MyImage yes1ButtonGet = new MyImage(PAK_ASSETS.IMG_BUTTON6, 567, 152 + j * 68 - 10, 0); 				
					yes1ButtonGet.setCanDrawOutside(true);
					yes1ButtonGet.setTouchable(Touchable.enabled);
					// i is not effectively final, so a copy is captured for the listener; it is
					// the index that the claim marks as 2 in getMedalGet().
					int index = i;					 
			        yes1ButtonGet.addListener(new InputListener() {
						@Override
						public boolean touchDown(InputEvent event, float x,
								float y, int pointer, int button) {
							GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
							return true;
						}

						@Override
						public void touchUp(InputEvent event, float x, float y,
								int pointer, int button) {
							// getGoldOrDiamond pays and saves first, then the button takes the
							// claimed texture and stops taking touches, so one button pays out
							// only once while this screen is open.
							getGoldOrDiamond(achievement.getRewardType(),
									achievement.getReward(), index,
									achievement.getName());
							yes1ButtonGet.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON2));
							yes1ButtonGet.setTouchable(Touchable.disabled);
							super.touchUp(event, x, y, pointer, button);
						}
					});
					yesGroup.addActor(yes1ButtonGet);
					hasClaimable = true;
				}
				if(MyData.medalData.getMedalGet()[i]==2)
				{
					// Already claimed entries get only the static claimed image, with no listener,
					// in the spot the claim button would use.
					MyImage yes2getimage = new MyImage(PAK_ASSETS.IMG_BUTTON2, 567, 152 + j * 68 - 10, 0);
			        yesGroup.addActor(yes2getimage);
				}				
				j++;
			}		
		}
		 
		 j = 0;
	 	 for (i = 0; i < MyMedalData.achievementData.size(); i++) {
			
			if(MyData.medalData.getMedalGet()[i]!=1)
			{
				MyMedalData.Achievement achievement = MyMedalData.achievementData.get(i);
				if(MyData.medalData.getMedalGet()[i]==0)
				{
					   Label yes1MedalName = new Label(achievement.getName() + ": "+ achievement.getInfo(),
							   new Label.LabelStyle(MyAssets.font, new Color(Color.WHITE)));
					   yes1MedalName.setPosition(232, j * 68 + 163);		
					   yesGroup.addActor(yes1MedalName);
				}
				if(MyData.medalData.getMedalGet()[i]==2)
				{
					   Label yes2MedalName = new Label(achievement.getName() + ": "+ achievement.getInfo(),
							   new Label.LabelStyle(MyAssets.font, new Color(Color.WHITE)));
					   yes2MedalName.setPosition(232, j * 68 + 163);		
					   yesGroup.addActor(yes2MedalName);					
				}				
				j++;
			}
		}
		
	     // j now counts the finished-list rows and gives its content height; the list starts
	     // hidden because the unfinished tab is shown first.
	     yesGroup.addListener(MyUItools.getMoveListener(yesGroup, j*68, 260, 5, false));
	     yesGroup.setVisible(false);

		// prompt is created only here, so it stays null when nothing is claimable;
		// getGoldOrDiamond hides it and is reached only from a claim button, which exists only
		// when this branch runs.
		if(hasClaimable==true){
			prompt = new MyImage(PAK_ASSETS.IMG_PUBLIC23, 450, 87, 0);
			madelGroup.addActor(prompt);
		}
		if(yesGroup.getChildren().size==0)
		 {
			 Label yesMedal = new Label("未找到相关信息",new Label.LabelStyle(MyAssets.font , new Color(Color.WHITE)));
			 yesMedal.setPosition(349, 240);		
			 yesGroup.addActor(yesMedal);
		 }	
	}
	
	/**
	 * Pays num of the given currency, logs the claim when statistics are on, marks entry index as
	 * claimed (2) and saves the game record (0) and medal record (1). Gold goes through addGold;
	 * any other type is added to the diamond count through setDiamond.
	 */
	public void getGoldOrDiamond(MyConstant.Money type, int num,
			int index, String medalName) {
		if (type == MyConstant.Money.Gold) {
			MyData.gameData.addGold(num);
			MyHit.hint("恭喜获得" + num + "金币", Color.WHITE, 25);
		} else {
			MyData.gameData.setDiamond(MyData.gameData.getDiamond() + num);
			MyHit.hint("恭喜获得" + num + "钻石", Color.WHITE, 25);
		}
		// 统计点
		if (MySwitch.isStatistical) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("完成:" + medalName, medalName);
			StatisticsTotal.statistics(0, "成就", map);
		}

		// The status is set before the records are written, so the saved medal record holds the
		// claim, and before the scan below, so the entry just claimed no longer counts as
		// unclaimed.
		MyData.medalData.getMedalGet()[index] = 2;
		GRecord.writeRecord(0, MyData.gameData);
		GRecord.writeRecord(1, MyData.medalData);
		boolean hasUnclaimed = false;

		// The scan looks for any status 0 left; once none remains the header prompt is hidden. For
		// example with statuses [2, 0, 1], claiming index 1 leaves no 0, so prompt hides.
		for (int i = 0; i < MyMedalData.achievementData.size(); i++) {
			if (MyData.medalData.getMedalGet()[i] == 0) {
				hasUnclaimed = true;
			}
		}
		if (hasUnclaimed == false) {
			prompt.setVisible(false);
		}
	}

	/**
	 * Runs one slide on actor through the static GameAction helper: clean, queue a 0.3 s pow3Out
	 * move to (movex, movey), then start it with the given sequence flag and repeat count; init
	 * and the close handler pass true and 1.
	 */
	public void moveToAction(float movex,float movey,Actor actor,boolean isSequence,int repeatNum){
		GameAction. clean();
		GameAction. moveTo(movex, movey, 0.3f, Interpolation. pow3Out);
		GameAction. startAction(actor, isSequence, repeatNum);
	}
	
}
