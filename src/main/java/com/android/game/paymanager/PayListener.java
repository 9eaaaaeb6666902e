/*
 * One callback reports a payment's outcome as an integer code plus a message.
 */
package com.android.game.paymanager;

/**
 * Payment result: code 1 for success, 0 for failure or cancel.
 */
public interface PayListener {
	void payResult(int code, String msg);
}
