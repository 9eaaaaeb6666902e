/*
 * Holds the reply to a password change; parseJson reads result and message, while buildJson and
 * getShortName return null.
 */
package com.android.tcyw.entity;

import org.json.JSONObject;

/**
 * {"message":"验证码错误","result":0}
 */
public class PwdChangeFeedBack implements JsonInterface{
	public int result;
	public String message;

	@Override
	public Object buildJson() {
		
		return null;
	}

	@Override
	public String getShortName() {
		
		return null;
	}

	@Override
	public void parseJson(JSONObject json) {
		// Missing or null keys give result 0 and a null message.
		try {
			result=json.isNull("result")?0:json.getInt("result");
			message=json.isNull("message")?null:json.getString("message");
			} catch (Exception e) {
		}
	}
}
