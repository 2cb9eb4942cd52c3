/*
 * Shows the loading screen: it puts a full-screen tint, a random hero animation, a rotating tip
 * and a progress label on the top layer, then starts loading the game's assets and data. Each
 * frame, run() advances the asset manager and refreshes the label. Once loading has finished it
 * moves to MyCover, either at once or after a minimum stay. The hero comes from
 * MyLoading.spriteId, so the animation and font queued by MyLoading.initloading must be requested
 * before initProgress runs. The label is static and is built in initProgress, which init calls
 * before any frame reaches run().
 */
package com.selrelio.gdxgame.gameLogic.scene2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Timer;
import com.selrelio.abc.GameSpecial;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.exSprite.GShapeSprite;
import com.selrelio.gdxgame.core.util.GAssetsManager;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.core.util.GTools;
import com.selrelio.gdxgame.core.util.MyTools;
import com.selrelio.gdxgame.gameLogic.GEffectGroup;
import com.selrelio.gdxgame.gameLogic.MyPoolSprite;
import com.selrelio.gdxgame.gameLogic.assets.MyAssets;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.MySwitch;

public class MyLoadAssets extends GScreen {
	static Label progressLabel;
	public static float loadTimeLeft;
	private static GEffectGroup loadingGroup;
	public static boolean isonce = false;

	@Override
	public void init() {

		// With either switch set, MyLoading.init skipped initloading, so it runs here before
		// initProgress, which needs its spriteId and font.
		if (MySwitch.isMengGongChang||MySwitch.isTongChang)
		MyLoading.initloading();

		initProgress();
		MyAssets.loadGameAssets();
		MyAssets.loadGameData();
		GMain.payInter.loginbaidu();//添加登录数据
	}

	@Override
	public boolean gLongPress(float x, float y) {
		// A long press inside the box from x 400 to 448 and y 200 to 280 replaces MyData.teach
		// with a group built with all six flags true; the press is still passed on to the parent
		// screen.
		if (x > 400 && x < 448 && y > 200 && y < 280) {
			MyData.teach = new MyTeachGroup(true, true, true, true, true, true);
		}
		return super.gLongPress(x, y);
	}

	public static void initProgress() {

		MyPoolSprite role = null;

		MyAssets.font = GAssetsManager.getBitmapFont("font.fnt");

		// Each case uses the same animation index that initloading loaded for that spriteId, so
		// the two switches must be kept in step.
		switch (MyLoading.spriteId) {

		case 0:
			role = MyPoolSprite.getInstance(PAK_ASSETS.ANIMATION_NAME[PAK_ASSETS.ANIMATION_NORMALX], "move", 429, 273, null, 4);
			break;
		case 1:
			role = MyPoolSprite.getInstance(PAK_ASSETS.ANIMATION_NAME[PAK_ASSETS.ANIMATION_ZERO], "move", 429, 273, null, 4);
			break;
		case 2:
			role = MyPoolSprite.getInstance(PAK_ASSETS.ANIMATION_NAME[PAK_ASSETS.ANIMATION_BELIAL], "move", 429, 273, null, 4);
			break;
		case 3:
			role = MyPoolSprite.getInstance(PAK_ASSETS.ANIMATION_NAME[PAK_ASSETS.ANIMATION_GINGA], "move", 429, 273, null, 4);
			break;
		case 4:
			role = MyPoolSprite.getInstance(PAK_ASSETS.ANIMATION_NAME[PAK_ASSETS.ANIMATION_XATM], "move", 429, 273, null, 4);
			break;

		}

		// The 848 by 480 rectangle covers the whole stage and is added before loadingGroup, so it
		// draws behind the tip, hero and label.
		GShapeSprite mengban = new GShapeSprite();
		mengban.createRectangle(true, 0, 0, 848, 480);
		mengban.setColor(MyGamePlayData.mengBanColor);
		GStage.addToLayer(GLayer.top, mengban);
		loadingGroup = new GEffectGroup();
		loadingGroup.addActor(tips());

		role.setScale(0.8f);

		loadingGroup.addActor(role);

		GStage.addToLayer(GLayer.top, loadingGroup);
		// Starts at 0%; run() rewrites this text every frame.
		progressLabel = new Label("进度" + 0 + "%", new Label.LabelStyle(MyAssets.font, Color.WHITE));
		progressLabel.setPosition(30, 450);
		loadingGroup.addActor(progressLabel);

	}

