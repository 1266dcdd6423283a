/*
 * Exercises VodPlayActivity as a Flutter goto_play route opens it, against the backend that
 * TestApp starts, with user 1001 stored as signed in on the Flutter side. setUp pauses the
 * Choreographer, starts MainActivity as the host that routes start from, and waits until the app
 * config's stream-quality order is stored. Every test opens the screen through open, which keeps
 * its controller in opened so tearDown can destroy the screens still alive before the backend
 * stops. Time moves only through the helpers: frame advances one frame delay, play whole seconds,
 * and await runs frames until a condition holds. row, text, touch, drag and get read the views,
 * drive them and query the backend.
 */
package com.bralefen.zongyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bralefen.zongyi.manager.PreferenceManager;
import com.bralefen.zongyi.request.MultiRequest;
import com.bralefen.zongyi.utils.AESUtil;
import com.bralefen.zongyi.utils.UserUtils;
import com.bralefen.zongyi.view.DanmuView;
import com.bralefen.zongyi.view.PlayBackDialog;
import com.bralefen.zongyi.view.PlayerView;
import com.bralefen.zongyi.view.RateDialog;
import com.bralefen.zongyi.view.ShareDialog;
import com.bralefen.zongyi.view.VodSideDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.jiaoyantv.R;
import com.jiaoyantv.backend.BackendServer;
import com.jiaoyantv.test.TestApp;
import com.taobao.idlefish.flutterboost.FlutterBoostPlugin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

/**
 * The video screen as Flutter opens it (goto_play), against the backend stand-in, with the player
 * and danmaku stand-ins. The Choreographer is paused: the screen keeps drawing while it plays,
 * and an unpaused Choreographer moves the clock (and so the player) on every frame it draws.
 */
@RunWith(RobolectricTestRunner.class)
public class VodPlayActivityTest {

