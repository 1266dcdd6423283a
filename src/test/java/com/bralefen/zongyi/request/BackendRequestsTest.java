/*
 * Runs the app's request classes end to end against a local BackendServer, with the server-url
 * setting in ZyConfig pointed at that server so the requests are sent there. setUp hands the
 * application context to AppEnvLite, PreferenceManager and UserUtils, starts a fresh server for
 * each test, and tearDown stops it. Each test fills a request's public fields and passes it to
 * send, which captures the listener's response while it pumps the Robolectric main looper. logIn
 * writes a uid and an encrypted token into shared preferences so that later requests act as that
 * user. Many tests then read state back with a second request to confirm what the server kept.
 */
package com.bralefen.zongyi.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.bralefen.env.AppEnvLite;
import com.bralefen.lib.user.net.HttpDownloadFile;
import com.bralefen.lib.user.net.HttpRequest;
import com.bralefen.lib.user.net.HttpResponse;
import com.bralefen.utils.FileUtilsLite;
import com.bralefen.zongyi.bean.AliImageInfo;
import com.bralefen.zongyi.bean.FavoriteInfo;
import com.bralefen.zongyi.bean.FeedInfo;
import com.bralefen.zongyi.bean.GetLiveInfo;
import com.bralefen.zongyi.bean.GetOnLiveInfo;
import com.bralefen.zongyi.bean.GetVodInfo;
import com.bralefen.zongyi.bean.HotSpotInfo;
import com.bralefen.zongyi.bean.Result;
import com.bralefen.zongyi.bean.ScheduleInfo;
import com.bralefen.zongyi.bean.ShareInfo;
import com.bralefen.zongyi.bean.SyncPullInfo;
import com.bralefen.zongyi.bean.UpgradeInfo;
import com.bralefen.zongyi.bean.UserInfo;
import com.bralefen.zongyi.bean.VodDanmuInfo;
import com.bralefen.zongyi.manager.PreferenceManager;
import com.bralefen.zongyi.utils.AESUtil;
import com.bralefen.zongyi.utils.UserUtils;
import com.bralefen.zongyi.utils.ZyConfig;
import com.bralefen.zongyi.utils.ZyUtils;
import com.jiaoyantv.backend.BackendServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The app's request classes against the backend stand-in, which the server-url setting points them at. */
@RunWith(RobolectricTestRunner.class)
public class BackendRequestsTest {

    /**
     * A new server for each test; its base URL feeds ZyConfig and also the URLs the assertions
     * expect.
     */
    private BackendServer backend;
    private Application app;
    /**
     * Created but never set up; it only serves as the Context handed to each request constructor.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // These singletons get the context before the server starts and before any request object
        // exists, so logIn and the requests find them ready.
        AppEnvLite.setApplicationContext(app);
        PreferenceManager.init(app);
        UserUtils.init(app);
        // Port 0 is passed instead of a fixed port, so the tests never hard-code an address and
        // always go through getBaseUrl.
        backend = BackendServer.start(0, new File(BackendServer.DEFAULT_DATA_FILE));
        // Request URLs are built from this setting; the first test shows that setting it to null
        // brings back the hosts written in the request classes.
        ZyConfig.getInstance().setServerUrl(backend.getBaseUrl());
        activity = Robolectric.buildActivity(Activity.class).get();
    }

    @After
    public void tearDown() {
        // Runs even when a test fails, so each test's server is shut down before the next one
        // starts.
        backend.stop();
    }

    /**
     * Writes straight into the preferences file UserUtils reads, with the token AES-encrypted;
     * commit rather than apply makes the write synchronous, so the very next request already sees
     * this user.
     */
    private void logIn(String uid, String token) {
        app.getSharedPreferences(UserUtils.KEY_FLUTTER_NAME, Context.MODE_PRIVATE).edit()
                .putString(UserUtils.KEY_USER_UID, uid)
                .putString(UserUtils.KEY_USER_TOKEN, AESUtil.encrypt(token, "AES_KEY_PLACEHOLDER")).commit();
    }

