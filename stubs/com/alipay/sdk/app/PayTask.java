// Stand-in for Alipay's PayTask: answers "6001" (cancelled) unless a test calls setPaid(true).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
	private static volatile boolean paid = false;

	public PayTask(Activity activity) {
	}

	/** Test-only: makes later payV2 calls answer "9000" (paid) or "6001" (cancelled). */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	/**
	 * Ignores orderInfo and shows no pages, unlike Alipay's, which runs a real payment.
	 */
	public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
		Map<String, String> result = new HashMap<String, String>();
		if (paid) {
			result.put("resultStatus", "9000");
			result.put("result", "{}");
			result.put("memo", "");
		} else {
			result.put("resultStatus", "6001");
			result.put("result", "");
			result.put("memo", "cancelled");
		}
		return result;
	}
}
