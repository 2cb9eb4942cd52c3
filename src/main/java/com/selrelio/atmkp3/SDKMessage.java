package com.selrelio.atmkp3;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.selrelio.gdxgame.core.util.GMessage;
import com.selrelio.gdxgame.core.util.GRecord;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.scene.SDKInterface;
import com.selrelio.gdxgame.gameLogic.scene.group.MyHeadChoice;
import com.selrelio.gdxgame.gameLogic.scene.group.MyHit;

/**
 * The SDK side of the game on Android, called on the UI thread. Purchases go to SGUnity's billing;
 * answers and form input go back to the game thread through Gdx.app.postRunnable.
 */
public class SDKMessage implements SDKInterface {
	private final GameActivity activity;

	public SDKMessage(GameActivity activity) {
		this.activity = activity;
	}

	public void changeSwitch() {
	}

	public void loaginGUI() {
	}

	public void initSDK() {
	}

	/**
	 * money carries the pay id. A paid order stays in AndroidPay's order store until the game has
	 * granted it, so an order lost on the way is replayed later.
	 */
	public void sendMessage(final int money) {
		if (GameActivity.unity.pay(money)) {
			final String key = String.valueOf(System.currentTimeMillis());
			AndroidPay.orders(activity).edit().putString(key, String.valueOf(money)).commit();
			Gdx.app.postRunnable(new Runnable() {
				public void run() {
					GMessage.sendSuccess(money);
					AndroidPay.orders(activity).edit().remove(key).commit();
				}
			});
		} else {
			Gdx.app.postRunnable(new Runnable() {
				public void run() {
					GMessage.sendFail(money);
				}
			});
		}
	}

	/** Sends the player's name and phone for the event prize; with no server, only the game marks it. */
	public void updataPlayer() {
		new InputBuilder(activity).setTitle("请填写您的联系方式").setPositiveButton("确认", new InputBuilder.PositiveListener() {
			public void positive(String name, String phone) {
				Gdx.app.postRunnable(new Runnable() {
					public void run() {
						MyData.gameData.setUpdataJCHD(true);
						GRecord.writeRecord(0, MyData.gameData);
						MyHit.hint("已上传", Color.WHITE, 25);
					}
				});
			}
		}).setNegativeButton("取消", NO_ACTION).create().show();
	}

	public void setName() {
		new InputBuilder(activity).setTitle("请输入您的昵称").setPositiveButton("确认", new InputBuilder.PositiveListener() {
			public void positive(final String name, String phone) {
				Gdx.app.postRunnable(new Runnable() {
					public void run() {
						if (MyHeadChoice.infoLabel2 != null) {
							MyHeadChoice.infoLabel2.setText(name);
						}
						MyData.gameData.setPlayerName(name);
					}
				});
			}
		}).setNegativeButton("取消", NO_ACTION).create().show();
	}

	private static final InputBuilder.NegativelListener NO_ACTION = new InputBuilder.NegativelListener() {
		public void negative() {
		}
	};
}
