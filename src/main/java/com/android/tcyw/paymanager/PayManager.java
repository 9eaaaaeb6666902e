/*
 * Runs in-game payment through three channels: Alipay, WeChat and PayNow. Each request method asks
 * the game server to create an order on a worker thread, stores the reply in a field and posts a
 * message code. The Handler then reads that field and starts the matching payment client, so
 * reqAliPay, reqWxPay and requestPayNow rely on the request having filled it first. queryPayOrder
 * checks an order's status the same way and reports the outcome to the registered PayListener. One
 * shared instance keeps the latest Context, dialog, server replies and amount across calls.
 */
package com.android.tcyw.paymanager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.android.game.mpay.paynow.WNowPay;
import com.android.game.paymanager.PayListener;
import com.android.game.service.IPayLogic;
import com.android.tcyw.alpay.entity.AlpayInfoFeedBack;
import com.android.tcyw.alpay.entity.OrderInfo;
import com.android.tcyw.alpay.entity.OrderQueryFeedBack;
import com.android.tcyw.alpay.entity.OrderQueryInfo;
import com.android.tcyw.alpay.entity.PayNowInfoFeedBack;
import com.android.tcyw.alpay.entity.WeChatInfoFeedBack;
import com.android.tcyw.json.GetData;
import com.android.tcyw.ui.IProgressDialog;
import com.android.tcyw.utils.CXLog;
import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.Utils;
import com.reyun.tracking.sdk.Tracking;

public class PayManager {
	private static final String Tag = PayManager.class.getSimpleName();
	/**
	 * Sole shared instance, created lazily by getInstance.
	 */
	private static PayManager instance = null;
	/**
	 * Handler code for "Alipay order created"; the other codes (1 to 6) are written as plain
	 * numbers in handleMessage.
	 */
	private static final int ALI_ORDER_SUCCESS = 0;
	private IProgressDialog dialog = null;
	private Context ctx;
	private AlpayInfoFeedBack alpayback;
	private WeChatInfoFeedBack wxpayback;
	private PayNowInfoFeedBack paynowback;
	private WNowPay wnowpay;
	/**
	 * Amount of the last Alipay or PayNow request, read later by the Tracking calls; the WeChat
	 * request never sets it.
	 */
	private double orderMoney = 0;

	private PayManager(Context ctx) {
		this.ctx = ctx;
	}

	/**
	 * Builds the instance on the first call; later calls keep it but replace its Context, so ctx
	 * is always the one passed most recently.
	 */
	public static PayManager getInstance(Context ctx) {
		if (instance == null) {
			instance = new PayManager(ctx);
		} else {
			instance.ctx = ctx;
		}
		return instance;
	}

	/*************************************************************************
	 * 支付宝支付
	 ************************************************************************/

	/**
	 * 请求服务器生成支付宝订单
	 * 
	 * @param mcode
	 *            商户代号
	 * @param orderMoney
	 *            订单支付金额
	 * @param gcid
	 *            游戏角色的服务器id
	 * @param gname
	 *            游戏角色名称
	 * @param glv
	 *            游戏角色等级
	 * @param grid
	 *            游戏角色ID
	 * @param order_type
	 *            订单类型，用于区分不同的订单
	 * @param extend_params
	 *            扩展数据
	 * @param x
	 *            提示框的x坐标
	 * @param y
	 *            提示框的y坐标
	 * @param context
	 *            当前被调用游戏的activity
	 */
	public void requestAlPayOrder(final String mcode,final double orderMoney,
			final String gcid, final String gname, final int glv,
			final String grid, final String order_type, final String extend_params, int x,
			int y, Context context) {
		// Kept for reqAliPay, which runs later from the handler and reports this amount to
		// Tracking cast to float, e.g. 30.0 becomes 30.0f.
		this.orderMoney  = orderMoney;
		CXLog.i("支付宝订单的金额数是:"+ this.orderMoney);
		// The dialog is built on the caller's context, while the network check and the order
		// request below use the shared ctx.
		if (Utils.getActivity(context).hasWindowFocus()) {
			dialog = new IProgressDialog(context, x, y);
			dialog.setAnimation();
			dialog.show();
		}
		// When offline, a timer thread waits 3000 ms, closes the dialog and posts code 4, which
		// shows a "network timeout" toast; the order request below is still started.
		if (!CzUtils.isConnect(ctx)) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(3000);
						dismissDialog();
						Message msg = Message.obtain();
						msg.what = 4;
						mhandler.sendMessage(msg);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
		// The server call blocks, so it runs off the calling thread and reports back only through
		// mhandler.
		new Thread(new Runnable() {
			@Override
			public void run() {
				OrderInfo alpayinfo = new OrderInfo(ctx);
				alpayinfo.mcode = mcode;
				alpayinfo.gcid = gcid;
				alpayinfo.gname = gname;
				alpayinfo.glv = glv;
				alpayinfo.grid = grid;
				alpayinfo.order_type = order_type;
				alpayinfo.extend_params = extend_params;
				alpayback = GetData.getInstance(ctx).doAlpayOrder(alpayinfo);
				Bundle data = new Bundle();
				Message msg = Message.obtain();
				if (alpayback == null) {
					return;
				}
				// A result of 0 means the server refused the order, and its message is shown by
				// case 6; any other value posts ALI_ORDER_SUCCESS, which leads to reqAliPay.
				if (alpayback.result == 0) {
					System.out.println("订单生成失败");
					data.putString("message", alpayback.message);
					msg.setData(data);
					msg.what = 6;
					mhandler.sendMessage(msg);
				} else {
					msg.what = ALI_ORDER_SUCCESS;
					mhandler.sendMessage(msg);
				}
			}
		}).start();
	}

