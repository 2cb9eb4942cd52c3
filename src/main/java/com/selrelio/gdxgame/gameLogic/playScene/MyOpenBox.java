/*
 * Runs the reward screen after a level: the player taps one of seven boxes and sees what every box
 * held, plus a VIP box. init either leaves at once through returnMap or builds the backdrop and
 * calls initBOX. initBOX's touch listener draws a reward, fills the six fixed rewards with
 * initLottery, flips the tapped box and then calls initBoxOpen, which replaces the boxes with the
 * revealed grid and the exit buttons. Table rewards are granted and saved through getLotteryNum,
 * and a role fragment is granted when no table reward was drawn. The static me, allGetButton and
 * returnMap let other code hide the button or leave, and returnMap needs me set by init.
 */
package com.selrelio.gdxgame.gameLogic.playScene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.exSprite.GNumSprite;
import com.selrelio.gdxgame.core.util.GGroupEx;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GMessage;
import com.selrelio.gdxgame.core.util.GRecord;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.core.util.GTools;
import com.selrelio.gdxgame.gameLogic.GEffectGroup;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.MyImgButton;
import com.selrelio.gdxgame.gameLogic.assets.MyAssets;
import com.selrelio.gdxgame.gameLogic.assets.MyAssetsTools;
import com.selrelio.gdxgame.gameLogic.assets.MyParticleTools;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.MySwitch;
import com.selrelio.gdxgame.gameLogic.scene.group.MyGift;
import com.selrelio.gdxgame.gameLogic.scene.group.MyHit;
import com.selrelio.gdxgame.gameLogic.scene.group.MyInterfaceControl;
import com.selrelio.gdxgame.gameLogic.scene.group.MyUItools;
import com.selrelio.gdxgame.gameLogic.scene2.MyCharacterChoice;
import com.selrelio.gdxgame.gameLogic.scene2.MyRankList;
import com.selrelio.gdxgame.gameLogic.scene2.MyStoryModelMap;

import java.util.ArrayList;

public class MyOpenBox extends GScreen {

    /**
     * Set by init and cleared by dispose; the static returnMap and buyGGLBsuccess reach the
     * current screen only through it.
     */
    public static MyOpenBox me;
    /**
     * Holds the closed boxes while the player picks; the end of the flip removes and empties it.
     */
    private GGroupEx boxEx;
    /**
     * Holds the revealed rewards and exit buttons; created by initBoxOpen and used by
     * showBCDFPrice.
     */
    private GGroupEx boxOpenEx;

    /**
     * Sits on the top layer with the same -40 offset as the box groups, so particle coordinates
     * line up with box coordinates.
     */
    private GEffectGroup gEffectGroup;

    /**
     * Reward for the tapped box; it stays null when the drop roll goes to a fragment, and
     * initBoxOpen then shows and grants a fragment in that slot.
     */
    private MyData.Lottery randomLottery = null;
    /**
     * Fixed rewards set by initLottery and shown in the boxes that were not tapped.
     */
    private MyData.Lottery firstLottery = null;
    private MyData.Lottery secondLottery = null;
    private MyData.Lottery thirdLottery = null;
    private MyData.Lottery fourthLottery = null;
    private MyData.Lottery fifthLottery = null;
    private MyData.Lottery sixthLottery = null;
    /**
     * Drawn once in initBOX, before any tap, so the VIP box shows the same reward whether it is
     * opened first or revealed after the pick.
     */
    private MyData.Lottery vipLottery = null;
    /**
     * Set when the VIP box was opened directly, so initBoxOpen shows the VIP reward without
     * granting it again; reset at the end of initBoxOpen.
     */
    private boolean isGetVipLottery = false;

    /**
     * Index 0..6 of the tapped box; initBoxOpen uses it to put the random reward in that slot and
     * to highlight that slot.
     */
    private int pressButtonIndex;

    /**
     * Fragment type and count chosen in initBoxOpen; they must keep their values until the hint
     * text is built there.
     */
    private int dropForgID = 0;
    private int dropNum = 0;

    Label labelBCDFPrice;

    /**
     * Static so buyGGLBsuccess can hide allGetButton; initBoxOpen creates all three again each
     * time it runs, and all three are named "allGet", so its listener treats them alike.
     */
    public static MyImgButton allGetButton;
    public static MyImgButton allGetButton2;
    public static MyImgButton allGetButton3;

