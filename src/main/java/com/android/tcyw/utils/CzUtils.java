/*
 * Static readers of device and network facts for a Context. Screen values come from the display
 * metrics of its resources, connectivity from ConnectivityManager's active network, the device id
 * from TelephonyManager, and the OS version from Build. Every call reads fresh values; nothing is
 * cached.
 */
package com.android.tcyw.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.android.tcyw.http.NetworkImpl;

/**
 * 设备与网络信息
 */
public class CzUtils {

	/** 屏幕密度，页面的尺寸都按 dpi/320 缩放 */
	public static int getScreenDPI(Context ctx) {
		return ctx.getResources().getDisplayMetrics().densityDpi;
	}

	public static boolean isConnect(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// With no active network this is null, so the result is false rather than an exception.
		return info != null && info.isConnected();
	}

	/** 网络类型名，没有网络时为null */
	public static String getNetworkTypeName(Context ctx) {
		return NetworkImpl.getNetworkTypeName(ctx);
	}

	/** 设备号，没有权限时为null */
	public static String getImei(Context ctx) {
		// Any exception, such as a missing phone permission, yields null instead of propagating.
		try {
			TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
			return tm.getDeviceId();
		} catch (Exception e) {
			return null;
		}
	}

	public static String getSystemVersion() {
		return Build.VERSION.RELEASE;
	}

	public static int getScreenWidth(Context ctx) {
		// Width and height are in pixels for the current orientation, so they swap when the screen
		// rotates.
		return ctx.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context ctx) {
		return ctx.getResources().getDisplayMetrics().heightPixels;
	}
}
