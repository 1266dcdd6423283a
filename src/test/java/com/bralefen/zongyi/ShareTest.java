/*
 * Robolectric tests that drive sharing from the player screens through to the reports a local
 * BackendServer collects, plus two direct checks of ShareManager and ShareSdk. setUp pauses
 * frames, signs in a user and writes a cover PNG. Four tests call startBackend, which rewrites the
 * default backend data so that image URLs lead to that cover and points ZyConfig at the server.
 * Screens are opened through PageRouter routes, and the share panel is tapped open. The tests then
 * wait, through await, on toasts and on the reports held by the backend; tearDown stops any
 * backend that was started.
 */
package com.bralefen.zongyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.bralefen.lib.share.ShareSdk;
import com.bralefen.lib.share.base.BaseShareAPI;
import com.bralefen.lib.share.base.ShareParam;
import com.bralefen.lib.share.base.ShareResult;
import com.bralefen.utils.FileUtilsLite;
import com.bralefen.zongyi.bean.ChannelInfo;
import com.bralefen.zongyi.bean.FeedInfo;
import com.bralefen.zongyi.bean.ShowInfo;
import com.bralefen.zongyi.h5plugin.H5FlutterActivity;
import com.bralefen.zongyi.manager.ShareManager;
import com.bralefen.zongyi.utils.AESUtil;
import com.bralefen.zongyi.utils.UserUtils;
import com.bralefen.zongyi.utils.ZyConfig;
import com.bralefen.zongyi.view.ShareDialog;
import com.google.gson.JsonObject;
import com.jiaoyantv.R;
import com.jiaoyantv.backend.BackendServer;
import com.jiaoyantv.test.TestApp;
import com.jiaoyantv.test.ShadowNativeMemoryChunk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Share from the player screens as a person does it: the share button, a platform in the panel,
 * the share text from the backend, the cover through Fresco, the platform call, the callback.
 * Fresco decodes with Robolectric's native graphics, its native memory stands in by a shadow.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowNativeMemoryChunk.class, instrumentedPackages = "com.facebook.imagepipeline.memory")
public class ShareTest {

    private Application app;
    /**
     * Set only by startBackend, so it stays null in the two tests that never start a server;
     * tearDown checks for that.
     */
    private BackendServer backend;
    /**
     * A 400 x 300 PNG rewritten before every test; the video test compares the shared image's size
     * against these numbers.
     */
    private File cover;

