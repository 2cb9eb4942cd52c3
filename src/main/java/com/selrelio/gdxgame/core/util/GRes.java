package com.selrelio.gdxgame.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;

/**
 * Resolves resource names: a copy that UtilZip unpacked to local storage wins over the bundled
 * one.
 */
public final class GRes {
	private GRes() {
	}

	public static FileHandle openFileHandle(String name) {
		FileHandle local = Gdx.files.local(name);
		return local.exists() ? local : Gdx.files.internal(name);
	}

	/** "winlose.atlas" gives "spine/winlose.atlas". */
	public static String getSpinePath(String fileName) {
		return PAK_ASSETS.SPINE_PATH + fileName;
	}

	/** The skeleton JSON of a bare spine name. */
	public static FileHandle loadSpineJsonData(String spineName) {
		return openFileHandle(getSpinePath(spineName + ".json"));
	}
}
