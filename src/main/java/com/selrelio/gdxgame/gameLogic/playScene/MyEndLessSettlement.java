/*
 * Builds the results screen shown after an endless run, placing every actor in one group on the
 * map layer and drawing them in the order they are added. The layout shows the run's score with an
 * animated tier badge, three stat rows, counters for either the bill-card mode or the
 * collect-characters mode, the role's spine, and three chests of which baoXiangNum are earned. The
 * isGetNum counter links the chests to the two buttons: earned chests hide and lock the buttons
 * until each is opened and has granted its fragment reward. Both buttons move on to another
 * screen, first through the rank list when this run beats the saved best score, and disposing the
 * screen calls MyGameOver.gameOverRecord.
 */
package com.selrelio.gdxgame.gameLogic.playScene;

import com.badlogic.gdx.graphics.Color;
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
import com.selrelio.gdxgame.core.util.GGroupEx;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.core.util.GTools;
import com.selrelio.gdxgame.gameLogic.GEffectGroup;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.MyImgButton;
import com.selrelio.gdxgame.gameLogic.MyInputListener;
import com.selrelio.gdxgame.gameLogic.assets.MyAssets;
import com.selrelio.gdxgame.gameLogic.assets.MyAssetsTools;
import com.selrelio.gdxgame.gameLogic.assets.MyParticleTools;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.scene.group.MyHit;
import com.selrelio.gdxgame.gameLogic.scene.group.MyInterfaceControl;
import com.selrelio.gdxgame.gameLogic.scene.group.MyUItools;
import com.selrelio.gdxgame.gameLogic.scene.spine.Player;
import com.selrelio.gdxgame.gameLogic.scene2.MyCharacterChoice;
import com.selrelio.gdxgame.gameLogic.scene2.MyEndLessReady;
import com.selrelio.gdxgame.gameLogic.scene2.MyRankList;

public class MyEndLessSettlement extends GScreen {
    /**
     * Returns to the endless ready screen; it is hidden and locked while earned chests remain
     * unopened.
     */
    private MyImgButton goOn;
    /**
     * Leads to character choice; it is hidden and locked together with goOn.
     */
    private MyImgButton goStrong;
    /**
     * Holds the score particle effect created at bgquan's position.
     */
    GEffectGroup bgquanEffectGroup;
    /**
     * Root group for this screen; the reward actions from the chests add to it later, and the
     * chest-opening sequences run on it.
     */
    private GGroupEx uiEx;

    @Override public void init() {
        // Whole screen is built at once here; no other state is set up.
        initUI();
    }


    private void initUI() {
        uiEx = new GGroupEx();
        bgquanEffectGroup = new GEffectGroup();
        GStage.addToLayer(GLayer.map, uiEx);
        MyImage bg = new MyImage(PAK_ASSETS.imageNameStr[PAK_ASSETS.IMG_1], 0, 0, 0);//背景
        uiEx.addActor(bg);
        MyImage clearing = new MyImage(PAK_ASSETS.IMG_SETTLEMENT11, 424, 295, 4);//clearing
        MyImage bgquan = new MyImage(PAK_ASSETS.IMG_SETTLEMENT77, 424, 149, 4);//背景
        MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_SCORE).create(bgquan.getX(), bgquan.getY(), bgquanEffectGroup);
        uiEx.addActor(bgquanEffectGroup); //放上粒子特效
        // Badge choice uses fixed score bounds: 120000 picks IMG_SETTLEMENT46, 70000 picks 45,
        // 25000 picks 47, and 9999 or any negative score falls to 48.
        MyImage btmNet = new MyImage(PAK_ASSETS.IMG_SETTLEMENT44, 424, 219, 4);//btmnet
        //按玩家所达到的分数选择对应的分数等级图片
        MyImage where;
        if (MySettlementData.getScore() >= 100000) {
            where = new MyImage(PAK_ASSETS.IMG_SETTLEMENT46, 506, 133, 4);
        } else if (MySettlementData.getScore() < 100000 && MySettlementData.getScore() >= 50000) {
            where = new MyImage(PAK_ASSETS.IMG_SETTLEMENT45, 506, 133, 4);
        } else if (MySettlementData.getScore() < 50000 && MySettlementData.getScore() >= 10000) {
            where = new MyImage(PAK_ASSETS.IMG_SETTLEMENT47, 506, 133, 4);
        } else {
            where = new MyImage(PAK_ASSETS.IMG_SETTLEMENT48, 506, 133, 4);
        }
        // Only sets up the badge's entrance animation; the badge is added to uiEx further down,
        // after the score and buttons, so it draws above them.
        addScoreLevAction(where);//加上分数层次的动作切出