    /** Sends the request and runs the main looper until its listener is called. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static HttpResponse send(HttpRequest request, int method) throws InterruptedException {
        // The listener may be called on a different thread than the polling loop, so the response
        // is handed over through an AtomicReference.
        AtomicReference<HttpResponse> result = new AtomicReference<>();
        request.setHttpRequestListener((httpRequest, response) -> result.set(response));
        // The int is the method code that HttpRequest.doRequest expects; this file passes 2 or 0
        // for ordinary calls and 4 for the file download.
        request.doRequest(method);
        // Robolectric's main looper only runs queued tasks when it is idled, so the loop idles it
        // and sleeps 10 ms per turn, for at most 10 seconds, until a response arrives.
        long end = System.currentTimeMillis() + 10000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // On timeout the failure message names the URL that got no answer, so the helper never
        // returns null.
        assertNotNull("no answer from " + request.buildUrl(), result.get());
        return result.get();
    }

    /**
     * Used to read a video's state before and after a change; the helper fails the test unless the
     * server answered 200.
     */
    private GetVodInfo getVideo(String relateid) throws InterruptedException {
        GetVideoRequest request = new GetVideoRequest(activity);
        request.relateid = relateid;
        HttpResponse response = send(request, 2);
        assertEquals(200, response.code);
        return (GetVodInfo) response.result;
    }

    private GetLiveInfo getLiveInfo(String channelId) throws InterruptedException {
        GetLiveInfoRequest request = new GetLiveInfoRequest(activity);
        request.channelId = channelId;
        HttpResponse response = send(request, 2);
        assertEquals(200, response.code);
        return (GetLiveInfo) response.result;
    }

    @Test
    public void settingPointsRequestsAtTheServerAndDefaultsToTheCodesHosts() {
        // With the setting present, each request's path is appended to the server's base URL.
        assertTrue(new GetVideoRequest(activity).buildUrl().build().toString()
                .startsWith(backend.getBaseUrl() + "/live/show/getVideo"));
        assertTrue(new SyncPullRequest(activity).buildUrl().build().toString()
                .startsWith(backend.getBaseUrl() + "/sync/pull"));
        // Clearing the setting sends each request class back to its own built-in host; the two
        // classes tested here use different hosts.
        ZyConfig.getInstance().setServerUrl(null);
        assertEquals("https://gateway.jiaoyantv.com/live/show/getVideo",
                new GetVideoRequest(activity).buildUrl().build().toString());
        assertEquals("https://sync.app.example/sync/pull", new SyncPullRequest(activity).buildUrl().build().toString());
    }

    @Test
    public void liveInfoScheduleAndOnLive() throws Exception {
        GetLiveInfo live = getLiveInfo("101");
        // now is read after the response arrives, so the program on air must have started at or
        // before it and must end after it.
        long now = System.currentTimeMillis();
        assertEquals("101", live.channel_info.channelid);
        assertEquals(live.feed_info.relateid, live.channel_info.relateid);
        assertEquals(live.feed_info.showid, live.show_info.showid);
        assertTrue(ZyUtils.getUTCToTimestamp(live.feed_info.start_at) <= now);
        assertTrue(ZyUtils.getUTCToTimestamp(live.feed_info.end_at) > now);
        assertEquals(30, live.freq);
        assertEquals("single", live.channel_mode);

        GetScheduleRequest schedule = new GetScheduleRequest(activity);
        schedule.channelid = "101";
        // The schedule window is the two hours up to now; every returned feed must end inside it,
        // and the last feed is the program currently on air.
        schedule.start = ZyUtils.getTimestampToUTC(now - 2 * 3600 * 1000);
        schedule.end = ZyUtils.getTimestampToUTC(now);
        List<FeedInfo> feeds = ((ScheduleInfo) send(schedule, 2).result).channel_schedule;
        assertFalse(feeds.isEmpty());
        assertEquals(live.feed_info.relateid, feeds.get(feeds.size() - 1).relateid);
        for (FeedInfo feed : feeds) {
            assertTrue(ZyUtils.getUTCToTimestamp(feed.end_at) > now - 2 * 3600 * 1000);
        }

        // Two channels are live: channel 101's current program comes first and channel 102 comes
        // second.
        GetOnLiveInfo onLive = (GetOnLiveInfo) send(new GetOnLiveRequest(activity), 2).result;
        assertEquals(2, onLive.list.size());
        assertEquals(live.feed_info.relateid, onLive.list.get(0).feed_info.relateid);
        assertEquals("102", onLive.list.get(1).channel_info.channelid);

        // An unknown channel comes back through the same listener with code 404 rather than as an
        // exception.
        GetLiveInfoRequest unknown = new GetLiveInfoRequest(activity);
        unknown.channelId = "999";
        assertEquals(404, send(unknown, 2).code);
    }

