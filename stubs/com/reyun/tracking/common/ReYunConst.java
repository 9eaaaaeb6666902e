// Stand-in for the Reyun tracking SDK's ReYunConst: only the DebugMode switch.
package com.reyun.tracking.common;

public class ReYunConst {
	public static boolean DebugMode = false;
}
