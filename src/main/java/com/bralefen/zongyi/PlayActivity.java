/*
 * Base activity for video playback that wires a LivePlayManager to overridable hooks and adapts
 * stream quality to measured download speed. onCreate loads the stream list from preferences
 * before it builds the manager, because the size callback checks that list to decide whether to
 * start the rate monitor. The monitor is a handler loop that turns TrafficStats byte deltas into a
 * speed every 250 ms and samples when the speed drifts from a reference. It sorts the samples into
 * speed bands mapped to list positions and hands the winning stream to notifyNetWaveSwtichRate.
 * The view is resized on size or orientation changes, and PushPeerBean events drive toasts,
 * dialogs and token clearing.
 */
package com.bralefen.zongyi;

import android.app.Activity;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.TrafficStats;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.bralefen.utils.LivingLog;
import com.bralefen.zongyi.bean.AuthWeibo;
import com.bralefen.zongyi.bean.SyncWeiboInfo;
import com.bralefen.zongyi.bean.UserInfo;
import com.bralefen.zongyi.cloudbean.CloudStream;
import com.bralefen.zongyi.manager.LivePlayManager;
import com.bralefen.zongyi.manager.PreferenceManager;
import com.bralefen.zongyi.permission.CustomDialogNew;
import com.bralefen.zongyi.pushbean.PushPeerBean;
import com.bralefen.zongyi.utils.UserUtils;
import com.bralefen.zongyi.utils.ZyUtils;
import com.bralefen.zongyi.view.PlayerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class PlayActivity extends Activity {

    private LivePlayManager livePlayManager;

    /**
     * Bound to the looper of the thread that builds the activity, so timer ticks and SEI posts run
     * one at a time on that thread.
     */
    protected Handler handler = new Handler(Looper.myLooper());

    /**
     * Set by the size callback as height > width; it does not follow screen orientation.
     */
    private boolean isPortraitVideo;

    protected SyncWeiboInfo syncWeiboInfo;

    /**
     * Both stay -1 until the player reports a positive size. setPlayViewLayoutParams treats
     * negative values as unknown and falls back to a full-width, screen-height layout.
     */
    protected int videoWidth = -1;
    protected int videoHeight = -1;
    /**
     * The network callback a subclass registered, if any. It is unregistered at destroy.
     */
    protected ConnectivityManager.NetworkCallback networkCallback;

    public int getOrientation() {
        return getResources().getConfiguration().orientation;
    }

    public boolean isPortraitVideo() {
        return isPortraitVideo;
    }

    abstract PlayerView getPlayerView();

    abstract int getPlayType();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCloudStreamDatas();
        initPlayManager();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 计算网速方法
     */
    private long preTotalBytes; // 记录流量
    private long preTime;// 记录上次时间
    private long referVelocity; // 上次网络的速度，作为参考值
    private boolean isWaveSampling; // 是否正在采样
    private boolean isReferDelayDone; // 延时采样是否已触发
    private long referDelayTime = 5000; // 切换速率后更新参考值得时间（单位ms）
    /**
     * Worked example: with a reference of 200000 B/s, a tick that measures 130000 differs by
     * 70000, which is at least 65000, so a sampling round starts.
     */
    private long waveVelocity = 65000; // 速度震荡幅度（大于这个值开启一轮采样）
    private List<Long> sampleVelocityList = new ArrayList<>(); // 采样数据集合
    /**
     * Null when the preference is empty or fails to parse. Otherwise its positions 0 to 4 map to
     * the speed bands, lowest first.
     */
    protected List<CloudStream> cloudStreamList; // 多码率列表
    /**
     * A round of 20 samples spans about 5 s at 250 ms per tick. A switch needs at least 0.6 × 20 =
     * 12 of them in one band.
     */
    private int sampleCount = 20; // 采样数量
    private float referRatio = 0.6f; // 参考值
    /**
     * Speeds are in bytes per second because the byte delta is scaled by 1000 / 250, so 50000
     * bytes in one tick reads as 200000.
     */
    private int delayMillis = 250; // 定时器执行时长

    /**
     * The stored preference is a JSON object whose "value" member holds the list as a JSON string,
     * so it is parsed twice: org.json for the wrapper and Gson for the list. Parse errors are
     * printed and leave the list null.
     */
    private void initCloudStreamDatas() {
        String streamJson = PreferenceManager.getString("stream_quality_order");
        if (!TextUtils.isEmpty(streamJson)) {
            try {
                JSONObject json = new JSONObject(streamJson);
                String value = json.optString("value");
                Type type = new TypeToken<List<CloudStream>>() {
                }.getType();
                Gson gson = new Gson();
                cloudStreamList = gson.fromJson(value, type);
            } catch (JSONException | JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Cancelling pending ticks first keeps a single timer chain alive across repeated size
     * changes. The byte and time baselines restart here, so the first tick measures only the next
     * 250 ms. Setting referVelocity to 0 makes that tick adopt its speed as the reference, and
     * preTime starts the 5 s countdown for the one delayed round.
     */
    private void resetNetMonitor() {
        handler.removeCallbacks(timerRunable);
        preTotalBytes = TrafficStats.getTotalRxBytes();// 获取设备总下载流量
        preTime = System.currentTimeMillis();
        referVelocity = 0;
        isWaveSampling = false;
        isReferDelayDone = false;
        sampleVelocityList.clear();
        for (CloudStream cloudStream : cloudStreamList) {
            cloudStream.velocityList.clear();
        }
        handler.postDelayed(timerRunable, delayMillis);
    }

    /**
     * Each tick measures speed, collects a sample while a round runs, and either settles a full
     * round or decides whether to begin one. It then reposts itself, so it stops only through
     * removeCallbacks.
     */
    public Runnable timerRunable = new Runnable() {
        @Override
        public void run() {
            long total = TrafficStats.getTotalRxBytes();// 获取设备总下载流量
            long currentVelocity = (total - preTotalBytes) * 1000 / delayMillis;
            // 首次进来，指定参考值
            if (referVelocity == 0) {
                // A measured speed of 0 leaves the reference at 0, so the next tick adopts its
                // speed again.
                referVelocity = currentVelocity;
            }

            // The tick that starts a round does not add its own speed; collection begins on the
            // following tick.
            if (isWaveSampling) {
                sampleVelocityList.add(currentVelocity);
            }

            // 采样结束
            if (sampleVelocityList.size() >= sampleCount) {

                // 分类
                CloudStream maxCloudStream = null;
                // Each sample is filed under at most one stream's velocityList. Those lists are
                // emptied after every round and on reset.
                for (int i = 0; i < sampleVelocityList.size(); i++) {
                    long velocity = sampleVelocityList.get(i);
                    CloudStream cloudStream = null;
                    // The bands overlap and are tested in order, so the first match wins. For
                    // example, 130000 maps to index 0, 190000 to index 1, 300000 to index 2 and
                    // 450000 to index 3. Bands past the end of the list are not counted.
                    if (velocity <= 150000) {
                        cloudStream = cloudStreamList.get(0);
                    } else if (velocity >= 120000 && velocity <= 200000) {
                        cloudStream = getBandStream(1);
                    } else if (velocity >= 180000 && velocity <= 300000) {
                        cloudStream = getBandStream(2);
                    } else if (velocity >= 300000 && velocity <= 450000) {
                        cloudStream = getBandStream(3);
                    } else if (velocity >= 450000) {
                        cloudStream = getBandStream(4);
                    }

                    if (cloudStream != null) {
                        cloudStream.velocityList.add(velocity);
                    }
                }

                // 寻找采样数最多的码率
                for (int i = 0; i < cloudStreamList.size(); i++) {
                    CloudStream cloudStream = cloudStreamList.get(i);
                    // The strict > keeps the earliest stream on ties, so with 8 samples in band 0
                    // and 8 in band 1, band 0 wins. The monitor starts only for a non-empty list,
                    // so a stream is always picked here.
                    if (maxCloudStream == null) {
                        maxCloudStream = cloudStream;
                    } else {
                        if (cloudStream.velocityList.size() > maxCloudStream.velocityList.size()) {
                            maxCloudStream = cloudStream;
                        }
                    }
                }

                // With 13 of 20 samples, 0.65 passes; with 11, 0.55 fails and the round ends
                // without a switch. On success the band's mean becomes the new reference before
                // the subclass is notified, e.g. 12 samples totalling 2400000 give 200000.
                int maxSize = maxCloudStream.velocityList.size();

                // 符合切换要求
                if (maxSize / (float) sampleCount >= referRatio) {
                    long total2 = 0;
                    // 求这段时间内的均值作为參考值
                    for (long vel : maxCloudStream.velocityList) {
                        total2 += vel;
                    }
                    referVelocity = total2 / maxSize;
                    notifyNetWaveSwtichRate(maxCloudStream);
                }

                // Whether or not a switch happened, the round ends and all samples are discarded,
                // so the next round starts empty.
                isWaveSampling = false;
                clearSample();
            } else if (Math.abs((float) (currentVelocity - referVelocity)) >= waveVelocity
                    || currentVelocity < 20000 && referVelocity < 20000) {
                // This branch is reached when the speed drifts from the reference by 65000 or
                // more, or when both are below 20000, because && binds tighter than ||. While the
                // manager reports a pause, any running round is dropped instead of started.
                if (livePlayManager != null && livePlayManager.isPaused()) {
                    isWaveSampling = false;
                    clearSample();
                } else {
                    isWaveSampling = true; // 开始采样
                }

            } else if (!isReferDelayDone && System.currentTimeMillis() - preTime >= referDelayTime) {
                // With a steady speed, one round still runs once 5 s have passed since the last
                // reset. isReferDelayDone limits this to a single round per reset.
                isReferDelayDone = true;
                isWaveSampling = true; // 开始采样
            }
            // Moving the baseline on every tick makes each speed cover only the last interval.
            preTotalBytes = total;
            handler.postDelayed(timerRunable, delayMillis);
        }
    };

    /**
     * Bands 1 to 4 go through this check, so a list shorter than five entries drops faster samples
     * instead of indexing past its end.
     */
    private CloudStream getBandStream(int index) {
        return index < cloudStreamList.size() ? cloudStreamList.get(index) : null;
    }

    private void clearSample() {
        sampleVelocityList.clear();
        for (CloudStream cloudStream : cloudStreamList) {
            cloudStream.velocityList.clear();
        }
    }

    /**
     * Called on the handler's thread after referVelocity already holds the winning band's mean.
     */
    abstract void notifyNetWaveSwtichRate(CloudStream maxCloudStream);

    /**
     * Returns the position of the first stream whose quality equals the argument. It returns -1
     * when the list is null or nothing matches.
     */
    protected int getCloudStreamIndex(int quality) {
        if (cloudStreamList != null) {
            for (int i = 0; i < cloudStreamList.size(); i ++) {
                CloudStream cloudStream = cloudStreamList.get(i);
                if (cloudStream.quality == quality) {
                    return i;
                }
            }
        }

        return -1;
    }

    private void initPlayManager() {

        // Created in onCreate and cleared in onDestroy, which is why every player method below
        // checks it for null.
        livePlayManager = new LivePlayManager(this);

        livePlayManager.setPlayType(getPlayType());

        // Callbacks are forwarded to overridable hooks on the thread that delivers them. SEI data
        // is the one case that is posted to the handler first.
        livePlayManager.setLivePlayManagerListener(new LivePlayManager.LivePlayManagerListener() {
            @Override
            public void onStartPlay() {
            }

            @Override
            public void onSizeChanged(int width, int height) {
                // Non-positive sizes are ignored. A valid size triggers relayout and restarts the
                // rate monitor, so each new stream begins with fresh samples. The monitor sorts its
                // samples into the stream list, so it runs only when the config gave one.
                if (width > 0 && height > 0) {
                    isPortraitVideo = height > width;

                    videoWidth = width;
                    videoHeight = height;

                    videoSizeChanged();

                    if (cloudStreamList != null && cloudStreamList.size() > 0) {
                        resetNetMonitor();
                    }
                }
            }

            @Override
            public void onCompletion(int error) {
                playCompletion(error);
            }

            @Override
            public void onSeekComplete(int reqPos) {

            }

            @Override
            public void onProgressChange(final int pos, final int end, final int buffer) {
                playProgressChange(pos, end, buffer);
            }

            @Override
            public void onError(int type, int arg1, int arg2) {
                playError(type, arg1, arg2);
            }

            @Override
            public void onUpdateSei(final String json) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        playUpdateSei(json);
                    }
                });
            }

            @Override
            public void onPlayerNetStats(int precents, long speed, long errorRate) {

            }

            @Override
            public void onBufferingStart() {
                buffebringStart();
            }

            @Override
            public void onBufferingStop() {
                bufferingStop();
            }
        });
    }

    protected void buffebringStart() {

    }

    protected void bufferingStop() {

    }

    protected void updateVelocity(long velocity) {

    }

    public boolean isPlaying() {
        if (livePlayManager != null) {
            return livePlayManager.isPlaying();
        }

        return false;
    }

    protected void videoSizeChanged() {
        setPlayViewLayoutParams(videoWidth, videoHeight, getScreenWidth(), getScreenHeight());
    }

    public int getScreenWidth() {
        return ZyUtils.getScreenWidth();
    }

    public int getScreenHeight() {
        return ZyUtils.getScreenHeight();
    }

    /**
     * Portrait video is scaled to fill the screen height. Landscape video fills the width in
     * portrait orientation and the height in landscape. For a 1280×720 video on a 1080-wide
     * portrait screen, k = 0.84375 and the view becomes 1080×607; in landscape with height 1080, k
     * = 1.5 gives 1920×1080. A zero result falls back to MATCH_PARENT in both directions.
     */
    protected final void setPlayViewLayoutParams(int width, int height, int screenWidth, int screenHeight) {
        boolean isPlayPortraitVideo = height > width;//当前视频是否是竖屏

        ViewGroup.LayoutParams lp = getPlayerView().getLayoutParams();

        if (width < 0 || height < 0) {
            lp.width = -1;
            lp.height = screenHeight;
        } else {
            int imageWidth = 0;
            int imageHeight = 0;

            if (isPlayPortraitVideo) {
                // 竖屏视频保持高度满屏
                float k = (float) screenHeight / height;
                imageWidth = (int) (k * width);
                imageHeight = (int) (k * height);
            } else {
                if (getOrientation() == Configuration.ORIENTATION_PORTRAIT) {//竖屏
                    float k = (float) screenWidth / width;
                    imageWidth = screenWidth;
                    imageHeight = (int) (k * height);
                } else {//横屏
                    float k = (float) screenHeight / height;
                    imageWidth = (int) (k * width);
                    imageHeight = screenHeight;
                }


            }
            if (imageWidth > 0 && imageHeight > 0) {
                lp.width = imageWidth;
                lp.height = imageHeight;
            } else {
                lp.width = -1;
                lp.height = -1;
            }
        }

        getPlayerView().setLayoutParams(lp);

    }


    public void seekTo(int pos) {
        if (livePlayManager != null) {
            livePlayManager.seekTo(pos);
        }
    }

    public void startPlay(String url) {
        if (livePlayManager != null) {
            // The texture view is attached on every URL start, so switchRate can stop and restart
            // with a new URL on the same view.
            livePlayManager.setPlayView(getPlayerView().getQHVCTexture());
            livePlayManager.startPlay(url);
        }
    }

    public int getDuration() {
        if (livePlayManager != null) {
            return livePlayManager.getDuration();
        }
        return 0;
    }

    public int getCurrentPosition() {
        if (livePlayManager != null) {
            return livePlayManager.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onOrientationChanged();
    }


    /**
     * Reuses the last reported video size, so before any size arrives the -1 values select the
     * fallback layout.
     */
    public void onOrientationChanged() {
        setPlayViewLayoutParams(videoWidth, videoHeight, getScreenWidth(), getScreenHeight());
    }


    public void stopPlay() {
        if (livePlayManager != null) {
            livePlayManager.stopPlay();
        }
    }

    public void switchRate(String url) {
        stopPlay();
        startPlay(url);
    }

    public void pausePlay() {
        if (livePlayManager != null) {
            livePlayManager.pausePlay();
        }
    }

    public void startPlay() {
        if (livePlayManager != null) {
            livePlayManager.startPlay();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is removed so no tick runs after teardown. The network callback is
        // unregistered and cleared, and the manager is destroyed and nulled so later player calls
        // fall into their null checks and do nothing.
        ZyUtils.muteAudioFocus(false);
        super.onDestroy();
        handler.removeCallbacks(timerRunable);
        if (networkCallback != null) {
            ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE))
                    .unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
        if (livePlayManager != null) {
            livePlayManager.destroy();
            livePlayManager = null;
        }
    }


    protected abstract void cancelBindWeibo();

    protected void updateUserInfo(UserInfo userProfile) {

    }

    protected void playCompletion(int error) {

    }

    protected void playProgressChange(int pos, int end, int buffer) {

    }

    protected void playError(int type, int arg1, int arg2) {

    }

    protected void playUpdateSei(final String json) {
    }

    public void setMute(boolean isMute) {
        if (livePlayManager != null)
            livePlayManager.setMute(isMute);
    }

    /**
     * Runs on the main thread. Most types show UI only when the push title equals this device's
     * id; unknown types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(PushPeerBean pushPeerBean) {
        if (pushPeerBean == null)
            return;
        LivingLog.i("AuthWeibo", "---onEventAsync pushPeerBean---type:" + pushPeerBean.type + ",title:" + pushPeerBean.title + ",content:" + pushPeerBean.content);
        if (TextUtils.equals(pushPeerBean.type, "PUSH_SHARE_WB_TIP")) {
            if (TextUtils.equals(pushPeerBean.title, ZyUtils.getDeviceId())) {
                Toast.makeText(this, pushPeerBean.content, Toast.LENGTH_SHORT).show();
            }
        } else if (TextUtils.equals(pushPeerBean.type, "PUSH_SHARE_WB_OVER")) {
            String currentDate = ZyUtils.getDateString();
            String date = PreferenceManager.getString("kew_share_wb_over");
            // The last shown date is stored and compared with today's date string, so this dialog
            // appears at most once per day. The date is saved even when the title names another
            // device, so such a message also suppresses the dialog here for the rest of that day.
            boolean repeatOver = !TextUtils.isEmpty(date) && TextUtils.equals(currentDate, date);

            // 今天已经推送过这个消息，就不弹了
            if (!repeatOver) {
                if (TextUtils.equals(pushPeerBean.title, ZyUtils.getDeviceId())) {
                    CustomDialogNew customDialog = new CustomDialogNew(this);
                    customDialog.setContent(pushPeerBean.content);
                    customDialog.setCancelBtnVisible(false);
                    customDialog.show();
                }

                PreferenceManager.setString("kew_share_wb_over", currentDate);
            }

        } else if (TextUtils.equals(pushPeerBean.type, "PUSH_SHARE_WB_FREQ")) {
            if (TextUtils.equals(pushPeerBean.title, ZyUtils.getDeviceId())) {
                CustomDialogNew customDialog = new CustomDialogNew(this);
                customDialog.setContent(pushPeerBean.content);
                customDialog.setCancelBtnVisible(false);
                customDialog.show();
            }
        } else if (TextUtils.equals(pushPeerBean.type, "PUSH_SHARE_WB_BIND_TIP")) {
            // 自动解除授权
            if (syncWeiboInfo != null) {
                // The bind and auth tips both clear the stored Weibo token and unbind. Only the
                // bind tip also posts AuthWeibo(1) to other subscribers.
                syncWeiboInfo.setWbAccessToken("");
            }
            cancelBindWeibo();
            UserUtils.setUserProfilesToken();
            if (TextUtils.equals(pushPeerBean.title, ZyUtils.getDeviceId())) {
                Toast.makeText(getApplicationContext(), pushPeerBean.content, Toast.LENGTH_SHORT).show();
            }
            EventBus.getDefault().post(new AuthWeibo(1));
        } else if (TextUtils.equals(pushPeerBean.type, "PUSH_SHARE_WB_AUTH_TIP")) {
            // 自动解除授权
            if (syncWeiboInfo != null) {
                syncWeiboInfo.setWbAccessToken("");
            }
            cancelBindWeibo();
            UserUtils.setUserProfilesToken();
            if (TextUtils.equals(pushPeerBean.title, ZyUtils.getDeviceId())) {
                Toast.makeText(getApplicationContext(), pushPeerBean.content, Toast.LENGTH_SHORT).show();
            }
        } else if (TextUtils.equals(pushPeerBean.type, "PUSH_USER_LEVEL")) {
            if (!TextUtils.isEmpty(pushPeerBean.content)) {
                try {
                    JSONObject jsonObject = new JSONObject(pushPeerBean.content);
                    // Missing keys read as 0 or an empty string. The UserInfo passed on carries
                    // only the new level and, when present, a single privilege.
                    int newLevel = jsonObject.optInt("new_level");
                    int oldLevel = jsonObject.optInt("old_level");
                    String privilege = jsonObject.optString("privilege");

                    UserInfo userInfo = new UserInfo();
                    userInfo.level = newLevel;
                    if (!TextUtils.isEmpty(privilege)) {
                        userInfo.privileges = new ArrayList<>();
                        userInfo.privileges.add(privilege);
                    }
                    updateUserInfo(userInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }
}