    @Before
    public void setUp() throws Exception {
        // Frames only as the clock moves (await moves it): the screens lay out on every frame,
        // which would keep an idling looper busy for ever.
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
        // Signs in user 1001 so that share reports carry that uid. commit is synchronous, so the
        // values are on disk before any screen reads them.
        app.getSharedPreferences(UserUtils.KEY_FLUTTER_NAME, Context.MODE_PRIVATE).edit()
                .putString(UserUtils.KEY_USER_UID, "1001")
                .putString(UserUtils.KEY_USER_TOKEN, AESUtil.encrypt("token-1001", "AES_KEY_PLACEHOLDER")).commit();
        cover = new File(app.getCacheDir(), "cover.png");
        try (OutputStream out = new FileOutputStream(cover)) {
            // The pixels are never checked, only the size, so an empty bitmap is enough.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @After
    public void tearDown() {
        if (backend != null) {
            backend.stop();
        }
    }

    /** The backend stand-in with its images on this machine: the share covers at coverUrl, the rest the cover file. */
    private void startBackend(String coverUrl) throws Exception {
        String data = new String(Files.readAllBytes(new File(BackendServer.DEFAULT_DATA_FILE).toPath()), StandardCharsets.UTF_8)
                .replaceAll("\"cover_square\": \"[^\"]*\"", "\"cover_square\": \"" + coverUrl + "\"")
                .replaceAll("https://img\\.tv\\.example/[^\"]*", cover.toURI().toString());
        File file = new File(app.getCacheDir(), "backend-data.json");
        Files.write(file.toPath(), data.getBytes(StandardCharsets.UTF_8));
        // The base URL is read back from the server rather than assumed, so the app talks to
        // whatever address the server started on.
        backend = BackendServer.start(0, file);
        ZyConfig.getInstance().setServerUrl(backend.getBaseUrl());
    }

    /** Runs the main looper, moving its clock a frame a turn, until the condition holds; fails after 10 s. */
    private static void await(BooleanSupplier condition) {
        TestApp.runFramesUntil(condition);
    }

    private static <T extends Activity> T open(Class<T> screen, String route) {
        // A plain host activity receives the intent the router starts. The screen is then built
        // from that intent, so it gets the extras parsed from the route.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(PageRouter.openPageByUrl(host, route, 0));
        return Robolectric.buildActivity(screen, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** Taps the screen's share button until its info has come and the panel shows. */
    private static ShareDialog openPanel(Activity screen, int shareButton) throws InterruptedException {
        // The click is repeated on each turn because the share info comes from the backend
        // asynchronously, so early taps may not open the panel yet.
        await(() -> {
            screen.findViewById(shareButton).performClick();
            return ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        return (ShareDialog) ShadowDialog.getLatestDialog();
    }

    private JsonObject awaitShare(int count) throws InterruptedException {
        // This waits for exactly count reports, so an extra report keeps it waiting until the
        // timeout. With count 2 it returns the second report, index 1.
        await(() -> backend.getShares().size() == count);
        List<JsonObject> shares = backend.getShares();
        return shares.get(count - 1);
    }

    private static void awaitToast(String text) throws InterruptedException {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void videoScreenSharesToQqAndQzoneWithTheCoverAndReportsIt() throws Exception {
        // A file URI lets Fresco decode the cover without any network.
        startBackend(cover.toURI().toString());
        VodPlayActivity vod = open(VodPlayActivity.class, "bralefen_zongyi://goto_play?relate_id=v2001");

        openPanel(vod, R.id.view_share_more).findViewById(R.id.share_qq).performClick();
        awaitToast("分享成功");
        JsonObject qq = awaitShare(1);
        assertEquals("qq", qq.get("to_where").getAsString());
        assertEquals("video", qq.get("type").getAsString());
        assertEquals("v2001", qq.get("relateid").getAsString());
        assertEquals("1001", qq.get("uid").getAsString());
        // The image handed to QQ is the cover (not the built-in icon) with the play badge.
        File[] images = new File(FileUtilsLite.getThumbFileFolder(vod)).listFiles((d, name) -> name.startsWith("video_cover_"));
        assertEquals(1, images.length);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Only the bounds are decoded; a size of 400 x 300 shows the cover file was used.
        bounds.inJustDecodeBounds = true;
        try (InputStream in = new FileInputStream(images[0])) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        assertEquals(400, bounds.outWidth);
        assertEquals(300, bounds.outHeight);

        openPanel(vod, R.id.view_share_more).findViewById(R.id.share_qqkj).performClick();
        // Reports accumulate, so the Qzone share is the second one after QQ's.
        assertEquals("qzone", awaitShare(2).get("to_where").getAsString());
    }

    @Test
    public void liveScreenSharesToWeiboWhenItsResultIsForwarded() throws Exception {
        startBackend(cover.toURI().toString());
        LivePlayActivity live = open(LivePlayActivity.class, "bralefen_zongyi://goto_liveplay?channel_id=101&result_id=r1");

        openPanel(live, R.id.image_share).findViewById(R.id.share_weibo).performClick();
        // Right after the tap, the latest dialog is the loading dialog of the Weibo share.
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
        // No report exists until Weibo answers, which is what the next line supplies.
        assertTrue(backend.getShares().isEmpty());
        // Weibo answers through the host's activity result, which the screen hands to ShareManager.
        live.onActivityResult(0, Activity.RESULT_OK, new Intent());
        awaitToast("分享成功");
        JsonObject weibo = awaitShare(1);
        assertEquals("weibo", weibo.get("to_where").getAsString());
        assertEquals("live", weibo.get("type").getAsString());
        assertEquals("101", weibo.get("channelid").getAsString());
    }

    @Test
    public void wechatIsReportedNotInstalledAndTheTipsOpenTheWebPage() throws Exception {
        startBackend(cover.toURI().toString());
        VodPlayActivity vod = open(VodPlayActivity.class, "bralefen_zongyi://goto_play?relate_id=v2001");

        for (int option : new int[]{R.id.share_wechat, R.id.share_pyq}) {
            // Without the reset, the second option would pass on the first option's toast.
            ShadowToast.reset();
            openPanel(vod, R.id.view_share_more).findViewById(option).performClick();
            awaitToast("手机未安装微信，待安装后重试");
        }
        assertTrue(backend.getShares().isEmpty());

        // The tips view is reached through the dialog's field rather than by id.
        openPanel(vod, R.id.view_share_more).shareTipsView.performClick();
        Intent web = shadowOf(vod).getNextStartedActivity();
        assertEquals(H5FlutterActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("经验值说明", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url").startsWith("http"));
    }

    @Test
    public void cancellingWhileTheCoverLoadsStopsTheShare() throws Exception {
        // The system picks a free loopback port, and the backlog is 1. The socket is closed when
        // the try block ends, which makes accept throw and ends the thread below.
        try (ServerSocket images = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // a path of its own, so neither a cached image nor a late request of an earlier test's
            // screen to a port now reused here can stand for this share's cover
            String path = "/cover-" + System.nanoTime() + ".png";
            // Holds the connection whose request line names this test's path; any other connection
            // is closed unanswered.
            AtomicReference<Socket> request = new AtomicReference<>();
            new Thread(() -> {
                try {
                    while (request.get() == null) {
                        Socket socket = images.accept();
                        // Only the request line is read; the headers are left unread, and the
                        // connection is left open and unanswered until after the cancel.
                        String line = new java.io.BufferedReader(new java.io.InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII)).readLine();
                        if (line != null && line.contains(path)) {
                            request.set(socket);
                        } else {
                            socket.close();
                        }
                    }
                } catch (Exception ignored) {
                }
            }).start();
            startBackend("http://localhost:" + images.getLocalPort() + path);
            VodPlayActivity vod = open(VodPlayActivity.class, "bralefen_zongyi://goto_play?relate_id=v2001");

            openPanel(vod, R.id.view_share_more).findViewById(R.id.share_qq).performClick();
            Dialog loading = ShadowDialog.getLatestDialog();
            // Cancel only once Fresco has asked for the cover, so the share is cancelled while the
            // cover is loading.
            await(() -> request.get() != null);
            loading.cancel();
            // the cancel's message may wait for the next frame (a pending traversal holds the queue):
            // wait for its toast, or the cover may come and be shared before the cancel is seen
            awaitToast("分享已取消");
            // The held request is answered only after the cancel is seen, so the cover arrives
            // late. The write may fail if the cancel already closed the connection, and that
            // failure is ignored.
            byte[] png = Files.readAllBytes(cover.toPath());
            try (Socket socket = request.get(); OutputStream out = socket.getOutputStream()) {
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: image/png\r\nContent-Length: " + png.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                out.write(png);
            } catch (Exception closedByTheCancel) {
            }
            // The looper runs for 1.5 s of real time in 10 ms steps, giving a late cover time to
            // reach the platform and be reported if the cancel had not stopped it.
            for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; Thread.sleep(10)) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            }
            // no share reaches this test's backend; a late toast of an earlier test's share may follow
            assertTrue(backend.getShares().isEmpty());
        }
    }

    @Test
    public void aVideoWithoutRelateIdClosesTheLoadingDialog() {
        // This listener gives vod mode with an empty FeedInfo, so the video has no relate id.
        ShareManager manager = new ShareManager(Robolectric.buildActivity(Activity.class).setup().get());
        manager.setShareManagerListener(new ShareManager.ShareManagerListener() {
            public ChannelInfo getChannelInfo() { return null; }
            public FeedInfo getFeedInfo() { return new FeedInfo(); }
            public ShowInfo getShowInfo() { return null; }
            public boolean isVodMode() { return true; }
            public int getOrientation() { return Configuration.ORIENTATION_LANDSCAPE; }
            public void onDismiss(DialogInterface dialog) { }
        });
        manager.showShareDialog(false);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_qq).performClick();
        // Whatever dialog the QQ tap opened last must not be left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void smsAndWeiboStoryThroughTheShareLibrary() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareParam param = new ShareParam();
        param.setText("一起来看");
        // The same parameters serve both share types below.
        param.setImageLocalUrl(cover.getPath());

        // The SMS share starts a VIEW intent of the SMS type that carries the text as sms_body.
        ShareSdk.getShareAPI(ShareSdk.ShareType.Sms, activity).share(param);
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertEquals("一起来看", sms.getStringExtra("sms_body"));

        AtomicReference<ShareResult> result = new AtomicReference<>();
        BaseShareAPI story = ShareSdk.getShareAPI(ShareSdk.ShareType.WeiboStory, activity);
        // The callback records the first result it receives, and await polls for it.
        story.setCallBackListener(result::set);
        story.share(param);
        // Per the assertion that follows, an empty intent delivered through onNewIntent must end
        // in CODE_SUCCESS.
        story.onNewIntent(new Intent());
        await(() -> result.get() != null);
        assertEquals(ShareResult.CODE_SUCCESS, result.get().resultCode);
    }
}
