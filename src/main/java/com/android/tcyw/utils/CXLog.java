/*
 * Writes info-level logcat lines under one tag; String.valueOf turns a null String into the text
 * null before it reaches Log.
 */
package com.android.tcyw.utils;

import android.util.Log;

/**
 * SDK日志
 */
public class CXLog {
	private static final String TAG = "CXLog";

	public static void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void i(int msg) {
		Log.i(TAG, String.valueOf(msg));
	}
}
