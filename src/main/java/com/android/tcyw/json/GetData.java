/*
 * Sends each SDK request to the backend as an HTTP POST and turns the JSON reply into a feedback
 * object. Every method follows the same path: it picks a URL, wraps the request entity in a
 * PostRequest, calls doPost for the response text, builds a JSONObject from that text and lets a
 * new feedback object parse it. Any exception while building or parsing is caught and the method
 * returns null, so callers must check for null. The calls depend on each other in order: init
 * first, then activation, whose reply supplies the register and login URLs used later.
 */
package com.android.tcyw.json;

import android.content.Context;

import com.android.tcyw.alpay.entity.AlpayInfoFeedBack;
import com.android.tcyw.alpay.entity.OrderInfo;
import com.android.tcyw.alpay.entity.OrderQueryFeedBack;
import com.android.tcyw.alpay.entity.OrderQueryInfo;
import com.android.tcyw.alpay.entity.PayNowInfoFeedBack;
import com.android.tcyw.alpay.entity.WeChatInfoFeedBack;
import com.android.tcyw.entity.ActiviteInfoFeedBack;
import com.android.tcyw.entity.AuthenticateMsg;
import com.android.tcyw.entity.BindMobileMsg;
import com.android.tcyw.entity.DeviceProperty;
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
import com.android.tcyw.http.PostRequest;
import com.android.tcyw.utils.CXLog;

import org.json.JSONObject;

/**
 * Only one instance exists; it keeps the Context from its first creation and reuses it for every
 * PostRequest.
 */
public class GetData implements ImpGetData{
	private Context mctx = null;
	/**
	 * Holds the most recent init feedback. It is assigned before parsing, so after a failed parse
	 * it may hold a partly filled object even though getCzInit returned null.
	 */
	private InitSdkFeedBack initBack;
	/**
	 * Rebuilt from mctx on each getCzInit call and sent as the init request body.
	 */
	private DeviceProperty deviceproperty;
	private static GetData instance = null;
	private GetData(Context mctx){
		this.mctx = mctx;
	}

	/**
	 * Creates the instance lazily on the first call. Later calls return that same instance and
	 * ignore their mctx argument.
	 */
	public static GetData getInstance(Context mctx){
		if(instance == null){
			instance = new GetData(mctx);
		}
		return instance;
	}
	/**
	 * Gathers device properties and posts them to the init endpoint. Returns the parsed
	 * InitSdkFeedBack, or null if the reply cannot be parsed. Its result is the argument that
	 * getCzActive expects.
	 */
	@Override
	public InitSdkFeedBack getCzInit() {
		deviceproperty  = new DeviceProperty(mctx);
		String url = "http://service.example/sdk/init";
		CXLog.i(url);
		CXLog.i(url+"++8888888888");
		PostRequest post = new PostRequest(mctx,url,deviceproperty);
		CXLog.i(post+"+++++QWERTYUIOP");
		String data = post.doPost();
		CXLog.i(data+"+++++0000000000");
		try {
			// Unlike the other feedback types this one takes the context. It is stored in the
			// field before parsing starts.
			initBack = new InitSdkFeedBack(mctx);
			JSONObject obj = new JSONObject(data);
			initBack.parseJson(obj);
			CXLog.i("9999999999");
			return initBack;
		} catch (Exception e) {
			CXLog.i("7777777777");
			return null;
		}
	}

	/**
	 * Posts the init feedback itself as the request body. The returned activation feedback carries
	 * register_url and login_url, which getRegister and getLogin need.
	 */
	@Override
	public ActiviteInfoFeedBack getCzActive(InitSdkFeedBack init) {
		String url = "http://service.example/sdk/activate";
		CXLog.i(url);
		PostRequest post = new PostRequest(mctx, url, init);
		String result = post.doPost();
		try {
			JSONObject obj = new JSONObject(result);
			ActiviteInfoFeedBack activiteBack = new ActiviteInfoFeedBack();
			activiteBack.parseJson(obj);
			return activiteBack;
		} catch (Exception e) {
			return null;
		}

	}

