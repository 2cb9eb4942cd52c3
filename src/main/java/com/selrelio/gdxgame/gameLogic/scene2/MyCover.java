/*
 * Builds the title screen on the bottom layer: background, title art, four role spines, a bobbing
 * image and a tap prompt with particles. An invisible full-screen actor on the map layer takes the
 * touch. That touch plays a sound and then, depending on MyGamePlayData.isCaseA and the payment
 * interface's ad and gift settings, shows an interstitial ad, offers a gift with close callbacks,
 * or goes straight to MyMainMenu. A Luckdraw2 dial may also be added once while the class stays
 * loaded. run polls MySwitch.gotoMenuFlag, and the static enterGame reaches the live screen
 * through me.
 */
package com.selrelio.gdxgame.gameLogic.scene2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GMessage;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.GEffectGroup;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.assets.MyAssets;
import com.selrelio.gdxgame.gameLogic.assets.MyParticleTools;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.MySwitch;
import com.selrelio.gdxgame.gameLogic.playScene.MyRankCg;
import com.selrelio.gdxgame.gameLogic.scene.group.MyGift;
import com.selrelio.gdxgame.gameLogic.scene.group.MyUItools;
import com.selrelio.gdxgame.gameLogic.scene.spine.Player;

public class MyCover extends GScreen {
    /**
     * Set in init; enterGame depends on it, so it must not be called before a cover screen has
     * initialised.
     */
    static MyCover me;
    /**
     * Static, so it survives new MyCover instances and limits the dial to one showing.
     */
    private static boolean isonce = false;

    @Override
    public void init() {
        me = this;
        MyGamePlayData.isFinishLoading = true;
        // 开启音乐
        GSound.initMusic("gamebg.mp3");
        // The music is always initialised and started, then paused if the saved setting has it
        // off.
        GSound.playMusic(); // 播放音乐

        // 判断背景音乐播放配置
        if (!MyData.gameData.isMusic()) {
            GSound.pauseMusic(); // 停止播放音乐
        }

        MyImage bottom = new MyImage(PAK_ASSETS.imageNameStr[PAK_ASSETS.IMG_0], 0, 0, 0);
        bottom.setTouchable(Touchable.enabled);
        bottom.setCanDrawOutside(true);
        MyImage title = new MyImage(PAK_ASSETS.IMG_COVER0, 10, 0, 0);
        title.setScale(0.9f);
        Player yinghe = MyUItools.getRoleSpine(3);
        yinghe.setPosition(400, 280);
        yinghe.setScale(1.2f);
        yinghe.setRotation(5);
        Player zhuangjia = MyUItools.getRoleSpine(4);
        zhuangjia.setPosition(590, 280);
        zhuangjia.setScale(1.7f);
        Player sailuo = MyUItools.getRoleSpine(1);
        sailuo.getSkeleton().setFlipX(true);
        sailuo.setScale(1.1f);
        sailuo.setPosition(250, 310);
        Player beiliya = MyUItools.getRoleSpine(2);
        beiliya.setPosition(100, 340);
        beiliya.setScale(0.8f);

        MyImage hamucilang = new MyImage(PAK_ASSETS.IMG_HANAICILANG, 700, 330, 0);
        MyImage dianjibase = new MyImage(PAK_ASSETS.IMG_PUBLIC36, 424, 420, 4);
        MyImage dianji =new MyImage(PAK_ASSETS.IMG_COVER1, 424, 420, 4);
        // After 0.5 s it loops forever (repeat count -1): up 5 over 0.7 s, down 5 over 0.7 s, then
        // a 0.1 s pause. That is a 1.5 s cycle with no net drift.
        Action hamucilangAction = Actions.sequence(Actions.delay(0.5f),Actions.repeat(-1,Actions.sequence(Actions.moveBy(0, 5, 0.7f, Interpolation.sine),Actions.moveBy(0, -5, 0.7f, Interpolation.sine),Actions.delay(0.1f))));
        hamucilang.addAction(hamucilangAction);

        final GEffectGroup group = new GEffectGroup();
        // The particle effect is placed at the same point, (424, 420), as the two prompt images.
        MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_DIANJIKAISHI).create(424, 420, group);

        // 全屏隐藏按钮
        final Actor actor = new Actor();
        // Covers the whole 848×480 layout, so a tap anywhere lands on this actor.
        actor.setBounds(0, 0, 848, 480);

        GStage.addToLayer(GLayer.bottom, bottom);
        actor.setTouchable(Touchable.enabled);
        GStage.addToLayer(GLayer.bottom, hamucilang);
        GStage.addToLayer(GLayer.bottom, beiliya);
        GStage.addToLayer(GLayer.bottom, sailuo);
        GStage.addToLayer(GLayer.bottom, yinghe);
        GStage.addToLayer(GLayer.bottom, dianji);
        GStage.addToLayer(GLayer.bottom, zhuangjia);
        GStage.addToLayer(GLayer.bottom, dianjibase);
        GStage.addToLayer(GLayer.bottom, group);
        GStage.addToLayer(GLayer.bottom, title);

