/*
 * Serves both directions of SDK initialisation. The constructor and buildJson send the package,
 * game and channel IDs with the SDK version and device ID, and parseJson stores the device_id that
 * the server returns. GuestRegister and GuestLogin later read that device_id from this object.
 */
package com.android.tcyw.entity;

import android.content.Context;

import com.android.tcyw.utils.Contants;
import com.android.tcyw.utils.MsgUtil;

import org.json.JSONObject;

public class InitSdkFeedBack implements JsonInterface {

	public String device_id;// 设备 ID，唯一标识游戏登录的玩家 （android设备ID、ios： idfa或idfv）

	public int sdk_version = Contants.SDK_VERSION;// sdk版本号

	public int packageId;// 游戏包Id

	public int gameId;// 和包对应的游戏ID

	public int channelId;// 游戏渠道ID

	public InitSdkFeedBack(Context con) {

		packageId = MsgUtil.getPkgId(con);
		gameId = MsgUtil.getGameId(con);
		channelId = MsgUtil.getChlId(con);
	}

	@Override
	public Object buildJson() {
		try {
			JSONObject object = new JSONObject();
			// Until parseJson has set device_id it is null, and put drops the key.
			object.put("device_id", this.device_id);
			object.put("sdk_version", this.sdk_version);

			object.put("gameId", this.gameId);
			object.put("packageId", this.packageId);
			object.put("channelId", this.channelId);
			return object;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only when a put throws; the caller then gets null instead of a JSONObject.
		return null;
	}

	/**
	 * {device_id:设备ID}
	 */
	@Override
	public void parseJson(JSONObject json) {
		try {
			device_id = json.isNull("device_id") ? null : json
					.getString("device_id");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getShortName() {
		return null;
	}

}
