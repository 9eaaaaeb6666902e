/*
 * Callback through which a login's session id, user id and event text are handed back.
 */
package com.android.tcyw.login;

/**
 * 登录结果回调给游戏
 */
public interface LoginListener {

	void login_msg(int sessionid, String userid, String eventdes);
}
