/*
 * Builds a signed request body. The constructor fills the device, package, game and account fields
 * plus a timestamp in seconds, then joins them with a key from MsgUtil.getSignKey into a key=value
 * string. Its MD5Util.md5Capital hash is stored as sign, and buildJson sends the fields together
 * with that sign.
 */
package com.android.tcyw.entity;

import android.content.Context;

import com.android.tcyw.utils.Contants;
import com.android.tcyw.utils.MD5Util;
import com.android.tcyw.utils.MsgUtil;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsCode implements JsonInterface {

	public int sdk_version = Contants.SDK_VERSION;
	public String device_id;
	public int time;
	public int packageId;
	public int gameId;
	public String login_account;
	public String mobile_number;
	public String sign;
	public String platform_code;

	/**
	 * flag 1 puts the mobile number into both the body and the signed string; any other flag
	 * leaves mobile_number null and keeps it out of the signature.
	 */
	public SmsCode(Context ctx, String userName, String mobile, int flag) {
		// flag=1 时请求和签名中带手机号
		// device_id
		device_id = MsgUtil.getUserDeviceId(ctx);
		// 包名id
		packageId = MsgUtil.getPkgId(ctx);
		// 设置游戏id
		gameId = MsgUtil.getGameId(ctx);
		// 设置用户名
		login_account = userName;
		// 时间戳(秒)
		time = getDatatime();
		// 计算sign
		StringBuilder sb = new StringBuilder();
		if (flag == 1) {
			// device_id=abc&gameId=s0012&login_account=kksdkv11&mobile_number=111&packageId=128129&platform_code=kkkk&sdk_version=2&time=12345&key=postvalue011
			mobile_number = mobile;
			// The signed string uses the same values that buildJson later sends, in alphabetical
			// key order with key= last, so changing a field or its order changes the sign.
			sb.append("device_id=" + device_id).append("&gameId=" + gameId)
					.append("&login_account=" + login_account)
					.append("&mobile_number=" + mobile_number)
					.append("&packageId=" + packageId)
					.append("&platform_code=tcyouwan")
					.append("&sdk_version=" + sdk_version)
					.append("&time=" + time)
					.append("&key=" + MsgUtil.getSignKey(ctx));
		} else {
			// device_id=abc&gameId=s0012&login_account=kksdkv11&packageId=128129&platform_code=kkkk&sdk_version=2&time=12345&key=postvalue011
			sb.append("device_id=" + device_id).append("&gameId=" + gameId)
					.append("&login_account=" + login_account)
					.append("&packageId=" + packageId)
					.append("&platform_code=tcyouwan")
					.append("&sdk_version=" + sdk_version)
					.append("&time=" + time)
					.append("&key=" + MsgUtil.getSignKey(ctx));
		}
		try {
			// If UTF-8 were reported unsupported, the exception is printed and sign stays null.
			sign = MD5Util.md5Capital(new String(sb.toString().getBytes(),
					"utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// platform_code is assigned after signing; the signed string uses the same literal
		// directly.
		platform_code = "tcyouwan";
	}

	// 当前时间的秒数
	public int getDatatime() {
		// Milliseconds are divided by 1000 and then cast to int; for example, 5500 ms gives 5.
		return (int) (System.currentTimeMillis() / 1000L);
	}

	@Override
	public String getShortName() {
		return null;
	}

	@Override
	public void parseJson(JSONObject jsonObj) {

	}

	@Override
	public Object buildJson() {

		JSONObject json = new JSONObject();
		try {
			json.put("sdk_version", sdk_version);
			json.put("device_id", device_id);
			json.put("time", time);
			json.put("packageId", packageId);
			json.put("gameId", gameId);
			json.put("login_account", login_account);
			json.put("mobile_number", mobile_number);
			json.put("sign", sign);
			json.put("platform_code", platform_code);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json;
	}
}
