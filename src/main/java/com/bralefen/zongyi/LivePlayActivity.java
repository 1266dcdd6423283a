/*
 * Runs a live channel player screen. It loads the channel's live info from the channel_id in the
 * launch Uri, then sets up stream playback, on-screen chat (danmu), sharing, subscribe/praise,
 * room joining, and an H5 plugin fed by sync-pull. It also offers a time-shift mode that replays
 * up to two hours back while a small inset view keeps the live stream running. Data flows from
 * requestLiveInfo into liveInfo, and initViewByData then builds each manager in a fixed order;
 * Handler-posted runnables keep polling live info, reporting watch dots, auto-hiding controls and
 * ticking time-shift chat once a second. Control visibility lives in isShowControlView and is
 * rebuilt by showControlView after most user actions and rotations. EventBus events carry mute,
 * stop, push-room, login and Weibo-auth results, and onDestroy unwinds the timers, managers and
 * subscriptions.
 */
package com.bralefen.zongyi;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bralefen.lib.user.net.HttpRequest;
import com.bralefen.lib.user.net.HttpResponse;
import com.bralefen.utils.LivingLog;
import com.bralefen.zongyi.adapter.LiveSideAdapter;
import com.bralefen.zongyi.adapter.RateAdapter;
import com.bralefen.zongyi.bean.AuthWeibo;
import com.bralefen.zongyi.bean.AuthWeiboResult;
import com.bralefen.zongyi.bean.ChannelInfo;
import com.bralefen.zongyi.bean.FeedInfo;
import com.bralefen.zongyi.bean.GetLiveInfo;
import com.bralefen.zongyi.bean.GetOnLiveInfo;
import com.bralefen.zongyi.bean.HotSpotInfo;
import com.bralefen.zongyi.bean.MuteInfo;
import com.bralefen.zongyi.bean.ScheduleInfo;
import com.bralefen.zongyi.bean.ShowInfo;
import com.bralefen.zongyi.bean.StopInfo;
import com.bralefen.zongyi.bean.StreamInfo;
import com.bralefen.zongyi.bean.SyncPullInfo;
import com.bralefen.zongyi.bean.UserInfo;
import com.bralefen.zongyi.cloudbean.CloudStream;
import com.bralefen.zongyi.h5plugin.H5PluginManager;
import com.bralefen.zongyi.manager.DanmuManager;
import com.bralefen.zongyi.manager.JoinRoomManager;
import com.bralefen.zongyi.manager.LivePlayManager;
import com.bralefen.zongyi.manager.PreferenceManager;
import com.bralefen.zongyi.manager.RateManager;
import com.bralefen.zongyi.manager.ScreenSensorManager;
import com.bralefen.zongyi.manager.ShareManager;
import com.bralefen.zongyi.manager.SubscribAndPraiseManager;
import com.bralefen.zongyi.permission.CustomDialogNew;
import com.bralefen.zongyi.permission.DialogBindAccount;
import com.bralefen.zongyi.pushbean.PushDanmuBean;
import com.bralefen.zongyi.pushbean.PushRoomBean;
import com.bralefen.zongyi.request.GetLiveInfoRequest;
import com.bralefen.zongyi.request.GetScheduleRequest;
import com.bralefen.zongyi.request.GetUserInfoRequest;
import com.bralefen.zongyi.request.ProfileRequest;
import com.bralefen.zongyi.request.SyncPull;
import com.bralefen.zongyi.request.WatchDotRequest;
import com.bralefen.zongyi.utils.NetworkUtils;
import com.bralefen.zongyi.utils.UserUtils;
import com.bralefen.zongyi.utils.ZyUtils;
import com.bralefen.zongyi.view.BubbleView;
import com.bralefen.zongyi.view.DanmuView;
import com.bralefen.zongyi.view.ExceptionView;
import com.bralefen.zongyi.view.InputBarView;
import com.bralefen.zongyi.view.LiveBottomView;
import com.bralefen.zongyi.view.LiveSideDialog;
import com.bralefen.zongyi.view.PlayerExceptionView;
import com.bralefen.zongyi.view.PlayerView;
import com.bralefen.zongyi.view.SubscribView;
import com.bralefen.zongyi.view.TimeSeekBar;
import com.jiaoyantv.R;
import com.qihoo.sdk.report.QHStatAgent;
import com.taobao.idlefish.flutterboost.FlutterBoostPlugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on inherited members not declared here: handler, startPlay/stopPlay/switchRate, setMute,
 * getOrientation, isPortraitVideo, cloudStreamList, syncWeiboInfo, networkCallback and
 * getCloudStreamIndex. This class adds the live-specific views, the time-shift logic and the
 * manager wiring on top of them.
 */
public class LivePlayActivity extends PlayActivity {
    private FrameLayout h5Container;
    private TextView rateFlowTips;
    private TextView backView;
    private SimpleDraweeView watermarkView;
    private View topShadowView;
    private View bottomShadowView;
    private ImageView closeView;
    private TextView timeShiftBtn;
    /**
     * Request used by the periodic live-info poll, kept apart from liveInfoRequest, which does the
     * first load. Its listener is set to null before each replacement, so a late response from the
     * previous poll does nothing.
     */
    private GetLiveInfoRequest liveInfoRequest1;
    private TextView switchRateTips;
    private BubbleView danmuBubbleView;
    private TextView velocityView;
    private GetScheduleRequest getScheduleRequest;
    private ScheduleInfo scheduleInfo;
    private ImageView smallTipsView;
    /**
     * Inset view that keeps showing the live stream while the main player plays time-shifted
     * video; it is driven by smallPlayManager.
     */
    private PlayerView timeShiftPlayerView;
    private DanmuView danmuView;
    private RelativeLayout playPanelLayout;
    private PlayerExceptionView playerExceptionView;
    private LivePlayManager smallPlayManager;
    private TimeSeekBar timeSeekBar;
    /**
     * Wall-clock time in ms when the last bandwidth switch prompt was shown. Zero means no prompt
     * yet; notifyNetWaveSwtichRate uses it to allow at most one prompt per 180 seconds.
     */
    private long showTipsTimestamp;
    private DanmuManager danmuManager;
    private PlayerView playerView;
    private RateManager rateManager;
    private View touchView;

    /**
     * 600,000 ms, that is ten minutes between watch-dot reports.
     */
    private long watchDotDelay = 600000;
    /**
     * Time in ms when the current channel's data was applied in initViewByData. It stays 0 until
     * then, and qhstatWatch_time reports 0 seconds while it is 0.
     */
    private long watch_time;
    /**
     * Reposts itself after each report, so the chain keeps running until removeCallbacks. Every
     * caller removes it before posting so that two chains never run side by side.
     */
    private Runnable watchDotRunnable = new Runnable() {
        @Override
        public void run() {
            requetWatchDot();
            handler.postDelayed(watchDotRunnable,watchDotDelay);
        }
    };
    /**
     * Sends a watch report only when a user token exists. The feed's relateid is attached when
     * liveInfo has a feed, otherwise the request goes out without it. The response is ignored.
     */
    private void requetWatchDot() {
        if (TextUtils.isEmpty(UserUtils.getUserToken())) {
            return;
        }
        WatchDotRequest request = new WatchDotRequest(LivePlayActivity.this);
        if (liveInfo!=null&&liveInfo.feed_info!=null) {
            request.relateid = liveInfo.feed_info.relateid;
        }
        request.setHttpRequestListener(new HttpRequest.HttpRequestListener(){
            @Override
            public void onHttpResult(HttpRequest httpRequest, HttpResponse response) {
            }
        });
        request.doRequest(2);
    }

    /**
     * Current channel data. Each poll response replaces it whole, while a side-dialog channel pick
     * overwrites only its feed, show and channel parts.
     */
    private GetLiveInfo liveInfo;
    /**
     * Its level gates features: 3 or more unlocks time shift, and 6 or more unlocks the cai chat
     * switch.
     */
    protected UserInfo userInfo;
    private GetLiveInfoRequest liveInfoRequest;
    private InputBarView inputBarView;

    private LiveBottomView liveBottomView;

    private ImageView sideView;

    private ImageView scaleView;

    private ShareManager shareManager;

    private LiveSideDialog liveSideDialog;
    private SubscribAndPraiseManager subscribAndPraiseManager;
    private ExceptionView exceptionView;
    private JoinRoomManager joinRoomManager;
    private ScreenSensorManager screenSensorManager;
    @Override
    protected void updateUserInfo(UserInfo info) {
        super.updateUserInfo(info);
        if (this.userInfo != null) {
            this.userInfo.level = info.level;
            if (info.privileges != null && info.privileges.size() > 0) {
                if (this.userInfo.privileges == null) {
                    this.userInfo.privileges = new ArrayList<>();
                }
                this.userInfo.privileges.addAll(info.privileges);
            }
        }

        // The same token-and-level-3 test also appears in loadUserInfo, bindDataToView,
        // showControlView and the time-shift click handler; changing the threshold means changing
        // every copy.
        if (!TextUtils.isEmpty(UserUtils.getUserToken()) && this.userInfo != null && this.userInfo.level >= 3) {
            timeShiftBtn.setBackgroundResource(R.drawable.corner_pink);
        } else {
            timeShiftBtn.setBackgroundResource(R.drawable.corner_gradient_gray);
        }
        updateCaiDanmuView();
    }

    /**
     * Registers a network callback only on API 21 and above, using a request built with no extra
     * settings. Only onAvailable and onLost affect the UI; the other callbacks just log.
     */
    private void initNetworkListener() {
        if(Build.VERSION.SDK_INT >= 21){
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                networkCallback = new ConnectivityManager.NetworkCallback() {

                    @Override
                    public void onAvailable(Network network) {
                        super.onAvailable(network);
                        // The framework calls NetworkCallback methods on its own thread, so view
                        // changes are posted through handler instead of being made directly.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                hidePlayerException();
                            }
                        });
                    }

