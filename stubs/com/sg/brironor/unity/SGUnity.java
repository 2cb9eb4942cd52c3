package com.sg.brironor.unity;

import android.app.Activity;
import android.content.Intent;

import com.sg.brironor.pay.UnityInitCallback;
import com.sg.brironor.pay.UnityLoginCallback;

/**
 * Stand-in for the vendor's unified SDK: init and sign-in succeed at once, there
 * is no online config, the life-cycle hooks do nothing, and billing answers unpaid.
 */
public class SGUnity {
	private final UnityInitCallback initCallback;

	public SGUnity(Activity activity, UnityInitCallback cb) {
		initCallback = cb;
	}

	public void onCreate() {
	}

	public void init() {
		initCallback.success();
	}

	public void login(UnityLoginCallback cb) {
		cb.loginFinish();
	}

	public int getSmall() {
		return 0;
	}

	/** No online config: every key is missing. */
	public String getConfig(String key) {
		return null;
	}

	/** Billing for one pay point; true only if paid, which it never is. */
	public boolean pay(int payId) {
		return false;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onStart() {
	}

	public void onStop() {
	}

	public void onRestart() {
	}

	public void onDestroy() {
	}

	public void onNewIntent(Intent intent) {
	}
}
