/*
 * Exercises the live screen end to end against the test backend. Each test opens the Flutter home
 * once, waiting for the app config to reach preferences. It then routes to goto_liveplay through
 * PageRouter and builds LivePlayActivity from the started intent. Every controller built is kept,
 * so tearDown can destroy the ones still alive, newest first, before stopping the backend. Helpers
 * move the main looper's clock and sign users in through the Flutter shared preferences. Others
 * call backend endpoints directly with OkHttp, deliver chat pushes through LocalPushServer and
 * PushService, and find on-screen danmakus with the danmaku view's own hit test.
 */
package com.bralefen.zongyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bralefen.comm.im.server.LocalPushServer;
import com.bralefen.zongyi.h5plugin.utils.HttpUtils;
import com.bralefen.zongyi.manager.PreferenceManager;
import com.bralefen.zongyi.permission.CustomDialogNew;
import com.bralefen.zongyi.permission.DialogBindAccount;
import com.bralefen.zongyi.push.PushService;
import com.bralefen.zongyi.request.MultiRequest;
import com.bralefen.zongyi.utils.AESUtil;
import com.bralefen.zongyi.utils.UserUtils;
import com.bralefen.zongyi.utils.ZyUtils;
import com.bralefen.zongyi.view.DanmuView;
import com.bralefen.zongyi.view.LiveSideDialog;
import com.bralefen.zongyi.view.RateDialog;
import com.bralefen.zongyi.view.SubscribView;
import com.bralefen.zongyi.view.UserInfoDialog;
import com.jiaoyantv.R;
import com.jiaoyantv.backend.BackendServer;
import com.jiaoyantv.test.TestApp;
import com.taobao.idlefish.flutterboost.FlutterBoostPlugin;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import io.flutter.plugin.common.MethodCall;
import io.flutter.view.FlutterNativeView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.ui.widget.DanmakuView;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The live screen as Flutter opens it (bralefen_zongyi://goto_liveplay through PageRouter from the
 * Flutter home), against the backend stand-in, the player and danmaku stand-ins and the push server.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePlayActivityTest {

    /**
     * The stream URLs the test backend is expected to give channel 101 at 720 and 480, and channel
     * 102 at 480.
     */
    private static final String LIVE_720 = "https://live.tv.example/101/720.m3u8";
    private static final String LIVE_480 = "https://live.tv.example/101/480.m3u8";
    private static final String LIVE_102 = "https://live.tv.example/102/480.m3u8";

    private BackendServer backend;
    private Application app;
    private MainActivity main;
    /**
     * Every controller a test builds, in build order, for tearDown.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        // Reversed, so live screens are destroyed before the Flutter home they were opened from.
        Collections.reverse(controllers);
        for (ActivityController<?> controller : controllers) {
            // Skips controllers a test has already destroyed itself.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        backend.stop();
    }

    // ------------------------------------------------------------------ helpers

    /** Signs a backend user in the way the Flutter side leaves it in its preferences. */
    private void signIn(String uid) {
        // The token is stored encrypted. The H5 test later finds token=token-<uid> in the page
        // cookie, so the app decrypts it to that value.
        app.getSharedPreferences(UserUtils.KEY_FLUTTER_NAME, Context.MODE_PRIVATE).edit()
                .putString(UserUtils.KEY_USER_UID, uid)
                .putString(UserUtils.KEY_USER_TOKEN, AESUtil.encrypt("token-" + uid, "AES_KEY_PLACEHOLDER"))
                .putString(UserUtils.KEY_USER_NAME, "user" + uid)
                .commit();
    }

    /** The Flutter home, with the app config loaded, as the route is opened from it. */
    private MainActivity main() {
        // Built at most once per test; later calls return the same home, which route uses as its
        // start point.
        if (main == null) {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            controllers.add(controller);
            main = controller.get();
            // Waits until the config's quality order is stored, since the quality picks below
            // depend on it.
            TestApp.runUntil(() -> !TextUtils.isEmpty(PreferenceManager.getString(MultiRequest.STREAM_QUALITY_ORDER)));
        }
        return main;
    }

    /** Opens the route from the Flutter home and builds the activity it started. */
    private ActivityController<LivePlayActivity> route(String query) {
        // The route must be accepted; the activity start it causes is taken from the home's
        // shadow.
        assertTrue(PageRouter.openPageByUrl(main(), "bralefen_zongyi://goto_liveplay?" + query, 0));
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<LivePlayActivity> controller = Robolectric.buildActivity(LivePlayActivity.class, intent).setup();
        controllers.add(controller);
        return controller;
    }

    private LivePlayActivity open(String query) {
        LivePlayActivity live = route(query).get();
        // A screen counts as open only once playback has begun.
        TestApp.runUntil(live::isPlaying);
        return live;
    }

    private static String playUrl(Object playActivityOrManager) {
        // Takes a PlayActivity, read through its livePlayManager field, or a manager itself such
        // as smallPlayManager. playUrl is then read from the manager by reflection.
        Object manager = playActivityOrManager instanceof PlayActivity
                ? ReflectionHelpers.getField(playActivityOrManager, "livePlayManager") : playActivityOrManager;
        return ReflectionHelpers.getField(manager, "playUrl");
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void click(View view) {
        // performClick returns true only when a click listener ran, so a view without one fails
        // the test. The idle then runs whatever the click posted.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Dialog> T shownDialog(Class<T> type) {
        // Returns the first dialog of the type that is still showing, or null; dismissed ones in
        // the shown history are skipped.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    private JSONObject backend(String path, String json, String uid) throws Exception {
        // Posts JSON straight to the backend. The user header makes the call act as that uid, and
        // a null uid leaves it out.
        Request.Builder request = new Request.Builder().url(backend.getBaseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json));
        if (uid != null) {
            request.header("grpc-metadata-user_id", uid);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** Delivers a chat-room message from the push server the way the push channel does. */
    private int roomMessage(String roomId, String json) {
        // The returned count is what tests assert: 1 while a screen is in the room and 0 after it
        // left.
        int delivered = LocalPushServer.get(false).sendRoomMessage(roomId, json);
        Intent intent;
        // Robolectric records service starts rather than running them. Each PushService start is
        // therefore run by hand so the message is passed on, and other started services are
        // drained and ignored.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (PushService.class.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildService(PushService.class, intent).create().startCommand(0, 1);
            }
        }
        // Runs the main-thread work the push caused, so the message is on screen when this
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
        return delivered;
    }

    private static String chat(String uid, String content, String extend) {
        // Builds a MESSAGE_CHAT push. extend is spliced raw into the Extend object after content,
        // so it must be empty or start with a comma. Quotes in content are not escaped.
        return "{\"uid\":\"" + uid + "\",\"timestamp\":\"1700000000\",\"relatedid\":\"\",\"type\":\"MESSAGE_CHAT\","
                + "\"Extend\":{\"content\":\"" + content + "\"" + extend + "}}";
    }

    /** The danmakus the danmaku view shows now, found with its own hit test. */
    private static Map<BaseDanmaku, float[]> danmakusOnScreen(LivePlayActivity live) {
        DanmakuView view = ((DanmuView) live.findViewById(R.id.danmuView)).danmakuView;
        Map<BaseDanmaku, float[]> found = new HashMap<>();
        // Probes every 4th pixel in both directions, so a danmaku smaller than 4 px can be missed.
        // The first point found for each danmaku is kept so a test can tap it.
        for (int y = 0; y < view.getHeight(); y += 4) {
            for (int x = 0; x < view.getWidth(); x += 4) {
                for (BaseDanmaku danmaku : view.getDanmakusAt(x, y)) {
                    if (!found.containsKey(danmaku)) {
                        found.put(danmaku, new float[]{x, y});
                    }
                }
            }
        }
        return found;
    }

    private static String text(BaseDanmaku danmaku) {
        // Danmus sent with the user attached carry a map tag whose "content" is used; others fall
        // back to their text.
        return danmaku.tag != null ? (String) ((Map<?, ?>) danmaku.tag).get("content") : String.valueOf(danmaku.text);
    }

    private static Set<String> danmuTexts(LivePlayActivity live) {
        Set<String> texts = new LinkedHashSet<>();
        for (BaseDanmaku danmaku : danmakusOnScreen(live).keySet()) {
            texts.add(text(danmaku));
        }
        return texts;
    }

    /** Moves the clock on until a danmaku passing the test is on screen; returns a point on it. */
    private static float[] awaitDanmu(LivePlayActivity live, Predicate<BaseDanmaku> test) {
        // A one-slot array lets the lambda hand back the point it found.
        float[][] at = new float[1][];
        TestApp.runUntil(() -> {
            // Each attempt moves the clock 100 ms, so scrolling danmakus travel onto the screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Map.Entry<BaseDanmaku, float[]> shown : danmakusOnScreen(live).entrySet()) {
                if (test.test(shown.getKey())) {
                    at[0] = shown.getValue();
                    return true;
                }
            }
            return false;
        });
        return at[0];
    }

    private void sendDanmu(LivePlayActivity live, String content) {
        // The send field opens from the danmu text button; the content is typed and then sent with
        // the send button.
        click(live.findViewById(R.id.text_send_danmu));
        ((EditText) live.findViewById(R.id.edit_send)).setText(content);
        click(live.findViewById(R.id.send_msg_btn));
    }

    private static int backgroundRes(View view) {
        // The resource id the view's background drawable was created from.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    // ------------------------------------------------------------------ the screen and its stream

    @Test
    public void routeLoadsLiveInfoAndPlaysTheStoredOrElseTheHeaviestQuality() {
        LivePlayActivity live = open("channel_id=101");
        // With no stored quality the heaviest one, 720, is played and then stored.
        assertEquals(LIVE_720, playUrl(live));
        assertEquals(720, PreferenceManager.getRateInt(PreferenceManager.KEY_RATE));
        assertEquals(View.VISIBLE, live.findViewById(R.id.view_time_shift).getVisibility());
        // channel 101 is "single": no side list
        assertEquals(View.GONE, live.findViewById(R.id.view_side).getVisibility());

        PreferenceManager.setInt(PreferenceManager.KEY_RATE, 480);
        // A stored 480 wins over the heaviest on the next open.
        assertEquals(LIVE_480, playUrl(open("channel_id=101")));
    }

    @Test
    public void liveInfoIsPolledEveryFreqSeconds() throws Exception {
        signIn("1001");
        LivePlayActivity live = open("channel_id=101");
        TextView subscribe = ((SubscribView) live.findViewById(R.id.view_dy)).dingYueView;
        // the first load polls once at once; its answer schedules the next one freq (30 s) later
        TestApp.runUntil(() -> live.handler.hasCallbacks(live.requestLiveInfoRunnable));
        // The label before the subscription changes.
        assertEquals(" 订阅", subscribe.getText().toString());

        // subscribed elsewhere: the screen learns it from the next poll
        String showid = backend("/live/channel/getLiveInfo", "{\"channelid\":\"101\"}", "1001")
                .getJSONObject("show_info").getString("showid");
        // Subscribes uid 1001 directly at the backend, without the screen knowing.
        backend("/live/favorite/set", "{\"type\":\"FAVORITE_SUBSCRIBE\",\"rid\":[\"" + showid + "\"]}", "1001");
        // 29 s is one short of the 30 s freq, so the label is still the old one. The 30th second
        // fires the next poll.
        idle(29);
        assertEquals(" 订阅", subscribe.getText().toString());
        idle(1);
        TestApp.runUntil(() -> "已订阅".contentEquals(subscribe.getText()));
    }

    @Test
    public void offlineStartAndBadChannelShowTheErrorViewAndRetryLoads() {
        main();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // No active network before the screen is built, so its first load fails with the
        // connection message.
        shadowOf(cm).setActiveNetworkInfo(null);
        LivePlayActivity live = route("channel_id=101").get();
        View errorView = live.findViewById(R.id.exception_layout);
        assertEquals(View.VISIBLE, errorView.getVisibility());
        assertEquals("网络连接异常，请稍后重试", ((TextView) live.findViewById(R.id.exception_content)).getText().toString());
        // Retrying while still offline keeps the error view up.
        click(live.findViewById(R.id.exception_retry));
        assertEquals(View.VISIBLE, errorView.getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        click(live.findViewById(R.id.exception_retry));
        // Once online, retry hides the error view and loads the channel.
        assertEquals(View.GONE, errorView.getVisibility());
        TestApp.runUntil(live::isPlaying);

        // Channel 999 is unknown to the backend and gives the data error text instead of the
        // network one.
        LivePlayActivity unknown = route("channel_id=999").get();
        TestApp.runUntil(() -> unknown.findViewById(R.id.exception_layout).getVisibility() == View.VISIBLE);
        assertEquals("数据异常，请稍后重试", ((TextView) unknown.findViewById(R.id.exception_content)).getText().toString());
    }

    @Test
    public void lostNetworkShowsThePlayerErrorViewWhoseRetryWaitsForTheNetwork() {
        LivePlayActivity live = open("channel_id=101");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        View playerError = live.findViewById(R.id.player_exception);
        assertEquals(View.GONE, playerError.getVisibility());

        shadowOf(cm).setActiveNetworkInfo(null);
        // Each registered network callback is told of the loss by hand, since the screen learns of
        // network changes through them.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onLost(cm.getActiveNetwork());
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, playerError.getVisibility());
        assertEquals("出错啦，请检查网络连接后重试~", ((TextView) live.findViewById(R.id.player_exception_txt)).getText().toString());

        // Paused and offline, retry must not resume. Once online, the same retry starts playing.
        live.pausePlay();
        click(live.findViewById(R.id.player_retry));
        assertFalse(live.isPlaying());
        shadowOf(cm).setActiveNetworkInfo(online);
        click(live.findViewById(R.id.player_retry));
        assertTrue(live.isPlaying());
        // The player error view hides only when the network is reported available again.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(cm.getActiveNetwork());
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, playerError.getVisibility());
    }

    @Test
    public void qualityDialogSwitchesTheStreamAndStoresTheDanmuPosition() {
        LivePlayActivity live = open("channel_id=101");
        click(live.findViewById(R.id.image_rate));
        RateDialog dialog = shownDialog(RateDialog.class);
        assertNotNull(dialog);
        shadowOf(Looper.getMainLooper()).idle();

        // the list keeps the config's order: 240, 360, 480, 720, 1080; channel 101 has no 360
        click(dialog.recyclerView.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("该视频清晰度走丢了，请稍后再试呀~", ShadowToast.getTextOfLatestToast());
        // Position 2 is 480, which channel 101 has, so the switch goes through and the dialog
        // closes.
        click(dialog.recyclerView.findViewHolderForAdapterPosition(2).itemView);
        assertFalse(dialog.isShowing());
        TestApp.runUntil(live::isPlaying);
        assertEquals(LIVE_480, playUrl(live));
        assertEquals(480, PreferenceManager.getRateInt(PreferenceManager.KEY_RATE));
        assertEquals("成功切换至 高清480P 视频", ShadowToast.getTextOfLatestToast());

        View danmu = live.findViewById(R.id.danmuView);
        int playerHeight = live.getPlayerView().getLayoutParams().height;
        click(live.findViewById(R.id.image_rate));
        // Bottom is stored as 1 and moves the danmu two thirds down the player. For example, a
        // player height of 600 gives a top margin of 400.
        click(dialog.danmuBottom);
        assertEquals(1, PreferenceManager.getInt(PreferenceManager.KEY_DANMU_POSITION));
        assertEquals(playerHeight * 2 / 3, ((RelativeLayout.LayoutParams) danmu.getLayoutParams()).topMargin);
        click(live.findViewById(R.id.image_rate));
        // Top is stored as 0 and uses a 25 dp margin.
        click(dialog.danmuTop);
        assertEquals(0, PreferenceManager.getInt(PreferenceManager.KEY_DANMU_POSITION));
        assertEquals(ZyUtils.dip2px(25), ((RelativeLayout.LayoutParams) danmu.getLayoutParams()).topMargin);
    }

    @Test
    public void turningTheDeviceTurnsTheScreenAndBackTurnsItUpright() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        // Auto-rotate is switched on in system settings before the screen opens.
        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        ActivityController<LivePlayActivity> controller = route("channel_id=101");
        LivePlayActivity live = controller.get();
        TestApp.runUntil(live::isPlaying);

        // gravity along the device's x axis: turned on its side, the top to the left
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{SensorManager.GRAVITY_EARTH, 0, 0}).setTimestamp(1).build());
        // A full g along x is read as landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, live.getRequestedOrientation());

        Configuration landscape = new Configuration(live.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Requesting landscape does not change the configuration by itself, so the landscape
        // config is applied through the controller.
        controller.configurationChange(landscape);
        TextView title = live.findViewById(R.id.view_back);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertFalse(TextUtils.isEmpty(title.getText()));
        assertEquals(View.GONE, live.findViewById(R.id.view_close).getVisibility());

        // In landscape, back turns the screen portrait instead of finishing it.
        live.onBackPressed();
        assertFalse(live.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, live.getRequestedOrientation());
    }

    // ------------------------------------------------------------------ danmu and the chat room

    @Test
    public void roomChatIsShownExceptOwnAndTheRoomIsLeftOnClose() {
        signIn("1001");
        ActivityController<LivePlayActivity> controller = route("channel_id=101");
        LivePlayActivity live = controller.get();
        TestApp.runUntil(live::isPlaying);

        // Each push reaches the one screen in the room. The message with the signed-in uid is
        // expected to be left out, so only the other user's text shows.
        assertEquals(1, roomMessage("101", chat("2002", "好看", "")));
        assertEquals(1, roomMessage("101", chat("1001", "自己的", "")));
        idle(1);
        assertEquals(Collections.singleton("好看"), danmuTexts(live));

        live.onBackPressed();
        // Back and destroy leave the room, so a later push reaches nobody.
        controller.pause().stop().destroy();
        assertEquals(0, LocalPushServer.get(false).sendRoomMessage("101", chat("2002", "还在吗", "")));
    }

    @Test
    public void ownChatIsSentAndTheWeiboSyncAsksForABindingThroughDart() throws Exception {
        signIn("1001");
        LivePlayActivity live = open("channel_id=101");
        // Waits for the user profile, which the send path reads.
        TestApp.runUntil(() -> live.userInfo != null);
        // sync is on by default and no Weibo token is kept: sending asks to bind first
        sendDanmu(live, "第一条");
        DialogBindAccount bind = shownDialog(DialogBindAccount.class);
        assertNotNull(bind);
        // Declining the binding still sends the danmu.
        click(bind.mLeftTv);
        awaitDanmu(live, danmaku -> "第一条".equals(text(danmaku)));

        // switched on again: this time the binding is accepted, in Dart, and the message follows
        ((CompoundButton) live.findViewById(R.id.switch_share_with_weibo)).setChecked(true);
        sendDanmu(live, "第二条");
        click(shownDialog(DialogBindAccount.class).mRightTv);
        // The binding request goes to Dart on common_channel. The test answers as Dart would, with
        // code 1.
        FlutterNativeView dart = main.getFlutterView().getFlutterNativeView();
        List<MethodCall> calls = dart.callsToDart("common_channel");
        assertEquals("Method_BindWeibo", calls.get(calls.size() - 1).method);
        Map<String, Object> result = new HashMap<>();
        result.put("code", 1);
        assertTrue(dart.callFromDart("common_channel", "Method_Bind_Weibo_Result", result).replied);
        awaitDanmu(live, danmaku -> "第二条".equals(text(danmaku)));
        assertEquals("微博账号绑定成功", ShadowToast.getTextOfLatestToast());

        // Reads the show's relateid from the backend to check that both messages reached its
        // history.
        String relateid = backend("/live/channel/getLiveInfo", "{\"channelid\":\"101\"}", "1001")
                .getJSONObject("feed_info").getString("relateid");
        // Offset 0 and an 86400 s window cover the messages just sent; no user header is sent.
        JSONArray history = backend("/live/message/getHistory", "{\"relateid\":\"" + relateid
                + "\",\"offset\":0,\"duration\":86400,\"type\":\"ALL_MESSAGE\"}", null).getJSONArray("content");
        String sent = history.toString();
        assertTrue(sent, sent.contains("第一条") && sent.contains("第二条"));

        // a bound account that differs from the one authorised is told apart
        result.put("code", -1);
        // Code -1 must bring up the mismatch dialog.
        dart.callFromDart("common_channel", "Method_Bind_Weibo_Result", result);
        assertNotNull(shownDialog(CustomDialogNew.class));
    }

    @Test
    public void caiStyleNeedsLevelSixAndTappingADanmuShowsItsUser() {
        // Sync is turned off, so sending does not stop at the binding dialog.
        app.getSharedPreferences(UserUtils.KEY_FLUTTER_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(UserUtils.KEY_USER_PROFILES_IS_SYNC_WEIBO, false).commit();
        // In the test backend uid 1002 is below level 6, though at least level 3 as the time-shift
        // tests show, so the cai switch only toasts.
        signIn("1002");
        LivePlayActivity low = open("channel_id=101");
        TestApp.runUntil(() -> low.userInfo != null);
        click(low.findViewById(R.id.view_cai_switch));
        assertEquals("功能未解锁，6级以上才能使用哦~", ShadowToast.getTextOfLatestToast());
        sendDanmu(low, "三级");
        // Without the cai style the danmu carries no tag.
        awaitDanmu(low, danmaku -> "三级".equals(text(danmaku)) && danmaku.tag == null);

        // level 8: the cai style is on until switched off, and own danmus carry the user
        signIn("1001");
        LivePlayActivity high = open("channel_id=101");
        // Uid 1001 is level 8 in the backend.
        TestApp.runUntil(() -> high.userInfo != null && high.userInfo.level == 8);
        sendDanmu(high, "八级");
        float[] at = awaitDanmu(high, danmaku -> "八级".equals(text(danmaku)) && danmaku.tag != null);
        DanmakuView view = ((DanmuView) high.findViewById(R.id.danmuView)).danmakuView;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the found point make a tap, which the danmaku view resolves to this
        // danmu.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at[0], at[1], 0));
        UserInfoDialog user = shownDialog(UserInfoDialog.class);
        assertNotNull(user);
        assertEquals("小综", ((TextView) user.findViewById(R.id.nick_name)).getText().toString());

        click(high.findViewById(R.id.view_cai_switch));
        // Switching the style off stores 0.
        assertEquals(0, PreferenceManager.getDanmuCaiSwitch());
    }

    // ------------------------------------------------------------------ side list, time shift, subscribe, watch

    @Test
    public void sideListSwitchesTheChannelAndItsChatRoom() {
        // Channel 102 has a side list, here of two channels.
        LivePlayActivity live = open("channel_id=102");
        assertEquals(LIVE_102, playUrl(live));
        click(live.findViewById(R.id.view_side));
        LiveSideDialog side = shownDialog(LiveSideDialog.class);
        assertNotNull(side);
        RecyclerView list = side.findViewById(R.id.recyclerview);
        // Waits for both side entries to load and for the first row to be laid out, so it can be
        // clicked.
        TestApp.runUntil(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(0) != null);
        // the backend lists channel 101 first; the quality picked on 102 (480) is kept
        click(list.findViewHolderForAdapterPosition(0).itemView);
        assertFalse(side.isShowing());
        TestApp.runUntil(() -> LIVE_480.equals(playUrl(live)) && live.isPlaying());
        // The chat room follows the channel: room 101 now holds the screen and room 102 holds
        // nobody.
        assertEquals(1, LocalPushServer.get(false).sendRoomMessage("101", chat("2002", "hi", "")));
        assertEquals(0, LocalPushServer.get(false).sendRoomMessage("102", chat("2002", "hi", "")));
    }

    @Test
    public void timeShiftNeedsLevelThreeAndPlaysTheLastTwoHoursWithASmallLiveWindow() {
        // A guest has no level and is refused time shift.
        LivePlayActivity guest = open("channel_id=101");
        click(guest.findViewById(R.id.view_time_shift));
        assertEquals("功能未解锁，3级以上才能使用哦~", ShadowToast.getTextOfLatestToast());

        signIn("1002");
        LivePlayActivity live = open("channel_id=101");
        TestApp.runUntil(() -> live.userInfo != null);
        View button = live.findViewById(R.id.view_time_shift);
        // For a user of level 3 or more the button has the pink background.
        assertEquals(R.drawable.corner_pink, backgroundRes(button));
        click(button);
        TestApp.runUntil(live::isPlaying);
        String shifted = playUrl(live);
        // The shifted URL is the live URL plus time-shift params. tsh_start_unix_s is the start in
        // Unix seconds, followed by further params.
        String prefix = LIVE_720 + "?tsh_qtype=timeshift&tsh_start_unix_s=";
        assertTrue(shifted, shifted.startsWith(prefix));
        View small = live.findViewById(R.id.small_playView);
        assertEquals(View.VISIBLE, small.getVisibility());
        // The small window keeps playing the live stream.
        assertEquals(LIVE_720, playUrl(ReflectionHelpers.getField(live, "smallPlayManager")));
        assertEquals(View.VISIBLE, live.findViewById(R.id.time_seekBar).getVisibility());

        // half way along the 2 h bar is 1 h back, 55 min further back than the first 5 min
        SeekBar bar = live.findViewById(R.id.seekBar);
        // Fired as if the user dragged to 50 of 100.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 50, true);
        // Both starts are parsed from between the prefix and the next '&'.
        long start = Long.parseLong(shifted.substring(prefix.length(), shifted.indexOf('&', prefix.length())));
        String sought = playUrl(live);
        long soughtStart = Long.parseLong(sought.substring(prefix.length(), sought.indexOf('&', prefix.length())));
        // 50% is 60 min back and the first shift was 5 min back, so start - soughtStart = 3600 -
        // 300 = 3300 s, within 2 s.
        assertEquals(55 * 60, start - soughtStart, 2);

        // Tapping the small window returns to live and hides it.
        click(small);
        assertEquals(LIVE_720, playUrl(live));
        assertEquals(View.GONE, small.getVisibility());
    }

    @Test
    public void timeShiftChatGoesToTheScheduledProgramAtThePlayedPosition() {
        app.getSharedPreferences(UserUtils.KEY_FLUTTER_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(UserUtils.KEY_USER_PROFILES_IS_SYNC_WEIBO, false).commit();
        signIn("1002");
        LivePlayActivity live = open("channel_id=101");
        TestApp.runUntil(() -> live.userInfo != null);
        click(live.findViewById(R.id.view_time_shift));
        // scheduleInfo loads after the shift; the replay danmu is sent only once it is there.
        TestApp.runUntil(() -> ReflectionHelpers.getField(live, "scheduleInfo") != null);
        // the backend takes a replay danmu only for a program it knows; the echo follows its answer
        sendDanmu(live, "回看弹幕");
        // isLive false marks the echoed danmu as a replay one.
        awaitDanmu(live, danmaku -> "回看弹幕".equals(text(danmaku)) && !danmaku.isLive);
    }

    @Test
    public void subscribeAndFavouriteNeedLoginAndReachTheBackend() throws Exception {
        LivePlayActivity guest = open("channel_id=101");
        click(((SubscribView) guest.findViewById(R.id.view_dy)).dingYueView);
        // A guest's subscribe tap opens the LoginRegister page instead.
        Intent login = shadowOf(guest).getNextStartedActivity();
        assertEquals("LoginRegister", login.getStringExtra("pageName"));

        signIn("1001");
        LivePlayActivity live = open("channel_id=101");
        TextView subscribe = ((SubscribView) live.findViewById(R.id.view_dy)).dingYueView;
        click(subscribe);
        TestApp.runUntil(() -> "已订阅".contentEquals(subscribe.getText()));
        View praise = live.findViewById(R.id.image_praise);
        click(praise);
        // The praise icon turns to the favorited drawable once the backend has answered.
        TestApp.runUntil(() -> shadowOf(((ImageView) praise).getDrawable()).getCreatedFromResId() == R.drawable.icon_favorited);

        // Both changes are confirmed at the backend, not only on screen.
        JSONObject info = backend("/live/channel/getLiveInfo", "{\"channelid\":\"101\"}", "1001");
        assertTrue(info.getJSONObject("show_info").getBoolean("subscribed"));
        assertTrue(info.getJSONObject("feed_info").getBoolean("favorited"));
    }

    @Test
    public void watchDotIsReportedEveryTenMinutesForASignedInUser() throws Exception {
        signIn("1001");
        LivePlayActivity live = open("channel_id=101");
        String relateid = backend("/live/channel/getLiveInfo", "{\"channelid\":\"101\"}", "1001")
                .getJSONObject("feed_info").getString("relateid");
        // 600 s is the ten-minute interval; after it the backend must hold 600 as the view time.
        idle(600);
        TestApp.runUntil(() -> {
            try {
                return "600".equals(backend("/live/show/getVideo", "{\"relateid\":\"" + relateid + "\"}", "1001")
                        .getJSONObject("feed_info").getString("view_time"));
            } catch (Exception e) {
                // Backend call failures end the wait as a test failure rather than a retry.
                throw new AssertionError(e);
            }
        });
        assertTrue(live.isPlaying());
    }

    // ------------------------------------------------------------------ H5 overlay and its bridge

    @Test
    public void h5OverlayLoadsTheSyncPullPageAndAnswersItsJsBridge() throws Exception {
        signIn("1001");
        LivePlayActivity live = open("channel_id=101");
        ViewGroup container = live.findViewById(R.id.h5_container);
        String page = "https://h5.tv-share.example/wan/101.html";
        // Waits for the overlay WebView to be added and to load channel 101's page.
        TestApp.runUntil(() -> container.getChildCount() > 0
                && page.equals(shadowOf((WebView) container.getChildAt(0)).getLastLoadedUrl()));
        WebView web = (WebView) container.getChildAt(0);
        assertEquals(HttpUtils.getWebViewUserAgent(), web.getSettings().getUserAgentString());
        // The page's cookie carries the decrypted token of the signed-in user.
        assertTrue(CookieManager.getInstance().getCookie(page).contains("token=token-1001"));
        // Hidden until the page asks to be shown.
        assertEquals(View.GONE, web.getVisibility());

        Object bridge = shadowOf(web).getJavascriptInterface("JSBridge");
        // invoke(method, json, callback) is called by reflection, as the page's script would call
        // it. setAccessible lets the call reach a bridge class that is not public.
        Method invoke = bridge.getClass().getMethod("invoke", String.class, String.class, String.class);
        invoke.setAccessible(true);
        invoke.invoke(bridge, "showWebView", "{\"show\":true}", "");
        // Answers are evaluated as callback(json), so the last script starts with onRoom( and
        // holds the channel and uid.
        invoke.invoke(bridge, "getRoomInfo", "{}", "onRoom");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, web.getVisibility());
        String room = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(room, room.startsWith("onRoom(") && room.contains("\"channelid\":\"101\"") && room.contains("\"uid\":\"1001\""));

        // pushes to the room reach the page's message channel
        invoke.invoke(bridge, "registerMessageChannel", "{}", "onMessage");
        shadowOf(Looper.getMainLooper()).idle();
        // An MESSAGE_H5 push to room 101 is forwarded to the callback registered just before.
        roomMessage("101", "{\"uid\":\"2002\",\"type\":\"MESSAGE_H5\",\"Extend\":{\"vote\":3}}");
        String message = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(message, message.startsWith("onMessage(") && message.contains("\"vote\":3"));

        // calls outside the page-specific ones go to the default handler
        invoke.invoke(bridge, "getScreenSize", "{}", "onSize");
        shadowOf(Looper.getMainLooper()).idle();
        String size = shadowOf(web).getLastEvaluatedJavascript();
        // getScreenSize is not page-specific, yet it still answers through the default handler.
        assertTrue(size, size.startsWith("onSize(") && size.contains("screenwidth_px"));

        // a log call without data is dropped
        invoke.invoke(bridge, "log", "", "");
        // Nothing is asserted: the call must only not throw.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ------------------------------------------------------------------ leaving, a new intent, calls, no config

    @Test
    public void backHandsFlutterThePageResultOfItsOwnResultIdOnly() {
        ActivityController<LivePlayActivity> first = route("channel_id=101&result_id=live-back");
        // With a result_id in the route, back posts a page result under it.
        first.get().onBackPressed();
        FlutterBoostPlugin.PageResult result = FlutterBoostPlugin.getPageResult("live-back");
        assertNotNull(result);
        first.pause().stop().destroy();

        ActivityController<LivePlayActivity> second = route("channel_id=101");
        second.get().onBackPressed();
        // A route without result_id must leave the earlier result in place: the very same object
        // is still stored.
        assertSame(result, FlutterBoostPlugin.getPageResult("live-back"));
    }

    @Test
    public void aNewIntentLoadsItsOwnChannel() {
        ActivityController<LivePlayActivity> controller = route("channel_id=101");
        LivePlayActivity live = controller.get();
        TestApp.runUntil(live::isPlaying);
        // The second route's intent goes to the running screen through newIntent rather than a new
        // activity.
        assertTrue(PageRouter.openPageByUrl(main, "bralefen_zongyi://goto_liveplay?channel_id=102", 0));
        controller.newIntent(shadowOf(main).getNextStartedActivity());
        TestApp.runUntil(() -> LIVE_102.equals(playUrl(live)) && live.isPlaying());
    }

    @Test
    public void aCallStopsPlaybackItsEndRestartsItAndAfterCloseCallsChangeNothing() {
        ActivityController<LivePlayActivity> controller = route("channel_id=101");
        LivePlayActivity live = controller.get();
        TestApp.runUntil(live::isPlaying);
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The phone-state broadcast is sent and processed before the call states change.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        // Going off-hook stops playback at once.
        assertFalse(live.isPlaying());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        TestApp.runUntil(live::isPlaying);
        // When the call ends, the same 720 stream plays again.
        assertEquals(LIVE_720, playUrl(live));

        controller.pause().stop().destroy();
        // After destroy, call state changes must reach nothing; the test passes if nothing throws.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutTheQualityConfigTheStoredQualityStillPlays() {
        // a config that came without the stream_quality_order module
        main();
        // Removes the quality order after the config has loaded, leaving only the stored 720.
        PreferenceManager.remove(MultiRequest.STREAM_QUALITY_ORDER);
        PreferenceManager.setInt(PreferenceManager.KEY_RATE, 720);
        LivePlayActivity live = open("channel_id=101");
        idle(10);
        // Ten seconds on, the stored quality is still playing.
        assertTrue(live.isPlaying());
    }
}
