/*
 * Runs a spin-the-wheel popup that adds balls to or removes them from a stored count. Construction
 * creates the particle systems, reads the ball count from gameData and builds the wheel, whose
 * spin button charges nothing while gameData's turntable flag is 0 and 3000 gold after that. A
 * spin picks its landing slot up front in getRandom; act then speeds up the pointer until its
 * speed passes 1200, and showResult eases it onto that slot and applies the slot's gain.
 * canRestart is false from the start of a spin until that result is applied, which blocks both
 * another spin and closing. act also shows a banner with a random winner number about every ten
 * seconds.
 */
package com.selrelio.gdxgame.gameLogic.scene.group;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.selrelio.gdxgame.core.action.exAction.GSimpleAction.simpleAction;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction.GActInterface;
import com.selrelio.gdxgame.core.exSprite.GShapeSprite;
import com.selrelio.gdxgame.core.exSprite.particle.GParticleSprite;
import com.selrelio.gdxgame.core.exSprite.particle.GParticleSystem;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GRecord;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.MyImgButton;
import com.selrelio.gdxgame.gameLogic.MyInputListener;
import com.selrelio.gdxgame.gameLogic.assets.MyAssets;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;

public class MyRotary extends Group {
    // **************Data********************
    // 大乱斗球数量
    private int ball_nums = 0;
    // 大乱斗旋转速度
    private float speed = 40;
    // 是否能再次点击转动
    private boolean canRestart = true;
    // 每个区域所获得球数量
    private byte[] ballNums = new byte[]{0, 1, -3, 2, 0, 3, -1, -2};
    // 每个区域下标
    private int[] index = new int[]{2, 7, 6, 0, 4, 1, 3, 5};
    /**
     * Pointer acceleration in degrees per second squared; from the spin's starting speed of 30,
     * reaching the stop threshold of 1200 takes (1200 - 30) / 300 = 3.9 s.
     */
    private float acc = 300;
    // 点击转动最后定位角度
    private float degree;
    private MyImage image_pointer;
    private MyImage image_pointer_black;
    private GParticleSprite daiji, run;
    /**
     * True only during the free-spinning phase; showResult clears it, so that method runs once per
     * spin.
     */
    private boolean isStart;
    private GParticleSystem ui_dazhuanpan_daiji, ui_dazhuanpan_huode, ui_dazhuanpan_run;
    // 下方球组
    Array<MyImage> ball_arr = new Array<MyImage>();
    /**
     * Seconds since the last banner; starting at 9 makes the first banner appear about one second
     * after opening and then roughly every ten seconds.
     */
    private float time = 9;
    /**
     * Holds all the wheel content and is what exitGroup fades and removes; the mask is kept
     * outside it on the map layer.
     */
    private Group LotteryGroup;
    MyImgButton button_gold;
    MyImgButton button_gold_free;
    GShapeSprite mengban;
    private Label infoLabel;

    public MyRotary() {
        init();
    }

    public void init() {
        // Created before initLottery, which needs the idle and gain systems as well as the stored
        // ball count.
        ui_dazhuanpan_daiji = new GParticleSystem("UI_dazhuanpan_daiji.px", "particle.pack", 1, 1);
        ui_dazhuanpan_huode = new GParticleSystem("UI_dazhuanpan_huode.px", "particle.pack", 1, 1);
        ui_dazhuanpan_run = new GParticleSystem("UI_dazhuanpan_run.px", "particle.pack", 1, 1);
        ball_nums = MyData.gameData.getBossEndLessBallNum();
        initLottery();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The spin is advanced before the banner timer, on every frame the group is on stage.
        runCicle(delta);
        if (time > 10) {
            showUserLuck();
            time = 0;
        } else {
            time += delta;
        }
    }

    /**
     * 显示随机玩家的中奖信息
     */
    private void showUserLuck() {
        // Only one banner exists at a time; the previous label is removed even if it is still
        // fading.
        if (infoLabel != null)
            infoLabel.remove();
        //随机出指数
        infoLabel = new Label("恭喜玩家：*********" + MathUtils.random(1000, 9999) + "中奖!", new Label.LabelStyle(MyAssets.font, Color.YELLOW));
        // Centred horizontally on x 424, the middle of the 848-wide mask.
        infoLabel.setPosition(424 - infoLabel.getWidth() / 2, 80);
        infoLabel.setOrigin(infoLabel.getWidth() / 2, infoLabel.getHeight() / 2);
        infoLabel.setFontScaleY(0.1f);
        infoLabel.addAction(
                sequence(
                        simpleAction(new GActInterface() {
                            // Grows the font height from 0.1 by delta per second until it reaches
                            // 1, which takes about 0.9 s; the label then holds for 1 s and fades
                            // out over 1 s.
                            float scaleY = 0.1f;

                            @Override
                            public boolean run(float delta, Actor actor) {
                                scaleY += delta;
                                infoLabel.setFontScaleY(scaleY);
                                return scaleY >= 1;
                            }
                        }),
                        delay(1f),
                        alpha(0, 1)
                )
        );
        LotteryGroup.addActor(infoLabel);
    }

