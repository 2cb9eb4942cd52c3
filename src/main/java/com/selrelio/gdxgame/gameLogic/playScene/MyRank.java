package com.selrelio.gdxgame.gameLogic.playScene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.gdxgame.core.exSprite.GShapeSprite;
import com.selrelio.gdxgame.core.util.GAssetsManager;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GRecord;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.assets.MyAssets;
import com.selrelio.gdxgame.gameLogic.data.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.MyJudgeTask;
import com.selrelio.gdxgame.gameLogic.scene.group.MyTeach;
import com.selrelio.gdxgame.gameLogic.scene.group.MyUItools;
import com.selrelio.gdxgame.gameLogic.scene2.MyMainMenu;

/**
 * Plain stand-in for the game's run, whose runner (map, obstacles, enemies, items, role physics)
 * is not in this project. The run scrolls at a steady speed, adding distance and score; a plain
 * obstacle every SPACING px ends it in MyFail unless the role is in the air or rushing; reaching
 * the level's length ends it in the mode's success. It keeps the statics that the pause, revive,
 * result and tutorial code read.
 */
public class MyRank extends GScreen {
	static final float SPEED = 400, PX_PER_M = 20, SPACING = 1200, READY = 1;
	static final float ROLE_X = 200, GROUND_Y = 416, JUMP_TIME = 0.8f, JUMP_HEIGHT = 150, RUSH_TIME = 3;
	static final int CHEST_M = 500, INFERNO_M = 1000;

	static MyRank me;
	public static MyData.GeneralModeTask generalModeTask;
	public static MyData.InfernoTask infernoTask;
	public static MyJudgeTask judgeTask;
	public static PlayMap playMap;
	public static MyRankUI rankUI;
	public static GameItem gameItem;
	public static MyFail fail;
	public static boolean isFailLibao, isReStartLibao, isPause;

	@Override
	public void init() {
		me = this;
		MyAssets.mapObjectsAtlas = GAssetsManager.getTextureAtlas("mapObjects");
		// An enter-game request (MyCover.enterGame) names no mode: it runs the story rank.
		if (MyGamePlayData.modeType == null) MyGamePlayData.modeType = MyConstant.ModeType.GourdLegend;
		if (MyGamePlayData.modeType == MyConstant.ModeType.GourdLegend)
			generalModeTask = MyData.generalModeTaskData.get(MyGamePlayData.generalModeRankID);
		if (MyGamePlayData.modeType == MyConstant.ModeType.inferno)
			infernoTask = MyData.infernoTaskData.get(MyGamePlayData.infernoRankID);
		MyGamePlayData.role_playId = MyData.gameData.getRoleSelectId();
		MyGamePlayData.role_playLv = MyData.gameData.getRoleLev()[MyGamePlayData.role_playId];
		MyGamePlayData.mount_playId = MyData.gameData.getMountSelectId();
		MyGamePlayData.mount_playLv = MyGamePlayData.mount_playId < 0 ? -1 : MyData.gameData.getMountLev()[MyGamePlayData.mount_playId];
		MyGamePlayData.pet_playId = MyData.gameData.getPetSelectId();
		MyGamePlayData.questFinishNum = MyGamePlayData.distance = MyGamePlayData.score = 0;
		MyGamePlayData.isReBegin = false;
		MyGamePlayData.isPlay = true;
		MyGamePlayData.playStatus = MyConstant.GamePlayStatus.ST_RUN;
		judgeTask = new MyJudgeTask();
		MyFail.isPause = MyGamePause.gamePause = MyGamePause.daojishi = false;
		isFailLibao = isReStartLibao = isPause = false;
		fail = null;

		GStage.addToLayer(GLayer.bottom, shape(0, 0, 848, GROUND_Y, new Color(0.55f, 0.8f, 1, 1)));
		GStage.addToLayer(GLayer.bottom, shape(0, GROUND_Y, 848, 480 - GROUND_Y, new Color(0.45f, 0.3f, 0.15f, 1)));
		playMap = new PlayMap();
		gameItem = new GameItem();
		Actor body = MyUItools.getRoleSpine(MyGamePlayData.role_playId);
		MyGamePlayData.role = playMap.role = new Role(body);
		GStage.addToLayer(GLayer.map, playMap);
		GStage.addToLayer(GLayer.sprite, body);
		rankUI = new MyRankUI();
		GStage.addToLayer(GLayer.ui, rankUI);
		if (MyGamePlayData.modeType == MyConstant.ModeType.teach) {
			GStage.addToLayer(GLayer.ui, new MyTeach() {
				public void agian() {
					setScreen(new MyRank());
				}

				public void finish() {
					MyData.medalData.setFirstTraining(1);
					GRecord.writeRecord(1, MyData.medalData);
					setScreen(new MyMainMenu());
				}
			});
		}
	}

	static GShapeSprite shape(float x, float y, float w, float h, Color color) {
		GShapeSprite s = new GShapeSprite();
		s.createRectangle(true, x, y, w, h);
		s.setColor(color);
		return s;
	}

