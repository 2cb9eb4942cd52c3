/*
 * Shows the challenge-target panel for one rank and starts or leaves that rank. init publishes the
 * rank id to shared MyGamePlayData, adds the background and menu bar, loads the rank's task data,
 * then builds taskEx, a Group that slides up from y -480 into place. The panel is filled by
 * addFlag, addTask and addVIP, which all read task, so task must be set before initTask runs.
 * Leaving through the begin button or the menu's exchangeMenu slides taskEx back down and switches
 * screens only once that slide ends. The cutDown button spends diamonds to halve the shown score
 * and target, and records this per rank in MyGamePlayData.isCunNanDu.
 */
package com.selrelio.gdxgame.gameLogic.scene2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.exSprite.GNumSprite;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GRecord;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.GEffectGroup;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.MyImgButton;
import com.selrelio.gdxgame.gameLogic.MyInputListener;
import com.selrelio.gdxgame.gameLogic.assets.MyAssetsTools;
import com.selrelio.gdxgame.gameLogic.assets.MyParticleTools;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.MyJudgeTask;
import com.selrelio.gdxgame.gameLogic.playScene.MyRankSuccess;
import com.selrelio.gdxgame.gameLogic.scene.group.MyGift;
import com.selrelio.gdxgame.gameLogic.scene.group.MyHit;
import com.selrelio.gdxgame.gameLogic.scene.group.MyInterfaceControl;
import com.selrelio.gdxgame.gameLogic.scene.group.MyMenuBar;
import com.selrelio.gdxgame.gameLogic.scene.group.MyUItools;

/** 挑战目标(葫芦传奇)*/

public class MyStoryModelTarget extends GScreen{
	/**
	 * Rank id as used throughout: 1-based, so per-rank arrays are read at index generalModeRankID
	 * - 1.
	 */
	private int generalModeRankID;
	/**
	 * Task data for this rank, loaded in init before initTask; addFlag, addTask and
	 * getTask3ImgName callers all depend on it.
	 */
	private MyData.GeneralModeTask task; 
	/**
	 * Parent of every panel widget, so one moveTo or moveBy on it animates the whole panel
	 * together.
	 */
	private Group taskEx;
	public MyStoryModelTarget(int gourdLegendID){
		this.generalModeRankID = gourdLegendID;
	}
	@Override
	public void init() {
		// Written to shared static state because the begin listener and the star, isCunNanDu and
		// task lookups all read the rank from there.
		MyGamePlayData.generalModeRankID = generalModeRankID;
		MyImage bottom = new MyImage(PAK_ASSETS.imageNameStr[PAK_ASSETS.IMG_1],0, 0,  0);
		
		MyMenuBar menuBar = new MyMenuBar(){
			public void exchangeMenu() {
				// The 0.3 s slide of 480 px runs first inside the sequence, so the map screen
				// replaces this one only after the panel is off screen.
				Action action1 = Actions.moveBy(0, -480, 0.3f, Interpolation.pow3Out);
				Action action2 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface(){
					@Override
					public boolean run (float delta, Actor actor) {
						setScreen(new MyStoryModelMap());	
						return  false;
					}
				});
				taskEx.addAction(Actions.sequence(action1,action2));
			};
			public void goShop(int id){
				// Records this panel as the return point so the shop knows where to go back to.
				MyInterfaceControl.lastFaceToshop = MyConstant.MyInterface.GeneralModeTarget;
				setScreen(new MyShop(id));
			};
		};
		menuBar.initBackAndMission();
		GStage.addToLayer(GLayer.bottom, bottom);
		GStage.addToLayer(GLayer.map, menuBar);
		
