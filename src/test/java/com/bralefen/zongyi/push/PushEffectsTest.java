package com.bralefen.zongyi.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bralefen.comm.im.server.LocalPushServer;
import com.bralefen.zongyi.LivePlayActivity;
import com.bralefen.zongyi.MainActivity;
import com.bralefen.zongyi.PageRouter;
import com.bralefen.zongyi.manager.PreferenceManager;
import com.bralefen.zongyi.manager.PushDispatchManager;
import com.bralefen.zongyi.permission.CustomDialogNew;
import com.bralefen.zongyi.request.MultiRequest;
import com.bralefen.zongyi.utils.AESUtil;
import com.bralefen.zongyi.utils.UserUtils;
import com.bralefen.zongyi.utils.ZyConfig;
import com.bralefen.zongyi.utils.ZyUtils;
import com.bralefen.zongyi.view.DanmuView;
import com.bralefen.zongyi.view.UserUpgradeDialog;
import com.jiaoyantv.R;
import com.jiaoyantv.backend.BackendServer;
import com.jiaoyantv.test.TestApp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import io.flutter.plugin.common.MethodCall;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Each push type, sent by the push server, goes through PushService and reaches its effect: the
 * level-up dialog and exp toast, the schema notification, the share tips, and on the live screen,
 * which joins the channel's chat room, the danmu and the H5 page's messages.
 */
@RunWith(RobolectricTestRunner.class)
public class PushEffectsTest {

    private static final String UID = "1001";
    private static final String CHANNEL = "101";

