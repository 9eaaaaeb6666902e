/*
 * Declares every backend call the SDK makes. Each call takes a request entity and returns the
 * parsed feedback. GetData implements it with one POST per call and returns null when a reply
 * cannot be parsed. Init must come first; its result feeds activation, and the activation result
 * supplies the URLs for register and login.
 */
package com.android.tcyw.json;

import com.android.tcyw.alpay.entity.AlpayInfoFeedBack;
import com.android.tcyw.alpay.entity.OrderInfo;
import com.android.tcyw.alpay.entity.OrderQueryFeedBack;
import com.android.tcyw.alpay.entity.OrderQueryInfo;
import com.android.tcyw.alpay.entity.PayNowInfoFeedBack;
import com.android.tcyw.alpay.entity.WeChatInfoFeedBack;
import com.android.tcyw.entity.ActiviteInfoFeedBack;
import com.android.tcyw.entity.AuthenticateMsg;
import com.android.tcyw.entity.BindMobileMsg;
import com.android.tcyw.entity.GuestLogin;
import com.android.tcyw.entity.GuestLoginFeedBack;
import com.android.tcyw.entity.GuestRegister;
import com.android.tcyw.entity.GuestRegisterFeedBack;
import com.android.tcyw.entity.InitSdkFeedBack;
import com.android.tcyw.entity.LoginMsg;
import com.android.tcyw.entity.PwdChangeMsg;
import com.android.tcyw.entity.PwdForgotMsg;
import com.android.tcyw.entity.RegisterFeedBack;
import com.android.tcyw.entity.RegisterMsg;
import com.android.tcyw.entity.ResultFeedBack;
import com.android.tcyw.entity.SmsCode;

/**
 * 获取数据接口类
 */
public interface ImpGetData {
	/**
	 * SDK初始化
	 */
	public InitSdkFeedBack getCzInit();

	/**
	 * SDK激活
	 * @param init 初始化返回值
	 */
	public ActiviteInfoFeedBack getCzActive(InitSdkFeedBack init);

	/**
	 * 游客注册
	 * @param guest 游客注册信息
	 */
	public GuestRegisterFeedBack getGstRegister(GuestRegister guest);

	/**
	 * 游客登录
	 */
	public GuestLoginFeedBack getGstLogin(GuestLogin gLogin);
	/**
	 * 注册
	 * @param msg 注册信息
	 * @param aiFeedback 激活返回信息
	 */
	public RegisterFeedBack getRegister(RegisterMsg msg,ActiviteInfoFeedBack aiFeedback);

	/**
	 * 登录
	 * @param msg 登录信息
	 * @param aiFeedback 激活返回信息
	 */
	public GuestLoginFeedBack getLogin(LoginMsg msg, ActiviteInfoFeedBack aiFeedback);

	/**
	 * Places a WeChat payment order from an OrderInfo.
	 */
	public WeChatInfoFeedBack doWeChatPayOrder(OrderInfo wechatinfo);

	/**
	 * Queries the status of a WeChat order.
	 */
	public OrderQueryFeedBack queryWeChatPay(OrderQueryInfo alorderinfo);

	/**
	 * Places an Alipay payment order from the same OrderInfo type.
	 */
	public AlpayInfoFeedBack doAlpayOrder(OrderInfo alpayinfo);

	/**
	 * Queries the status of an Alipay order.
	 */
	public OrderQueryFeedBack queryAlpay(OrderQueryInfo alorderinfo);

	/**
	 * Generic order query: mode 1 is Alipay, 2 is WeChat and 3 is PayNow.
	 */
	public OrderQueryFeedBack queryPay(OrderQueryInfo alorderinfo, int mode);

	/**
	 * Requests an SMS verification code.
	 */
	public ResultFeedBack doSMSCode(SmsCode smscode);

	/**
	 * Changes the password of the current account.
	 */
	public ResultFeedBack doPasswordChange(PwdChangeMsg pwdchangemsg);

	/**
	 * Resets a forgotten password.
	 */
	public ResultFeedBack doPasswordFind(PwdForgotMsg pwdforgotmsg);

	/**
	 * Binds a mobile number to the account.
	 */
	public ResultFeedBack doBindMobile(BindMobileMsg bindmobilemsg);

	/**
	 * Places a PayNow payment order.
	 */
	public PayNowInfoFeedBack doPayNowOrder(OrderInfo paynowinfo);

	/**
	 * Submits identity details for card-number binding.
	 */
	public ResultFeedBack doAuthenticate(AuthenticateMsg authentication);
}
