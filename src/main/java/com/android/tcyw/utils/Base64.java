/*
 * decode ignores both its string and its flags and always returns a new zero-length byte array.
 */
package com.android.tcyw.utils;

/**
 * Stand-in: StringParser's strings stay hidden, so this decodes nothing and returns an empty array.
 */
public class Base64 {

	public static byte[] decode(String str, int flags) {
		return new byte[0];
	}
}