    /**
     * Inclusive [min, max] probability ranges that the next draw must avoid; filled by
     * addLotteryRandomRemove and read by judgeLotteryRandomRemove.
     */
    private ArrayList<int[]> lotteryRandomRemove = new ArrayList<int[]>();

    @Override
    public void init() {
        me = this;
        // With MySwitch.isLianTong set, ranks 1..3 and every odd rank skip the boxes. Rank 4 shows
        // them and rank 5 skips them. The skip marks the first-rank tutorial flag and leaves
        // without building any group.
        if (MySwitch.isLianTong && (MyGamePlayData.generalModeRankID <= 3 || MyGamePlayData.generalModeRankID % 2 == 1)) {
            if (MyData.teach.isXslb() && !MyData.teach.isPlayFisrtRank()) {
                MyData.teach.setPlayFisrtRank(true);
                GRecord.writeRecord(2, MyData.teach);
            }
            returnMap();
        } else {
            MyImage bgImage = new MyImage(PAK_ASSETS.imageNameStr[PAK_ASSETS.IMG_1], 0, 0, 0);
            MyImage giftImage = new MyImage(PAK_ASSETS.IMG_LUCKDRAW1, 424, 240, 4);
            MyImage textimage;
            // The title image depends on the isCaseA value and a switch; the rest of the backdrop
            // is the same in both cases.
            if (MyGamePlayData.isCaseA == 0 && !MySwitch.isatmkpcr3_gqb) {
                textimage = new MyImage(PAK_ASSETS.IMG_LUCKDRAW26, 424, 40, 4);
            } else {
                textimage = new MyImage(PAK_ASSETS.IMG_LUCKDRAW0, 424, 40, 4);
            }
            GStage.addToLayer(GLayer.bottom, bgImage);
            GStage.addToLayer(GLayer.bottom, giftImage);
            GStage.addToLayer(GLayer.bottom, textimage);

            gEffectGroup = new GEffectGroup();
            gEffectGroup.setPosition(0, -40);
            GStage.addToLayer(GLayer.top, gEffectGroup);

            initBOX();
        }
    }

