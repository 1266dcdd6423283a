/*
 * Starts the backend and a MainActivity under Robolectric, then calls the "log_report" channel the
 * way Dart would, through the activity's FlutterNativeView. A writelog call and a crashReport call
 * must each answer true, and an unknown method must come back not implemented. Afterwards
 * event.log in DiskUtils.getLogDir() must hold an entry for each of the two calls that succeeded.
 */
package com.bralefen.flutter.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bralefen.utils.DiskUtils;
import com.bralefen.zongyi.MainActivity;
import com.jiaoyantv.backend.BackendServer;
import com.jiaoyantv.test.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import io.flutter.view.FlutterNativeView;

/** The "log_report" channel: Flutter's logs and crashes reach the app's log collector, a log file. */
@RunWith(RobolectricTestRunner.class)
public class LogReportPluginTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
    }

    @After
    public void tearDown() {
        // The backend started in setUp is stopped after every test, so the next test can start its
        // own.
        backend.stop();
    }

    @Test
    public void logsAndCrashesReachTheEventLog() throws Exception {
        FlutterNativeView dart = Robolectric.buildActivity(MainActivity.class).setup().get()
                .getFlutterView().getFlutterNativeView();
        Map<String, Object> log = new HashMap<>();
        log.put("tag", "home");
        log.put("content", "tab changed");
        assertEquals(true, dart.callFromDart("log_report", "writelog", log).result);
        Map<String, Object> crash = new HashMap<>();
        crash.put("error", "StateError");
        crash.put("stackTrace", "#0 main");
        assertEquals(true, dart.callFromDart("log_report", "crashReport", crash).result);
        // An unknown method name is answered with notImplemented, not with an error or a result.
        assertTrue(dart.callFromDart("log_report", "other", null).notImplemented);

        String file = new String(Files.readAllBytes(new File(DiskUtils.getLogDir(), "event.log").toPath()),
                StandardCharsets.UTF_8);
        // The leading space matches the one after the timestamp, so the entry reads as the tag, a
        // colon and the content: "home: tab changed".
        assertTrue(file, file.contains(" home: tab changed\n"));
        // A crash is logged under the tag crash, with the error first and the stack trace on the
        // next line, all inside one entry.
        assertTrue(file, file.contains(" crash: StateError\n#0 main\n"));
    }
}
