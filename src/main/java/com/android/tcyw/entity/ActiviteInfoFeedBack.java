/*
 * Reads the registration URL, login URL and game name from an activation reply. Missing or null
 * keys give null, and a type error is printed and stops the remaining reads.
 */
package com.android.tcyw.entity;

import org.json.JSONObject;

public class ActiviteInfoFeedBack implements JsonInterface {

	public String register_url;// 注册地址
	public String login_url;// 登录地址
	public String game_name;// 游戏名称

	@Override
	public Object buildJson() {
		return null;
	}

	@Override
	public void parseJson(JSONObject json) {
		try {
			register_url = json.isNull("register_url") ? null : json
					.getString("register_url");
			login_url = json.isNull("login_url") ? null : json
					.getString("login_url");
			game_name = json.isNull("game_name") ? null : json
					.getString("game_name");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getShortName() {
		return null;
	}
}
