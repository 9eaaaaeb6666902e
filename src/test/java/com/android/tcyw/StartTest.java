/*
 * Checks the first step on its own. With KitServer emptied, tapping 请求SDK on Run must finish init
 * within the wait, leave LoginActivity on top showing the loginselect view, and show the four
 * entries 130 to 133.
 */
package com.android.tcyw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.android.tcyw.login.Global;
import com.android.tcyw.login.LoginActivity;
import com.android.tcyw.login.Run;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.KitServer;

/** Job 1: Run's button opens the kit, which initialises at the server and shows the login-select page. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void runOpensLoginSelectPageAndInitialises() {
		// This class does not extend KitTest, so it starts and empties the server itself.
		KitServer.start().reset();
		Device device = new Device().launch(Run.class);
		device.tap("请求SDK");
		assertTrue(device.until(() -> Global.getInstance(device.top()).hasInit, 3000));
		assertEquals(LoginActivity.class, device.top().getClass());
		assertNotNull(device.top().getWindow().getDecorView().findViewWithTag("loginselect"));
		for (int id : new int[] { 130, 131, 132, 133 }) {
			// isShown is true only if the view and all its ancestors are visible, so a hidden
			// parent also fails this check.
			assertTrue(device.top().findViewById(id).isShown());
		}
	}
}
