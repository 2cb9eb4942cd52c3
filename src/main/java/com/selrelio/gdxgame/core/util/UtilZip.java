package com.selrelio.gdxgame.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks the bundled resource zip into local storage, once per app version; GRes then prefers
 * the unpacked files. Without a bundled zip it only records the version.
 */
public final class UtilZip {
	static final String ZIP = "resource.zip";
	static final String VERSION = "resource.version";

	private UtilZip() {
	}

	public static void unzipToLocal(String version) {
		try {
			FileHandle mark = Gdx.files.local(VERSION);
			if (mark.exists() && mark.readString("UTF-8").equals(version)) {
				return;
			}
			FileHandle zip = Gdx.files.internal(ZIP);
			if (zip.exists()) {
				ZipInputStream in = new ZipInputStream(zip.read());
				try {
					for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
						if (!e.isDirectory()) {
							OutputStream out = Gdx.files.local(e.getName()).write(false);
							StreamUtils.copyStream(in, out);
							out.close();
						}
					}
				} finally {
					in.close();
				}
			}
			mark.writeString(version, false, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
