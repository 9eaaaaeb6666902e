/*
 * Builds the request body that creates a payment order. The constructor fills the device, package,
 * game, channel and session values through MsgUtil and stamps the current time. The caller then
 * sets the role, level, server, order type and extra fields, and buildJson writes every field into
 * one JSONObject.
 */
package com.android.tcyw.alpay.entity;

import android.content.Context;

import com.android.tcyw.entity.JsonInterface;
import com.android.tcyw.utils.Contants;
import com.android.tcyw.utils.MsgUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderInfo implements JsonInterface {

	public int sdk_version = Contants.SDK_VERSION;// sdk版本号

	public String device_id;// 设备 ID，唯一标识游戏登录的玩家 （android设备ID、ios： idfa或idfv）

	public int gameId;// 应用ID

	public int packageId;// 游戏包ID

	public int channelId;// 渠道ID

	public int time;// 服务器验证时间戳

	public String mcode;

	public String gcid;// 游戏角色ID

	public String gname;// 游戏角色名

	public int glv;// 游戏等级

	public String grid;// 游戏区服ID
	
	public String extend_params;//额外参数

	public int sessionId;// 是登陆返回的
	
	public String platform_code;//第三方支付平台

	/**
	 * Current time in whole seconds, truncated to int. For example, 1700000000123 ms becomes
	 * 1700000000.
	 */
	public int getDatatime()
	{
		return (int)(System.currentTimeMillis()/1000);
	}
	public OrderInfo(Context con)
	{
		packageId=MsgUtil.getPkgId(con);
		gameId=MsgUtil.getGameId(con);
		channelId=MsgUtil.getChlId(con);
		// The timestamp is fixed when the object is constructed, not when buildJson runs.
		time=getDatatime();
		device_id=MsgUtil.getUserDeviceId(con);
		sessionId=MsgUtil.getSessionId(con);
		// A fixed platform code is set here, and a caller can overwrite it before buildJson.
		this.platform_code = "tcyouwan";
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
			json.put("channelId", channelId);
			json.put("mcode", mcode);
			json.put("gcid", gcid);
			json.put("gname", gname);
			json.put("glv", glv);
			json.put("grid", grid);
			json.put("sessionId", sessionId);
			// order_type is declared at the bottom of the class. If it is left unset it is null,
			// and JSONObject.put with a null value removes the key, so the body omits it; the same
			// applies to every other null string field.
			json.put("order_type", order_type);
			json.put("extend_params", extend_params);
			json.put("platform_code", platform_code);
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
	public String order_type;//支付宝支付订单类型 [app专用：商品名称]
	
}
