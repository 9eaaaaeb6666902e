/*
 * Parses the binding reply into a result code (0 when absent) and a message (null when absent);
 * type errors are swallowed silently.
 */
package com.android.tcyw.entity;

import org.json.JSONObject;

public class BindMobileMsgFeedBack implements JsonInterface {

	public int result;//返回结果
	public String message;//返回提示信息
	@Override
	public Object buildJson() {
		return null;
	}

	@Override
	public void parseJson(JSONObject json) {
		try {
			result = json.isNull("result")?0:json.getInt("result");
			message = json.isNull("message")?null:json.getString("message");
		} catch (Exception e) {
		}
	}

	@Override
	public String getShortName() {
		return null;
	}

}
