/*
 * Turns a Robolectric run into an interactive session. It starts KitServer, launches Run on a
 * Device and reads one command per line until quit or the end of input. Commands come from the
 * script property, with ';' as the line break, or from standard input. A failed assertion in a
 * command is printed and the loop goes on.
 */
package com.android.tcyw;

import com.android.tcyw.login.Run;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.StringReader;

import stubserver.KitServer;

/**
 * The start, not a test (run it with JUnitCore, see the README): starts the server stand-in and Run
 * under Robolectric, then takes the user's actions as lines, from -Dscript (separated by ';') or
 * stdin: "tap TEXT|ID", "type ID TEXT", "wait MS", "shot FILE.png", "quit".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		KitServer.start();
		Device device = new Device().launch(Run.class);
		String script = System.getProperty("script", "");
		// Because every ';' in the script becomes a line break, typed text given through -Dscript
		// cannot contain ';'.
		BufferedReader in = new BufferedReader(script.isEmpty()
				? new InputStreamReader(System.in, "UTF-8") : new StringReader(script.replace(';', '\n')));
		for (String line; (line = in.readLine()) != null;) {
			// For "type 8781845 my name", w is {"type", "8781845 my name"}, and the type case
			// splits that again into the id 8781845 and the text "my name".
			String[] w = line.trim().split(" ", 2);
			String arg = w.length > 1 ? w[1] : "";
			System.out.println("> " + line.trim());
			try {
				switch (w[0]) {
				case "tap": device.tap(arg); break;
				case "type": String[] a = arg.split(" ", 2); device.type(a[0], a.length > 1 ? a[1] : ""); break;
				case "wait": device.waitFor(Long.parseLong(arg)); break;
				case "shot": device.shot(arg); break;
				case "quit": return;
				// Blank lines leave w[0] empty and are skipped without a message.
				default: if (!w[0].isEmpty()) System.out.println("unknown: " + line);
				}
			} catch (AssertionError e) {
				System.out.println(e.getMessage());
			}
		}
	}
}