    @Test
    public void videoHotspotsAndWatchDots() throws Exception {
        GetVodInfo vod = getVideo("v2001");
        assertEquals("FEED_TYPE_VIDEO", vod.feed_info.feed_type);
        assertEquals("s1001", vod.show_info.showid);
        assertEquals(2, vod.clips.size());
        assertFalse(vod.histories.feeds.isEmpty());
        // The first history entry is checked as an already finished broadcast of the same show,
        // and its relateid can then be fetched as a video.
        FeedInfo newest = vod.histories.feeds.get(0);
        assertEquals("FEED_TYPE_PROGRAM", newest.feed_type);
        assertEquals("s1001", newest.showid);
        assertTrue(ZyUtils.getUTCToTimestamp(newest.end_at) <= System.currentTimeMillis());
        assertEquals(newest.relateid, getVideo(newest.relateid).feed_info.relateid);

        HotSpotRequest hotSpot = new HotSpotRequest(activity);
        hotSpot.relateid = "v2001";
        List<HotSpotInfo.InfosBean> infos = ((HotSpotInfo) send(hotSpot, 2).result).infos;
        assertEquals(2, infos.size());
        assertEquals(15, infos.get(0).offset);
        assertEquals(42, infos.get(1).offset);

        // Watch dots are sent as logged-in user 1002; after two dots the video's view_time reads
        // "1200", a string rather than a number.
        logIn("1002", "token-1002");
        for (int i = 0; i < 2; i++) {
            WatchDotRequest dot = new WatchDotRequest(activity);
            dot.relateid = "v2001";
            assertEquals(200, send(dot, 2).code);
        }
        assertEquals("1200", getVideo("v2001").feed_info.view_time);
    }

    @Test
    public void messagesHistoryReplyAndChat() throws Exception {
        // The reply carries user 1001's uid, which the history query returns with the message.
        logIn("1001", "token-1001");
        AddReplyRequest reply = new AddReplyRequest(activity);
        reply.relateid = "v2001";
        reply.content = "好看";
        reply.offset = 40;
        reply.is_sync_wb = "0";
        reply.is_special_barrage = 1;
        HttpResponse replied = send(reply, 2);
        assertEquals(200, replied.code);
        assertEquals(0, ((Result) replied.result).code);

        GetHistoryRequest history = new GetHistoryRequest(activity);
        history.relateid = "v2001";
        history.type = "ALL_MESSAGE";
        history.duration = 60;
        history.max_num = 100;
        // A window of duration 60 starting at offset 30 includes the reply at offset 40, which
        // comes back second of three messages; index 1 depends on that order.
        history.offset = 30;
        VodDanmuInfo danmu = (VodDanmuInfo) send(history, 2).result;
        assertEquals(60, danmu.duration);
        assertEquals(3, danmu.content.size());
        VodDanmuInfo.ContentBean mine = danmu.content.get(1);
        assertEquals(40, mine.offset);
        assertEquals("好看", mine.content);
        assertEquals("v2001", mine.relatedid);
        assertEquals("1001", mine.uid);
        assertEquals(1, mine.extend.is_special_barrage);
        assertEquals("小综", mine.extend.nickname);

        // A banned phrase gets HTTP 400 with business code 1099 in the Result body, while the
        // accepted reply above got code 0.
        AddReplyRequest banned = new AddReplyRequest(activity);
        banned.relateid = "v2001";
        banned.content = "a forbidden word";
        HttpResponse refused = send(banned, 2);
        assertEquals(400, refused.code);
        assertEquals(1099, ((Result) refused.result).code);

        SendChatRequest chat = new SendChatRequest(activity);
        chat.channelId = "102";
        chat.content = "直播好看";
        chat.is_sync_wb = "0";
        assertEquals(200, send(chat, 2).code);
        FeedInfo onAir = getLiveInfo("102").feed_info;
        // Live chat is placed by seconds since the airing program started. The query window opens
        // 30 s before now, or at 0 for a program that just began. Example: a start 100 s ago gives
        // an offset of 70 and a window of 70 to 130, which takes in the new message as the last
        // one.
        int sinceStart = (int) ((System.currentTimeMillis() - ZyUtils.getUTCToTimestamp(onAir.start_at)) / 1000);
        GetHistoryRequest liveHistory = new GetHistoryRequest(activity);
        liveHistory.relateid = onAir.relateid;
        liveHistory.type = "CHAT_MESSAGE";
        liveHistory.offset = Math.max(0, sinceStart - 30);
        liveHistory.duration = 60;
        VodDanmuInfo chats = (VodDanmuInfo) send(liveHistory, 2).result;
        assertEquals("直播好看", chats.content.get(chats.content.size() - 1).content);
    }

