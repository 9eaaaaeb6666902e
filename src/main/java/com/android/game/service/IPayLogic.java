/*
 * Starts Alipay and WeChat payments through JPay and turns each outcome into a dialog, a log line
 * and, for Alipay, a result code. The Activity given to getInstance is the one passed to JPay, the
 * dialogs and PayManager. Alipay outcomes go straight to the caller's PayListener. A WeChat
 * success instead asks PayManager to query the order by out_trade_no.
 */
package com.android.game.service;

import android.app.Activity;
import android.util.Log;

import com.android.game.mpay.JPay;
import com.android.game.paymanager.PayListener;
import com.android.tcyw.paymanager.PayManager;
import com.android.tcyw.utils.Utils;

public class IPayLogic {
	private static final String Tag = IPayLogic.class.getSimpleName();
	
	private Activity mContext;
	private static IPayLogic mIPayLogic;
	
	private IPayLogic(Activity context) {
		this.mContext = context;
	}

	/**
	 * Builds a new instance on every call and overwrites the static field, so the Activity passed
	 * most recently is the one later calls use.
	 */
	public static IPayLogic getInstance(Activity act) {
		
		mIPayLogic = new IPayLogic(act);
		return mIPayLogic;
	}

	/**
	 * 启动支付宝支付
	 */
	public void startAliPay(String payData, final PayListener paylistener) {
		JPay.getInstance(mContext).toPay(JPay.PayMode.ALIPAY, payData, new JPay.JPayListener() {	
			
			@Override
			public void onPaySuccess() {
				final Activity mActivity = Utils.getActivity(mContext);
				Utils.showMsgDialog(mActivity, "支付成功");
				// The listener sees 1 only here; error and cancel both report 0, so the caller
				// can't tell those two apart by the code.
				paylistener.payResult(1, "支付成功");
				Log.i(Tag, "支付成功");
			}

			@Override
			public void onPayError(int error_code, String message) {
				final Activity mActivity = Utils.getActivity(mContext);
				Utils.showMsgDialog(mActivity, "支付失败");
				paylistener.payResult(0, "支付失败");
				Log.i(Tag, "支付失败>" + error_code + " " + message);
			}

			@Override
			public void onPayCancel() {
				final Activity mActivity = Utils.getActivity(mContext);
				Utils.showMsgDialog(mActivity, "取消支付");
				paylistener.payResult(0, "取消支付");
				Log.i(Tag, "取消了支付");
			}
		});
	}
	
	/**
	 * 出发微信支付
	 */
	public void startWXPay(String appid,String partnerId,String prepay_id,String nonceStr,String time,String sign,final String out_trade_no) {
		
		Log.i(Tag, "out_trade_no" + out_trade_no);
		JPay.getInstance(mContext).toWxPay(appid, partnerId, prepay_id, nonceStr, time, sign, out_trade_no, new JPay.JPayListener() {
			
			@Override
			public void onPaySuccess() {
				Log.i(Tag, "onPaySuccess---->>out_trade_no"+out_trade_no);
				// No dialog or listener call happens on WeChat success; the order query with
				// out_trade_no and 2 is the only follow-up.
				PayManager.getInstance(mContext).queryPayOrder(2, out_trade_no);
			}
			
			@Override
			public void onPayError(int error_code, String message) {
				final Activity mActivity = Utils.getActivity(mContext);
				Utils.showMsgDialog(mActivity, "支付失败");
				Log.i(Tag, "支付失败>" + error_code + " " + message);
			}
			
			@Override
			public void onPayCancel() {
				System.out.println("-------------");
				final Activity mActivity = Utils.getActivity(mContext);
				Utils.showMsgDialog(mActivity, "取消支付");
				Log.i(Tag, "取消支付");
			}
		});
		
	}
	
}
