/*
 * Fixed integer ids and string keys shared by the SDK code, plus six distinct step codes, 0 to 5,
 * compared by value to tell the login flows apart.
 */
package com.android.tcyw.utils;

public final class Contants {
	//常量
	public static final int SDK_VERSION = 0x2;
	public static final int AND_PLATFORM = 0x2;
	public static final int GAMEID = 888;
	public static final int CHANNELID = 150161;
	public static final int PACKAGEID = 1;
	public static final String SIGN_KEY = "YOUR_SIGN_KEY";
	public static final String PKEY = "YOUR_SIGN_KEY";
	
	public static final int	LOGIN_WHICHSTEPS_NORMAL = 0x0;
	public static final int LOGIN_WHICHSTEPS_CHANGE = 0x1;
	public static final int LOGIN_WHICHSTEPS_UNBIND = 0x2;
	public static final int LOGIN_WHICHSTEPS_FIND = 0x3;
	public static final int LOGIN_WHICHSTEPS_BIND = 0x4;
	public static final int LOGIN_WHICHSTEPS_REGISTER = 0x5;
}
