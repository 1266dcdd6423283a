/*
 * Starts the test backend and the Flutter home activity, then drives the "video_player" method
 * channel as Dart would, through the native view's callFromDart and listenFromDart. Each player is
 * made with "create", which returns a textureId. That id names the player's event channel
 * "videoPlayer/videoEvents<id>" and is the textureId argument of every later call. The main
 * looper's clock is advanced so playback time passes, and event names are compared in order. Tests
 * cover play, pause and seek, live, cached, defaulted and failing sources, volume and looping, and
 * release by dispose, host destroy and init.
 */
package com.bralefen.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bralefen.zongyi.MainActivity;
import com.jiaoyantv.backend.BackendServer;
import com.jiaoyantv.test.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.view.FlutterNativeView;

/** The "video_player" channel as the Dart side calls it on the Flutter home host. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerPluginTest {

    private BackendServer backend;
    private ActivityController<MainActivity> main;
    private FlutterNativeView dart;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Dart calls are injected into, and their replies captured from, the native view of the
        // activity's Flutter view.
        dart = main.get().getFlutterView().getFlutterNativeView();
    }

    @After
    public void tearDown() {
        // Stops the backend that setUp started for this test.
        backend.stop();
    }

    /**
     * Takes pairs of key and value: args("a", 1, "b", 2) gives {a=1, b=2}. Each key must be a
     * String, or the cast throws.
     */
    private static Map<String, Object> args(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private long create(Map<String, Object> args) {
        FlutterNativeView.Reply reply = dart.callFromDart("video_player", "create", args);
        // On failure the message shows the error code and text. The id is read as any Number and
        // widened to long.
        assertNull(reply.errorCode + " " + reply.errorMessage, reply.errorCode);
        return ((Number) ((Map<?, ?>) reply.result).get("textureId")).longValue();
    }

    private void idle(int seconds) {
        // Moves the main looper's clock forward and runs every task due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private Object call(String method, long id, Object... keyValues) {
        Map<String, Object> args = args(keyValues);
        // Put after the caller's pairs, so this id always overrides any textureId passed in
        // keyValues.
        args.put("textureId", id);
        FlutterNativeView.Reply reply = dart.callFromDart("video_player", method, args);
        // Fails the test if the plugin never answered, then if it answered with an error.
        assertTrue(method + " replied", reply.replied);
        assertNull(method + " error " + reply.errorCode + " " + reply.errorMessage, reply.errorCode);
        return reply.result;
    }

    private List<String> names(FlutterNativeView.Events events) {
        List<String> names = new ArrayList<>();
        for (Object e : events.events) {
            // Map entries are events named by their "event" key. Anything else is taken as an
            // error Reply and shown as "error <code>".
            names.add(e instanceof Map ? (String) ((Map<?, ?>) e).get("event") : "error " + ((FlutterNativeView.Reply) e).errorCode);
        }
        return names;
    }

    @Test
    public void createPlaysPausesSeeksAndSendsEvents() {
        long id = create(args("uri", "http://localhost/vod/1.mp4", "channelID", "vod", "useCache", false,
                "sn", "", "usign", "", "hardDecode", false, "playType", 1));
        FlutterNativeView.Events events = dart.listenFromDart("videoPlayer/videoEvents" + id, null);
        idle(5);
        assertEquals(Arrays.asList("initialized", "firstFrame"), names(events));
        Map<?, ?> initialized = (Map<?, ?>) events.events.get(0);
        // The backend clip is expected to be 60 s long and 1280 wide. After 5 s idle the position
        // is 5000 ms.
        assertEquals(60000, initialized.get("duration"));
        assertEquals(1280, initialized.get("width"));
        assertEquals(5000L, call("position", id));

        call("pause", id);
        idle(5);
        // While paused, another 5 s changes nothing: the position is still 5000 ms.
        assertEquals(5000L, call("position", id));
        call("seekTo", id, "location", 50000);
        // A seek to 50000 is reflected at once in the position.
        assertEquals(50000L, call("position", id));
        call("play", id);
        // From 50 s, 10 more seconds reach the 60 s end, which must add "completed" after the two
        // earlier events.
        idle(10);
        assertEquals(Arrays.asList("initialized", "firstFrame", "completed"), names(events));
    }

    @Test
    public void createsLiveCachedAndDefaultedPlayersAndReportsErrors() {
        // live: no uri, played by sn and channel; a seek is ignored
        long live = create(args("sn", "stream-1", "channelID", "live", "usign", "sig", "playType", 0));
        // through the local cache server; useCache and hardDecode may be left out
        long cached = create(args("uri", "http://localhost/vod/2.mp4", "channelID", "vod", "useCache", true));
        long defaulted = create(args("uri", "http://localhost/vod/3.mp4"));
        // The ftp scheme is expected to fail: a single error event with code 1 instead of
        // initialized.
        long broken = create(args("uri", "ftp://localhost/vod/4.mp4", "useCache", false, "hardDecode", false));
        FlutterNativeView.Events liveEvents = dart.listenFromDart("videoPlayer/videoEvents" + live, null);
        FlutterNativeView.Events cachedEvents = dart.listenFromDart("videoPlayer/videoEvents" + cached, null);
        FlutterNativeView.Events defaultedEvents = dart.listenFromDart("videoPlayer/videoEvents" + defaulted, null);
        FlutterNativeView.Events brokenEvents = dart.listenFromDart("videoPlayer/videoEvents" + broken, null);
        idle(3);
        call("seekTo", live, "location", 60000);
        // the seek is ignored: the position is the 3 s played, give or take a frame of the clock
        assertEquals(3000L, (long) (Long) call("position", live), 20);
        assertEquals(Arrays.asList("initialized", "firstFrame"), names(liveEvents));
        assertEquals(Arrays.asList("initialized", "firstFrame"), names(cachedEvents));
        assertEquals(Arrays.asList("initialized", "firstFrame"), names(defaultedEvents));
        // The failing player sends only the error, never initialized or firstFrame.
        assertEquals(Arrays.asList("error 1"), names(brokenEvents));
    }

    @Test
    public void volumeMuteAndLoopingApply() {
        long id = create(args("uri", "http://localhost/vod/1.mp4"));
        FlutterNativeView.Events events = dart.listenFromDart("videoPlayer/videoEvents" + id, null);
        call("setVolume", id, "volume", 1.5);
        call("setMute", id, "mute", false);
        call("setLooping", id, "looping", true);
        // 65 s runs past the end of the 60 s clip.
        idle(65);
        // looped back to the start instead of completing
        assertFalse(names(events).contains("completed"));
        long position = (Long) call("position", id);
        // Had looping been ignored, the position would sit at the end. Instead about 5 s have
        // played since the wrap, so it must lie between 0 and 10 s.
        assertTrue(String.valueOf(position), position > 0 && position < 10000);
    }

    @Test
    public void disposeAndTheHostsDestroyReleasePlayers() {
        long first = create(args("uri", "http://localhost/vod/1.mp4"));
        long second = create(args("uri", "http://localhost/vod/2.mp4"));
        idle(1);
        call("dispose", first);
        // After dispose the event channel is gone, so listening returns null, and a position call
        // reports "Unknown textureId".
        assertNull(dart.listenFromDart("videoPlayer/videoEvents" + first, null));
        assertEquals("Unknown textureId", positionError(first));

        // Destroying the host activity must release the remaining player in the same way.
        main.pause().stop().destroy();
        assertNull(dart.listenFromDart("videoPlayer/videoEvents" + second, null));
        assertEquals("Unknown textureId", positionError(second));
    }

    @Test
    public void initRepliesAndDropsEveryPlayer() {
        long id = create(args("uri", "http://localhost/vod/1.mp4"));
        // init takes no arguments, must still reply, and drops every existing player.
        FlutterNativeView.Reply reply = dart.callFromDart("video_player", "init", null);
        assertTrue(reply.replied);
        assertEquals("Unknown textureId", positionError(id));
    }

    private String positionError(long id) {
        // Returns only the error code, which is null while the player exists.
        return dart.callFromDart("video_player", "position", args("textureId", id)).errorCode;
    }
}
