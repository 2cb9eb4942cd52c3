/*
 * Builds the game's main menu as a scene2d group: a sliding panel of mode buttons, a second panel
 * for picking a sub-mode, a bottom row of feature buttons with an expandable help tray, a
 * daily-gift ad popup and an activation-code prompt. init() builds these pieces in a fixed order,
 * and the bottom row's help toggle reads the tray's scale, which initSixHelp sets to 0. Panels
 * share the slide helper moveToAction, and every panel listener routes a tap by comparing the
 * event target's name. Screen changes are left to subclasses through the abstract methods at the
 * end. Rewards are written straight into MyData.gameData and saved through GRecord.
 */
package com.selrelio.gdxgame.gameLogic.scene.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.exSprite.GShapeSprite;
import com.selrelio.gdxgame.core.util.GGroupEx;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GRecord;
import com.selrelio.gdxgame.core.util.GSecretUtil;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.core.util.GameAction;
import com.selrelio.gdxgame.core.util.MyTools;
import com.selrelio.gdxgame.core.util.StatisticsTotal;
import com.selrelio.gdxgame.gameLogic.GEffectGroup;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.MyImgButton;
import com.selrelio.gdxgame.gameLogic.assets.MyAssetsTools;
import com.selrelio.gdxgame.gameLogic.assets.MyParticleTools;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.GameData2;
import com.selrelio.gdxgame.gameLogic.data.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.MyMedalData;
import com.selrelio.gdxgame.gameLogic.data.MySwitch;
import com.selrelio.gdxgame.gameLogic.scene.ShowAdCallBack;
import com.selrelio.gdxgame.gameLogic.scene2.MyActivityCenter;

import java.util.HashMap;
import java.util.Map;

/**
 * Abstract main-menu group whose only jobs are building actors and routing taps; a concrete
 * subclass decides where each navigation call (shop, teaching, maps, medals, rankings, CG) leads.
 */
public abstract class MyMenuAndStart extends MyGroup {
    /**
     * Badge on the bottom row, held in a public static field so it can be reached without a menu
     * instance; it is assigned only when getGiftNum() is above 0, so otherwise it stays null or
     * keeps the badge from an earlier build.
     */
    public static MyImage prompt1;
    /**
     * Static, so it is shared by every menu instance: once set, the blocker in initpopgift is not
     * added again, even when the menu is rebuilt.
     */
    private static boolean isonce = false;
    /**
     * Sub-mode panel, parked at x=490 and slid to 0 when a player whose first-training value is
     * not 0 taps the story button; its back button slides it to 490 again.
     */
    public GGroupEx chooseStoryAndActivity;
    public boolean isRight;
    /**
     * Dimming layer for the activation-code prompt; getActiveSecret assigns a fresh sprite each
     * time, and both text-input callbacks remove it.
     */
    GShapeSprite mengban;
    MyActivityCenter myActivityCenter;
    //帮助按钮展开后的按钮组
    public Group sixHelpGroup;
    //六大功能按钮
    public GGroupEx sixMenuGroup;
    //选择故事和活动组
    public GEffectGroup storyAndActivityEffectGroup;
    /**
     * Holds the mode buttons, whose names "story", "activity" and "endless" are what its listener
     * matches on.
     */
    public GGroupEx storyAndActivityGroup;
    /**
     * Particle effects for the sub-mode panel; it is added as a child of chooseStoryAndActivity,
     * so the effects slide with that panel.
     */
    public GEffectGroup threeStartGEffectGroup;
    int sexhelpindex = 0;

    @Override
    public void init() {
        // The help tray is built after the bottom row, so it draws above that row. The blocker
        // from initpopgift is added last, making it the topmost child of this group, so it is
        // hit-tested before every other child here.
        initStoryAndActivity();
        initChooseStoryAndActivity();
        initSixMenu();
        initSixHelp();
        MeiRiLB();
        initpopgift();

    }

    /**
     * Adds a full-screen invisible actor that swallows one tap, only when all four nested
     * conditions hold: getFirstTraining() is 0, isCaseA() is false, isPopGift() is true, and no
     * earlier instance has done it (isonce).
     */
    private void initpopgift() {
        System.out.println(GameData2.meirilibao + "333333333333333331");
        if (MyData.medalData.getFirstTraining() == 0) {
            if (!MyGamePlayData.isCaseA()) {
                if (MyTools.getIntance().isPopGift()) {
                    if (!isonce) {
                        isonce = true;
                        //全屏透明层，点击一次后移除
                        Actor blocker=new Actor();
                        addActor(blocker);
                        // 848 by 480 is the same full-screen size the dimming rectangles in this
                        // class use, so the blocker covers the whole menu while this group sits at
                        // its origin.
                        blocker.setBounds(0,0,848,480);
                        // A tap that lands on the blocker is delivered to it and its ancestors
                        // only, never to the buttons under it, so that first tap just removes the
                        // blocker; super.touchDown returns false, so no touchUp follows for it.
                        blocker.addListener(new InputListener(){
                            @Override
                            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                blocker.remove();
                                return super.touchDown(event, x, y, pointer, button);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Nothing is released here; the popup actors MeiRiLB places on the top layer live outside this
     * group's children.
     */
    @Override
    public void exit() {


    }

    /**
     * Returns the action without running it, so the caller must add it to this group; it slides
     * the whole menu to x=848, one full screen width, over 0.3 seconds with a pow3Out ease, after
     * turning on transform mode.
     */
    public Action exitAtion() {
        setTransform(true);
        return Actions.moveTo(848, 0, 0.3f, Interpolation.pow3Out);
    }

    /**
     * The mode buttons and their particle effects sit in two separate groups that start together
     * at x=481 and get the same 0.3 s slide, which keeps each effect centred on its button during
     * and after the move.
     */
    public void initStoryAndActivity() {
        storyAndActivityGroup = new GGroupEx();
        storyAndActivityEffectGroup = new GEffectGroup();
        addActor(storyAndActivityGroup);
        addActor(storyAndActivityEffectGroup);
        //剧情模式按钮
        MyImgButton story = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON45), 481, 73, "story", 0);
        //活动中心按钮
        MyImgButton activity = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON44), 481, 187, "activity", 0);
        //世界PK
        MyImgButton endless = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_MAININTERFACE13), 481, 287, "endless", 0);

        storyAndActivityGroup.addActor(story);
        // The story button is always attached; activity and endless are created in every case but
        // attached only when isCaseA is not 0, so in the other case taps can never target them.
        if (MyGamePlayData.isCaseA != 0) {
            storyAndActivityGroup.addActor(activity);
            storyAndActivityGroup.addActor(endless);
        }

        if (MyGamePlayData.isCaseA != 0) {
            // Each effect is centred on its button: x + width / 2 and y + height / 2 in local
            // coordinates. For a button at x=481 that is 100 wide, the effect lands at 531;
            // because both groups share the same position, that local point matches.
            MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_MAIN_JUQING).create(story.getX() + story.getWidth() / 2, story.getY() + story.getHeight() / 2, storyAndActivityEffectGroup);
            MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_MAIN_TIAOZHAN).create(activity.getX() + activity.getWidth() / 2, activity.getY() + activity.getHeight() / 2, storyAndActivityEffectGroup);
        }
        storyAndActivityGroup.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The target is the deepest child hit, and its name is compared with equals, so
                // every actor that can be hit in this group must carry a non-null name.
                Actor actor = event.getTarget();

