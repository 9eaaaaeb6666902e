/*
 * Robolectric tests that drive the account pages through Device, typing into and tapping views by
 * id or visible text. They check outcomes three ways: the texts shown in toasts and dialogs, which
 * tagged page is shown, and how many login callbacks have reached logins. Requests go to the test
 * server, which also reports the last SMS code per phone, so tests can type the real code. A tap
 * that follows another tap on a gated button first waits a second so ButtonUtils' 1000 ms check
 * lets it through.
 */
package com.android.tcyw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.android.ClipboardTools.ClipboardTools;
import com.android.tcyw.login.AuthenticationActivity;
import com.android.tcyw.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 7-14 and 20: the manager, phone binding, passwords, agreement, service, real-name check, clipboard. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends KitTest {

	/**
	 * Checks only the view's own VISIBLE flag, so a visible view inside a hidden parent still
	 * counts.
	 */
	private boolean visible(int id) {
		return device.top().findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** Taps the code button and waits for the new code that the server sends to the phone. */
	private String newCode(String button, String mobile) {
		// Reads the old code first so that a code left from an earlier request is not taken for
		// the new one.
		String old = server.lastSmsCode(mobile);
		device.tap(button);
		// Gives the server up to 3 s to record a different code for this phone.
		assertTrue(device.until(() -> server.lastSmsCode(mobile) != null && !server.lastSmsCode(mobile).equals(old), 3000));
		return server.lastSmsCode(mobile);
	}

	/** From the manager: binds the phone with the code that the server sent, then the kit logs in again. */
	private void bindPhone(String mobile) {
		device.tap("8781941");
		assertTrue(device.shows("bindmobile"));
		device.type("83", mobile);
		device.type("84", newCode("85", mobile));
		// One second keeps the confirm tap outside the 1000 ms window opened by the tap on the
		// code button.
		device.waitFor(1000);
		device.tap("86");
		// Binding must end in exactly one more login callback, which is the kit logging in again.
		int before = logins.size();
		assertTrue(device.until(() -> logins.size() == before + 1, 3000));
	}

	@Test
	public void bindChecksThePhoneThenBindsAndTheManagerOffersUnbind() {
		registered("owner01", "secret1");
		reopenToManager();
		// Before binding, the manager offers binding and hides unbinding; after binding it is the
		// other way round.
		assertTrue(visible(8781941));
		assertFalse(visible(8781944));
		device.tap("8781941");
		device.type("83", "12345");
		device.tap("获取验证码");
		// An invalid number is refused with a message before any code arrives.
		assertTrue(device.said("手机格式不正确"));
		device.type("83", "13800000001");
		String code = newCode("获取验证码", "13800000001");
		device.waitFor(1000);
		// One second after the request, the code button shows its countdown, for example 89s.
		assertTrue(text(85).trim().matches("8[0-9]s"));
		// Builds a six-digit code that is sure to be wrong because its last digit differs from the
		// real one: 483921 gives 000002.
		device.type("84", "00000" + (code.endsWith("1") ? "2" : "1"));
		device.tap("86");
		assertTrue(device.until(() -> device.said("验证码错误"), 3000));
		device.type("84", code);
		device.waitFor(1000);
		device.tap("86");
		// One login comes from registration and one from binding.
		assertTrue(device.until(() -> logins.size() == 2, 3000));
		reopenToManager();
		assertFalse(visible(8781941));
		assertTrue(visible(8781944));
	}

	@Test
	public void unbindShowsTheMaskedNumberAndUnbindsWithTheCode() {
		registered("owner02", "secret1");
		reopenToManager();
		bindPhone("13800000002");
		reopenToManager();
		device.tap("8781944");
		assertTrue(device.shows("unbindmobile"));
		// Only the first three and last four digits of the bound number are shown.
		assertEquals("138****0002", text(117));
		device.type("请输入6位验证码", newCode("获取验证码", "13800000002"));
		device.tap("116");
		assertTrue(device.until(() -> device.shows("bindmobile"), 3000));
		// Backing out of binding asks for confirmation; confirming returns to the manager.
		device.tap("81");
		device.tap("去意已决");
		assertTrue(device.shows("manager"));
		assertTrue(visible(8781941));
	}

	@Test
	public void changePasswordRefusesAWrongOldOneThenLogsInWithTheNewOne() {
		registered("owner03", "secret1");
		reopenToManager();
		device.tap("8781942");
		assertTrue(device.shows("changepwd"));
		device.type("请输入原密码", "secret1");
		device.type("请输入新密码", "abc");
		device.tap("确认");
		// A three-letter new password is refused with the length message.
		assertTrue(device.said("密码长度至少为6位"));
		device.type("请输入原密码", "wrong99");
		device.type("请输入新密码", "newpass1");
		device.tap("确认");
		// The wrong old password is refused by the server, so the test waits for the answer.
		assertTrue(device.until(() -> device.said("原密码错误!"), 3000));
		device.type("请输入原密码", "secret1");
		// The new-password field still holds newpass1 from the previous attempt.
		device.tap("确认");
		assertTrue(device.until(() -> device.said("密码已修改并登录成功"), 3000));
		assertEquals(2, logins.size());
		reopenToLogin();
		login("owner03", "secret1");
		// After the change, the old password no longer logs in.
		assertTrue(device.until(() -> device.said("账号或密码错误"), 3000));
	}

	@Test
	public void aGuestIsAskedToBindBeforeChangingThePassword() {
		openKit();
		device.waitFor(1000);
		device.tap("132");
		// Entering as a guest first prompts to bind, and cancelling continues with the guest
		// login.
		assertTrue(device.until(() -> device.said("以防遗忘账号密码"), 3000));
		device.tap("取消");
		assertTrue(device.until(() -> logins.size() == 1, 3000));
		reopenToManager();
		device.tap("8781942");
		// An unbound account is stopped before the password page and offered binding instead.
		assertTrue(device.said("账号绑定后方可使用密码修改功能"));
		device.tap("账号绑定");
		assertTrue(device.shows("bindmobile"));
	}

	@Test
	public void theManagerOfAnAccountDeletedFromTheListNeitherChangesItsPasswordNorUnbindsIt() {
		registered("owner08", "secret1");
		reopenToLogin();
		register("8781844", "owner09", "secret1");
		assertTrue(device.until(() -> logins.size() == 2, 3000));
		reopenToManager();
		bindPhone("13800000009");
		reopenToManager();
		device.tap("8781936");
		device.tap("8781847");
		device.tap("152");
		device.tap("8781850");
		// After the taps on the account list, the manager shows owner09 as its account.
		assertEquals("owner09", text(8781938));
		device.tap("8781942");
		device.tap("8781944");
		// Neither the password entry nor the unbind entry leaves the manager for this account.
		assertTrue(device.shows("manager"));
	}

	@Test
	public void findPasswordSendsTheCodeToTheBoundPhoneAndLogsInWithTheNewOne() {
		registered("owner04", "secret1");
		reopenToManager();
		bindPhone("13800000004");
		reopenToLogin();
		// The account name on the login page decides which bound phone receives the code.
		device.type("8781845", "owner04");
		device.tap("找回密码?");
		assertTrue(device.shows("findpwd"));
		device.type("请输入6位验证码", newCode("获取验证码", "13800000004"));
		device.type("请输入新密码", "found123");
		device.waitFor(1000);
		device.tap("修改密码并登录");
		assertTrue(device.until(() -> device.said("密码已修改并登录成功"), 3000));
		// Each login record is an array, and its second field is compared with the account name.
		assertEquals("owner04", logins.get(logins.size() - 1)[1]);
	}

	@Test
	public void agreementAndServicePagesGoBackWhereTheyCameFrom() {
		registered("owner05", "secret1");
		reopenToManager();
		device.tap("8781947");
		assertTrue(device.shows("cus"));
		// Each page's back control returns to the page that opened it: 31 goes to the manager and
		// 51 goes to register.
		device.tap("31");
		assertTrue(device.shows("manager"));
		device.tap("8781936");
		device.tap("8781844");
		device.tap("8781859");
		assertTrue(device.shows("protocol"));
		device.tap("51");
		assertTrue(device.shows("register"));
	}

	@Test
	public void realNameCheckAsksForAValidPairOnceThenCloses() {
		// Set before registering, so the server requires the real-name check from this account's
		// first login.
		server.setAuthRequired("owner06", true);
		registered("owner06", "secret1");
		assertTrue(device.until(() -> device.top() instanceof AuthenticationActivity, 3000));
		device.waitFor(1000);
		// The first submit has an empty name, and each later submit fixes one field to reach the
		// next message.
		device.tap("122");
		assertTrue(device.said("请输入真实姓名"));
		device.type("124", "张三");
		device.type("125", "1234");
		device.waitFor(1000);
		device.tap("122");
		assertTrue(device.said("请输入18位数的身份证号"));
		// The 18-character id passes the length check, so the Latin name is what gets refused.
		device.type("124", "Tom");
		device.type("125", "11010519491231002X");
		device.waitFor(1000);
		device.tap("122");
		assertTrue(device.said("姓名需由2-15位的中文字符组成"));
		device.type("124", "张三");
		device.waitFor(1000);
		device.tap("122");
		assertTrue(device.until(() -> device.said("实名认证成功"), 3000));
		assertFalse(device.top() instanceof AuthenticationActivity);
		// Showing the kit again logs in once more without reopening the check that already passed.
		showAgain();
		assertTrue(device.until(() -> logins.size() == 2, 6000));
		device.waitFor(500);
		assertFalse(device.top() instanceof AuthenticationActivity);
	}

	@Test
	public void withoutAnAnswerTheAccountRequestsSaySoAndDoNotCrash() {
		List<Throwable> crashes = new ArrayList<>();
		// Collects exceptions from any thread, including worker threads, so a background crash
		// also fails the test.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
		registered("owner07", "secret1");
		reopenToManager();
		device.tap("8781942");
		device.type("请输入原密码", "secret1");
		device.type("请输入新密码", "newpass1");
		// Stopping the server after the form is filled leaves only the confirm request unanswered.
		server.stop();
		device.tap("确认");
		assertTrue(device.until(() -> device.said("请检查当前网络..."), 5000));
		device.waitFor(500);
		assertTrue(crashes.toString(), crashes.isEmpty());
		// The unanswered request leaves the kit on the login activity.
		assertTrue(device.top() instanceof LoginActivity);
	}

	@Test
	public void clipboardGivesBackTheCopiedText() {
		ClipboardTools tools = new ClipboardTools();
		// Run is launched only to provide an Activity context for the clipboard.
		tools.copyTextToClipboard(device.launch(com.android.tcyw.login.Run.class).top(), "礼包码 A1B2");
		assertTrue(device.until(() -> "礼包码 A1B2".equals(tools.getTextFromClipboard()), 2000));
		// Passes once no live thread has a frame from ClipboardTools or its nested classes, so any
		// thread it used has finished.
		assertTrue(device.until(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
				.noneMatch(f -> f.getClassName().startsWith(ClipboardTools.class.getName())), 2000));
	}
}
