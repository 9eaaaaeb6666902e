/*
 * Holds the version, game, package, channel and timestamp values for a payment request. It has no
 * constructor, so every field must be assigned by the caller, and parseJson reads nothing back.
 */
package com.android.tcyw.alpay.entity;

import com.android.tcyw.entity.JsonInterface;

import org.json.JSONObject;

public class PayMent implements JsonInterface {
	/**
	 * Starts at 0 rather than at Contants.SDK_VERSION as in the other request types, so the caller
	 * has to set it.
	 */
	public int sdk_version;// sdk版本号
	public int gameId;// 应用ID
	public int packageId;// 游戏包ID
	public int channelId;// 渠道ID
	public int timestamp;//时间戳
	@Override
	public Object buildJson() {
		JSONObject json;
		try {
			json = new JSONObject();
			json.put("sdk_version", sdk_version);
			json.put("gameId", gameId);
			json.put("packageId", packageId);
			json.put("channelId", channelId);
			json.put("timestamp", timestamp);
		} catch (Exception e) {
		}
		return null;
	}

	@Override
	public void parseJson(JSONObject json) {
		
	}

	@Override
	public String getShortName() {
		return null;
	}

}