                //进入故事模式
                if (actor.getName().equals("story")) {
                    System.out.println("故事模式");
                    // A first-training value of 0 sends the player straight into teaching on the
                    // ground map through the subclass; any other value slides the mode panel and
                    // its effects out to 481 and the sub-mode panel in to 0.
                    if (MyData.medalData.getFirstTraining() == 0) {
                        MyGamePlayData.modeType = MyConstant.ModeType.teach;
                        MyGamePlayData.mapType = MyConstant.MapType.ground;
                        toTeach();

                    } else {
                        moveToAction(481, 0, 0.3f, storyAndActivityGroup, true, 1);
                        moveToAction(481, 0, 0.3f, storyAndActivityEffectGroup, true, 1);

                        moveToAction(0, 0, 0.3f, chooseStoryAndActivity, true, 1);
                        // The tutorial pointer at (634, 160) appears only while teach.isPlayGame()
                        // is true and isXslb() is false.
                        if (MyData.teach.isPlayGame()) {
                            if (!MyData.teach.isXslb()) {
                                System.out.println("sssss");
                                MyData.teach.teach(634, 160);
                            }
                        }
                        if (!MyGamePlayData.isCaseA()) {
                            if (!MySwitch.is_12Min) {
                                System.err.println("平常点击");
                            }
                        }
                    }
                    {
                        // The statistics event is sent after either branch, so it counts every
                        // story tap, whatever the training state.
                        Map<String, Object> msg = new HashMap<String, Object>();
                        msg.put("点击主界面故事模式", "主界面故事模式");
                        StatisticsTotal.statistics(0, "故事模式", msg);
                    }
                }
                //进入活动中心
                if (actor.getName().equals("activity")) {
                    System.out.println("活动中心");
                    // With isParentMM set, the tap ends here with a hint; the statistics event and
                    // super.touchUp are both skipped.
                    if (MySwitch.isParentMM) {
                        MyHit.hint("敬请期待！~", Color.WHITE, 25);
                        return;
                    }
                    // Activity access is gated on element 3 of getRankOpen() being exactly 1 at
                    // tap time; any other value only shows the locked hint, and the statistics
                    // event is still sent in both cases.
                    if (MyData.gameData.getRankOpen()[3] == 1) {
                        toActivity();
                    } else {
                        MyHit.hint("剧情模式第三关后开启!~", Color.WHITE, 75);
                    }

                    {
                        Map<String, Object> msg = new HashMap<String, Object>();
                        msg.put("点击主界面活动中心", "主界面活动中心");
                        StatisticsTotal.statistics(0, "活动中心", msg);
                    }
                }
                // The endless button performs no navigation here: it only shows a hint and sends
                // its statistics event.
                if (actor.getName().equals("endless")) {
                    System.out.println("世界pk");
                    MyHit.hint("敬请期待！~", Color.WHITE, 25);
                    {
                        Map<String, Object> msg = new HashMap<String, Object>();
                        msg.put("点击主界面世界pk", "主界面世界pk");
                        StatisticsTotal.statistics(0, "世界pk", msg);
                    }
                }

