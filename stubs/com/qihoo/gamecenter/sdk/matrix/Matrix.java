package com.qihoo.gamecenter.sdk.matrix;

import android.content.Context;

/** Stand-in for the game-center platform SDK's entry point: starts nothing. */
public class Matrix {
	public static void initInApplication(Context ctx) {
	}
}
