/*
 * Builds the request body that queries one order's status. The constructor reads the package,
 * game, channel and device IDs through MsgUtil and records the time in seconds. The caller must
 * set out_trade_no before buildJson, otherwise the key is dropped as null.
 */
package com.android.tcyw.alpay.entity;

import android.content.Context;

import com.android.tcyw.entity.JsonInterface;
import com.android.tcyw.utils.Contants;
import com.android.tcyw.utils.MsgUtil;

import org.json.JSONObject;

/**
 * 支付宝查询订单
 *
 */
public class OrderQueryInfo implements JsonInterface {
	public int sdk_version = Contants.SDK_VERSION;// sdk版本号

	public int gameId;// 应用ID

	public int packageId;// 游戏包ID

	public String device_id;
	
	public int channelId;// 渠道ID

	public int time;// 服务器验证时间戳
	
	public String out_trade_no;//订单号
	public int getDatatime() {
		return (int) (System.currentTimeMillis() / 1000);
	}

	public OrderQueryInfo(Context con) {

		packageId = MsgUtil.getPkgId(con);
		gameId = MsgUtil.getGameId(con);
		channelId = MsgUtil.getChlId(con);
		device_id=MsgUtil.getUserDeviceId(con);
		// The timestamp is fixed when the object is constructed, not when buildJson runs.
		time= getDatatime();
	}
	@Override
	public Object buildJson() {
		JSONObject json;
		try {
			json = new JSONObject();
			json.put("sdk_version", sdk_version);
			json.put("gameId", gameId);

			json.put("packageId", packageId);
			json.put("device_id", device_id);
			json.put("channelId", channelId);
			json.put("time", time);
			json.put("out_trade_no", out_trade_no);
		} catch (Exception e) {
			// On any exception the caller gets null instead of a partly filled object, whereas
			// OrderInfo returns whatever it has built.
			json=null;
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
