/*
 * Keeps its own list of ActivityControllers as the back stack and advances the app only through
 * step. Each step runs the paused main looper for a given time, launches every activity the app
 * asked for, tears down every finishing one, and appends new toast and dialog texts to said. tap
 * and type call step(0), so a click's immediate effects are in place before the next assertion.
 * until and waitFor interleave real sleeps with looper time so that both worker threads and posted
 * tasks progress. find searches the live windows from the top, so dialogs and popups are found
 * before the activity under them.
 */
package com.android.tcyw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Plays the device's part under Robolectric for the start and the tests: launches the activities
 * that the app starts, finishes what it finishes, runs the main looper, finds and taps views, and
 * keeps (and prints) each toast's and dialog's text.
 */
public class Device {
	public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	/**
	 * Only grows; together with the two counters it records each toast or dialog once, in the
	 * order shown.
	 */
	public final List<String> said = new ArrayList<>();
	/**
	 * Counts of toasts and dialogs already copied into said.
	 */
	private int toasts, dialogs;

	/** A new device is a new process, the kit's singletons empty, on a connected Wi-Fi network. */
	public Device() {
		wifi(NetworkInfo.DetailedState.CONNECTED, NetworkInfo.State.CONNECTED);
		// Static fields outlive a test in the shared class loader, so every singleton is cleared
		// here. Setting lastClickTime to 0 lets the first tap pass ButtonUtils at once.
		ReflectionHelpers.setStaticField(com.android.tcyw.login.TcManager.class, "cManager", null);
		ReflectionHelpers.setStaticField(com.android.tcyw.login.VSManager.class, "vsManager", null);
		ReflectionHelpers.setStaticField(com.android.tcyw.login.Global.class, "instance", null);
		ReflectionHelpers.setStaticField(com.android.tcyw.json.GetData.class, "instance", null);
		ReflectionHelpers.setStaticField(com.android.game.paymanager.ReqPayManager.class, "instance", null);
		ReflectionHelpers.setStaticField(com.android.tcyw.paymanager.PayManager.class, "instance", null);
		ReflectionHelpers.setStaticField(com.android.tcyw.utils.ButtonUtils.class, "lastClickTime", 0L);
	}