        // Three stat rows 26 px apart from y 12: best saved score, distance of this run, and gold
        // from the settlement data.
        uiEx.addActor(historyMemory(12, 12, PAK_ASSETS.IMG_SETTLEMENT42, MyData.medalData.getMaxScore()));
        uiEx.addActor(historyMemory(12, 38, PAK_ASSETS.IMG_SETTLEMENT43, MyGamePlayData.distance));
        uiEx.addActor(historyMemory(12, 64, PAK_ASSETS.IMG_SETTLEMENT3, MySettlementData.getGold()));


        // Run score, centred over the bgquan artwork at x 424.
        GNumSprite dayScore = new GNumSprite(PAK_ASSETS.IMG_NUMBER11, MySettlementData.getScore(), 0, 4);//分数
        dayScore.setPosition(424, 208 + 8);//分数
        goOn = new MyImgButton(PAK_ASSETS.IMG_BUTTON25, 224, 440, "goOn", 4);//继续前进
        goStrong = new MyImgButton(PAK_ASSETS.IMG_BUTTON26, 624, 440, "goStrong", 4);//提升实力
        // Exactly one counter block is added; either block draws below bgquan and the rest because
        // it is added before them.
        if (MyGamePlayData.playMode == MyConstant.PlayMode.EndlessBill) {//话费卡模式
            addBillUI();
        } else {
            addFontUI();
        }
        Player rolePlayer = MyUItools.getRoleSpine(MyGamePlayData.role_playId);
        rolePlayer.setPosition(424, 150);


        // Later adds draw above earlier ones, so this order sets the stacking: ring and particles,
        // then the role, clearing art, net, score, buttons and badge on top.
        uiEx.addActor(bgquan);
        uiEx.addActor(bgquanEffectGroup);
        uiEx.addActor(rolePlayer);
        uiEx.addActor(clearing);

        uiEx.addActor(btmNet);

        uiEx.addActor(dayScore);
        uiEx.addActor(goOn);
        uiEx.addActor(goStrong);
        uiEx.addActor(where);

