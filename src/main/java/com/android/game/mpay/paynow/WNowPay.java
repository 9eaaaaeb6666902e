/*
 * Wraps a payment plugin for one order at a time. init binds the plugin to the context. onPayNow
 * stores the order number and submits the signed payload. The plugin then reports back through
 * onIpaynowTransResult. On success the stored order number goes to PayManager.queryPayOrder;
 * cancel and failure show a dialog and report code 0 to the listener.
 */
package com.android.game.mpay.paynow;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.game.paymanager.PayListener;
import com.android.tcyw.paymanager.PayManager;
import com.android.tcyw.utils.CXLog;
import com.android.tcyw.utils.Utils;
import com.ipaynow.plugin.api.IpaynowPlugin;
import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;
import com.ipaynow.plugin.utils.PreSignMessageUtil;

import java.net.URLEncoder;

public class WNowPay implements ReceivePayResult{

	 private PreSignMessageUtil     mPreSign  =new PreSignMessageUtil(); 
	 private IpaynowPlugin mIpaynowplugin;
	 private Context ctx;
	 private PayListener paylistener;
	 /**
	  * Set by onPayNow and read by the result callback, so starting a second payment before the
	  * first result arrives replaces it.
	  */
	 private String out_trade_no;
	 
	 public WNowPay(Context context,PayListener paylistener){
		 this.ctx=context;
		 this.paylistener=paylistener;
	 }
	 
	 public void init(){
		 // Must run before onPayNow, which uses this plugin reference.
		 mIpaynowplugin = IpaynowPlugin.getInstance().init(ctx);
		 mIpaynowplugin.unCkeckEnvironment();// 关闭环境检测
		
	 }
	 
	 public void onPayNow(String out_trade_no,String payinfo){
		 this.out_trade_no=out_trade_no;
		 CXLog.i("订单号:"+out_trade_no);
		 String preSign=payinfo;

		 // Only the reserved field's value is URL-encoded in place, and only when it is non-empty
		 // and present in the payload.
		 if(!TextUtils.isEmpty(mPreSign.mhtReserved) && preSign.contains(mPreSign.mhtReserved) )
		 {
			   	preSign = preSign.replace(mPreSign.mhtReserved, URLEncoder.encode(mPreSign.mhtReserved));
		 }
		 Log.i("DEBUG", preSign);
		 // The receiver is registered before pay is called, so the result reaches
		 // onIpaynowTransResult on this instance.
		 mIpaynowplugin.setCallResultReceiver(this).pay(preSign);
         
	 }
	
	
	@Override
	public void onIpaynowTransResult(ResponseParams responseParams) {
		 StringBuilder tips = new StringBuilder();
		 String respCode = responseParams.respCode;
		 String errorCode = responseParams.errorCode;
		 String errorMsg = responseParams.respMsg;
		
		 // The result codes map to these statuses: 00 is success, 02 is cancel, 01 is failure and
		 // 03 is unknown. Any other code is only logged.
		 if(respCode.equals("00"))
		 {
		 	tips.append("交易状态:成功");
		 	CXLog.i("--------"+out_trade_no);
		 	PayManager.getInstance(ctx).queryPayOrder(3, out_trade_no);
		 }
		 else if(respCode.equals("02"))
		 {
		 	tips.append("交易状态:取消");
		 	Utils.showMsgDialog(Utils.getActivity(ctx), "取消支付");
		    if(paylistener!=null)
		    paylistener.payResult(0, "取消支付");
		    else CXLog.i("回调为空");
		 }
		 else if(respCode.equals("01"))
		 {
		 	tips.append("交易状态:失败").append("\n")
		 		.append("错误码:" + errorCode)
		 		.append("原因:" + errorMsg);
		 	//弹出提示框
		 	Utils.showMsgDialog(Utils.getActivity(ctx), errorMsg);
		 	 if(paylistener!=null)
		 	paylistener.payResult(0, "交易失败");
		 }
		 else if(respCode.equals("03"))
		 {
		 	// Unknown status is only logged, and the listener is not called.
		 	tips.append("交易状态:未知").append("\n")
		 		.append("原因:" + errorMsg);
		 }
		 else 
		 {
			tips.append("respCode=").append(respCode).append("\n").append("respMsg=").append(errorMsg);
		 }
		 Log.e("DEBUG",tips.toString());
	}

}