    /**
     * 初始化宝箱界面
     */
    private void initBOX() {
        boxEx = new GGroupEx();
        boxEx.setPosition(0, -40);
        GStage.addToLayer(GLayer.map, boxEx);

        // Seven boxes on a four-column grid, 135 px apart across and 130 px down. i % 4 is the
        // column and i / 4 the row, so box 5 sits at (288, 244). The listener matches the names
        // "box0".."box6".
        for (int i = 0; i < 7; i++) {
            MyImgButton box = new MyImgButton(PAK_ASSETS.IMG_LUCKDRAW17, 153 + i % 4 * 135, 114 + i / 4 * 130, "box" + i, 0);
            boxEx.addActor(box);
        }
        // The VIP box is named "box7" and sits off the grid; it is final so the listener can hand
        // it to getVipLottery.
        final MyImgButton box = new MyImgButton(PAK_ASSETS.IMG_LUCKDRAW18, 554, 242, "box7", 0);
        MyImage boxBottom = new MyImage(PAK_ASSETS.IMG_LUCKDRAW19, 424, 396, 4);
        boxEx.addActor(box);

        // The VIP reward's range goes on the remove list right away.
        int vipProbability = GTools.getRandom(1001, 1004);
        if (vipProbability > -1) {
            vipLottery = getRandomLottery(vipProbability);
            //剔除比例
            addLotteryRandomRemove(vipLottery.getId());
        }

        boxEx.addActor(boxBottom);

        boxEx.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true makes the group receive the matching touchUp.
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Only the first pointer opens a box; the VIP reward's label has no name and opens none.
                if (event.getPointer() == 0 && event.getTarget().getName() != null) {
                    Actor actor = event.getTarget();

                    //判断vip宝箱
                    if (actor.getName().equals("box7")) {
                        // Opening the VIP box leaves the group touchable, so the player can still
                        // pick an ordinary box afterwards.
                        getVipLottery(boxEx, (MyImgButton) actor, box);
                    }
                    //判断是第几号宝箱
                    for (int i = 0; i < 7; i++) {
                        if (actor.getName().equals("box" + i)) {
                            //清除比例
                            lotteryRandomRemove.clear();
                            pressButtonIndex = i;
                            // One box a screen: no box takes a tap during the flip.
                            boxEx.setTouchable(Touchable.disabled);
                            //概率随机数随机出来先给随机的奖励
                            int dropIndexProbability = GTools.getRandom(1, 100);
                            // A roll of 1..100 gives a table reward only when it exceeds the
                            // task's drop value. With a drop value of 30, rolls 31..100 (70 of
                            // 100) give a reward and the rest give a fragment.
                            if (dropIndexProbability > MyRank.generalModeTask.getDrop()) {
                                // The remove list was just cleared, so this draw covers the whole
                                // 0..1000 range, and the reward it picks then has its range added.
                                int itemProbability = judgeLotteryRandomRemove();
                                if (itemProbability > -1) {
                                    randomLottery = getRandomLottery(itemProbability);
                                    //剔除比例
                                    addLotteryRandomRemove(randomLottery.getId());
                                }
                                //抽到25个钻石时记录成就
                                if (randomLottery.getType() == 6 && randomLottery.getNum() == 25) {
                                    MyData.medalData.saveMedalData(10, 0);
                                }
                                // The table reward is granted and saved here at tap time, before
                                // the reveal; fragments are granted later, in initBoxOpen.
                                getLotteryNum(randomLottery);
                            }
                            //初始化固定奖励
                            initLottery();
                            //在所选宝箱的位置播放开箱粒子
                            MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_BOMBSTAR).create(220 + i % 4 * 135, 172 + i / 4 * 130, gEffectGroup);
                            // Runs after the flip: it removes and empties the box group, then
                            // builds the result grid.
                            Action showResult = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                                @Override
                                public boolean run(float handleTime, Actor actor) {
                                    boxEx.remove();
                                    boxEx.clear();
                                    initBoxOpen();
                                    return false;
                                }
                            });
                            // With the origin at the centre, scaling X to 0 and back looks like
                            // the box turning about its middle, 0.2 s each way, 0.4 s before the
                            // result appears.
                            actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
                            Action squeeze = Actions.scaleTo(0, 1, 0.2f, Interpolation.sineIn);
                            Action unsqueeze = Actions.scaleTo(1, 1, 0.2f, Interpolation.sineIn);
                            actor.addAction(Actions.sequence(squeeze, unsqueeze, showResult));
                        }
                    }
                    super.touchUp(event, x, y, pointer, button);
                }
            }
        });
    }

    /**
     * 初始化固定奖励
     */
    private void initLottery() {
        // The second value of each Lottery matches the type codes that getLotteryName maps to the
        // same names (1 gold, 2 opening sprint, 6 diamonds, 5 final sprint, 3 shield). Both
        // diamond entries use type 6, with 50 and 100.
        int shield = 5;
        int relay = 5;
        int openFly = 10;
        int diamond1 = 50;
        int diamond2 = 100;
        int gold = 5000;

        firstLottery = new MyData.Lottery(2, 1, gold, 0, 0, 0, "金币", "public3.png", false);
        secondLottery = new MyData.Lottery(3, 2, openFly, 0, 0, 0, "开局冲刺", "public6.png", false);
        thirdLottery = new MyData.Lottery(4, 6, diamond1, 0, 0, 0, "钻石", "public4.png", false);
        fourthLottery = new MyData.Lottery(5, 5, relay, 0, 0, 0, "终极冲刺", "public8.png", false);
        fifthLottery = new MyData.Lottery(6, 6, diamond2, 0, 0, 0, "钻石", "public4.png", false);
        sixthLottery = new MyData.Lottery(7, 3, shield, 0, 0, 0, "护盾", "public9.png", false);
    }

    /**
     * vip宝箱
     */
    private void getVipLottery(final Group group, final MyImgButton lottery, final MyImgButton box) {
        // VIP players see the same flip as the ordinary boxes, then get the reward shown at the
        // VIP slot; the reward is granted with a hint, and both button references are removed.
        // Players without VIP get a hint when isCaseA is 0, or else the VIP gift offer.
        if (MyData.gameData.isVIP()) {
            Action showVip = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                @Override
                public boolean run(float handleTime, Actor actor) {
                    // Set before anything else in the action, so a later initBoxOpen shows the VIP
                    // reward but does not grant it again.
                    isGetVipLottery = true;
                    MyImage giftBgImage = new MyImage(PAK_ASSETS.IMG_LUCKDRAW22, 626, 302, 4);
                    MyImage giftImage = new MyImage(MyAssetsTools.getRegion(vipLottery.getImage()), 626, 302, 4);
                    GNumSprite giftMyNumber = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER1), "x" + vipLottery.getNum(), "x", 0, 4);
                    giftMyNumber.setPosition(624, 345);
                    Label everyLabel = new Label(vipLottery.getInfo(), new Label.LabelStyle(MyAssets.font, new Color(0x0C2E5BFF)));
                    everyLabel.setPosition(622 - everyLabel.getWidth() / 2, 262 - everyLabel.getHeight() / 2);
                    group.addActor(giftBgImage);
                    group.addActor(giftImage);
                    group.addActor(giftMyNumber);
                    group.addActor(everyLabel);
                    getLotteryNum(vipLottery);
                    MyHit.hint("获得:" + getLotteryName(vipLottery) + "x" + vipLottery.getNum() + "!", Color.WHITE, 25);
                    lottery.remove();
                    box.remove();

                    return false;
                }
            });

            lottery.setOrigin(lottery.getWidth() / 2, lottery.getHeight() / 2);
            Action squeeze = Actions.scaleTo(0, 1, 0.2f, Interpolation.sineIn);
            Action unsqueeze = Actions.scaleTo(1, 1, 0.2f, Interpolation.sineIn);
            lottery.addAction(Actions.sequence(squeeze, unsqueeze, showVip));
        } else {
            if (MyGamePlayData.isCaseA == 0) {
                MyHit.hint("未购买vip！", Color.WHITE, 25);
            } else {
                MyGift.initAllGift(MyGift.gift.viptq, true);
            }
        }
    }

    /**
     * Delegates to MyGift with boxOpenEx as the parent, so it works only after initBoxOpen has
     * created that group.
     */
    private void showBCDFPrice(String price, int model) {
        MyGift.showBCDFPrice(price, model, false, boxOpenEx, 480, 0.6f);
    }

    /**
     * 开宝箱开出的东西
     */
    private void initBoxOpen() {
        GStage.removeActor(GLayer.map, boxEx);
        boxOpenEx = new GGroupEx();
        boxOpenEx.setPosition(0, -40);
        GStage.addToLayer(GLayer.map, boxOpenEx);

        // Slot order before the swap: 0 is the random reward, 1..6 are the fixed rewards, 7 is the
        // VIP reward.
        Array<MyData.Lottery> arrayList = new Array<MyData.Lottery>();
        arrayList.add(randomLottery);
        arrayList.add(firstLottery);
        arrayList.add(secondLottery);
        arrayList.add(thirdLottery);
        arrayList.add(fourthLottery);
        arrayList.add(fifthLottery);
        arrayList.add(sixthLottery);
        arrayList.add(vipLottery);

        // Moves the random reward into the tapped slot, and that slot's fixed reward goes to slot
        // 0. With pressButtonIndex 3, slot 3 gets the random reward and slot 0 gets thirdLottery;
        // index 0 swaps with itself.
        arrayList.swap(0, pressButtonIndex);

        // Slots 0..6 lie on the box grid; slot 7 takes the else branch, which ends the loop with
        // break.
        for (int i = 0; i < 8; i++) {
            if (i != 7) {
                // The tapped slot gets a different backing image from the other slots.
                if (pressButtonIndex == i) {
                    MyImage giftBgImage = new MyImage(PAK_ASSETS.IMG_LUCKDRAW21, 153 + i % 4 * 135, 114 + i / 4 * 130, 0);
                    boxOpenEx.addActor(giftBgImage);
                } else {
                    if (i != 7) {
                        MyImage giftBgImage = new MyImage(PAK_ASSETS.IMG_LUCKDRAW20, 153 + i % 4 * 135, 114 + i / 4 * 130, 0);
                        boxOpenEx.addActor(giftBgImage);
                    }
                }
                // Only the random reward can be null here, since initLottery set the fixed ones
                // during the same tap, so a null marks the tapped slot of a fragment drop.
                if (arrayList.get(i) == null) {
                    // The thresholds are read as cumulative: the first j whose value is at least
                    // the roll wins. With thresholds {50, 80, 100}, a roll of 65 picks j = 1. If
                    // no threshold reaches the roll, type 0 gets dropNum 0, so no fragments.
                    int dropForgProbability = GTools.getRandom(0, 100);
                    for (int j = 0; j < MyRank.generalModeTask.getDropTypeProbability().length; j++) {
                        if (dropForgProbability <= MyRank.generalModeTask.getDropTypeProbability()[j]) {
                            dropForgID = MyRank.generalModeTask.getDropType()[j];
                            dropNum = MyRank.generalModeTask.getDropNum()[j];
                            break;
                        }
                    }
                    // The fragment is granted here at reveal time and is not passed through
                    // getLotteryNum.
                    MyData.gameData.getRoleFrag()[dropForgID] += dropNum;
                    TextureAtlas.AtlasRegion region = MyAssetsTools.getRegion(MyUItools.getForgImgName(dropForgID));
                    MyImage giftImage = new MyImage(region, 220 + i % 4 * 135, 172 + i / 4 * 130, 4);
                    giftImage.setOrigin(giftImage.getWidth() / 2, giftImage.getHeight() / 2);
                    boxOpenEx.addActor(giftImage);
                    Label everyLabel = new Label(MyUItools.getForgName(dropForgID),
                            new Label.LabelStyle(MyAssets.font, new Color(0x55230BFF)));
                    everyLabel.setFontScale(0.9f);
                    // Labels are centred at x = 225 + column * 135, just below each box.
                    everyLabel.setPosition(225 + i % 4 * 135 - everyLabel.getWidth() / 2, 122 + i / 4 * 130);
                    GNumSprite giftMyNumber = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER1), "x" + dropNum, "x", 0, 4);
                    giftMyNumber.setPosition(220 + i % 4 * 135, 213 + i / 4 * 130);
                    boxOpenEx.addActor(giftMyNumber);
                    boxOpenEx.addActor(everyLabel);
                } else {
                    TextureAtlas.AtlasRegion region = MyAssetsTools.getRegion(arrayList.get(i).getImage());
                    MyImage giftImage = new MyImage(region, 220 + i % 4 * 135, 170 + i / 4 * 130, 4);
                    giftImage.setOrigin(giftImage.getWidth() / 2, giftImage.getHeight() / 2);
                    boxOpenEx.addActor(giftImage);
                    GNumSprite number = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER1), "x" + arrayList.get(i).getNum(), "x", 0,
                            4);
                    number.setPosition(220 + i % 4 * 135, 213 + i / 4 * 130);
                    boxOpenEx.addActor(number);
                    Label everyLabel;
                    // Brown text marks the tapped slot and blue text marks the others.
                    if (pressButtonIndex == i) {
                        everyLabel = new Label(arrayList.get(i).getInfo(),
                                new Label.LabelStyle(MyAssets.font, new Color(0x55230BFF)));
                    } else {
                        everyLabel = new Label(arrayList.get(i).getInfo(),
                                new Label.LabelStyle(MyAssets.font, new Color(0x0C2E5BFF)));
                    }
                    everyLabel.setFontScale(0.9f);
                    everyLabel.setPosition(225 + i % 4 * 135 - everyLabel.getWidth() / 2, 122 + i / 4 * 130);

                    boxOpenEx.addActor(everyLabel);
                }
            } else {
                // Slot 7 shows the VIP reward only to VIP players, and grants it here unless the
                // VIP box was already opened.
                if (MyData.gameData.isVIP()) {
                    MyImage giftBgImage = new MyImage(PAK_ASSETS.IMG_LUCKDRAW22, 626, 302, 4);
                    TextureAtlas.AtlasRegion region2 = MyAssetsTools.getRegion(vipLottery.getImage());
                    MyImage giftImage = new MyImage(region2, 626, 302, 4);
                    GNumSprite giftMyNumber = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER1), "x" + vipLottery.getNum(), "x", 0, 4);
                    giftMyNumber.setPosition(622, 345);
                    Label everyLabel = new Label(vipLottery.getInfo(), new Label.LabelStyle(MyAssets.font, new Color(0x0C2E5BFF)));
                    everyLabel.setPosition(624 - everyLabel.getWidth() / 2, 262 - everyLabel.getHeight() / 2);
                    boxOpenEx.addActor(giftBgImage);
                    boxOpenEx.addActor(giftImage);
                    boxOpenEx.addActor(giftMyNumber);
                    boxOpenEx.addActor(everyLabel);

                    if (!isGetVipLottery) {
                        getLotteryNum(vipLottery);
                    }
                } else {
                    // Players without VIP see one of three images picked at random in the VIP slot
                    // and get no reward.
                    String[] regionName = new String[3];
                    regionName[0] = "lucKDraw14.png";
                    regionName[1] = "lucKDraw15.png";
                    regionName[2] = "lucKDraw16.png";
                    TextureAtlas.AtlasRegion region = MyAssetsTools.getRegion(regionName[GTools.getRandom(0, regionName.length - 1)]);
                    MyImage giftImage = new MyImage(region, 626, 302, 4);
                    boxOpenEx.addActor(giftImage);
                }
                break;
            }
        }

        // The hint names the fragment when no table reward was drawn, or else the table reward.
        String lotteryName;
        int num;
        if (randomLottery == null) {
            lotteryName = getLotteryForgName();
            num = dropNum;
        } else {
            lotteryName = getLotteryName(randomLottery);
            num = randomLottery.getNum();
        }
        // The VIP reward joins the hint only when it is granted in this method, not when it was
        // opened and announced earlier.
        if (isGetVipLottery) {
            MyHit.hint("获得:" + lotteryName + "x" + num + "!", Color.WHITE, 25);
        } else {
            if (MyData.gameData.isVIP()) {
                MyHit.hint("获得:" + lotteryName + "x" + num + "、" + getLotteryName(vipLottery) + "x" + vipLottery.getNum() + "!", new Color(Color.WHITE), 25);
            } else {
                MyHit.hint("获得:" + lotteryName + "x" + num + "!", new Color(Color.WHITE), 25);
            }
        }

        // The reset must stay after the hint, because getLotteryForgName reads dropForgID and the
        // hint reads dropNum.
        isGetVipLottery = false;
        dropNum = 0;
        dropForgID = 0;
        MyImage textimage = new MyImage(PAK_ASSETS.IMG_LUCKDRAW24, 424, 372, 4);
        // Names decide what the listener does: "return" leaves through returnMap, and "allGet" and
        // "duihao" send message 12. The case flags below choose which buttons are shown.
        MyImgButton returnButton = new MyImgButton(PAK_ASSETS.IMG_GIFT25, 120, 90, "return", 0);
        allGetButton = new MyImgButton(PAK_ASSETS.IMG_LUCKDRAW2, 304, 420, "allGet", 4);
        allGetButton2 = new MyImgButton(PAK_ASSETS.IMG_LUCKDRAW25, 524, 420, "allGet", 4);
        allGetButton3 = new MyImgButton(PAK_ASSETS.IMG_LUCKDRAW23, 524, 420, "allGet", 4);
        final MyImgButton cancelButton = new MyImgButton(PAK_ASSETS.IMG_GIFT24, 544, 420, "return", 4);
        MyImgButton back = new MyImgButton(PAK_ASSETS.IMG_GIFT60, 700, 90, "duihao", 0);
        MyGift.touchAnyWhere_Group(boxOpenEx);
        if (MyGamePlayData.isCaseA()) {
            boxOpenEx.addActor(cancelButton);
            boxOpenEx.addActor(allGetButton);
        }

        if (MyGamePlayData.isCaseB() || MyGamePlayData.isCaseD()) {
            boxOpenEx.addActor(returnButton);
            boxOpenEx.addActor(back);

            if (MyGamePlayData.isCaseD()) {
                if (MyGamePlayData.isShowBuyButton()) {
                    boxOpenEx.addActor(allGetButton3);
                } else {
                    boxOpenEx.addActor(allGetButton2);
                }

            } else {
                boxOpenEx.addActor(allGetButton2);
            }
        }

        if (MyGamePlayData.isCaseC()) {
            boxOpenEx.addActor(returnButton);
            boxOpenEx.addActor(allGetButton3);
        }

        if (MyGamePlayData.isCaseE() || MyGamePlayData.isCaseF()) {
            boxOpenEx.addActor(returnButton);
            boxOpenEx.addActor(allGetButton);
        }

        // The return button moves from the top left to the top right unless isLeftTopX is set.
        if (!MyGamePlayData.isLeftTopX()) {
            returnButton.setPosition(700, 90);
        }

        if (MyGamePlayData.isButtonRightBottom()) {
            allGetButton.setPosition(524, 420);
        }

        // Fades in from alpha 0 over 0.5 s.
        if (allGetButton != null) {
            allGetButton.addAction(Actions.sequence(Actions.alpha(0, 0), Actions.alpha(1f, 0.5f)));
        }

        // With isDalayShowX set, MyGift adds its own action to the return button.
        if (MyGamePlayData.isDalayShowX()) {
            MyGift.addAphleAction(returnButton);
        }

        textimage.setVisible(false);
        // The price text "20" is shown through MyGift, with isCaseA as the model.
        if (!MyGamePlayData.isShowPrice()) {
            showBCDFPrice("20", MyGamePlayData.isCaseA);
        }

        boxOpenEx.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Accepting any hit actor makes the group receive touchUp for its buttons.
                Actor actor = event.getTarget();
                return actor != null;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                Actor actor = event.getTarget();
                // Rewards' labels take touches but have no name: they do nothing.
                if (actor != null && actor.getName() != null) {
                    // "allGet", "duihao" and "buy" all send the same message 12.
                    if (actor.getName().equals("allGet") || actor.getName().equals("duihao")
                            || actor.getName().equals("buy")) {
                        GMessage.send(12);
                    } else if (actor.getName().equals("return")) {
                        returnMap();
                    }
                }
            }
        });
        // The first-rank tutorial flag is also set and saved after the reveal, as in the skip path
        // of init.
        if (MyData.teach.isXslb() && !MyData.teach.isPlayFisrtRank()) {
            MyData.teach.setPlayFisrtRank(true);
            GRecord.writeRecord(2, MyData.teach);
        }
    }

    /**
     * Hides allGetButton and leaves through returnMap after a 0.1 s delay.
     */
    public static void buyGGLBsuccess() {
        // The 848 x 480 actor on the top layer carries the delayed action, which calls returnMap
        // after 0.1 s; the action returns true.
        Actor actor = new Actor();
        actor.setBounds(0, 0, 848, 480);
        Action leave = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float handleTime, Actor actor) {
                returnMap();
                return true;
            }
        });
        actor.addAction(Actions.sequence(Actions.delay(0.1f), leave));
        GStage.addToLayer(GLayer.top, actor);
        allGetButton.setVisible(false);
    }

    /**
     * Compares the stored best score of the current rank (index rankID - 1, since ranks start at
     * 1) with the settlement score. A new best, say 1500 against a stored 1200, shows the
     * leaderboard first, and its backToMenu then makes the same three-way choice as the direct
     * path below.
     */
    public static void returnMap() {
        if (MyData.gameData.getRankScore()[MyGamePlayData.generalModeRankID - 1] < MySettlementData.getScore()) {
            MyGamePlayData.isChangRanking = true;
            me.setScreen(new MyRankList() {
                @Override
                public void backToMenu() {
                    if (MyGamePlayData.iWantToStrong) {
                        MyInterfaceControl.lastFaceToRoleOrPet = MyConstant.MyInterface.GeneralModeMap;
                        setScreen(new MyCharacterChoice(true));
                    } else if (MyGamePlayData.isReBegin) {
                        setScreen(new MyRank());
                    } else {
                        setScreen(new MyStoryModelMap());
                    }
                }
            });
            System.out.println("排行榜！！！！！");
        } else {
            // iWantToStrong is checked before isReBegin, so it wins when both are set; the story
            // map is the fallback.
            if (MyGamePlayData.iWantToStrong) {
                MyInterfaceControl.lastFaceToRoleOrPet = MyConstant.MyInterface.GeneralModeMap;
                me.setScreen(new MyCharacterChoice(true));
            } else if (MyGamePlayData.isReBegin) {
                me.setScreen(new MyRank());
            } else {
                me.setScreen(new MyStoryModelMap());
            }
        }
    }

    /**
     * Maps type codes 1..6 to display names; any other type gives an empty string.
     */
    private String getLotteryName(MyData.Lottery lottery) {
        String name = "";
        switch (lottery.getType()) {
            case 1:
                name = "金币";
                break;
            case 2:
                name = "开局冲刺";
                break;
            case 3:
                name = "护盾";
                break;
            case 4:
                name = "生命接力";
                break;
            case 5:
                name = "终极冲刺";
                break;
            case 6:
                name = "钻石";
                break;
            default:
                break;
        }
        return name;
    }

    /**
     * Adds the reward's count to the counter for its type, then saves record 0 on every call, even
     * for a type that changes nothing.
     */
    private void getLotteryNum(MyData.Lottery lottery) {
        switch (lottery.getType()) {
            case 1:
                MyData.gameData.addGold(lottery.getNum());//金币
                break;
            case 2:
                MyData.gameData.setItem_openfly(lottery.getNum() + MyData.gameData.getItem_openfly());//开局冲刺
                break;
            case 3:
                MyData.gameData.setItem_shield(lottery.getNum() + MyData.gameData.getItem_shield());//护盾
                break;
            case 4:
                MyData.gameData.setItem_relay(lottery.getNum() + MyData.gameData.getItem_relay());//生命接力
                break;
            case 5:
                MyData.gameData.setItem_deathFly(lottery.getNum() + MyData.gameData.getItem_deathFly());//终极冲刺
                break;
            case 6:
                MyData.gameData.setDiamond(lottery.getNum() + MyData.gameData.getDiamond());//钻石
                break;
            default:
                break;
        }
        GRecord.writeRecord(0, MyData.gameData);
    }

    /**
     * Names fragment types 0..4 from dropForgID; any other id returns null, which string
     * concatenation in the hint prints as "null".
     */
    private String getLotteryForgName() {
        String forgName = null;
        switch (dropForgID) {
            case 0:
                forgName = "艾克斯碎片";
                break;
            case 1:
                forgName = "赛罗碎片";
                break;
            case 2:
                forgName = "贝利亚碎片";
                break;
            case 3:
                forgName = "银河碎片";
                break;
            case 4:
                forgName = "武装艾克斯碎片";
                break;
            default:
                break;
        }
        return forgName;
    }

    /**
     * Looks the reward up by id in the same table that getRandomLottery reads with keys starting
     * at 1, and stores its inclusive range.
     */
    private void addLotteryRandomRemove(int id) {
        MyData.Lottery lottery = MyData.lotteryData.get(id);
        lotteryRandomRemove.add(new int[]{lottery.getPercentMin(), lottery.getPercentMax()});
    }

    //随机一个不落在已剔除区间内的概率值
    private int judgeLotteryRandomRemove() {
        // Keeps drawing from 0..1000 until a value falls outside every stored range, with both
        // ends of a range counting as inside. With [0, 499] stored, a draw of 300 is redrawn and
        // 720 is returned.
        boolean isOutside = false;
        int probability = -1;
        while (!isOutside) {
            probability = GTools.getRandom(0, 1000);
            isOutside = true;
            for (int[] range : lotteryRandomRemove) {
                if (probability >= range[0] && probability <= range[1]) {
                    isOutside = false;
                }
            }
        }
        return probability;
    }

    /**
     * 获得掉落
     */
    private MyData.Lottery getRandomLottery(int itemProbability) {
        // Scans table keys 1..size in order and returns the first reward whose inclusive range
        // holds the value; null if none does.
        MyData.Lottery randomLottery = null;
        for (int i = 0; i < MyData.lotteryData.size(); i++) {
            if (itemProbability >= MyData.lotteryData.get(i + 1).getPercentMin()
                    && itemProbability <= MyData.lotteryData.get(i + 1).getPercentMax()) {
                randomLottery = MyData.lotteryData.get(i + 1);
                break;
            }
        }
        return randomLottery;
    }

    @Override
    public void run() {

    }

    /**
     * The game-over record is saved before the static instance is cleared.
     */
    @Override
    public void dispose() {
        // Clearing me leaves returnMap without an instance until init runs again.
        MyGameOver.gameOverRecord();
        me = null;
    }
}