        // The first baoXiangNum chests from the left are earned; any count outside 0 to 3 matches
        // no case and adds no chest.
        switch (MyGamePlayData.baoXiangNum) {
            case 0:
                addBaoXiang(195, uiEx, false);
                addBaoXiang(424, uiEx, false);
                addBaoXiang(650, uiEx, false);
                break;
            case 1:
                addBaoXiang(195, uiEx, true);
                addBaoXiang(424, uiEx, false);
                addBaoXiang(650, uiEx, false);
                break;
            case 2:
                addBaoXiang(195, uiEx, true);
                addBaoXiang(424, uiEx, true);
                addBaoXiang(650, uiEx, false);
                break;
            case 3:
                addBaoXiang(195, uiEx, true);
                addBaoXiang(424, uiEx, true);
                addBaoXiang(650, uiEx, true);
                break;
        }
        // With any earned chest, both buttons start fully transparent and untouchable and come
        // back only after every earned chest is opened.
        if (MyGamePlayData.baoXiangNum > 0) {
            // Must follow the switch, since goOn and goStrong are only unlocked from the chest
            // reward action after addBaoXiang has counted the earned chests.
            goOn.addAction(Actions.alpha(0));
            goStrong.addAction(Actions.alpha(0));
            goOn.setTouchable(Touchable.disabled);
            goStrong.setTouchable(Touchable.disabled);
        }
        goOn.addListener(new MyInputListener() {
            @Override public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // A score equal to the saved best is not a record, so it skips the rank list.
                if (MyData.medalData.getMaxScore() < MySettlementData.getScore()) {
                    MyGamePlayData.isChangRanking = true;
                    // The anonymous subclass swaps the rank list's exit so it leads to the ready
                    // screen for the same play mode.
                    setScreen(new MyRankList() { // 破纪录时先显示排行榜
                                  public void backToMenu() {
                                      setScreen(new MyEndLessReady(MyGamePlayData.playMode));
                                  }
                              }
                    );
                } else {
                    setScreen(new MyEndLessReady(MyGamePlayData.playMode));
                }
            }

            @Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true claims the touch, which scene2d needs before it will send touchUp
                // to this listener.
                return true;
            }
        });
        goStrong.addListener(new MyInputListener() {
            @Override public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Same record check as goOn; only the destination differs.
                if (MyData.medalData.getMaxScore() < MySettlementData.getScore()) {
                    MyGamePlayData.isChangRanking = true;
                    setScreen(new MyRankList() { // 破纪录时先显示排行榜
                                  public void backToMenu() {
                                      // Records which ready screen character choice should return
                                      // to, chosen from the play mode.
                                      if (MyGamePlayData.playMode == MyConstant.PlayMode.EndlessBill) {
                                          MyInterfaceControl.lastFaceToRoleOrPet = MyConstant.MyInterface.EndLessBillReady;

                                      } else {
                                          MyInterfaceControl.lastFaceToRoleOrPet = MyConstant.MyInterface.EndLessFontReady;
                                      }
                                      setScreen(new MyCharacterChoice(true));
                                  }
                              }
                    );
                } else {
                    // Repeats the rank-list branch's mode choice when there is no record.
                    if (MyGamePlayData.playMode == MyConstant.PlayMode.EndlessBill) {
                        MyInterfaceControl.lastFaceToRoleOrPet = MyConstant.MyInterface.EndLessBillReady;

                    } else {
                        MyInterfaceControl.lastFaceToRoleOrPet = MyConstant.MyInterface.EndLessFontReady;
                    }
                    setScreen(new MyCharacterChoice(true));
                }
            }

            @Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });
    }

    /**
     * Lays out star, caption and number left to right with 2 px gaps, each placed from the
     * previous actor's x plus width, then moves the whole row to (x, y).
     */
    private Group historyMemory(float x, float y, int imageName, int score) {
        Group historyMemory = new Group();
        MyImage star = new MyImage(PAK_ASSETS.IMG_SETTLEMENT9, 0, 0, 0);//星星     图片
        MyImage caption = new MyImage(imageName, star.getX() + star.getWidth() + 2, 0, 0);//string图片
        GNumSprite num = new GNumSprite(PAK_ASSETS.IMG_NUMBER9, score, 0, 0);
        num.setPosition(caption.getX() + caption.getWidth() + 2, 0);
        historyMemory.addActor(star);
        historyMemory.addActor(caption);
        historyMemory.addActor(num);
        historyMemory.setPosition(x, y);
        return historyMemory;
    }

    /**
     * The badge starts five times its size at quarter alpha and hidden, with its origin at the
     * centre so scaling and spinning stay in place.
     */
    private void addScoreLevAction(MyImage where) {
        where.setOrigin(where.getWidth() / 2, where.getHeight() / 2);
        where.setScale(5f);
        where.setColor(1, 1, 1, 0.25f);
        where.setVisible(false);

        // Timeline: 0.5 s wait, then show, then 0.5 s of shrinking to 1, four full turns and
        // fading to full alpha at once, then the sound and screen shake, about 1 s in total.
        Action delay = Actions.delay(0.5f);
        Action visible = Actions.visible(true);
        float time = 0.5f;
        Action scaleTo = Actions.scaleTo(1f, 1f, time);
        Action rotateBy = Actions.rotateBy(-1440, time);
        Action alpha = Actions.alpha(1f, time);
        Action set = Actions.parallel(scaleTo, rotateBy, alpha);
        // Plays the star sound and calls MyUItools.toShakeScreen(3, 4) once the badge has landed.
        Action soundAndShake = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override public boolean run(float delta, Actor actor) {//音效与震屏
                GSound.playSound(PAK_ASSETS.SOUND_STAR3);
                MyUItools.toShakeScreen(3, 4);
                return true;
            }
        });
        Action seqAct = Actions.sequence(delay, visible, set, soundAndShake);
        where.addAction(seqAct);
    }

    /**
     * Count of earned chests not yet opened. Each earned chest adds one when it is built and takes
     * one away once its reward shows. goOn and goStrong fade back in and take touches only when
     * this reaches zero.
     */
    private byte isGetNum;

    /**
     * Earned chests raise isGetNum while the screen is built; tapping an unearned one only shows a
     * hint text.
     */
    private void addBaoXiang(float baoXiangx, GGroupEx uiEx, boolean isGet) {
        final MyImage baoxiang = new MyImage(isGet ? 797 : 796, baoXiangx, 320, 4);//宝箱
        baoxiang.setTouchable(Touchable.enabled);
        if (isGet)
            ++isGetNum;
        baoxiang.addListener(new InputListener() {
            @Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (!isGet) {
                    MyHit.hint("奔跑越远越有机会获得更好的宝箱！", Color.WHITE, 75);
                } else {
                    // Tier comes from the chest's x: 195 gives 1, 424 gives 2, and any other x,
                    // meaning 650, gives 3.
                    int tier = 1;
                    if (baoXiangx == 195) {
                        tier = 1;
                    } else if (baoXiangx == 424) {
                        tier = 2;
                    } else {
                        tier = 3;
                    }
                    addOpenBaoXiangAction(baoxiang, tier);
                    // Dropping the listener stops a second tap from starting another open sequence
                    // and taking isGetNum down twice.
                    baoxiang.clearListeners();
                }

            }
        });
        uiEx.addActor(baoxiang);
    }

    //  开 宝箱   首先是开  然后播放粒子  然后得东西
    private void addOpenBaoXiangAction(final MyImage baoXiang, final int id) {
        Action openAction = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override public boolean run(float delta, Actor actor) {//打开宝箱并播放粒子
                GEffectGroup badexplosionEffectGroup = new GEffectGroup();
                GStage.addToLayer(GLayer.most, badexplosionEffectGroup);
                // Clears the chest's own actions; the sequence is run by uiEx, so this call cannot
                // remove it.
                baoXiang.clearActions();
                baoXiang.setRotation(0);
                // Bottom-centre origin, with rotation reset, before the texture changes to the
                // opened chest and the size is set to that region's size.
                baoXiang.setOrigin(baoXiang.getWidth() / 2, baoXiang.getHeight());
                baoXiang.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_SETTLEMENT52));
                baoXiang.setWidth(MyAssetsTools.getRegion(PAK_ASSETS.IMG_SETTLEMENT52).getRegionWidth());
                baoXiang.setHeight(MyAssetsTools.getRegion(PAK_ASSETS.IMG_SETTLEMENT52).getRegionHeight());
                // Open particles go on the most layer at the chest's position so they draw above
                // the whole screen.
                MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_BOXOPEN_S).create(baoXiang.getX(), baoXiang.getY(), badexplosionEffectGroup);
                return true;
            }
        });

        Action delay = Actions.delay(1);
        Action rewardAction = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override public boolean run(float delta, Actor actor) {//渐隐宝箱并显示奖励
                Action alpha = Actions.alpha(0, 0.25f);
                baoXiang.addAction(alpha);
                showForg(id);
                // The buttons fade back in over 0.15 s only when this was the last unopened earned
                // chest.
                --isGetNum;
                if (isGetNum == 0) { //可以  点选了
                    goOn.addAction(Actions.alpha(1, 0.15f));
                    goStrong.addAction(Actions.alpha(1, 0.15f));
                    goOn.setTouchable(Touchable.enabled);
                    goStrong.setTouchable(Touchable.enabled);
                }
                return true;
            }
        });
        // Runs on uiEx and not on the chest, because openAction clears the chest's actions.
        uiEx.addAction(Actions.sequence(openAction, delay, rewardAction));
    }


    //这是一个显示物品的方法  图片有了  判断下id 显示的具体数值
    private void showForg(int baoXIangId) {
        // Picks a fragment index with GTools.getRandom(0, 4); the same index chooses the name, the
        // icon and the slot that is credited.
        int r = GTools.getRandom(0, 4);//随机一种碎片
        // Amount is tier times 2 minus 1: tier 1 gives 1, tier 2 gives 3, tier 3 gives 5.
        MyData.gameData.getRoleFrag()[r] += (baoXIangId * 2 - 1);
        Label label = new Label(MyUItools.getForgName(r), new Label.LabelStyle(MyAssets.font, new Color(Color.WHITE)));
        label.setOrigin(label.getWidth() / 2, label.getHeight() / 2);
        label.setFontScale(0.75f);
        // Columns are 230 px apart from x 197: for tier 2 the icon sits at 230 + 147 - 10 + 60 =
        // 427, and the label is centred there by taking away half its width scaled by 0.75.
        label.setPosition((baoXIangId - 1) * 230 + 147 - label.getWidth() / 2 * 0.75f - 10 + 60, 270);
        MyImage fuhao = new MyImage(MyAssetsTools.getRegion(MyUItools.getForgImgName(r)), (baoXIangId - 1) * 230 + 147 - 10 + 60, 323, 4);
        // Shows the amount with an "x" before it, e.g. "x3" for tier 2.
        GNumSprite num = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER1), "x" + (baoXIangId * 2 - 1), "x", 0, 0);
        // Number sits 44 px right of the icon at the same y, e.g. 471 for tier 2.
        num.setPosition((baoXIangId - 1) * 230 + 191 - 10 + 60, 323);
        uiEx.addActor(num);
        uiEx.addActor(fuhao);
        uiEx.addActor(label);
    }

    //话费卡模式的界面
    private void addBillUI() {
        // Bill-card mode: image at the top right, huaFeiKaNum drawn at (778, 12) next to it, and a
        // second image below.
        MyImage huafei = new MyImage(PAK_ASSETS.IMG_SETTLEMENT49, 586, 0, 0);//花费  图片
        GNumSprite huafeiNum = new GNumSprite(PAK_ASSETS.IMG_NUMBER18, MyGamePlayData.huaFeiKaNum, 0, 0);
        huafeiNum.setPosition(778, 12);
        MyImage huafeiget = new MyImage(PAK_ASSETS.IMG_SETTLEMENT63, 848, 56, 2);//花费  图片
        uiEx.addActor(huafei);
        uiEx.addActor(huafeiNum);
        uiEx.addActor(huafeiget);
    }


    //文字收集模式的界面
    private void addFontUI() {
        // Four character images 70 px apart from x 560, each with a mark at +40 and its collected
        // count at +64 further along the row.
        MyImage shu1 = new MyImage(MyAssets.mapObjectsAtlas.findRegion("sj1"), 560, 4, 0);//数     图片
        MyImage shu2 = new MyImage(MyAssets.mapObjectsAtlas.findRegion("sj2"), 630, 4, 0);//数     图片
        MyImage shu3 = new MyImage(MyAssets.mapObjectsAtlas.findRegion("sj3"), 700, 4, 0);//数     图片
        MyImage shu4 = new MyImage(MyAssets.mapObjectsAtlas.findRegion("sj4"), 770, 4, 0);//数     图片
        MyImage shux1 = new MyImage(MyAssets.mapObjectsAtlas.findRegion("sj6"), 600, 26, 0);//xx    图片
        MyImage shux2 = new MyImage(MyAssets.mapObjectsAtlas.findRegion("sj6"), 670, 26, 0);//xx    图片
        MyImage shux3 = new MyImage(MyAssets.mapObjectsAtlas.findRegion("sj6"), 740, 26, 0);//xx    图片
        MyImage shux4 = new MyImage(MyAssets.mapObjectsAtlas.findRegion("sj6"), 810, 26, 0);//xx    图片
        // Each count comes from its own shujiaoFontNum field, 1 to 4 matching the sj1 to sj4
        // images.
        GNumSprite numShu1 = new GNumSprite(MyAssets.mapObjectsAtlas.findRegion("sj5"), MyGamePlayData.shujiaoFontNum1, 0, 4);
        numShu1.setPosition(624, 36);
        GNumSprite numShu2 = new GNumSprite(MyAssets.mapObjectsAtlas.findRegion("sj5"), MyGamePlayData.shujiaoFontNum2, 0, 4);
        numShu2.setPosition(694, 36);
        GNumSprite numShu3 = new GNumSprite(MyAssets.mapObjectsAtlas.findRegion("sj5"), MyGamePlayData.shujiaoFontNum3, 0, 4);
        numShu3.setPosition(764, 36);
        GNumSprite numShu4 = new GNumSprite(MyAssets.mapObjectsAtlas.findRegion("sj5"), MyGamePlayData.shujiaoFontNum4, 0, 4);
        numShu4.setPosition(834, 36);
        uiEx.addActor(shu1);
        uiEx.addActor(shu2);
        uiEx.addActor(shu3);
        uiEx.addActor(shu4);
        uiEx.addActor(shux1);
        uiEx.addActor(shux2);
        uiEx.addActor(shux3);
        uiEx.addActor(shux4);
        uiEx.addActor(numShu1);
        uiEx.addActor(numShu2);
        uiEx.addActor(numShu3);
        uiEx.addActor(numShu4);
    }


    /**
     * Passes the screen's run hook to MyUItools.screenShake; this is the only work the hook does.
     */
    @Override public void run() {
        MyUItools.screenShake();
    }

    @Override public void dispose() {
        // Leaving this screen calls MyGameOver.gameOverRecord; nothing built above is released
        // here.
        MyGameOver.gameOverRecord();
    }
}
