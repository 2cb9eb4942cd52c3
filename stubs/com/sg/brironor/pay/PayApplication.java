package com.sg.brironor.pay;

import android.app.Application;

/**
 * Stand-in for the vendor billing SDK's base Application. The real one
 * loads a carrier payment SDK at process start; this one only does what Application does.
 */
public class PayApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
	}
}