	public static Label tips() {
		String[] tipStrings = { "坐骑可大幅提升分数，还能多吃金币！", "升级后的奥特曼会更加强大！", "奥特曼变身光之巨人后可以摧毁碰到的一切敌人！", "多使用奥特之光，会给你带来好运！", "据说寻宝可以获得完美的5星宠物！",
				"坐骑雷奥狮王，可以开局冲刺400米！", "贝利亚奥特曼自带一次复活，太牛了！", "赛罗奥特曼会“雷欧飞踢”，空中滑翔超帅！", "把一组金币全部吃完，会有额外得分！", "挑战模式是获取金币的最稳定途径。",
				"购买生命接力和复活会让过关变得更有保障。", "金币升级角色等级可以有效帮助过关哦！", "金币升级坐骑等级可以更快速的过关哦！", "50钻石抽宠物有可能获得稀有的五星宠物！",
				"坐骑可以让你更轻松的吃到金币和过关！", "金币不够？挑战模式可以帮你快速积累金币！", "购买礼包比单独购买道具要划算的多！", "首次购买礼包就会有神秘角色和坐骑赠送哦！",
				"记得经常领取成就奖励！", "每天达成100活跃值可以领取幸运礼盒哦！", "争取全部三颗星过关才够碉堡！", "携带萌宠，助你获得更多飞币！",
				"没能量了就去玩玩无限畅玩的无尽模式吧！", "点石成金可以大幅提升表现分哦！", "世界对抗时积极使用道具，更能轻松获胜！", "贝利亚能够免费复活！挑战必备！",
				"寻宝10连抽必定获得稀有宠物！", "帅气的雷欧狮王超级奖励时自动巨大化哦！", "赛罗自带点石成金！", "角色复活时会有大量金币可获得哦！",
				"若您在游戏中遇到任何问题，请联系我们的客服" };

		// The index is drawn from 0 to length - 1 of the tip array, so adding or removing tips
		// needs no other change.
		Label tips = new Label(tipStrings[GTools.getRandom(0, tipStrings.length - 1)], new Label.LabelStyle(MyAssets.font, Color.WHITE));
		// Right-aligns the tip: with a minimum width of 300, x is 848 - 300 = 548, so its right
		// edge meets the right edge of the screen.
		tips.setPosition(848 - tips.getMinWidth(), 440);

		// 每4.5秒随机换一条提示
		Action action = Actions.sequence(Actions.delay(4.5f),
				GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
					@Override
					public boolean run(float delta, Actor actor) {
						tips.setText(tipStrings[GTools.getRandom(0, tipStrings.length - 1)]);
						// The new text has a different width, so the position is worked out again
						// to keep it right-aligned.
						tips.setPosition(848 - tips.getMinWidth(), 440);
						return true;
					}
				}));
		// A count of -1 repeats the delay-and-swap sequence for as long as the label has actions
		// running.
		tips.addAction(Actions.repeat(-1, action));
		return tips;
	}

	@Override
	public void run() {
		// Pumping the manager here is what moves getProgress() forward and lets isFinished()
		// become true.
		GAssetsManager.update();
		// loadTimeLeft is public and static, so whatever sets it decides how long the time-based
		// cap holds the shown value down.
		loadTimeLeft -= GStage.getDelta();
		// The shown value is the lower of real progress and a time-based cap; e.g. loadTimeLeft 7.5 with
		// getLoadTime() 5 gives 100 - 7.5/15*100 = 50, so 80% progress displays as 50.
		int shownProgress = (int) Math.min(GAssetsManager.getProgress(), 100 - ((loadTimeLeft / (MyTools.getIntance().getLoadTime() + 10)) * 100));

		// Case A shows the raw loader progress; other cases show the capped value.
		if (MyGamePlayData.isCaseA()) {

			progressLabel.setText("进度" + (int) (GAssetsManager.getProgress()) + "%");
		} else {
			progressLabel.setText("进度" + shownProgress + "%");
		}

		if (GameSpecial.isFShowTurntable) {
			if (GAssetsManager.isFinished()) {
				// Both branches open MyCover; when the CG has not been played yet, it is marked as
				// played first.
				if (MyData.gameData.isPlayCg()) {
					setScreen(new MyCover());

				} else {
					MyData.gameData.setPlayCg(true);
					setScreen(new MyCover());
				}

			}
		} else {
			// isonce is static and is set before the call, so the delay check, and any Timer it
			// schedules, starts only once.
			if (GAssetsManager.isFinished() && isonce == false) {
				isonce = true;
				isyanshijiazai();
			}
		}

	}

	/**
	 * 加载页面的延时：非A方案时至少停留 getLoadTime() + 10 秒再进入封面
	 */
	private void isyanshijiazai() {
		if (!MyGamePlayData.isCaseA()) {
			System.out.println("GStage.getGameTime()" + GStage.getGameTime());
			if (GStage.getGameTime() >= MyTools.getIntance().getLoadTime() + 10) {
				if (MyData.gameData.isPlayCg()) {
					setScreen(new MyCover());
				} else {
					MyData.gameData.setPlayCg(true);
					setScreen(new MyCover());
				}

			} else {
				// Remaining wait is (getLoadTime() + 10) minus game time, e.g. load time 5 and
				// game time 12 give 10 - 12 + 5 = 3 seconds.
				float timeshengyu = 10 - GStage.getGameTime() + MyTools.getIntance().getLoadTime();
				System.out.println("timeshengyu=" + timeshengyu);

				// The screen switch runs from a libGDX Timer task after the remaining seconds, not
				// from the frame loop.
				Timer.schedule(new Timer.Task() {

					@Override
					public void run() {
						if (MyData.gameData.isPlayCg()) {
							setScreen(new MyCover());
						} else {
							MyData.gameData.setPlayCg(true);
							setScreen(new MyCover());
						}
					}
				}, timeshengyu);
			}
		} else {
			// In case A the screen changes as soon as loading ends, with no minimum stay.
			if (MyData.gameData.isPlayCg()) {
				setScreen(new MyCover());
			} else {
				MyData.gameData.setPlayCg(true);
				setScreen(new MyCover());
			}
		}

	}

	@Override
	public void dispose() {

	}

}
