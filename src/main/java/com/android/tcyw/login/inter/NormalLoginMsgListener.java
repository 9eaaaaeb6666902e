/*
 * Receives the account name and password string of a completed normal login.
 */
package com.android.tcyw.login.inter;

/**
 * 正常登录成功的回调
 */
public interface NormalLoginMsgListener {

	void loginMsg(String user, String password);
}
