/*
 * Builds a settings panel that slides into view over a semi-transparent mask. The panel has four
 * on/off switches (music, show-button, sound, fluency), an operation-mode toggle and a confirm
 * button. initSet creates every actor from the current flags in MyData.gameData, choosing each
 * switch's state image, button position and track image by that flag. One InputListener on the
 * panel group plays the click sound on touch-down of any MyImgButton. On touch-up it dispatches by
 * the target's name: each toggle redraws its widgets in the opposite state, flips the flag and
 * writes the whole gameData to record slot 0. The "yes" button slides the panel back off-screen,
 * then removes it and the mask.
 */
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
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;

/**
 * 游戏设置
 */
public class MyGameSet extends MyGroup {

    /**
     * Track images for the four switches, held as fields so the touch-up handler can swap their
     * texture when a switch flips; each is assigned in initSet from its flag's state at build
     * time.
     */
    MyImage base5, base6, base7, base8;
    /**
     * 设置舞台
     */
    private GGroupEx set;

    @Override
    public void init() {

        // init only builds and shows the panel; exit does nothing, so the panel is taken down only
        // by the "yes" button's removal action.
        initSet();
    }

    @Override
    public void exit() {
    }

    /**
     * 初始化设置页面
     */
    private void initSet() {

        // Placed 480 px off its final spot so the moveTo at the end of initSet can slide it to y
        // 10.
        set = new GGroupEx();
        addActor(set);
        set.setPosition(0, -480);

        //创建遮罩面板
        final GShapeSprite mengban = new GShapeSprite();
        mengban.createRectangle(true, 0, 0,
                848, 480);
        mengban.setColor(MyGamePlayData.mengBanColor);
        GStage.addToLayer(GLayer.map, mengban);

        // Background and title are fixed; the four base images are the switch labels, laid out in
        // two columns (x 191 and 429) and two rows (y 125 and 182).
        MyImage blackGround = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT4), 113, 28, 0);
        set.addActor(blackGround);

        MyImage  title = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT3), 335, 37, 0);
        set.addActor(title);

        MyImage  base1 = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT12), 191, 125, 0);
        MyImage  base2 = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT11), 429, 125, 0);
        MyImage  base3 = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT10), 191, 182, 0);
        MyImage  base4 = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT13), 429, 182, 0);
        set.addActor(base1);
        set.addActor(base2);
        set.addActor(base3);
        set.addActor(base4);

        MyImage musicOnOff;
        MyImgButton setButton1;
        // When music is on, state image IMG_HELPANDABOUT7 sits at x 281, the button at 332 and the
        // track is HELPANDABOUT5. When it is off, image 8 sits at 324, the button at 268 and the
        // track is HELPANDABOUT9. The "button1" touch-up branch moves between exactly these two
        // layouts, so the coordinates here and there must be kept in step.
        if (MyData.gameData.isMusic()) {

            musicOnOff = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT7), 281, 129, 0);
            setButton1 = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT6), MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT6), 332, 117, "button1", 0);
            base5 = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT5), 272, 120, 0);
        } else {
            musicOnOff = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT8), 324, 129, 0);
            setButton1 = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT6), MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT6), 268, 117, "button1", 0);
            base5 = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT9), 272, 120, 0);
        }


        MyImage showOnOff;
        MyImgButton showButton;
        // Same on/off pattern in the second column, with its own coordinates (image 567 or 606,
        // button 618 or 548, track 554) that the "button2" handler repeats.
        if (MyData.gameData.isShowButton()) {
            showOnOff = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT7), 567, 129, 0);
            showButton = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT6), 618, 117, "button2", 0);
            base6 = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT5), 554, 120, 0);
        } else {
            showOnOff = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT8), 606, 129, 0);
            showButton = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT6), 548, 117, "button2", 0);
            base6 = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT9), 554, 120, 0);
        }

        MyImage soundOnOff;
        MyImgButton soundButton;
        // Second row (image y 187, button y 172, track y 177), using the same x values as the
        // music switch.
        if (MyData.gameData.isSound()) {
            soundOnOff = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT7), 281, 187, 0);
            soundButton = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT6), 332, 172, "button3", 0);
            base7 = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT5), 272, 177, 0);
        } else {
            soundOnOff = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT8), 324, 187, 0);
            soundButton = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT6), 268, 172, "button3", 0);
            base7 = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT9), 272, 177, 0);
        }


        MyImage fluencyOnOff;
        MyImgButton fluencyButton;
        // Second row, second column, using the same x values as the show-button switch.
        if (MyData.gameData.isFluency()) {
            fluencyOnOff = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT7), 567, 187, 0);
            fluencyButton = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT6), 618, 172, "button4", 0);
            base8 = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT5), 554, 177, 0);
        } else {
            fluencyOnOff = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT8), 606, 187, 0);
            fluencyButton = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT6), 548, 172, "button4", 0);
            base8 = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT9), 554, 177, 0);
        }

        MyImage caozuoImage = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT14), 272, 277, 0);
        // The mode image is picked from two raw region ids by isOperation(); the toggle handler
        // later sets IMG_HELPANDABOUT16 or 17 instead.
        final MyImage caozuoBase = new MyImage(MyAssetsTools.getRegion(MyData.gameData.isOperation() ? 368 : 369), 408, 270, 0);
        // The names passed here ("caozuo", "yes") and "button1" to "button4" above are the keys
        // the touch-up handler matches on.
        MyImgButton caozuoButton = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT15), MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT15), 470, 263, "caozuo", 0);
        MyImgButton yes = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON32), MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON32), 354, 331, "yes", 0);


        // For each switch the track is added before its button and state image, so those two draw
        // on top of it.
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


        // A single listener on set serves every widget, because event.getTarget() reports the
        // child that was actually hit.
        set.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                Actor actor = event.getTarget();
                boolean isButton = false;
                // Returning true only for MyImgButton targets claims just those touches, so
                // touchUp runs only for touches that began on a button. The click sound plays here
                // and again inside each touch-up branch.
                if (actor instanceof MyImgButton) {
                    isButton = true;
                    GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                }

                return isButton;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Only the first pointer's release is handled, so a second finger cannot flip a
                // switch.
                if (event.getPointer() == 0) {


                    Actor actor = event.getTarget();

                    // Visuals follow the flag as it is before the flip at the end of the branch.
                    // If music is on, the widgets take the off layout and music pauses; otherwise
                    // they take the on layout and music plays. The flag is then inverted and the
                    // record saved.
                    if (actor.getName().equals("button1")) {
                        GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                        if (MyData.gameData.isMusic()) {
                            musicOnOff.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT8));
                            // Width and height are reset from the new region so the actor's size
                            // matches the image now shown; base5 only swaps its region.
                            musicOnOff.setWidth(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT8).getRegionWidth());
                            musicOnOff.setHeight(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT8).getRegionHeight());
                            musicOnOff.setPosition(324, 129);

                            setButton1.setPosition(268,117);
                            base5.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT9));

                            GSound.pauseMusic();
                        } else {
                            musicOnOff.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT7));
                            musicOnOff.setWidth(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT7).getRegionWidth());
                            musicOnOff.setHeight(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT7).getRegionHeight());
                            musicOnOff.setPosition(281, 129);

                            setButton1.setPosition(332,117);
                            base5.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT5));
                            GSound.playMusic();
                        }
                        MyData.gameData.setMusic(!MyData.gameData.isMusic());
                        GRecord.writeRecord(0, MyData.gameData);
                    }

                    // Same flow as music for the show-button flag, with no audio call.
                    if (actor.getName().equals("button2")) {
                        GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                        if (MyData.gameData.isShowButton()) {
                            showOnOff.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT8));
                            showOnOff.setWidth(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT8).getRegionWidth());
                            showOnOff.setHeight(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT8).getRegionHeight());
                            showOnOff.setPosition(606, 129);

                            showButton.setPosition(548,117);
                            base6.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT9));
                        } else {
                            showOnOff.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT7));
                            showOnOff.setWidth(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT7).getRegionWidth());
                            showOnOff.setHeight(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT7).getRegionHeight());
                            showOnOff.setPosition(567,129);

                            showButton.setPosition(618,117);
                            base6.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT5));
                        }
                        MyData.gameData.setShowButton(!MyData.gameData.isShowButton());
                        GRecord.writeRecord(0, MyData.gameData);
                    }

                    // Same flow for the sound flag; nothing here starts or stops playback.
                    if (actor.getName().equals("button3")) {
                        GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                        if (MyData.gameData.isSound()) {
                            soundOnOff.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT8));
                            soundOnOff.setWidth(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT8).getRegionWidth());
                            soundOnOff.setHeight(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT8).getRegionHeight());
                            soundOnOff.setPosition(324, 187);

                            soundButton.setPosition(268,172);
                            base7.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT9));
                        } else {
                            soundOnOff.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT7));
                            soundOnOff.setWidth(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT7).getRegionWidth());
                            soundOnOff.setHeight(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT7).getRegionHeight());
                            soundOnOff.setPosition(281, 187);

                            soundButton.setPosition(332,172);
                            base7.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT5));
                        }
                        MyData.gameData.setSound(!MyData.gameData.isSound());
                        GRecord.writeRecord(0, MyData.gameData);
                    }

                    // Same flow for the fluency flag, with the second-row, second-column
                    // coordinates.
                    if (actor.getName().equals("button4")) {
                        GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                        if (MyData.gameData.isFluency()) {
                            fluencyOnOff.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT8));
                            fluencyOnOff.setWidth(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT8).getRegionWidth());
                            fluencyOnOff.setHeight(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT8).getRegionHeight());
                            fluencyOnOff.setPosition(606, 187);

                            fluencyButton.setPosition(548,172);
                            base8.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT9));
                        } else {
                            fluencyOnOff.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT7));
                            fluencyOnOff.setWidth(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT7).getRegionWidth());
                            fluencyOnOff.setHeight(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT7).getRegionHeight());
                            fluencyOnOff.setPosition(567, 187);

                            fluencyButton.setPosition(618,172);
                            base8.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT5));
                        }
                        MyData.gameData.setFluency(!MyData.gameData.isFluency());
                        GRecord.writeRecord(0, MyData.gameData);
                    }


                    // Unlike the switches, the flag is flipped first and the image is chosen from
                    // the new value: off shows HELPANDABOUT17, on shows HELPANDABOUT16.
                    if (actor.getName().equals("caozuo")) {
                        GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                        MyData.gameData.setOperation(!MyData.gameData.isOperation());
                        if (!MyData.gameData.isOperation()) {
                            caozuoBase.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT17));
                        } else {
                            caozuoBase.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT16));
                        }
                        GRecord.writeRecord(0, MyData.gameData);
                    }


                    // Slides set back to y -480 over 0.3 s, then the simple action removes the
                    // panel and the mask from the map layer. The record is written at once, before
                    // the slide ends.
                    if (actor.getName().equals("yes")) {
                        GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                        Action moveTo = Actions.moveTo(0, -480, 0.3f, Interpolation.pow3Out);
                        Action remove = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

                            @Override
                            public boolean run(float delta, Actor actor) {
                                GStage.removeActor(GLayer.map, set);
                                GStage.removeActor(GLayer.map, mengban);
                                return true;
                            }
                        });
                        // sequence makes the removal wait until the slide-out has finished.
                        set.addAction(Actions.sequence(moveTo, remove));
                        GRecord.writeRecord(0, MyData.gameData);
                    }
                }
            }
        });

        // Entry animation: set moves from -480 to y 10 over 0.3 s with pow3Out easing.
        Action moveTo = Actions.moveTo(0, 10, 0.3f, Interpolation.pow3Out);
        set.addAction(moveTo);

    }
}
