package com.selrelio.gdxgame.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Numbered save slots, each a DataOutputStream record in its own local file. A missing slot
 * leaves the reader's defaults; errors are printed, never thrown to the caller.
 */
public final class GRecord {

	public interface RecordReader {
		void read(DataInputStream in) throws IOException;
	}

	public interface RecordWriter {
		void write(DataOutputStream out) throws IOException;
	}

	private GRecord() {
	}

	private static FileHandle file(int slot) {
		return Gdx.files.local("records/record" + slot + ".dat");
	}

	public static void writeRecord(int slot, RecordWriter writer) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			writer.write(out);
			out.flush();
			// Written whole, so a failed write never leaves half a record.
			file(slot).writeBytes(bytes.toByteArray(), false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Reads the slot if it was saved; a short record keeps the defaults of what it lacks. */
	public static boolean readRecord(int slot, RecordReader reader) {
		FileHandle file = file(slot);
		if (!file.exists()) {
			return false;
		}
		try {
			reader.read(new DataInputStream(new ByteArrayInputStream(file.readBytes())));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
}