    private BackendServer backend;
    private MainActivity main;
    /**
     * Holds every controller that open builds, so tearDown can pause, stop and destroy those a
     * test left running.
     */
    private final List<ActivityController<VodPlayActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // This must come before any view draws: with the Choreographer paused, frames and the
        // player's clock only advance when a helper idles the looper, so positions stay exact.
        ShadowChoreographer.setPaused(true);
        backend = TestApp.startBackend();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // user 1001 signed in on the Flutter side, Weibo sync off
        app.getSharedPreferences(UserUtils.KEY_FLUTTER_NAME, Context.MODE_PRIVATE).edit()
                .putString(UserUtils.KEY_USER_UID, "1001")
                .putString(UserUtils.KEY_USER_TOKEN, AESUtil.encrypt("token-1001", "AES_KEY_PLACEHOLDER"))
                .putString(UserUtils.KEY_USER_PROFILES, "{\"is_sync_wb\":\"0\"}")
                .putBoolean(UserUtils.KEY_USER_PROFILES_IS_SYNC_WEIBO, false)
                .commit();
        // MainActivity is the activity that FlutterBoostPlugin.openPage starts the video screen
        // from, and starting it also fetches the app config.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The quality order arrives asynchronously, and the screen picks its stream quality from
        // it, so no test may open a video before this stored string is non-empty.
        await(() -> !android.text.TextUtils.isEmpty(PreferenceManager.getString(MultiRequest.STREAM_QUALITY_ORDER)));
    }

    @After
    public void tearDown() {
        for (ActivityController<VodPlayActivity> controller : opened) {
            // Tests that destroyed their own screen, such as the resume and late-subscribe tests,
            // are skipped here, so no controller is destroyed twice.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // The backend stops only after every screen is destroyed.
        backend.stop();
    }

    /** Runs the main looper frame by frame until the condition holds; fails after 10 s. */
    private static void await(BooleanSupplier condition) {
        TestApp.runFramesUntil(condition);
    }

    private static void frame() {
        // One frame delay lets the paused Choreographer run a single frame, enough for pending
        // layout and drawing to happen.
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
    }

    private static void play(int seconds) {
        // The player's position follows the looper clock, so play(20) moves playback about 20 s,
        // as the resume test expects: 20000 ms ± 1000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Opens the screen from Flutter's route and waits until the video plays. */
    private ActivityController<VodPlayActivity> open(String relateId, String resultId) {
        // relate_id picks the video, and result_id names the slot the page's result is stored
        // under when the screen closes; each test uses its own result_id so results don't mix.
        FlutterBoostPlugin.openPage(main, "bralefen_zongyi://goto_play?relate_id=" + relateId + "&result_id=" + resultId, null, 0, null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(VodPlayActivity.class.getName(), intent.getComponent().getClassName());
        // setup takes the screen through create, start, resume and visible before the test waits
        // on playback.
        ActivityController<VodPlayActivity> controller = Robolectric.buildActivity(VodPlayActivity.class, intent).setup();
        opened.add(controller);
        VodPlayActivity vod = controller.get();
        RecyclerView list = vod.findViewById(R.id.recyclerview);
        // More than two items means the head row, the history strip and at least one clip have
        // arrived; isPlaying means the stream is prepared and running.
        await(() -> list.getAdapter().getItemCount() > 2 && vod.isPlaying());
        // One extra frame after playback starts lets the views lay out before a test measures or
        // draws them.
        frame();
        return controller;
    }

    private static View row(RecyclerView list, int position) {
        // scrollToPosition only asks for a scroll; two frames let the list lay the target row out
        // and bind it, otherwise findViewHolderForAdapterPosition returns null and .itemView
        // throws.
        list.scrollToPosition(position);
        frame();
        frame();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        // The id must name a TextView inside parent, or the cast or the getText call fails.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String title(VodPlayActivity vod) {
        // Row 0 is the head, whose title view shows the playing feed; tests poll this to see a
        // feed switch land.
        return text(row(vod.findViewById(R.id.recyclerview), 0), R.id.title);
    }

    private static void touch(View view, long downTime, long offset, int action, float x, float y) {
        // The event time is downTime + offset and the meta state is 0; recycle returns the event
        // to the pool once it has been dispatched.
        MotionEvent event = MotionEvent.obtain(downTime, downTime + offset, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A drag from (x, y) by (dx, dy) per move, in moves steps. */
    private static void drag(View view, float x, float y, float dx, float dy, int moves) {
        // Moves are 20 ms apart and the lift comes 20 ms after the last move; drag(v, 50, 50, 20,
        // 0, 5) goes down at (50, 50), moves through x = 70, 90, 110, 130, 150 and lifts at (150,
        // 50), 120 ms after the down.
        long down = SystemClock.uptimeMillis();
        touch(view, down, 0, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= moves; i++) {
            touch(view, down, i * 20, MotionEvent.ACTION_MOVE, x + i * dx, y + i * dy);
        }
        touch(view, down, moves * 20 + 20, MotionEvent.ACTION_UP, x + moves * dx, y + moves * dy);
    }

    private String get(String pathAndQuery) throws Exception {
        // The \A delimiter matches only at the start of input, so next() returns the whole body as
        // one token; an empty body makes it throw NoSuchElementException.
        try (InputStream in = new URL(backend.getBaseUrl() + pathAndQuery).openStream();
             Scanner scanner = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
            return scanner.next();
        }
    }

    @Test
    public void routeOpensTheVideoWithItsInfoListsAndStream() {
        VodPlayActivity vod = open("v2001", "vod-info").get();
        RecyclerView list = vod.findViewById(R.id.recyclerview);
        // The head row carries the feed title, the show's channel name, the subscribe label and
        // the subscriber count, 120 before any test subscribes.
        View head = row(list, 0);
        assertEquals("整蛊名场面合集", text(head, R.id.title));
        assertEquals("整蛊大作战", text(head, R.id.channel_title));
        assertEquals("+ 订阅", text(head, R.id.channel_dingyue));
        assertEquals("120人已订阅", text(head, R.id.channel_dingyue_count));
        // the show's past airings in the strip; its two videos as hot clips, the playing one marked
        RecyclerView strip = row(list, 1).findViewById(R.id.recyclerview);
        assertTrue(strip.getAdapter().getItemCount() > 0);
        // Four rows: the head, the history strip, and the feed's two videos as clips.
        assertEquals(4, list.getAdapter().getItemCount());
        // Row 2 is the clip now playing, which the cover tips view marks.
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.video_cover_tips).getVisibility());
        assertEquals("整蛊幕后花絮", text(row(list, 3), R.id.video_desc));
        // the heaviest quality of the app config that the video has, on mobile data with its size
        assertEquals(720, PreferenceManager.getRateInt("key_zongyi_rate_quality"));
        assertEquals("正使用流量播放【超清720P】视频，本视频约150M", text(vod.getWindow().getDecorView(), R.id.rate_flow_tips));
    }

    @Test
    public void onMobileDataACachedQualityListThatIsNoListStillPlaysTheStoredQuality() {
        // The stored quality is 720, and the cached order's value holds a JSON object instead of a
        // list; the tip then names the stored quality without the label that the first test's tip
        // carries.
        PreferenceManager.setInt("key_zongyi_rate_quality", 720);
        PreferenceManager.setString(MultiRequest.STREAM_QUALITY_ORDER, "{\"value\":\"{}\"}");
        VodPlayActivity vod = open("v2001", "vod-bad-list").get();
        assertEquals("正使用流量播放【720P】视频，本视频约150M", text(vod.getWindow().getDecorView(), R.id.rate_flow_tips));
    }

    @Test
    public void leavingAFeedSyncsItsPositionAndTheNextOpenResumesThere() {
        ActivityController<VodPlayActivity> controller = open("v2001", "vod-resume");
        VodPlayActivity vod = controller.get();
        // Twenty seconds in, the position synced on leaving should be near 20000 ms.
        play(20);
        // a hot clip from the list switches the feed; the position left is pulled to the server
        row(vod.findViewById(R.id.recyclerview), 3).performClick();
        await(() -> "整蛊幕后花絮".equals(title(vod)));
        await(vod::isPlaying);
        // Back finishes the screen and stores a page result under vod-resume, which the next
        // assertion reads.
        vod.onBackPressed();
        assertTrue(vod.isFinishing());
        assertNotNull(FlutterBoostPlugin.getPageResult("vod-resume"));
        // Destroyed here rather than in tearDown, so a second screen can be opened for the same
        // video.
        controller.pause().stop().destroy();

        VodPlayActivity again = open("v2001", "vod-resume-2").get();
        // A new screen for the same relate_id must resume within 1 s of the 20 s left earlier,
        // even though a clip was playing when that screen closed.
        assertTrue("at " + again.getCurrentPosition(), Math.abs(again.getCurrentPosition() - 20000) < 1000);
    }

    @Test
    public void playbackDialogFromTheHistoryStripSwitchesToAnAiring() {
        VodPlayActivity vod = open("v2001", "vod-playback").get();
        // The history strip's arrow opens PlayBackDialog, taken as the latest dialog Robolectric
        // saw shown.
        row(vod.findViewById(R.id.recyclerview), 1).findViewById(R.id.playback_arrow).performClick();
        PlayBackDialog dialog = (PlayBackDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView airings = dialog.findViewById(R.id.recyclerview);
        // One frame lays out the dialog's list before row reads from it.
        frame();
        View first = row(airings, 0);
        // The airing's description is read before the click, because the head title has to change
        // to exactly this text.
        String airing = text(first, R.id.video_desc);
        first.performClick();
        await(() -> airing.equals(title(vod)));
        await(vod::isPlaying);
        // Choosing an airing also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    @Config(qualifiers = "land")
    public void sideDialogSwitchesTheFeed() {
        VodPlayActivity vod = open("v2001", "vod-side").get();
        // In the landscape layout the side button opens VodSideDialog, listing the hot clips under
        // its side title.
        vod.findViewById(R.id.view_side).performClick();
        VodSideDialog dialog = (VodSideDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("热门剪辑", text(dialog.getWindow().getDecorView(), R.id.side_title_txt));
        RecyclerView clips = dialog.findViewById(R.id.recyclerview);
        frame();
        // In landscape the playing title is shown in view_back; it starts as v2001's title and
        // must change to the clip's title once clip row 1 is chosen.
        assertEquals("整蛊名场面合集", text(vod.getWindow().getDecorView(), R.id.view_back));
        row(clips, 1).performClick();
        await(() -> "整蛊幕后花絮".equals(text(vod.getWindow().getDecorView(), R.id.view_back)));
        await(vod::isPlaying);
    }

    @Test
    public void hotspotsAreDotsOnTheSeekBarWithATipThatSeeks() {
        VodPlayActivity vod = open("v2001", "vod-hotspot").get();
        View bar = vod.findViewById(R.id.seekBar);
        // A bitmap-backed canvas the size of the bar; Robolectric records each circle drawn on it,
        // so the hotspot dots can be counted and placed.
        Canvas canvas = new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888));
        // offsets 15 s and 42 s of the 60 s the player gives
        await(() -> {
            bar.draw(canvas);
            return shadowOf(canvas).getCirclePaintHistoryCount() >= 2;
        });
        // The track width assumes equal padding on both sides; with a 1040 px bar and 20 px
        // padding the track is 1000, so 15 s sits at 1000 × 15 / 60 + 20 = 270 and 42 s at 720, in
        // integer arithmetic within 0.5.
        int width = bar.getWidth() - bar.getPaddingLeft() * 2;
        assertEquals(15 * width / 60 + bar.getPaddingLeft(), shadowOf(canvas).getDrawnCircle(0).centerX, 0.5f);
        assertEquals(42 * width / 60 + bar.getPaddingLeft(), shadowOf(canvas).getDrawnCircle(1).centerX, 0.5f);

        float x = shadowOf(canvas).getDrawnCircle(0).centerX;
        // A down only 5 px right of the first dot is near enough to show that hotspot's tip; no up
        // is sent, so the bar does not take it as a seek tap.
        touch(bar, SystemClock.uptimeMillis(), 0, MotionEvent.ACTION_DOWN, x + 5, bar.getHeight() / 2f);
        TextView tip = vod.findViewById(R.id.hotspot_tips_view);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("经典开场", tip.getText().toString());
        // Clicking the tip hides it and seeks to the hotspot's offset; after one frame the
        // position must be 15000 ± 100 ms.
        tip.performClick();
        assertEquals(View.GONE, tip.getVisibility());
        frame();
        assertEquals(15000, vod.getCurrentPosition(), 100);
    }

    @Test
    public void nearTheEndTheNextClipIsAnnouncedThenPlayed() {
        VodPlayActivity vod = open("v2001", "vod-next").get();
        // At 56 s of the 60 s video the next clip is announced in switch_rate_tips; five more
        // seconds go past the end, and the clip is expected to play from its start.
        play(56);
        TextView tip = vod.findViewById(R.id.switch_rate_tips);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("即将播放：整蛊幕后花絮", tip.getText().toString());
        play(5);
        await(() -> "整蛊幕后花絮".equals(title(vod)));
        await(vod::isPlaying);
        // Under 2 s shows the new clip began at its start and did not carry over the old position.
        assertTrue(vod.getCurrentPosition() < 2000);
    }

    @Test
    public void seekBarAndHorizontalDragSeek() {
        VodPlayActivity vod = open("v2001", "vod-seek").get();
        View bar = vod.findViewById(R.id.seekBar);
        // The midpoint of the track between both paddings; a tap there on the 60 s video seeks to
        // 30000 ± 1000 ms.
        float half = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / 2f;
        long down = SystemClock.uptimeMillis();
        touch(bar, down, 0, MotionEvent.ACTION_DOWN, half, bar.getHeight() / 2f);
        touch(bar, down, 50, MotionEvent.ACTION_UP, half, bar.getHeight() / 2f);
        frame();
        assertEquals(30000, vod.getCurrentPosition(), 1000);

        play(1);
        // Truncating to whole seconds makes the expected drag result a round number: at 31.4 s it
        // becomes 31, and five 3 s steps give 46000 ± 100 ms.
        int second = vod.getCurrentPosition() / 1000;
        PlayerView player = vod.findViewById(R.id.playView);
        // each move right of at least 2 dp is 3 s more, given at the finger's lift
        drag(player.playGestureView, 50, 50, 20, 0, 5);
        frame();
        assertEquals((second + 15) * 1000, vod.getCurrentPosition(), 100);
    }

    @Test
    public void verticalDragsSetVolumeAndBrightnessAndDoubleTapPauses() {
        VodPlayActivity vod = open("v2001", "vod-gesture").get();
        View gestures = ((PlayerView) vod.findViewById(R.id.playView)).playGestureView;
        AudioManager audio = (AudioManager) vod.getSystemService(Context.AUDIO_SERVICE);
        // Volume starts at 5 so that three one-step moves give exactly 8.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        int w = gestures.getWidth();
        int h = gestures.getHeight();
        // right side up: one step per move
        drag(gestures, w * 0.9f, h * 0.8f, 0, -20, 3);
        // Three upward 20 px moves on the right tenth of the view each raise the music volume by
        // one.
        assertEquals(8, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // left side up by a quarter of the height: from the middle brightness up by a quarter
        drag(gestures, w * 0.1f, h * 0.8f, 0, -h / 8f, 2);
        // Two moves of h/8 each add up to a quarter of the height, taking brightness from the
        // middle, 0.5, up to 0.75 ± 0.02.
        assertEquals(0.75f, vod.getWindow().getAttributes().screenBrightness, 0.02f);

        long down = SystemClock.uptimeMillis();
        // Two short taps 150 ms apart at the centre make a double tap, which pauses playback.
        touch(gestures, down, 0, MotionEvent.ACTION_DOWN, w / 2f, h / 2f);
        touch(gestures, down, 50, MotionEvent.ACTION_UP, w / 2f, h / 2f);
        touch(gestures, down + 150, 0, MotionEvent.ACTION_DOWN, w / 2f, h / 2f);
        touch(gestures, down + 150, 50, MotionEvent.ACTION_UP, w / 2f, h / 2f);
        assertFalse(vod.isPlaying());
        int paused = vod.getCurrentPosition();
        // While paused, three seconds of clock must leave the position exactly where it was.
        play(3);
        assertEquals(paused, vod.getCurrentPosition());
    }

    @Test
    @Config(qualifiers = "land")
    public void qualitySwitchKeepsThePosition() {
        VodPlayActivity vod = open("v2001", "vod-rate").get();
        play(10);
        int position = vod.getCurrentPosition();
        // In landscape image_rate opens RateDialog, whose list the test reads through its
        // recyclerView field.
        vod.findViewById(R.id.image_rate).performClick();
        RateDialog dialog = (RateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        frame();
        // Row 2 of the quality list is expected to carry the 480 option's label.
        View high = row(dialog.recyclerView, 2);
        assertEquals("高清", text(high, R.id.rate_name_txt));
        high.performClick();
        assertFalse(dialog.isShowing());
        // The switching tip shows while the new stream prepares; once it plays, a toast confirms
        // the switch and 480 is stored as the chosen quality.
        assertEquals("正在为您切换至 高清480P ，请稍候......", text(vod.getWindow().getDecorView(), R.id.switch_rate_tips));
        await(vod::isPlaying);
        assertEquals("成功切换至 高清480P 视频", ShadowToast.getTextOfLatestToast());
        assertEquals(480, PreferenceManager.getRateInt("key_zongyi_rate_quality"));
        // The switch must keep the position within 500 ms.
        assertEquals(position, vod.getCurrentPosition(), 500);
    }

    @Test
    @Config(qualifiers = "land")
    public void hotspotsAnsweredWhileAQualitySwitchPreparesLeaveTheSeekBarDrawable() throws Exception {
        VodPlayActivity vod = open("v2001", "vod-rate-race").get();
        vod.findViewById(R.id.image_rate).performClick();
        RateDialog dialog = (RateDialog) ShadowDialog.getLatestDialog();
        frame();
        // Row 0's view is kept before row 1 is chosen, and the same view is clicked again after
        // image_rate opens the dialog a second time.
        View best = row(dialog.recyclerView, 0);
        row(dialog.recyclerView, 1).performClick();
        // the 480 stream is ready and asks for its hotspots; before they are handled the user
        // goes back to 720, whose stream isn't prepared yet
        await(vod::isPlaying);
        // A real 300 ms sleep, not looper time: the hotspot answer for the 480 stream comes from
        // another thread and needs this time to be queued on the main looper before the user
        // switches back.
        Thread.sleep(300);
        vod.findViewById(R.id.image_rate).performClick();
        best.performClick();
        frame();
        View bar = vod.findViewById(R.id.seekBar);
        Canvas canvas = new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888));
        // One draw before waiting, with the 720 stream still unprepared.
        bar.draw(canvas);
        // the dots come back with the hotspots of the prepared stream
        await(() -> {
            bar.draw(canvas);
            return shadowOf(canvas).getCirclePaintHistoryCount() >= 2;
        });
    }

    @Test
    @Config(qualifiers = "land")
    public void danmuOfTheMinutePlayedIsShownAndAReplyGoesOutAtTheCurrentSecond() throws Exception {
        VodPlayActivity vod = open("v2001", "vod-danmu").get();
        List<String> shown = new ArrayList<>();
        ((DanmuView) vod.findViewById(R.id.danmuView)).danmakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void prepared() {
            }

            @Override
            public void updateTimer(DanmakuTimer timer) {
            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {
                shown.add(String.valueOf(danmaku.text));
            }

            @Override
            public void drawingFinished() {
            }
        });
        // the history of the first minute comes at once; its danmu at 5 s shows when play gets there
        await(() -> !shown.isEmpty());
        // The first danmu shown is the one at 5 s, and it appears only when playback reaches 5 s,
        // although the whole first minute's history has already arrived.
        assertEquals("来了来了", shown.get(0));
        assertEquals(5, vod.getCurrentPosition() / 1000);
        // Three more seconds so the reply goes out at a later second than the history danmu.
        play(3);

        vod.findViewById(R.id.text_send_danmu).performClick();
        View input = vod.findViewById(R.id.input_bar_view);
        assertEquals(View.VISIBLE, input.getVisibility());
        EditText edit = vod.findViewById(R.id.edit_send);
        edit.setText("笑死了");
        // Read before sending, because the reply is stored at the current second, and getHistory
        // is then asked for exactly that second.
        int second = vod.getCurrentPosition() / 1000;
        vod.findViewById(R.id.send_msg_btn).performClick();
        // The input is cleared once the send has been answered.
        await(() -> edit.getText().length() == 0);
        // Reads back from the backend with get; the first entry at that second, over one second,
        // must carry the text sent and uid 1001 from setUp.
        JsonElement sent = JsonParser.parseString(get("/live/message/getHistory?relateid=v2001&offset=" + second + "&duration=1"))
                .getAsJsonObject().getAsJsonArray("content").get(0);
        assertEquals("笑死了", sent.getAsJsonObject().get("content").getAsString());
        assertEquals("1001", sent.getAsJsonObject().get("uid").getAsString());

        vod.findViewById(R.id.text_send_danmu).performClick();
        // A text with a blocked word is refused, and a toast asks the user to edit it before
        // sending.
        edit.setText("这是违禁词");
        vod.findViewById(R.id.send_msg_btn).performClick();
        await(() -> "内容涉及敏感词汇，请修改后发送哦~".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void shareOpensTheShareDialogOrLoginWhenSignedOut() {
        VodPlayActivity vod = open("v2001", "vod-share").get();
        vod.findViewById(R.id.view_share_more).performClick();
        // With a token stored, share opens ShareDialog; it is dismissed so the next click can be
        // checked.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // Only the token is removed and the uid stays, and that alone sends the share click to the
        // login page.
        RuntimeEnvironment.getApplication().getSharedPreferences(UserUtils.KEY_FLUTTER_NAME, Context.MODE_PRIVATE)
                .edit().remove(UserUtils.KEY_USER_TOKEN).commit();
        vod.findViewById(R.id.view_share_more).performClick();
        Intent login = shadowOf(vod).getNextStartedActivity();
        assertEquals(CommonActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("LoginRegister", login.getStringExtra("pageName"));
    }

    @Test
    public void listHeadSubscribesAndOpensTheShowPage() throws Exception {
        VodPlayActivity vod = open("v2001", "vod-subscribe").get();
        RecyclerView list = vod.findViewById(R.id.recyclerview);
        // A successful subscribe shows its toast and turns the head label into the subscribed
        // label.
        row(list, 0).findViewById(R.id.channel_dingyue).performClick();
        await(() -> "订阅成功，节目已加入您的订阅列表".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已订阅", text(row(list, 0), R.id.channel_dingyue));

        // The channel title opens the show page as CommonActivity, passing pageName
        // PlayDetailScreen and show_id s1001.
        row(list, 0).findViewById(R.id.channel_title).performClick();
        Intent show = shadowOf(vod).getNextStartedActivity();
        assertEquals(CommonActivity.class.getName(), show.getComponent().getClassName());
        assertEquals("PlayDetailScreen", show.getStringExtra("pageName"));
        assertEquals("s1001", show.getStringExtra("show_id"));
        // create alone is enough for the page to read its container name and params from the
        // intent.
        CommonActivity page = Robolectric.buildActivity(CommonActivity.class, show).create().get();
        assertEquals("PlayDetailScreen", page.getContainerName());
        assertEquals("s1001", page.getContainerParams().get("show_id"));
    }

    @Test
    public void aSubscribeAnsweredAfterTheScreenIsLeftIsDropped() {
        ActivityController<VodPlayActivity> controller = open("v2001", "vod-subscribe-leave");
        // Subscribe is clicked and the screen destroyed straight away, before the answer can
        // arrive.
        row(controller.get().findViewById(R.id.recyclerview), 0).findViewById(R.id.channel_dingyue).performClick();
        controller.pause().stop().destroy();
        await(() -> {
            try {
                // The backend's count goes from 120 to 121 once the request has reached it.
                return get("/live/show/getVideo?relateid=v2001").contains("\"subscribe_number\":121");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // the answer reaches the main looper from OkHttp's thread within this
        long end = System.currentTimeMillis() + 500;
        // Runs the main looper for 500 ms of wall time so the late answer can be delivered; after
        // that, no success toast may have appeared for the destroyed screen.
        TestApp.runUntil(() -> System.currentTimeMillis() > end);
        assertFalse("订阅成功，节目已加入您的订阅列表".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    @Config(qualifiers = "land")
    public void favouriteTogglesFromTheBottomBar() {
        VodPlayActivity vod = open("v2001", "vod-favourite").get();
        View praise = vod.findViewById(R.id.image_praise);
        // In landscape the favourite button is visible; two clicks toggle the favourite on and
        // then off, and each is confirmed by its own toast.
        assertEquals(View.VISIBLE, praise.getVisibility());
        praise.performClick();
        await(() -> "节目收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        praise.performClick();
        await(() -> "已取消节目收藏".equals(ShadowToast.getTextOfLatestToast()));
    }
}
