/*
 * Builds the JSON body of a password-reset request from the device id, account, phone number and
 * SMS code. The new password is hashed in the constructor, so its plain text is never stored in a
 * field. buildJson copies the public fields as they are when it is called, so changes made in
 * between are sent.
 */
package com.android.tcyw.entity;

import android.content.Context;

import com.android.tcyw.utils.Contants;
import com.android.tcyw.utils.MD5Util;
import com.android.tcyw.utils.MsgUtil;

import org.json.JSONObject;

/**
 * 找回密码
 */
public class PwdForgotMsg implements JsonInterface{

	public String device_id;
	public String login_account;
	public String password;
	public String mobile_number;
	public String captcha;
	public int sdk_version = Contants.SDK_VERSION;
	public PwdForgotMsg(Context ctx,String userName,String newPass,String mobile,String code){
		device_id=MsgUtil.getUserDeviceId(ctx);
		login_account=userName;
		// Stores the lowercase hex MD5 of the new password followed by a fixed suffix, which is
		// always 32 characters.
		password=MD5Util.encrypt(newPass + "YOUR_PRIVATE_KEY");
		mobile_number=mobile;
		captcha=code;
	}
	@Override
	public String getShortName() {
		return null;
	}

	@Override
	public void parseJson(JSONObject json) {
	}

	@Override
	public Object buildJson() {
		JSONObject json=new JSONObject();
		try {
			json.put("sdk_version", sdk_version);
			json.put("device_id", device_id);
			json.put("login_account", login_account);
			json.put("password", password);
			json.put("mobile_number", mobile_number);
			json.put("captcha", captcha);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

}