    /**
     * 初始化转盘
     */
    private void initLottery() {
        // 背景组
        LotteryGroup = new Group();
        // 遮罩
        mengban = new GShapeSprite();
        // Covers the whole 848 by 480 area and sits on the map layer, not in this group, so
        // exitGroup has to remove it separately.
        mengban.createRectangle(true, 0, 0, 848, 480);
        mengban.setColor(MyGamePlayData.mengBanColor);
        GStage.addToLayer(GLayer.map, mengban);
        // 背景
        MyImage nameBG = new MyImage(PAK_ASSETS.IMG_TURNTABLE0, 424, 240, 4);
        LotteryGroup.addActor(nameBG);
        // 下方佛祖的球
        drawBall(0, ball_nums);
        // 指针阴影
        image_pointer_black = new MyImage(PAK_ASSETS.IMG_TURNTABLE1, 500, 78, 0);
        LotteryGroup.addActor(image_pointer_black);
        // 指针
        image_pointer = new MyImage(PAK_ASSETS.IMG_TURNTABLE3, 640, 195, 4);
        // Rotation pivot: centred horizontally and 88 px up from the bottom of the pointer image.
        image_pointer.setOrigin(image_pointer.getWidth() / 2, 88);
        LotteryGroup.addActor(image_pointer);
        // 待机粒子
        daiji = ui_dazhuanpan_daiji.create(428, 242, LotteryGroup);
        // 领取按钮
        button_gold = new MyImgButton(PAK_ASSETS.IMG_BUTTON46, 494, 386, "redPacket", 0);
        // The free button sits exactly over the paid one; it is hidden once gameData's turntable
        // flag is non-zero, which shows the paid look.
        button_gold_free = new MyImgButton(PAK_ASSETS.IMG_BUTTON47, 494, 386, "redPacket", 0);
        LotteryGroup.addActor(button_gold);
        LotteryGroup.addActor(button_gold_free);
        if (MyData.gameData.getIsTurntable() != 0) {
            button_gold_free.setVisible(false);
        }
        // A plain actor covering the button bounds takes the touches; because it is added after
        // both buttons, it is hit-tested first.
        Actor actor = new Actor();
        actor.setBounds(button_gold.getX(), button_gold.getY(), button_gold.getWidth(), button_gold.getHeight());
        LotteryGroup.addActor(actor);
        actor.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Ignored while a spin is running. When the flag is 0 the spin is free and the
                // record is written before start; the flag only turns to 1 when showResult applies
                // the result.
                if (canRestart) {
                    //判断用户是否抽取过
                    if (MyData.gameData.getIsTurntable() == 0) {
                        System.out.println("免费！");
                        GRecord.writeRecord(0, MyData.gameData);
                        start();
                    } else if (MyData.gameData.getGold() >= 3000) {
                        MyData.gameData.addGold(-3000);
                        start();
                        GRecord.writeRecord(0, MyData.gameData);
                    } else {
                        GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                        MyHit.hint("金币不足！~", Color.WHITE, 25);
                    }
                }
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }
        });
        MyImgButton button_cancle = new MyImgButton(PAK_ASSETS.IMG_BUTTON0, 779, 29, "cancel", 0);
        button_cancle.addListener(new MyInputListener() {

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                exitGroup();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }
        });
        LotteryGroup.addActor(button_cancle);
        addActor(LotteryGroup);
        // Opens with a 0.3 s pop from scale 0 about the centre (424, 240).
        setScale(0f);
        setOrigin(424, 240);
        addAction(scaleTo(1f, 1f, 0.3f, Interpolation.pow3Out));
    }

    /**
     * 开始转盘
     */
    private void start() {
        // Locks the button and the close action until showResult's callback sets canRestart again;
        // speed restarts at 30 on every spin.
        canRestart = false;
        isStart = true;
        speed = 30;
        // 随机一个区域
        int id = getRandom();
        // 确定转动最终角度
        int d = index[id];
        // The result is fixed before the pointer moves. index turns the random id into a slot,
        // each slot spans 45 degrees, and ballNums[slot] is that slot's gain; for example id 7
        // gives slot 5, degree 225 and gain +3, while id 0 gives slot 2 and gain -3.
        degree = d * 45;
        // The run effect is freed in showResult's callback; the idle effect stays hidden until
        // then.
        run = ui_dazhuanpan_run.create(423, 238, LotteryGroup);
        daiji.setVisible(false);
    }


    /**
     * Each frame adds acc * delta to speed and rotates the pointer by speed * delta; once speed
     * exceeds 1200 control passes to showResult, which clears isStart.
     */
    private void runCicle(float delta) {
        if (isStart) {
            // 达到停止临界条件
            if (speed > 1200) {
                showResult(delta);

            } else {
                speed += acc * delta;
                image_pointer.rotateBy(speed * delta);
            }
        }
    }

    /**
     * 概率计算
     */
    private int getRandom() {
        // Returns an id, not a slot. Through index and ballNums, ids 5 to 7 give +1, +2 and +3, id
        // 4 gives 0, ids 1 to 3 give -2, -1 and 0, and id 0 gives -3. So a count of 0 or 1 always
        // gains, 2 or 3 never loses, and 5 or more never gains.
        int i = 0;
        if (ball_nums == 0) {
            i = MathUtils.random(5, 7);
        } else if (ball_nums == 1) {
            i = MathUtils.random(5, 7);
        } else if (ball_nums == 2 || ball_nums == 3) {
            i = MathUtils.random(4, 7);
        } else {
            if (ball_nums > 6) {
                i = MathUtils.random(1, 3);
            } else if (ball_nums > 5) {
                i = MathUtils.random(1, 3);
            } else if (ball_nums > 4) {
                i = MathUtils.random(1, 3);
            } else if (ball_nums > 3) {
                // random(20) returns 0 to 20 inclusive, so with 4 balls there is a 1 in 21 chance
                // that i stays 0, the -3 slot; otherwise ids 1 to 6 give -2, -1, 0, 0, +1 or +2.
                int random = MathUtils.random(20);
                if (random >= 1) {
                    i = MathUtils.random(1, 6);
                }
            } else {
                // Reached only for a negative count, where every id from 0 to 7 is possible.
                i = MathUtils.random(0, 7);
            }
        }
        return i;
    }

    /**
     * 指针转动完之后显示结果
     */
    private void showResult(float delta) {
        // Rotation only ever grows, so reducing it below 360 first means the ease toward degree +
        // 720 always turns forward by more than a full turn and lands on the chosen slot's angle.
        image_pointer.setRotation(image_pointer.getRotation() % 360);
        SequenceAction action = Actions.sequence();
        action.addAction(Actions.rotateTo(degree + 720, 3, Interpolation.exp5Out));
        // Cleared at once so runCicle stops calling this method on the next frame.
        isStart = false;
        action.addAction(simpleAction(new GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                // Runs after the 3 s ease ends. It re-enables the button, applies the slot's gain,
                // redraws and saves the balls, and sets the flag that makes later spins paid.
                canRestart = true;
                // 最终球数量
                ball_nums += ballNums[(int) (degree / 45)];
                // Example: 1 ball landing on the -3 slot gives -2, which is stored as 0.
                if (ball_nums < 0) {
                    ball_nums = 0;
                }
                daiji.setVisible(true);
                run.free();
                drawBall(0, ball_nums);
                MyData.gameData.setIsTurntable(1); //0是免费状态  1后期都变成收费状态
                button_gold_free.setVisible(false);
                if (ballNums[(int) (degree / 45)] < 0) {
                    if (ball_nums == 4) {

                    }
                }
                return true;
            }
        }));
        image_pointer.addAction(action);
    }

    public void drawBall(int existBall, int num) {
        // Saves the field ball_nums rather than num, then rebuilds every ball image; each caller
        // here passes ball_nums as num.
        MyData.gameData.setBossEndLessBallNum(ball_nums);
        GRecord.writeRecord(0, MyData.gameData);
        // The old count is read before clearing, so only newly gained balls get the gain effect:
        // going from 2 to 4 balls plays it for i = 2 and 3, and a loss plays none.
        int agoBall = ball_arr.size;
        if (ball_arr != null) {
            for (int i = 0; i < ball_arr.size; i++) {
                ball_arr.get(i).remove();
            }
            ball_arr.clear();
        }
        if (num > 0) {
            for (int i = 0; i < num; i++) {
                // Balls run left to right along y 316, starting at x 75 plus 63 for each existBall
                // and spaced 54 px apart.
                MyImage image_ball = new MyImage(PAK_ASSETS.IMG_TURNTABLE4, 75 + existBall * 63 + i * 54, 316, 0);
                image_ball.setScale(0.88f);
                ball_arr.add(image_ball);
                LotteryGroup.addActor(image_ball);
                if (i > agoBall - 1) {
                    ui_dazhuanpan_huode.create(image_ball.getX() + image_ball.getWidth() / 2 - 10, image_ball.getY()
                            + image_ball.getHeight() / 2, LotteryGroup);
                }
            }
        }
    }

    private void exitGroup() {
        // Closing is ignored during a spin. The content fades to 0.1 alpha over 0.3 s; after the
        // same 0.3 s delay the callback detaches the content, the mask and this group, then clears
        // the mask and this group.
        if (canRestart) {
            LotteryGroup.addAction(alpha(0.1f, 0.3f));
            Action action_clear = simpleAction(new GActInterface() {
                @Override
                public boolean run(float delta, Actor actor) {
                    LotteryGroup.remove();
                    mengban.remove();
                    mengban.clear();
                    remove();
                    MyRotary.this.clear();
                    return true;
                }
            });
            addAction(sequence(delay(0.3f), action_clear));
        }
    }
}
