/*
 * Builds the real-name verification request. The constructor takes the real name and ID card
 * number from the caller and reads the package, game, device and session IDs through MsgUtil.
 * buildJson writes all seven fields, and any field that is null is dropped from the object.
 */
package com.android.tcyw.entity;

import android.content.Context;

import com.android.tcyw.utils.Contants;
import com.android.tcyw.utils.MsgUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthenticateMsg implements JsonInterface {

	public int sdk_version=Contants.SDK_VERSION;// sdk版本号
	
	public String device_id;// 设备 ID，唯一标识游戏登录的玩家 （android设备ID、ios： idfa或idfv）
	
	public int packageId;//游戏包ID
	
	public int gameId;//游戏ID
	
	public int sessionId;//游戏会话ID
	
	public String realname;//真实姓名
	
	public String card_no;//身份证号码
	
	/**
	 * No channel ID is read here, unlike the order requests, and the name and ID number are stored
	 * without any format check.
	 */
	public AuthenticateMsg(Context con,String real,String idcard)
	{
		packageId=MsgUtil.getPkgId(con);
		gameId=MsgUtil.getGameId(con);
		
		device_id=MsgUtil.getUserDeviceId(con);
		sessionId=MsgUtil.getSessionId(con);
		realname=real;
		card_no=idcard;
	}
	@Override
	public Object buildJson() {
		JSONObject json = new JSONObject();
		try {
			
			json.put("sdk_version", sdk_version);
			json.put("device_id", device_id);
			json.put("packageId", packageId);
			json.put("gameId", gameId);
			json.put("sessionId", sessionId);
			json.put("realname", realname);
			json.put("card_no", card_no);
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
