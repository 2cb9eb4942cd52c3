/*
 * Shows a five-row leaderboard for two boards, one ranked by the level score and one by the
 * challenge score. The player's place, capped at maxRankNum, is estimated from the score by
 * piecewise linear formulas, and the other rows get generated names, heads and scores. init reads
 * the player's data and either builds the list with initUI or, after a game that improved the
 * saved rank, first plays the changeRankList overlay, whose confirm button then calls initUI.
 * changeMyRankNum_rank and changeMyRankNum_chall set myRankNum and myRankListLocation and then
 * fill the record arrays through the matching arrangedList method, so they must run before rows
 * are built.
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
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.exSprite.GNumSprite;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.core.util.GTools;
import com.selrelio.gdxgame.core.util.GameAction;
import com.selrelio.gdxgame.gameLogic.GEffectGroup;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.MyImgButton;
import com.selrelio.gdxgame.gameLogic.MyInputListener;
import com.selrelio.gdxgame.gameLogic.assets.MyAssets;
import com.selrelio.gdxgame.gameLogic.assets.MyParticleTools;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.scene.group.MyUItools;

import java.util.ArrayList;
import java.util.Random;

public class MyRankList extends GScreen {
	/**
	 * Number of rows in the visible window; every record array is sized by it.
	 */
	private static int peopleNum = 5;
	/**
	 * Per-row jitter in 0..9, filled by changeName and subtracted from generated scores so
	 * neighbours are not exact formula values.
	 */
	public static int[] score_random = new int[peopleNum];
	/**
	 * Index 0..4 of the player's row inside the window, always set together with myRankNum.
	 */
	public int myRankListLocation;
	
	
	/**
	 * Zero-based estimated place: the displayed and saved rank is myRankNum+1, and 0 means first.
	 */
	private int myRankNum;
	/**
	 * Lowest place the estimate can reach; a score of zero or less, or any estimate at or past it,
	 * is clamped to this value.
	 */
	private int maxRankNum;
	private int myRankScore;
	private int myChallScore;
	/**
	 * Row that holds the player whenever the place is at least two away from both ends of the
	 * range.
	 */
	private final int ListCenterPoint;
	public Group listGroup;
	public static boolean bool_Rank = true;
	public int[] recordScore;
	/**
	 * Static, so names and heads for both boards persist across visits until changeName runs
	 * again; the player's slot is overwritten with MyName and MyHead.
	 */
	public static String[] recordRankName = new String[peopleNum];
	public static String[] recordChallName = new String[peopleNum];
	public int[] recordRankList;
	public static int[] rankHead = new int[peopleNum];
	public static int[] challHead = new int[peopleNum];
	public String MyName;
	public int MyHead;
	GEffectGroup otherEffectGroup;
	GEffectGroup zhuanEffectGroup;
	GEffectGroup RankingUpEffectGroup; 
	public ArrayList<rankList> rankLists;
	private int myNum =0;
	private int myChangeNum = 0;
	/**
	 * Scores at or above these values put the player at place 0 on the level and challenge boards
	 * respectively.
	 */
	private int maxScore_rank = 9682300;
	private int maxScore_chall = 3985200;
	
	public MyRankList(){
		myRankListLocation = 0;
		ListCenterPoint = 2;
		maxRankNum = 5000;
		recordScore = new int[peopleNum];
		recordRankList = new int[peopleNum];
	}
	public Group TGroup;
	MyImage bottom;
	/**
	 * One-based ranks saved in medal data; changeRankList counts down from them and stores the new
	 * value once the counter finishes.
	 */
	private int rankPM;
	private int challPM;
	@Override
	public void init() {
		TGroup = new Group();
		bool_Rank = true;
		MyName = MyData.gameData.getPlayerName();
		myRankScore = MyData.medalData.getPlaymaker(); // 排名分数
		myChallScore = MyData.medalData.getMaxScore(); // 挑战分数
		rankPM = MyData.medalData.getRankingRank(); // 排名
		challPM = MyData.medalData.getRankingChall(); // 挑战
		// 头像
		MyHead = MyData.gameData.getPlayerHeadId();
		
		// Both boards get generated neighbours only while this flag is set; clearing it keeps the
		// same names and heads on later visits.
		if(MyGamePlayData.isFirstRankList){
			changeName(recordRankName,rankHead);
			changeName(recordChallName,challHead);
			MyGamePlayData.isFirstRankList = false;
		}
		
		if(MyGamePlayData.isChangRanking){
			MyUItools.addActive(5);
			if(MyGamePlayData.modeType == MyConstant.ModeType.GourdLegend){
				changeMyRankNum_rank(myRankScore); // 更改排名
				System.err.println("myRankNum:"+myRankNum);
				System.err.println("rankPM:"+rankPM);
				// myRankNum is zero-based and rankPM one-based, so this holds only when the new
				// rank myRankNum+1 is strictly better than the saved one: saved 120 with myRankNum
				// 100 plays the overlay, myRankNum 119 does not.
				if(myRankNum < rankPM-1){
					// 关卡名次有上升，更换排行榜
					bool_Rank = true;
					// changeName overwrites every slot, the player's included, so the place is
					// computed again to restore MyName and MyHead and to rebuild neighbour scores
					// with the fresh jitter.
					changeName(recordRankName,rankHead);
					changeMyRankNum_rank(myRankScore);
					changeRankList();
				}else{
					System.err.println("\u5173\u5361\u540d\u6b21\u6ca1\u6709\u4e0a\u5347");
					backToMenu();
				}
				
			}else{
				changeMyRankNum_chall(myChallScore);
				if(myRankNum < challPM-1){
					// 挑战名次有上升
					bool_Rank = false;
					changeName(recordChallName,challHead);
					changeMyRankNum_chall(myChallScore);
					changeRankList();
					
				}else{
					System.err.println("\u6311\u6218\u540d\u6b21\u6ca1\u6709\u4e0a\u5347");
					backToMenu();
				}
				
			}
			// Cleared so a later visit shows the plain list instead of repeating the rank-up
			// check.
			MyGamePlayData.isChangRanking = false;
		}else{
			bool_Rank = true;
			changeMyRankNum_rank(myRankScore);
			
			// 添加UI
			initUI();
		}
			
		GStage.addToLayer(GLayer.map, TGroup);
		// TGroup starts 450 units below and slides up to 0 over 0.3 s; the close button plays the
		// reverse move.
		TGroup.setPosition(0, -450);
		Action move = Actions.moveTo(0, 0, 0.3f, Interpolation.pow3Out);
		TGroup.addAction(move);
	}
	
		
	
	/**
	 * Discards the old row objects and builds one per window slot, each given its index and this
	 * screen; callers refill the record arrays first, and listGroup is re-added to TGroup on each
	 * call.
	 */
	private void initRankList(){
		if(rankLists != null){
			rankLists.clear();
		}
		rankLists = new ArrayList<rankList>();
		for(int i = 0;i < peopleNum;i++){
			rankLists.add(new rankList(i, this));
		}
		TGroup.addActor(listGroup);
		
	}
	private void initUI(){
		listGroup = new Group();
		bottom = new MyImage(PAK_ASSETS.imageNameStr[PAK_ASSETS.IMG_1], 0, 0, 0);
		bottom.setTouchable(Touchable.enabled);
		GStage.addToLayer(GLayer.bottom, bottom);
		
		MyImage rankListBlack = new MyImage(PAK_ASSETS.IMG_LUCKDRAW1, 424, 232, 4);  //排行榜边框
		MyImage rankListTitle = new MyImage(PAK_ASSETS.IMG_RANKINGLIST0, 326, 23, 0);  // 排行榜文字标题
		
		TGroup.addActor(rankListBlack);
		TGroup.addActor(rankListTitle);
		initRankList(); 
		
		// 设置按钮
		 final MyImgButton close = new MyImgButton(PAK_ASSETS.IMG_BUTTON0, 697, 49, "close", 0);
		final MyImgButton scoreImage1 = new MyImgButton(PAK_ASSETS.IMG_RANKINGLIST2, 160, 71, "scoreImage1", 0);
		final MyImgButton scoreImage2 = new MyImgButton(PAK_ASSETS.IMG_RANKINGLIST3, 160, 71, "scoreImage2", 0);
		final MyImgButton endlessImage1 = new MyImgButton(PAK_ASSETS.IMG_RANKINGLIST4, 330, 71, "endlessImage1", 0);
		final MyImgButton endlessImage2 = new MyImgButton(PAK_ASSETS.IMG_RANKINGLIST5, 330, 71, "endlessImage2", 0);
		TGroup.addActor(close);
		TGroup.addActor(scoreImage1);
		TGroup.addActor(scoreImage2);
		TGroup.addActor(endlessImage1);
		TGroup.addActor(endlessImage2);
		// Each tab has two images at one spot: the 1 variant marks the active board, the 2 variant
		// stands for the other board, and only the 2 names switch boards in touchUp.
		if(bool_Rank){
			scoreImage1.setVisible(true);
			scoreImage2.setVisible(false);
			endlessImage1.setVisible(false);
			endlessImage2.setVisible(true);
		}else{
			scoreImage1.setVisible(false);
			scoreImage2.setVisible(true);
			endlessImage1.setVisible(true);
			endlessImage2.setVisible(false);
		}
		
		TGroup.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Returning true only for MyImgButton targets means scene2d sends touchUp to this
				// listener only for presses that began on a button.
				boolean isTouch = false;
				Actor actor = event.getTarget();
				if (actor instanceof MyImgButton) {
					GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
					isTouch = true;

				}
				return isTouch;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Only the first pointer switches tabs or closes, so extra fingers are ignored.
				if(event.getPointer() == 0){
					Actor actor = event.getTarget();
					if (actor.getName().equals("scoreImage2")) {   // 积分排行榜
						// Order matters: old rows are cleared, the arrays and bool_Rank are
						// updated, and only then are the rows rebuilt.
						listGroup.clear();
						changeMyRankNum_rank(myRankScore);
						bool_Rank = true;
						initRankList();
						scoreImage1.setVisible(true);
						scoreImage2.setVisible(false);
						endlessImage1.setVisible(false);
						endlessImage2.setVisible(true);
						
					}
					if (actor.getName().equals("endlessImage2")) {   // 无尽排行榜
						listGroup.clear();
						changeMyRankNum_chall(myChallScore);
						bool_Rank = false;
						initRankList();
						scoreImage1.setVisible(false);
						scoreImage2.setVisible(true);
						endlessImage1.setVisible(true);
						endlessImage2.setVisible(false);
						
					}
					if (actor.getName().equals("close")) {     // 关闭按钮
						// Slides TGroup back down 450 units, and only after the 0.3 s move ends
						// removes the full-screen background and returns to the main menu.
						Action move = Actions.moveTo(0, -450, 0.3f, Interpolation.pow3Out);
						Action action = Actions.run(new Runnable() {
							
							@Override
							public void run() {
								bottom.remove();
								bottom.clear();
								backToMenu();
							}
						});
						
						TGroup.addAction(Actions.sequence(move,action));
						
					}
					
					super.touchUp(event, x, y, pointer, button);
				}
			}
		});
		
	}
	//排行上升效果（封装）
	public void changeRankList(){
		// Builds a full-screen overlay with the player's card, whose rank counter runs from the
		// saved rank to the new one, and the card of the row just below the player; the cards
		// slide apart and a confirm button appears once the counter is done.
		otherEffectGroup= new GEffectGroup();
		zhuanEffectGroup = new GEffectGroup();
		rankingGroup = new Group();
		rankingGroup.setSize(848,480);
		// The group is shifted 50 left while its background sits at x 50, so the background lands
		// at screen x 0.
		rankingGroup.setPosition(rankingGroup.getX()-50,rankingGroup.getY());
		playerGroup = new Group();
		computerGroup = new Group();
		MyImage bottom = new MyImage(PAK_ASSETS.imageNameStr[PAK_ASSETS.IMG_1], 50, 0, 0);
		bottom.setTouchable(Touchable.enabled);
		rankingGroup.addActor(bottom);
		final MyImage black = new MyImage(PAK_ASSETS.IMG_RANKINGLIST10, 148, 250, 0);  //排行榜边框
		RankingUpEffectGroup = new GEffectGroup();
		playerGroup.addActor(zhuanEffectGroup);
		playerGroup.addActor(black);
		int playX = (int) black.getX();
		int playY = (int) black.getY();
		final MyImage head = new MyImage(rankList.headListImg[MyHead], playX-20+120, playY+9, 0);
		playerGroup.addActor(head);
		Label name = new Label( MyName, new Label.LabelStyle(MyAssets.font,new Color( Color.BLUE)));
	    name.setPosition(playX+85+110,playY+20);
	    name.setFontScale(1);
	    playerGroup.addActor(name);
	    GNumSprite numSprite = new GNumSprite(PAK_ASSETS.IMG_NUMBER18, bool_Rank?myRankScore:myChallScore, 0, 0);
	    numSprite.setPosition(playX+85+110,playY+60);
	    playerGroup.addActor(numSprite);
	    final MyImage arrow = new MyImage(PAK_ASSETS.IMG_RANKINGLIST14, playX+10, playY-61, 0);
		playerGroup.addActor(arrow);
		MyImage no = new MyImage(PAK_ASSETS.IMG_RANKINGLIST18, playX+118, playY-32, 0);
		playerGroup.addActor(no);
		final GNumSprite RnumSprite = new GNumSprite(PAK_ASSETS.IMG_NUMBER22, bool_Rank?rankPM:challPM, 0, 0);
		RnumSprite.setPosition(playX+176,playY-32);
		playerGroup.addActor(RnumSprite);
		RnumSprite.addAction(GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			int upindex = 0;
			int endRanking = myRankNum+1;
			int beginRanking = bool_Rank?rankPM:challPM;
			int upRanking = beginRanking-endRanking;
			// Step size grows with the distance: from 1200 to 351 gives upRanking 849 and steps up
			// to 20, a 300-place jump steps up to 8, under 100 places up to 3.
			int maxStep = upRanking<100?3:(upRanking>800?20:8);
			
			@Override
			public boolean run(float delta, Actor actor) {
				boolean isFinish = false;
				upindex +=GTools.getRandom(0, maxStep);
				RnumSprite.setNum(beginRanking-upindex);
				// Once the count passes the distance, the overshooting value shown this frame is
				// replaced by the exact new rank, which is then saved under the board's own key.
				if(upindex > upRanking){
					RnumSprite.setNum(endRanking);
					if(bool_Rank){
						rankPM = myRankNum+1;
						MyData.medalData.saveMedalData(28, rankPM);
					}else{
						challPM = myRankNum+1;
						MyData.medalData.saveMedalData(26, challPM);
					}
					isFinish = true;
				}
				return isFinish;
			}
		}));
		final MyImage upRank = new MyImage(PAK_ASSETS.IMG_RANKINGLIST13, playX+60, playY+105, 0);
		playerGroup.addActor(upRank);
		playerGroup.addAction(GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			int time = 0;
			boolean iscreate = false;
			@Override
			public boolean run(float delta, Actor actor) {
				boolean isFinish = false;
				// Waits until the player card has reached y -150, then fires the burst and sound;
				// iscreate keeps them from repeating.
				if(iscreate==false && playerGroup.getY()<=-150){
					// The particle goes into RankingUpEffectGroup, a sibling of playerGroup, so
					// 150 is subtracted to match where upRank shows after its group moved down.
					MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_TOPC).create(upRank.getX()+upRank.getWidth()/2, upRank.getY()+upRank.getHeight()/2-150, RankingUpEffectGroup);
					GSound.playSound(PAK_ASSETS.SOUND_HAOBANG);
					iscreate = true;
				}
				// These nested ifs start counting only after the burst and once the counter shows
				// the new rank; time++ >= 50 then passes on the 51st such frame, adding the
				// confirm button once and ending the action.
				if(iscreate)
				if(RnumSprite.getNum()==myRankNum+1)
				if(time++ >= 50){
					final MyImgButton yes = new MyImgButton(PAK_ASSETS.IMG_BUTTON32, 440, 435, "yes", 4);
					yes.setTouchable(Touchable.enabled);
					yes.addListener(new MyInputListener(){
						@Override
						public void touchUp(InputEvent event, float x, float y,
								int pointer, int button) {
								// Confirm removes the overlay, builds the normal list through
								// initUI and takes itself off the sprite layer.
								GStage.removeActor(GLayer.map, rankingGroup);
								rankingGroup.clear();
								initUI();
								GStage.removeActor(GLayer.sprite, yes);		
						}

						@Override
						public boolean touchDown(InputEvent event, float x,
								float y, int pointer, int button) {
							GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
							return true;
						}
					});
					GStage.addToLayer(GLayer.sprite, yes);
					isFinish =  true;
				}
				
				return isFinish;
			}
		}));
		
		MyImage black1 = new MyImage(PAK_ASSETS.IMG_RANKINGLIST11, 466, 80, 0);  //排行榜边框
		computerGroup.addActor(black1);
		int playX1 = (int) black1.getX();
		int playY1 = (int) black1.getY();
		int imgheadID;
		if(bool_Rank){
			// The competitor is the generated row directly below the player, slot
			// myRankListLocation+1 on whichever board bool_Rank selects.
			imgheadID = rankHead[myRankListLocation+1];
		}else{
			imgheadID = challHead[myRankListLocation+1];
		}
		final MyImage head1 = new MyImage(rankList.headListImg[imgheadID], playX1-20+120, playY1+9, 0);
		computerGroup.addActor(head1);
		String recordName;
		if(bool_Rank){
			recordName = recordRankName[myRankListLocation+1];
		}else{
			recordName = recordChallName[myRankListLocation+1];
		}
		Label name1 = new Label( recordName, new Label.LabelStyle(MyAssets.font,new Color( Color.BLUE)));
	    name1.setPosition(playX1+85+110,playY1+20);
	    name1.setFontScale(1);
	    computerGroup.addActor(name1);
	    GNumSprite numSprite1 = new GNumSprite(PAK_ASSETS.IMG_NUMBER18, recordScore[myRankListLocation+1], 0, 0);
	    numSprite1.setPosition(playX1+85+110,playY1+60);
	    computerGroup.addActor(numSprite1);
	    playY1+=210;
	    final MyImage downArrow = new MyImage(PAK_ASSETS.IMG_RANKINGLIST15, playX1+10, playY1-166, 0);
		computerGroup.addActor(downArrow);
		MyImage no1 = new MyImage(PAK_ASSETS.IMG_RANKINGLIST12, playX1+118, playY1-100, 0);
		computerGroup.addActor(no1);
		// Rank of that row: the player is myRankNum+1, so the row below is myRankNum+2.
		GNumSprite RnumSprite1 = new GNumSprite(PAK_ASSETS.IMG_NUMBER10 , myRankNum+2, 0, 0);
		RnumSprite1.setPosition(playX1+186,playY1-100);
		computerGroup.addActor(RnumSprite1);
		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_TOPA).create(424, 220, otherEffectGroup);	
		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_TOPB).create(424, 220, otherEffectGroup);
		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_BOMBSTAR).create(224, 270, otherEffectGroup);
	    MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_RANKUP).create(390, 365, zhuanEffectGroup);
		rankingGroup.addActor(playerGroup);
		rankingGroup.addActor(computerGroup);
		rankingGroup.addActor(otherEffectGroup);
		rankingGroup.addActor(RankingUpEffectGroup);
		GStage.addToLayer(GLayer.map, rankingGroup);
		// clean runs before each move is set up, so the player card gets the move to y -150 and
		// the competitor card the move to y 160, each over 0.6 s.
		GameAction.clean();
		GameAction.moveTo(0, -150, 0.6f);
		GameAction.startAction(playerGroup, true, 1);
		GameAction.clean();
		GameAction.moveTo(0, 160, 0.6f);
		GameAction.startAction(computerGroup, true, 1);
	}
	
	public void backToMenu() {
		setScreen(new MyMainMenu());
	}
	
	/** 随机更换名字 */
	private String[] otherName = new String[] { "498486", "426686",
			"798786", "213169", "465448", "798435", "321312", "654465",
			"123312", "321564", "978789", "198791", "322346", "132213",
			"452212", "987783", "213651", "987394", "321655", "879123", };
	
	/**随机更换名字，和头像*/
	private void changeName(String[] strings,int[] head) {
		Random random;
		// Fills all five slots: a head id from GTools.getRandom(0, 7), a name from otherName where
		// repeats can occur, and jitter 0..9 from Random.nextInt(10).
		for(int j = 0; j < peopleNum; j++){
			random = new Random();
			head[j] = GTools.getRandom(0, 7);
			String name = otherName[random.nextInt(otherName.length)];
			score_random[j] = random.nextInt(10);
			strings[j] = name;
		}
	}
	

		/**修改排名=========================================================================================*/
		// 根据得分获取排名 关卡
		private void changeMyRankNum_rank(int score) {
			// Maps score to a zero-based place with a falling line per score band; each expression
			// is evaluated in int arithmetic, truncating toward zero, before it becomes tt. For
			// 100000: -1700000/1400 gives -1214, plus 5021 is 3807.
			float tt = 0;
			if (score > 0) {
				if (score >= maxScore_rank){
					myRankListLocation = 0;
					myRankNum = 0;
				}else{
					if(score <= 10000 && score > 0){
						tt = -score/10+5900;
					}else if (score <= 150000 && score > 10000) {
						tt = (-score*17)/1400+5021;
					} else if (score <= 320000 && score > 150000) {
						tt = -score/170+4082;
					} else if (score <= 900000 && score > 320000) {
						tt = (-3*score)/1450+2862;
					} else if (score <= 2300000 && score > 900000) {
						tt = -score/2000+1450;
					} else if (score <= 3600000 && score > 2300000) {
						tt = -score/6500+653;
					} else{
						tt = -score/60823+159;
					}
					if (tt < 0) {
						tt =  0;
					}
					
					if(tt%1 == 0){
						myRankNum = (int) (tt);
					}else{
						myRankNum = (int) (tt) + 1;  // 名次向后名次靠拢（21.96 ---> 22）
					}
					
					// Picks the player's row so ranks myRankNum-loc through myRankNum-loc+4 stay
					// within 0..maxRankNum: 5000 or more clamps to 5000 at row 4, 4999 goes to row
					// 3, places 0 and 1 use rows 0 and 1, anything else row 2.
					if(myRankNum >= maxRankNum){
						myRankListLocation = peopleNum-1;
						myRankNum = maxRankNum;
					}else if(maxRankNum - myRankNum < 2){
						myRankListLocation = peopleNum-1-(maxRankNum - myRankNum);
					}else if(myRankNum < 2){
						myRankListLocation = myRankNum;
					}else{
						myRankListLocation = ListCenterPoint;
					}
				}

			}else{
				// A score of zero or less puts the player last, in the bottom row.
				myRankNum = maxRankNum;
				myRankListLocation = peopleNum-1;
			}
			
			arrangedList_rank(score);
		}
		
		// 根据排名将名次安排成列表
		private void arrangedList_rank(int score) {
			// Fills the window's ranks and scores by inverting the place formulas band by band,
			// then forces the player's row to the real score, name and head.
			for(int i = 0;i < peopleNum;i++){
				recordRankList[i] = myRankNum-myRankListLocation+i;
				// Rows below the player use the formula value of the row above minus jitter.
				// Player at 3807 with 100000 in row 2: row 0 (3805) gets 100141 minus jitter, row
				// 1 (3806) 100058, row 3 uses 3807 and gets 99976 minus jitter, so scores fall
				// down the list.
				if(i > myRankListLocation){
					if (recordRankList[i] >= 4900){
						recordScore[i] = (5900-recordRankList[i-1])*10-score_random[i];
					}else if (recordRankList[i] < 4900 && recordRankList[i] >= 3200) {
						recordScore[i] = (5021-recordRankList[i-1])*1400/17-score_random[i];
					} else if (recordRankList[i] < 3200 && recordRankList[i] >= 2200) {
						recordScore[i] = (4082-recordRankList[i-1])*170-score_random[i];
					} else if (recordRankList[i] < 2200 && recordRankList[i] >= 1000) {
						recordScore[i] = (2862-recordRankList[i-1])*1450/3-score_random[i];
					} else if (recordRankList[i] < 1000 && recordRankList[i] >= 300) {
						recordScore[i] = (1450-recordRankList[i-1])*2000-score_random[i];
					} else if (recordRankList[i] < 300 && recordRankList[i] >= 100) {
						recordScore[i] = (653-recordRankList[i-1])*6500-score_random[i];
					} else{
						recordScore[i] = (159-recordRankList[i-1])*60823-score_random[i];
					}
				}else{
					// The row just above the player gets no jitter, so its score is the plain
					// formula value for its rank.
					if(myRankListLocation>0){
						score_random[myRankListLocation-1] = 0;
					}
					if (recordRankList[i] >= 4900){
						recordScore[i] = (5900-recordRankList[i])*10-score_random[i];
					}else if (recordRankList[i] < 4900 && recordRankList[i] >= 3200) {
						recordScore[i] = (5021-recordRankList[i])*1400/17-score_random[i];
					} else if (recordRankList[i] < 3200 && recordRankList[i] >= 2200) {
						recordScore[i] = (4082-recordRankList[i])*170-score_random[i];
					} else if (recordRankList[i] < 2200 && recordRankList[i] >= 1000) {
						recordScore[i] = (2862-recordRankList[i])*1450/3-score_random[i];
					} else if (recordRankList[i] < 1000 && recordRankList[i] >= 300) {
						recordScore[i] = (1450-recordRankList[i])*2000-score_random[i];
					} else if (recordRankList[i] < 300 && recordRankList[i] >= 100) {
						recordScore[i] = (653-recordRankList[i])*6500-score_random[i];
					} else{
						recordScore[i] = (159-recordRankList[i])*60823-score_random[i];
					}
				}
				
				// 自己的数据
				if(i == myRankListLocation){
					// Replaces the computed row with the player's own values, including the same
					// slot of the static name and head arrays.
					recordRankList[i] = myRankNum;
					recordScore[i] = score;
					recordRankName[i] = MyName;
					rankHead[myRankListLocation] = MyHead;
				}
			}
		}
		/**修改排名=========================================================================================over*/
		
		// 根据得分获取排名 挑战
		private void changeMyRankNum_chall(int score) {
			// Same mapping for the challenge board but in double, so the first band keeps its .5:
			// score 5000 gives -500000/4056 = -123 in int, plus 5046.5 is 4923.5.
			double tt = 0;
			if (score > 0) {
				if (score >= maxScore_chall){
					myRankListLocation = 0;
					myRankNum = 0;
				}else{
					if(score <= 10000 && score > 0){
						tt = (-score*100)/4056+5046.5;
					}else if (score <= 25000 && score > 10000) {
						tt = -score/20+5250;
					} else if (score <= 60000 && score > 25000) {
						tt = -score/35+4714;
					} else if (score <= 100000 && score > 60000) {
						tt = -score/40+4500;
					} else if (score <= 200000 && score > 100000) {
						tt = -score/100+3000;
					} else if (score <= 500000 && score > 200000) {
						tt = (-3*score)/1000+1600;
					} else{
						tt = -score/34852+114;
					}
					if (tt < 0.0) {
						tt =  0.0;
					}
					
					// A fractional tt is rounded up, so the 4923.5 from score 5000 becomes place
					// 4924; a whole value is kept.
					if(tt%1 == 0.0){
						myRankNum = (int) (tt);
					}else{
						
						myRankNum = (int) (tt) + 1;  // 名次向后名次靠拢（21.96 ---> 22）
					}
					
					if(myRankNum >= maxRankNum){
						myRankListLocation = peopleNum-1;
						myRankNum = maxRankNum;
					}else if(maxRankNum - myRankNum < 2){
						myRankListLocation = peopleNum-1-(maxRankNum - myRankNum);
					}else if(myRankNum < 2){
						myRankListLocation = myRankNum;
					}else{
						myRankListLocation = ListCenterPoint;
					}
				}

			}else{
				myRankNum = maxRankNum;
				myRankListLocation = peopleNum-1;
			}
			
			arrangedList_chall(score);
		}
		
		
		// 根据排名将名次安排成列表
		private void arrangedList_chall(int score) {
			for(int i = 0;i < peopleNum;i++){
				recordRankList[i] = myRankNum-myRankListLocation+i;
				if(i > myRankListLocation){
					// Challenge bands are keyed by the row's rank; the 4800..5000 band is computed
					// in double and cast back, truncating toward zero.
					if (recordRankList[i] <= 5000 && recordRankList[i] >= 4800){
						recordScore[i] = (int) ((5046.5-recordRankList[i-1])*4056/100 );
					}else if (recordRankList[i] < 4800 && recordRankList[i] >= 4000) {
						recordScore[i] = (5250-recordRankList[i-1])*20-score_random[i];
					} else if (recordRankList[i] < 4000 && recordRankList[i] >= 3000) {
						recordScore[i] = (4714-recordRankList[i-1])*35-score_random[i];
					} else if (recordRankList[i] < 3000 && recordRankList[i] >= 2000) {
						recordScore[i] = (4500-recordRankList[i-1])*40-score_random[i];
					} else if (recordRankList[i] < 2000 && recordRankList[i] >= 1000) {
						recordScore[i] = (3000-recordRankList[i-1])*100-score_random[i];
					} else if (recordRankList[i] < 1000 && recordRankList[i] >= 100) {
						recordScore[i] = (1600-recordRankList[i-1])*1000/3-score_random[i];
					} else{
						recordScore[i] = (114-recordRankList[i-1])*34852-score_random[i];
					}
				}else{
					if(myRankListLocation>0){
						score_random[myRankListLocation-1] = 0;
					}
					if (recordRankList[i] <= 5000 && recordRankList[i] >= 4800){
						recordScore[i] = (int) ((5046.5-recordRankList[i])*4056/100-score_random[i]);
					}else if (recordRankList[i] < 4800 && recordRankList[i] >= 4000) {
						recordScore[i] = (5250-recordRankList[i])*20;
					} else if (recordRankList[i] < 4000 && recordRankList[i] >= 3000) {
						recordScore[i] = (4714-recordRankList[i])*35-score_random[i];
					} else if (recordRankList[i] < 3000 && recordRankList[i] >= 2000) {
						recordScore[i] = (4500-recordRankList[i])*40-score_random[i];
					} else if (recordRankList[i] < 2000 && recordRankList[i] >= 1000) {
						recordScore[i] = (3000-recordRankList[i])*100-score_random[i];
					} else if (recordRankList[i] < 1000 && recordRankList[i] >= 100) {
						recordScore[i] = (1600-recordRankList[i])*1000/3-score_random[i];
					} else{
						recordScore[i] = (114-recordRankList[i])*34852-score_random[i];
					}
				}
				
				// 自己的数据
				if(i == myRankListLocation){
					recordRankList[i] = myRankNum;
					recordScore[i] = score;
					recordChallName[i] = MyName;
					challHead[myRankListLocation] = MyHead;
				}
			}
		}
	    
	Group rankingGroup;
	Group playerGroup,computerGroup;
	/**
	 * Per-frame hook left empty; all animation here runs through actions on the groups.
	 */
	@Override
	public void run() {
		
		
	}

	@Override
	public void dispose() {
		// Detaches TGroup and the background that this screen added to stage layers.
		GStage.removeActor(GLayer.map , TGroup);
		TGroup.clear();
		GStage.removeActor(GLayer.bottom , bottom);
	}

}