	/** The pause icon: MyGamePause, unless a fail panel, a pause or its countdown is up. */
	static void toPause() {
		if (MyFail.isPause || MyGamePause.gamePause || MyGamePause.daojishi) return;
		new MyGamePause() {
			public void toMenu() {
				me.setScreen(new MyMainMenu());
			}
		};
	}

	/** A revive: the run goes on past the obstacle that stopped the role (MyFail resumed the layers). */
	public static void reBirth(int roleId) {
		MyGamePlayData.playStatus = MyConstant.GamePlayStatus.ST_RUN;
		playMap.passObstacle();
	}

	/**
	 * A gift was declined during play: its flags are cleared, a run held by isPause goes on, and a
	 * fail panel that its revive offer paused runs its countdown again.
	 */
	public static void buyLiBaoFail() {
		isFailLibao = isReStartLibao = isPause = false;
		if (fail != null) fail.setPause(false);
	}

	@Override
	public void run() {
	}

	@Override
	public void dispose() {
		MyGamePlayData.isPlay = false;
	}

	/** The running hero: one jump at a time, lower while squatting. */
	public static class Role {
		final Actor body;
		float airTime;

		Role(Actor body) {
			this.body = body;
			act(0);
		}

		public void toJump() {
			if (airTime <= 0) airTime = JUMP_TIME;
		}

		void act(float delta) {
			airTime -= delta;
			float t = Math.max(0, airTime) / JUMP_TIME;
			body.setPosition(ROLE_X, GROUND_Y - JUMP_HEIGHT * 4 * t * (1 - t));
			body.setScaleY(MyRankUI.squatPressedIndex == 1 ? 0.5f : 1);
		}
	}

	/** The run's items: a rush sprints the role through obstacles for a while. */
	public static class GameItem {
		float rushTime;

		public void eatItem_rush(int type) {
			rushTime = RUSH_TIME;
		}
	}

	/**
	 * The scrolling world on the map layer, which MyFail.setPause() stops: group 0 is the ground,
	 * group 1 the objects on it, both in world x; the map moves left by the distance run.
	 */
	public class PlayMap extends Group {
		// The run waits READY s before it moves: MyTeach's first tip needs a distance of exactly 0.
		float runOverX, ready = READY, nextObstacle;
		Role role;
		final Actor obstacle = shape(0, GROUND_Y - 60, 40, 60, new Color(0.9f, 0.2f, 0.1f, 1));

		PlayMap() {
			addActor(new Group());
			addActor(new Group());
			if (MyGamePlayData.modeType != MyConstant.ModeType.teach) getGroup(1).addActor(obstacle);
			passObstacle();
		}

		public float getRunOverX() {
			return runOverX;
		}

		public PlayMap getMap() {
			return this;
		}

		public Group getGroup(int i) {
			return (Group) getChild(i);
		}

		void passObstacle() {
			nextObstacle += SPACING;
			obstacle.setX(nextObstacle + ROLE_X);
		}

		@Override
		public void act(float delta) {
			super.act(delta);
			role.act(delta);
			if (isPause || (ready -= delta) > 0) return;
			runOverX += SPEED * delta;
			setX(-runOverX);
			gameItem.rushTime -= delta;
			int d = (int) (runOverX / PX_PER_M);
			MyGamePlayData.distance = d;
			MyGamePlayData.score = d * 12;
			MyConstant.ModeType mode = MyGamePlayData.modeType;
			if (mode == MyConstant.ModeType.teach) return;
			if (mode == MyConstant.ModeType.endLess) MyGamePlayData.baoXiangNum = Math.min(3, d / CHEST_M);
			if (runOverX >= nextObstacle) {
				if (role.airTime <= 0 && gameItem.rushTime <= 0) {
					toFail();
					return;
				}
				passObstacle();
			}
			if (mode == MyConstant.ModeType.GourdLegend && d >= generalModeTask.getLength() - 10) {
				MyGamePlayData.isRankOver = true;
				MyGamePlayData.isBossBeKill = MyGamePlayData.playMode == MyConstant.PlayMode.bossMode;
				setScreen(new MyRankSuccess());
			} else if (mode == MyConstant.ModeType.inferno && d >= INFERNO_M) {
				// Stars: three for a run without revives, one fewer for each revive.
				MyGamePlayData.finishNum = (byte) Math.max(0, 3 - MyGamePlayData.reBirth);
				setScreen(MyGamePlayData.finishNum > 0 ? new MyInfernoSuccess() : new MyInfernoRankFail());
			}
		}

		void toFail() {
			fail = new MyFail() {
				public void toSettlement() {
					switch (MyGamePlayData.modeType) {
					case endLess:
						setScreen(new MyEndLessSettlement());
						break;
					case inferno:
						setScreen(new MyInfernoRankFail());
						break;
					default:
						setScreen(new MyRankFail());
						break;
					}
				}
			};
		}
	}
}
