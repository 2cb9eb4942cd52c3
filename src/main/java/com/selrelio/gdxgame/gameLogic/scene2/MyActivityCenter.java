/*
 * Shows the activity-centre screen: a background image on the map layer and a group of images and
 * named buttons that zooms in from nothing. One listener on the group plays a click sound when a
 * button is pressed. When the first pointer is released, it acts on the target's name: it shows a
 * hint, sets up a play mode and changes screen, opens a rotary overlay, or goes back to the main
 * menu, and most of these branches also log a statistics event. MySwitch.openActivity decides the
 * layout: either two extra actors appear, or three others shift left to fill their space.
 */
package com.selrelio.gdxgame.gameLogic.scene2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.core.util.StatisticsTotal;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.MyImgButton;
import com.selrelio.gdxgame.gameLogic.assets.MyAssetsTools;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.MySwitch;
import com.selrelio.gdxgame.gameLogic.scene.group.MyHit;
import com.selrelio.gdxgame.gameLogic.scene.group.MyInterfaceControl;
import com.selrelio.gdxgame.gameLogic.scene.group.MyRotary;

import java.util.HashMap;
import java.util.Map;

/**
 * 活动中心界面
 */
public class MyActivityCenter extends GScreen {
    /**
     * Full-screen background, kept in a field so dispose can detach it.
     */
    MyImage blackGround;
    /**
     * Parent of every piece of the activity UI, so the zoom-in, the touch listener and disposal
     * all act on it as one unit.
     */
    Group activityCenter;
    MyMainMenu myMainMenu;

    @Override
    public void init() {
        blackGround = new MyImage(PAK_ASSETS.imageNameStr[PAK_ASSETS.IMG_1], 0, 0, 0);
        GStage.addToLayer(GLayer.map, blackGround);
        initActivityCenter();
    }

    @Override
    public void run() {
        // 鼠标事件 在各部分局部进行监听
    }

    @Override
    public void dispose() {
        // Detach first, then clear, which in scene2d drops the group's children, actions and
        // listeners. Both fields are assigned only in init, so dispose expects init to have run.
        activityCenter.remove();
        activityCenter.clear();
        blackGround.remove();
        blackGround.clear();
    }