                    @Override
                    public void onLost(Network network) {
                        super.onLost(network);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                showPlayerException();
                            }
                        });
                    }

                    @Override
                    public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                        super.onLinkPropertiesChanged(network, linkProperties);
                        Log.e("kym","onLinkPropertiesChanged");
                    }

                    @Override
                    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                        super.onCapabilitiesChanged(network, networkCapabilities);
                        Log.e("kym","onCapabilitiesChanged");
                    }

                    @Override
                    public void onLosing(Network network, int maxMsToLive) {
                        super.onLosing(network, maxMsToLive);
                        Log.e("kym","onLosing");
                    }

                    @Override
                    public void onUnavailable() {
                        super.onUnavailable();
                        Log.e("kym","onUnavailable");
                    }
                };
                connectivityManager.requestNetwork(new NetworkRequest.Builder().build(), networkCallback);
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_live);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ZyUtils.setFullScreen(this);
        // The guard prevents a duplicate-registration error if the bus already holds this
        // instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Log.i("kym","----onCreate");
        // Because the activity registered just above, this type-0 StopInfo is also delivered to
        // its own onEventAsync(StopInfo) on the main thread. That runs hideTimeShift(true) before
        // initView has bound any view, which is why that method null-checks its views.
        stopPrePlayer();
        // Posts a MuteInfo of type 1; this activity's own MuteInfo handler reacts only to type 0,
        // so only other subscribers act on it.
        setVodMute(true);
        initSensor();
        initNetworkListener();
        initView();
        // When offline, it shows the error page, hides the loading spinner and sends no request;
        // the error view's retry button runs this same branch.
        if (!NetworkUtils.isNetworkConnected(this)) {
            exceptionView.setVisibility(View.VISIBLE);
            exceptionView.setText("网络连接异常，请稍后重试");

            playerView.loadingView.setVisibility(View.GONE);
        }else{
            exceptionView.setVisibility(View.GONE);
            playerView.loadingView.setVisibility(View.VISIBLE);
            requestLiveInfo();
        }

        // Controls start visible (isShowControlView is true at construction) and auto-hide after 3
        // seconds.
        handler.postDelayed(controlViewRunnable,3000);
    }

    private void initSensor() {
        // The listener hands the sensor manager this activity's isPortraitVideo result on each
        // query.
        screenSensorManager = new ScreenSensorManager(this);
        screenSensorManager.setScreenSensorManagerListener(new ScreenSensorManager.ScreenSensorManagerListener() {
            @Override
            public boolean isPortraitVideo() {
                return LivePlayActivity.this.isPortraitVideo();
            }
        });
        screenSensorManager.start();
    }

    @Override
    PlayerView getPlayerView() {
        return playerView;
    }


    /**
     * Runs from onResume when a token exists. A 200 response with a result replaces userInfo
     * whole; other responses leave the previous value in place. It then refreshes the time-shift
     * button style and the cai icon for the new level.
     */
    private void loadUserInfo() {
        if (!TextUtils.isEmpty(UserUtils.getUserToken())) {
            GetUserInfoRequest request = new GetUserInfoRequest(LivePlayActivity.this);
            request.setHttpRequestListener(new HttpRequest.HttpRequestListener() {
                @Override
                public void onHttpResult(HttpRequest httpRequest, HttpResponse response) {
                    if (response.code == 200 && response.result != null) {
                        userInfo = (UserInfo) response.result;
                        if (!TextUtils.isEmpty(UserUtils.getUserToken()) && userInfo != null && userInfo.level >= 3) {
                            timeShiftBtn.setBackgroundResource(R.drawable.corner_pink);
                        } else {
                            timeShiftBtn.setBackgroundResource(R.drawable.corner_gradient_gray);
                        }
                        updateCaiDanmuView();
                    }
                }
            });
            request.doRequest(2);
        }
    }

    /**
     * Requests the programme list for the whole seek window, [currSystemTime - shiftTotalTime,
     * currSystemTime], as UTC strings. With the two-hour window, a target time of 10:00 asks for
     * 08:00 to 10:00. The answer arrives asynchronously, so getTimeShiftFeedInfo returns null
     * until scheduleInfo is set.
     */
    private void requestSchedule(long currSystemTime) {
        if (liveInfo != null && liveInfo.channel_info != null && !TextUtils.isEmpty(liveInfo.channel_info.channelid)) {
            getScheduleRequest = new GetScheduleRequest(this);
            getScheduleRequest.channelid = liveInfo.channel_info.channelid;
            getScheduleRequest.start = ZyUtils.getTimestampToUTC(currSystemTime - shiftTotalTime);
            getScheduleRequest.end = ZyUtils.getTimestampToUTC(currSystemTime);
            Log.i("kym","requestSchedule:"+getScheduleRequest.start+"----"+getScheduleRequest.end);
            getScheduleRequest.setHttpRequestListener(new HttpRequest.HttpRequestListener() {
                @Override
                public void onHttpResult(HttpRequest httpRequest, HttpResponse response) {
                    if (response != null && response.result != null) {
                        scheduleInfo = (ScheduleInfo) response.result;
                    }
                }
            });
            getScheduleRequest.doRequest(2);
        }
    }
    /**
     * The time-shift math treats now minus 90,000 ms as the current moment. Every caller takes its
     * reference time from here rather than from the device clock.
     */
    private long getTargetSystemTime() {
        return System.currentTimeMillis() - 90 * 1000;
    }

    /**
     * Milliseconds from the programme's start to the playback point (target time minus shiftTime).
     * With a target time of 10:00, a shiftTime of 5 minutes and a programme start of 09:30, the
     * offset is 25 minutes, which is 1,500,000 ms and becomes 1500 after callers divide by 1000.
     * It returns 0 when no programme is given.
     */
    private long getTimeShiftRelateOffset(long currSystemTime,FeedInfo channel_schedule ) {
        long offset =0;
        if (channel_schedule!=null) {
            long start_at = ZyUtils.getUTCToTimestamp(channel_schedule.start_at);
            offset = currSystemTime - shiftTime  - start_at;
        }
        return offset;
    }

    /**
     * Returns the first schedule entry whose inclusive [start_at, end_at] range contains the
     * playback point. When two programmes share a boundary instant, the one earlier in the list
     * wins. It returns null when no schedule has loaded or no entry covers the point.
     */
    private FeedInfo getTimeShiftFeedInfo(long currSystemTime) {
        if (scheduleInfo != null && scheduleInfo.channel_schedule != null) {

            for (FeedInfo channel_schedule : scheduleInfo.channel_schedule) {
                long start_at = ZyUtils.getUTCToTimestamp(channel_schedule.start_at);
                long end_at = ZyUtils.getUTCToTimestamp(channel_schedule.end_at);
                Log.i("kym", "getTimeShiftFeedInfo--1--start_at:" + channel_schedule.start_at + "---currSystemTime:" + ZyUtils.getTimestampToUTC(currSystemTime) +"---end_at:" + channel_schedule.end_at);
                Log.i("kym", "getTimeShiftFeedInfo--shiftTime:" + shiftTime/1000+ "");
                if (currSystemTime - shiftTime >= start_at && currSystemTime - shiftTime <= end_at) {
                    Log.i("kym", "getTimeShiftFeedInfo--2--start_at:" + channel_schedule.start_at + "---currSystemTime:" + ZyUtils.getTimestampToUTC(currSystemTime) +"---end_at:" + channel_schedule.end_at);
                    return channel_schedule;
                }
            }
        }

        return null;
    }

    /**
     * Takes an absolute target time in ms and puts it in the URL as whole seconds, with
     * tsh_end_unix_s left empty. It restarts the player on the m3u8 address instead of seeking the
     * running stream, and does nothing when no stream is available.
     */
    private void timeShiftSeekTo(long currSystemTime) {
        StreamInfo streamInfo = getStreamInfo();
        if (streamInfo != null) {
            String vodUrl = streamInfo.m3u8 + "?tsh_qtype=timeshift&tsh_start_unix_s=" + currSystemTime / 1000+"&tsh_end_unix_s=";
            stopPlay();
            startPlay(vodUrl);
        }

    }


    /**
     * 7,200,000 ms, which is the two hours the seek bar spans.
     */
    private long shiftTotalTime = 2*60*60*1000;
    /**
     * How far playback sits behind the target time. showTimeShift resets it to 300,000 ms (5
     * minutes) each time time-shift mode is entered, and the seek bar rewrites it.
     */
    private long shiftTime = 5*60*1000;
    /**
     * Ticks once a second while in time-shift mode. When a programme covers the playback point,
     * the offset in seconds goes to the chat manager: the first tick seeds getVodDuration when it
     * reads -1, history is fetched whenever the tick's second equals that stored value, and
     * showChatToView runs on each tick. It reposts even when no programme matches, so it keeps
     * trying until the schedule arrives.
     */
    public Runnable timeShiftRunnable = new Runnable() {
        @Override
        public void run() {
            long currSystemTime = getTargetSystemTime();
            Log.i("kym","timeShiftRunnable -----currSystemTime:"+currSystemTime);
            FeedInfo channel_schedule = getTimeShiftFeedInfo(currSystemTime);
            if (channel_schedule != null) {
                long offset = getTimeShiftRelateOffset(currSystemTime, channel_schedule);
                int current = (int)offset/1000;
                if (danmuManager.getVodDuration() ==-1) {
                    danmuManager.setVodDuration(current);
                }
                if (current == danmuManager.getVodDuration()) {
                    Log.i("kym","Runnable getHistory");
                    danmuManager.getVodChat(current, channel_schedule.relateid);
                }

                danmuManager.showChatToView(current, channel_schedule);
            }
            handler.postDelayed(timeShiftRunnable,1000);
        }
    };
    /**
     * Poll interval in ms, 30,000 by default. A positive freq in a poll response replaces it, so
     * freq 15 gives 15,000, and the new value stays for later polls.
     */
    private int delayTime = 30 * 1000;
    /**
     * Polls live info and reschedules itself from the response handler. A new request object is
     * built per run, and the channel id comes from the current liveInfo; without one the request
     * goes out with no channelId set.
     */
    public Runnable requestLiveInfoRunnable = new Runnable() {
        @Override
        public void run() {
            if (liveInfoRequest1 != null) {
                liveInfoRequest1.setHttpRequestListener(null);
            }

            liveInfoRequest1 = new GetLiveInfoRequest(LivePlayActivity.this);
            if (liveInfo != null && liveInfo.channel_info != null) {
                liveInfoRequest1.channelId = liveInfo.channel_info.channelid;
            }
            liveInfoRequest1.setHttpRequestListener(new HttpRequest.HttpRequestListener() {
                @Override
                public void onHttpResult(HttpRequest httpRequest, HttpResponse response) {
                    Log.i("kym", "httpRequest");
                    if (response != null && response.result != null) {
                        LivePlayActivity.this.liveInfo = (GetLiveInfo) response.result;
                        // When the polled feed starts no earlier than the last schedule entry, it
                        // is appended to the schedule. This lets time-shift lookups find the
                        // programme now airing even though the schedule was fetched earlier. For
                        // example, a last entry at 09:00 and a polled feed at 10:00 adds the 10:00
                        // feed at the end.
                        if (scheduleInfo != null && scheduleInfo.channel_schedule != null) {
                            int size = scheduleInfo.channel_schedule.size();
                            if (size > 0) {
                                FeedInfo feedInfo = scheduleInfo.channel_schedule.get(size - 1);
                                if (liveInfo != null && liveInfo.feed_info != null && feedInfo != null) {
                                    long startAt = ZyUtils.getUTCToTimestamp(feedInfo.start_at);
                                    long startAt1 = ZyUtils.getUTCToTimestamp(liveInfo.feed_info.start_at);
                                    if (startAt1 >= startAt) {
                                        scheduleInfo.channel_schedule.add(liveInfo.feed_info);
                                    }
                                }

                            }
                        }
                    }
                    if (liveInfo != null && liveInfo.freq > 0) {
                        delayTime = liveInfo.freq * 1000;
                    }

                    // Removing before posting keeps a single pending poll, even if the runnable
                    // was also posted from requestLiveInfo or initViewByData.
                    handler.removeCallbacks(requestLiveInfoRunnable);
                    handler.postDelayed(requestLiveInfoRunnable, delayTime);
                    bindDataToView();
                    if (subscribAndPraiseManager != null) {
                        subscribAndPraiseManager.initData(liveInfo.feed_info, liveInfo.show_info, liveInfo.channel_info);
                    }

                    // The title appears in the back button only outside portrait; in portrait the
                    // text is cleared.
                    if (liveInfo != null && liveInfo.feed_info != null && !TextUtils.isEmpty(liveInfo.feed_info.title)&&getOrientation() != Configuration.ORIENTATION_PORTRAIT) {
                        backView.setText(liveInfo.feed_info.title);
                    } else {
                        backView.setText("");
                    }

                }
            });
            liveInfoRequest1.doRequest(2);
        }
    };

    /**
     * First load for a channel. A result with channel_info triggers initViewByData; otherwise the
     * error page shows. Whatever the outcome, the poll runnable is then posted at once.
     */
    private void requestLiveInfo(String channelId) {
        liveInfoRequest = new GetLiveInfoRequest(this);
        liveInfoRequest.channelId = channelId;
        liveInfoRequest.setHttpRequestListener(new HttpRequest.HttpRequestListener() {
            @Override
            public void onHttpResult(HttpRequest httpRequest, HttpResponse response) {
                Log.i("kym", "httpRequest");
                if (response != null && response.result != null) {
                    liveInfo = (GetLiveInfo) response.result;
                    if (liveInfo != null && liveInfo.channel_info != null) {
                        initViewByData();
                    } else {
                        exceptionView.setVisibility(View.VISIBLE);
                        exceptionView.setText("数据异常，请稍后重试");
                    }
                } else {
                    exceptionView.setVisibility(View.VISIBLE);
                    exceptionView.setText("数据异常，请稍后重试");
                }
                // This immediate post replaces the delayed one that initViewByData just scheduled,
                // so the first poll follows straight after the first load.
                handler.removeCallbacks(requestLiveInfoRunnable);
                handler.post(requestLiveInfoRunnable);
            }
        });
        liveInfoRequest.doRequest(2);
    }

    /**
     * Reads channel_id and result_id from the intent's data Uri. A non-empty result_id is adopted
     * only the first time for this instance, because isChangeResultId turns false; later calls
     * keep the first value.
     */
    private void requestLiveInfo() {
        Uri uri = getIntent().getData();
        String channelId = uri.getQueryParameter("channel_id");
        String resultId = uri.getQueryParameter("result_id");
        if (!TextUtils.isEmpty(resultId) && isChangeResultId) {
            result_id = resultId;
            isChangeResultId = false;
        }
        Log.i("kym", "---- notifyFlutter init oncreat live:" + result_id);
        requestLiveInfo(channelId);
    }

    /**
     * Only clears listeners, so in-flight responses arrive but do nothing; the requests themselves
     * stay as they are.
     */
    private void cancelRequest() {
        if (liveInfoRequest != null) {
            liveInfoRequest.setHttpRequestListener(null);
        }
        if (liveInfoRequest1 != null) {
            liveInfoRequest1.setHttpRequestListener(null);
        }
    }

    /**
     * Returns the first cloud stream whose quality equals the saved preference. It returns null
     * when the list is empty or nothing matches.
     */
    private CloudStream getCloudStream() {
        CloudStream cloudStream1 = null;
        if (cloudStreamList != null && cloudStreamList.size() > 0) {
            int quality = PreferenceManager.getRateInt("key_zongyi_rate_quality");
            for (int i = 0; i < cloudStreamList.size(); i++) {
                CloudStream cloudStream = cloudStreamList.get(i);
                if (quality == cloudStream.quality) {
                    cloudStream1 = cloudStream;
                    break;
                }
            }
        }
        return cloudStream1;
    }

    /**
     * Stops current playback and starts the selected stream. Off Wi-Fi but still connected, it
     * shows a mobile-data tip; the 5-second hide is posted off Wi-Fi either way. With no stream
     * available it shows the player error instead.
     */
    private void initPlay() {
        playerView.loadingView.setVisibility(View.VISIBLE);
        stopPlay();
        StreamInfo streamInfo = getStreamInfo();

        if (streamInfo != null) {
            if (!NetworkUtils.isWifiConnected(this)) {
                getCloudStream();
                if (NetworkUtils.isNetworkConnected(this)) {
                    rateFlowTips.setText("您正在使用移动流量观看本直播间视频节目");
                    rateFlowTips.setVisibility(View.VISIBLE);
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rateFlowTips.setVisibility(View.GONE);
                    }
                },5000);
            }else{
                rateFlowTips.setVisibility(View.GONE);
            }
            startPlay(streamInfo.url);
            hidePlayerException();
        }else{
            showPlayerException();
        }
    }

    private void initViewByData() {
        // Restarts the watch-time clock here, so time spent on the previous channel must be
        // reported before this runs; the side dialog calls qhstatWatch_time first for that reason.
        watch_time = System.currentTimeMillis();
        handler.removeCallbacks(watchDotRunnable);
        handler.postDelayed(watchDotRunnable,watchDotDelay);
        handler.removeCallbacks(requestLiveInfoRunnable);
        handler.postDelayed(requestLiveInfoRunnable, delayTime);
        // Clears both request listeners before rebuilding. When called from requestLiveInfo's own
        // response handler, the rest of that handler still runs because it is already executing.
        cancelRequest();
        // Runs both on first load and on a channel switch from the side dialog, which is why each
        // init step destroys its previous manager. Controls are hidden first and shown last so the
        // rebuilt controls match the new data and the 5-second auto-hide restarts.
        hideControlView();
        initH5Plugin();
        initSyncPull();
        initJoinRoom();
        bindDataToView();
        initRate();
        initPlay();
        initDanmu();
        initShare();
        initSubscribAndPraise();
        showControlView();
    }

    /**
     * A picked rate item goes to swichRateClick. When the chat layer moves top or bottom, the chat
     * layout is refreshed from the player's layout params and the controls are shown. The stream
     * list is handed over only when it is non-empty.
     */
    private void initRate() {
        rateManager = new RateManager(this);
        rateManager.setOnRateItemClick(new RateAdapter.OnRateItemClick() {
            @Override
            public void onRateItemClick(int position, CloudStream cloudStream) {
                swichRateClick(cloudStream);
            }
        });
        rateManager.setRateManagerListener(new RateManager.RateManagerListener() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onDanmuToTop() {
                if (danmuManager != null) {
                    danmuManager.setPlayViewParams(playerView.getLayoutParams());
                }
                showControlView();
            }

            @Override
            public void onDanmuToBottom() {
                if (danmuManager != null) {
                    danmuManager.setPlayViewParams(playerView.getLayoutParams());
                }
                showControlView();
            }
        });
        if (cloudStreamList != null && cloudStreamList.size() > 0) {
            rateManager.setCloudStreamDatas(cloudStreamList);
        }
    }

    /**
     * Binds the subscribe view and the bottom praise view to a fresh manager in live mode. Later
     * polls call initData again on the same manager with the refreshed liveInfo.
     */
    private void initSubscribAndPraise() {
        if(subscribAndPraiseManager != null){
            subscribAndPraiseManager.destroy();
        }

        subscribAndPraiseManager = new SubscribAndPraiseManager(LivePlayActivity.this);
        subscribAndPraiseManager.setOnSubscribAndPraiseListener(new SubscribAndPraiseManager.OnSubscribAndPraiseListener() {
            @Override
            public void onSubscribChanged() {
            }

            @Override
            public void onPraiseChanged(String id,boolean isFirstPraise) {
                showControlView();
            }
        });
        subscribAndPraiseManager.setSubscribView((SubscribView) findViewById(R.id.view_dy));
        subscribAndPraiseManager.setPraiseView(liveBottomView.praiseView);
        subscribAndPraiseManager.setLive(true);
        subscribAndPraiseManager.initData(liveInfo.feed_info,liveInfo.show_info,liveInfo.channel_info);
    }

    /**
     * The listener supplies data lazily, so the share dialog reads whatever is current when it
     * opens. In time-shift mode the feed is the programme at the playback point, which may be
     * null; otherwise it is the live feed. isVodMode reports time-shift mode.
     */
    private void initShare() {
        if (shareManager != null) {
            shareManager.destroy();
        }
        shareManager = new ShareManager(this);
        shareManager.setOrientation(getOrientation());
        shareManager.setShareManagerListener(new ShareManager.ShareManagerListener() {
            @Override
            public FeedInfo getFeedInfo() {
                FeedInfo feedInfo = null;
                if (isTimeShiftMode) {
                    long currSystemTime = getTargetSystemTime();
                    feedInfo = getTimeShiftFeedInfo(currSystemTime);
                } else {
                    if (liveInfo != null && liveInfo.feed_info != null) {
                        feedInfo = liveInfo.feed_info;
                    }
                }
                return feedInfo;
            }



            @Override
            public ShowInfo getShowInfo() {
                if (liveInfo != null) {
                    return liveInfo.show_info;
                }
                return null;
            }

            @Override
            public ChannelInfo getChannelInfo() {
                if (liveInfo != null && liveInfo.channel_info != null) {
                    return liveInfo.channel_info;
                }
                return null;
            }

            @Override
            public int getOrientation() {
                return LivePlayActivity.this.getOrientation();
            }

            @Override
            public boolean isVodMode() {
                return isTimeShiftMode;
            }

            @Override
            public void onDismiss(DialogInterface dialog) {
                showControlView();
            }
        });
    }

    /**
     * The cai flag comes from getCaiDanmuSwitch, so users below level 6 report 0. A successful
     * live send clears the input and stores the send time that the bubble logic in initView reads;
     * a successful replay send only clears the input.
     */
    private void initDanmu() {
        if (danmuManager != null) {
            danmuManager.destroy();
        }

        danmuManager = new DanmuManager(this);
        danmuManager.setDanmuView(danmuView);
        danmuManager.setPlayerView(playerView);
        danmuManager.setDanmuManagerListener(new DanmuManager.DanmuManagerListener() {
            @Override
            public int getCaiSwitch() {
                return getCaiDanmuSwitch();
            }

            @Override
            public UserInfo getUserInfo() {
                return userInfo;
            }

            @Override
            public void onLiveChatResult(boolean success) {
                if (success) {
                    inputBarView.clearEdit();
                    PreferenceManager.setLong("key_send_danmu_time",System.currentTimeMillis());
                }
            }

            @Override
            public void onVodChatResult(boolean success) {
                if (success) {
                    inputBarView.clearEdit();
                }
            }
        });
    }


    /**
     * stream_list is keyed by quality as a string. A saved quality of 2 looks up "2"; a saved -1,
     * or a key that is missing, falls back to the weight-ordered choice.
     */
    private StreamInfo getStreamInfo() {
        StreamInfo streamInfo = null;
        if (liveInfo != null && liveInfo.channel_info != null && liveInfo.channel_info.stream_list != null) {
            Map<String, StreamInfo> map = liveInfo.channel_info.stream_list;
            int quality = PreferenceManager.getRateInt("key_zongyi_rate_quality");

            if (quality != -1) {
                streamInfo = map.get(String.valueOf(quality));
            }
            if (streamInfo == null) {
                streamInfo = getStreamInfoBySortWeight();
            }
        }
        return streamInfo;
    }

    /**
     * Sorts a copy by play_weight, highest first, so cloudStreamList keeps its order. With weights
     * quality1=10, quality2=30 and quality3=20 the order is 2, 3, 1; if stream_list lacks "2" but
     * has "3", quality 3 is chosen and saved as the preference, so the next getStreamInfo finds it
     * directly. It returns null when no cloud stream has an entry.
     */
    private StreamInfo getStreamInfoBySortWeight() {
        StreamInfo streamInfo = null;
        if (cloudStreamList != null && cloudStreamList.size() > 0) {
            List<CloudStream> cloudStreamListCopy = new ArrayList<>();
            Log.i("kym","----cloudStreamList:"+cloudStreamList.toString());
            cloudStreamListCopy.addAll(cloudStreamList);
            Collections.sort(cloudStreamListCopy, new Comparator<CloudStream>() {
                @Override
                public int compare(CloudStream o1, CloudStream o2) {
                    int result = o1.play_weight - o2.play_weight;
                    if (result > 0) {
                        return -1;
                    } else if (result < 0) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
            Log.i("kym","----cloudStreamList sort:"+cloudStreamListCopy.toString());
            for (int i = 0; i < cloudStreamListCopy.size(); i++) {
                CloudStream cloudStream = cloudStreamListCopy.get(i);
                StreamInfo streamInfoTmp = liveInfo.channel_info.stream_list.get(String.valueOf(cloudStream.quality));
                if (streamInfoTmp != null) {
                    streamInfo = streamInfoTmp;
                    PreferenceManager.setInt("key_zongyi_rate_quality", cloudStream.quality);
                    break;
                }
            }
        }
        return streamInfo;
    }

    /**
     * Posted after 3 s from onCreate, after 1 s from onNewIntent and after 5 s from
     * showControlView to auto-hide the controls.
     */
    private Runnable controlViewRunnable = new Runnable() {
        @Override
        public void run() {
            hideControlView();
        }
    };

    /**
     * Cancels any pending auto-hide. The bottom bar becomes INVISIBLE, keeping its layout space,
     * while the others become GONE. The top shadow stays visible while the rate tip is showing so
     * the tip remains readable.
     */
    private void hideControlView() {
        handler.removeCallbacks(controlViewRunnable);

        closeView.setVisibility(View.GONE);
        liveBottomView.setVisibility(View.INVISIBLE);
        sideView.setVisibility(View.GONE);
        scaleView.setVisibility(View.GONE);
        timeSeekBar.setVisibility(View.GONE);
        timeShiftBtn.setVisibility(View.GONE);
        if (switchRateTips.isShown()) {
            topShadowView.setVisibility(View.VISIBLE);
        } else {
            topShadowView.setVisibility(View.GONE);
        }
        bottomShadowView.setVisibility(View.GONE);
        backView.setVisibility(View.GONE);
        isShowControlView = false;
    }

    private void scaleClicked() {
        // Toggles the requested orientation, landscape from portrait and portrait otherwise, then
        // shows controls, which restarts the auto-hide timer.
        if (getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            setVideoToLandscapeByActive();
        } else {
            setVideoToPortraitByActive();
        }
        showControlView();
    }

    /**
     * True while the main player shows time-shifted video and the small view shows live.
     */
    private boolean isTimeShiftMode = false;
    /**
     * True means the small view is silent and the main player audible; false swaps them.
     * hideTimeShift resets it to true.
     */
    private boolean isSmallPlayMute = true;
    private void stopSmallPlay() {
        if (smallPlayManager != null) {
            smallPlayManager.stopPlay();
        }
    }

    private void destorySmallPlay() {
        if (smallPlayManager != null) {
            smallPlayManager.destroy();
        }
    }

    /**
     * Sizes the texture inside the small view. A landscape video keeps the frame's width in
     * portrait orientation and its height in landscape. A portrait video fits inside the frame by
     * the smaller ratio. A negative size keeps the width at MATCH_PARENT and the height at the
     * frame height.
     */
    protected void setSmallPlayViewLayoutParams(int videoWidth, int videoHeight, int playerFrameWidth, int playerFrameHeight) {
        int orientation = 0;
        if (videoHeight > videoWidth) {
            orientation = 1;
        }

        ViewGroup.LayoutParams layoutParams = timeShiftPlayerView.getQHVCTexture().getLayoutParams();


        if (videoWidth >= 0 && videoHeight >= 0) {
            if (orientation == 0) {
                if (getOrientation() == Configuration.ORIENTATION_PORTRAIT) {

                    // For a 1280x720 video in a 639x360 frame: 639 / 1280 * 720 = 359.4, so the
                    // height becomes 359.
                    playerFrameHeight = (int) (playerFrameWidth * 1f / videoWidth * videoHeight);
                } else {
                    // Same video with the activity in landscape: 360 / 720 * 1280 gives a width of
                    // 640.
                    playerFrameWidth = (int) (playerFrameHeight * 1f / videoHeight * videoWidth);
                }
            } else {
                float widthRatio = playerFrameWidth / (float) videoWidth;
                float heightRatio = playerFrameHeight / (float) videoHeight;
                // For a 720x1280 video in a 639x360 frame, the ratios are 0.8875 and 0.28125; the
                // smaller one gives 202x360.
                float ratio = Math.min(widthRatio, heightRatio);
                playerFrameHeight = (int) (videoHeight * ratio);
                playerFrameWidth = (int) (videoWidth * ratio);
            }

            // A computed size of zero or less falls back to filling the parent.
            if (playerFrameWidth > 0 && playerFrameHeight > 0) {
                layoutParams.width = playerFrameWidth;
                layoutParams.height = playerFrameHeight;
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = playerFrameHeight;
        }
        Log.i("kym","setLayoutParams--w:"+layoutParams.width+"---h:"+layoutParams.height);
        timeShiftPlayerView.getQHVCTexture().setLayoutParams(layoutParams);
    }
    /**
     * Creates a player for the small view with the same play type as the main one. Only
     * onSizeChanged acts: it applies the current mute choice, hides the small spinner and sizes
     * the picture for a 213x120 dp frame. The other callbacks are empty.
     */
    private void initSmallPlayManager() {
        smallPlayManager = new LivePlayManager(LivePlayActivity.this);
        smallPlayManager.setPlayType(getPlayType());
        smallPlayManager.setPlayView(timeShiftPlayerView.getQHVCTexture());
        smallPlayManager.setLivePlayManagerListener(new LivePlayManager.LivePlayManagerListener() {
            @Override
            public void onProgressChange(int timestamp, int duration, int bufferingProgress) {
                Log.i("kym", " smallPlayManager onProgressChange:" + bufferingProgress);
            }

            @Override
            public void onBufferingStart() {

            }

            @Override
            public void onBufferingStop() {

            }

            @Override
            public void onStartPlay() {


            }

            @Override
            public void onPlayerNetStats(int videoBitRate, long videoTotalBytes, long videoSendBytes) {

            }

            @Override
            public void onError(int errorType, int what, int extra) {

            }

            @Override
            public void onCompletion(int errorType) {
            }

            @Override
            public void onSeekComplete(int errorType) {
            }

            @Override
            public void onUpdateSei(String sei) {

            }

            @Override
            public void onSizeChanged(int width, int height) {
                if (isSmallPlayMute) {
                    smallPlayManager.setMute(true);
                    timeShiftPlayerView.setImageResource(R.drawable.icon_sy_g);
                } else {
                    smallPlayManager.setMute(false);
                    timeShiftPlayerView.setImageResource(R.drawable.icon_sy);
                }
                timeShiftPlayerView.loadingView.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) timeShiftPlayerView.getLayoutParams();

                setSmallPlayViewLayoutParams(width, height, ZyUtils.dip2px(213), ZyUtils.dip2px(120));
            }
        });
    }

    @Override
    protected void buffebringStart() {

        super.buffebringStart();
    }

    @Override
    protected void bufferingStop() {

        super.bufferingStop();
    }

    /**
     * Grows the small view to the main view's size and position over 600 ms. Scale factors are
     * main size divided by small size, so a 1080 px main width over a 639 px small width gives
     * about 1.69. The translation moves the small view's left edge to x 0 and its top to the main
     * view's top. The main view stays invisible until the animation ends.
     */
    private void startTimeShiftPlayerAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        Log.i("kym","---startTimeShiftPlayerAnimation:"+(playerView.getWidth()*1.0f/timeShiftPlayerView.getWidth())+":"+playerView.getWidth());
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, (playerView.getWidth()*1.0f/timeShiftPlayerView.getWidth()), 1, (playerView.getHeight()*1.0f/timeShiftPlayerView.getHeight()));
        TranslateAnimation translateAnimation = new TranslateAnimation(0, -timeShiftPlayerView.getLeft(), 0, playerView.getTop()-timeShiftPlayerView.getTop());
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setDuration(600);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                playerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        timeShiftPlayerView.hideVoiceSwitchView();
        timeShiftPlayerView.startAnimation(animationSet);
        playerView.setVisibility(View.INVISIBLE);
    }


    /**
     * The message is chosen by connectivity at the moment of the call: one text when offline,
     * another when a network exists but playback failed.
     */
    public void showPlayerException(){
        if (!NetworkUtils.isNetworkConnected(this)) {
            playerExceptionView.setText("出错啦，请检查网络连接后重试~");
        } else {
            playerExceptionView.setText("出错啦，可以尝试观看其他精彩内容哦~");
        }

        playerExceptionView.setVisibility(View.VISIBLE);
    }

    public void hidePlayerException(){
        playerExceptionView.setVisibility(View.GONE);
    }
    /**
     * Binds and wires every view. It must run before anything that touches views, which is why
     * onCreate calls it before the first request.
     */
    private void initView() {
        watermarkView = (SimpleDraweeView) findViewById(R.id.watermark);

        closeView = (ImageView) findViewById(R.id.view_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        timeShiftBtn = (TextView) findViewById(R.id.view_time_shift);
        timeShiftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Time shift needs a token and level 3 or more; otherwise only a toast appears.
                if (!TextUtils.isEmpty(UserUtils.getUserToken()) && userInfo != null && userInfo.level >= 3) {
                    timeShiftClicked();
                    showControlView();
                } else {
                    Toast.makeText(LivePlayActivity.this, "功能未解锁，3级以上才能使用哦~", Toast.LENGTH_SHORT).show();
                }
            }
        });
        playPanelLayout = (RelativeLayout) findViewById(R.id.play_panel_layout);
        topShadowView = findViewById(R.id.view_top_shadow);
        bottomShadowView = findViewById(R.id.view_bottom_shadow);
        backView = (TextView) findViewById(R.id.view_back);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        playerExceptionView = (PlayerExceptionView) findViewById(R.id.player_exception);
        playerExceptionView.setOnPlayerExceptionListener(new PlayerExceptionView.OnPlayerExceptionListener() {
            @Override
            public void onRetryClick() {
                // Retry restarts playback through the inherited no-argument startPlay, and only
                // when a network is present.
                if(NetworkUtils.isNetworkConnected(LivePlayActivity.this)){
                    startPlay();
                }
            }
        });
        // Returning true consumes every touch, so taps on the error overlay never reach the player
        // or the touch view beneath.
        playerExceptionView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        danmuBubbleView = (BubbleView)findViewById(R.id.view_danmu_bubble);
        // The chat hint bubble depends on the stored last-send time through ZyUtils.isPreDay and
        // isSameDay. When it is shown, the stored time is rewritten as now minus 86,400,000 ms and
        // the bubble hides after 4 seconds.
        long prev= PreferenceManager.getLong("key_send_danmu_time");

        if (ZyUtils.isPreDay(prev)) {
            danmuBubbleView.setVisibility(View.GONE);
        }else{
            if (!ZyUtils.isSameDay(prev)) {
                danmuBubbleView.setVisibility(View.VISIBLE);
                PreferenceManager.setLong("key_send_danmu_time",System.currentTimeMillis()-24*60*60*1000);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        danmuBubbleView.setVisibility(View.GONE);
                    }
                },4000);
            }else{
                danmuBubbleView.setVisibility(View.GONE);
            }
        }


        velocityView = (TextView)findViewById(R.id.velocity_view);
        danmuView = (DanmuView) findViewById(R.id.danmuView);
        timeShiftPlayerView = (PlayerView) findViewById(R.id.small_playView);
        // The small view plays live with gestures turned off. Tapping it runs the grow animation
        // and leaves time-shift mode through timeShiftClicked.
        timeShiftPlayerView.setLive(true);
        timeShiftPlayerView.setPlayGestureEnabled(false);
        timeShiftPlayerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimeShiftPlayerAnimation();
                timeShiftClicked();
                showControlView();
            }
        });
        timeShiftPlayerView.setOnPlayerViewListener(new PlayerView.OnPlayerViewListener() {
            @Override
            public void onVoiceSwitchClick() {
                // Swaps sound between the two players: unmuting the small one mutes the main one
                // and the reverse, then flips isSmallPlayMute to match.
                if (isSmallPlayMute) {
                    smallPlayManager.setMute(false);
                    timeShiftPlayerView.setImageResource(R.drawable.icon_sy);
                    setMute(true);
                } else {
                    smallPlayManager.setMute(true);
                    timeShiftPlayerView.setImageResource(R.drawable.icon_sy_g);
                    setMute(false);
                }
                isSmallPlayMute =!isSmallPlayMute;
            }
        });
        timeSeekBar = (TimeSeekBar) findViewById(R.id.time_seekBar);
        timeSeekBar.setOnTimeSeekBarListener(new TimeSeekBar.OnTimeSeekBarListener() {
            @Override
            public void onProgressChanged(int progress, boolean fromUser) {
                // Only user drags act. Progress 50 gives shiftTime = (1 - 0.5) * 7,200,000 =
                // 3,600,000 ms, one hour. The seek target is then target time + (50 * 7,200,000 /
                // 100 - 7,200,000), which is also one hour back.
                if (fromUser) {
                    shiftTime = (long)((1-progress/100.0f) * shiftTotalTime);
                    Log.i("kym", "shiftTime1:" + shiftTime);
                    long currSystemTime = getTargetSystemTime();
                    long seekTime = currSystemTime + (progress*shiftTotalTime/100 - shiftTotalTime);
                    timeSeekBar.setTimeText("-" + ZyUtils.getHMSTime(shiftTime), ZyUtils.getHMSTime(shiftTotalTime));
                    timeShiftSeekTo(seekTime);
                    // Fetches chat history for the new playback point right away instead of
                    // waiting for the once-a-second tick.
                    FeedInfo channel_schedule = getTimeShiftFeedInfo(currSystemTime);
                    if (channel_schedule != null) {
                        long offset = getTimeShiftRelateOffset(currSystemTime, channel_schedule);
                        int current = (int)offset/1000;
                        Log.i("kym","SeekBar getHistory");
                        danmuManager.getVodChat(current, channel_schedule.relateid);
                    }
                }
            }

            @Override
            public void onUpdateHotSpotCoord(List<HotSpotInfo.InfosBean> infos) {

            }

            @Override
            public void oonHotspotClick(int position) {

            }
        });
        smallTipsView = (ImageView) findViewById(R.id.small_tips_view);
        smallTipsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slides the small view out or in; visibility changes only when the animation
                // ends, so isShown reflects the state before the tap. The tip icon is swapped at
                // once.
                if (timeShiftPlayerView.isShown()) {
                    Animation hideanim = AnimationUtils.loadAnimation(LivePlayActivity.this, R.anim.popup_right);
                    hideanim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            timeShiftPlayerView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    timeShiftPlayerView.startAnimation(hideanim);
                    smallTipsView.setImageResource(R.drawable.icon_small_in);
                } else {
                    Animation showAnim = AnimationUtils.loadAnimation(LivePlayActivity.this, R.anim.popup_left);
                    showAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            timeShiftPlayerView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    timeShiftPlayerView.startAnimation(showAnim);
                    smallTipsView.setImageResource(R.drawable.icon_small_out);
                }
            }
        });


        rateFlowTips = (TextView)findViewById(R.id.rate_flow_tips);
        switchRateTips = (TextView) findViewById(R.id.switch_rate_tips);
        exceptionView = (ExceptionView) findViewById(R.id.exception_layout);
        exceptionView.setErrorViewBgColor(getResources().getColor(R.color.black));
        exceptionView.setErrorViewIcon(R.drawable.icon_exception);
        exceptionView.setBackViewImage(R.drawable.icon_back);

        // Retry repeats onCreate's connectivity check and reloads. Back reports the result to
        // Flutter before finishing.
        exceptionView.setOnExceptionViewListener(new ExceptionView.OnExceptionViewListener() {
            @Override
            public void onRetryClick() {
                if (!NetworkUtils.isNetworkConnected(LivePlayActivity.this)) {
                    exceptionView.setVisibility(View.VISIBLE);
                    exceptionView.setText("网络连接异常，请稍后重试");

                    playerView.loadingView.setVisibility(View.GONE);
                }else{
                    exceptionView.setVisibility(View.GONE);
                    playerView.loadingView.setVisibility(View.VISIBLE);
                    requestLiveInfo();
                }
            }

            @Override
            public void onBackClick() {
                notifyFlutter();
                finish();
            }
        });
        playerView = (PlayerView) findViewById(R.id.playView);
        playerView.setLive(true);
        playerView.setOnPlayerGestureListener(new PlayerView.OnPlayerGestureListener() {
            @Override
            public void onGestureSeek(int progress) {

            }

            @Override
            public void onSingleClick() {
                // A single tap on the player, or a tap on the touch view below, toggles controls
                // by isShowControlView.
                if (isShowControlView) {
                    hideControlView();
                } else {
                    showControlView();
                }
            }

            @Override
            public void onDoubleClick() {

            }
        });
        playerView.setOnPlayerViewListener(new PlayerView.OnPlayerViewListener() {
            @Override
            public void onVoiceSwitchClick() {

            }
        });
        touchView = findViewById(R.id.touch_view);
        touchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowControlView) {
                    hideControlView();
                } else {
                    showControlView();
                }
            }
        });
        scaleView = (ImageView) findViewById(R.id.image_scale);
        scaleView.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {
                scaleClicked();
            }

        });
        inputBarView = (InputBarView) findViewById(R.id.input_bar_view);
        inputBarView.caiView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cai switch needs a token and level 6 or more.
                if (!TextUtils.isEmpty(UserUtils.getUserToken()) && userInfo != null && userInfo.level >= 6) {
                    setCaiDanmuSwitch();
                } else {
                    Toast.makeText(LivePlayActivity.this, "功能未解锁，6级以上才能使用哦~", Toast.LENGTH_SHORT).show();
                }
            }
        });

        inputBarView.setOnInputBarListener(new InputBarView.OnInputBarListener() {
            @Override
            public void onKeyboardShow() {
            }

            @Override
            public void onKeyboardHide() {
                // hideInputView also shows the controls, restarting their auto-hide.
                hideInputView();
            }

            // Needs a network. In time-shift mode the text is sent as replay chat at the offset
            // into the programme at the playback point; nothing is sent when no programme matches
            // or its relateid is empty. Live mode sends to the current channel. In both modes,
            // sync on with no Weibo token opens a bind dialog instead of sending.
            @Override
            public void onSendAction(final String content) {
                if (!NetworkUtils.isNetworkConnected(LivePlayActivity.this)) {
                    Toast.makeText(LivePlayActivity.this, "网络连接异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (isTimeShiftMode) {
                    if (switchSync && (syncWeiboInfo == null || TextUtils.isEmpty(syncWeiboInfo.getWbAccessToken()))) {
                        LivingLog.i("AuthWeibo", "---sendLiveChat---syncWeiboInfo:" + syncWeiboInfo+",switchSync:"+switchSync);
                        DialogBindAccount dialogBindAccount = new DialogBindAccount(LivePlayActivity.this);
                        dialogBindAccount.SetDismissListener(new DialogBindAccount.DismissListener() {
                            @Override
                            public void Trigger(Object object) {
                            }

                            @Override
                            public void onCLickOk() {
                                LivingLog.i("AuthWeibo", "---确认---授权微博");

                                // Confirming asks for Weibo authorization and parks the text;
                                // onEventAsync(AuthWeiboResult) sends it when the auth result
                                // comes back.
                                EventBus.getDefault().post(new AuthWeibo(0));
                                addReplyContentPending = content;
                            }

                            @Override
                            public void onClickCancel(boolean isDontRemind) {
                                // Cancelling turns sync off in the input bar and in switchSync,
                                // then sends the parked text without sync.
                                if (inputBarView != null) {
                                    inputBarView.closeSwitch();
                                }
                                switchSync = false;
                                long currSystemTime = getTargetSystemTime();
                                FeedInfo channel_schedule = getTimeShiftFeedInfo(currSystemTime);
                                if (channel_schedule != null && !TextUtils.isEmpty(channel_schedule.relateid)) {
                                    long offset = getTimeShiftRelateOffset(currSystemTime, channel_schedule);
                                    int current = (int) offset / 1000;
                                    String relateid = channel_schedule.relateid;
                                    danmuManager.sendVodChat(content, current, relateid, switchSync);
                                }
                            }
                        });
                        dialogBindAccount.setCanceledOnTouchOutside(false);
                        dialogBindAccount.show();
                    } else {
                        long currSystemTime = getTargetSystemTime();
                        FeedInfo channel_schedule = getTimeShiftFeedInfo(currSystemTime);
                        if (channel_schedule != null&&!TextUtils.isEmpty(channel_schedule.relateid)) {
                            long offset = getTimeShiftRelateOffset(currSystemTime, channel_schedule);
                            int current = (int)offset/1000;
                            String relateid = channel_schedule.relateid;
                            danmuManager.sendVodChat(content, current, relateid, switchSync);
                        }
                    }
                } else {
                    // Same bind-or-send choice for live chat, parking the text in
                    // sendChatContentPending instead of addReplyContentPending.
                    if (switchSync && (syncWeiboInfo == null || TextUtils.isEmpty(syncWeiboInfo.getWbAccessToken()))) {
                        LivingLog.i("AuthWeibo", "---sendLiveChat---syncWeiboInfo:" + syncWeiboInfo+",switchSync:"+switchSync);
                        DialogBindAccount dialogBindAccount = new DialogBindAccount(LivePlayActivity.this);
                        dialogBindAccount.SetDismissListener(new DialogBindAccount.DismissListener() {
                            @Override
                            public void Trigger(Object object) {
                            }

                            @Override
                            public void onCLickOk() {
                                LivingLog.i("AuthWeibo", "---确认---授权微博");

                                EventBus.getDefault().post(new AuthWeibo(0));
                                sendChatContentPending = content;
                            }

                            @Override
                            public void onClickCancel(boolean isDontRemind) {
                                if (inputBarView != null) {
                                    inputBarView.closeSwitch();
                                }
                                switchSync = false;
                                danmuManager.sendLiveChat(content, switchSync,liveInfo.channel_info.channelid);
                            }


                        });
                        dialogBindAccount.setCanceledOnTouchOutside(false);
                        dialogBindAccount.show();
                    } else {
                        danmuManager.sendLiveChat(content, switchSync,liveInfo.channel_info.channelid);
                    }
                }
            }

            @Override
            public void onCheckedChanged(boolean isSwitchOn) {
                // Tracks the sync toggle; onDestroy compares it with switchSyncInit to decide
                // whether to save the profile.
                switchSync = isSwitchOn;
            }

            @Override
            public void onAuthWeibo() {
                EventBus.getDefault().post(new AuthWeibo(0));
            }
        });
        liveBottomView = (LiveBottomView) findViewById(R.id.view_live_bottom);
        liveBottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        liveBottomView.setOnLiveBottomListener(new LiveBottomView.OnLiveBottomListener() {
            @Override
            public void onSendDanmuClick() {
                // Sending chat requires a network and a login; without a token it opens the login
                // page instead.
                if(!NetworkUtils.isNetworkConnected(LivePlayActivity.this)){
                    Toast.makeText(LivePlayActivity.this,"网络连接异常，请稍后重试",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(UserUtils.getUserToken())) {
                    gotoLogin();
                } else {
                    showInputView();

                }
            }

            @Override
            public void onSwitchClick() {
                danmuManager.setDanmuViewVisibily();
                showControlView();
            }

            // The share dialog opens only with a login, but the share-click stat event is recorded
            // either way. Its video_id is the programme at the playback point in time-shift mode
            // and the live feed otherwise.
            @Override
            public void onShareClick() {
                if(!NetworkUtils.isNetworkConnected(LivePlayActivity.this)){
                    Toast.makeText(LivePlayActivity.this,"网络连接异常，请稍后重试",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(UserUtils.getUserToken())) {
                    gotoLogin();
                } else {
                    if (shareManager != null) {
                        shareManager.showShareDialog(false);
                    }
                }
                hideControlView();
                HashMap<String, String> map = new HashMap<>();
                if (isTimeShiftMode) {
                    long currSystemTime = getTargetSystemTime();
                    FeedInfo channel_schedule = getTimeShiftFeedInfo(currSystemTime);
                    if (channel_schedule != null) {
                        map.put("video_id", channel_schedule.relateid);
                    }
                } else {
                    if (liveInfo != null && liveInfo.feed_info != null) {
                        map.put("video_id", liveInfo.feed_info.relateid);
                    }
                }

                if (isTimeShiftMode) {
                    map.put("sourcetype", "replay");
                } else {
                    map.put("sourcetype", "live");
                }
                if (liveInfo != null && liveInfo.show_info != null) {
                    map.put("show_id", liveInfo.show_info.showid);
                }
                map.put("uid", UserUtils.getUserId());
                QHStatAgent.onEvent(LivePlayActivity.this, "sharebtn_click", map);
            }

            @Override
            public void onRateClick() {
                if (rateManager != null) {
                    rateManager.showDialog();
                    hideControlView();
                }
            }

            @Override
            public void onScaleClick() {
                scaleClicked();
            }
        });
        sideView = (ImageView) findViewById(R.id.view_side);
        sideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (liveSideDialog != null) {
                    liveSideDialog.show();
                }
                hideControlView();
            }
        });
        // Created with the orientation at creation time; showControlView later pushes the current
        // orientation and dismisses it.
        liveSideDialog = new LiveSideDialog(this,getOrientation());
        liveSideDialog.setOnLiveSideItemListener(new LiveSideAdapter.OnLiveSideItemListener() {
            @Override
            public void onItemClick(GetOnLiveInfo.ListBean listBean) {
                if (liveSideDialog != null) {
                    liveSideDialog.dismiss();
                }
                if(liveInfo!=null&&liveInfo.channel_info!=null&&TextUtils.equals(liveInfo.channel_info.channelid,listBean.channel_info.channelid)){
                    return;
                }
                if (listBean != null) {
                    qhstatWatch_time();
                    liveInfo.feed_info = listBean.feed_info;
                    liveInfo.show_info = listBean.show_info;
                    liveInfo.channel_info = listBean.channel_info;
                    initViewByData();
                }
            }

        });
        liveSideDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                showControlView();
            }
        });
        h5Container = (FrameLayout)findViewById(R.id.h5_container);
    }

    /**
     * Flips the saved flag between 1 and 0 and shows the matching pink or gray icon.
     */
    private void setCaiDanmuSwitch() {
        int caiSwitch = PreferenceManager.getDanmuCaiSwitch();

        if (caiSwitch == 1) {
            inputBarView.caiView.setImageResource(R.drawable.icon_danmu_cai_gray);
            PreferenceManager.setInt("key_danmu_cai_switch", 0);
        } else {
            inputBarView.caiView.setImageResource(R.drawable.icon_danmu_cai_pink);
            PreferenceManager.setInt("key_danmu_cai_switch", 1);
        }
    }

    /**
     * Returns the saved flag for users with a token at level 6 or more, and 0 for everyone else.
     */
    private int getCaiDanmuSwitch() {
        int caiSwitch = 0;
        if (!TextUtils.isEmpty(UserUtils.getUserToken()) && userInfo != null && userInfo.level >= 6) {
            caiSwitch = PreferenceManager.getDanmuCaiSwitch();
        } else{
            caiSwitch = 0;
        }
        return caiSwitch;
    }

    /**
     * Shows one of three icons: pink or gray by the saved flag for level 6 and up, and the plain
     * send icon otherwise.
     */
    private void updateCaiDanmuView() {
        if (!TextUtils.isEmpty(UserUtils.getUserToken()) && userInfo != null && userInfo.level >= 6) {
            int caiSwitch = PreferenceManager.getDanmuCaiSwitch();
            if (caiSwitch == 1) {
                inputBarView.caiView.setImageResource(R.drawable.icon_danmu_cai_pink);
            } else {
                inputBarView.caiView.setImageResource(R.drawable.icon_danmu_cai_gray);
            }
        } else {
            inputBarView.caiView.setImageResource(R.drawable.icon_send_danmu_gray);
        }
    }

    /**
     * Toggles time-shift mode and needs a network. The watch-dot timer restarts from zero. The
     * schedule listener is cleared so a slow answer from an earlier entry cannot overwrite later
     * state. Leaving restarts the live stream and shows the H5 layer; entering fetches the
     * schedule, starts time shift and hides the H5 layer.
     */
    private void timeShiftClicked() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            Toast.makeText(this, "网络连接异常，请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        handler.removeCallbacks(watchDotRunnable);
        handler.postDelayed(watchDotRunnable,watchDotDelay);
        if (getScheduleRequest != null) {
            getScheduleRequest.setHttpRequestListener(null);
        }
        if (isTimeShiftMode) {
            hideTimeShift(false);
            StreamInfo streamInfo = getStreamInfo();
            if (streamInfo != null) {
                startPlay(streamInfo.url);
            }
            h5Container.setVisibility(View.VISIBLE);
        } else {

            long currSystemTime = getTargetSystemTime();
            requestSchedule(currSystemTime);
            showTimeShift(currSystemTime);

            h5Container.setVisibility(View.GONE);
        }
    }


    /**
     * Set while a user-requested rate switch is pending. videoSizeChanged consumes it with a
     * success toast, and playError with a failure toast.
     */
    private String swichRateStr;
    /**
     * Refuses with a toast when the chosen quality has no stream or URL. Otherwise the text after
     * the first "_" in the stream's quality joins the cloud stream's name for display: name "HD"
     * and quality "a_720P" give "HD720P", which is coloured inside the message. Time-shift mode
     * restarts at the same shiftTime; live uses switchRate. The choice is then saved as the
     * preferred quality.
     */
    private void swichRateClick(final CloudStream cloudStream) {
        if (liveInfo != null && liveInfo.channel_info != null && liveInfo.channel_info.stream_list != null) {
            final StreamInfo streamInfo = liveInfo.channel_info.stream_list.get(String.valueOf(cloudStream.quality));
            if (streamInfo == null || TextUtils.isEmpty(streamInfo.url)) {
                Toast.makeText(this, "该视频清晰度走丢了，请稍后再试呀~", Toast.LENGTH_SHORT).show();
                return;
            }
            String[] splitStr = streamInfo.quality.split("_");
            String juageStr = splitStr[1];
            swichRateStr = cloudStream.name+juageStr;
            String befor = "正在为您切换至 ";
            String after = " ，请稍候......";
            String rateStr = cloudStream.name;
            String message = befor+rateStr+juageStr+after;
            SpannableString spannableString = new SpannableString(message);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFD16B")),befor.length(),befor.length()+rateStr.length()+juageStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            switchRateTips.setText(spannableString);
            switchRateTips.setVisibility(View.VISIBLE);
            topShadowView.setVisibility(View.VISIBLE);
            switchRateTips.setOnClickListener(null);
            if (isTimeShiftMode) {
                long currSystemTime = getTargetSystemTime();
                startTimeShiftPlay(streamInfo, currSystemTime,shiftTime);
            } else {
                switchRate(streamInfo.url);
            }
            hideControlView();
            PreferenceManager.setInt("key_zongyi_rate_quality", cloudStream.quality);
            if (rateManager != null) {
                rateManager.updateRateView();
            }

        }
    }

    /**
     * Leaves time-shift mode and stops both players. It does not restart live playback, so callers
     * that stay on screen start the live stream themselves. isBackPressed only suppresses the
     * toast.
     */
    private void hideTimeShift(boolean isBackPressed) {
        isTimeShiftMode = false;
        isSmallPlayMute = true;
        if (!isBackPressed) {
            Toast.makeText(getApplicationContext(), "正为您恢复直播观看模式，请稍候...", Toast.LENGTH_SHORT).show();
        }
        if (handler != null) {
            handler.removeCallbacks(timeShiftRunnable);
        }
        if (timeShiftPlayerView != null) {
            timeShiftPlayerView.setVisibility(View.GONE);
        }
        if (smallTipsView != null) {
            smallTipsView.setVisibility(View.GONE);
        }
        stopSmallPlay();
        stopPlay();
    }

    /**
     * Enters time-shift mode five minutes behind the target time. The seek bar starts at
     * (7,200,000 - 300,000) * 100 / 7,200,000 = 95 after integer division. The per-second tick
     * starts at once, and both players start only when a stream exists.
     */
    private void showTimeShift(long currSystemTime) {
        Toast.makeText(getApplicationContext(), "正在为您切换视频观看模式，请稍后…", Toast.LENGTH_SHORT).show();
        isTimeShiftMode = true;

        // A new small player manager is created every time time-shift mode is entered.
        // hideTimeShift only stops the previous one, so it is destroyed here first.
        destorySmallPlay();
        initSmallPlayManager();


        playerView.loadingView.setVisibility(View.VISIBLE);
        timeShiftPlayerView.setVisibility(View.VISIBLE);
        smallTipsView.setVisibility(View.VISIBLE);
        if (liveInfo != null && liveInfo.feed_info != null && !TextUtils.isEmpty(liveInfo.feed_info.corner_small)) {
            timeShiftPlayerView.setImageURI(liveInfo.feed_info.corner_small);
        }else{
            timeShiftPlayerView.setImageURI("");
        }
        shiftTime = 5 * 60 * 1000;
        int process = (int) ((shiftTotalTime - shiftTime) * 100 / shiftTotalTime);
        timeSeekBar.setProgress(process);
        timeSeekBar.setTimeText("-" + ZyUtils.getHMSTime(shiftTime), ZyUtils.getHMSTime(shiftTotalTime));
        handler.removeCallbacks(timeShiftRunnable);
        handler.post(timeShiftRunnable);
        StreamInfo streamInfo = getStreamInfo();

        if (streamInfo != null) {
            startSmallPlay();
            startTimeShiftPlay(streamInfo, currSystemTime, shiftTime);
        }
    }
    /**
     * The small view plays the live URL of the stream getStreamInfo selects.
     */
    private void startSmallPlay() {
        if (smallPlayManager != null) {
            StreamInfo streamInfo = getStreamInfo();
            smallPlayManager.startPlay(streamInfo.url);
        }
    }

    /**
     * Starts the main player trickTime behind currSystemTime, in whole seconds: currSystemTime
     * 1,000,000,000 ms and trickTime 300,000 give tsh_start_unix_s=999700.
     */
    public void startTimeShiftPlay(StreamInfo streamInfo, long currSystemTime, long trickTime) {
        String vodUrl = streamInfo.m3u8 + "?tsh_qtype=timeshift&tsh_start_unix_s=" + (currSystemTime - trickTime) / 1000+"&tsh_end_unix_s=";
        stopPlay();
        startPlay(vodUrl);
    }

    @Override
    void notifyNetWaveSwtichRate(final CloudStream cloudStream) {
        if (!NetworkUtils.isNetworkConnected(this)) {
            showPlayerException();
            return;
        }
        int quality = PreferenceManager.getRateInt("key_zongyi_rate_quality");
        if (quality == cloudStream.quality) {
            return;
        }
        long currtime = System.currentTimeMillis();

        if (showTipsTimestamp > 0 && currtime - showTipsTimestamp < 180 * 1000) {
            return;
        }
        showTipsTimestamp = currtime;
        int lastCloudIndex = getCloudStreamIndex(quality);
        int currCloudIndex = getCloudStreamIndex(cloudStream.quality);
        String message = "";
        if (currCloudIndex > lastCloudIndex) {
            message = "您的网速支持观看更高清晰度视频，是否切换？切换";
        } else {
            message = "视频播放卡顿，是否切换较低清晰度播放？ 切换";
        }

        SpannableString spannableString = new SpannableString(message);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                swichRateClick(cloudStream);
            }
        };
        // The last two characters of the message are the tappable switch word; tapping them or the
        // whole tip switches.
        spannableString.setSpan(clickableSpan, spannableString.length() - 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7295")), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        switchRateTips.setText(spannableString);
        switchRateTips.setVisibility(View.VISIBLE);
        topShadowView.setVisibility(View.VISIBLE);
        switchRateTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swichRateClick(cloudStream);
            }
        });
        // The tip hides after 8 s; the top shadow goes too unless controls are showing and need
        // it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isShowControlView) {
                    topShadowView.setVisibility(View.GONE);
                }
                switchRateTips.setVisibility(View.GONE);
            }
        }, 8000);
        hideControlView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareManager != null) {
            shareManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.i("kym","----onCreate onNewIntent");
        stopPrePlayer();
        setVodMute(true);
        super.onNewIntent(intent);
        setIntent(intent);
        if (shareManager != null) {
            shareManager.onNewIntent(intent);
        }

        if (!NetworkUtils.isNetworkConnected(this)) {
            exceptionView.setVisibility(View.VISIBLE);
            exceptionView.setText("网络连接异常，请稍后重试");

            playerView.loadingView.setVisibility(View.GONE);
        }else{
            exceptionView.setVisibility(View.GONE);
            playerView.loadingView.setVisibility(View.VISIBLE);
            Uri uri = getIntent().getData();
            String channelId = uri.getQueryParameter("channel_id");
            String resultId = uri.getQueryParameter("result_id");
            if (!TextUtils.isEmpty(resultId) && isChangeResultId) {
                result_id = resultId;
                isChangeResultId = false;
            }
            Log.i("kym", "---- notifyFlutter init onNewIntent live:" + result_id);
            requestLiveInfo(channelId);
        }
        handler.postDelayed(controlViewRunnable,1000);
    }

    private void gotoLogin() {
        Intent intent = new Intent(this, CommonActivity.class);
        intent.putExtra("pageName", "LoginRegister");
        startActivity(intent);
    }

    /**
     * Each channel load leaves the previous room through destroy before joining the new channel's
     * room.
     */
    private void initJoinRoom() {
        if (joinRoomManager != null) {
            joinRoomManager.destroy();
        }
        joinRoomManager = new JoinRoomManager(this, liveInfo.channel_info.channelid);
        joinRoomManager.joinRoom();
    }

    @Override
    int getPlayType() {
        return 0;
    }



    protected void setVideoToLandscapeByActive() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        liveBottomView.setScaleImageResource(R.drawable.icon_scale_port);
    }

    protected void setVideoToPortraitByActive() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        liveBottomView.setScaleImageResource(R.drawable.icon_scale_land);
    }
    private boolean isShowControlView = true;

    /**
     * Shows controls and restarts the 5-second auto-hide, rebuilding each element from current
     * state: mode, the channel's time-shift flag, channel mode and orientation. It also pushes the
     * orientation into the rate, side, share and H5 managers and dismisses the side dialog.
     */
    private void showControlView() {
        handler.removeCallbacks(controlViewRunnable);
        handler.postDelayed(controlViewRunnable, 5000);
        if (getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            closeView.setVisibility(View.VISIBLE);
        } else {
            closeView.setVisibility(View.GONE);
        }
        // The button reads as a return to live while in time-shift mode and as replay otherwise;
        // relative compound drawables need API 17.
        if (isTimeShiftMode) {
            timeShiftBtn.setText("实时");
            if (Build.VERSION.SDK_INT >= 17) {
                timeShiftBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_ss, 0, 0, 0);
            }
        } else {
            timeShiftBtn.setText("回放");
            if (Build.VERSION.SDK_INT >= 17) {
                timeShiftBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_hf, 0, 0, 0);
            }
        }

        // The time-shift button appears only when the channel's time_shift equals
        // "_TIME_SHIFT_ON".
        if (liveInfo != null && liveInfo.channel_info != null && TextUtils.equals("_TIME_SHIFT_ON",liveInfo.channel_info.time_shift)) {
            if (!TextUtils.isEmpty(UserUtils.getUserToken()) && userInfo != null && userInfo.level >= 3) {
                timeShiftBtn.setBackgroundResource(R.drawable.corner_pink);
            } else {
                timeShiftBtn.setBackgroundResource(R.drawable.corner_gradient_gray);
            }
            timeShiftBtn.setVisibility(View.VISIBLE);
        }else {
            timeShiftBtn.setVisibility(View.GONE);
        }

        if(isTimeShiftMode){
            timeSeekBar.setVisibility(View.VISIBLE);
        }
        else{
            timeSeekBar.setVisibility(View.GONE);
        }
        liveBottomView.setVisibility(View.VISIBLE);
        switchRateTips.setVisibility(View.GONE);

        // The channel list button is hidden for single-channel mode and during time shift.
        if (liveInfo != null && TextUtils.equals(liveInfo.channel_mode, "single")) {
            sideView.setVisibility(View.GONE);
        } else {
            if (isTimeShiftMode) {
                sideView.setVisibility(View.GONE);
            } else {
                sideView.setVisibility(View.VISIBLE);
            }
        }

        // The separate scale button shows only for a landscape video in portrait orientation.
        if (!isPortraitVideo() && getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            scaleView.setVisibility(View.VISIBLE);

            liveBottomView.setScaleImageResource(R.drawable.icon_scale_land);
        } else {
            scaleView.setVisibility(View.GONE);
            liveBottomView.setScaleImageResource(R.drawable.icon_scale_port);
        }
        if(!isPortraitVideo()&&getOrientation()==Configuration.ORIENTATION_LANDSCAPE){
            liveBottomView.showAllView(true);
        }else{
            liveBottomView.onlyHideScale();
        }
        if (liveInfo != null && liveInfo.feed_info != null && !TextUtils.isEmpty(liveInfo.feed_info.title)&&getOrientation() != Configuration.ORIENTATION_PORTRAIT) {
            backView.setText(liveInfo.feed_info.title);
        } else {
            backView.setText("");
        }

        if (getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            backView.setVisibility(View.GONE);
        } else {
            backView.setVisibility(View.VISIBLE);
        }

        topShadowView.setVisibility(View.VISIBLE);
        bottomShadowView.setVisibility(View.VISIBLE);
        onPlayViewLayout();
        if (danmuManager != null) {
            danmuManager.setPlayViewParams(playerView.getLayoutParams());
        }
        if (rateManager != null) {
            rateManager.setOrientation(getOrientation());
        }
        if (liveSideDialog != null) {
            liveSideDialog.setOrientation(getOrientation());
            liveSideDialog.dismiss();
        }
        if (shareManager != null) {
            shareManager.setOrientation(getOrientation());
        }

        if (h5PluginManager != null) {
            h5PluginManager.onScreenOrientationChange(getOrientation() == Configuration.ORIENTATION_LANDSCAPE);
        }
        if (subscribAndPraiseManager != null) {
            subscribAndPraiseManager.updateView();
        }


        isShowControlView = true;
    }

    /**
     * In landscape the control panel's left and right edges are tied to the player; in portrait it
     * fills the parent.
     */
    private void onPlayPanelLayout() {
        RelativeLayout.LayoutParams playPanelLayoutLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            playPanelLayoutLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.playView);
            playPanelLayoutLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.playView);
        }
        playPanelLayout.setLayoutParams(playPanelLayoutLayoutParams);
    }

    @Override
    public void onOrientationChanged() {
        super.onOrientationChanged();

        onPlayPanelLayout();
        showControlView();
        hideInputView();
    }

    @Override
    protected void videoSizeChanged() {
        if (isPortraitVideo()) {
            if (getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        super.videoSizeChanged();

        playerView.loadingView.setVisibility(View.GONE);
        setWatermark();
        // The main player's sound is the opposite of the small view's.
        if (isSmallPlayMute) {
            setMute(false);
        } else {
            setMute(true);
        }
        onPlayPanelLayout();
        switchRateTips.setVisibility(View.GONE);
        // A pending user rate switch is confirmed once the new video reports its size.
        if (!TextUtils.isEmpty(swichRateStr)) {
            Toast.makeText(this,"成功切换至 "+swichRateStr+" 视频",Toast.LENGTH_SHORT).show();
            swichRateStr =null;
        }
        if (isShowControlView) {
            showControlView();
        }

    }

    @Override
    protected void playError(int errorType, int what, int extra) {
        super.playError(errorType, what, extra);
        switchRateTips.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(swichRateStr)) {
            Toast.makeText(this,"切换清晰度失败。请重试",Toast.LENGTH_SHORT).show();
            swichRateStr =null;
        }
    }

    /**
     * A landscape video in portrait orientation is pushed down by 74 dp; otherwise the player sits
     * at the top.
     */
    private void onPlayViewLayout() {
        RelativeLayout.LayoutParams playViewLayoutParams = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
        if (!isPortraitVideo() && getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            playViewLayoutParams.topMargin = ZyUtils.dip2px(74);
        } else {
            playViewLayoutParams.topMargin = 0;
        }
        playerView.setLayoutParams(playViewLayoutParams);
    }

    /**
     * Weibo sync info is parsed once, on first open. switchSync and switchSyncInit both start from
     * the saved setting, so onDestroy can detect a change.
     */
    private void showInputView() {
        if (syncWeiboInfo == null) {
            syncWeiboInfo = UserUtils.parseSyncWeiboInfo();
            if (syncWeiboInfo != null) {
                switchSync = switchSyncInit = syncWeiboInfo.isSyncWb();
                if (inputBarView != null) {
                    inputBarView.initSyncWeibo(syncWeiboInfo);
                }
            }
        }
        hideControlView();
        if (inputBarView != null) {
            inputBarView.setVisibility(View.VISIBLE);
        }
    }

    private void hideInputView() {
        showControlView();
        if (inputBarView != null) {
            inputBarView.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Starts the H5 layer on a blank page; sync-pull messages later load the real URL.
     */
    private void initH5Plugin() {
        if (h5PluginManager != null) {
            h5PluginManager.onDestroy();
        }

        h5PluginManager = new H5PluginManager(this);
        h5PluginManager.initView("about:blank",h5Container);
        h5PluginManager.setLivePlayData(liveInfo);
        h5PluginManager.setH5PluginManagerListener(new H5PluginManager.H5PluginManagerListener() {
            @Override
            public void onLogin() {
                if(TextUtils.isEmpty(UserUtils.getUserToken())){
                    gotoLogin();
                }
            }
        });
        h5PluginManager.loadUrl("about:blank");
        LivingLog.d("H5PluginManager", "syn: sync/pull:loadUrl " + "about:blank");
    }
    private H5PluginManager h5PluginManager;
    private SyncPull syncPull;
    /**
     * Ignores messages whose key is not the current channel id. It loads the h5_wan default_url
     * only when non-empty and different from the URL the plugin is loading, so repeated messages
     * do not reload the page.
     */
    private SyncPull.OnSyncPullListener onSyncPullListener = new SyncPull.OnSyncPullListener() {
        @Override
        public void onLinkSyncPull(SyncPullInfo info) {
            LivingLog.d("jzhao_liveplay", info.toString());
            if (info == null) {
                return;
            }
            SyncPullInfo.DataBean dataBean = info.data;
            if (dataBean != null && dataBean.msg != null && liveInfo != null && liveInfo.channel_info != null) {
                if (!TextUtils.equals(liveInfo.channel_info.channelid, dataBean.key)) {
                    LivingLog.d("H5PluginManager", "invalid roomid  " + "relateID=" + liveInfo.channel_info.channelid + ", key=" + dataBean.key);
                    return;
                }
                if (dataBean.msg.h5_wan != null) {
                    if (h5PluginManager != null) {
                        SyncPullInfo.DataBean.MsgBean.H5WanBean bean = dataBean.msg.h5_wan;
                        LivingLog.d("H5PluginManager", "onLinkSyncPull: bean=" + bean.toString());
                        String url = bean.default_url;
                        if (!TextUtils.isEmpty(url)) {
                            if (!h5PluginManager.isCurrentLoadingUrl(url)) {
                                LivingLog.d("H5PluginManager", "syn: sync/pull: " + url);
                                h5PluginManager.loadUrl(url);
                            }
                        }
                    }

                }
            }

        }
    };

    /**
     * Replaces any running pull with one for the current channel, subscribing to h5_wan with a
     * starting value of 0.
     */
    private void initSyncPull() {
        if (syncPull != null) {
            syncPull.stopSyncPull();
        }
        syncPull = new SyncPull(this);
        Map<String, Long> map = new HashMap<>();
        map.put("h5_wan", 0l);//使用h5wan交互时
        if (liveInfo.channel_info != null) {
            syncPull.setSyncPullParams(liveInfo.channel_info.channelid, map);
        }
        syncPull.addOnSyncPullListener("h5_wan", onSyncPullListener);
        syncPull.startSyncPull();
    }

    /**
     * Runs on each poll as well as on load. When the channel stops offering time shift while
     * time-shift mode is on, playback drops back to the live stream.
     */
    private void bindDataToView() {
        if (liveInfo != null) {
            if (liveInfo.channel_info != null) {
                if (TextUtils.equals("_TIME_SHIFT_ON", liveInfo.channel_info.time_shift)) {
                    if (isShowControlView) {
                        if (!TextUtils.isEmpty(UserUtils.getUserToken()) && userInfo != null && userInfo.level >= 3) {
                            timeShiftBtn.setBackgroundResource(R.drawable.corner_pink);
                        } else {
                            timeShiftBtn.setBackgroundResource(R.drawable.corner_gradient_gray);
                        }

                        timeShiftBtn.setVisibility(View.VISIBLE);
                    } else {
                        timeShiftBtn.setVisibility(View.GONE);
                    }
                } else {
                    timeShiftBtn.setVisibility(View.GONE);
                    if (isTimeShiftMode) {
                        hideTimeShift(false);
                        StreamInfo streamInfo = getStreamInfo();
                        if (streamInfo != null) {
                            startPlay(streamInfo.url);
                        }
                    }
                }
            }
            if (liveSideDialog != null) {
                liveSideDialog.setLiveInfo(liveInfo);
            }

        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        if(danmuManager!=null) {
            danmuManager.onResume();
        }
        if (TextUtils.isEmpty(UserUtils.getUserToken())) {
            liveBottomView.setSendBtnText("登录，让弹幕飞起来");
        } else {
            liveBottomView.setSendBtnText("发个友善的弹幕吧");
            loadUserInfo();
            handler.removeCallbacks(watchDotRunnable);
            handler.postDelayed(watchDotRunnable,watchDotDelay);
        }
        if(h5PluginManager!=null){
            h5PluginManager.asyncCookie();
        }
    }

    @Override
    protected void onPause() {

        super.onPause();

        if(danmuManager!=null) {
            danmuManager.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    public void onBackPressed() {
        if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            setVideoToPortraitByActive();
            return;
        }
        if (danmuManager != null) {
            danmuManager.onBackPressed();
        }
        setVodMute(false);
        hideTimeShift(true);
        notifyFlutter();
        super.onBackPressed();
    }

    /**
     * Mute events of type 1 are for other listeners; this activity's own handler reacts to type 0.
     */
    private void setVodMute(boolean isMute) {
        MuteInfo muteInfo = new MuteInfo();
        muteInfo.type = 1;
        muteInfo.isMute = isMute;
        EventBus.getDefault().post(muteInfo);
    }

    /**
     * Type-0 stop events also reach this activity's own handler, which leaves time-shift mode.
     */
    private void stopPrePlayer() {
        StopInfo stopInfo = new StopInfo();
        stopInfo.type = 0;
        EventBus.getDefault().post(stopInfo);
    }
    @Override
    protected void updateVelocity(long speed) {
    }

    @Override
    protected void playUpdateSei(String sei) {
        super.playUpdateSei(sei);
        if (h5PluginManager != null) {
            try {
                Log.i("kym","sendMessageToJS:"+sei);
                JSONObject jsonObject = new JSONObject(sei);
                h5PluginManager.sendMessageToJS(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The stored watermark config is JSON whose "value" field is itself a JSON string holding
     * "image". A missing, empty or unparsable entry hides the watermark. Called on every video
     * size change.
     */
    public void setWatermark() {
        String globalConfig = PreferenceManager.getString("global_video_watermark");
        String url=null;
        try {
            String value = new JSONObject(globalConfig).optString("value");
            url = new JSONObject(value).optString("image");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(url)) {
            watermarkView.setImageURI(url);
            watermarkView.setVisibility(View.VISIBLE);
        } else {
            watermarkView.setVisibility(View.GONE);
        }
    }


    /**
     * In time-shift mode, a mute request silences both players; an unmute restores whichever
     * player isSmallPlayMute says should be audible. Outside time shift it mutes or unmutes the
     * main player.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(MuteInfo muteInfo) {
        if (muteInfo.type == 0) {
            if (isTimeShiftMode) {
                if (muteInfo.isMute) {
                    smallPlayManager.setMute(true);
                    setMute(true);
                } else {
                    if (isSmallPlayMute) {
                        smallPlayManager.setMute(true);
                        setMute(false);
                    } else {
                        smallPlayManager.setMute(false);
                        setMute(true);
                    }

                }
            }else {
                setMute(muteInfo.isMute);
            }
        }
    }

    /**
     * A type-0 stop leaves time-shift mode without a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(StopInfo stopInfo) {
        if (stopInfo.type == 0) {
            hideTimeShift(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setVodMute(false);
        if (screenSensorManager != null) {
            screenSensorManager.destroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        handler.removeCallbacks(requestLiveInfoRunnable);
        cancelRequest();
        handler.removeCallbacks(controlViewRunnable);
        isTimeShiftMode = false;
        hideTimeShift(true);
        handler.removeCallbacks(watchDotRunnable);
        if (syncPull != null) {
            syncPull.stopSyncPull();
        }
        if (joinRoomManager != null) {
            joinRoomManager.destroy();
            joinRoomManager = null;
        }
        if (h5PluginManager != null) {
            h5PluginManager.onHostDestroy();
        }
        if (danmuManager != null) {
            danmuManager.destroy();
        }
        if (shareManager != null) {
            shareManager.destroy();
        }
        if (shareManager != null) {
            shareManager.destroy();
        }
        if (inputBarView != null) {
            if (switchSyncInit != switchSync) {
                UserUtils.setUserProfilesIsSyncWeibo(switchSync);
                ProfileRequest profileRequest = new ProfileRequest(this);
                profileRequest.item = "is_sync_wb";
                profileRequest.value = switchSync ? "1" : "0";
                profileRequest.doRequest(2);
            }
        }
        destorySmallPlay();

        qhstatWatch_time();
        handler.removeCallbacks(watchDotRunnable);
        result_id = null;
    }

    /**
     * Reports seconds since watch_time: 125,400 ms gives 125. The source type is always live here,
     * even when called during time shift.
     */
    private void qhstatWatch_time() {
        HashMap map = new HashMap<>();
        if (liveInfo != null && liveInfo.feed_info != null) {
            map.put("video_id",liveInfo.feed_info.relateid);
        }
        map.put("sourcetype","live");
        if (liveInfo!=null&&liveInfo.show_info != null) {
            map.put("show_id",liveInfo.show_info.showid);
        }
        if (liveInfo!=null&&liveInfo.channel_info != null) {
            map.put("channel_id",liveInfo.channel_info.channelid);
        }
        long watchTimeSec = 0;
        if(watch_time!=0) {
            watchTimeSec = System.currentTimeMillis() - watch_time;
        }
        long watchTime = watchTimeSec/1000;
        Log.i("kym","onDestroy--"+watchTime);
        map.put("watch_time",watchTime);
        map.put("uid",UserUtils.getUserId());
        QHStatAgent.onEvent(this,"watch_time",map);

    }

    @Override
    protected void cancelBindWeibo() {
        if (syncWeiboInfo != null) {
            if (inputBarView != null) {
                inputBarView.initSyncWeibo(syncWeiboInfo);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(PushRoomBean pushRoomBean) {
        Log.i("kym","onEventAsync PushRoomBean:"+pushRoomBean.toString());
        if (pushRoomBean != null) {

            if (TextUtils.equals(pushRoomBean.type, "MESSAGE_CHAT")) {
                if (isTimeShiftMode) {
                    return;
                }
                PushDanmuBean pushDanmuBean = (PushDanmuBean)pushRoomBean.extendBean;
                if (!TextUtils.equals(pushRoomBean.uid, UserUtils.getUserId())) {
                    pushDanmuBean.type = "CHAT_MESSAGE";
                    danmuManager.addDanmuContent(pushDanmuBean);

                }
                Log.i("kym","onEventAsync PushDanmuBean:"+pushDanmuBean.content);
            }else if(TextUtils.equals(pushRoomBean.type, "MESSAGE_H5")){
                if (h5PluginManager != null) {
                    try {
                        LivingLog.e("qbai", "on dispatch TYPE_WEB_APP_PLUGIN_MSG. msg=" + pushRoomBean.extendJson);
                        JSONObject jsonObject = new JSONObject(pushRoomBean.extendJson);
                        h5PluginManager.sendMessageToJS(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(UserUtils.LocalUserInfo websocketLoginSuccess) {
        if(h5PluginManager!=null){
            h5PluginManager.onLoginCallBackJS(websocketLoginSuccess!= null);
        }
    }

    /**
     * switchSyncInit records the sync setting at first input-bar open; switchSync follows the
     * toggle.
     */
    private boolean switchSyncInit = true;
    private boolean switchSync = true;
    /**
     * Text parked for a time-shift send while Weibo auth is pending.
     */
    private String addReplyContentPending;
    /**
     * Text parked for a live send while Weibo auth is pending.
     */
    private String sendChatContentPending;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(AuthWeiboResult authWeiboResult) {
        LivingLog.i("AuthWeibo", "---onEventAsync authWeiboResult.code---" + authWeiboResult.code);
        if (!TextUtils.isEmpty(sendChatContentPending)) {
            danmuManager.sendLiveChat(sendChatContentPending, switchSync,liveInfo.channel_info.channelid);
            sendChatContentPending = null;
        }
        if (!TextUtils.isEmpty(addReplyContentPending)) {
            long currSystemTime = getTargetSystemTime();
            FeedInfo channel_schedule = getTimeShiftFeedInfo(currSystemTime);
            if (channel_schedule != null && !TextUtils.isEmpty(channel_schedule.relateid)) {
                long offset = getTimeShiftRelateOffset(currSystemTime, channel_schedule);
                int current = (int) offset / 1000;
                String relateid = channel_schedule.relateid;
                danmuManager.sendVodChat(addReplyContentPending, current, relateid, switchSync);
            }
            addReplyContentPending = null;
        }

        if (authWeiboResult.code == 1) {
            Toast.makeText(getApplicationContext(), "微博账号绑定成功", Toast.LENGTH_SHORT).show();
            syncWeiboInfo = UserUtils.parseSyncWeiboInfo();
            syncWeiboInfo.setSyncWb(switchSync);
            if (inputBarView != null) {
                inputBarView.initSyncWeibo(syncWeiboInfo);
            }
        } else if (authWeiboResult.code == -1) {
            syncWeiboInfo = UserUtils.parseSyncWeiboInfo();
            syncWeiboInfo.setSyncWb(switchSync);
            String wbNickName = syncWeiboInfo.getNickname();

            final String topTips = "您的授权微博账户与已绑定微博" + wbNickName + "账户不一致，无法实现弹幕同步，可前往【个人中心-设置】中查看与修改。";
            // Colours the nickname inside the message only when it is found and non-empty, since
            // endIndex must exceed startIndex.
            int startIndex = topTips.indexOf(wbNickName);
            int endIndex = startIndex + wbNickName.length();
            CustomDialogNew customDialogNew = new CustomDialogNew(this);
            if (endIndex > startIndex) {
                SpannableString spannableString = new SpannableString(topTips);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_4eb2FF)), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                customDialogNew.setContent(spannableString);
            } else {
                customDialogNew.setContent(topTips);
            }
            customDialogNew.setTitle("授权失败");
            customDialogNew.setCancelBtnVisible(false);
            customDialogNew.show();

        } else {
            Toast.makeText(getApplicationContext(), "微博账号绑定失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 有 result_id 时把页面结果回传给 Flutter
     * */
    protected void notifyFlutter() {
        Log.i("kym","---- notifyFlutter notifiy live:"+result_id);
        if(!TextUtils.isEmpty(result_id)) {
            FlutterBoostPlugin.onPageResult(result_id, null, null);
        }
    }

    /**
     * This value is shared by every instance of the activity. notifyFlutter reports whichever
     * value was set last; onDestroy clears it.
     */
    protected static String result_id;
    /**
     * Per instance, so each instance adopts the result_id from its first request only.
     */
    private boolean isChangeResultId = true;
}
