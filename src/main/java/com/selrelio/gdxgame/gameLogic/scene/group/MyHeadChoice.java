/*
 * Shows a two-page dialog over a full-screen mask that catches touches. One page is a grid of
 * eight avatars to pick from; the other shows the chosen avatar, a generated nickname and a
 * confirm button. Each page is a separate group, rebuilt every time it is shown and swapped with
 * the other by GameAction slide animations. myHeadId and myName carry the choice between pages.
 * Confirming the avatar page builds the name page, and tapping the avatar there goes back. The
 * final confirm clears the dialog and stores the name and avatar in MyData.gameData.
 */
package com.selrelio.gdxgame.gameLogic.scene.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.exSprite.GShapeSprite;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GameAction;
import com.selrelio.gdxgame.gameLogic.GetName;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.MyImgButton;
import com.selrelio.gdxgame.gameLogic.MyInputListener;
import com.selrelio.gdxgame.gameLogic.assets.MyAssets;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;

import java.util.Random;

/**
 * 更换名字和头像
 */
public class MyHeadChoice extends MyGroup {
    /**
     * Public static reference to the name label of the most recently built name page; its text is
     * what the final confirm saves.
     */
    public static Label infoLabel2;//名字

    /*
    * 头像信息
    */
    private int myHeadId = 0;//当前头像id
    private String myName = "";//当前名字

    /*
    * group_头像选择
    * group_名字选择
    */
    private Group group_ChoiceHead, group_ChoiceName;

    /**
     * Asset ids of the eight avatar images, indexed by myHeadId.
     */
    private final int headinfo[] = {346, 347,
            352, 353, 354, 355, 356, 357};//头像

    @Override
    public void init() {
    }

    @Override
    public void exit() {
    }

    /**
     * The 848x960 mask is touchable, so it absorbs touches over the dialog area; the avatar page
     * is shown first.
     */
    public MyHeadChoice() {
        //创建遮罩面板
        GShapeSprite mengban = new GShapeSprite();
        mengban.createRectangle(
                true,
                0, 0,
                848, 960);

        mengban.setColor(MyGamePlayData.mengBanColor);
        mengban.setTouchable(Touchable.enabled);
        addActor(mengban);

        init_ChoiceHead();
    }


    //名字更换
    private void init_ChoiceName() {
        // Clearing removes the old page's children, but the empty group stays attached to this
        // dialog; a fresh group then replaces the field.
        if (group_ChoiceName != null) {

            group_ChoiceName.clear();
        }

        group_ChoiceName = new Group();

        MyImage image_headBG = new MyImage(PAK_ASSETS.IMG_HEAD9, 424
                , 240, 4);

        // x and y are the page origin, offset from the background's position; every widget below
        // is placed relative to them.
        int x = (int) image_headBG.getX() - 288;
        int y = (int) image_headBG.getY() - 182;
        group_ChoiceName.addActor(image_headBG);

        //头像
        //title
        MyImage image_headchenge = new MyImage(PAK_ASSETS.IMG_HEAD10, x + 200, y - 20, 0);
        //head图片
        final MyImgButton headButton = new MyImgButton(headinfo[myHeadId], x + 250,
                y + 45, myHeadId + "", 0);
        //头像底
        final MyImage image_headdi = new MyImage(PAK_ASSETS.IMG_HEAD11, headButton.getX() - 9, headButton.getY() - 9, 0);
        // Tapping the shown avatar rebuilds the avatar page, slides the name page off-screen and
        // brings the avatar page in.
        headButton.addListener(new MyInputListener() {

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer,
                                int button) {
                init_ChoiceHead();
                nameActionDown();
                HeadActionDown();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }
        });
        String info = "点击更换头像";
        Label infoLabel = new Label(info, new Label.LabelStyle(MyAssets.font, new Color(Color.BLACK)));
        infoLabel.setAlignment(Align.topLeft);
        infoLabel.setPosition(image_headdi.getX() - 17, image_headdi.getY() + 95);

