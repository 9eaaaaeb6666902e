/*
 * Collects device facts for the server: IMEI, screen size, OS version, network type, a platform
 * constant, and the package, game and channel IDs. Everything is gathered once in the constructor
 * from CzUtils, MsgUtil and Contants. buildJson then writes the ten values into one JSONObject,
 * and nothing is parsed back.
 */
package com.android.tcyw.entity;

import android.content.Context;

import com.android.tcyw.utils.Contants;
import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.MsgUtil;

import org.json.JSONObject;

public class DeviceProperty implements JsonInterface{

	public int sdk_version=Contants.SDK_VERSION;//sdk版本号
	
	public String imei;//设备IMEI号
	
	public int screenWidth;
	
	public int screenHeight;
	
	public int platform;
	
	public String osVersion;//系统版本号
	
	public int packageId;//包Id
	
	public String network;
	
	public int gameId;//游戏ID
	
	public int channelId;//渠道ID
	
	public DeviceProperty(Context con){
		this.packageId = MsgUtil.getPkgId(con);
		//使用IMEI
		imei=CzUtils.getImei(con);
		//屏幕的宽高
		screenWidth=CzUtils.getScreenWidth(con);
		screenHeight=CzUtils.getScreenHeight(con);
		gameId=MsgUtil.getGameId(con);
		channelId=MsgUtil.getChlId(con);
		platform=Contants.AND_PLATFORM;
		//系统版本
		this.osVersion=CzUtils.getSystemVersion();
		//获取网络类型
		this.network=CzUtils.getNetworkTypeName(con);
		// A null network name becomes an empty string, so the "network" key still appears in the
		// JSON instead of being dropped by put with null.
		if(network==null)
		{
			network="";
		}
	}
	@Override
	public Object buildJson() {
		JSONObject json=new JSONObject();
		try {
			json.put("sdk_version", sdk_version);
			json.put("imei", imei);
			json.put("screenWidth", screenWidth);
			json.put("screenHeight", screenHeight);
			json.put("gameId", gameId);
			json.put("packageId", packageId);
			json.put("channelId", channelId);
			json.put("osVersion", osVersion);
			json.put("platform", platform);
			json.put("network", network);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	@Override
	public void parseJson(JSONObject json) {
		
	}

	@Override
	public String getShortName() {
		// Returns an empty string here, while the other types in these files return null.
		return "";
	}

}
