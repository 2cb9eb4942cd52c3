package com.selrelio.gdxgame.gameLogic;

import com.badlogic.gdx.scenes.scene2d.InputListener;

/** The game's InputListener: as in scene2d, touchUp arrives only when touchDown returned true. */
public class MyInputListener extends InputListener {
}
