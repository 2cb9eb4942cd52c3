package com.selrelio.atmkp3;

import android.app.AlertDialog;
import android.content.DialogInterface;

/** Decides what the Android back button does: it asks before the game quits. */
public class AppUtil {
	public static void checkInfo(final GameActivity activity) {
		new AlertDialog.Builder(activity).setMessage("退出游戏？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						activity.finish();
						System.exit(0);
					}
				}).setNegativeButton("取消", null).show();
	}
}
