/*
 * Gives the Robolectric tests a shared base. JUnit makes a new instance per test, so each test
 * gets its own Device and an empty logins list, and setUp empties KitServer before the test runs.
 * The helpers build on one another: registered opens the kit and registers, showAgain brings the
 * kit back after a login, and reopenToManager and reopenToLogin go on from there. logins is filled
 * only by the listener that openKit installs, so any test that counts logins must begin with
 * openKit or registered.
 */
package com.android.tcyw;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.android.tcyw.login.Global;
import com.android.tcyw.login.LoginActivity;
import com.android.tcyw.login.LoginListener;
import com.android.tcyw.login.Run;
import com.android.tcyw.login.TcManager;

import org.junit.Before;

import java.util.ArrayList;
import java.util.List;

import stubserver.KitServer;

/** What the kit's tests share: a device, the server stand-in, and the user's usual ways through the pages. */
public abstract class KitTest {
	protected final Device device = new Device();
	/**
	 * Each entry holds the sessionid, userid and eventdes of one login_msg call, in the order they
	 * arrived. Tests read [0] as an Integer session id and [1] as the user name.
	 */
	protected final List<Object[]> logins = new ArrayList<>();
	protected KitServer server;

	@Before
	public void setUp() {
		// start returns the server that is already running, if there is one, because KitServer
		// keeps a single running instance. The reset on the next line is therefore what clears
		// accounts, sessions and orders left over from an earlier test.
		server = KitServer.start();
		server.reset();
	}

	/** Opens the kit as a game does, with a listener of the test's own, and waits for init. */
	protected void openKit() {
		device.launch(Run.class);
		// Game id 7 and this sign key are the pair that KitServer's GAMES holds for game 7. The
		// listener records every login the kit reports.
		TcManager.getInstance(device.top(), 7, 1, 777777, "YOUR_SIGN_KEY", "").show(2, new LoginListener() {
			public void login_msg(int sessionid, String userid, String eventdes) {
				logins.add(new Object[] { sessionid, userid, eventdes });
			}
		});
		device.step(0);
		assertTrue(device.until(() -> Global.getInstance(device.top()).hasInit, 3000));
	}

	/** From Run's button, a quick game; the save-to-album dialog is answered with the button given. */
	protected void quickGameFromRun(String answer) {
		device.launch(Run.class);
		device.tap("请求SDK");
		assertTrue(device.until(() -> Global.getInstance(device.top()).hasInit, 3000));
		device.waitFor(1000);
		device.tap("132");
		// The test waits for the save dialog's text before tapping, because tapping the answer
		// earlier would find no such button; the tests answer with 保存 or 取消.
		assertTrue(device.until(() -> device.said("以防遗忘账号密码"), 3000));
		device.tap(answer);
	}

	/** A new account, registered and logged in through the kit. */
	protected void registered(String user, String pwd) {
		openKit();
		register(user, pwd);
		// Exactly one login must have reached the listener, so callers start from logins.size() ==
		// 1, and a later login makes it 2.
		assertTrue(device.until(() -> logins.size() == 1, 3000));
	}

	/** After a login: the game shows the kit again, and the user switches from auto login to the login page. */
	protected void reopenToLogin() {
		reopenToManager();
		device.tap("8781936");
	}

	/** After a login has closed the kit: the game shows it again, on the auto-login page. */
	protected void showAgain() {
		// The 2500 wait, followed by the check that LoginActivity is no longer on top, makes sure
		// the kit has closed itself after the login before it is shown again.
		device.waitFor(2500);
		assertFalse(device.top() instanceof LoginActivity);
		// The listener passed here is null, yet autoLoginLogsInTheSavedUserAfterFourSeconds
		// expects a second entry in logins. These tests therefore rely on the kit keeping the
		// listener and settings given in openKit.
		TcManager.getInstance(device.top(), 0, 0, 0, null, null).show(2, null);
		device.step(0);
		assertTrue(device.shows("autologin"));
	}

	/** After a login: the game shows the kit again, and the user switches from auto login to the manager. */
	protected void reopenToManager() {
		showAgain();
		// Tapping 142 on the auto-login page must lead to the page tagged manager, and
		// reopenToLogin continues from there.
		device.tap("142");
		assertTrue(device.shows("manager"));
	}

	protected void login(String user, String pwd) {
		device.type("8781845", user);
		device.type("8781846", pwd);
		device.waitFor(1000);
		device.tap("8781842");
	}

	protected void register(String user, String pwd) {
		// Uses entry 130, so this overload only works from the login-select page; on the login
		// page, call the three-argument form with 8781844.
		register("130", user, pwd);
	}

	/** Taps the entry that opens the register page (130 on login-select, 8781844 on login), then registers. */
	protected void register(String entry, String user, String pwd) {
		device.tap(entry);
		device.type("8781860", user);
		device.type("8781861", pwd);
		device.waitFor(1000);
		device.tap("8781858");
	}

	protected String text(int id) {
		// Reads from the top activity. A missing id gives null and then a NullPointerException,
		// and a view that is not a TextView gives a ClassCastException.
		return ((TextView) device.top().findViewById(id)).getText().toString();
	}
}
