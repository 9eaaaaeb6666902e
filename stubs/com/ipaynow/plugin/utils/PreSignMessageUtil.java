// Stand-in for the PayNow plugin's PreSignMessageUtil: only the mhtReserved field WNowPay reads.
package com.ipaynow.plugin.utils;

public class PreSignMessageUtil {
	public String mhtReserved;
}