	/** The progress dialog is made only when the page has window focus. */
	private void dismissDialog() {
		if (dialog != null) dialog.dismiss();
	}

	/**
	 * 配合requestAlPayOrder方法及Handler 请求支付宝客户端
	 * 
	 */
	public void reqAliPay() {
		// Needs alpayback from a successful requestAlPayOrder; calling this first dereferences a
		// null reply.
		Tracking.setPaymentStart(alpayback.out_trade_no, "alipay", "CNY", (float) orderMoney);
		IPayLogic.getInstance(Utils.getActivity(ctx)).startAliPay(
				alpayback.request_string, paylistener);
		dismissDialog();
	}

	/**************************************************************************
	 * 微信支付
	 *************************************************************************/

	/**
	 * 请求服务器生成微信订单
	 * 
	 * @param mcode
	 *            商户号
	 * @param appid
	 *            微信开放平台中创建应用时分派的标识
	 * @param gcid
	 *            游戏服务器选区
	 * @param gname
	 *            游戏角色名
	 * @param glv
	 *            游戏角色等级
	 * @param grid
	 *            游戏角色id
	 * @param x
	 *            提示框的x坐标
	 * @param y
	 *            提示框的y坐标
	 * @param context
	 *            当前activity
	 */

	public void requestWXPayOrder(final String mcode, final String appid,
			final String gcid, final String gname, final int glv,
			final String grid, int x, int y, Context context) {
		Log.i(Tag, "当前所依附的activity "+Utils.getActivity(ctx).hasWindowFocus());
		// Unlike the Alipay and PayNow requests, both the focus check and the dialog use the
		// shared ctx, so the context parameter is not read here.
		if (Utils.getActivity(ctx).hasWindowFocus()) {
			Log.i(Tag, "_");
			dialog = new IProgressDialog(ctx, x, y);
			dialog.setAnimation();
			dialog.show();
		}
		if (!CzUtils.isConnect(ctx)) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(3000);
						dismissDialog();
						Message msg = Message.obtain();
						msg.what = 4;
						mhandler.sendMessage(msg);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}).start();
		}

		new Thread() {
			@Override
			public void run() {
				OrderInfo wxpayinfo = new OrderInfo(ctx);
				wxpayinfo.mcode = mcode;
				wxpayinfo.gcid = gcid;
				wxpayinfo.gname = gname;
				wxpayinfo.glv = glv;
				wxpayinfo.grid = grid;
				wxpayback = GetData.getInstance(ctx).doWeChatPayOrder(
						wxpayinfo);
				if (wxpayback == null) {
					return;
				}
				// The caller's appid overwrites whatever the reply held, and reqWxPay later passes
				// it to startWXPay.
				wxpayback.appid = appid;
				// A refused WeChat order goes to case 6 with the server's message, as Alipay's does.
				if (wxpayback.result == 0) {
					System.out.println("订单生成失败");
					Message msg = Message.obtain();
					msg.what = 6;
					msg.getData().putString("message", wxpayback.message);
					mhandler.sendMessage(msg);
				} else {
					Message msg = Message.obtain();
					// Code 3 makes the handler call reqWxPay with this stored reply.
					msg.what = 3;
					mhandler.sendMessage(msg);
				}
			}
		}.start();
	}

	/**
	 * 配合requestWXPayOrder方法及Handler 请求微信支付
	 */
	public void reqWxPay() {
		Log.i(Tag, "当前的app_id"+wxpayback.appid);
		Log.i(Tag, "当前的订单"+wxpayback.out_trade_no);
		// Reads every field from wxpayback, so it only works after requestWXPayOrder has posted
		// code 3.
		IPayLogic.getInstance(Utils.getActivity(ctx)).startWXPay(wxpayback.appid, wxpayback.partnerid,
				wxpayback.prepay_id, wxpayback.nonce_str,
				wxpayback.timestamp, wxpayback.sign, wxpayback.out_trade_no);
		dismissDialog();
	}
	/**************************************************************************
	 * 微信支付结束
	 *************************************************************************/
	
	/**************************************************************************
	 * 查询订单
	 *************************************************************************/
	
	public void queryPayOrder(final int mode, final String out_trade_no){
		// The mode argument is passed through to GetData.queryPay unchanged; the outcome arrives
		// as code 1 or 2 in the handler.
		Log.i(Tag, "执行了查询");
		new Thread(new Runnable() {
			@Override
			public void run() {
				OrderQueryInfo alorderinfo = new OrderQueryInfo(ctx);
				alorderinfo.out_trade_no = out_trade_no;
				Log.i(Tag, "-------------"+out_trade_no);
				System.out.println("当前suo");
				OrderQueryFeedBack orderback = GetData.getInstance(ctx)
						.queryPay(alorderinfo, mode);
				Message message = Message.obtain();
				// A null reply and any result but 1 become code 2, reported as a failed payment.
				if (orderback == null) {
					message.what = 2;
				} else if (orderback.result == 1) {
					Bundle bundle = new Bundle();
					bundle.putString("trade_status", orderback.trade_status);
					System.out.println("result--------------"+orderback.result);
					System.out.println("ordernumber---------"+orderback.ordernumber);
					System.out.println("sum-----------------"+orderback.sum);
					System.out.println("trade_status--------"+orderback.trade_status);
					bundle.putString("ordernumber", orderback.ordernumber);
					bundle.putString("sum", orderback.sum);
					// Code 1 carries ordernumber, sum and trade_status in the bundle; the handler
					// reads ordernumber and sum.
					message.what = 1;
					message.setData(bundle);
				} else {
					message.what = 2;
				}
				mhandler.sendMessage(message);
			}
		}).start();
	}
	
	
	
	/************************************************************************
	 *  现在支付开始
	 *************************************************************************/
	
	
	
	/**
	 * 请求服务器生成现在支付订单
	 * 
	 * @param mcode
	 *            商户号
	 * @param orderMoney
	 *            订单金额
	 * @param gcid
	 *            游戏服务器选区
	 * @param gname
	 *            游戏角色名
	 * @param glv
	 *            游戏角色等级
	 * @param grid
	 *            游戏角色id
	 * @param order_type
	 *            订单类型
	 * @param extend_params
	 *            扩展数据
	 * @param x
	 *            提示框的x坐标
	 * @param y
	 *            提示框的y坐标
	 * @param context
	 *            当前activity
	 */
	public void requestPayNowOrder(final String mcode, final double orderMoney,
			final String gcid, final String gname, final int glv,
			final String grid, final String order_type, final String extend_params, 
			int x, int y, Context context) {
		// Stored for requestPayNow, which reports it to Tracking the same way as the Alipay path.
		this.orderMoney = orderMoney;
		CXLog.i("现在支付订单的金额数是:"+ this.orderMoney);
		if (Utils.getActivity(context).hasWindowFocus()) {
			dialog = new IProgressDialog(context, x, y);
			dialog.setAnimation();
			dialog.show();
		}
		if (!CzUtils.isConnect(ctx)) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(3000);
						dismissDialog();
						Message msg = Message.obtain();
						msg.what = 4;
						mhandler.sendMessage(msg);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				OrderInfo paynowinfo = new OrderInfo(ctx);
				paynowinfo.mcode = mcode;
				paynowinfo.gcid = gcid;
				paynowinfo.gname = gname;
				paynowinfo.glv = glv;
				paynowinfo.grid = grid;
				paynowinfo.order_type = order_type;
				paynowinfo.extend_params = extend_params;
				// The reply is kept because the handler's case 5 reads its out_trade_no and
				// sign_str.
				paynowback = GetData.getInstance(ctx).doPayNowOrder(paynowinfo);
				Bundle data = new Bundle();
				Message msg = Message.obtain();
				if (paynowback == null) {
					return;
				}
				if (paynowback.result == 0) {
					System.out.println("订单生成失败");
					data.putString("message", paynowback.message);
					msg.setData(data);
					msg.what = 6;
					mhandler.sendMessage(msg);
				} else {
					// Code 5 means the PayNow order was created, and the handler then calls
					// requestPayNow.
					msg.what = 5;
					mhandler.sendMessage(msg);
				}
			}
		}).start();
	}

	/**
	 * 请求第三方支付
	 */
	public void requestPayNow(String out_trade_no, String sign_data) {
		// The dialog is closed before the payment client opens.
		dismissDialog();
		// The tracking id comes from the stored reply rather than the out_trade_no argument, and
		// the channel is reported as "weixinpay".
		Tracking.setPaymentStart(paynowback.out_trade_no, "weixinpay", "CNY", (float) orderMoney);
		// A new WNowPay is built on every call, and init runs before onPayNow.
		wnowpay = new WNowPay(ctx, paylistener);
		wnowpay.init();
		wnowpay.onPayNow(out_trade_no, sign_data);
	}

	/**
	 * Built without an explicit Looper, so it handles messages on the looper of the thread that
	 * first created this PayManager; each worker thread hands its result to it.
	 */
	public Handler mhandler = new Handler() {
		public void handleMessage(Message msg) {
			Toast toast = null;
			Bundle bundle = msg.getData();
			switch (msg.what) {
			// The Alipay reply is already stored in alpayback, so the message carries no data.
			case ALI_ORDER_SUCCESS:
				reqAliPay();
				break;
			case 6:
				// 订单生成失败，显示服务端返回的信息
				dismissDialog();
				System.out.println(bundle.getString("message"));
				Utils.showMsgDialog(ctx, bundle.getString("message"));
				break;
			// Case 5 passes the stored paynowback fields, not anything in the message bundle.
			case 5:
				// 表示生成现在支付订单信息成功
				requestPayNow(paynowback.out_trade_no, paynowback.sign_str);
				break;
			// Code 4 comes only from the offline timer threads.
			case 4:
				toast = Toast.makeText(ctx.getApplicationContext(),
						"网络连接超时", 1000);
				Utils.setToastStyle(toast);
				toast.show();
				break;
			case 3:
				reqWxPay();
				break;
			case 1:
				// Float.valueOf needs sum to be a decimal string, e.g. "6.00" gives 6.0f.
				Tracking.setPayment(bundle.getString("ordernumber", null), "weixinpay", "CNY", Float.valueOf(bundle.getString("sum", null)));
				Utils.showMsgDialog(ctx,"支付成功");
					// With no listener registered, the dialog is still shown but no callback is
					// made.
					if(paylistener !=null){
						paylistener.payResult(1, "支付成功");					
					}
				break;
			// Reached for a null query reply or any result other than 1; the listener receives 0.
			case 2:
				Utils.showMsgDialog(ctx,"支付失败");
					if(paylistener !=null){
						paylistener.payResult(0, "支付失败");				
					}
				break;
			default:
				break;
			}
		}

	};

	/**
	 * Receives 1 or 0 from the query result and is also given to the Alipay and PayNow clients.
	 */
	protected PayListener paylistener;

	/**
	 * Set this before any payment starts, since the clients are handed the current listener when
	 * they are created.
	 */
	public void setPayListener(PayListener paylistener) {
		this.paylistener = paylistener;
	}

}