    @Test
    public void favoriteSetAndUnset() throws Exception {
        logIn("1001", "token-1001");
        // v2002 starts not favorited with count "2", and show s1001 starts unsubscribed with 120
        // subscribers; each set below raises its count by one and each cancel takes it back.
        GetVodInfo before = getVideo("v2002");
        assertFalse(before.feed_info.favorited);
        assertEquals("2", before.feed_info.favorite_number);
        assertFalse(before.show_info.subscribed);
        assertEquals(120, before.show_info.subscribe_number);

        FavoriteRequest collect = new FavoriteRequest(activity);
        // ridList can hold several ids; type chooses between collecting a video and subscribing to
        // a show.
        collect.ridList.add("v2002");
        collect.type = FavoriteType._FAVORITE_COLLECT;
        assertEquals("v2002", ((FavoriteInfo) send(collect, 2).result).rid.get(0));
        FavoriteRequest subscribe = new FavoriteRequest(activity);
        subscribe.ridList.add("s1001");
        subscribe.type = FavoriteType._FAVORITE_SUBSCRIBE;
        assertEquals(FavoriteType._FAVORITE_SUBSCRIBE, ((FavoriteInfo) send(subscribe, 2).result).type);
        GetVodInfo after = getVideo("v2002");
        assertTrue(after.feed_info.favorited);
        assertEquals("3", after.feed_info.favorite_number);
        assertTrue(after.show_info.subscribed);
        assertEquals(121, after.show_info.subscribe_number);

        CancelFavoriteRequest uncollect = new CancelFavoriteRequest(activity);
        uncollect.ridList.add("v2002");
        uncollect.type = FavoriteType._FAVORITE_COLLECT;
        assertEquals(200, send(uncollect, 2).code);
        CancelFavoriteRequest unsubscribe = new CancelFavoriteRequest(activity);
        unsubscribe.ridList.add("s1001");
        unsubscribe.type = FavoriteType._FAVORITE_SUBSCRIBE;
        assertEquals(200, send(unsubscribe, 2).code);
        GetVodInfo undone = getVideo("v2002");
        assertFalse(undone.feed_info.favorited);
        assertEquals("2", undone.feed_info.favorite_number);
        assertFalse(undone.show_info.subscribed);
    }

    @Test
    public void shareIndexAndCallback() throws Exception {
        ShareRequest video = new ShareRequest(activity);
        video.type = "video";
        video.to_where = "wx";
        video.relateid = "v2001";
        video.showid = "s1001";
        ShareInfo info = (ShareInfo) send(video, 2).result;
        assertEquals("整蛊名场面合集", info.title);
        assertEquals("明星整蛊挑战", info.content);
        // The share link carries the relateid as its query, and pre_second comes back as the
        // string "15".
        assertTrue(info.url.endsWith("?relateid=v2001"));
        assertEquals("15", info.pre_second);

        GetLiveInfo live = getLiveInfo("101");
        // For a live share, title, image and link follow the program on the channel now, so the
        // live info is fetched first to compare against.
        ShareCallbackRequest callback = new ShareCallbackRequest(activity);
        callback.type = "live";
        callback.to_where = "weibo";
        callback.channelid = "101";
        ShareInfo shared = (ShareInfo) send(callback, 2).result;
        assertEquals(live.feed_info.title, shared.title);
        assertEquals(live.channel_info.cover_square, shared.image);
        assertTrue(shared.url.contains("channelid=101&relateid=" + live.feed_info.relateid));
    }

