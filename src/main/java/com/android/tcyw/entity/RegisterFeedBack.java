/*
 * Holds the reply to registration; parseJson fills result and message from the JSON, while the
 * build and short-name methods return null.
 */
package com.android.tcyw.entity;

import org.json.JSONException;
import org.json.JSONObject;

//{"message":"","result":0,"session_id":"3137152"}
public class RegisterFeedBack implements JsonInterface {
    public int result;
    public String message;
	public String session_id;
	@Override
	public Object buildJson() {
		return null;
	}
	@Override
	public String getShortName() {
		return null;
	}
	public void parseJson(JSONObject json) {
		try {
			// An absent or null "result" becomes 0, and an absent "message" leaves message null.
			result=json.isNull("result")?0:json.getInt("result");
			message=json.isNull("message")?null:json.getString("message");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
