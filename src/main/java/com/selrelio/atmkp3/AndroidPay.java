/*
 * Connects the game's PayInterface calls to the Android activity. Calls that open dialogs hop to
 * the UI thread through runOnUiThread and then reach GameActivity.sdkInterface. Paid orders that
 * the game has not yet granted sit in the private "orders" SharedPreferences. delete removes one
 * order by its key, and getSharedPreferences returns them all. Most other members are empty or
 * return fixed values.
 */
package com.selrelio.atmkp3;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.badlogic.gdx.Gdx;
import com.selrelio.gdxgame.core.util.PayInterface;
import com.selrelio.gdxgame.gameLogic.scene.ShowAdCallBack;
import com.sg.brironor.unity.BuildConfig;

import java.util.Map;

/**
 * The game's PayInterface on Android. Purchases go to GameActivity.handler (message 0), and from
 * there to SDKMessage. This build has no ad service and no vendor switches: the ads report no ad
 * and the getters give the values of a plain build.
 */
public class AndroidPay implements PayInterface {
	private final GameActivity activity;

	public AndroidPay(GameActivity activity) {
		this.activity = activity;
	}

	/** Paid orders not yet granted: key = order key, value = pay id. SDKMessage writes them. */
	static SharedPreferences orders(Context context) {
		return context.getSharedPreferences("orders", Context.MODE_PRIVATE);
	}

	public void TencentSDK(int id) {
	}

	public int getBlur() {
		return -1;
	}

	public int getBuy() {
		return 0;
	}

	public int getSuperBuy() {
		return 0;
	}

	public int getRanGift() {
		return 0;
	}

	public int getLoadGift() {
		return 0;
	}

	public boolean getBestirAd() {
		return false;
	}

	public String getVersion() {
		try {
			// versionName can be null, so BuildConfig.VERSION_NAME is the fallback here and also
			// when the package lookup fails.
			String name = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
			return name != null ? name : BuildConfig.VERSION_NAME;
		} catch (PackageManager.NameNotFoundException e) {
			return BuildConfig.VERSION_NAME;
		}
	}

	public int getDial() {
		return 0;
	}

	public int getDialTime() {
		return 0;
	}

	public int getIntoSelectGift() {
		return 0;
	}

	public boolean getInGame() {
		return false;
	}

	public void call(String phoneNumber) {
		activity.call(phoneNumber);
	}

	public String getGiftId() {
		return "";
	}

	public void updateSpend(String num) {
	}

	public void updateScore() {
	}

	public void updataPlayer() {
		// Dialogs must be built on the Android UI thread, not the game thread that calls this; the
		// player's answer is posted back to the game thread by SDKMessage.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				GameActivity.sdkInterface.updataPlayer();
			}
		});
	}

	public String[] initSGManger() {
		return new String[0];
	}

	public void refreshPNG(final String string) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				GameActivity.refreshPNG(string);
			}
		});
	}

	public void delete(String key) {
		// commit() writes at once, so an order removed after it is granted is no longer in the
		// store for a later replay.
		orders(activity).edit().remove(key).commit();
	}

	public void getName() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				GameActivity.sdkInterface.setName();
			}
		});
	}

	public void send(int ID) {
		// The pay id travels boxed as the message object; what = 0 is the purchase message.
		GameActivity.handler.obtainMessage(0, Integer.valueOf(ID)).sendToTarget();
	}

	public void Compensation() {
	}

	public void loading360() {
	}

	public void about() {
	}

	public void exit() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				AppUtil.checkInfo(activity);
			}
		});
	}

	public void exitYD() {
		exit();
	}

	public void moreGame() {
	}

	public void pause() {
	}

	public void loginbaidu() {
	}

	public void FriendsRank() {
	}

	public void goToForum(int uid) {
	}

	public void setGDT(int key) {
	}

	public void showBanner() {
	}

	public void clearBanner() {
	}

	public void showAdvertisement(int type) {
	}

	/** No ad service: the callback hears that no ad was shown. */
	public void showInterstitialAd(final ShowAdCallBack callBack) {
		if (callBack != null) {
			// fail() runs on a later game-thread frame, not inside this call, so the caller has
			// finished its own setup before the callback sees the result.
			Gdx.app.postRunnable(new Runnable() {
				public void run() {
					callBack.fail();
				}
			});
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Map<String, String> getSharedPreferences() {
		// The raw cast holds because every value in the store is written with putString, so each
		// value is a String.
		return (Map) orders(activity).getAll();
	}

	public boolean canSendAgain() {
		return true;
	}

	public void showAdArg(String arg) {
	}

	public boolean isAD() {
		return false;
	}

	public boolean isUC() {
		return false;
	}

	public int getLoadTime() {
		return 0;
	}
}
