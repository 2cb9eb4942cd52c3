package com.datalab;

import android.content.Context;

/** Stand-in for the vendor data-collection service: collects nothing. */
public class SGManager {
	public static void initService(Context ctx) {
	}
}
