/*
 * Holds daily gift flags, a numerator/denominator pair and a few other flags in static fields that
 * the whole game shares, and persists them to record slot SAVE_DAY through GRecord. readDay fills
 * the fields from the record. writeDay stamps today's day of month into day and stores everything.
 * isToday puts the flags back to their start values when the saved day differs from today. The
 * reader and writer walk the same eleven values in the same order, so a new field must be added to
 * both at the same position.
 */
package com.selrelio.gdxgame.gameLogic.data;

import com.selrelio.gdxgame.core.util.GRecord;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;

public final class GameData2 {

	public static final int SAVE_DAY = 9;
	private static int data_version = 0;
	public static boolean istest = false;
	public static int firstBuy = 0;
	public static boolean firstRelive = true;

	static boolean isNow = false;
	/**
	 * 记录天数
	 */
	public static int day = 0;
	public static boolean jierilibao = true;
	public static boolean meirilibao = true;
	public static boolean fuhuolibao = true;
	public static boolean xinchunlibao = true;
	public static boolean guanggaolibao = true;
	public static int numerator = 0;
	public static int denominator = 1;
	public static boolean isThrough = false;

	/**
	 * Compares today's day of month (1 to 31) with day: a saved 12 against today's 13 resets, and
	 * isNow forces a reset even when the days match. Only memory changes here, so writeDay must
	 * run afterwards to keep the reset.
	 */
	public static void isToday() {
		int nowday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		if (nowday != day || isNow) {
			jierilibao = true;
			meirilibao = true;
			fuhuolibao = true;
			xinchunlibao = true;
			guanggaolibao = true;
			numerator = 0;
			denominator = 1;
			isThrough = false;
			firstRelive = true;
		}
	}

	public static void readDay() {
		GRecord.readRecord(SAVE_DAY, new GRecord.RecordReader() {
			public void read(DataInputStream in) throws IOException {
				// The version is read only to step past it; every read after it must match
				// writeDay's order exactly.
				in.readInt(); // data_version
				day = in.readInt();
				jierilibao = in.readBoolean();
				meirilibao = in.readBoolean();
				fuhuolibao = in.readBoolean();
				numerator = in.readInt();
				denominator = in.readInt();
				isThrough = in.readBoolean();
				firstRelive = in.readBoolean();
				xinchunlibao = in.readBoolean();
				guanggaolibao = in.readBoolean();
				System.err.println("day===============" + day);
				System.err.println("jierilibao===============" + jierilibao);
				System.err.println("meirilibao===============" + meirilibao);
				System.err.println("fuhuolibao===============" + fuhuolibao);
				System.out.println("xinchunlibao=============" + xinchunlibao);
				System.out.println("guanggaolibao===========" + guanggaolibao);

			}
		});
	}

	public static void writeDay() {
		GRecord.writeRecord(SAVE_DAY, new GRecord.RecordWriter() {
			public void write(DataOutputStream out) throws IOException {
				out.writeInt(data_version);
				// day is also updated in memory, so a later isToday on the same day of month sees
				// a match.
				day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
				out.writeInt(day);
				out.writeBoolean(jierilibao);
				out.writeBoolean(meirilibao);
				out.writeBoolean(fuhuolibao);
				out.writeInt(numerator);
				out.writeInt(denominator);
				out.writeBoolean(isThrough);
				out.writeBoolean(firstRelive);
				out.writeBoolean(xinchunlibao);
				out.writeBoolean(guanggaolibao);
			}

		});
	}

}
