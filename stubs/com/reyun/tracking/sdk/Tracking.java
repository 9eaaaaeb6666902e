// Stand-in for the Reyun tracking SDK's Tracking: logs each event instead of sending it.
package com.reyun.tracking.sdk;

import android.content.Context;
import android.util.Log;

public class Tracking {
	private static final String TAG = "Tracking";

	/**
	 * The context argument goes unused here, whereas the real SDK reads device data through it.
	 */
	public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
		Log.i(TAG, "init appKey=" + appKey + " channelId=" + channelId);
	}

	public static void setRegisterWithAccountID(String accountId) {
		Log.i(TAG, "register accountId=" + accountId);
	}

	public static void setLoginSuccessBusiness(String accountId) {
		Log.i(TAG, "login accountId=" + accountId);
	}

	public static void setPaymentStart(String transactionId, String paymentType, String currencyType, float currencyAmount) {
		Log.i(TAG, "paymentStart " + transactionId + " " + paymentType + " " + currencyType + " " + currencyAmount);
	}

	public static void setPayment(String transactionId, String paymentType, String currencyType, float currencyAmount) {
		Log.i(TAG, "payment " + transactionId + " " + paymentType + " " + currencyType + " " + currencyAmount);
	}
}
