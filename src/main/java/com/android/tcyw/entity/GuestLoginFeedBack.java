/*
 * Parses the guest login reply: account, password, device code, bound phone number, session ID,
 * and the binding and verification flags. The session ID is kept as an int here, while
 * GuestRegisterFeedBack stores its session_id as a string.
 */
package com.android.tcyw.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class GuestLoginFeedBack implements JsonInterface {

	public String login_account;// 游客登录帐号
	public String password;// 游客密码
	public String device_code;// 绑定的设备ID， 用来确认客户端绑定的设备是否有修改
	public int is_bind_card;// 是否绑定了银行卡(0未绑定，1绑定)
	public int is_bind_mobile;// 是否绑定手机(0未绑定，1绑定)
	public int session_id;// 会话ID，需要在支付接口和需要登录状态校验的接口传入此参数
	public String message;
	public int result;// 返回结果
	public int auth_status;// 0未认证，1已认证
	public String mobile;// 绑定的手机号码

	@Override
	public Object buildJson() {
		final JSONObject json = new JSONObject();
		try {

			json.put("", null);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	@Override
	public void parseJson(JSONObject json) {
		// The first type error, for example a non-numeric session_id, stops parsing silently, and
		// the fields after it keep their defaults.
		try {
			result = json.isNull("result") ? 0 : json.getInt("result");
			message = json.isNull("message") ? null : json.getString("message");
			login_account = json.isNull("login_account") ? null : json
					.getString("login_account");
			password = json.isNull("password") ? null : json
					.getString("password");
			// A missing session_id reads as 0.
			session_id = json.isNull("session_id") ? 0 : json
					.getInt("session_id");
			device_code = json.isNull("device_code") ? null : json
					.getString("device_code");
			// Missing flags read as -1 rather than 0, so an unknown state stays distinct from the
			// documented 0 for not bound or not verified.
			is_bind_mobile = json.isNull("is_bind_mobile") ? -1 : json
					.getInt("is_bind_mobile");
			is_bind_card = json.isNull("is_bind_card") ? -1 : json
					.getInt("is_bind_card");
			auth_status = json.isNull("auth_status") ? -1 : json
					.getInt("auth_status");
			mobile = json.isNull("mobile") ? null : json.getString("mobile");
		} catch (Exception e) {
		}
	}

	@Override
	public String getShortName() {
		return null;
	}

}