                super.touchUp(event, x, y, pointer, button);
            }
        });
        // Both groups are first placed at x=481 and then slid to 0, so the panel animates into
        // view each time the menu is built.
        storyAndActivityGroup.setPosition(481, 0);
        storyAndActivityEffectGroup.setPosition(481, 0);
        moveToAction(0, 0, 0.3f, storyAndActivityGroup, true, 1);
        moveToAction(0, 0, 0.3f, storyAndActivityEffectGroup, true, 1);
    }

    /**
     * Slides one actor through the shared static GameAction builder. clean() comes first, then a
     * single moveTo with a pow3Out ease, then startAction on the actor; these three calls must
     * keep this order, and callers must not interleave another build between them. Every caller
     * here passes isSequence true and repeatNum 1.
     */
    public void moveToAction(float movex, float movey, float time, Actor actor, boolean isSequence, int repeatNum) {
        GameAction.clean();
        GameAction.moveTo(movex, movey, time, Interpolation.pow3Out);
        GameAction.startAction(actor, isSequence, repeatNum);
    }

    /**
     * The sub-mode panel starts parked at x=490. Its effect group is added as the last child, so
     * the particles draw above the background and the buttons.
     */
    public void initChooseStoryAndActivity() {
        threeStartGEffectGroup = new GEffectGroup();
        chooseStoryAndActivity = new GGroupEx();
        addActor(chooseStoryAndActivity);
        //选择故事和活动后面的背景图
        MyImage chooseblackground = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_MAININTERFACE5), 490, 91, 0);
        //勇气
        MyImgButton M78 = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON38), 516, 105, "courage", 0);
        {
            MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_XUANZHEMOSHI_ANNIU01).create(M78.getX() + M78.getWidth() / 2, M78.getY() + M78.getHeight() / 2, threeStartGEffectGroup);
        }
        //炼狱天国
        MyImgButton yinghechuanshuo = new MyImgButton(MyAssetsTools.getRegion(MyData.gameData.getRankOpen()[5] != 1 ? 404 : 53), 516, 178, "purgatory", 0);
        // The unlock effect plays only once after mode 5 opens: it needs both the
        // isRankJustOpenWithModel flag and element 5 of getRankOpen() equal to 1, and it clears
        // the flag, so later builds skip it. The button above also picks its texture from that
        // same element.
        if (MyGamePlayData.isRankJustOpenWithModel && MyData.gameData.getRankOpen()[5] == 1) {
            MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_SUO1O).create(yinghechuanshuo.getX() + yinghechuanshuo.getWidth() / 2, yinghechuanshuo.getY() + yinghechuanshuo.getHeight() / 2 + 6, threeStartGEffectGroup);
            MyGamePlayData.isRankJustOpenWithModel = false;
        }
        if (MyData.gameData.getRankOpen()[5] == 1) {
            // The steady highlight plays on every build once element 5 is 1; like the unlock
            // effect, it sits 6 units above the button's centre.
            MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_XUANZHEMOSHI_ANNIU02).create(yinghechuanshuo.getX() + yinghechuanshuo.getWidth() / 2, yinghechuanshuo.getY() + yinghechuanshuo.getHeight() / 2 + 6, threeStartGEffectGroup);
        }
        //光影
        MyImgButton guangying = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_MAININTERFACE15), 516, 250, "guangying", 0);
        //返回按钮
        MyImgButton chooseback = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON37), 455, 175, "chooseback", 0);
        chooseStoryAndActivity.addActor(chooseblackground);
        chooseStoryAndActivity.addActor(M78);
        chooseStoryAndActivity.addActor(yinghechuanshuo);
        chooseStoryAndActivity.addActor(chooseback);
        chooseStoryAndActivity.addActor(guangying);
        // Added last, so the effects draw on top of every button in the panel.
        chooseStoryAndActivity.addActor(threeStartGEffectGroup);
        chooseStoryAndActivity.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                Actor actor = event.getTarget();
                //进入勇气关
                if (actor.getName().equals("courage")) {
                    System.out.println("勇气模式");
                    // Courage needs no unlock check and goes straight to the subclass's map
                    // screen.
                    toGourdLegendMap();
                    {
                        Map<String, Object> msg = new HashMap<String, Object>();
                        msg.put("点击主界面勇气模式", "主界面勇气模式");
                        StatisticsTotal.statistics(0, "勇气模式", msg);
                    }
                }

                //炼狱天国
                if (actor.getName().equals("purgatory")) {
                    System.out.println("银河帝国");
                    // The lock is checked again at tap time, not only when the panel is built;
                    // while element 5 is not 1, the tap shows the hint and returns early, skipping
                    // the statistics event and super.touchUp.
                    if (MyData.gameData.getRankOpen()[5] != 1) {
                        MyHit.hint("剧情模式第五关后开启!~", Color.WHITE, 75);
                        return;
                    } else {
                        toInfernoMap();
                        {
                            Map<String, Object> msg = new HashMap<String, Object>();
                            msg.put("点击主界面银河帝国", "主界面银河帝国");
                            StatisticsTotal.statistics(0, "炼狱模式", msg);
                        }
                    }
                }
                //光影
                if (actor.getName().equals("guangying")) {

                    System.out.println("光影模式");
                    // Guangying only shows a hint and sends its statistics event; no screen change
                    // happens.
                    MyHit.hint("敬请期待！", Color.WHITE, 75);
                    {
                        Map<String, Object> msg = new HashMap<String, Object>();
                        msg.put("点击主界面光影模式", "主界面光影模式");
                        StatisticsTotal.statistics(0, "光影模式", msg);
                    }
                }
                //chooseBack
                if (actor.getName().equals("chooseback")) {
                    System.out.println("返回按钮");
                    // This reverses the story tap: the mode panel and its effects slide back to 0
                    // while this panel returns to its parked x=490.
                    moveToAction(0, 0, 0.3f, storyAndActivityGroup, true, 1);
                    moveToAction(0, 0, 0.3f, storyAndActivityEffectGroup, true, 1);
                    moveToAction(490, 0, 0.3f, chooseStoryAndActivity, true, 1);
                    {
                        Map<String, Object> msg = new HashMap<String, Object>();
                        msg.put("点击主界面返回按钮", "主界面返回按钮");
                        StatisticsTotal.statistics(0, "返回按钮", msg);
                    }
                }
                super.touchUp(event, x, y, pointer, button);
            }
        });

        chooseStoryAndActivity.setPosition(490, 0);
    }

    /**
     * Builds the daily-gift entry button in its own group, plus a popup made of a watch button, a
     * close button, a title image, a second message image and two full-screen dimming rectangles.
     * The popup parts are placed on GStage's top layer, so they draw above the menu, and all of
     * them start hidden.
     */
    public void MeiRiLB() {
        GGroupEx meiriGroup = new GGroupEx();
        addActor(meiriGroup);
        //每日礼包
        MyImgButton meiri = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GGFREE), 20, 73, "meiri", 0);
        meiriGroup.addActor(meiri);
        //观看
        MyImgButton guankan = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GGBUTTON3), 581, 387, "guankan", 0);
        meiriGroup.addActor(guankan);
        //叉
        MyImgButton cha = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_SHOPCHA), 700, 53, "cha", 0);
        meiriGroup.addActor(cha);


        GShapeSprite mengban1 = new GShapeSprite();
        mengban1.createRectangle(true, 0, 0, 848, 480);
        mengban1.setColor(MyGamePlayData.mengBanColor);
        // mengban1 goes onto the top layer before the popup parts, so it dims everything behind
        // the popup without covering it.
        GStage.addToLayer(GLayer.top, mengban1);
        GShapeSprite mengban2 = new GShapeSprite();
        mengban2.createRectangle(true, 0, 0, 848, 480);
        mengban2.setColor(MyGamePlayData.mengBanColor);
        //条件不足
        MyImage tiaojian = new MyImage(PAK_ASSETS.IMG_GGDOUBLE, 504, 240, 4);
        //每日礼包
        MyImage meirilibao = new MyImage(PAK_ASSETS.IMG_GGMEIRILIBAO, 424, 240, 4);
        addActor(meirilibao);
        addActor(tiaojian);
        GStage.addToLayer(GLayer.top, meirilibao);
        GStage.addToLayer(GLayer.top, guankan);
        GStage.addToLayer(GLayer.top, cha);
        // mengban2 is placed after the watch and close buttons and under tiaojian, so when shown
        // it covers the popup buttons, and only tiaojian shows above it.
        GStage.addToLayer(GLayer.top, mengban2);
        GStage.addToLayer(GLayer.top, tiaojian);
        mengban1.setVisible(false);
        mengban2.setVisible(false);
        guankan.setVisible(false);
        meirilibao.setVisible(false);
        tiaojian.setVisible(false);
        cha.setVisible(false);

        // The entry button is hidden when any of these holds: ads are unavailable,
        // GameData2.meirilibao is false, isCaseA is 0, or getBestirAd() is false. For example,
        // isAD true, meirilibao true, isCaseA 1 and getBestirAd false gives hidden.
        if (!GMain.payInter.isAD() ||
                !GameData2.meirilibao || MyGamePlayData.isCaseA == 0 ||
                (MyGamePlayData.isCaseA != 0
                        && !GMain.payInter.getBestirAd())) {

            meiri.setVisible(false);
            System.out.println(GameData2.meirilibao + "11111111111111111");
        }

        meiri.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The popup opens on press rather than release. Returning true keeps the touch
                // focus on the entry button.
                guankan.setVisible(true);
                meirilibao.setVisible(true);
                mengban1.setVisible(true);
                cha.setVisible(true);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
            }
        });
        cha.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Closing hides every popup part, including the second dim layer and message, so
                // the popup always reopens from its base state.
                mengban1.setVisible(false);
                cha.setVisible(false);

                mengban2.setVisible(false);
                tiaojian.setVisible(false);
                meirilibao.setVisible(false);
                guankan.setVisible(false);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
            }
        });

        guankan.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Nothing happens when ads are unavailable at tap time, yet the listener still
                // returns true and so keeps the touch.
                if(GMain.payInter.isAD()) {
                    System.out.println("isAD22222222222222222222222");
                    GMain.payInter.showInterstitialAd(new ShowAdCallBack() {
                        @Override
                        public void success() {
                            MyHit.hint("获得.......！~", Color.WHITE, 25);
                            System.out.println(GameData2.meirilibao + "4444444444444");
                            // The daily flag is cleared and written through writeDay before the
                            // popup is hidden, so the entry button stays hidden on later builds
                            // while the flag is false.
                            GameData2.meirilibao = false;
                            GameData2.writeDay();
                            System.out.println(GameData2.meirilibao + "2222222222222222");
                            meiri.setVisible(false);
                            guankan.setVisible(false);
                            mengban1.setVisible(false);
                            mengban2.setVisible(false);
                            tiaojian.setVisible(false);
                            meirilibao.setVisible(false);
                            cha.setVisible(false);
                        }

                        @Override
                        public void fail() {
                            // On failure the popup stays open and only a log line is printed.
                            System.out.println("fail11111111111111111111");
                        }

                        @Override
                        public void cancel() {
                            // On cancel, mengban2 and tiaojian appear over the popup; a tap on
                            // mengban2 hides just those two, leaving the popup itself open.
                            mengban2.setVisible(true);
                            tiaojian.setVisible(true);
                            mengban2.addListener(new InputListener() {
                                @Override
                                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                    mengban2.setVisible(false);
                                    tiaojian.setVisible(false);
                                    return true;
                                }

                                @Override
                                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                    super.touchUp(event, x, y, pointer, button);
                                }
                            });


                        }
                    });
                }
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
            }
        });
    }

    /**
     * Builds the bottom row of feature buttons, adds badges for unclaimed medals and pending
     * gifts, and routes taps by button name. The row starts offset by 135 on y and slides to 0.
     */
    public void initSixMenu() {
        //六大功能按钮组
        sixMenuGroup = new GGroupEx();
        addActor(sixMenuGroup);
        //帮助按钮
        MyImgButton sixhelp = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_MAININTERFACE12), 23, 424, "sixhelp", 0);
        //vip
        MyImgButton sixvip = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON36), 78, 420, "sixvip", 0);
        //成就
        MyImgButton sixachievement = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON34), 200, 420, "sixachievement", 0);
        //排行榜
        MyImgButton sixlist = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON33), 323, 420, "sixlist", 0);
        //活跃值
        MyImgButton sixactive = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON35), 446, 420, "sixactive", 0);
        //商店
        MyImgButton sixshop = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON14), 594, 410, "sixshop", 0);
        GEffectGroup shopEffectGroup = new GEffectGroup();
        // The shop effect is centred on the shop button, and its group is added after the buttons
        // so it draws over them.
        MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_SHANGCHENG).create(sixshop.getX() + sixshop.getWidth() / 2, sixshop.getY() + sixshop.getHeight() / 2, shopEffectGroup);
        sixMenuGroup.addActor(sixhelp);
        sixMenuGroup.addActor(sixvip);

        sixMenuGroup.addActor(sixachievement);

        sixMenuGroup.addActor(sixlist);
        sixMenuGroup.addActor(sixactive);
        sixMenuGroup.addActor(sixshop);
        sixMenuGroup.addActor(shopEffectGroup);
        boolean hasUnclaimedMedal = false;
        // The loop runs over achievementData's size and sets the flag for any index whose
        // getMedalGet() entry is 0, so the medal array must be at least that long. For example,
        // entries [1, 0, 1] set the flag; the loop does not stop early, but the result is the
        // same.
        for (int i = 0; i < MyMedalData.achievementData.size(); i++) {
            if (MyData.medalData.getMedalGet()[i] == 0) {
                hasUnclaimedMedal = true;
            }

        }
        if (hasUnclaimedMedal) {
            // The medal badge is drawn at (301, 423) and scaled to 0.9.
            MyImage prompt = new MyImage(PAK_ASSETS.IMG_PUBLIC23, 301, 423, 0);
            prompt.setScale(0.9f);
            sixMenuGroup.addActor(prompt);
        }
        if (MyData.gameData.getGiftNum() > 0) {
            // The gift badge goes to the static prompt1, so code outside this instance can reach
            // it.
            prompt1 = new MyImage(PAK_ASSETS.IMG_PUBLIC23, 546, 423, 0);
            prompt1.setScale(0.9f);
            sixMenuGroup.addActor(prompt1);
        }

        if (MySwitch.isMoreGame) {
            // The extra button exists only when isMoreGame is set, and the listener checks the
            // same switch again before acting on its name.
            MyImgButton isMoreGame = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON54), 10, 353, "ismoregame", 0);
            sixMenuGroup.addActor(isMoreGame);
        }
        sixMenuGroup.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Only releases from the first pointer are routed, so a second finger's lift does
                // nothing, although its press still played the sound.
                if (event.getPointer() == 0) {

                    Actor actor = event.getTarget();
                    //帮助按钮
                    if (actor.getName().equals("sixhelp")) {
                        System.out.println("主界面帮助按钮");
                        // A scaleX of exactly 0 means the tray is closed, as initSixHelp leaves
                        // it, so the tray grows to full size over 0.2 s. Any other value, even one
                        // mid-animation such as 0.5, shrinks it back to 0, so a quick second tap
                        // reverses the opening.
                        if (sixHelpGroup.getScaleX() == 0) {
                            Action scale = Actions.scaleTo(1, 1, 0.2f, Interpolation.pow3Out);
                            sixHelpGroup.addAction(scale);
                            // The help button is set to not change colour while the tray is open
                            // and released again when it closes.
                            sixhelp.setCanNotChangeColor(true);
                        } else {
                            Action scale = Actions.scaleTo(0, 0, 0.2f, Interpolation.pow3Out);
                            sixHelpGroup.addAction(scale);
                            sixhelp.setCanNotChangeColor(false);
                        }
                        {
                            Map<String, Object> msg = new HashMap<String, Object>();
                            msg.put("点击主界面帮助按钮", "主界面帮助按钮");
                            StatisticsTotal.statistics(0, "帮助", msg);
                        }
                    }
                    //vip
                    if (actor.getName().equals("sixvip")) {
                        System.out.println("主界面VIP");
                        // VIP opens the viptq gift through MyGift, with true passed as the second
                        // argument.
                        MyGift.getGift(MyGift.gift.viptq, true);
                        {
                            Map<String, Object> msg = new HashMap<String, Object>();
                            msg.put("点击主界面VIP", "主界面VIP");
                            StatisticsTotal.statistics(0, "VIP", msg);
                        }
                    }
                    //成就功能进入
                    if (actor.getName().equals("sixachievement")) {
                        System.out.println("主界面成就");
                        toMedal();
                        {
                            Map<String, Object> msg = new HashMap<String, Object>();
                            msg.put("点击主界面成就", "主界面成就");
                            StatisticsTotal.statistics(0, "成就", msg);
                        }

                    }
                    //排行榜
                    if (actor.getName().equals("sixlist")) {
                        System.out.println("主界面排行榜");
                        rankList();
                        {
                            Map<String, Object> msg = new HashMap<String, Object>();
                            msg.put("点击主界面排行榜", "主界面排行榜");
                            StatisticsTotal.statistics(0, "排行榜", msg);
                        }
                    }
                    //活跃值
                    if (actor.getName().equals("sixactive")) {
                        System.out.println("主界面活跃值");
                        MyActive myActive = new MyActive();
                        // The activity panel, the help dialog, the settings panel, the
                        // customer-service panel and the announcement panel are all added to the
                        // map layer, not to this group.
                        GStage.addToLayer(GLayer.map, myActive);
                        {
                            Map<String, Object> msg = new HashMap<String, Object>();
                            msg.put("点击活跃界面", "活跃界面");
                            StatisticsTotal.statistics(0, "活跃", msg);
                        }
                    }
                    //商店
                    if (actor.getName().equals("sixshop")) {
                        System.out.println("主界面商城");
                        goToShop();
                        {
                            Map<String, Object> msg = new HashMap<String, Object>();
                            msg.put("点击主界面商城", "主界面商城");
                            StatisticsTotal.statistics(0, "商城", msg);
                        }
                    }
                    if (MySwitch.isMoreGame) {
                        if (actor.getName().equals("ismoregame")) {
                            System.out.println("主界面更多游戏按钮");
                            // Hands the request to the platform's payment interface.
                            GMain.payInter.moreGame();
                            {
                                Map<String, Object> msg = new HashMap<String, Object>();
                                msg.put("点击主界面更多游戏按钮", "主界面更多游戏按钮");
                                StatisticsTotal.statistics(0, "更多游戏", msg);
                            }
                        }
                    }
                    super.touchUp(event, x, y, pointer, button);
                }
            }
        });
        // The row starts at y=135 and slides to 0, using the same helper and timing as the mode
        // panel.
        sixMenuGroup.setPosition(0, 135);
        moveToAction(0, 0, 0.3f, sixMenuGroup, true, 1);
    }

    /**
     * Builds the help tray, which scales out from its origin (44, 420), near the help button at
     * (23, 424). Its background is made touchable so taps on it are absorbed by the tray instead
     * of reaching the menu beneath.
     */
    public void initSixHelp() {
        //点击帮助按钮后出现的帮助背景图和客服、礼包哪几个按钮
        sixHelpGroup = new Group();
        addActor(sixHelpGroup);
        //帮助背景图
        MyImage sixhelpblackground = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_MAININTERFACE6), 0, 304, 0);
        sixhelpblackground.setTouchable(Touchable.enabled);
        //帮助按钮
        MyImgButton sixhelpbutton = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_MAININTERFACE10), 22, 319, "sixhelpbutton", 0);
        //激活码按钮
        MyImgButton sixactivation = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_MAININTERFACE11), 110, 319, "sixactivation", 0);
        //设置按钮
        MyImgButton sixset = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_MAININTERFACE8), 196, 319, "sixset", 0);
        //客服
        MyImgButton sixservice = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_MAININTERFACE9), 277, 319, "sixservice", 0);
        sixservice.standOut(1.1f);
        //公告
        MyImgButton sixannouncement = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_MAININTERFACE7), 362, 319, "sixannouncement", 0);
        sixHelpGroup.addActor(sixhelpblackground);
        sixHelpGroup.addActor(sixhelpbutton);
        sixHelpGroup.addActor(sixactivation);
        sixHelpGroup.addActor(sixset);
        sixHelpGroup.addActor(sixservice);
        sixHelpGroup.addActor(sixannouncement);
        sixHelpGroup.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Only MyImgButton targets claim the touch and play the sound; a press on the
                // background returns false, so no touchUp reaches this listener for it.
                Actor actor = event.getTarget();
                if (actor instanceof MyImgButton) {
                    GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                    return true;
                }
                return false;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (event.getPointer() == 0) {
                    Actor actor = event.getTarget();
                    //帮助按钮
                    if (actor.getName().equals("sixhelpbutton")) {
                        System.out.println("帮助按钮里的帮助");
                        // The help dialog is built as an anonymous subclass whose teaching and CG
                        // callbacks forward to this menu's abstract methods, each followed by its
                        // own statistics event.
                        MyHelpAndAbout myHelpAndAbout = new MyHelpAndAbout() {
                            @Override
                            public void toTeach() {
                                MyMenuAndStart.this.toTeach();
                                {
                                    Map<String, Object> msg = new HashMap<String, Object>();
                                    msg.put("点击帮助里的教学", "帮助里的教学");
                                    StatisticsTotal.statistics(0, "教学", msg);
                                }
                            }

                            @Override
                            public void toCG() {
                                MyMenuAndStart.this.toCG();
                                {
                                    Map<String, Object> msg = new HashMap<String, Object>();
                                    msg.put("点击帮助里的cg", "帮助里的cg");
                                    StatisticsTotal.statistics(0, "cg", msg);
                                }
                            }
                        };
                        GStage.addToLayer(GLayer.map, myHelpAndAbout);
                        {
                            Map<String, Object> msg = new HashMap<String, Object>();
                            msg.put("点击帮助按钮里的帮助", "帮助按钮里的帮助");
                            StatisticsTotal.statistics(0, "帮助按钮里的帮助", msg);
                        }
                    }
                    //激活码按钮
                    if (actor.getName().equals("sixactivation")) {
                        System.out.println("帮助按钮里的激活");
                        getActiveSecret();
                        {
                            Map<String, Object> msg = new HashMap<String, Object>();
                            msg.put("点击帮助按钮里的激活", "帮助按钮里的激活");
                            StatisticsTotal.statistics(0, "激活", msg);
                        }

                    }
                    //设置按钮
                    if (actor.getName().equals("sixset")) {
                        System.out.println("帮助里的设置");
                        MyGameSet gameSet = new MyGameSet();
                        GStage.addToLayer(GLayer.map, gameSet);
                        {
                            Map<String, Object> msg = new HashMap<String, Object>();
                            msg.put("点击帮助里的设置", "帮助里的设置");
                            StatisticsTotal.statistics(0, "设置", msg);
                        }

                    }
                    //客服
                    if (actor.getName().equals("sixservice")) {
                        System.out.println("帮助里的客服");
                        // The customer-service panel is built as an anonymous subclass that pins
                        // its group's origin at (302, 358).
                        MyCustomerService myCustomerService = new MyCustomerService() {
                            @Override
                            public void setOrigin(Group customerServiceGroup) {
                                customerServiceGroup.setOrigin(302, 358);
                            }
                        };
                        GStage.addToLayer(GLayer.map, myCustomerService);
                        {
                            Map<String, Object> msg = new HashMap<String, Object>();
                            msg.put("点击帮助里的客服", "帮助里的客服");
                            StatisticsTotal.statistics(0, "客服", msg);
                        }
                    }
                    //公告
                    if (actor.getName().equals("sixannouncement")) {
                        System.out.println("帮助里的公告");
                        MyAnnouncement myAnnouncement = new MyAnnouncement();
                        GStage.addToLayer(GLayer.map, myAnnouncement);
                        {
                            Map<String, Object> msg = new HashMap<String, Object>();
                            msg.put("点击帮助里的公告", "帮助里的公告");
                            StatisticsTotal.statistics(0, "公告", msg);
                        }
                    }
                    super.touchUp(event, x, y, pointer, button);
                }
            }
        });
        // The tray starts at scale 0, and the bottom row's help toggle relies on exactly this
        // value to detect that the tray is closed.
        sixHelpGroup.setOrigin(44, 420);
        sixHelpGroup.setScale(0);
        // When getIsNoService() is true afterwards, the announcement button takes the service
        // button's position (277, 319).
        MyTools.getIntance().noService(sixservice);
        if (MyTools.getIntance().getIsNoService())
            sixannouncement.setPosition(sixservice.getX(), sixservice.getY());
        // With isCaseA equal to 0, the announcement button stays hidden.
        if (MyGamePlayData.isCaseA == 0) sixannouncement.setVisible(false);
    }

    //激活码方面
    private void getActiveSecret() {
        MyMenuAndStart.this.mengban = new GShapeSprite();
        mengban.createRectangle(true, 0, 0, 848, 480);
        mengban.setColor(MyGamePlayData.mengBanColor);
        mengban.setTouchable(Touchable.enabled);
        GStage.addToLayer(GLayer.map, mengban);
        Input.TextInputListener textInputListener = new Input.TextInputListener() {
            @Override
            public void input(String text) {
                // checkNum maps the entered text to a group number, and a negative result means
                // the code is rejected. A group already marked as redeemed is refused before any
                // reward is given.
                int group = GSecretUtil.checkNum(text);
                if (group < 0) {
                    MyHit.hint("激活码不正确", Color.WHITE, 75);
                    mengban.remove();
                    mengban.clear();
                    return;
                }

                if (GSecretUtil.isGiftGet(group)) {
                    MyHit.hint("激活码已兑换", Color.WHITE, 75);
                    mengban.remove();
                    mengban.clear();
                    return;
                }
                // Exact groups 0 to 7 map to gifts 1 to 8. The ranges, with their upper bounds
                // excluded, are: 10-28 gift 4, 50-68 gift 5, 70-74 gift 9, 75-79 gift 10, 80-84
                // gift 11, 85-104 gift 12, 105-134 gift 13, 135-154 gift 14, 157-176 gift 16.
                // Groups 156 and 177-181 are single codes. Example: group 12 falls in 10-28 and
                // grants 400 diamonds. Any other non-negative group grants nothing but still
                // follows the path below.
                if (group == 0) {
                    getJihuoGifts1();
                } else if (group == 1) {
                    getJihuoGifts2();
                } else if (group == 2) {
                    getJihuoGifts3();
                }else if (group == 3) {
                    getJihuoGifts4();
                }else if (group == 4) {
                    getJihuoGifts5();
                }else if (group == 5) {
                    getJihuoGifts6();
                }else if (group == 6) {
                    getJihuoGifts7();
                } else if (group == 7) {
                    getJihuoGifts8();
                }else if (group >= 10 && group < 29) {
                    getJihuoGifts4();
                }else if (group >= 50 && group < 69) {
                    getJihuoGifts5();
                } else if (group >= 70 && group < 75) {
                    getJihuoGifts9();
                } else if (group >= 75 && group < 80) {
                    getJihuoGifts10();
                } else if (group >= 80 && group < 85) {
                    getJihuoGifts11();
                } else if (group >= 85 && group < 105) {
                    getJihuoGifts12();
                }  else if (group >= 105 && group < 135) {
                getJihuoGifts13();
                }else if (group >= 135 && group < 155) {
                    getJihuoGifts14();
                }else if (group == 156) {
                    getJihuoGifts15();
                }else if (group >= 157 && group < 177) {
                    getJihuoGifts16();
                }else if (group == 177) {
                    getJihuoGifts17();
                }else if (group == 178) {
                    getJihuoGifts18();
                }else if (group == 179) {
                    getJihuoGifts19();
                }else if (group == 180) {
                    getJihuoGifts20();
                }else if (group == 181) {
                    getJihuoGifts21();
                }
                // The dim layer is removed after the reward is applied.
                mengban.remove();
                mengban.clear();
                // The group is marked redeemed and the game data saved to record 0 only after the
                // reward is applied, so the saved state includes the reward together with the
                // redeemed mark.
                GSecretUtil.setGiftGet(group);
                GRecord.writeRecord(0, MyData.gameData);
            }

            @Override
            public void canceled() {
                mengban.remove();
                mengban.clear();
            }
        };
        Gdx.input.getTextInput(textInputListener, "请输入激活码", "", "");
    }

