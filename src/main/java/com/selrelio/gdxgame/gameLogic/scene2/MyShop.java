/*
 * Builds the shop screen: a left panel holding either a paid bundle or an ad-driven free gift
 * counter, plus a clipped, scrollable item list that slides in from the right. init may show an
 * interstitial ad or add gifts, then initShop builds both panels, and the menu bar's exchangeMenu
 * slides them back out before calling exitShop. The static isWeixinOrZhifubao flag picks the list
 * mode: the nine-item list from addNormalShop or the five discounted items from addOtherWay. The
 * two tab images switch modes by rebuilding shopBase. Each Item's buy button spends diamonds or
 * hands off to MyGift, then saves the game record.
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
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.exSprite.GNumSprite;
import com.selrelio.gdxgame.core.exSprite.GShapeSprite;
import com.selrelio.gdxgame.core.util.GClipGroup;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GMessage;
import com.selrelio.gdxgame.core.util.GRecord;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.core.util.GameAction;
import com.selrelio.gdxgame.gameLogic.GEffectGroup;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.MyImgButton;
import com.selrelio.gdxgame.gameLogic.assets.MyAssetsTools;
import com.selrelio.gdxgame.gameLogic.assets.MyParticleTools;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.GameData2;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.MySwitch;
import com.selrelio.gdxgame.gameLogic.scene.ShowAdCallBack;
import com.selrelio.gdxgame.gameLogic.scene.group.MyGift;
import com.selrelio.gdxgame.gameLogic.scene.group.MyHit;
import com.selrelio.gdxgame.gameLogic.scene.group.MyInterfaceControl;
import com.selrelio.gdxgame.gameLogic.scene.group.MyMenuBar;
import com.selrelio.gdxgame.gameLogic.scene.group.MyUItools;

public class MyShop extends GScreen {
    /**
     * Left panel holding the bundle, the free gift counter and the tab images; it slides in from x
     * = -848 and exchangeMenu slides it back out to -848.
     */
    public Group shop;
    /**
     * List built by addOtherWay; kept as a field so the next call can remove the old one before
     * building a new one.
     */
    Group discountGroup;

    // 父容器
    public Group shopBase;
    // 精灵（背景）黑色填充
    MyImage blackGround;
    MyShop meMyShop;
    // 主菜单栏
    MyMenuBar myMenuBar;
    /**
     * Clips shopBase to the rectangle x 253..773, y 128..439. That is about three 177-wide items
     * at a time, so the lists can scroll inside the panel.
     */
    GClipGroup shopCilp;
    // 商店价格
    public int shopPrice[] = {20, 180, 15, 130, 2, 6, 15, 20, 30};
    // 显示图片编号
    public int shopTitle[] = {873, 873, 872, 872, 874, 874, 874, 874, 0};
    public int shopContent[] = {854, 853, 856, 855, 846, 847, 848, 849, 876};
    public int shopImage[] = {691, 691, 691, 691, 842, 842, 842, 842, 842};

    /**
     * Static, so it is shared with goShop and both tab listeners. true selects the discounted
     * list; init loads it from MyGamePlayData.isOtherWayPay and dispose resets it to false.
     */
    public static boolean isWeixinOrZhifubao;
    Group costGroup;
    /**
     * The ten-entry rows are indexed by item id 0..9. addNormalShop reads ids 1..9 and addOtherWay
     * reads ids 5..9, so index 0 only mirrors the bundle, whose price 25 is also hard-coded in
     * initShop.
     */
    private int diBG[] = {12, 3, 3, 3, 3, 3, 3, 3, 3, 2};

    private int itemName[] = {0, 5, 5, 4, 4, 6, 6, 6, 6, 0};
    private int itemAddNum[] = {13, 21, 20, 23, 22, 14, 15, 16, 17, 8};
    private int priceNum[] = {25, 20, 180, 15, 130, 2, 6, 15, 20, 30};
    public int priceIcon[] = {842, 691, 691, 691, 691, 842, 842, 842, 842, 842};
    /**
     * Read by addOtherWay as shopPriceA[i - 5], so item 5 gets 2 and item 9 gets 40. The matching
     * priceNum entries are 2 and 30.
     */
    public int shopPriceA[] = {2, 6, 15, 20, 40};
    public int shopTitleA[] = {874, 874, 874, 874, 0};
    public int shopContentA[] = {846, 847, 848, 849, 876};
    public int shopImageA[] = {842, 842, 842, 842, 842};
    public int shopExtraA[] = {2, 6, 18, 26, 40};
    /**
     * List offset chosen by the caller: 0, 1 or 2 scroll the normal list by 0, -350 or -700; other
     * values leave it at 0.
     */
    int addID;


    // 标记点击事件
    int movex;
    int downx;
    // 标记一次
    protected boolean once;

    public MyShop(int addID) {
        this.addID = addID;
    }

    @Override
    public void init() {
        // The ad branch runs only when isCaseA is non-zero. With ads it shows an interstitial,
        // without ads it adds three gifts, and when isCaseA is 0 it does neither.
        if (GMain.payInter.isAD() && MyGamePlayData.isCaseA != 0) {
            GMain.payInter.showInterstitialAd(null);
        } else {
            if (!GMain.payInter.isAD() && MyGamePlayData.isCaseA != 0) {
                MyGift.addThreeGift();
            }
        }
        isWeixinOrZhifubao = MyGamePlayData.isOtherWayPay;
        // Full-screen backdrop; it is added to the map layer before the panels so it is drawn
        // under them.
        blackGround = new MyImage(PAK_ASSETS.imageNameStr[PAK_ASSETS.IMG_1], 0, 0, 0);
        GStage.addToLayer(GLayer.map, blackGround);
        // initShop must run before the menu bar is built, because exchangeMenu and goShop use
        // shopCilp, shop and costGroup.
        initShop(addID);
        myMenuBar = new MyMenuBar() {

            // Reverses the opening slide: the clip group moves off to the right (x 848) and shop
            // moves off to the left (x -848). exitShop is queued after shop's move so the screen
            // is left only once that 0.1 s slide ends.
            public void exchangeMenu() {
                GameAction.clean();
                GameAction.moveTo(848, 0, 0.1f);
                GameAction.startAction(shopCilp, true, 1);
                GameAction.clean();
                GameAction.moveTo(-848, 0, 0.1f);
                Action action = Actions.run(new Runnable() {

                    @Override
                    public void run() {
                        MyInterfaceControl.exitShop(MyShop.this);
                    }
                });

                GameAction.addAction(action);
                GameAction.setAction(new int[]{0, 1}, true);
                GameAction.startAction(shop, true, 1);
            }

            @Override
            public void goShop(int shopType) {
                if (!isWeixinOrZhifubao) {
                    switch (shopType) {
                        case 0:
                            costGroup.setPosition(0, 0);
                            break;
                        case 1:
                            costGroup.setPosition(-350, 0);
                            break;
                        case 2:
                            costGroup.setPosition(-700, 0);
                            break;
                    }
                }
            }
        };
        myMenuBar.initBackAndMission();
        GStage.addToLayer(GLayer.map, myMenuBar);
        if (!MyGamePlayData.isCaseA() && !MySwitch.is_12Min) {

        }
    }

    @Override
    public void run() {
    }

    @Override
    public void dispose() {
        // Clearing the static flag means a stale mode cannot leak to later readers. The next init
        // sets it again from MyGamePlayData.
        isWeixinOrZhifubao = false;
        myMenuBar.free();
        blackGround.remove();
        blackGround.clear();
        shopCilp.remove();
        shopCilp.clear();
        shop.remove();
        shop.clear();
        shopBase.remove();
        shopBase.clear();

    }

    // 初始化商店
    public void initShop(final int addID) {
        shop = new Group();
        shopBase = new Group();
        // 最低层的黑色背景
        MyImage blackGround = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_SHOP1), 47, 80, 0);
        // 超值礼包
        MyImage chaoZhi = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_SHOP12), 77, 131, 0);
        MyImage mianfei = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GGSHANGCHEN001), 57, 131, 0);

        MyImage chaoZhiContent = new MyImage(PAK_ASSETS.IMG_SHOP13, 83, 214, 0);
        MyImage title = new MyImage(PAK_ASSETS.IMG_SHOP0, 418, 106, 4);

        // Tab images for the two list modes. The texture pair marks which mode is active:
        // SHOP26/27 for the normal list and SHOP25/28 for the discounted one.
        final MyImage duanxin = new MyImage(PAK_ASSETS.IMG_SHOP25, 75, 71, 0);
        duanxin.setTouchable(Touchable.enabled);
        final MyImage disanfang = new MyImage(PAK_ASSETS.IMG_SHOP27, 295, 71, 0);
        disanfang.setTouchable(Touchable.enabled);
        if (!isWeixinOrZhifubao) {
            duanxin.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_SHOP26));
            disanfang.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_SHOP27));
        } else {
            duanxin.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_SHOP25));
            disanfang.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_SHOP28));
        }
        duanxin.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                // The flag is cleared before addNormalShop runs, so goShop starts acting on the
                // new costGroup. The check below then always takes the normal-mode textures.
                isWeixinOrZhifubao = false;
                addNormalShop(addID);
                if (!isWeixinOrZhifubao) {
                    duanxin.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_SHOP26));
                    disanfang.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_SHOP27));
                } else {
                    duanxin.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_SHOP25));
                    disanfang.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_SHOP28));
                }
            }
        });
        disanfang.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                // The flag is set first, so the check below always picks the discount textures
                // after addOtherWay has rebuilt the list.
                isWeixinOrZhifubao = true;
                addOtherWay();
                if (!isWeixinOrZhifubao) {
                    duanxin.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_SHOP26));
                    disanfang.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_SHOP27));
                } else {
                    duanxin.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_SHOP25));
                    disanfang.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_SHOP28));
                }


            }
        });

        final MyImgButton chaoZhiBuy = new MyImgButton(PAK_ASSETS.IMG_SHOP9, 108, 376, "chaoZhiBuy", 0);
        final MyImgButton lingqu = new MyImgButton(PAK_ASSETS.IMG_GUANGGAO6, 67, 376, "chaoZhiBuy", 0);


        final MyImgButton mianfeilq = new MyImgButton(PAK_ASSETS.IMG_GGBUTTON1, 67, 376, "mianfeilq", 0);

        chaoZhiBuy.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                System.out.println("超值购买");
                MyGift.initAllGift(MyGift.gift.czlb, true);

                super.touchUp(event, x, y, pointer, button);
            }

        });


        // Free gift progress shown as numerator / denominator, read from GameData2 when the panel
        // is built; the listeners below update both sprites.
        final GNumSprite num1 = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER8), GameData2.numerator, 0, 4);

        final GNumSprite num2 = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER8), GameData2.denominator, 0, 4);

        final MyImage activeClipNum = new MyImage(PAK_ASSETS.IMG_ACTIVEVALUE5, 205, 388, 0);

        // A full counter (for example 3/3) swaps the watch-ad button for the claim button and
        // hides the counter. The block further down may still hide all of these.
        if (GameData2.numerator == GameData2.denominator) {
            lingqu.setVisible(true);
            mianfeilq.setVisible(false);
            num1.setVisible(false);
            num2.setVisible(false);
            activeClipNum.setVisible(false);
        } else {
            lingqu.setVisible(false);
            mianfeilq.setVisible(true);
            num1.setVisible(true);
            num2.setVisible(true);
            activeClipNum.setVisible(true);
        }
        // isThrough is set once the counter is claimed at 5 or more, and the claim button stays
        // grey from then on.
        if (GameData2.isThrough) {
            lingqu.setColor(Color.GRAY);
        }

        MyImage chaoZhiPriceImage = new MyImage(PAK_ASSETS.IMG_SHOP10, 127, 383, 0);

        GNumSprite chaoZhiPrice = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER8), 25, 0, 4);
        chaoZhiPrice.setPosition(175, 393);
        // 添加背景
        shop.addActor(blackGround);
        shop.addActor(chaoZhi);
        shop.addActor(chaoZhiContent);
        shop.addActor(chaoZhiBuy);
        shop.addActor(chaoZhiPriceImage);
        shop.addActor(chaoZhiPrice);
        shop.addActor(mianfei);
        shop.addActor(mianfeilq);
        shop.addActor(lingqu);
        num1.setPosition(187, 398);
        num2.setPosition(228, 398);
        shop.addActor(num1);
        shop.addActor(num2);


        shop.addActor(lingqu);
        shop.addActor(activeClipNum);
        // Only with ads on, case A off and getBestirAd true does the free gift panel stay and the
        // paid bundle hide. In every other case the free gift actors are hidden, overriding the
        // visibility set above.
        if (GMain.payInter.isAD() && !MyGamePlayData.isCaseA() && GMain.payInter.getBestirAd()) {
            chaoZhi.setVisible(false);
            chaoZhiContent.setVisible(false);
            chaoZhiBuy.setVisible(false);
            chaoZhiPrice.setVisible(false);
            chaoZhiPriceImage.setVisible(false);
        } else {
            mianfei.setVisible(false);
            mianfeilq.setVisible(false);
            lingqu.setVisible(false);
            num1.setVisible(false);
            num2.setVisible(false);
            activeClipNum.setVisible(false);
        }
        mianfeilq.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                System.out.println("免费礼包");
                // Ads are offered only while numerator < 5, so the counter can rise to at most 5
                // through this button.
                if (GMain.payInter.isAD() && GameData2.numerator < 5) {
                    // once lets success count a single increment per tap, even if the callback
                    // fires more than once.
                    once = true;
                    GMain.payInter.showInterstitialAd(new ShowAdCallBack() {

                        @Override
                        public void success() {
                            if (once) {
                                once = false;
                                // Example: at 2/3 a watched ad makes it 3/3, which equals the
                                // denominator and shows the claim button. writeDay then saves the
                                // new count.
                                GameData2.numerator += 1;
                                if (GameData2.numerator == GameData2.denominator) {
                                    lingqu.setVisible(true);
                                }
                                num1.setNum(GameData2.numerator);
                                num2.setNum(GameData2.denominator);
                                GameData2.writeDay();
                            }
                        }

                        @Override
                        public void fail() {

                        }

                        @Override
                        public void cancel() {
                            // On cancel, a full-screen 848 × 480 mask and a notice image go on the
                            // top layer. Tapping the mask hides both but does not remove them.
                            final MyImage tiaojian = new MyImage(PAK_ASSETS.IMG_GGDOUBLE, 238, 110, 0);
                            final GShapeSprite mengban = new GShapeSprite();
                            mengban.createRectangle(true, 0, 0, 848, 480);
                            mengban.setColor(MyGamePlayData.mengBanColor);
                            GStage.addToLayer(GLayer.top, mengban);
                            shop.addActor(tiaojian);

                            GStage.addToLayer(GLayer.top, tiaojian);

                            mengban.addListener(new InputListener() {
                                @Override
                                public boolean touchDown(InputEvent event,
                                                         float x, float y, int pointer, int button) {
                                    GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                                    return true;
                                }

                                @Override
                                public void touchUp(InputEvent event, float x,
                                                    float y, int pointer, int button) {


                                    mengban.setVisible(false);
                                    tiaojian.setVisible(false);


                                }
                            });
                        }

                    });
                }


                super.touchUp(event, x, y, pointer, button);
            }

        });
        lingqu.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                // Greyed on press as feedback. touchUp restores white only in the reset branch, so
                // after the final claim it stays grey, matching the isThrough check above.
                lingqu.setColor(Color.GRAY);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Below 5, claiming restarts the counter with a goal two higher: for example 3/3
                // becomes 0/5 and the claim button hides. At 5 or more (for example 5/5 after five
                // ads) isThrough is set instead and the counter is not reset.
                if (GameData2.numerator < 5) {
                    lingqu.setColor(255, 255, 255, 255);
                    lingqu.setVisible(false);
                    GameData2.numerator = 0;
                    GameData2.denominator += 2;
                    num1.setNum(GameData2.numerator);
                    num2.setNum(GameData2.denominator);
                    GameData2.writeDay();
                } else {
                    GameData2.isThrough = true;
                    GameData2.writeDay();

                }
            }

        });


        // The tab images exist only in discount mode; normal mode shows the title image in their
        // place.
        if (isWeixinOrZhifubao) {
            shop.addActor(duanxin);
            shop.addActor(disanfang);
        } else {
            shop.addActor(title);
        }
        // shop enters from the left over 0.3 s, while shopCilp below enters from the right at x
        // 848.
        shop.setPosition(-848, 0);
        // 移动到中间
        moveToAction(0, 0, shop, false, 1);

        if (isWeixinOrZhifubao) {
            System.out.println("第三方支付！！！！");
            addOtherWay();
        } else {
            System.out.println("短代支付！！！！");
            addNormalShop(addID);
        }

        // shopBase already holds the list from the branch above, so only the clip group still has
        // to be placed.
        shopCilp = new GClipGroup();
        shopCilp.addActor(shopBase);
        shopCilp.setClipArea(253, 128, 520, 311);
        // The free gift actors are added to layers after shop and shopCilp. lingqu goes to the top
        // layer, the same layer as the cancel mask.
        GStage.addToLayer(GLayer.map, shop);
        GStage.addToLayer(GLayer.map, shopCilp);
        GStage.addToLayer(GLayer.map, mianfei);
        GStage.addToLayer(GLayer.map, mianfeilq);
        GStage.addToLayer(GLayer.map, num1);
        GStage.addToLayer(GLayer.map, num2);
        GStage.addToLayer(GLayer.map, activeClipNum);
        GStage.addToLayer(GLayer.top, lingqu);

        shopCilp.setPosition(848, 0);
        moveToAction(0, 0, shopCilp, false, 1);
    }

    /**
     * Rebuilds the discounted five-item list (ids 5..9) inside shopBase. The old group is removed
     * and shopBase emptied first, so repeated taps on the tab do not stack lists.
     */
    private void addOtherWay() {
        if (discountGroup != null) {
            discountGroup.remove();
            discountGroup.clear();
        }

        shopBase.clear();
        discountGroup = new Group();
        discountGroup.setSize(1400, 311);
        for (int i = 5; i < 10; i++) {
            Item item = new Item(i, diBG[i], itemName[i], itemAddNum[i], priceIcon[i], priceNum[i], true, shopPriceA[i - 5]);
            // The -708 shift moves item 5 to x = 5 * 177 + 73 - 708 = 250, where the normal list
            // places item 1. Item 9 lands at 958.
            item.setPosition(i * 177 + 73 - 708, 131);
            discountGroup.addActor(item);
        }
        discountGroup.addListener(MyUItools.getMoveListener(discountGroup, 868, 525, 5f, true));
        // 商店奖励列表
        shopBase.addActor(discountGroup);
    }

    /**
     * Rebuilds the normal nine-item list (ids 1..9) inside shopBase, replacing any earlier
     * costGroup or discount list. addID picks the starting scroll.
     */
    private void addNormalShop(final int addID) {
        if (costGroup != null) {
            costGroup.remove();
            costGroup.clear();
        }
        shopBase.clear();
        costGroup = new Group();
        costGroup.setSize(1400, 311);
        for (int i = 1; i < 10; i++) {
            Item item = new Item(i, diBG[i], itemName[i], itemAddNum[i], priceIcon[i], priceNum[i], false, 0);
            // Items are 177 apart starting at x = 250 for id 1, so id 9 sits at 1666.
            item.setPosition(i * 177 + 73, 131);
            costGroup.addActor(item);
        }
        // Example: addID 1 shifts the list by -350, so item 3 (x 604) lands at 254, just inside
        // the clip's left edge at 253. addID 2 brings item 5 (x 958) to 258.
        switch (addID) {
            case 0:
                costGroup.setPosition(0, 0);
                break;
            case 1:
                costGroup.setPosition(-350, 0);
                break;
            case 2:
                costGroup.setPosition(-700, 0);
                break;
        }
        costGroup.addListener(MyUItools.getMoveListener(costGroup, 1580, 525, 5f, true));
        // 商店奖励列表
        shopBase.addActor(costGroup);
    }

    // 移动到坐标
    public void moveToAction(int x, int y, Actor actor, boolean isSequence,
                             int repeatNum) {
        GameAction.clean();
        GameAction.moveTo(x, y, 0.3f, Interpolation.pow3Out);
        GameAction.startAction(actor, isSequence, repeatNum);
    }

    /**
     * One 175 × 311 shop entry. itemid decides what its buy button does in buyButtonListener.
     */
    private class Item extends Group {
        private int itemid;
        private int itemBG;
        private int itemName;
        private int itemAddContent;
        private int itemPriceIcon;
        private int price;
        private boolean discount;
        private int discountPrice;

        public Item(int itemid, int itemBG, int itemName, int itemAddContent, int itemPriceIcon, int price, boolean discount, int discountPrice) {
            this.setSize(175, 311);
            this.itemid = itemid;
            this.itemBG = itemBG;
            this.itemName = itemName;
            this.itemAddContent = itemAddContent;
            this.itemPriceIcon = itemPriceIcon;
            this.price = price;
            this.discount = discount;
            this.discountPrice = discountPrice;
            initAddActor();
        }

        /**
         * Builds the children in draw order: background, particle effect, amount image, optional
         * name, buy button, price icon, price and optional discount badge. Later children draw
         * over earlier ones.
         */
        private void initAddActor() {
            MyImage itemBGImage = new MyImage(MyAssetsTools.getRegion("shop" + itemBG + ".png"), 0, 0, 0);
            MyImage itemNameImage = new MyImage(MyAssetsTools.getRegion("shop" + itemName + ".png"), 28, 18, 0);
            MyImage itemAddNumImage = new MyImage(MyAssetsTools.getRegion("shop" + itemAddContent + ".png"), -10, 50, 0);
            // Content image 8 (used by item 9) is shifted 18 to the right, from x -10 to 8.
            if (itemAddContent == 8) {
                itemAddNumImage.setPosition(itemAddNumImage.getX() + 18, itemAddNumImage.getY());
            }
            MyImgButton priceBG = new MyImgButton(PAK_ASSETS.IMG_SHOP9, 37, 245, "buy" + itemid, 0);
            final MyImage priceIconImage = new MyImage(itemPriceIcon, 47, 255, 0);
            // Icon 842 is used by items 5..9 and stays at (47, 255). The other icon (691, items
            // 1..4) is moved to (42, 250).
            if (itemPriceIcon != 842) {
                priceIconImage.setPosition(42, 250);
            }
            final GNumSprite buyZhiPrice = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER8), price, 0, 4);
            buyZhiPrice.setPosition(99, 263);


            // buyButtonListener is a field initializer, so it is assigned before the constructor
            // body calls initAddActor and is not null here.
            priceBG.addListener(buyButtonListener);

            this.addActor(itemBGImage);
            GEffectGroup buyEffectGroup = new GEffectGroup();
            MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_HAOHUALIBAO).create(88, 160, buyEffectGroup).setScale(3);
            this.addActor(buyEffectGroup);
            this.addActor(itemAddNumImage);
            // Name index 0 means no name image; in itemName that applies to item 9 of the lists
            // built here.
            if (itemName != 0) {
                this.addActor(itemNameImage);
            }
            this.addActor(priceBG);
            this.addActor(priceIconImage);
            this.addActor(buyZhiPrice);

            // Only addOtherWay passes discount = true. The badge number at (104, 64) shows
            // discountPrice; for item 9 both move up 30, to y 78 and 94.
            if (discount) {
                MyImage discountImage = new MyImage(PAK_ASSETS.IMG_SHOP32, 4, 48, 0);
                GNumSprite discountPImage = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER8), discountPrice, 0, 4);
                discountPImage.setPosition(discountImage.getX() + 100, discountImage.getY() + 16);
                if (itemid == 9) {
                    discountImage.setPosition(discountImage.getX(), discountImage.getY() + 30);
                    discountPImage.setPosition(discountPImage.getX(), discountPImage.getY() + 30);
                }
                this.addActor(discountImage);
                this.addActor(discountPImage);
            }
        }

        /**
         * Reads itemid at tap time, so each Item's copy acts for its own entry. Ids 1..4 spend
         * diamonds at the priceNum costs 20, 180, 15 and 130, and ids 5..9 hand off to MyGift.
         */
        InputListener buyButtonListener = new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {

                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {

                switch (itemid) {
                    case 1:
                        // Example: with 25 diamonds, item 1 leaves 5 diamonds and adds 10 power,
                        // and the menu bar numbers are refreshed. With 19 diamonds only the
                        // shortage hint is shown.
                        if (MyData.gameData.getDiamond() >= 20) {
                            MyData.gameData.setDiamond(MyData.gameData
                                    .getDiamond() - 20);
                            MyData.gameData.setPower(MyData.gameData.getPower()
                                    + 10);
                            MyMenuBar.diamond.setNum(MyData.gameData
                                    .getDiamond());
                            MyMenuBar.power.setNum(MyData.gameData.getPower());

                            MyHit.hint("获得10点体力", Color.WHITE, 75);
                        } else {
                            MyHit.hint("钻石不足！~", Color.WHITE, 25);
                        }
                        break;
                    case 2:
                        if (MyData.gameData.getDiamond() >= 180) {
                            MyData.gameData.setDiamond(MyData.gameData
                                    .getDiamond() - 180);
                            MyData.gameData.setPower(MyData.gameData.getPower()
                                    + 100);
                            MyMenuBar.diamond.setNum(MyData.gameData
                                    .getDiamond());
                            MyMenuBar.power.setNum(MyData.gameData.getPower());

                            MyHit.hint("获得100点体力", Color.WHITE, 75);
                        } else {
                            MyHit.hint("钻石不足！~", Color.WHITE, 25);
                        }
                        break;
                    case 3:
                        if (MyData.gameData.getDiamond() >= 15) {
                            MyData.gameData.setDiamond(MyData.gameData
                                    .getDiamond() - 15);
                            MyData.gameData.addGold(5000);
                            MyMenuBar.diamond.setNum(MyData.gameData
                                    .getDiamond());
                            MyMenuBar.gold.setNum(MyData.gameData.getGold());

                            MyHit.hint("获得5000金币", Color.WHITE, 75);
                        } else {
                            MyHit.hint("钻石不足！~", Color.WHITE, 25);
                        }
                        break;
                    case 4:
                        System.out.println("buy3");
                        if (MyData.gameData.getDiamond() >= 130) {
                            MyData.gameData.setDiamond(MyData.gameData
                                    .getDiamond() - 130);
                            MyData.gameData.addGold(50000);
                            MyMenuBar.diamond.setNum(MyData.gameData
                                    .getDiamond());
                            MyMenuBar.gold.setNum(MyData.gameData.getGold());

                            MyHit.hint("获得50000金币", Color.WHITE, 75);
                        } else {
                            MyHit.hint("钻石不足！~", Color.WHITE, 25);
                        }
                        break;
                    case 5:
                        System.out.println("buy4");
                        System.out.println(String.valueOf(MyGamePlayData.isCaseA));
                        // initDiamond is called when autoAddGift returns false; otherwise message
                        // 0 is sent. Items 6..8 follow the same pattern with messages 1..3 and the
                        // pairs 65/6, 180/15 and 255/20.
                        if (!MyGift.autoAddGift()) {
                            MyGift.initDiamond(20, 2);
                        } else {
                            GMessage.send(0);
                        }
                        break;
                    case 6:
                        System.out.println("buy5");
                        if (!MyGift.autoAddGift()) {
                            MyGift.initDiamond(65, 6);
                        } else {
                            GMessage.send(1);
                        }
                        break;
                    case 7:
                        System.out.println("buy6");
                        if (!MyGift.autoAddGift()) {
                            MyGift.initDiamond(180, 15);
                        } else {
                            GMessage.send(2);
                        }
                        break;
                    case 8:
                        System.out.println("buy7");
                        if (!MyGift.autoAddGift()) {
                            MyGift.initDiamond(255, 20);
                        } else {
                            GMessage.send(3);
                        }
                        break;
                    case 9:
                        System.out.println("buy8");
                        MyGift.initAllGift(MyGift.gift.hhlb, false);
                        break;
                }
                // The record is written after every tap, including taps that bought nothing or
                // only started a MyGift flow.
                GRecord.writeRecord(0, MyData.gameData);
            }
        };


    }
}
