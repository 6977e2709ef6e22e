/*
 * Test helper that makes sure the local content server answers. If nothing answers, it starts the
 * server once per JVM as a separate Java process. It also pumps the Robolectric main looper while
 * waiting for a condition.
 */
package com.oblevex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

/** Starts the content stand-in (stubs/server) once for the test JVM and waits for asynchronous work. */
public final class ContentServerSupport {

	public static final String HOST_URL = "http://localhost:8080";

	private static Process server;

	private ContentServerSupport() {
	}

	public static synchronized void startContentServer() throws Exception {
		// A server already answering, from an earlier call or started by hand, is reused; a
		// started process is destroyed at JVM shutdown and logs to a file under target.
		if (server == null && !answers()) {
			String _java = System.getProperty("java.home") + "/bin/java";
			server = new ProcessBuilder(_java, "stubs/server/ContentServer.java", "8080", "stubs/content")
					.redirectErrorStream(true).redirectOutput(new File("target/content-server.log")).start();
			Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
			// Polls every 100 ms for up to 30 seconds; the assertion below fails the test if it
			// still does not answer.
			long _until = System.currentTimeMillis() + 30000;
			while (!answers() && System.currentTimeMillis() < _until) {
				Thread.sleep(100);
			}
		}
		assertTrue("content server answers", answers());
	}

	private static boolean answers() {
		try {
			HttpURLConnection _connection = (HttpURLConnection) new URL(HOST_URL + "/mobilebrowser/index").openConnection();
			// Any status but 200, or a failed connection, counts as not answering.
			return _connection.getResponseCode() == 200;
		} catch (Exception anExc) {
			return false;
		}
	}

	/** Runs the main looper until the condition holds, as background requests post their results to it. */
	public static void waitFor(Callable<Boolean> aCondition) throws Exception {
		long _until = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (aCondition.call()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < _until);
			Thread.sleep(20);
		}
	}
}
