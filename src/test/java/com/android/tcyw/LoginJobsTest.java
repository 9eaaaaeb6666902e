/*
 * Covers the login jobs end to end against KitServer. Each test starts from KitTest's helpers and
 * drives the pages by tapping and typing. It then checks four things: which page tag is shown,
 * which messages device.said reports, what the game's listener received in logins, and which
 * accounts SQLUserManager has saved.
 */
package com.android.tcyw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.android.tcyw.SQLite.SQLUserManager;
import com.android.tcyw.login.FirstActivity;
import com.android.tcyw.login.Global;
import com.android.tcyw.login.LoginActivity;
import com.android.tcyw.login.Run;
import com.android.tcyw.utils.MsgUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import stubserver.KitServer;

/** Jobs 2-6 and 15: entering the kit, quick game, register, login, saved accounts, auto login. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends KitTest {
	@Test
	public void loginSelectOpensEachEntry() {
		openKit();
		assertTrue(device.shows("loginselect"));
		device.tap("131");
		assertTrue(device.shows("login"));
		// Entries 130 and 133 sit on the login-select page, so 8781850 and 8781857 must each lead
		// back there for the next tap to find its entry; the last check proves the same for 51.
		device.tap("8781850");
		device.tap("130");
		assertTrue(device.shows("register"));
		device.tap("8781857");
		device.tap("133");
		assertTrue(device.shows("protocol"));
		device.tap("51");
		assertTrue(device.shows("loginselect"));
	}

	@Test
	public void quickGameSavesTheCardLogsInAndOpensTheGame() {
		quickGameFromRun("保存");
		assertTrue(device.until(() -> device.shows("autologinwelcome"), 3000));
		// The guest name that MsgUtil stored must be the one the welcome page shows in view 140.
		String guest = MsgUtil.getGUser(device.top());
		assertEquals(guest, text(140));
		// After the answer 保存, exactly one file must be in the public pictures directory.
		File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
		assertEquals(1, saved.length);
		// The kit then hands over to the demo game's FirstActivity, and the guest account must be
		// the first user saved.
		assertTrue(device.until(() -> device.top() instanceof FirstActivity, 6000));
		assertEquals(guest, new SQLUserManager(device.top()).queryUsers().get(0).getUsername());
	}

	@Test
	public void registerChecksFieldsThenRegistersAndLogsIn() {
		openKit();
		// Empty fields are refused before anything is sent. Each refusal leaves the register page
		// open, so 8781857 is tapped to get back to the entry 130 that the next register call
		// taps.
		register("", "");
		assertTrue(device.said("请输入您的账号和密码"));
		device.tap("8781857");
		// "abc" has 3 characters, fewer than the 6 the message asks for, so it is refused the same
		// way.
		register("abc", "secret1");
		assertTrue(device.said("帐号请使用6-20位数字或字母"));
		device.tap("8781857");
		register("newplayer1", "secret1");
		assertTrue(device.until(() -> logins.size() == 1, 3000));
		// KitServer's session ids are 100000 plus a random number below 900000000, so any session
		// the server handed out is positive.
		assertTrue((Integer) logins.get(0)[0] > 0);
		assertEquals("newplayer1", logins.get(0)[1]);
		assertTrue(device.shows("autologinwelcome"));
		assertEquals("newplayer1", text(140));
	}

	@Test
	public void registerOfATakenNameShowsTheServersMessage() {
		// player01 already exists after registered, so KitServer answers 账号已存在, and the kit must
		// show that text unchanged.
		registered("player01", "secret1");
		reopenToLogin();
		register("8781844", "player01", "secret2");
		assertTrue(device.until(() -> device.said("账号已存在"), 3000));
	}

	@Test
	public void loginRefusesAWrongPasswordThenLogsInAndSavesTheAccount() {
		registered("player02", "secret1");
		reopenToLogin();
		// The hash of wrong12 does not match the one stored at registration, so the server refuses
		// the login and no second entry reaches logins.
		login("player02", "wrong12");
		assertTrue(device.until(() -> device.said("账号或密码错误"), 3000));
		device.type("8781846", "secret1");
		// Tapping 8781853 must switch the password field out of PasswordTransformationMethod, as
		// the next assertion checks.
		device.tap("8781853");
		assertFalse(((EditText) Device.find("8781846")).getTransformationMethod() instanceof PasswordTransformationMethod);
		device.waitFor(1000);
		device.tap("8781842");
		assertTrue(device.until(() -> logins.size() == 2, 3000));
		assertEquals("player02", text(140));
		// The account that logged in must be the first row SQLUserManager returns.
		assertEquals("player02", new SQLUserManager(device.top()).queryUsers().get(0).getUsername());
	}

	@Test
	public void savedAccountsListPicksAndDeletes() {
		registered("player03", "secret1");
		reopenToLogin();
		// Both fields are cleared first, so the values checked below can only have come from
		// picking the saved account, not from earlier typing.
		device.type("8781845", "");
		device.type("8781846", "");
		device.tap("8781847");
		device.tap("player03");
		assertEquals("player03", ((EditText) Device.find("8781845")).getText().toString());
		assertEquals("secret1", ((EditText) Device.find("8781846")).getText().toString());
		device.tap("8781847");
		// Tapping 152 in the reopened list must delete the only saved account. With none left, the
		// kit falls back to the login-select page.
		device.tap("152");
		assertTrue(new SQLUserManager(device.top()).queryUsers().isEmpty());
		assertTrue(device.shows("loginselect"));
	}

	@Test
	public void autoLoginLogsInTheSavedUserAfterFourSeconds() {
		registered("player04", "secret1");
		showAgain();
		// No second login at 3500 ms, but one by 5500 ms, pins the auto login between those marks
		// after showAgain, which is about four seconds.
		device.waitFor(3500);
		assertEquals(1, logins.size());
		assertTrue(device.until(() -> logins.size() == 2, 2000));
		assertEquals("player04", logins.get(1)[1]);
		assertTrue(device.shows("autologinwelcome"));
		assertEquals("player04", text(140));
	}

	@Test
	public void withoutInitOrServerTheKitSaysSo() {
		server.stop();
		device.launch(Run.class);
		device.tap("请求SDK");
		device.waitFor(1500);
		device.tap("132");
		// Init could not reach the stopped server, so tapping 132 is refused with this message
		// instead of starting a quick game.
		assertTrue(device.said("请待初始化完成后再登录!"));
		server = KitServer.start();
		device.waitFor(1100);
		device.tap("132");
		// With a server listening again, the second tap on 132 must finish init within the wait.
		assertTrue(device.until(() -> Global.getInstance(device.top()).hasInit, 3000));
		server.stop();
		device.tap("131");
		login("player05", "secret1");
		// The login request fails with no server, and the kit must report it and stay on
		// LoginActivity.
		assertTrue(device.until(() -> device.said("请检查当前网络..."), 5000));
		assertTrue(device.top() instanceof LoginActivity);
		server = KitServer.start();
	}
}