    @Test
    public void userInfoAndProfile() throws Exception {
        logIn("1001", "token-1001");
        UserInfo user = (UserInfo) send(new GetUserInfoRequest(activity), 2).result;
        assertEquals("1001", user.uid);
        assertEquals("token-1001", user.token);
        assertEquals(8, user.level);
        assertEquals("综艺达人", user.level_name);

        ProfileRequest profile = new ProfileRequest(activity);
        profile.item = "is_sync_wb";
        profile.value = "1";
        assertEquals(200, send(profile, 2).code);
        // An anonymous BaseRequest calls the user-info path with no typed result, so the response
        // arrives as a raw JSONObject that exposes the profiles map the server stored.
        BaseRequest raw = new BaseRequest(activity) {
            @Override
            public String getUrlPath() {
                return "/user/user/getUserInfo";
            }
        };
        JSONObject stored = (JSONObject) send(raw, 2).result;
        assertEquals("1", stored.getJSONObject("profiles").getString("is_sync_wb"));
    }

    /**
     * Robolectric's own shadow of this class resolves host names, so "localhost" would count as a
     * numeric address and the OSS SDK would address it as a bare IP; on a device only literal
     * addresses are numeric.
     */
    @Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false)
    public static class LiteralAddressesOnly {
        @Implementation
        protected static InetAddress parseNumericAddressNoThrow(String address) {
            if (!address.matches("[0-9.]+") && !address.contains(":")) {
                return null;
            }
            try {
                // getByName on a literal address parses it without any name lookup.
                return InetAddress.getByName(address);
            } catch (UnknownHostException e) {
                return null;
            }
        }
    }

    @Test
    @Config(shadows = LiteralAddressesOnly.class)
    public void stsAndAvatarUploadThroughTheOssSdk() throws Exception {
        logIn("1001", "token-1001");
        HttpResponse response = send(new AliImageRequest(activity), 0);
        AliImageInfo sts = (AliImageInfo) response.result;
        assertTrue(sts.AccessKeyId.startsWith("STS."));
        assertFalse(sts.SecurityToken.isEmpty());
        // The STS answer points the bucket URL at the local server, so the uploaded object can be
        // read back over plain HTTP.
        assertEquals(backend.getBaseUrl() + "/zongyi-avatar/", sts.Url);

        File avatar = new File(app.getCacheDir(), "avatar.jpg");
        byte[] bytes = "jpeg bytes".getBytes("UTF-8");
        try (FileOutputStream out = new FileOutputStream(avatar)) {
            out.write(bytes);
        }
        // As ImageChooseActivity.initoss does it.
        OSS oss = new OSSClient(app, ZyConfig.getInstance().getServerUrl("https://oss-cn-beijing.aliyuncs.com"),
                new OSSStsTokenCredentialProvider(sts.AccessKeyId, sts.AccessKeySecret, sts.SecurityToken),
                new ClientConfiguration());
        // The name is an md5 of the uid, the current time and a suffix, so each run uploads to a
        // fresh key.
        String filename = ZyUtils.md5(UserUtils.getUserId() + System.currentTimeMillis() + "_avator") + ".jpg";
        // putObject is the SDK's synchronous upload, so the object is stored by the time it
        // returns.
        oss.putObject(new PutObjectRequest("zongyi-avatar", filename, avatar.getAbsolutePath()));
        // Reading the object back through its public URL checks that the bytes reached the bucket
        // unchanged.
        try (InputStream in = new URL(sts.Url + filename).openStream()) {
            assertEquals("jpeg bytes", new String(readAll(in), "UTF-8"));
        }
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns -1, writing only the n bytes each
     * read filled.
     */
    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    @Test
    public void upgradeConfigAndApkDownload() throws Exception {
        // The upgrade config's download URL points at the local server, so the APK is fetched from
        // there.
        HttpResponse response = send(new UpgradeConfigRequest(activity), 0);
        UpgradeInfo upgrade = (UpgradeInfo) response.result;
        assertEquals("1.1.0", upgrade.versionname);
        assertEquals(backend.getBaseUrl() + "/download/upgrade.apk", upgrade.url);

        // As UpgradeManager.downloadApk does it: progress 100 means the file is complete.
        ApkDownloadRequest download = new ApkDownloadRequest(activity);
        HttpDownloadFile file = new HttpDownloadFile();
        file.url = upgrade.url;
        file.localFilePath = new File(app.getCacheDir(), "apk/zongyi-v" + upgrade.versionname + ".apk").getAbsolutePath();
        download.fileList.add(file);
        // One entry for each final event: the md5 result at progress 100, or false on failure; the
        // size check at the end catches a second report.
        List<Boolean> md5AtHundred = new ArrayList<>();
        download.setDownloadRequestListener(new HttpRequest.HttpDownloadRequestListener() {
            @Override
            public void onProgress(HttpDownloadFile downloadFile, int progress, long fileSize) {
                // Progress 100 counts as a finished file, so the md5 is checked there against the
                // value from the config.
                if (progress == 100) {
                    md5AtHundred.add(FileUtilsLite.checkFileMd5(new File(downloadFile.localFilePath), upgrade.md5));
                }
            }

            @Override
            public void onDownloadFail(HttpDownloadFile downloadFile) {
                md5AtHundred.add(false);
            }

            @Override
            public void onDownloadCancel(HttpDownloadFile downloadFile) {
            }
        });
        // Method 4 starts the file download; the outcome goes to the download listener, not to
        // send.
        download.doRequest(4);
        long end = System.currentTimeMillis() + 10000;
        while (md5AtHundred.isEmpty() && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // After the first entry the test waits 200 ms more and drains the looper again, so a
        // repeated 100 or a late failure would show up in the size check.
        Thread.sleep(200);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, md5AtHundred.size());
        assertTrue(md5AtHundred.get(0));
    }

    @Test
    public void multiConfigIsStored() throws Exception {
        // Each config entry is stored in preferences as a JSON object whose value field is itself
        // a JSON string, hence the two parses below.
        assertEquals(200, send(new MultiRequest(activity), 2).code);
        JSONArray order = new JSONArray(new JSONObject(PreferenceManager.getString(MultiRequest.STREAM_QUALITY_ORDER)).getString("value"));
        assertEquals(240, order.getJSONObject(0).getInt("quality"));
        String watermark = new JSONObject(PreferenceManager.getString(MultiRequest.GLOBAL_VIDEO_WATERMARK)).getString("value");
        assertEquals("https://img.tv.example/watermark.png", new JSONObject(watermark).getString("image"));
        assertTrue(PreferenceManager.getString(MultiRequest.COVER_LIST).contains("splash"));
    }

    @Test
    public void syncPullGivesNewerH5AndKeepsWatchProgress() throws Exception {
        logIn("1002", "token-1002");
        SyncPullRequest h5 = new SyncPullRequest(activity);
        h5.key = "101";
        h5.type = "h5_wan";
        // Version 0 is older than the server's h5 content, so version 3 comes back with call
        // frequency 5; asking again with version 3 gets null h5 content because nothing is newer.
        h5.version = "0";
        SyncPullInfo info = (SyncPullInfo) send(h5, 0).result;
        assertEquals("101", info.data.key);
        assertEquals(5, info.data.callfreq);
        assertEquals(3, info.data.msg.h5_wan.version);
        h5 = new SyncPullRequest(activity);
        h5.key = "101";
        h5.type = "h5_wan";
        h5.version = "3";
        assertNull(((SyncPullInfo) send(h5, 0).result).data.msg.h5_wan);

        SyncPullRequest watch = new SyncPullRequest(activity);
        watch.key = "v2002";
        watch.type = "watch_FEED_TYPE_VIDEO";
        watch.version = "0";
        // A watch pull sends the playback position as duration; the server keeps it as the video's
        // view_point, which getVideo then shows.
        watch.duration = 42;
        assertEquals(1, ((SyncPullInfo) send(watch, 0).result).data.msg.watch.version);
        assertEquals(42, getVideo("v2002").feed_info.view_point);
    }
}
