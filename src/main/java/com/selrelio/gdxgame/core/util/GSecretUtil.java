package com.selrelio.gdxgame.core.util;

import com.badlogic.gdx.utils.IntArray;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Activation codes. No code scheme is known, and a made-up one would be a key, so no code is
 * accepted. The redeemed groups are kept for real, in their own record slot.
 */
public final class GSecretUtil {
	static final int SLOT = 3;
	private static IntArray redeemed;

	private GSecretUtil() {
	}

	/** The gift group of an activation code, negative when the code is not valid: always. */
	public static int checkNum(String code) {
		return -1;
	}

	public static boolean isGiftGet(int group) {
		return redeemed().contains(group);
	}

	public static void setGiftGet(int group) {
		redeemed().add(group);
		GRecord.writeRecord(SLOT, new GRecord.RecordWriter() {
			public void write(DataOutputStream out) throws IOException {
				out.writeInt(redeemed.size);
				for (int i = 0; i < redeemed.size; i++) {
					out.writeInt(redeemed.get(i));
				}
			}
		});
	}

	private static IntArray redeemed() {
		if (redeemed == null) {
			redeemed = new IntArray();
			GRecord.readRecord(SLOT, new GRecord.RecordReader() {
				public void read(DataInputStream in) throws IOException {
					for (int n = in.readInt(); n > 0; n--) {
						redeemed.add(in.readInt());
					}
				}
			});
		}
		return redeemed;
	}
}