    private Application app;
    private BackendServer backend;
    private LocalPushServer server;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The playing live stream asks for a redraw on each tick, and unpaused frames move the clock
        // on, so idle() would never end; paused, frames run only as runFrames moves the clock.
        ShadowChoreographer.setPaused(true);
        backend = TestApp.startBackend();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        app.getSharedPreferences(UserUtils.KEY_FLUTTER_NAME, Context.MODE_PRIVATE).edit()
                .putString(UserUtils.KEY_USER_UID, UID)
                .putString(UserUtils.KEY_USER_TOKEN, AESUtil.encrypt("token-1001", "AES_KEY_PLACEHOLDER"))
                .putString(UserUtils.KEY_USER_PROFILES, "{\"wb_access_token\":\"wb-1\"}")
                .commit();
        // as after the start permissions, now as the signed-in user
        PushDispatchManager.getInstance().init();
        server = LocalPushServer.get(ZyConfig.getInstance().isTest());
    }

    @After
    public void tearDown() {
        // the popup manager outlives the test and would otherwise dismiss these on the next one
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        PushDispatchManager.getInstance().destroy();
        backend.stop();
    }

    private ActivityController<MainActivity> startMain() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        screens.add(main);
        return main;
    }

    /**
     * Opens channel 101's live screen through its route, once the app config with the stream
     * qualities has come, and waits until it has joined the room.
     */
    private ActivityController<LivePlayActivity> openLiveScreen() throws InterruptedException {
        MainActivity main = startMain().get();
        runFramesUntil(() -> !TextUtils.isEmpty(PreferenceManager.getString(MultiRequest.STREAM_QUALITY_ORDER)));
        assertTrue(PageRouter.openPageByUrl(main, "bralefen_zongyi://goto_liveplay?channel_id=" + CHANNEL + "&result_id=push-1", 0));
        ActivityController<LivePlayActivity> live = Robolectric.buildActivity(LivePlayActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        screens.add(live);
        runFramesUntil(() -> server.memberCount(CHANNEL) == 1);
        return live;
    }

    /** Runs the push service for each delivery, as the system would. */
    private void runPushService() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Robolectric.buildService(PushService.class, intent).create().startCommand(0, 1);
        }
        runFrames(Duration.ofMillis(50));
    }

    /** Moves the clock on a frame (16 ms) at a time, so what is due runs on time. */
    private static void runFrames(Duration duration) {
        for (long ms = 0; ms < duration.toMillis(); ms += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** TestApp.runUntil, with frames: runs the main looper a frame at a time until cond holds. */
    private static void runFramesUntil(BooleanSupplier cond) {
        TestApp.runFramesUntil(cond);
    }

    private void userPush(String type, String title, String content, String schema) throws Exception {
        String json = new JSONObject().put("type", type).put("title", title).put("content", content)
                .put("schema", schema).toString();
        assertEquals(1, server.sendUserPush(UID, json));
        runPushService();
    }

    private void roomMessage(String uid, String type, JSONObject extend) throws Exception {
        String json = new JSONObject().put("uid", uid).put("timestamp", "1700000000").put("relatedid", "p1011")
                .put("type", type).put("Extend", extend).toString();
        assertEquals(1, server.sendRoomMessage(CHANNEL, json));
        runPushService();
    }

    @Test
    public void levelAndExpPushesShowOnCurrentActivity() throws Exception {
        MainActivity main = startMain().get();
        userPush("PUSH_USER_LEVEL", "", "{\"new_level\":9,\"old_level\":8,\"privilege\":\"彩色弹幕\"}", "");

        List<UserUpgradeDialog> shown = shown(UserUpgradeDialog.class);
        assertEquals(1, shown.size());
        Dialog dialog = shown.get(0);
        assertTrue(dialog.isShowing());
        assertSame(main, ((ContextWrapper) dialog.getContext()).getBaseContext());
        assertEquals("椒盐等级升级为9级", ((TextView) dialog.findViewById(R.id.msg)).getText().toString());
        assertEquals("解锁特权：彩色弹幕", ((TextView) dialog.findViewById(R.id.unlock_name)).getText().toString());

        userPush("PUSH_USER_EXP", "", "经验+5", "");
        TextView exp = ShadowToast.getLatestToast().getView().findViewById(R.id.exp_view);
        assertEquals("经验+5", exp.getText().toString());
        // both ask the Flutter side to refresh the user
        assertEquals(2, Collections.frequency(callsToDart(main), "getUserInfo"));
    }

    @Test
    public void levelPushWhilePausedShowsOnResume() throws Exception {
        ActivityController<MainActivity> main = startMain().pause();
        userPush("PUSH_USER_LEVEL", "", "{\"new_level\":4}", "");
        assertTrue(shown(UserUpgradeDialog.class).isEmpty());

        main.resume();
        assertEquals(1, shown(UserUpgradeDialog.class).size());
    }

    @Test
    public void schemaPushPostsNotificationThatOpensSchema() throws Exception {
        startMain();
        userPush("PUSH_SCHEMA", "新节目", "今晚开播", "bralefen://goto_play?show_id=s1001");

        android.app.NotificationManager nm = (android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).size());
        Notification notification = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("jiaoyantv", notification.getChannelId());
        assertEquals("新节目", shadowOf(notification).getContentTitle().toString());
        assertEquals("今晚开播", shadowOf(notification).getContentText().toString());
        // targetSdk 34 requires a mutability flag on every PendingIntent
        assertTrue(shadowOf(notification.contentIntent).isImmutable());
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals(MainActivity.class.getName(), intents[0].getComponent().getClassName());
        assertEquals("notification", intents[0].getStringExtra("fromType"));
        assertEquals("bralefen://goto_play?show_id=s1001", intents[1].getDataString());
    }

    @Test
    public void liveScreenStaysInChannelRoomAcrossReconnectAndLeavesOnClose() throws Exception {
        ActivityController<LivePlayActivity> live = openLiveScreen();

        // logging in again, as after a login change, drops the connection and its rooms
        PushDispatchManager.getInstance().init();
        assertEquals(0, server.memberCount(CHANNEL));
        runFramesUntil(() -> server.memberCount(CHANNEL) == 1);

        screens.remove(live);
        live.pause().stop().destroy();
        assertEquals(0, server.memberCount(CHANNEL));
    }

    @Test
    public void shareTipsShowOnPlayerForTheirDevice() throws Exception {
        openLiveScreen();
        String device = ZyUtils.getDeviceId();

        userPush("PUSH_SHARE_WB_TIP", "other-device", "不是给这台的", "");
        assertFalse(ShadowToast.showedToast("不是给这台的"));
        userPush("PUSH_SHARE_WB_TIP", device, "分享成功", "");
        assertTrue(ShadowToast.showedToast("分享成功"));

        userPush("PUSH_SHARE_WB_FREQ", device, "分享太频繁", "");
        assertEquals(List.of("分享太频繁"), tipDialogContents());

        userPush("PUSH_SHARE_WB_OVER", device, "今日次数已用完", "");
        // at most once a day
        userPush("PUSH_SHARE_WB_OVER", device, "今日次数已用完", "");
        assertEquals(List.of("分享太频繁", "今日次数已用完"), tipDialogContents());
    }

    @Test
    public void weiboBindAndAuthTipsClearStoredWeiboToken() throws Exception {
        openLiveScreen();
        MainActivity main = (MainActivity) screens.get(0).get();
        String device = ZyUtils.getDeviceId();

        userPush("PUSH_SHARE_WB_BIND_TIP", device, "微博授权已失效", "");
        assertTrue(ShadowToast.showedToast("微博授权已失效"));
        assertEquals("", new JSONObject(UserUtils.getUserProfiles()).getString("wb_access_token"));
        // only the bind tip tells the Flutter side to drop the binding
        assertEquals(1, Collections.frequency(callsToDart(main), "Method_ClearWeiboBindingInfo"));

        app.getSharedPreferences(UserUtils.KEY_FLUTTER_NAME, Context.MODE_PRIVATE).edit()
                .putString(UserUtils.KEY_USER_PROFILES, "{\"wb_access_token\":\"wb-2\"}").commit();
        userPush("PUSH_SHARE_WB_AUTH_TIP", device, "请重新授权微博", "");
        assertTrue(ShadowToast.showedToast("请重新授权微博"));
        assertEquals("", new JSONObject(UserUtils.getUserProfiles()).getString("wb_access_token"));
        assertEquals(1, Collections.frequency(callsToDart(main), "Method_ClearWeiboBindingInfo"));
    }

    @Test
    public void roomChatFromOthersBecomesDanmuOnLiveScreen() throws Exception {
        LivePlayActivity live = openLiveScreen().get();

        // a danmaku is placed once its time (up to 300 ms on) has come and the view has its size,
        // which follows the player's once the stream is up
        DanmakuView danmaku = ((DanmuView) live.findViewById(R.id.danmuView)).danmakuView;
        runFramesUntil(() -> danmaku.isPrepared() && danmaku.getHeight() > 0);
        roomMessage(UID, "MESSAGE_CHAT", new JSONObject().put("nickname", "小综").put("level", 8).put("content", "我自己发的"));
        roomMessage("1002", "MESSAGE_CHAT", new JSONObject().put("nickname", "路人甲").put("level", 3).put("content", "主持人好"));
        Set<String> shown = new LinkedHashSet<>();
        runFramesUntil(() -> {
            for (BaseDanmaku item : danmakusOnScreen(danmaku)) {
                shown.add(item.text.toString());
            }
            return shown.contains("主持人好");
        });
        // by then the own message, sent first, would have had its time too
        runFrames(Duration.ofMillis(400));
        for (BaseDanmaku item : danmakusOnScreen(danmaku)) {
            shown.add(item.text.toString());
        }
        assertEquals(Set.of("主持人好"), shown);
    }

    @Test
    public void roomH5MessageReachesPageThatRegisteredMessageChannel() throws Exception {
        LivePlayActivity live = openLiveScreen().get();
        WebView page = (WebView) ((FrameLayout) live.findViewById(R.id.h5_container)).getChildAt(0);
        // the channel's H5 game, given by sync pull
        runFramesUntil(() -> "https://h5.tv-share.example/wan/101.html".equals(shadowOf(page).getLastLoadedUrl()));
        Object bridge = shadowOf(page).getJavascriptInterface("JSBridge");
        java.lang.reflect.Method invoke = bridge.getClass().getMethod("invoke", String.class, String.class, String.class);
        invoke.setAccessible(true);
        invoke.invoke(bridge, "registerMessageChannel", "{}", "onRoomMessage");
        runFrames(Duration.ofMillis(16));

        roomMessage("1002", "MESSAGE_H5", new JSONObject().put("game", "quiz").put("round", 2));

        String script = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(script, script != null && script.startsWith("onRoomMessage("));
        JSONObject data = new JSONObject(script.substring("onRoomMessage(".length(), script.length() - 1)).getJSONObject("data");
        assertEquals("quiz", data.getString("game"));
        assertEquals(2, data.getInt("round"));
    }

    private static List<String> callsToDart(MainActivity main) {
        List<String> methods = new ArrayList<>();
        for (MethodCall call : main.getFlutterView().getFlutterNativeView().callsToDart("common_channel")) {
            methods.add(call.method);
        }
        return methods;
    }

    /** The dialogs of that type shown so far, in order. */
    private static <T extends Dialog> List<T> shown(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog)) {
                found.add(type.cast(dialog));
            }
        }
        return found;
    }

    private static List<String> tipDialogContents() {
        List<String> contents = new ArrayList<>();
        for (CustomDialogNew dialog : shown(CustomDialogNew.class)) {
            contents.add(((TextView) dialog.findViewById(R.id.content)).getText().toString());
        }
        return contents;
    }

    /** The danmakus on screen, found with the view's hit test over its whole area. */
    private static Set<BaseDanmaku> danmakusOnScreen(DanmakuView view) {
        Set<BaseDanmaku> found = new LinkedHashSet<>();
        for (int y = 0; y < view.getHeight(); y += 2) {
            for (int x = 0; x < view.getWidth(); x += 2) {
                for (BaseDanmaku item : view.getDanmakusAt(x, y)) {
                    found.add(item);
                }
            }
        }
        return found;
    }
}

