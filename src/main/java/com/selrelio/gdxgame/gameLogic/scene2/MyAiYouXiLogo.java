/*
 * Shows a logo over a white full-screen rectangle for two seconds, then changes screen. An action
 * on the rectangle sets canturn and empties the logo group. Once run sees the flag, it clears
 * every stage layer and picks the next loading screen from two MySwitch flags.
 */
package com.selrelio.gdxgame.gameLogic.scene2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.exSprite.GShapeSprite;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.data.MySwitch;

/**
 * 爱游戏logo
 */
public class MyAiYouXiLogo extends GScreen {

    /**
     * Set by the delayed action and read in run; it is never reset, so the switch happens on the
     * first run after the delay.
     */
    private boolean canturn;
    Group group_logo =new Group();
    @Override
    public void init() {
        GShapeSprite mengbanWhite =new GShapeSprite();

        MyImage logoImage =new MyImage("logo.jpg", 848/2, 480/2, 4);

        mengbanWhite.createRectangle(true,0, 0, 848, 480);
        mengbanWhite.setColor(Color.WHITE);

        // The delay then the turn step run in sequence. The step returns true, so it runs once and
        // the action ends.
        Action delay= Actions.delay(2.0f);

        Action turn= GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {

                canturn=true;
                group_logo.clear();
                return true;
            }
        });

        Action action =Actions.sequence(delay,turn);

        mengbanWhite.addAction(action);
        group_logo.addActor(mengbanWhite);
        group_logo.addActor(logoImage);
        GStage.addToLayer(GLayer.top,group_logo);
    }

    @Override
    public void run() {

        if (canturn){
            GStage.clearAllLayers();
            // If either flag is set, MyLoadAssets comes next; otherwise MyLoading does.
            if (MySwitch.isMengGongChang||MySwitch.isTongChang)
                setScreen(new MyLoadAssets());
            else
            setScreen(new MyLoading());

        }
    }

    @Override
    public void dispose() {

    }
}