/**
 * Each reward method raises counters by reading the current value and writing it back increased,
 * adds gold through addGold, and shows a hint; this one gives 1 shield, 1 deathFly and 1888 gold.
 */
private void getJihuoGifts1() {
	MyData.gameData.setItem_shield(MyData.gameData.getItem_shield()+1);
	MyData.gameData.setItem_deathFly(MyData.gameData.getItem_deathFly()+1);
	MyData.gameData.addGold(1888);
	MyHit.hint("获得：终极冲刺x1,护盾x1,金币x1888", Color.WHITE, 60);
}
private void getJihuoGifts2() {
	MyData.gameData.setItem_shield(MyData.gameData.getItem_shield()+1);
	MyData.gameData.addGold(888);
	MyHit.hint("获得：护盾x1,金币x888", Color.WHITE, 60);
}
private void getJihuoGifts3() {
	MyData.gameData.addGold(3888);
	MyData.gameData.setItem_shield(MyData.gameData.getItem_shield()+2);
	MyData.gameData.setItem_deathFly(MyData.gameData.getItem_deathFly()+1);
	MyHit.hint("获得：终极冲刺x1,护盾x2,金币x3888", Color.WHITE, 60);
}
/**
 * Diamonds have no add method here, so they are raised through getDiamond and setDiamond, as in
 * every other reward method.
 */
