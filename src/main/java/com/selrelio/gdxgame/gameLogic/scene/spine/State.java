/*
 * Each constant's name must exactly match a Spine animation name.
 */
package com.selrelio.gdxgame.gameLogic.scene.spine;

public enum State {
	walk, jump, QMPWS1, QMPWS2, animation1, animation2,animation,xunbao;
}