	/**
	 * Registers a guest account from the GuestRegister entity and returns the parsed reply, or
	 * null on a parse failure.
	 */
	@Override
	public GuestRegisterFeedBack getGstRegister(GuestRegister guest) {
		String url = "http://service.example/sdk/guest/register";

		CXLog.i(url);
		PostRequest post = new PostRequest(mctx,url,guest);
		String result = post.doPost();
		try {
			JSONObject obj = new JSONObject(result);
			GuestRegisterFeedBack gRegisterBack = new GuestRegisterFeedBack();
			gRegisterBack.parseJson(obj);
			return gRegisterBack;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Logs in a guest. The reply type is the same one getLogin returns for normal accounts.
	 */
	@Override
	public GuestLoginFeedBack getGstLogin(GuestLogin gLogin) {
		String url = "http://service.example/sdk/guest/login";
		CXLog.i(url);
		PostRequest post = new PostRequest(mctx,url,gLogin);
		String result = post.doPost();
		try {
			JSONObject obj = new JSONObject(result);
			GuestLoginFeedBack gLoginBack = new GuestLoginFeedBack();
			gLoginBack.parseJson(obj);
			return gLoginBack;
		} catch (Exception e) {
			return null;
		}

	}

	/**
	 * The URL comes from the activation reply rather than a constant, so aiFeedback must be
	 * non-null. It is read before the try, so a null argument throws NullPointerException to the
	 * caller instead of returning null.
	 */
	@Override
	public RegisterFeedBack getRegister(RegisterMsg msg, ActiviteInfoFeedBack aiFeedback) {
		String url = aiFeedback.register_url;
		CXLog.i(url);
		PostRequest post = new PostRequest(mctx,url,msg);
		String result = post.doPost();
		try {
			JSONObject obj = new JSONObject(result);
			RegisterFeedBack registerBack = new RegisterFeedBack();
			registerBack.parseJson(obj);
			return registerBack;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Works like getRegister but uses login_url. The reply is parsed into GuestLoginFeedBack, the
	 * same type used for guest login.
	 */
	@Override
	public GuestLoginFeedBack getLogin(LoginMsg msg, ActiviteInfoFeedBack aiFeedback) {
		String url = aiFeedback.login_url;
		CXLog.i(url);
		PostRequest post = new PostRequest(mctx,url,msg);
		String data = post.doPost();
		try {
			JSONObject obj = new JSONObject(data);
			GuestLoginFeedBack gloginback = new GuestLoginFeedBack();
			gloginback.parseJson(obj);
			return gloginback;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Places a WeChat payment order. OrderInfo is the same request type used for Alipay and PayNow
	 * orders; only the endpoint and the reply type differ.
	 */
	@Override
	public WeChatInfoFeedBack doWeChatPayOrder(OrderInfo wechatinfo) {
		String url = "http://service.example/payment/weixin/gamepay";
		CXLog.i(url);
		PostRequest post = new PostRequest(mctx, url, wechatinfo);
		String data = post.doPost();

		try {
			JSONObject obj = new JSONObject(data);
			WeChatInfoFeedBack wxInfoBack = new WeChatInfoFeedBack();
			wxInfoBack.parseJson(obj);
			return wxInfoBack;
		} catch (Exception e) {
			return null;
		}

	}

	/**
	 * Queries a WeChat order; queryPay with mode 2 reaches the same endpoint.
	 */
	@Override
	public OrderQueryFeedBack queryWeChatPay(OrderQueryInfo alorderinfo) {
		String url = "http://service.example/payment/weixin/orderquery";
		CXLog.i(url);
		PostRequest post = new PostRequest(mctx, url, alorderinfo);
		String data = post.doPost();

		try {
			JSONObject obj = new JSONObject(data);
			OrderQueryFeedBack alorderInfoBack = new OrderQueryFeedBack();
			alorderInfoBack.parseJson(obj);
			return alorderInfoBack;
		} catch (Exception e) {
			return null;
		}

	}

	/**
	 * Places an Alipay order and parses the reply into AlpayInfoFeedBack.
	 */
	@Override
	public AlpayInfoFeedBack doAlpayOrder(OrderInfo alpayinfo) {
		String url = "http://service.example//payment/alipay/gamepay";
		CXLog.i(url);
		PostRequest post = new PostRequest(mctx, url, alpayinfo);
		String data = post.doPost();

		try {
			JSONObject obj = new JSONObject(data);
			AlpayInfoFeedBack alInfoBack = new AlpayInfoFeedBack();
			alInfoBack.parseJson(obj);
			return alInfoBack;
		} catch (Exception e) {
			return null;
		}

	}

	/**
	 * Queries an Alipay order; queryPay with mode 1 reaches the same endpoint.
	 */
	@Override
	public OrderQueryFeedBack queryAlpay(OrderQueryInfo alorderinfo) {
		String url = "http://service.example/payment/alipay/orderquery";
		CXLog.i(url);
		PostRequest post = new PostRequest(mctx, url, alorderinfo);
		String data = post.doPost();

		try {
			JSONObject obj = new JSONObject(data);
			OrderQueryFeedBack alorderInfoBack = new OrderQueryFeedBack();
			alorderInfoBack.parseJson(obj);
			return alorderInfoBack;
		} catch (Exception e) {
			return null;
		}

	}

	/**
	 * The mode selects the endpoint: 1 is Alipay, 2 is WeChat and 3 is PayNow. For example, mode 2
	 * posts to the same URL as queryWeChatPay. Any other mode leaves url null, and that null is
	 * passed to PostRequest unchanged.
	 */
	@Override
	public OrderQueryFeedBack queryPay(OrderQueryInfo alorderinfo, int mode) {
		String url = null;
		if(mode == 1){
			url = "http://service.example/payment/alipay/orderquery";

		}else if(mode == 2){
			url = "http://service.example/payment/weixin/orderquery";
		}
		else if(mode == 3){
			url = "http://service.example/payment/paynow/orderquery";
		}
		CXLog.i(url);
		PostRequest post = new PostRequest(mctx, url, alorderinfo);
		String data = post.doPost();

		try {
			JSONObject obj = new JSONObject(data);
			OrderQueryFeedBack alorderInfoBack = new OrderQueryFeedBack();
			alorderInfoBack.parseJson(obj);
			return alorderInfoBack;
		} catch (Exception e) {
			return null;
		}

	}

	/**
	 * This and the account calls that follow (password change, password reset, mobile binding and
	 * identity binding) all return the generic ResultFeedBack.
	 */
	@Override
	public ResultFeedBack doSMSCode(SmsCode smscode) {
		String url = "http://service.example/sms/code";
		CXLog.i(url);
		PostRequest post = new PostRequest(mctx, url, smscode);
		String data = post.doPost();

		try {
			JSONObject obj = new JSONObject(data);
			ResultFeedBack result = new ResultFeedBack();
			result.parseJson(obj);
			return result;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public ResultFeedBack doPasswordChange(PwdChangeMsg pwdchangemsg) {
		String url = "http://service.example/sdk/user/changePassword";
		CXLog.i(url);
		PostRequest post = new PostRequest(mctx, url, pwdchangemsg);
		String data = post.doPost();

		try {
			JSONObject obj = new JSONObject(data);
			ResultFeedBack result = new ResultFeedBack();
			result.parseJson(obj);
			return result;
		} catch (Exception e) {
			return null;
		}

	}

	@Override
	public ResultFeedBack doPasswordFind(PwdForgotMsg pwdforgotmsg) {
		String url = "http://service.example/sdk/user/forgotPassword";
		CXLog.i(url);
		PostRequest post = new PostRequest(mctx, url, pwdforgotmsg);
		String data = post.doPost();

		try {
			JSONObject obj = new JSONObject(data);
			ResultFeedBack result = new ResultFeedBack();
			result.parseJson(obj);
			return result;
		} catch (Exception e) {
			return null;
		}

	}

	@Override
	public ResultFeedBack doBindMobile(BindMobileMsg bindmobilemsg) {
		String url = "http://service.example/sdk/user/bindmobile";
		CXLog.i(url);
		PostRequest post = new PostRequest(mctx, url, bindmobilemsg);
		String data = post.doPost();

		try {
			JSONObject obj = new JSONObject(data);
			ResultFeedBack result = new ResultFeedBack();
			result.parseJson(obj);
			return result;
		} catch (Exception e) {
			return null;
		}

	}

	/**
	 * Places a PayNow order. Its status is queried only through queryPay with mode 3.
	 */
	@Override
	public PayNowInfoFeedBack doPayNowOrder(OrderInfo paynowinfo) {
		String url = "http://service.example/payment/paynow/gamepay";
		CXLog.i(url);
		PostRequest post = new PostRequest(mctx, url, paynowinfo);
		String data = post.doPost();

		try {
			JSONObject obj = new JSONObject(data);
			PayNowInfoFeedBack paynowback = new PayNowInfoFeedBack();
			paynowback.parseJson(obj);
			return paynowback;
		} catch (Exception e) {
			return null;
		}

	}

	/**
	 * Posts the authentication entity to the card-number binding endpoint.
	 */
	@Override
	public ResultFeedBack doAuthenticate(AuthenticateMsg authentication) {
		String url = "http://service.example/sdk/user/bindcardno";
		CXLog.i(url);
		PostRequest post = new PostRequest(mctx, url, authentication);
		String data = post.doPost();

		try {
			JSONObject obj = new JSONObject(data);
			ResultFeedBack result = new ResultFeedBack();
			result.parseJson(obj);
			return result;
		} catch (Exception e) {
			return null;
		}

	}
}
