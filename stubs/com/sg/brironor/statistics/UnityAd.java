package com.sg.brironor.statistics;

import android.content.Context;

/** Stand-in for the vendor ad service: loads no ads. */
public class UnityAd {
	private static UnityAd instance;

	public static UnityAd getInstance() {
		if (instance == null) {
			instance = new UnityAd();
		}
		return instance;
	}

	public void ApplicationInitAd(Context ctx) {
	}
}
