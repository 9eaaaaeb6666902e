/*
 * Callbacks for whether an unbind succeeded, with an int flag, and for a clean-up result.
 */
package com.android.tcyw.login;

/**
 * 账号解绑、清除的回调
 */
public interface UserClickListener {

	void isUnbindState(boolean isSuccess, int isPhoneName);

	void hasCleaned(int hascleaned);
}
