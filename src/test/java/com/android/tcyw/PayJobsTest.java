/*
 * Tests the pay jobs. toPayPage goes from a quick game to PayActivity and installs a PayListener
 * that records each result as the code, a space and the message. pay taps a pay button and waits
 * for both the kit's message and exactly one new result. The paid switches in PayTask and
 * IpaynowPlugin are static and would outlive a test, so unpaid clears them after each one.
 */
package com.android.tcyw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.NetworkInfo;

import com.alipay.sdk.app.PayTask;
import com.android.game.paymanager.PayListener;
import com.android.tcyw.login.FirstActivity;
import com.android.tcyw.login.ListProActivity;
import com.android.tcyw.login.PayActivity;
import com.android.tcyw.paymanager.PayManager;
import com.ipaynow.plugin.api.IpaynowPlugin;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Jobs 15-19: from a quick game to the gift-pack list, the pay page, and each way to pay. */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest extends KitTest {
	/**
	 * Entries look like "0 取消支付" or "1 支付成功", the code first and then the message.
	 */
	private final List<String> results = new ArrayList<>();

	@After
	public void unpaid() {
		PayTask.setPaid(false);
		IpaynowPlugin.setPaid(false);
	}

	/** Run, a quick game, the demo game's first page, the list, "礼包1": the pay page. */
	private void toPayPage() {
		// Answering 取消 to the save dialog means no picture is saved on the way to the game.
		quickGameFromRun("取消");
		assertTrue(device.until(() -> device.top() instanceof FirstActivity, 7000));
		device.tap("请求支付页面");
		assertTrue(device.top() instanceof ListProActivity);
		device.tap("礼包1");
		assertTrue(device.top() instanceof PayActivity);
		// The listener is attached through the PayManager of the pay page now on top, after that
		// page has opened.
		PayManager.getInstance(device.top()).setPayListener(new PayListener() {
			public void payResult(int code, String msg) {
				results.add(code + " " + msg);
			}
		});
	}

	private void pay(String button, String said) {
		// Taking the count first means the wait below needs exactly one new result together with
		// the message, not just any result.
		int before = results.size();
		device.waitFor(1100);
		device.tap(button);
		assertTrue(device.until(() -> device.said(said) && results.size() == before + 1, 3000));
	}

	@Test
	public void thePayPageShowsTheOrderAndClosesAndTheListCloses() {
		toPayPage();
		assertTrue(device.shows("pay"));
		assertTrue(Device.texts(device.top().getWindow().getDecorView()).contains("金额:0.01元"));
		device.tap("61");
		assertTrue(device.top() instanceof ListProActivity);
		device.tap("退出登录");
		assertTrue(device.top() instanceof FirstActivity);
	}

	@Test
	public void alipayCancelsWhenUnpaidAndSucceedsWhenPaid() {
		toPayPage();
		device.waitFor(1100);
		// Two taps with no pause between them must still give a single cancelled result, as the
		// exact list compared after the one-second wait shows.
		device.tap("63");
		device.tap("63");
		assertTrue(device.until(() -> device.said("取消支付"), 3000));
		device.waitFor(1000);
		assertEquals("[0 取消支付]", results.toString());
		// With the switch on, PayTask answers 9000, and the kit must report code 1.
		PayTask.setPaid(true);
		pay("63", "支付成功");
		assertEquals("1 支付成功", results.get(1));
	}

	@Test
	public void paynowCancelsWhenUnpaidAndSucceedsAfterTheOrderQueryWhenPaid() {
		toPayPage();
		pay("62", "取消支付");
		assertEquals("0 取消支付", results.get(0));
		IpaynowPlugin.setPaid(true);
		pay("62", "支付成功");
		assertEquals("1 支付成功", results.get(1));
	}

	@Test
	public void anOrderWithoutWindowFocusOnANotYetConnectedNetworkTimesOutAndStillPays() {
		List<Throwable> crashes = new ArrayList<>();
		// Any uncaught exception from any thread is collected here, so a crash in a background
		// thread fails the assertion at the end instead of going unseen.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
		toPayPage();
		// Removes window focus from the activity at the top of device.stack before the order is
		// placed.
		device.stack.get(device.stack.size() - 1).windowFocusChanged(false);
		device.wifi(NetworkInfo.DetailedState.CONNECTING, NetworkInfo.State.CONNECTING);
		pay("63", "取消支付");
		// The cancelled result arrives first, and the timeout message must still follow within
		// 4000 ms without any crash.
		assertTrue(device.until(() -> device.said("网络连接超时"), 4000));
		assertTrue(crashes.toString(), crashes.isEmpty());
	}

	@Test
	public void aRefusedOrderShowsTheServersMessage() {
		toPayPage();
		// reset empties KitServer's sessions, so the session from the quick game is unknown. The
		// order is refused with 登录已失效，请重新登录, and no pay result reaches the listener.
		server.reset();
		device.waitFor(1100);
		device.tap("63");
		assertTrue(device.until(() -> device.said("登录已失效"), 3000));
		assertTrue(results.isEmpty());
	}
}