		// Must run before initTask: addFlag and addTask dereference task.
		task = MyData.generalModeTaskData.get(MyGamePlayData.generalModeRankID);
		initTask();
		// Each check shows the tutorial hand at (424, 442), next to the begin button at (424,
		// 440), when one tutorial stage is done and the next is not.
		if(MyData.teach.isXslb()  && !MyData.teach.isPlayFisrtRank()  )MyData.teach.teach(424, 442);
		if(MyData.teach.isPlayFisrtRank() && !MyData.teach.isRoleUp() )MyData.teach.teach(424, 442);
		if(MyData.teach.isMainQuest() && !MyData.teach.isPet() )MyData.teach.teach(424, 442);
	}

	private void initTask() {
		taskEx = new Group();
		// Starts 480 px below its rest position and eases to (0, 0) in 0.3 s with pow3Out.
		taskEx.setPosition(0, -480);
		Action action = Actions.moveTo(0, 0, 0.3f, Interpolation.pow3Out);
		taskEx.addAction(action);
		GStage.addToLayer(GLayer.map, taskEx);
		initTaskGroup();
	}
	
	/**初始化界面上的元素*/
	private void initTaskGroup() {
		MyImage baseImage = new MyImage(PAK_ASSETS.IMG_TASK1, 424, 274, 4);
		MyImage mubiao = new MyImage(PAK_ASSETS.IMG_TASK0, 424, 166, 4);
		MyImgButton begin = new MyImgButton(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON15), 424, 440,"begin", 4);
		
		// Children draw in the order added, so the star topic goes in before the base image and
		// the other widgets.
		MyRankSuccess.addThreeStarTopic(taskEx,10,2);
		
		taskEx.addActor(baseImage);
		taskEx.addActor(mubiao);
		taskEx.addActor(begin);
		
		addFlag();
		addTask();
		addVIP();
		// Rank 1 reads getRankStar()[0], rank 2 reads [1], and so on.
		MyRankSuccess.initStarNum(MyData.gameData.getRankStar()[MyGamePlayData.generalModeRankID - 1], taskEx,null, 10);
		begin.addListener(new MyInputListener(){
			  @Override
			   public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			  		MyGamePlayData.modeType = MyConstant.ModeType.GourdLegend;
			  		MyGamePlayData.mapType = MyConstant.MapType.ground;
					// Every fifth rank is a boss stage: ranks 5 and 10 get bossMode, rank 7 gets
					// GeneralMode.
					if(MyGamePlayData.generalModeRankID%5 == 0){
						MyGamePlayData.playMode = MyConstant.PlayMode.bossMode;
					}else{
						MyGamePlayData.playMode = MyConstant.PlayMode.GeneralMode;
					}

				  	Action action1 = Actions.moveBy(0, -480, 0.3f, Interpolation.pow3Out);
				  	Action action2 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface(){
						@Override
						public boolean run (float delta, Actor actor) {
						  	setScreen(new MyStoryModelReady());
							return  false;
						}
					});
				  	taskEx.addAction(Actions.sequence(action1,action2));
				  	
				  	// Drops the tutorial overlay so it does not stay on the next screen.
				  	MyData.teach.removeTeach();
				  		   }
		   @Override
		   public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			   System.out.println("开始游戏");
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);  //音效
		       return true;
		   }
		});
	}
	
	/**初始化旗子*/
	private void addFlag() {
		String tempForgName = null;
		int fixI = 0;
		// Draws one flag image per drop type but skips a type whose image equals the one just
		// drawn; fixI counts the skips so the drawn flags stay packed. For images A, A, B: A goes
		// to slot 0 at (124, 250), the second A is skipped (fixI = 1), and B goes to slot 1 at
		// (178, 250). Only neighbouring repeats merge, so A, B, A draws A twice.
		for (int i = 0; i < task.getDropType().length;i++) {
			String forgImgName = MyUItools.getForgImgName(task.getDropType()[i]);
			if (tempForgName != null && tempForgName.equals(forgImgName)) {
				fixI++;
				continue;
			} else {
				tempForgName = forgImgName;
				// Three flags per row, 54 px apart, with rows 50 px apart: slot 3 lands at (124,
				// 300).
				MyImage drop = new MyImage(MyAssetsTools.getRegion(forgImgName),
						124 + ((i-fixI) % 3)* 54 , 250 + ((i-fixI) / 3)* 50,
						0);
				drop.setScale(0.8f);
				taskEx.addActor(drop);
			}
		}
		MyImage img = new MyImage(PAK_ASSETS.IMG_TASK7, 126, 202, 0);
		GNumSprite numSprite = new GNumSprite(PAK_ASSETS.IMG_NUMBER15,task.getDrop(),0,0);
		numSprite.setPosition(224, 202);
		numSprite.setScale(0.8f);
		// Placed just after the last digit of the number sprite, overlapping it by 6 px, so its x
		// follows the digit count.
		MyImage pa = new MyImage(PAK_ASSETS.IMG_TASK6, numSprite.getX() + numSprite.getNumImageWidth() - 6, numSprite.getY(), 0);
		taskEx.addActor(img);
		taskEx.addActor(numSprite);
		taskEx.addActor(pa);
	}

	/**初始化任务*/
	private void addTask() {
		// Holds the cutDown particles; it sits on the map layer directly, not in taskEx, so it
		// does not slide with the panel.
		GEffectGroup group = new GEffectGroup();
		GStage.addToLayer(GLayer.map, group);
		
		MyImage img1 = new MyImage(PAK_ASSETS.IMG_TASK8, 314, 194, 0);
		MyImage img2 = new MyImage(PAK_ASSETS.IMG_TASK8, 314, 228, 0);
		MyImage img3 = new MyImage(PAK_ASSETS.IMG_TASK8, 314, 262, 0);
		MyImage img4 = new MyImage(PAK_ASSETS.IMG_TASK23, 330, 310, 0);
		
		MyImgButton cutDown = new MyImgButton(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON30), 424, 354,"cutDown", 4);
		
		MyImage task1 = new MyImage(PAK_ASSETS.IMG_TASK21, 360, 204, 0);
		MyImage task2 = new MyImage(PAK_ASSETS.IMG_TASK15, 360, 240, 0);
		MyImage task3 = new MyImage(MyAssetsTools.getRegion(getTask3ImgName(task.getType())), 360, 272, 0);
		// Shows the task length less 10.
		final GNumSprite numSprite1 = new GNumSprite(PAK_ASSETS.IMG_NUMBER15,task.getLength() - 10, 0,0);
		numSprite1.setPosition(428, 205);
		numSprite1.setScale(0.7f);
		final GNumSprite numSprite2;
		if (MyGamePlayData.isCunNanDu[MyGamePlayData.generalModeRankID-1]) {
			// Score plus 12 for each length unit above 10, e.g. score 100 and length 30 give 100 +
			// 20 * 12 = 340. When this rank is already eased, n / 2 + n % 2 rounds the half up:
			// 340 becomes 170 and 341 becomes 171.
			numSprite2 = new GNumSprite(PAK_ASSETS.IMG_NUMBER10,task.getScore() + (task.getLength() - 10)*12, -3,0);
			numSprite2.setNum(numSprite2.getNum()/2 + numSprite2.getNum()%2);
		} else {
			numSprite2 = new GNumSprite(PAK_ASSETS.IMG_NUMBER15,task.getScore() + (task.getLength() - 10)*12, 0,0);
		}
		numSprite2.setPosition(430, 240);
		numSprite2.setScale(0.7f);
		final GNumSprite  numSprite3;
		if (MyGamePlayData.isCunNanDu[MyGamePlayData.generalModeRankID-1]) {
			numSprite3 = new GNumSprite(PAK_ASSETS.IMG_NUMBER10,task.getTarget(), 0,0);
			// Easing doubles the target for jinBiShaoYu and halves it, rounding up, for every
			// other type.
			numSprite3.setNum(task.getType() == MyJudgeTask.generalModeTaskType.jinBiShaoYu ? numSprite3.getNum()*2 : numSprite3.getNum()/2 + numSprite3.getNum()%2);
		} else {
			numSprite3 = new GNumSprite(PAK_ASSETS.IMG_NUMBER15,task.getTarget(), 0,0);
		}
		// Type-dependent nudge, e.g. bonus gives 430 - 24 = 406.
		numSprite3.setPosition(430 + getTask3ImgOffx(task.getType()), 272);
		numSprite3.setScale(0.7f);
		
		cutDown.addListener(new MyInputListener() {
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM); // 音效 
				return true;
			}
			@Override
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				// Costs 40 diamonds; the new balance is saved to record 0 and shown in the menu
				// bar before the numbers change.
				if (MyData.gameData.getDiamond() >= 40) {
					MyData.gameData.setDiamond(MyData.gameData.getDiamond()-40);
					GRecord.writeRecord(0, MyData.gameData);
					MyMenuBar.diamond.setNum(MyData.gameData.getDiamond());							
					
					MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_SHENGJILV).create(numSprite2.getX(), numSprite2.getY()+numSprite1.getHeight()/2, group);
					// Same round-up halving as the load path, so the value matches what the panel
					// shows on its next opening.
					numSprite2.setNum(numSprite2.getNum()/2 + numSprite2.getNum()%2);
										
					if(numSprite3 != null){
						MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_SHENGJILV).create(numSprite3.getX(), numSprite3.getY()+numSprite3.getHeight()/2, group);
						switch(task.getType()){
						case jinBiShaoYu:
							if(numSprite3 != null)numSprite3.setNum(numSprite3.getNum()*2);	
							break;
							default:
								if(numSprite3 != null)numSprite3.setNum(numSprite3.getNum()/2 + numSprite3.getNum()%2);
								break;
						}
						// Switches to the IMG_NUMBER10 digit set that the load path uses for eased
						// ranks.
						numSprite3.setAtlasRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER10));
									
					}
					numSprite2.setAtlasRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER10));

					// Persists the eased state for this rank so reopening the panel shows the
					// reduced values and a dead button.
					MyGamePlayData.isCunNanDu[MyGamePlayData.generalModeRankID - 1] = true;
					cutDown.setCanNotChangeColor(true);
					// clear() drops the button's listeners, so it cannot charge a second time.
					cutDown.clear();
				} else {
					// Not enough diamonds: shows the shortage prompt for the czlb gift instead.
					MyGift.lackOf("钻石", MyGift.gift.czlb);
				}
			}
		});
		// Rank already eased earlier: disable the button straight away.
		if (MyGamePlayData.isCunNanDu[MyGamePlayData.generalModeRankID - 1]) {
			cutDown.setCanNotChangeColor(true);
			cutDown.clear();
		}
		
		
		
		taskEx.addActor(img1);
		taskEx.addActor(img2);
		taskEx.addActor(img3);
		taskEx.addActor(img4);
		taskEx.addActor(cutDown);
		taskEx.addActor(task1);
		taskEx.addActor(task2);
		taskEx.addActor(task3);
		taskEx.addActor(numSprite1);
		taskEx.addActor(numSprite2);
		taskEx.addActor(numSprite3);
		
		// These two task types have no target count to show, so the third number is hidden.
		if(task.getType() == MyJudgeTask.generalModeTaskType.buYongZuoQiHeChongWu || task.getType() == MyJudgeTask.generalModeTaskType.Boss)numSprite3.setVisible(false);
		
	}

	/**
	 * Maps a task type to the image file for the third task row. A type with no case keeps the
	 * initial value.
	 */
	private String getTask3ImgName(MyJudgeTask.generalModeTaskType type) {
		String str = "";
		switch (type) {
		case leiJiChongCi:
			str = "task18.png";
			break;
		case shaGuai:
			str = "task19.png";
			break;
		case buYongZuoQiHeChongWu:
			str = "task22.png";
			break;
		case jinBiShaoYu:
			str = "task17.png";
			break;
		case Boss:
			str = "task9.png";
			break;
		case zhuaBaoXiang:
			str = "task16.png";
			break;
		case hulu:
			str = "task20.png";
			break;
		case huoDeDaoJu:
			str = "task10.png";
			break;
		case lanJieDaoDan:
			str = "task11.png";
			break;
		case bonus:
			str = "task12.png";
			break;
		case feiBi:
			str = "task13.png";
			break;
		case jinBi:
			str = "task14.png";
			break;
			
		default:
			break;
		}
		return str;
	}

	/**
	 * Horizontal nudge for the third task number: 20 for most listed types, 35 for jinBiShaoYu,
	 * -24 for bonus, and 0 for every other type.
	 */
	private float getTask3ImgOffx(MyJudgeTask.generalModeTaskType type) {
		float offx = 0;
		switch (type) {
		case shaGuai:
			offx = 20;
			break;
		case jinBiShaoYu:
			offx = 35;
			break;
		case zhuaBaoXiang:
			offx = 20;
			break;
		case hulu:
			offx = 20;
			break;
		case huoDeDaoJu:
			offx = 20;
			break;
		case lanJieDaoDan:
			offx = 20;
			break;
		case bonus:
			offx = -24;
			break;
		case feiBi:
			offx = 20;
			break;
		case jinBi:
			offx = 20;
			break;
			
		default:
			break;
		}
		return offx;
	}

	/**
	 * VIP reward panel: four reward images and a button that pays out the VIP gift once.
	 */
	private void addVIP() {
		MyImage img1 = new MyImage(PAK_ASSETS.IMG_TASK2, 564, 184, 0);
		MyImage img2 = new MyImage(PAK_ASSETS.IMG_TASK3, 646, 184, 0);
		MyImage img3 = new MyImage(PAK_ASSETS.IMG_TASK4, 564, 255, 0);
		MyImage img4 = new MyImage(PAK_ASSETS.IMG_TASK5, 646, 255, 0);
		
		MyImgButton vip = new MyImgButton(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON31), 636, 352,"vip", 4);
		vip.standOut(1.15f);
		taskEx.addActor(img1);
		taskEx.addActor(img2);
		taskEx.addActor(img3);
		taskEx.addActor(img4);
		taskEx.addActor(vip);	
		
		vip.addListener(new MyInputListener() {
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM); // 音效 
				return true;
			}
			@Override
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				// A VIP who has not claimed gets 1 boss ticket, 2 diamonds, 1000 gold and 3
				// shields, and the claim flag is set.
				if (MyData.gameData.isVIP()) {
					if (!MyData.gameData.isGetVipLibao()) {
						MyData.gameData.setBossTicket(MyData.gameData.getBossTicket() + 1);
						MyData.gameData.setDiamond(MyData.gameData.getDiamond() + 2);
						MyData.gameData.addGold(1000);
						MyData.gameData.setItem_shield(MyData.gameData.getItem_shield() + 3);
						MyData.gameData.setGetVipLibao(true);
						
						// Pet 30 is added only when getPetHave does not already contain it, so no
						// duplicate is added.
						if(MyData.gameData.getPetHave().indexOf(Integer.valueOf(30)) == -1){
							MyData.gameData.addPet(30);
						}
						
						MyMenuBar.gold.setNum(MyData.gameData.getGold());
						MyMenuBar.diamond.setNum(MyData.gameData.getDiamond());
						// Saved after the menu bar refresh, and the button is then disabled so the
						// gift cannot be taken twice.
						GRecord.writeRecord(0, MyData.gameData);
						
						MyHit.hint("获得：boss入场券X1、钻石X2、金币X1000、护盾X3", Color.WHITE, 25);
						
						vip.setCanNotChangeColor(true);
						vip.clear();
					}
				} else {
					// Non-VIP: when isCaseA is 0 only a text hint appears, otherwise the viptq
					// gift offer opens.
					if(MyGamePlayData.isCaseA == 0){
						MyHit.hint("未购买vip！", Color.WHITE, 25);
					}else MyGift.initAllGift(MyGift.gift.viptq, true);
				}
			}
		});
		
		// Already claimed on an earlier visit: greyed to 80 % and disabled.
		if (MyData.gameData.isGetVipLibao()) {
			vip.setCanNotChangeColor(true);
			vip.setColor(0.8f, 0.8f, 0.8f, 1);
			vip.clear();
		}
	}
	/**
	 * No per-frame work; everything is driven by actions and listeners.
	 */
	@Override
	public void run() {
		
	}

	/**
	 * Nothing is released here.
	 */
	@Override
	public void dispose() {
		
	}


}
