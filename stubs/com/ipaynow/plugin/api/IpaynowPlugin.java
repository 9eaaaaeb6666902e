// Stand-in for the PayNow plugin's IpaynowPlugin: answers "02" (cancelled) unless a test calls setPaid(true).
package com.ipaynow.plugin.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;

public class IpaynowPlugin {
	private static IpaynowPlugin instance = null;
	private static volatile boolean paid = false;
	private ReceivePayResult receiver;

	public static synchronized IpaynowPlugin getInstance() {
		if (instance == null) {
			instance = new IpaynowPlugin();
		}
		return instance;
	}

	/** Test-only: makes later pay calls answer "00" (paid) or "02" (cancelled). */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public IpaynowPlugin init(Context context) {
		return this;
	}

	public IpaynowPlugin unCkeckEnvironment() {
		return this;
	}

	public IpaynowPlugin setCallResultReceiver(ReceivePayResult receivePayResult) {
		this.receiver = receivePayResult;
		return this;
	}

	/**
	 * Ignores preSignStr and posts a fixed answer to the main thread, whereas the real plugin
	 * first opens its payment pages.
	 */
	public void pay(String preSignStr) {
		final ReceivePayResult r = receiver;
		if (r == null) {
			return;
		}
		final ResponseParams params = new ResponseParams();
		if (paid) {
			params.respCode = "00";
			params.respMsg = "success";
		} else {
			params.respCode = "02";
			params.respMsg = "cancelled";
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				r.onIpaynowTransResult(params);
			}
		});
	}
}
