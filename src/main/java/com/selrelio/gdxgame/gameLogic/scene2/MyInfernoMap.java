package com.selrelio.gdxgame.gameLogic.scene2;

import com.selrelio.gdxgame.core.util.GRecord;
import com.selrelio.gdxgame.gameLogic.data.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.playScene.MyRankCg;
import com.selrelio.gdxgame.gameLogic.scene.group.MyMenuBar;
import com.selrelio.gdxgame.gameLogic.scene.group.MyUItools;

/**
 * The inferno ranks, laid out as the story map; a tap on an open rank spends 1 power, as the story
 * ready screen does, and starts that inferno run.
 */
public class MyInfernoMap extends MyStoryModelMap {

	@Override
	int count() {
		return MyData.infernoTaskData.size();
	}

	@Override
	int[] cleared() {
		return MyData.gameData.getInfernoOpen();
	}

	@Override
	int[] stars() {
		return MyData.gameData.getInfernoStar();
	}

	@Override
	int background() {
		return 1011;
	}

	@Override
	MyConstant.MyInterface face() {
		return MyConstant.MyInterface.InfernoMap;
	}

	@Override
	void enterRank(int id) {
		if (MyData.gameData.getPower() <= 0) {
			return;
		}
		MyGamePlayData.modeType = MyConstant.ModeType.inferno;
		MyGamePlayData.mapType = MyConstant.MapType.ground;
		MyGamePlayData.playMode = MyConstant.PlayMode.GeneralMode;
		MyGamePlayData.infernoRankID = id;
		MyData.gameData.setPower(MyData.gameData.getPower() - 1);
		MyMenuBar.power.setNum(MyData.gameData.getPower());
		MyUItools.addActive(5);
		GRecord.writeRecord(0, MyData.gameData);
		setScreen(new MyRankCg());
	}
}
