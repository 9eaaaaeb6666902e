/*
 * Builds the guest login request from two earlier replies. The device ID comes from an
 * InitSdkFeedBack, and the account and password come from a GuestRegisterFeedBack. The package,
 * game and channel IDs are read through MsgUtil.
 */
package com.android.tcyw.entity;

import android.content.Context;

import com.android.tcyw.utils.Contants;
import com.android.tcyw.utils.MD5Util;
import com.android.tcyw.utils.MsgUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GuestLogin implements JsonInterface {
	public int sdk_version = Contants.SDK_VERSION;// sdk版本号
	public int gameId;// 应用ID
	public int packageId;// 游戏包ID
	public String device_id;// 设备 ID（android设备ID、ios： idfa或idfv）
	public int channelId;// 渠道ID
	public String login_account;// 游客登录帐号
	public String password;// 游客密码

	public GuestLogin(Context con, InitSdkFeedBack in,
			GuestRegisterFeedBack red) {
		device_id = in.device_id;
		packageId = MsgUtil.getPkgId(con);
		gameId = MsgUtil.getGameId(con);
		channelId = MsgUtil.getChlId(con);
		login_account = red.login_account;
		// The password is sent as MD5Util.encrypt of the registered password with a fixed suffix
		// appended, so the server must apply the same suffix. A null password becomes the text
		// "null" before it is hashed.
		String signPwd = red.password + "YOUR_PASSWORD_SALT";
		password = MD5Util.encrypt(signPwd);
	}

	@Override
	public Object buildJson() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("sdk_version", sdk_version);
			obj.put("gameId", gameId);
			obj.put("packageId", packageId);
			obj.put("device_id", device_id);
			obj.put("channelId", channelId);
			obj.put("login_account", login_account);
			obj.put("password", password);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public void parseJson(JSONObject json) {

	}

	@Override
	public String getShortName() {
		return null;
	}
}
