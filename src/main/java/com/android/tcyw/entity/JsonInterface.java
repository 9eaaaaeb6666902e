/*
 * Contract for request and response objects converted to and from JSONObject.
 */
package com.android.tcyw.entity;

import org.json.JSONObject;

public interface JsonInterface {
	public String getShortName();
	public void parseJson(JSONObject jsonObj);
	public Object buildJson();
}