        GStage.addToLayer(GLayer.map, actor);

        actor.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);

                // First branch: isCaseA is nonzero, getIntoSelectGift is 0 and an ad is available.
                // With isCaseA nonzero, an ad available and getIntoSelectGift not 0, control falls
                // through to the plain menu switch.
                if (MyGamePlayData.isCaseA != 0 && GMain.payInter.getIntoSelectGift() == 0 && GMain.payInter.isAD()) {
                    // 直接弹广告
                    GMain.payInter.showInterstitialAd(null);
                    setScreen(new MyMainMenu());

                    MySwitch.gotoMenu = 3;
                    GMessage.setCtrlThings(new GMessage.GiftCtrl() {

                        @Override
                        public void ctrlYes() {
                        }

                        @Override
                        public void ctrlNo() {
                            System.err.println("点击X");
                            // Closing the offer resets gotoMenu from 3 to 0; the notice is added
                            // only while getIsCahoZhiFail is still 0.
                            MySwitch.gotoMenu = 0;
                            // 增加统计超值礼包失败
                            if (MyData.gameData.getIsCahoZhiFail() == 0 && MyGamePlayData.isCaseA != 0) {
                                MyGift.addBuyChaoZhiNotice(MyGift.getGiftId());
                            }
                        }
                    });
                } else if (MyGamePlayData.isCaseA != 0 && !GMain.payInter.isAD()) {
                    // With no ad available, the gift is shown here and the screen stays on the
                    // cover until ctrlNo switches to the main menu.
                    MyGift.addThreeGift();
                    MySwitch.gotoMenu = 3;
                    GMessage.setCtrlThings(new GMessage.GiftCtrl() {

                        @Override
                        public void ctrlYes() {
                        }

                        @Override
                        public void ctrlNo() {
                            System.err.println("点击X");
                            setScreen(new MyMainMenu());
                            // 弹出超值礼包失败
                            if (MyData.gameData.getIsCahoZhiFail() == 0 && MyGamePlayData.isCaseA != 0) {
                                MyGift.addBuyChaoZhiNotice(MyGift.getGiftId());
                            }
                        }
                    });
                } else {
                    setScreen(new MyMainMenu());
                }

                // Every touch is claimed, so this listener also gets the matching touchUp.
                return true;
            }

            ;

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                super.touchUp(event, x, y, pointer, button);
            }
        });

        // 出现抽奖轮盘
        if (MyGamePlayData.isCaseA != 0 && GMain.payInter.getDial() == 0 && !isonce) {
            isonce = true;

            Luckdraw2 luckdraw2 = new Luckdraw2();

            // initUI is called only when getIntoSelectGift is also 1; otherwise the dial is added
            // without it.
            if (GMain.payInter.getIntoSelectGift() == 1 && MyGamePlayData.isCaseA != 0 && GMain.payInter.getDial() == 0) {
                luckdraw2.initUI();
            }
            GStage.addToLayer(GLayer.most, luckdraw2);
        }
    }

    void addPublishInfo() {
        String[] info = new String[]{"出版单位名称：示例出版方", "运营单位名称：示例运营方", "审批文号：新广出审[2017]467号", "网络游戏出版物号：ISBN 978-7-7979-4086-3", "软件著作权人：示例著作权方"};
        for (int i = 0; i < info.length; i++) {
            Label banhao = new Label(info[i], new Label.LabelStyle(MyAssets.font, Color.WHITE));
            banhao.setFontScale(0.85f);
            // Lines are stacked 20 units apart ending at the top: with five entries, the first
            // sits at y 380 and the last at y 460.
            banhao.setPosition(10, 480 - (info.length - i) * 20);
            GStage.addToLayer(GLayer.bottom, banhao);
        }
    }

    @Override
    public void run() {
        if (MySwitch.gotoMenuFlag) {
            // The flag is cleared before the switch, so one request causes one screen change.
            MySwitch.gotoMenuFlag = false;
            System.err.println("返回主界面7");
            setScreen(new MyMainMenu());
        }
    }

    @Override
    public void dispose() {

    }

    /**
     * Only flag 1 does anything: it clears MySwitch.enterGame and moves the current cover screen
     * to MyRankCg.
     */
    public static void enterGame(int flag) {
        // 1 进入
        if (flag == 1) {
            MySwitch.enterGame = 0;
            me.setScreen(new MyRankCg());
        }
    }
}
