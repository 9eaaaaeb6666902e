/*
 * Callback interface through which user id and password reach the game.
 */
package com.android.tcyw.login;

/**
 * 将用户信息返回给游戏接口
 */
public interface UsermessageListener {

	void usermsg(String userId, String passWord);
	
	//自动登录成功
	void AutoLoginMsg(String userId,String passWord);
}
