/*
 * Starts one of two mobile payments for a held Activity and reports the outcome to a JPayListener
 * through a main-looper Handler. toPay runs Alipay's blocking payV2 on a new thread, reads
 * resultStatus and memo from the returned map, and then posts exactly one listener call. toWxPay
 * builds a WeChat PayReq and hands it to the WeChat app; it calls the listener itself only when
 * WeChat is not installed. getInstance returns a new JPay on every call, so payments share no
 * state.
 */
package com.android.game.mpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Starts an Alipay or WeChat payment. Listener calls arrive on the main thread.
 */
public class JPay {
	public enum PayMode {
		ALIPAY, WXPAY
	}

	public interface JPayListener {
		void onPaySuccess();

		void onPayError(int error_code, String message);

		void onPayCancel();
	}

	private Activity mActivity;
	/**
	 * Bound to the main looper, so every listener call runs on the UI thread whichever thread
	 * produced the result.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());

	private JPay(Activity activity) {
		this.mActivity = activity;
	}

	public static JPay getInstance(Activity activity) {
		return new JPay(activity);
	}

	/** Alipay: payData is the signed order string. */
	public void toPay(PayMode mode, final String payData, final JPayListener listener) {
		// payV2 blocks until the user leaves the Alipay flow, so it runs on its own thread and not
		// on the caller's.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The true argument asks the SDK to show its loading indicator while it works.
				Map<String, String> result = new PayTask(mActivity).payV2(payData, true);
				final String status = result.get("resultStatus");
				final String memo = result.get("memo");
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// Only "9000" counts as success and "6001" as cancel. Any other status
						// becomes an error whose code is the parsed status: "4000" gives
						// onPayError(4000, memo), and a missing status gives -1.
						if ("9000".equals(status)) {
							listener.onPaySuccess();
						} else if ("6001".equals(status)) {
							listener.onPayCancel();
						} else {
							listener.onPayError(toCode(status), memo);
						}
					}
				});
			}
		}).start();
	}

	public void toWxPay(String appId, String partnerId, String prepayId, String nonceStr,
			String timeStamp, String sign, String outTradeNo, final JPayListener listener) {
		IWXAPI api = WXAPIFactory.createWXAPI(mActivity, appId);
		// Without WeChat the error is posted rather than called directly, so the listener still
		// runs on the main thread, after this method returns; nothing is registered or sent.
		if (!api.isWXAppInstalled()) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					listener.onPayError(-1, "未安装微信");
				}
			});
			return;
		}
		api.registerApp(appId);
		PayReq req = new PayReq();
		req.appId = appId;
		req.partnerId = partnerId;
		req.prepayId = prepayId;
		req.nonceStr = nonceStr;
		req.timeStamp = timeStamp;
		// WeChat's app-pay request takes this fixed package value rather than one supplied by the
		// server.
		req.packageValue = "Sign=WXPay";
		req.sign = sign;
		// extData travels with the request and WeChat returns it in the payment response, so the
		// result can be matched to the order number there.
		req.extData = outTradeNo;
		// The listener is not called from here once the request is sent.
		api.sendReq(req);
	}

	/**
	 * Integer.parseInt also throws NumberFormatException for null, so a missing status and a
	 * non-numeric one both map to -1.
	 */
	private static int toCode(String status) {
		try {
			return Integer.parseInt(status);
		} catch (NumberFormatException e) {
			return -1;
		}
	}
}
