package com.selrelio.abc;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.selrelio.atmkp3.GameActivity;
import com.selrelio.gdxgame.core.util.GRes;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Channel settings and the online configuration that picks the billing case.
 */
public class GameSpecial {

	/** Case F package: the turntable stops on its value pack, and loading ends without delay. */
	public static boolean isFShowTurntable;
	public static boolean isnoF;

	/** Property key of the channel file fileName in assets, or null. */
	public static String getChannel(String fileName, String key) {
		FileHandle fh = GRes.openFileHandle(fileName);
		InputStream stream = fh.read();
		Properties prop = new Properties();
		try {
			prop.load(stream);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return prop.getProperty(key);
	}

	/**
	 * Sets the billing case from the online config "value" (0..5) of the SDK; without one the case
	 * stays as it is. The SDK lives in GameActivity, on the Android host only: elsewhere (the
	 * headless test runs) GameActivity cannot even be loaded, and the case stays too.
	 */
	public static void initCloudNew() {
		if (Gdx.app.getType() != Application.ApplicationType.Android) {
			return;
		}
		int value = GameActivity.getValue();
		if (value >= 0 && value <= 5) {
			MyGamePlayData.isCaseA = value;
			isFShowTurntable = MyGamePlayData.isCaseF();
			isnoF = !isFShowTurntable;
		}
	}
}
