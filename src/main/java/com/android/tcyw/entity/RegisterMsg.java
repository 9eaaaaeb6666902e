/*
 * Builds the registration request the same way as the login message: the ids come from MsgUtil,
 * the device id from the SDK init reply, and the password is hashed with a key string appended.
 * buildJson serialises these fields.
 */
package com.android.tcyw.entity;

import android.content.Context;

import com.android.tcyw.utils.Contants;
import com.android.tcyw.utils.MD5Util;
import com.android.tcyw.utils.MsgUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterMsg implements JsonInterface {
	public String device_id;
	public int packageId;
	public int gameId;
	public int channelId;
	public String login_account;
	public String password;
	public int sdk_version = Contants.SDK_VERSION;

	/**
	 * initSdkRet must not be null, because its device_id is read directly.
	 */
	public RegisterMsg(Context ctx, InitSdkFeedBack initSdkRet, String username,
			String pass) {
		device_id = initSdkRet.device_id;

		// 设置包id
		packageId = MsgUtil.getPkgId(ctx);
		// 设置游戏id
		gameId = MsgUtil.getGameId(ctx);
		// 设置渠道id
		channelId = MsgUtil.getChlId(ctx);
		// 设置登陆用户名
		login_account = username;
		// 设置密码
		String privatekey = "YOUR_PRIVATE_KEY";
		password = MD5Util.encrypt(pass + privatekey);
	}

	public Object buildJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("sdk_version", sdk_version);
			json.put("gameId", gameId);
			json.put("packageId", packageId);
			json.put("channelId", channelId);
			json.put("device_id", device_id);
			json.put("login_account", login_account);
			json.put("password", password);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Returns null, whereas the login message returns "l".
	 */
	public String getShortName() {
		return null;
	}

	public void parseJson(JSONObject jsonObj) {

	}
}