        //名字
        //title
        info = "请输入您的昵称：";
        Label infoLabel1 = new Label(info, new Label.LabelStyle(MyAssets.font, new Color(Color.BLACK)));
        infoLabel1.setAlignment(Align.topLeft);
        infoLabel1.setPosition(x + 60, infoLabel.getY() + 40);

        //输入区域
        MyImgButton nameDi = new MyImgButton(PAK_ASSETS.IMG_HEAD12, infoLabel1.getX(),
                infoLabel1.getY() + 25, "name", 0);

        // Tapping the input area hands name entry to GMain.payInter.getName().
        nameDi.addListener(new MyInputListener() {

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer,
                                int button) {
                GMain.payInter.getName();

            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }
        });

        // A new random name is generated every time this page is built, so coming back from the
        // avatar page replaces the earlier name; infoLabel2 is reassigned to the new label.
        myName = getMyName();
        infoLabel2 = new Label(myName, new Label.LabelStyle(MyAssets.font, new Color(Color.WHITE)));
        infoLabel2.setAlignment(Align.topLeft);
        infoLabel2.setPosition(nameDi.getX() + 10, nameDi.getY() + 12);

        //确定按钮
        MyImgButton sureButton = new MyImgButton(PAK_ASSETS.IMG_BUTTON32,
                x + 292, y + 306, "sure", 4);
        sureButton.setCanDrawOutside(true);
        sureButton.addListener(new MyInputListener() {

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer,
                                int button) {
                // Removes every child of this dialog, mask included, and then stores the name
                // shown (the generated one, or the one typed in the name form) and head.
                MyHeadChoice.this.clear();
                MyData.gameData.setPlayerName(infoLabel2.getText().toString());
                MyData.gameData.setPlayerHeadId(myHeadId);

            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }
        });

        //添加actor
        group_ChoiceName.addActor(image_headBG);
        group_ChoiceName.addActor(image_headchenge);
        group_ChoiceName.addActor(image_headdi);
        group_ChoiceName.addActor(headButton);
        group_ChoiceName.addActor(infoLabel);

        group_ChoiceName.addActor(infoLabel1);
        group_ChoiceName.addActor(nameDi);
        group_ChoiceName.addActor(infoLabel2);

        group_ChoiceName.addActor(sureButton);

        addActor(group_ChoiceName);
        //设置属性
        MyData.gameData.setPlayerName(myName);
        MyData.gameData.setPlayerHeadId(myHeadId);
    }

    //头像更换
    private void init_ChoiceHead() {
        // As on the name page, the old group is emptied but stays attached, and a new one takes
        // the field.
        if (group_ChoiceHead != null) {

            group_ChoiceHead.clear();
        }
        group_ChoiceHead = new Group();

        MyImage image_headBG = new MyImage(PAK_ASSETS.IMG_HEAD9, 424
                , 240, 4);

        int x = (int) image_headBG.getX() - 288;
        int y = (int) image_headBG.getY() - 182;

        //title
        MyImage image_headchenge = new MyImage(PAK_ASSETS.IMG_HEAD8, x + 200, y - 20, 0);

        //确定按钮
        MyImgButton sureButton = new MyImgButton(PAK_ASSETS.IMG_BUTTON32,
                x + 292, y + 306, "sure", 4);
        sureButton.setCanDrawOutside(true);
        // Confirm builds a fresh name page and brings it in from y 480 while this page slides off
        // to -480.
        sureButton.addListener(new MyInputListener() {

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer,
                                int button) {
                init_ChoiceName();
                nameActionUp();
                HeadActionUp();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }
        });

        String info = "请选择头像";
        Label infoLabel = new Label(info, new Label.LabelStyle(MyAssets.font, new Color(Color.BLACK)));
        infoLabel.setWrap(true);
        infoLabel.setWidth(160);
        infoLabel.setAlignment(Align.topLeft);
        infoLabel.setPosition(sureButton.getX() - 50, sureButton.getY() - 60);

        //添加actor
        group_ChoiceHead.addActor(image_headBG);

        group_ChoiceHead.addActor(image_headchenge);

        group_ChoiceHead.addActor(sureButton);
        group_ChoiceHead.addActor(infoLabel);


        // The frame's action returns false on every call and is re-run each frame, moving the
        // frame to myHeadId's grid cell: column id%4, row id/4, 89 px apart. For example id 5
        // gives column 1, row 1, so (x+202, y+141), 5 px short of that button's (x+207, y+146).
        final MyImage image_headkuang = new MyImage(PAK_ASSETS.IMG_HEAD13, 424
                , 240, 0);

        // 选中框跟随当前头像
        image_headkuang.addAction(GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

            @Override
            public boolean run(float delta, Actor actor) {
                if (myHeadId == -1) {
                    image_headkuang.setVisible(false);
                } else {
                    image_headkuang.setVisible(true);
                    // x and y are the enclosing method's locals, captured by the anonymous class.
                    image_headkuang.setPosition(x + 113 + myHeadId % 4 * 89,
                            y + 52 + myHeadId / 4 * 89);
                }

                return false;
            }
        }));

        // Each button is named with its index so the handler can read it back with parseInt; the
        // frame is added after the loop so it draws above the buttons.
        for (int i = 0; i < 8; i++) {
            final MyImgButton headButton = new MyImgButton(headinfo[i], x + 118 + i % 4 * 89,
                    y + 57 + i / 4 * 89, i + "", 0);

            group_ChoiceHead.addActor(headButton);

            headButton.addListener(new MyInputListener() {
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    myHeadId = Integer.parseInt(headButton.getName());
                }

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                    return true;
                }
            });
        }
        group_ChoiceHead.addActor(image_headkuang);

        addActor(group_ChoiceHead);
    }

    /*
   * 生成用户名
   */
    private String getMyName() {
        String name;
        // nextInt(10) gives 0 to 9, so values 6 to 9 (4 in 10) use getUserName and 0 to 5 (6 in
        // 10) use getName.
        if (new Random().nextInt(10) > 5) {
            name = GetName.getUserName();
        } else {
            name = GetName.getName();
        }
        return name;
    }


    /*
    * 名字下动作
    */
    private void nameActionUp() {
        // Starts the name page at y 480, waits 0.1 s, then moves it to 0 over 0.2 s, so it arrives
        // as the avatar page's 0.3 s exit ends.
        group_ChoiceName.setPosition(0, 480);
        // GameAction is driven through static calls, so clean() first drops steps queued by an
        // earlier helper before this helper's steps are started on its target.
        GameAction.clean();
        GameAction.delay(0.1f);
        GameAction.moveTo(0, 0, 0.2f);
        GameAction.startAction(group_ChoiceName, true, 1);
    }

    /*
    *头像上动作
    */
    private void HeadActionUp() {

        // Moves the avatar page to y -480 over 0.3 s.
        GameAction.clean();
        GameAction.moveTo(0, -480, 0.3f);
        GameAction.startAction(group_ChoiceHead, true, 1);
    }

    /*
    * 名字上动作
    */
    private void nameActionDown() {
        // Moves the name page to y 480 over 0.3 s.
        GameAction.clean();
        GameAction.moveTo(0, 480, 0.3f);
        GameAction.startAction(group_ChoiceName, true, 1);
    }

    /*
    *头像下动作
    */
    private void HeadActionDown() {
        // Mirror of nameActionUp: the avatar page starts at -480 and moves to 0 after a 0.1 s
        // delay.
        group_ChoiceHead.setPosition(0, -480);
        GameAction.clean();
        GameAction.delay(0.1f);
        GameAction.moveTo(0, 0, 0.2f);
        GameAction.startAction(group_ChoiceHead, true, 1);
    }
}
