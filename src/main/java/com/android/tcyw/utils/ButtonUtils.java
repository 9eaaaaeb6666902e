/*
 * One static timestamp gates every caller. A call within 1000 ms of the last accepted call returns
 * false without moving the timestamp. For example, calls at 5000, 5600 and 6000 ms are accepted,
 * rejected and accepted.
 */
package com.android.tcyw.utils;

/**
 * 防止重复点击：返回true表示可以处理这次点击
 */
public class ButtonUtils {
	private static final long INTERVAL = 1000;
	private static long lastClickTime;

	public static synchronized boolean isFastClick() {
		long now = System.currentTimeMillis();
		if (now - lastClickTime < INTERVAL) {
			return false;
		}
		lastClickTime = now;
		return true;
	}
}
