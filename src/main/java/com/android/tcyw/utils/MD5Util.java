/*
 * Hashes UTF-8 text with MD5 and returns the 16-byte digest as 32 hex digits, lowercase from
 * encrypt and uppercase from md5Capital.
 */
package com.android.tcyw.utils;

import java.security.MessageDigest;

/**
 * MD5摘要，十六进制输出
 */
public class MD5Util {

	/** 小写十六进制 */
	public static String encrypt(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking lifts the signed byte into 0..255, so each byte prints as exactly two
				// digits: byte -1 becomes 255 and then ff.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// A null str also lands here, because its NullPointerException is caught and wrapped.
			throw new IllegalStateException(e);
		}
	}

	/** 大写十六进制 */
	public static String md5Capital(String str) {
		return encrypt(str).toUpperCase();
	}
}
