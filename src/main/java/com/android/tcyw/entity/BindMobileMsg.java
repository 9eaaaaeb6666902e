/*
 * Builds the request for phone binding and the related SMS-verified flows. The constructor copies
 * the account, password, phone number, captcha and binding state from its arguments and reads the
 * device, package and game IDs through MsgUtil. buildJson sends all of them as they are.
 */
package com.android.tcyw.entity;

import android.content.Context;

import com.android.tcyw.utils.Contants;
import com.android.tcyw.utils.MsgUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BindMobileMsg implements JsonInterface {
	
	public int sdk_version = Contants.SDK_VERSION;// sdk版本号
	
	public int gameId;//应用ID
	
	public int packageId;//游戏包ID
	
	public String device_id;//设备 ID（android设备ID、ios： idfa或idfv）

	public String login_account;//登录帐号
	
	public String password;//密码
	
	public String mobile_number;//手机号码
	
	public String captcha;//验证码
	
	public int binding_state;//绑定状态(0:登录前手机绑定,1:登录后手机绑定,2:忘记密码,3:手机快速注册)
	
	
	/**
	 * Arguments are stored unchanged. bs is not range-checked, so a value outside 0 to 3 is sent
	 * exactly as given.
	 */
	public BindMobileMsg(Context con,String us,String pw,String mobn,String cap,int bs)
	{
		device_id=MsgUtil.getUserDeviceId(con);
		packageId=MsgUtil.getPkgId(con);
		gameId=MsgUtil.getGameId(con);
		login_account=us;
		password=pw;
		mobile_number=mobn;
		captcha=cap;
		binding_state=bs;
	}
	@Override
	public Object buildJson() {
		JSONObject obj=new JSONObject();
		try {
			obj.put("sdk_version", sdk_version);
			obj.put("gameId", gameId);
			obj.put("packageId", packageId);
			obj.put("device_id", device_id);
			obj.put("login_account", login_account);
			obj.put("password", password);
			obj.put("mobile_number", mobile_number);
			obj.put("captcha", captcha);
			obj.put("binding_state", binding_state);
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
