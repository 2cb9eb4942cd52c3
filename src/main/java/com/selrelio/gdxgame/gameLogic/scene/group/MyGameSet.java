package com.selrelio.gdxgame.gameLogic.scene.group;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.exSprite.GShapeSprite;
import com.selrelio.gdxgame.core.util.GGroupEx;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GRecord;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.MyImgButton;
import com.selrelio.gdxgame.gameLogic.assets.MyAssetsTools;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;

/**
 * 游戏设置
 */
public class MyGameSet extends MyGroup {

    /**
     * base5 to base8 are fields rather than locals because the touch listener swaps their textures
     * whenever a switch is toggled.
     */
    MyImage base5, base6, base7, base8;
    /**
     * 设置舞台
     */
    private GGroupEx set;

    /**
     * init only builds the page. The panel is closed from the "yes" handler in initSet, so exit
     * has nothing to undo.
     */
    @Override
    public void init() {

        initSet();
    }

    @Override
    public void exit() {
    }

    /**
     * 初始化设置页面
     */
    private void initSet() {

        // The panel starts at y = -480, one full 480-high screen away, and slides to y = 10 at the
        // end of initSet.
        set = new GGroupEx();
        addActor(set);
        set.setPosition(0, -480);

        //创建遮罩面板
        final GShapeSprite mengban = new GShapeSprite();
        // 848 x 480 covers the whole design screen. The mask goes on the map layer rather than
        // inside set, so it stays still while the panel slides.
        mengban.createRectangle(true, 0, 0,
                848, 480);
        mengban.setColor(MyGamePlayData.mengBanColor);
        GStage.addToLayer(GLayer.map, mengban);

        MyImage blackGround = new MyImage(MyAssetsTools.getRegion(372), 113, 28, 0);
        set.addActor(blackGround);

        MyImage  title = new MyImage(MyAssetsTools.getRegion(371), 335, 37, 0);
        set.addActor(title);

        MyImage  base1 = new MyImage(MyAssetsTools.getRegion(364), 191, 125, 0);
        MyImage  base2 = new MyImage(MyAssetsTools.getRegion(363), 429, 125, 0);
        MyImage  base3 = new MyImage(MyAssetsTools.getRegion(362), 191, 182, 0);
        MyImage  base4 = new MyImage(MyAssetsTools.getRegion(365), 429, 182, 0);
        set.addActor(base1);
        set.addActor(base2);
        set.addActor(base3);
        set.addActor(base4);

        // Each switch is built in the state stored in gameData. "On" uses track 373 with the knob
        // at x 332 and the label at 281. "Off" uses track 377 with the knob at x 268 and the label
        // at 324. The touch handler must move them to the same coordinates.
        MyImage musicOnOff;
        MyImgButton setButton1;
        if (MyData.gameData.isMusic()) {

            musicOnOff = new MyImage(MyAssetsTools.getRegion(375), 281, 129, 0);
            setButton1 = new MyImgButton(MyAssetsTools.getRegion(374), MyAssetsTools.getRegion(374), 332, 117, "button1", 0);
            base5 = new MyImage(MyAssetsTools.getRegion(373), 272, 120, 0);
        } else {
            musicOnOff = new MyImage(MyAssetsTools.getRegion(376), 324, 129, 0);
            setButton1 = new MyImgButton(MyAssetsTools.getRegion(374), MyAssetsTools.getRegion(374), 268, 117, "button1", 0);
            base5 = new MyImage(MyAssetsTools.getRegion(377), 272, 120, 0);
        }


        MyImage showOnOff;
        MyImgButton showButton;
        if (MyData.gameData.isShowButton()) {
            showOnOff = new MyImage(MyAssetsTools.getRegion(375), 567, 129, 0);
            showButton = new MyImgButton(MyAssetsTools.getRegion(374), 618, 117, "button2", 0);
            base6 = new MyImage(MyAssetsTools.getRegion(373), 554, 120, 0);
        } else {
            showOnOff = new MyImage(MyAssetsTools.getRegion(376), 606, 129, 0);
            showButton = new MyImgButton(MyAssetsTools.getRegion(374), 548, 117, "button2", 0);
            base6 = new MyImage(MyAssetsTools.getRegion(377), 554, 120, 0);
        }

        MyImage soundOnOff;
        MyImgButton soundButton;
        if (MyData.gameData.isSound()) {
            soundOnOff = new MyImage(MyAssetsTools.getRegion(375), 281, 187, 0);
            soundButton = new MyImgButton(MyAssetsTools.getRegion(374), 332, 172, "button3", 0);
            base7 = new MyImage(MyAssetsTools.getRegion(373), 272, 177, 0);
        } else {
            soundOnOff = new MyImage(MyAssetsTools.getRegion(376), 324, 187, 0);
            soundButton = new MyImgButton(MyAssetsTools.getRegion(374), 268, 172, "button3", 0);
            base7 = new MyImage(MyAssetsTools.getRegion(377), 272, 177, 0);
        }


        MyImage fluencyOnOff;
        MyImgButton fluencyButton;
        if (MyData.gameData.isFluency()) {
            fluencyOnOff = new MyImage(MyAssetsTools.getRegion(375), 567, 187, 0);
            fluencyButton = new MyImgButton(MyAssetsTools.getRegion(374), 618, 172, "button4", 0);
            base8 = new MyImage(MyAssetsTools.getRegion(373), 554, 177, 0);
        } else {
            fluencyOnOff = new MyImage(MyAssetsTools.getRegion(376), 606, 187, 0);
            fluencyButton = new MyImgButton(MyAssetsTools.getRegion(374), 548, 172, "button4", 0);
            base8 = new MyImage(MyAssetsTools.getRegion(377), 554, 177, 0);
        }

        MyImage caozuoImage = new MyImage(MyAssetsTools.getRegion(366), 272, 277, 0);
        final MyImage caozuoBase = new MyImage(MyAssetsTools.getRegion(MyData.gameData.isOperation() ? 368 : 369), 408, 270, 0);
        MyImgButton caozuoButton = new MyImgButton(MyAssetsTools.getRegion(367), MyAssetsTools.getRegion(367), 470, 263, "caozuo", 0);
        MyImgButton yes = new MyImgButton(MyAssetsTools.getRegion(46), MyAssetsTools.getRegion(46), 354, 331, "yes", 0);


        // Drawing order within each switch is track, then knob, then label on top.
        set.addActor(base5);
        set.addActor(setButton1);
        set.addActor(musicOnOff);

        set.addActor(base6);
        set.addActor(showButton);
        set.addActor(showOnOff);

        set.addActor(base7);
        set.addActor(soundButton);
        set.addActor(soundOnOff);

        set.addActor(base8);
        set.addActor(fluencyButton);
        set.addActor(fluencyOnOff);

        set.addActor(caozuoImage);
        set.addActor(caozuoBase);
        set.addActor(caozuoButton);

        set.addActor(yes);


        // touchDown returns true only when the target is a MyImgButton. scene2d sends touchUp only
        // to a listener that accepted the touchDown, so taps on plain images never reach the name
        // checks below.
        set.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                Actor actor = event.getTarget();
                boolean isButton = false;
                if (actor instanceof MyImgButton) {
                    isButton = true;
                    GSound.playSound(69);
                }

                return isButton;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Only the first pointer counts, so a second finger cannot toggle a switch again.
                if (event.getPointer() == 0) {


                    Actor actor = event.getTarget();

                    // The visuals are switched using the flag's old value, before the flag is
                    // flipped. The branch taken is the state being left.
                    if (actor.getName().equals("button1")) {
                        GSound.playSound(69);
                        if (MyData.gameData.isMusic()) {
                            musicOnOff.setTextureRegion(MyAssetsTools.getRegion(376));
                            // The on and off labels are different regions, so the size is reset
                            // from the new region.
                            musicOnOff.setWidth(MyAssetsTools.getRegion(376).getRegionWidth());
                            musicOnOff.setHeight(MyAssetsTools.getRegion(376).getRegionHeight());
                            musicOnOff.setPosition(324, 129);

                            setButton1.setPosition(268,117);
                            base5.setTextureRegion(MyAssetsTools.getRegion(377));

                            GSound.pauseMusic();
                        } else {
                            musicOnOff.setTextureRegion(MyAssetsTools.getRegion(375));
                            musicOnOff.setWidth(MyAssetsTools.getRegion(375).getRegionWidth());
                            musicOnOff.setHeight(MyAssetsTools.getRegion(375).getRegionHeight());
                            musicOnOff.setPosition(281, 129);

                            setButton1.setPosition(332,117);
                            base5.setTextureRegion(MyAssetsTools.getRegion(373));
                            GSound.playMusic();
                        }
                        // The flag is flipped and saved to record slot 0 on every tap, so the
                        // setting is kept even if the panel is never closed with "yes".
                        MyData.gameData.setMusic(!MyData.gameData.isMusic());
                        GRecord.writeRecord(0, MyData.gameData);
                    }

                    if (actor.getName().equals("button2")) {
                        GSound.playSound(69);
                        if (MyData.gameData.isShowButton()) {
                            showOnOff.setTextureRegion(MyAssetsTools.getRegion(376));
                            showOnOff.setWidth(MyAssetsTools.getRegion(376).getRegionWidth());
                            showOnOff.setHeight(MyAssetsTools.getRegion(376).getRegionHeight());
                            showOnOff.setPosition(606, 129);

                            showButton.setPosition(548,117);
                            base6.setTextureRegion(MyAssetsTools.getRegion(377));
                        } else {
                            showOnOff.setTextureRegion(MyAssetsTools.getRegion(375));
                            showOnOff.setWidth(MyAssetsTools.getRegion(375).getRegionWidth());
                            showOnOff.setHeight(MyAssetsTools.getRegion(375).getRegionHeight());
                            showOnOff.setPosition(567,129);

                            showButton.setPosition(618,117);
                            base6.setTextureRegion(MyAssetsTools.getRegion(373));
                        }
                        MyData.gameData.setShowButton(!MyData.gameData.isShowButton());
                        GRecord.writeRecord(0, MyData.gameData);
                    }

                    if (actor.getName().equals("button3")) {
                        GSound.playSound(69);
                        if (MyData.gameData.isSound()) {
                            soundOnOff.setTextureRegion(MyAssetsTools.getRegion(376));
                            soundOnOff.setWidth(MyAssetsTools.getRegion(376).getRegionWidth());
                            soundOnOff.setHeight(MyAssetsTools.getRegion(376).getRegionHeight());
                            soundOnOff.setPosition(324, 187);

                            soundButton.setPosition(268,172);
                            base7.setTextureRegion(MyAssetsTools.getRegion(377));
                        } else {
                            soundOnOff.setTextureRegion(MyAssetsTools.getRegion(375));
                            soundOnOff.setWidth(MyAssetsTools.getRegion(375).getRegionWidth());
                            soundOnOff.setHeight(MyAssetsTools.getRegion(375).getRegionHeight());
                            soundOnOff.setPosition(281, 187);

                            soundButton.setPosition(332,172);
                            base7.setTextureRegion(MyAssetsTools.getRegion(373));
                        }
                        MyData.gameData.setSound(!MyData.gameData.isSound());
                        GRecord.writeRecord(0, MyData.gameData);
                    }

                    if (actor.getName().equals("button4")) {
                        GSound.playSound(69);
                        if (MyData.gameData.isFluency()) {
                            fluencyOnOff.setTextureRegion(MyAssetsTools.getRegion(376));
                            fluencyOnOff.setWidth(MyAssetsTools.getRegion(376).getRegionWidth());
                            fluencyOnOff.setHeight(MyAssetsTools.getRegion(376).getRegionHeight());
                            fluencyOnOff.setPosition(606, 187);

                            fluencyButton.setPosition(548,172);
                            base8.setTextureRegion(MyAssetsTools.getRegion(377));
                        } else {
                            fluencyOnOff.setTextureRegion(MyAssetsTools.getRegion(375));
                            fluencyOnOff.setWidth(MyAssetsTools.getRegion(375).getRegionWidth());
                            fluencyOnOff.setHeight(MyAssetsTools.getRegion(375).getRegionHeight());
                            fluencyOnOff.setPosition(567, 187);

                            fluencyButton.setPosition(618,172);
                            base8.setTextureRegion(MyAssetsTools.getRegion(373));
                        }
                        MyData.gameData.setFluency(!MyData.gameData.isFluency());
                        GRecord.writeRecord(0, MyData.gameData);
                    }


                    // Unlike the switches, this flips the flag first and then picks the texture
                    // from the new value: 369 when off, 368 when on.
                    if (actor.getName().equals("caozuo")) {
                        GSound.playSound(69);
                        MyData.gameData.setOperation(!MyData.gameData.isOperation());
                        if (!MyData.gameData.isOperation()) {
                            caozuoBase.setTextureRegion(MyAssetsTools.getRegion(369));
                        } else {
                            caozuoBase.setTextureRegion(MyAssetsTools.getRegion(368));
                        }
                        GRecord.writeRecord(0, MyData.gameData);
                    }


                    if (actor.getName().equals("yes")) {
                        GSound.playSound(69);
                        // Slide back to the starting y = -480 over 0.3 s, then remove. The
                        // sequence makes the removal wait for the slide to finish.
                        Action moveTo = Actions.moveTo(0, -480, 0.3f, Interpolation.pow3Out);
                        Action remove = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

                            @Override
                            public boolean run(float delta, Actor actor) {
                                GStage.removeActor(GLayer.map, set);
                                GStage.removeActor(GLayer.map, mengban);
                                // Returning true ends this action after a single run.
                                return true;
                            }
                        });
                        set.addAction(Actions.sequence(moveTo, remove));
                        GRecord.writeRecord(0, MyData.gameData);
                    }
                }
            }
        });

        // Opening slide, with the same duration and easing as the closing one.
        Action moveTo = Actions.moveTo(0, 10, 0.3f, Interpolation.pow3Out);
        set.addAction(moveTo);

    }
}
