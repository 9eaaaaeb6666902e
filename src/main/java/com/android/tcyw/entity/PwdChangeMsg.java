/*
 * Builds the password-change request: the constructor hashes the old and new passwords, each with
 * the same key string appended. buildJson writes them, together with the device id, account,
 * session id and SDK version, into a JSONObject.
 */
package com.android.tcyw.entity;

import android.content.Context;

import com.android.tcyw.utils.Contants;
import com.android.tcyw.utils.MD5Util;
import com.android.tcyw.utils.MsgUtil;

import org.json.JSONObject;

/**
 *  "device_id":"111111",		//设备id 
	"login_account":"120a00",	//用户登陆名
	"password":"MD5",			//密码 
	"old_password":"MD5",		//旧密码 
	"session_id":245456			//session,在登录返回值中带过来
 */
public class PwdChangeMsg implements JsonInterface{

	public String device_id;
	public String login_account;
	public String password;
	public String old_password;
	public int session_id;
	public int sdk_version = Contants.SDK_VERSION;
	public PwdChangeMsg(Context ctx,String  userName,String oldPass,String newPass,int  sessionid){
		// Unlike the login and register messages, the device id comes from MsgUtil.getUserDeviceId
		// rather than from an InitSdkFeedBack.
		device_id=MsgUtil.getUserDeviceId(ctx);
		session_id=sessionid;
		login_account=userName;
		old_password=MD5Util.encrypt(oldPass + "YOUR_PRIVATE_KEY");
		password=MD5Util.encrypt(newPass + "YOUR_PRIVATE_KEY");
	}
	@Override
	public String getShortName() {
		
		return null;
	}

	@Override
	public void parseJson(JSONObject json) {
		
		
	}

	@Override
	public Object buildJson() {
		JSONObject json=new JSONObject();
		try {
			json.put("sdk_version", sdk_version);
			json.put("device_id", device_id);
			json.put("login_account", login_account);
			json.put("password", password);
			json.put("old_password", old_password);
			json.put("session_id", session_id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

}