private void getJihuoGifts4() {
	MyData.gameData.setDiamond(MyData.gameData.getDiamond()+400);
	MyHit.hint("获得：钻石x400" , Color.WHITE, 60);
}
	/**
	 * Reached both by group 4 and by groups 50 to 68.
	 */
	private void getJihuoGifts5() {
		MyData.gameData.setDiamond(MyData.gameData.getDiamond()+200);
		MyData.gameData.addGold(8888);
		MyData.gameData.setPower(MyData.gameData.getPower()+10);
		MyData.gameData.setItem_shield(MyData.gameData.getItem_shield()+10);
		MyData.gameData.setItem_relay(MyData.gameData.getItem_relay()+5);
		MyData.gameData.setItem_deathFly(MyData.gameData.getItem_deathFly()+10);
		MyHit.hint("200钻,8888金,10能量10终极冲刺10护盾5生命接力" , Color.WHITE, 60);
	}
	/**
	 * Also raises power and the three item counters, each by the same read-then-set pattern as the
	 * others.
	 */
	private void getJihuoGifts6() {
		MyData.gameData.setDiamond(MyData.gameData.getDiamond()+1000000);
		MyData.gameData.addGold(9000000);
		MyData.gameData.setPower(MyData.gameData.getPower()+99);
		MyData.gameData.setItem_shield(MyData.gameData.getItem_shield()+99);
		MyData.gameData.setItem_relay(MyData.gameData.getItem_relay()+99);
		MyData.gameData.setItem_deathFly(MyData.gameData.getItem_deathFly()+99);
		MyHit.hint("1000000钻,9000000金,99能量99终极冲刺99护盾99生命接力" , Color.WHITE, 60);
	}