    // 加载活动中心ui
    public void initActivityCenter() {
        activityCenter = new Group();
        // 标题
        MyImage title = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_MAININTERFACE0), 848 / 2, 480 - 437, 4);
        // 无尽模式
        MyImage endlessRun = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_MAININTERFACE1), 10 + 4, 310 - 220, 0);
        // 挑战boss
        MyImgButton bossChallenge = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_MAININTERFACE3), 20 + 406, 110 + 20 - 40, "bossChallenge", 0);
        // With scene2d's bottom-left origin, a y of 110 + 20 - 40 = 90 puts this row near the
        // bottom of the 480-high layout.
        MyImage shujiahuodong = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_MAININTERFACE4), 10 + 210, 110 + 20 - 40, 0);

        // This button is named "shujiahuodong", so releasing it runs the endless-font branch in
        // touchUp. The same-named image above is a MyImage, and touchDown never claims a touch on
        // it.
        MyImgButton jizi = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_MAININTERFACE16), 251, 480 - 78, "shujiahuodong", 0);
        MyImgButton duihuanzi = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON9), 10 + 255, 480 - 113, "duihuanzi", 0);
        // 十连抽
        MyImage tenLottery = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_MAININTERFACE2), 2 + 630, 110 + 20 - 40, 0);
        // 退出按钮
        MyImgButton exit = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON0), 752, 24, "exit", 0);
        // 直接兑换
        MyImgButton goDirectExchange = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON9), 20 + 38, 480 - 113, "goDirectExchange", 0);
        // 去抢话费
        MyImgButton goRushCharges = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON11), 14 + 30, 480 - 78, "goRushCharges", 0);
        // 去抽奖
        MyImgButton goLottery = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON12), 24 + 636, 480 - 78, "goLottery", 0);

        // These eight actors are shown in both layouts; MySwitch.openActivity only decides the
        // rest.
        activityCenter.addActor(title);
        activityCenter.addActor(endlessRun);
        activityCenter.addActor(bossChallenge);
        activityCenter.addActor(tenLottery);
        activityCenter.addActor(exit);
        activityCenter.addActor(goDirectExchange);
        activityCenter.addActor(goRushCharges);
        activityCenter.addActor(goLottery);
        // When true, the extra image and button are added. When false, they are left out and three
        // actors move 207 units left to close the gap: bossChallenge from x 426 to 219, tenLottery
        // from 632 to 425, goLottery from 660 to 453.
        if (MySwitch.openActivity) {
            activityCenter.addActor(shujiahuodong);
            activityCenter.addActor(jizi);
        } else {
            bossChallenge.setPosition(bossChallenge.getX() - 207, bossChallenge.getY());
            tenLottery.setPosition(tenLottery.getX() - 207, tenLottery.getY());
            goLottery.setPosition(goLottery.getX() - 207, goLottery.getY());
        }

        // Attached to the group rather than to each button, so it receives touches that bubble up
        // from any child.
        activityCenter.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true only for MyImgButton targets means scene2d sends touchUp to this
                // listener only for buttons; taps on plain images are not claimed and make no
                // sound.
                boolean isButton = false;
                Actor actor = event.getTarget();
                if (actor instanceof MyImgButton) {
                    isButton = true;
                    GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                }
                return isButton;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Only the first pointer is handled; releases from other fingers are ignored.
                if (event.getPointer() == 0) {
                    Actor actor = event.getTarget();
                    // Each button here has its own name string, so at most one of these
                    // independent checks matches on a release.
                    if (actor.getName().equals("bossChallenge")) {
                        MyHit.hint("未开启！", Color.WHITE, 50);
                    }
                    if (actor.getName().equals("shujiahuodong")) {
                        // The shared play data is set before the screen change, and the mode is
                        // also passed to MyEndLessReady.
                        MyGamePlayData.modeType = MyConstant.ModeType.endLess;
                        MyGamePlayData.mapType = MyConstant.MapType.ground;
                        MyGamePlayData.playMode = MyConstant.PlayMode.EndlessFont;
                        setScreen(new MyEndLessReady(MyConstant.PlayMode.EndlessFont));
                    }
                    // Leaving the screen first, then logging the exit event.
                    if (actor.getName().equals("exit")) {
                        System.out.println("退出活动中心");
                        setScreen(new MyMainMenu());
                        Map<String, Object> map = new HashMap<String, Object>();
                        String key = "点击退出活动中心";
                        String value = "退出活动中心";
                        map.put(key, value);
                        StatisticsTotal.statistics(0, value, map);
                    }
                    if (actor.getName().equals("goDirectExchange")) {
                        System.out.println("直接兑换");

                        // No screen change here: each release adds a new MyRotary on the top layer
                        // over this screen.
                        MyRotary lottery = new MyRotary();
                        GStage.addToLayer(GLayer.top, lottery);

                        Map<String, Object> map = new HashMap<String, Object>();
                        String key = "点击直接兑换";
                        String value = "直接兑换";
                        map.put(key, value);
                        // The category passed is "兑换", while the map carries the more specific key
                        // and value.
                        StatisticsTotal.statistics(0, "兑换", map);
                    }
                    if (actor.getName().equals("goRushCharges")) {
                        System.out.println("去抢话费");
                        MyGamePlayData.modeType = MyConstant.ModeType.endLess;
                        MyGamePlayData.mapType = MyConstant.MapType.ground;
                        MyGamePlayData.playMode = MyConstant.PlayMode.EndlessBill;
                        setScreen(new MyEndLessReady(MyConstant.PlayMode.EndlessBill));
                        Map<String, Object> map = new HashMap<String, Object>();
                        String key = "进入无尽模式";
                        String value = "进入无尽模式";
                        map.put(key, value);
                        StatisticsTotal.statistics(0, "无尽", map);

                    }
                    if (actor.getName().equals("goLottery")) {
                        System.out.println("去抽奖");
                        // Records this interface as the one MyTreasure was entered from, before
                        // switching to it.
                        MyInterfaceControl.lastFaceToTreasure = MyConstant.MyInterface.activityCenter;
                        setScreen(new MyTreasure());
                        Map<String, Object> map = new HashMap<String, Object>();
                        String key = "进入抽奖界面";
                        String value = "进入抽奖界面";
                        map.put(key, value);
                        StatisticsTotal.statistics(0, "抽奖", map);
                    }

                    super.touchUp(event, x, y, pointer, button);
                }

            }

            ;
        });
        // Zoom-in: scale starts at 0 around the layout centre (424, 240) and eases to 1 over 0.3 s
        // with pow3Out. Without the origin, the group would grow out of its bottom-left corner.
        GStage.addToLayer(GLayer.map, activityCenter);
        activityCenter.setScale(0);
        activityCenter.setOrigin(848 / 2, 480 / 2);
        Action scaleActivityCenterOne = Actions.scaleTo(1, 1, 0.3f, Interpolation.pow3Out);
        activityCenter.addAction(Actions.sequence(scaleActivityCenterOne));
    }
}
