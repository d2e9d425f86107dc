/*
 * Checks both crash paths against the upload service: a caught exception yields a trace file plus
 * a start intent for ExceptionHandlerService, and an uncaught one is written and then handed to
 * the next handler. Uploads build the service from the captured intent and poll until it stops
 * itself, so with no server the file stays and with a server it is consumed. Any server a test
 * started is stopped after that test.
 */
package crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import dk.lantevik.airattack.AppHarness;
import dk.lantevik.trace.ExceptionHandlerService;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

import standin.StandInServer;

/** Crash reports: written by CrashHandler, uploaded by ExceptionHandlerService to the stand-in. */
public class CrashReportTest extends AppHarness {
	/**
	 * Gives each test fresh folders; the server writes the reports it receives into one of them.
	 */
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();
	/**
	 * Null until a test starts a server, which is why stopServer checks it.
	 */
	private StandInServer server;

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	@Test
	public void caughtReportIsKeptUntilTheStandInReceivesIt() throws Exception {
		startApp();
		File reports = temp.newFolder("reports");

		// handleCaught is expected to write the trace and start the upload service; the intent
		// names the directory and the file list.
		CrashHandler.handleCaught(new IllegalStateException("forced for the report test"));
		Intent upload = shadowOf(activity.getApplication()).getNextStartedService();
		assertEquals(ExceptionHandlerService.class.getName(), upload.getComponent().getClassName());
		File trace = new File(upload.getStringExtra("filesPath"), upload.getStringArrayExtra("filesList")[0]);
		assertTrue(trace.isFile());

		// No server yet: the upload fails and the file stays for a later try.
		runUpload(upload);
		assertTrue(trace.isFile());

		// The same intent is replayed once a server accepts reports; a successful upload deletes
		// the trace file.
		server = OnlinePropertiesTest.startStandIn(temp.newFolder("props"), reports);
		runUpload(upload);
		assertFalse(trace.exists());
		File[] received = reports.listFiles();
		// Exactly one report arrives, and it is read as UTF-8 properties.
		assertEquals(1, received.length);
		Properties report = new Properties();
		try (InputStreamReader in = new InputStreamReader(new FileInputStream(received[0]), StandardCharsets.UTF_8)) {
			report.load(in);
		}
		assertEquals("dk.lantevik.airattackfull", report.getProperty("package_name"));
		assertEquals("4.52(237)", report.getProperty("package_version"));
		assertEquals("Canvas", report.getProperty("game_render"));
		assertTrue(report.getProperty("stacktrace"), report.getProperty("stacktrace").contains("forced for the report test"));
	}

	@Test
	public void uncaughtReportIsWrittenThenPassedOn() throws Exception {
		startApp();
		List<Throwable> passedOn = new ArrayList<>();
		Thread thread = new Thread("worker");
		RuntimeException crash = new RuntimeException("forced uncaught");
		// Calling uncaughtException directly acts as a crash on that thread; the lambda records
		// what is passed on.
		new CrashHandler((t, e) -> passedOn.add(e), activity, thread).uncaughtException(thread, crash);

		// The same exception object reaches the next handler exactly once.
		assertEquals(1, passedOn.size());
		assertSame(crash, passedOn.get(0));
		Intent upload = shadowOf(activity.getApplication()).getNextStartedService();
		File trace = new File(upload.getStringExtra("filesPath"), upload.getStringArrayExtra("filesList")[0]);
		String text = new String(Files.readAllBytes(trace.toPath()), StandardCharsets.UTF_8);
		assertTrue(text, text.contains("!!!!!!!!!!!! Crashed") && text.contains("Thread name: 'worker'") && text.contains("forced uncaught"));
	}

	/** Runs the service the app started and waits until its upload task has stopped it. */
	private void runUpload(Intent upload) throws InterruptedException {
		// Start id 1 is the id the service hands to its upload task.
		ExceptionHandlerService service = Robolectric.buildService(ExceptionHandlerService.class, upload).create().startCommand(0, 1).get();
		// Idles and sleeps in 20 ms steps until the service has stopped itself, giving up after 30
		// s of wall time, after which the assertion fails.
		long end = System.currentTimeMillis() + 30000;
		while (!shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < end) {
			idle(20);
			Thread.sleep(20);
		}
		assertTrue("upload task did not finish", shadowOf(service).isStoppedBySelf());
	}
}
