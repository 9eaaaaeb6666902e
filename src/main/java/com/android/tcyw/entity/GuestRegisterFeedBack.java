/*
 * Parses the guest registration reply into the account, password, session ID (kept as a string),
 * result and message. buildJson goes the other way, packing the account and password together with
 * the device ID of the attached activefeed.
 */
package com.android.tcyw.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class GuestRegisterFeedBack implements JsonInterface {

	public int result;
	public InitSdkFeedBack activefeed;// 激活回调
	public String login_account;// 游客登录帐号
	public String password;// 游客密码
	public String message;
	public String session_id;

	@Override
	public Object buildJson() {
		final JSONObject json = new JSONObject();
		try {
			json.put("login_account", login_account);
			json.put("password", password);
			// parseJson never sets activefeed, so it must be assigned before buildJson. If it is
			// null, this line throws a NullPointerException, which the JSONException catch does
			// not handle.
			json.put("device_id", activefeed.device_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	@Override
	public void parseJson(JSONObject json) {
		try {
			login_account = json.isNull("login_account") ? null : json
					.getString("login_account");
			password = json.isNull("password") ? null : json
					.getString("password");
			session_id = json.isNull("session_id") ? null : json
					.getString("session_id");
			result = json.isNull("result") ? 0 : json.getInt("result");
			message = json.isNull("message") ? null : json.getString("message");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getShortName() {
		return null;
	}

}
