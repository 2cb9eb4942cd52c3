package com.selrelio.gdxgame.gameLogic.playScene;

/** 复活礼包 */
public class FuHuoLB {
	
}