	/** The Wi-Fi network in this state is the active one. */
	public void wifi(NetworkInfo.DetailedState detailed, NetworkInfo.State state) {
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_WIFI, 0, true, state);
		// Sets the type name so that getTypeName on the active network reports WIFI.
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(wifi);
	}

	public Device launch(Class<? extends Activity> cls) {
		launch(new Intent(RuntimeEnvironment.getApplication(), cls));
		return this;
	}

	public Activity top() {
		// Throws if no activity has been launched yet.
		return stack.get(stack.size() - 1).get();
	}

	/** Whether the top activity shows the kit's page with this tag. */
	public boolean shows(String tag) {
		// findViewWithTag searches the whole decor view, and isShown also requires every ancestor
		// to be visible and the view attached.
		View page = top().getWindow().getDecorView().findViewWithTag(tag);
		return page != null && page.isShown();
	}

	/** Whether a toast or dialog with this text was shown. */
	public boolean said(String text) {
		for (String s : said) if (s.contains(text)) return true;
		return false;
	}

	/** Taps the shown view whose text or hint is s or whose id is the number s. */
	public void tap(String s) {
		View v = find(s);
		// A missing view fails the test with its search string rather than with a
		// NullPointerException.
		if (v == null) throw new AssertionError("no view: " + s);
		v.performClick();
		step(0);
	}

	public void type(String id, String text) {
		((EditText) find(id)).setText(text);
		step(0);
	}

	/** Lets ms of time pass, on the looper and for the app's worker threads alike. */
	public void waitFor(long ms) {
		// A condition that never holds makes the full time pass: 1000 ms is 20 slices.
		until(() -> false, ms);
	}

	/** Lets time pass until the condition holds, at most ms; tells whether it held. */
	public boolean until(BooleanSupplier done, long ms) {
		// Checks the condition before each slice, and each slice is 50 ms of real sleep plus 50 ms
		// of looper time. So ms 3000 allows at most 60 slices, and ms 0 runs only the final step.
		for (long t = 0; t < ms && !done.getAsBoolean(); t += 50) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			step(50);
		}
		// The final step and re-check catch a condition that became true during the last slice.
		step(0);
		return done.getAsBoolean();
	}

	/** Runs the looper, launches what was started, finishes what was finished, keeps new texts. */
	public void step(long ms) {
		// Runs every main-looper task due within ms of looper time, including delayed posts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		Intent next;
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			// The current top pauses and loses focus before the new activity covers it.
			if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().windowFocusChanged(false);
			launch(next);
		}
		// Walking from the top down keeps the remaining indexes valid while entries are removed.
		for (int i = stack.size() - 1; i >= 0; i--) {
			if (stack.get(i).get().isFinishing()) {
				stack.remove(i).pause().stop().destroy();
				// Only removing the top entry, where i now equals the size, resumes the one below.
				// With [A,B] and B finishing, A resumes; if A finishes under B, B is left as it
				// is.
				if (i == stack.size() && i > 0) stack.get(i - 1).resume().windowFocusChanged(true);
			}
		}
		List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		// The toast and dialog lists only grow, so the counters pick up where the last step
		// stopped.
		for (; toasts < shown.size(); toasts++) say("toast: " + text(shown.get(toasts)));
		List<Dialog> ds = ShadowDialog.getShownDialogs();
		for (; dialogs < ds.size(); dialogs++) say("dialog: " + texts(ds.get(dialogs).getWindow().getDecorView()).trim());
	}

	private void say(String s) {
		said.add(s);
		System.out.println(s);
	}

	private void launch(Intent intent) {
		// The class is taken from the intent's component. setup runs create, start and resume and
		// makes the window visible before focus is given.
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) ReflectionHelpers.loadClass(
				getClass().getClassLoader(), intent.getComponent().getClassName());
		ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
		c.windowFocusChanged(true);
		stack.add(c);
		say("activity: " + cls.getSimpleName());
	}

	private static List<View> windows() {
		// WindowManagerGlobal holds each attached window's root view in the order added, so the
		// last entry is the topmost window.
		return ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
	}

	/** The shown view, topmost window first, whose text or hint is s or whose id is the number s. */
	public static View find(String s) {
		List<View> roots = windows();
		// Searching topmost first means a dialog's button wins over a view with the same text
		// behind it.
		for (int i = roots.size() - 1; i >= 0; i--) {
			View v = find(roots.get(i), s);
			if (v != null) return v;
		}
		return null;
	}

	private static View find(View v, String s) {
		// A hidden view and its whole subtree are skipped.
		if (!v.isShown()) return null;
		// Matches the id as a decimal string, or a TextView's text or hint. The search is
		// depth-first, with a parent checked before its children.
		if (s.equals(String.valueOf(v.getId())) || v instanceof TextView
				&& (s.equals(((TextView) v).getText().toString()) || s.equals(String.valueOf(((TextView) v).getHint())))) return v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), s);
				if (f != null) return f;
			}
		}
		return null;
	}

	private static String text(Toast toast) {
		// Robolectric's toast shadow keeps the text given to makeText; a toast with only a custom
		// view falls back to the texts inside that view.
		String text = ReflectionHelpers.getField(Shadow.extract(toast), "text");
		return text != null ? text : texts(toast.getView()).trim();
	}

	/** All texts under v, in order. */
	public static String texts(View v) {
		if (v == null) return "";
		// A TextView, which includes buttons and edit fields, ends the descent. Each text is
		// followed by a space, so callers trim the result.
		if (v instanceof TextView) return ((TextView) v).getText() + " ";
		StringBuilder sb = new StringBuilder();
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
		}
		return sb.toString();
	}

	/** Draws every window, bottom first, at its place on the screen, into a PNG. */
	public void shot(String file) throws Exception {
		View top = top().getWindow().getDecorView();
		// The canvas takes the size of the top activity's decor view and starts out black.
		Bitmap bmp = Bitmap.createBitmap(top.getWidth(), top.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		canvas.drawColor(Color.BLACK);
		for (View v : windows()) {
			if (!v.isShown() || v.getWidth() == 0) continue;
			int[] at = new int[2];
			v.getLocationOnScreen(at);
			WindowManager.LayoutParams lp = (WindowManager.LayoutParams) v.getLayoutParams();
			// Windows that are not application panels and are narrower than the screen are centred
			// like a dialog: a 300-pixel window on a 480-pixel screen is drawn at x 90. Panels
			// keep their reported screen position.
			if (lp.type != WindowManager.LayoutParams.TYPE_APPLICATION_PANEL && v.getWidth() < bmp.getWidth()) {
				at[0] = (bmp.getWidth() - v.getWidth()) / 2;
				at[1] = (bmp.getHeight() - v.getHeight()) / 2;
			}
			// save and restore keep one window's translation from shifting the next.
			canvas.save();
			canvas.translate(at[0], at[1]);
			v.draw(canvas);
			canvas.restore();
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + file);
	}
}
