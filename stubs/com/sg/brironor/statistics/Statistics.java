package com.sg.brironor.statistics;

import android.content.Context;

/** Stand-in for the vendor analytics service: collects nothing. */
public class Statistics {
	public static void applicationOnCreate(Context ctx) {
	}
}
