/*
 * Checks three ways into the app under Robolectric, each test against a fresh backend with both
 * permissions granted in setUp. The first test follows the launcher start: a deep link reaches the
 * cover screen, which is stepped in two looper slices to pin when it hands off to MainActivity.
 * The second sends Flutter routes through FlutterBoostPlugin.openPage to PageRouter. The third
 * calls common_channel as the Dart side would. The last two tests start MainActivity directly
 * through startMain, without the cover.
 */
package com.bralefen.zongyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.bralefen.zongyi.manager.PreferenceManager;
import com.bralefen.zongyi.request.MultiRequest;
import com.jiaoyantv.backend.BackendServer;
import com.jiaoyantv.test.TestApp;
import com.qihoo.sdk.report.QHStatAgent;
import com.taobao.idlefish.flutterboost.FlutterBoostPlugin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import io.flutter.view.FlutterNativeView;

/** The start, a route from Flutter, and the common channel as the Dart side calls it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * A new server is started for each test in setUp and stopped in tearDown, so no request state
     * carries over between tests.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Built with no intent, so it skips the cover; setup runs MainActivity through resume.
     */
    private MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void launcherShowsCoverThenMainActivityWithItsConfig() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The deep link's from=desktop is expected to come back as a start_source statistics event
        // with that argument, which the assertion after the build checks.
        launch.setData(Uri.parse("bralefen://open?from=desktop"));
        CoverActivity cover = Robolectric.buildActivity(CoverActivity.class, launch).setup().get();
        assertTrue(QHStatAgent.getEvents().stream().anyMatch(e -> e.id.equals("start_source") && "desktop".equals(e.args.get("from"))));

        // 1400 ms and then another 100 ms: the cover must still be up at 1.4 s and be finishing by
        // 1.5 s, which pins its delayed hand-off into that last 100 ms window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertFalse(cover.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(cover.isFinishing());
        Intent next = shadowOf(cover).getNextStartedActivity();
        // The cover is expected to start MainActivity itself, which the test then builds from the
        // same intent.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        FlutterNativeView dart = main.getFlutterView().getFlutterNativeView();
        // replied is true once the native side answered the call; only the answer is checked here,
        // not its value.
        assertTrue(dart.callFromDart("common_channel", "isNetworkConnected", null).replied);
        // the app config that the player screens and the splash read
        TestApp.runUntil(() -> !PreferenceManager.getString(MultiRequest.STREAM_QUALITY_ORDER).isEmpty());
    }

    @Test
    public void flutterRoutesReachPageRouter() {
        Activity main = startMain();
        // goto_login is expected to start CommonActivity with pageName LoginRegister, not a
        // dedicated login activity.
        FlutterBoostPlugin.openPage(main, "bralefen_zongyi://goto_login", null, 0, null);
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("LoginRegister", login.getStringExtra("pageName"));

        // quit_login is expected to record a page result under the result_id from its query, so
        // getPageResult("start-1") is no longer null.
        FlutterBoostPlugin.openPage(main, "bralefen_zongyi://quit_login?result_id=start-1", null, 0, null);
        assertTrue(FlutterBoostPlugin.getPageResult("start-1") != null);
        // A route host that PageRouter does not know makes openPageByUrl return false.
        assertFalse(PageRouter.openPageByUrl(main, "bralefen_zongyi://no_such_page", 0));
    }

    @Test
    public void commonChannelEncryptsDecryptsAndRejectsUnknownCalls() {
        FlutterNativeView dart = startMain().getFlutterView().getFlutterNativeView();
        Map<String, Object> args = new HashMap<>();
        args.put("Method_Encryption_Input_String", "token-123");
        // The reply is a map, and the cipher text is read under the
        // Method_Encryption_Encrypted_String key; only that it differs from the input is checked,
        // and the decryption below proves the round trip.
        Map<?, ?> encrypted = (Map<?, ?>) dart.callFromDart("common_channel", "Method_Encryption", args).result;
        String cipher = (String) encrypted.get("Method_Encryption_Encrypted_String");
        assertFalse("token-123".equals(cipher));

        args = new HashMap<>();
        args.put("Method_Decryption_Input_String", cipher);
        // Feeding the cipher text back under the decryption input key must give the original
        // token-123.
        Map<?, ?> decrypted = (Map<?, ?>) dart.callFromDart("common_channel", "Method_Decryption", args).result;
        assertEquals("token-123", decrypted.get("Method_Decryption_Decrypted_String"));

        HashMap<String, Object> metadata = new HashMap<>();
        metadata.put("device_id", "dev-42");
        // initMetadata is expected to store the device_id from its argument map, which
        // ZyUtils.getDeviceId then returns.
        assertTrue(dart.callFromDart("common_channel", "initMetadata", metadata).replied);
        assertEquals("dev-42", com.bralefen.zongyi.utils.ZyUtils.getDeviceId());
        // A method name the channel does not handle answers as notImplemented, neither as a reply
        // nor as an error.
        assertTrue(dart.callFromDart("common_channel", "noSuchMethod", null).notImplemented);
    }
}
