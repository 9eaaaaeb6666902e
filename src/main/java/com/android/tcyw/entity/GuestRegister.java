/*
 * Builds the guest registration request. The constructor takes the device ID from an
 * InitSdkFeedBack, reads the package, game and channel IDs, and stamps the time in seconds. It
 * then signs gameId, packageId, time and the sign key, and buildJson sends those values together
 * with the signature.
 */
package com.android.tcyw.entity;

import android.content.Context;

import com.android.tcyw.utils.Contants;
import com.android.tcyw.utils.MD5Util;
import com.android.tcyw.utils.MsgUtil;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class GuestRegister implements JsonInterface {
	public int sdk_version = Contants.SDK_VERSION;// sdk版本号
	public String device_id;// 设备 ID（android设备ID、ios： idfa或idfv）
	public int gameId;// 应用ID
	public int packageId;// 游戏包ID
	public int channelId;// 渠道ID
	public String sign;// 游戏ID+游戏包ID+时间戳+签名key 的MD5
	public int time;// 服务器验证时间戳

	public GuestRegister(Context con, InitSdkFeedBack feed) {
		device_id = feed.device_id;
		time = getDatatime();
		packageId = MsgUtil.getPkgId(con);
		gameId = MsgUtil.getGameId(con);
		channelId = MsgUtil.getChlId(con);
		// 签名原文
		StringBuilder str = new StringBuilder();
		// The parts are joined with no separators. For example, gameId 12, packageId 3, time
		// 1700000000 and key k give "1231700000000k".
		str.append(gameId);
		str.append(packageId);
		str.append(time);
		str.append(MsgUtil.getSignKey(con));
		try {
			// Encoding to the default charset and decoding as UTF-8 leaves the text unchanged when
			// the default is UTF-8, as it is on Android. The checked exception arises only for an
			// unsupported charset name, and in that case sign stays null.
			sign = MD5Util.encrypt(new String(str.toString().getBytes(),
					"utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 返回当前时间，单位秒（10位）
	 */
	public int getDatatime() {
		long nowTime = System.currentTimeMillis();
		nowTime = nowTime / 1000;
		return (int) nowTime;
	}

	@Override
	public Object buildJson() {
		final JSONObject json = new JSONObject();
		try {
			json.put("sdk_version", sdk_version);
			json.put("device_id", device_id);
			json.put("time", time);
			json.put("packageId", packageId);
			json.put("gameId", gameId);
			json.put("channelId", channelId);
			json.put("sign", sign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	@Override
	public void parseJson(JSONObject json) {

	}

	@Override
	public String getShortName() {
		return null;
	}

}