private void getJihuoGifts7() {
	MyData.gameData.setPower(MyData.gameData.getPower()+10);
	MyHit.hint("获得：10能量！", Color.WHITE, 60);
}
private void getJihuoGifts8() {
	MyData.gameData.setDiamond(MyData.gameData.getDiamond()+100);
	MyData.gameData.addGold(3000);
	MyHit.hint("获得：钻石x100、金币x3000", Color.WHITE, 60);
}
private void getJihuoGifts9() {
	MyData.gameData.addGold(2888);
	MyData.gameData.setItem_shield(MyData.gameData.getItem_shield()+1);
	MyData.gameData.setItem_relay(MyData.gameData.getItem_relay()+1);
	MyHit.hint("获得：生命接力x1,护盾x1,金币x2888", Color.WHITE, 60);
}
	private void getJihuoGifts10() {
		MyData.gameData.addGold(3888);
		MyData.gameData.setItem_shield(MyData.gameData.getItem_shield()+1);
		MyData.gameData.setItem_relay(MyData.gameData.getItem_relay()+1);
		MyHit.hint("获得：生命接力x1,护盾x1,金币x3888", Color.WHITE, 60);
	}
	private void getJihuoGifts11() {
		MyData.gameData.addGold(1888);
		MyData.gameData.setItem_shield(MyData.gameData.getItem_shield()+1);
		MyData.gameData.setItem_relay(MyData.gameData.getItem_relay()+2);
		MyHit.hint("获得：生命接力x2,护盾x1,金币x1888", Color.WHITE, 60);

	}
	private void getJihuoGifts12() {
		MyData.gameData.setDiamond(MyData.gameData.getDiamond()+50);
		MyData.gameData.setItem_shield(MyData.gameData.getItem_shield()+1);
		MyData.gameData.setItem_relay(MyData.gameData.getItem_relay()+1);
		MyHit.hint("获得：钻石x50,护盾x1,生命接力x1", Color.WHITE, 60);
	}
	private void getJihuoGifts13() {
		MyData.gameData.setDiamond(MyData.gameData.getDiamond()+20);
		MyData.gameData.setItem_shield(MyData.gameData.getItem_shield()+1);
		MyData.gameData.setItem_relay(MyData.gameData.getItem_relay()+1);
		MyHit.hint("获得：钻石x20,护盾x1,生命接力x1", Color.WHITE, 60);
	}
	private void getJihuoGifts14() {
		MyData.gameData.setDiamond(MyData.gameData.getDiamond()+10);
		MyData.gameData.setItem_shield(MyData.gameData.getItem_shield()+1);
		MyData.gameData.setItem_relay(MyData.gameData.getItem_relay()+1);
		MyHit.hint("获得：钻石x10,护盾x1,生命接力x1", Color.WHITE, 60);
	}
	/**
	 * Writes into the array returned by getRoleFrag at indices 0 to 4, so that array must hold at
	 * least five entries; the same applies to the next method.
	 */
	private void getJihuoGifts15() {
		MyData.gameData.getRoleFrag()[0] = MyData.gameData.getRoleFrag()[0] + 1000;
		MyData.gameData.getRoleFrag()[1] = MyData.gameData.getRoleFrag()[1] + 1000;
		MyData.gameData.getRoleFrag()[2] = MyData.gameData.getRoleFrag()[2] + 1000;
		MyData.gameData.getRoleFrag()[3] = MyData.gameData.getRoleFrag()[3] + 1000;
		MyData.gameData.getRoleFrag()[4] = MyData.gameData.getRoleFrag()[4] + 1000;
		MyHit.hint("获得所有角色碎片各1000个", Color.WHITE, 60);
	}
	private void getJihuoGifts16() {
		MyData.gameData.getRoleFrag()[0] = MyData.gameData.getRoleFrag()[0] + 2;
		MyData.gameData.getRoleFrag()[1] = MyData.gameData.getRoleFrag()[1] + 2;
		MyData.gameData.getRoleFrag()[2] = MyData.gameData.getRoleFrag()[2] + 2;
		MyData.gameData.getRoleFrag()[3] = MyData.gameData.getRoleFrag()[3] + 2;
		MyData.gameData.getRoleFrag()[4] = MyData.gameData.getRoleFrag()[4] + 2;
		MyData.gameData.addGold(888);
		MyHit.hint("获得所有角色碎片各2个，888金币", Color.WHITE, 60);
	}
	private void getJihuoGifts17() {
		MyData.gameData.addGold(1888);
		MyData.gameData.setItem_shield(MyData.gameData.getItem_shield()+1);
		MyData.gameData.setItem_deathFly(MyData.gameData.getItem_deathFly()+1);
		MyHit.hint("获得1888金币、护盾X1、终极冲刺X1", Color.WHITE, 60);
	}
	private void getJihuoGifts18() {
		MyData.gameData.addGold(2888);
		MyData.gameData.setItem_shield(MyData.gameData.getItem_shield()+1);
		MyData.gameData.setItem_relay(MyData.gameData.getItem_relay()+1);
		MyHit.hint("获得2888金币、护盾X1、生命接力X1", Color.WHITE, 60);
	}
	private void getJihuoGifts19() {
		MyData.gameData.addGold(3888);
		MyData.gameData.setItem_shield(MyData.gameData.getItem_shield()+2);
		MyData.gameData.setItem_deathFly(MyData.gameData.getItem_deathFly()+1);
		MyHit.hint("获得3888金币、护盾X2、终极冲刺X1", Color.WHITE, 60);
	}
	private void getJihuoGifts20() {
		MyData.gameData.addGold(3000);
		MyData.gameData.setDiamond(MyData.gameData.getDiamond()+100);
		MyHit.hint("获得3000金币、钻石X100", Color.WHITE, 60);
	}
	/**
	 * The only reward method that also raises item_openfly, here by 2.
	 */
	private void getJihuoGifts21() {
		MyData.gameData.setDiamond(MyData.gameData.getDiamond()+10);
		MyData.gameData.addGold(1888);
		MyData.gameData.setItem_openfly(MyData.gameData.getItem_openfly()+2);
		MyData.gameData.setItem_shield(MyData.gameData.getItem_shield()+1);
		MyData.gameData.setItem_relay(MyData.gameData.getItem_relay()+2);
		MyHit.hint("获得1888金币、钻石X10,生命接力X2,开局冲刺X2,护盾X1" , Color.WHITE, 60);
	}

	//转到商店
    public abstract void goToShop();

    //活动中心
    public abstract void toActivity();

    /**
     * Called when the courage button is tapped; it needs no unlock check.
     */
    public abstract void toGourdLegendMap();

    /**
     * Called only after element 5 of getRankOpen() is confirmed to be 1 at tap time.
     */
    public abstract void toInfernoMap();

    /**
     * Called from the story button when getFirstTraining() is 0, after the mode and map are set to
     * teach and ground, and also from the help dialog.
     */
    public abstract void toTeach();

    /**
     * Called from the help dialog's CG option, before that option's statistics event is sent.
     */
    public abstract void toCG();

    /**
     * Called when the bottom row's ranking button is released by the first pointer.
     */
    public abstract void rankList();

    /**
     * Called when the bottom row's achievement button is released by the first pointer.
     */
    public abstract void toMedal();

    public abstract void goToPkWorld();
}
