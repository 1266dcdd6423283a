/*
 * Plays one on-demand video chosen by the relate_id query parameter of the launching intent, and
 * lets the user move between related feeds without leaving the screen. The server response is
 * stored in vodInfo, and initViewByData rebuilds the whole screen from it: sync pulls, lists, rate
 * choices, the stream, danmu, share, and subscribe/praise. It runs again each time the current
 * feed changes, whether by a list tap, a dialog pick or playback completion. Once the stream
 * reports its video size, the saved watch position is restored and hotspot markers are fetched.
 * The overlay controls are shown and hidden through isShowControlView and a delayed runnable on
 * the shared handler. EventBus events stop and mute other players while this one is open.
 */
package com.bralefen.zongyi;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bralefen.lib.user.net.HttpRequest;
import com.bralefen.lib.user.net.HttpResponse;
import com.bralefen.utils.LivingLog;
import com.bralefen.zongyi.adapter.PlaybackAdapter;
import com.bralefen.zongyi.adapter.RateAdapter;
import com.bralefen.zongyi.adapter.VodAdapter;
import com.bralefen.zongyi.adapter.VodSideAdapter;
import com.bralefen.zongyi.bean.AuthWeibo;
import com.bralefen.zongyi.bean.AuthWeiboResult;
import com.bralefen.zongyi.bean.ChannelInfo;
import com.bralefen.zongyi.bean.FeedInfo;
import com.bralefen.zongyi.bean.GetVodInfo;
import com.bralefen.zongyi.bean.HistoriesInfo;
import com.bralefen.zongyi.bean.HotSpotInfo;
import com.bralefen.zongyi.bean.MuteInfo;
import com.bralefen.zongyi.bean.ShowInfo;
import com.bralefen.zongyi.bean.StopInfo;
import com.bralefen.zongyi.bean.StreamInfo;
import com.bralefen.zongyi.bean.SyncPullInfo;
import com.bralefen.zongyi.bean.UserInfo;
import com.bralefen.zongyi.cloudbean.CloudStream;
import com.bralefen.zongyi.manager.DanmuManager;
import com.bralefen.zongyi.manager.PreferenceManager;
import com.bralefen.zongyi.manager.RateManager;
import com.bralefen.zongyi.manager.ScreenSensorManager;
import com.bralefen.zongyi.manager.ShareManager;
import com.bralefen.zongyi.manager.SubscribAndPraiseManager;
import com.bralefen.zongyi.permission.CustomDialogNew;
import com.bralefen.zongyi.permission.DialogBindAccount;
import com.bralefen.zongyi.request.GetUserInfoRequest;
import com.bralefen.zongyi.request.GetVideoRequest;
import com.bralefen.zongyi.request.HotSpotRequest;
import com.bralefen.zongyi.request.ProfileRequest;
import com.bralefen.zongyi.request.SyncPull;
import com.bralefen.zongyi.request.WatchDotRequest;
import com.bralefen.zongyi.utils.NetworkUtils;
import com.bralefen.zongyi.utils.UserUtils;
import com.bralefen.zongyi.utils.ZyUtils;
import com.bralefen.zongyi.view.DanmuView;
import com.bralefen.zongyi.view.ExceptionView;
import com.bralefen.zongyi.view.InputBarView;
import com.bralefen.zongyi.view.PlayBackDialog;
import com.bralefen.zongyi.view.PlayerExceptionView;
import com.bralefen.zongyi.view.PlayerView;
import com.bralefen.zongyi.view.SubscribView;
import com.bralefen.zongyi.view.VodBottomView;
import com.bralefen.zongyi.view.VodSideDialog;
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
 * Builds on PlayActivity and uses fields it inherits, such as handler, cloudStreamList,
 * syncWeiboInfo, videoWidth, videoHeight and networkCallback, together with its player calls such
 * as startPlay, pausePlay, seekTo, getDuration and getCurrentPosition.
 */
public class VodPlayActivity extends PlayActivity {

    private RecyclerView recyclerView;
    private PlayerView playerView;
    private DanmuView danmuView;

    private ImageView sideView;

    private VodAdapter vodAdapter;
    private VodBottomView vodBottomView;

    private SyncPull syncPull;

    private RelativeLayout playPanelLayout;

    /**
     * Wall-clock milliseconds at which the current feed was set up; qhstatWatch_time reports the
     * seconds elapsed since this value, or 0 while it is still unset.
     */
    private long watch_time;

    private ExceptionView exceptionView;
    private PlayerExceptionView playerExceptionView;

    GetVideoRequest videoRequest;
    private HotSpotRequest hotSpotRequest;
    private VodSideDialog vodSideDialog;
    private DanmuManager danmuManager;
    private RateManager rateManager;
    private ShareManager shareManager;
    private SubscribAndPraiseManager subscribAndPraiseManager;
    private PlayBackDialog playBackDialog;

    private View topShadowView;
    private View bottomShadowView;
    private TextView backView;
    private ImageView shareMoreView;

    private View touchView;
    private TextView velocityView;

    private TextView switchRateTips;
    private TextView rateFlowTips;
    private TextView hotspotTipsView;
    /**
     * Time of the last network-driven rate suggestion, used to allow at most one suggestion every
     * 3 minutes; 0 means none has been shown yet.
     */
    private long showTipsTimestamp;
    /**
     * Label of the rate being switched to. It is set in swichRateClick and cleared by
     * videoSizeChanged, which shows a success toast, or by playError, which shows a failure toast,
     * so the result is reported once.
     */
    private String swichRateStr;

    /**
     * Height of the collapsed portrait player, 211 dp converted to pixels.
     */
    private int minHeight = ZyUtils.dip2px(211);
    /**
     * True while a portrait video fills the whole portrait screen; initViewByData and
     * playNextVideo reset it so each new feed starts collapsed.
     */
    private boolean isPortMax = false;
    private boolean isShowControlView = true;
    /**
     * Makes the "next video" tip appear only once per video; videoSizeChanged clears it when a new
     * stream starts.
     */
    private boolean isNextTipsShowed;
    /**
     * Play/pause state as chosen by the user, used to pick the play or pause icon;
     * videoSizeChanged sets it back to true for each new stream.
     */
    private boolean isPlaying = true;

    /**
     * Position of the current feed in histories.feeds for FEED_TYPE_PROGRAM feeds, or in clips for
     * any other feed type; getNextIndex steps forward from here.
     */
    private int currentPlayingIndex;
    private GetVodInfo vodInfo;
    protected UserInfo userInfo;

    /**
     * Sync toggle value when the input bar was first set up; onDestroy sends a profile update only
     * when switchSync differs from it.
     */
    private boolean switchSyncInit = true;
    private boolean switchSync = true;
    /**
     * Danmu text held back while the account-binding flow runs; the AuthWeiboResult handler sends
     * it whatever the result code is.
     */
    private String addReplyContentPending;

    private InputBarView inputBarView;
    private SimpleDraweeView watermarkView;

    /**
     * Static, so the value is shared by every instance of this activity. Only the first non-empty
     * result_id per instance is taken, because of isChangeResultId. It is cleared in onDestroy
     * after notifyFlutter has used it.
     */
    protected static String result_id;

    private boolean isChangeResultId = true;

    /**
     * Does nothing on purpose; it is registered only so that initSyncPull can subscribe its watch
     * key with SyncPull.
     */
    private SyncPull.OnSyncPullListener onSyncPullListener
            = new SyncPull.OnSyncPullListener() {
        @Override
        public void onLinkSyncPull(SyncPullInfo syncPullInfo) {

        }
    };

    /**
     * 10 minutes expressed in milliseconds: 10 * 60 * 1000 = 600000.
     */
    private long watchDotDelay = 10 * 60 * 1000;

    /**
     * Re-posts itself after each report, so a watch-dot request goes out every 10 minutes until
     * onPause, onDestroy or initViewByData removes it.
     */
    private Runnable watchDotRunnable = new Runnable() {
        @Override
        public void run() {
            requetWatchDot();
            handler.postDelayed(watchDotRunnable, watchDotDelay);
        }
    };

    /**
     * Auto-hides the overlay; showControlView re-arms it for 5 s, and onCreate (3 s) and
     * onNewIntent (1 s) post it directly.
     */
    private Runnable controlViewRunnable = new Runnable() {
        @Override
        public void run() {
            hideControlView();
        }
    };

    /**
     * Type 1 StopInfo asks other players to stop. This activity also listens for it, and because
     * onCreate registers with EventBus first, it receives the event too and calls stopPlay on
     * itself before anything is playing.
     */
    private void stopPrePlayer() {
        StopInfo info = new StopInfo();
        info.type = 1;
        EventBus.getDefault().post(info);
    }

    /**
     * Order matters here. EventBus registration comes before the events posted by stopPrePlayer
     * and setLiveMute. initView must run before onOrientationChanged and the connectivity check,
     * because both touch the views it looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_vod);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ZyUtils.setFullScreen(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        stopPrePlayer();
        // Posts a type 0 MuteInfo so the live player goes quiet; this activity's own MuteInfo
        // handler reacts only to type 1, so it ignores this event.
        setLiveMute(true);
        initSensor();
        initNetworkListener();
        initView();
        onOrientationChanged();
        if (NetworkUtils.isNetworkConnected(this)) {
            exceptionView.setVisibility(View.GONE);
            playerView.loadingView.setVisibility(View.VISIBLE);
            requestGetVideo();
        } else {
            exceptionView.setVisibility(View.VISIBLE);
            exceptionView.setText("网络连接异常，请稍后重试");
            playerView.loadingView.setVisibility(View.GONE);

        }

        // Hides the controls 3 s after start if the user has not touched them; any later
        // showControlView call replaces this timer.
        handler.postDelayed(controlViewRunnable, 3 * 1000);
    }

    private ScreenSensorManager screenSensorManager;

    /**
     * The sensor manager asks back through the listener whether the current video is portrait, so
     * it can decide how to rotate.
     */
    private void initSensor() {
        screenSensorManager = new ScreenSensorManager(this);
        screenSensorManager.setScreenSensorManagerListener(new ScreenSensorManager.ScreenSensorManagerListener() {
            @Override
            public boolean isPortraitVideo() {
                return VodPlayActivity.this.isPortraitVideo();
            }
        });
        screenSensorManager.start();
    }

    /**
     * Only on API 21 and later. The network request matches any network. Its callbacks do not
     * arrive on the main thread, so each reaction is posted to handler. When a network appears,
     * playback resumes and the error view is hidden; when it is lost, playback pauses and the
     * error view is shown.
     */
    private void initNetworkListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    getSystemService(CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                connectivityManager.requestNetwork(new NetworkRequest.Builder().build(), networkCallback = new ConnectivityManager.NetworkCallback() {

                    @Override
                    public void onAvailable(Network network) {
                        super.onAvailable(network);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                startPlay();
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
                                pausePlay();
                                showPlayerException();
                            }
                        });
                    }

                    @Override
                    public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                        super.onLinkPropertiesChanged(network, linkProperties);
                    }

                    @Override
                    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                        super.onCapabilitiesChanged(network, networkCapabilities);
                    }

                    @Override
                    public void onLosing(Network network, int maxMsToLive) {
                        super.onLosing(network, maxMsToLive);
                    }

                    @Override
                    public void onUnavailable() {
                        super.onUnavailable();
                    }

                });
            }
        }

    }

    /**
     * Only a 200 response whose result has feed_info is accepted. The current index is worked out
     * before initViewByData runs, because bindDataToView and the dialogs need it. Any other
     * outcome just shows the data-error text in exceptionView and leaves earlier state alone.
     */
    private void requestGetVideo(String relateId) {
        videoRequest = new GetVideoRequest(this);
        videoRequest.relateid = relateId;
        videoRequest.setHttpRequestListener(new HttpRequest.HttpRequestListener() {
            @Override
            public void onHttpResult(HttpRequest request, HttpResponse response) {
                if (response != null && response.code == 200) {
                    vodInfo = (GetVodInfo) response.result;
                    if (vodInfo != null && vodInfo.feed_info != null) {
                        currentPlayingIndex = getCurrentIndex();
                        initViewByData();
                    } else {
                        exceptionView.setText("数据异常，请稍后重试");
                        exceptionView.setVisibility(View.VISIBLE);
                    }
                } else {
                    exceptionView.setText("数据异常，请稍后重试");
                    exceptionView.setVisibility(View.VISIBLE);
                }
            }
        });
        videoRequest.doRequest(2);
    }

    /**
     * Reads relate_id and result_id from the data URI of the current intent. result_id is kept
     * only the first time it is non-empty, so later reloads cannot replace the id that
     * notifyFlutter reports.
     */
    private void requestGetVideo() {
        Uri uri = getIntent().getData();
        String relateId = uri.getQueryParameter("relate_id");
        String tempResultId = uri.getQueryParameter("result_id");
        if (!TextUtils.isEmpty(tempResultId) && isChangeResultId) {
            result_id = tempResultId;
            isChangeResultId = false;
        }
        Log.i("zsn", "---- notifyFlutter oncreat init vod result_id:" + result_id + "--relate_id---：" + relateId);
        requestGetVideo(relateId);
    }

    /**
     * Clears the listener of any earlier hotspot request so a late reply for a previous feed is
     * ignored. It runs from videoSizeChanged, when getDuration is known, because the bottom view
     * places markers relative to that duration.
     */
    private void requestHotspot() {
        if (hotSpotRequest != null) {
            hotSpotRequest.setHttpRequestListener(null);
        }
        hotSpotRequest = new HotSpotRequest(this);
        hotSpotRequest.relateid = vodInfo.feed_info.relateid;
        hotSpotRequest.setHttpRequestListener(new HttpRequest.HttpRequestListener() {
            @Override
            public void onHttpResult(HttpRequest request, HttpResponse response) {
                if (response != null && response.code == 200) {
                    hotSpotInfo = (HotSpotInfo) response.result;
                    vodBottomView.setDuration(getDuration());
                    vodBottomView.setHotSpotInfo(hotSpotInfo.infos);
                    vodBottomView.invalidate();
                }

            }
        });
        hotSpotRequest.doRequest(2);

    }

    /**
     * Only detaches the listeners, so replies to requests still in flight are dropped; the
     * requests themselves are not cancelled here.
     */
    private void cancelRequest() {
        if (videoRequest != null) {
            videoRequest.setHttpRequestListener(null);
        }
        if (hotSpotRequest != null) {
            hotSpotRequest.setHttpRequestListener(null);
        }
    }

    /**
     * Replaces any earlier SyncPull. The single watch key, starting at 0, depends on the feed
     * type. The duration listener reports whole seconds of playback, and falls back to the stored
     * view_point while the position is 0, for example before the stream has started.
     */
    private void initSyncPull() {
        if (syncPull != null) {
            syncPull.stopSyncPull();
        }
        Map<String, Long> map = new HashMap<>();
        syncPull = new SyncPull(this);
        if (TextUtils.equals(vodInfo.feed_info.feed_type, "FEED_TYPE_PROGRAM")) {
            map.put("watch_FEED_TYPE_PROGRAM", 0L);
            syncPull.addOnSyncPullListener("watch_FEED_TYPE_PROGRAM", onSyncPullListener);
        } else {
            map.put("watch_FEED_TYPE_VIDEO", 0L);
            syncPull.addOnSyncPullListener("watch_FEED_TYPE_VIDEO", onSyncPullListener);
        }
        syncPull.setOnDurationListener(new SyncPull.OnDurationListener() {
            @Override
            public int getDuration() {
                int duration = getCurrentPosition() / 1000;
                if (duration == 0) {
                    if (vodInfo != null && vodInfo.feed_info != null) {
                        duration = vodInfo.feed_info.view_point;
                    }
                }
                return duration;
            }
        });
        syncPull.setSyncPullParams(vodInfo.feed_info.relateid, map);
        syncPull.startSyncPull();
    }

    /**
     * Program feeds give the side dialog the history list, and other feeds give it the clips. Both
     * branches need histories.feeds to be present, though; without it the side dialog is emptied
     * with index -1. Old danmu and hotspot markers are cleared so nothing from the previous feed
     * stays on screen.
     */
    private void bindDataToView() {
        vodBottomView.setProgress(0);
        vodAdapter.setVodInfo(vodInfo, currentPlayingIndex);
        if (vodInfo != null && vodInfo.histories != null && vodInfo.histories.feeds != null) {
            if (TextUtils.equals(vodInfo.feed_info.feed_type, "FEED_TYPE_PROGRAM")) {
                vodSideDialog.setDatas(vodInfo.histories.feeds, vodInfo.feed_info, currentPlayingIndex);
            } else {
                vodSideDialog.setDatas(vodInfo.clips, vodInfo.feed_info, currentPlayingIndex);
            }
            playBackDialog.setDatas(vodInfo.histories.feeds, vodInfo.feed_info, currentPlayingIndex);
        } else {
            vodSideDialog.setDatas(null, null, -1);
        }

        if (danmuManager != null) {
            danmuManager.clear();
        }
        vodBottomView.setHotSpotInfo(null);
        vodBottomView.invalidate();
    }

    /**
     * Finds the cloud stream whose quality equals the saved preference, only to get its display
     * name; null when the list is empty or has no match.
     */
    private CloudStream getCloudStream() {
        if (cloudStreamList != null && cloudStreamList.size() > 0) {
            int quality = PreferenceManager.getRateInt("key_zongyi_rate_quality");
            for (int i = 0; i < cloudStreamList.size(); i++) {
                if (quality == cloudStreamList.get(i).quality) return cloudStreamList.get(i);
            }
        }
        return null;
    }

    /**
     * Stops the old stream before picking a new one. On a non-Wi-Fi connection it shows a
     * data-usage tip, which is hidden after 5 s. The last step stores view_point in milliseconds
     * as the watch time; videoSizeChanged later seeks there and initDanmu fetches chat from there.
     */
    private void initPlay() {
        playerView.loadingView.setVisibility(View.VISIBLE);
        stopPlay();
        StreamInfo streamInfo = getStreamInfo();
        if (streamInfo != null) {
            if (!NetworkUtils.isWifiConnected(this)) {
                CloudStream cloudStream = getCloudStream();
                if (NetworkUtils.isNetworkConnected(this)) {
                    // Bytes are turned into megabytes and rounded up; for example a length of
                    // 10,485,761 bytes is 10.000001 MB, which shows as 11M.
                    long length = (long) Math.ceil(streamInfo.length / 1024f / 1024f);
                    // The rate label is the cloud stream name, if any, followed by the second
                    // underscore-separated segment of streamInfo.quality.
                    rateFlowTips.setText("正使用流量播放【" + (cloudStream != null ? cloudStream.name : "") + streamInfo.quality.split("_")[1] + "】视频，本视频约" + length + "M");
                    rateFlowTips.setVisibility(View.VISIBLE);
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rateFlowTips.setVisibility(View.GONE);
                    }
                }, 5000);
            } else {
                rateFlowTips.setVisibility(View.GONE);
            }
            startPlay(streamInfo.url);
            hidePlayerException();
        } else {
            showPlayerException();
        }
        if (vodInfo != null && vodInfo.feed_info != null) {
            setWatchTime(vodInfo.feed_info.view_point * 1000);
        }
    }

    /**
     * Rebuilds everything for the current vodInfo.feed_info. The watch-dot timer is restarted and
     * hotspot state reset, and stale request listeners are detached before new setup begins.
     * initPlay must come before initDanmu, because initDanmu reads the watch time that initPlay
     * has just stored.
     */
    private void initViewByData() {
        watch_time = System.currentTimeMillis();
        handler.removeCallbacks(watchDotRunnable);
        handler.postDelayed(watchDotRunnable, watchDotDelay);
        currentHotSpotIndex = -1;
        hotSpotInfo = null;
        isPortMax = false;
        cancelRequest();
        initSyncPull();
        bindDataToView();
        initRate();
        initPlay();
        initDanmu();
        initShare();
        initSubscribAndPraise();
        showControlView();
    }


    /**
     * A new RateManager is made for each feed. Picking a rate goes to swichRateClick. When danmu
     * moves to the top or bottom, the danmu area is refitted to the current player size.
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

            @Override
            public void onDismiss() {

            }
        });
        if (cloudStreamList != null && cloudStreamList.size() > 0) {
            rateManager.setCloudStreamDatas(cloudStreamList);
        }
    }

    /**
     * Any earlier manager is destroyed first. When praise changes, the favorited flag is copied to
     * every entry with that relateid in both the history list and the clips, so both lists stay in
     * agreement.
     */
    private void initSubscribAndPraise() {
        if (subscribAndPraiseManager != null) {
            subscribAndPraiseManager.destroy();
        }
        subscribAndPraiseManager = new SubscribAndPraiseManager(this);
        subscribAndPraiseManager.setSubscribView((SubscribView) findViewById(R.id.view_dy));
        subscribAndPraiseManager.setOnSubscribAndPraiseListener(new SubscribAndPraiseManager.OnSubscribAndPraiseListener() {
            @Override
            public void onSubscribChanged() {
                if (vodAdapter != null) {
                    vodAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onPraiseChanged(String RelateId, boolean favorite) {
                HistoriesInfo historiesInfo = vodInfo.histories;
                if (historiesInfo != null && vodInfo.histories.feeds != null) {
                    for (int i = 0; i < vodInfo.histories.feeds.size(); i++) {
                        FeedInfo feedInfo = vodInfo.histories.feeds.get(i);
                        if (TextUtils.equals(feedInfo.relateid, RelateId)) {
                            feedInfo.favorited = favorite;
                        }
                    }
                }

                if (vodInfo.clips != null) {
                    for (int i = 0; i < vodInfo.clips.size(); i++) {
                        FeedInfo feedInfo = vodInfo.clips.get(i);
                        if (TextUtils.equals(feedInfo.relateid, RelateId)) {
                            feedInfo.favorited = favorite;
                        }
                    }
                }

                showControlView();
            }
        });
        subscribAndPraiseManager.setPraiseView(vodBottomView.liveBottomView.praiseView);
        subscribAndPraiseManager.initData(vodInfo.feed_info, vodInfo.show_info, null);
    }

    /**
     * Fire-and-forget request with an empty listener; relateid is left unset when there is no
     * current feed.
     */
    private void requetWatchDot() {
        WatchDotRequest request = new WatchDotRequest(this);
        if (vodInfo != null && vodInfo.feed_info != null) {
            request.relateid = vodInfo.feed_info.relateid;
        }
        request.setHttpRequestListener(new HttpRequest.HttpRequestListener() {
            @Override
            public void onHttpResult(HttpRequest request, HttpResponse response) {

            }
        });
        request.doRequest(2);
    }

    /**
     * Any earlier ShareManager is destroyed first. The listener supplies the live orientation and
     * the current feed and show on demand, has no channel, and marks the share as on-demand mode.
     */
    private void initShare() {
        if (shareManager != null) {
            shareManager.destroy();
        }
        shareManager = new ShareManager(this);
        shareManager.setOrientation(getOrientation());
        shareManager.setShareManagerListener(new ShareManager.ShareManagerListener() {
            @Override
            public int getOrientation() {
                return VodPlayActivity.this.getOrientation();
            }

            @Override
            public void onDismiss(DialogInterface dialog) {
                showControlView();
            }

            @Override
            public FeedInfo getFeedInfo() {
                if (vodInfo != null && vodInfo.feed_info != null) {
                    return vodInfo.feed_info;
                }
                return null;
            }

            @Override
            public ShowInfo getShowInfo() {
                if (vodInfo != null) {
                    return vodInfo.show_info;
                }
                return null;
            }

            @Override
            public ChannelInfo getChannelInfo() {
                return null;
            }

            @Override
            public boolean isVodMode() {
                return true;
            }

        });
    }

    /**
     * Rebuilds the danmu manager for the new feed. A successful chat send clears the input field.
     * Initial chat is fetched from the stored watch time, converted from milliseconds to seconds.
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
            public void onLiveChatResult(boolean result) {
                if (result) {
                    inputBarView.clearEdit();
                }
            }

            @Override
            public void onVodChatResult(boolean result) {
                if (result) {
                    inputBarView.clearEdit();
                }
            }

            @Override
            public int getCaiSwitch() {
                return getCaiDanmuSwitch();
            }

            @Override
            public UserInfo getUserInfo() {
                return userInfo;
            }
        });
        danmuManager.getVodChat(getWatchTime() / 1000, vodInfo.feed_info.relateid);
    }

    @Override
    protected void buffebringStart() {
        super.buffebringStart();
        playerView.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void bufferingStop() {
        super.bufferingStop();
        playerView.loadingView.setVisibility(View.GONE);
    }

    /**
     * Progress is a percentage; for example position 30000 ms of duration 120000 ms gives 25. When
     * the current second equals the danmu manager's getVodDuration, the next block of chat is
     * fetched from there. In the last 5 s the next feed's title is shown once.
     */
    @Override
    protected void playProgressChange(int playerId, int duration, int position) {
        super.playProgressChange(playerId, duration, position);
        vodBottomView.setTimeText(ZyUtils.getHMSTime(position), ZyUtils.getHMSTime(duration));
        int progress = position * 100 / duration;
        vodBottomView.setProgress(progress);
        playerView.setGestureTime(position / 1000, duration / 1000);
        if (danmuManager != null) {
            int seconds = position / 1000;
            if (seconds == danmuManager.getVodDuration()) {
                danmuManager.getVodChat(seconds, vodInfo.feed_info.relateid);
            }
            danmuManager.showChatToView(seconds, vodInfo.feed_info);
        }

        // The tip needs a next feed; getNextIndex wraps to 0 at the end of the list, so at the
        // last item the first feed is announced.
        if (getDuration() - position <= 5000 && !isNextTipsShowed) {
            int nextIndex = getNextIndex();
            FeedInfo feedInfo = nextIndex != -1 ? getNextFeedInfo(nextIndex) : null;
            if (feedInfo != null) {
                switchRateTips.setText("即将播放：" + feedInfo.title);
                switchRateTips.setVisibility(View.VISIBLE);
                topShadowView.setVisibility(View.VISIBLE);
                isNextTipsShowed = true;
                hideControlView();
            }
        }
    }


    /**
     * Tries the saved quality first, where -1 means no saved quality. If stream_list has no entry
     * under that key, it falls back to the highest-weighted quality that is available. Returns
     * null when there is no feed or no stream list.
     */
    private StreamInfo getStreamInfo() {
        StreamInfo streamInfo = null;
        if (vodInfo != null && vodInfo.feed_info != null && vodInfo.feed_info.stream_list != null) {
            int quality = PreferenceManager.getRateInt("key_zongyi_rate_quality");
            if (quality != -1) {
                streamInfo = vodInfo.feed_info.stream_list.get(String.valueOf(quality));
            }
            if (streamInfo == null) {
                streamInfo = getStreamInfoBySortWeight();
            }
        }
        return streamInfo;
    }

    /**
     * Sorts a copy of the cloud streams by play_weight, highest first; weights 3, 7 and 5 give the
     * order 7, 5, 3. The first quality found in stream_list wins and is saved as the preferred
     * quality, so later feeds try it first.
     */
    private StreamInfo getStreamInfoBySortWeight() {
        if (cloudStreamList != null && cloudStreamList.size() > 0) {
            List<CloudStream> list = new ArrayList<>();
            list.addAll(cloudStreamList);
            Collections.sort(list, new Comparator<CloudStream>() {
                @Override
                public int compare(CloudStream o1, CloudStream o2) {
                    int flag = o1.play_weight - o2.play_weight;
                    if (flag > 0) {
                        return -1;
                    } else if (flag < 0) {
                        return 1;
                    }
                    return 0;
                }
            });

            for (int i = 0; i < list.size(); i++) {
                CloudStream cloudStream = list.get(i);
                StreamInfo streamInfo = vodInfo.feed_info.stream_list.get(String.valueOf(cloudStream.quality));
                if (streamInfo != null) {
                    PreferenceManager.setInt("key_zongyi_rate_quality", cloudStream.quality);
                    return streamInfo;
                }
            }
        }
        return null;
    }


    /**
     * The error text depends on whether a network is connected. The back view is also made visible
     * so the user can leave while the error overlay is up.
     */
    public void showPlayerException() {
        if (NetworkUtils.isNetworkConnected(this)) {
            playerExceptionView.setText("出错啦，可以尝试观看其他精彩内容哦~");
        } else {
            playerExceptionView.setText("出错啦，请检查网络连接后重试~");
        }
        playerExceptionView.setVisibility(View.VISIBLE);
        backView.setVisibility(View.VISIBLE);
    }

    public void hidePlayerException() {
        playerExceptionView.setVisibility(View.GONE);
    }

    /**
     * The stored config is a JSON object whose "value" field holds another JSON string with an
     * "image" URL. A parse failure leaves the URL null, and the watermark is then hidden.
     */
    public void setWatermark() {
        String config = PreferenceManager.getString("global_video_watermark");
        String value = null;
        String watermarkUrl = null;
        try {
            JSONObject json = new JSONObject(config);
            value = json.optString("value");
            json = new JSONObject(value);
            watermarkUrl = json.optString("image");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(watermarkUrl)) {
            watermarkView.setImageURI(watermarkUrl);
            watermarkView.setVisibility(View.VISIBLE);
        } else {
            watermarkView.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up every view and attaches its listener. This must finish before onOrientationChanged,
     * initViewByData or any control show/hide runs, since those use these fields without null
     * checks.
     */
    private void initView() {

        watermarkView = (SimpleDraweeView) findViewById(R.id.watermark);
        playPanelLayout = (RelativeLayout) findViewById(R.id.play_panel_layout);

        playerExceptionView = (PlayerExceptionView) findViewById(R.id.player_exception);
        playerExceptionView.setOnPlayerExceptionListener(new PlayerExceptionView.OnPlayerExceptionListener() {
            @Override
            public void onRetryClick() {
                if (NetworkUtils.isNetworkConnected(VodPlayActivity.this)) {
                    startPlay();
                }
            }
        });

        // Consumes every touch so gestures cannot reach the player underneath while the error
        // overlay is visible.
        playerExceptionView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        topShadowView = findViewById(R.id.view_top_shadow);
        shareMoreView = (ImageView) findViewById(R.id.view_share_more);
        bottomShadowView = findViewById(R.id.view_bottom_shadow);
        shareMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareClicked(true);
            }
        });
        velocityView = (TextView) findViewById(R.id.velocity_view);
        hotspotTipsView = (TextView) findViewById(R.id.hotspot_tips_view);
        // Jumps to the selected hotspot. The offset is in seconds and is converted to milliseconds
        // for seekTo, while danmu is reloaded from the same second.
        hotspotTipsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hotSpotInfo != null && hotSpotInfo.infos != null && currentHotSpotIndex != -1) {
                    HotSpotInfo.InfosBean infosBean = hotSpotInfo.infos.get(currentHotSpotIndex);
                    if (infosBean != null) {
                        seekTo(infosBean.offset * 1000);
                        if (danmuManager != null) {
                            danmuManager.getVodChat(infosBean.offset, vodInfo.feed_info.relateid);
                        }
                        hotspotTipsView.setVisibility(View.GONE);
                    }
                }
            }
        });
        rateFlowTips = (TextView) findViewById(R.id.rate_flow_tips);
        switchRateTips = (TextView) findViewById(R.id.switch_rate_tips);
        exceptionView = (ExceptionView) findViewById(R.id.exception_layout);
        exceptionView.setOnExceptionViewListener(new ExceptionView.OnExceptionViewListener() {
            @Override
            public void onRetryClick() {
                if (NetworkUtils.isNetworkConnected(VodPlayActivity.this)) {
                    exceptionView.setVisibility(View.GONE);
                    playerView.loadingView.setVisibility(View.VISIBLE);
                    requestGetVideo();
                } else {
                    exceptionView.setVisibility(View.VISIBLE);
                    exceptionView.setText("网络连接异常，请稍后重试");
                    playerView.loadingView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        touchView = findViewById(R.id.touch_view);
        // Tapping the touch layer toggles the overlay controls.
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
        backView = (TextView) findViewById(R.id.view_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        playerView = (PlayerView) findViewById(R.id.playView);
        playerView.setLive(false);
        // The gesture reports whole seconds, which are converted to milliseconds for seeking;
        // danmu is then reloaded from that second.
        playerView.setOnPlayerGestureListener(new PlayerView.OnPlayerGestureListener() {
            @Override
            public void onGestureSeek(int second) {
                int time = second * 1000;
                seekTo(time);
                if (danmuManager != null) {
                    danmuManager.getVodChat(time / 1000, vodInfo.feed_info.relateid);
                }
            }

            // Double tap toggles pause and play only when online; offline it just hides the
            // controls. Unlike the bottom-bar button, it does not pause or resume danmu.
            @Override
            public void onDoubleClick() {
                if (NetworkUtils.isNetworkConnected(VodPlayActivity.this)) {
                    if (isPlaying) {
                        isPlaying = false;
                        vodBottomView.setPlayImageResource(R.drawable.icon_play_big);
                        pausePlay();
                    } else {
                        vodBottomView.setPlayImageResource(R.drawable.icon_pause_big);
                        isPlaying = true;
                        startPlay();
                    }
                    showControlView();
                } else {
                    hideControlView();
                }
            }

            @Override
            public void onSingleClick() {
                if (isShowControlView) {
                    hideControlView();
                } else {
                    showControlView();
                }
            }
        });
        danmuView = (DanmuView) findViewById(R.id.danmuView);
        sideView = (ImageView) findViewById(R.id.view_side);
        sideView.setVisibility(View.GONE);
        // Opens the list of related feeds and hides the overlay so the dialog is not covered.
        sideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("zsn", "sideView onclick");
                if (vodSideDialog != null) {
                    vodSideDialog.show();
                }
                hideControlView();
            }
        });

        inputBarView = (InputBarView) findViewById(R.id.input_bar_view);
        // The cai toggle works only for a logged-in user whose loaded level is 6 or more; everyone
        // else gets a toast instead.
        inputBarView.caiView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(UserUtils.getUserToken()) && userInfo != null && userInfo.level >= 6) {
                    setCaiDanmuSwitch();
                } else {
                    Toast.makeText(VodPlayActivity.this, "功能未解锁，6级以上才能使用哦~", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Sending needs a connection. If sync is on but there is no bound access token, a binding
        // dialog opens first. Confirming starts authorization and holds the text until
        // AuthWeiboResult arrives; cancelling turns sync off and sends at once.
        inputBarView.setOnInputBarListener(new InputBarView.OnInputBarListener() {
            @Override
            public void onSendAction(final String content) {
                if (!NetworkUtils.isNetworkConnected(VodPlayActivity.this)) {
                    Toast.makeText(VodPlayActivity.this, "网络连接异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (switchSync && (syncWeiboInfo == null || TextUtils.isEmpty(syncWeiboInfo.getWbAccessToken()))) {
                    LivingLog.i("AuthWeibo", "---sendLiveChat---syncWeiboInfo:" + syncWeiboInfo + ",switchSync:" + switchSync);
                    DialogBindAccount dialog = new DialogBindAccount(VodPlayActivity.this);
                    dialog.SetDismissListener(new DialogBindAccount.DismissListener() {
                        @Override
                        public void onCLickOk() {
                            LivingLog.i("AuthWeibo", "---确认---授权微博");
                            EventBus.getDefault().post(new AuthWeibo(0));
                            addReplyContentPending = content;
                        }

                        @Override
                        public void onClickCancel(boolean isSync) {
                            if (inputBarView != null) {
                                inputBarView.closeSwitch();
                            }
                            switchSync = false;
                            danmuManager.sendVodChat(content, getCurrentPosition() / 1000, vodInfo.feed_info.relateid, switchSync);
                        }

                        @Override
                        public void Trigger(Object obj) {

                        }
                    });
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                } else {
                    danmuManager.sendVodChat(content, getCurrentPosition() / 1000, vodInfo.feed_info.relateid, switchSync);
                }
            }

            @Override
            public void onKeyboardHide() {
                hideInputView();
            }

            @Override
            public void onKeyboardShow() {
            }

            @Override
            public void onCheckedChanged(boolean isChecked) {
                switchSync = isChecked;
            }

            @Override
            public void onAuthWeibo() {
                EventBus.getDefault().post(new AuthWeibo(0));
            }
        });

        // Ignores a pick of the feed already playing. Before feed_info is replaced, it flushes a
        // sync pull, stores the outgoing feed's position in the lists and reports watch time,
        // because all three read the old feed. Only then are the index and feed swapped and the
        // screen rebuilt.
        vodSideDialog = new VodSideDialog(this, getOrientation());
        vodSideDialog.setOnVodSideListener(new VodSideAdapter.OnVodSideListener() {
            @Override
            public void onItemClick(int position, FeedInfo feedInfo) {
                if (vodInfo != null && vodInfo.feed_info != null) {
                    if (TextUtils.equals(vodInfo.feed_info.relateid, feedInfo.relateid)) {
                        return;
                    }
                }
                if (syncPull != null) {
                    syncPull.requestSyncPull();
                }
                setFeedInfoViewPoint();
                qhstatWatch_time();
                currentPlayingIndex = position;
                vodInfo.feed_info = feedInfo;
                initViewByData();
            }
        });
        vodSideDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                showControlView();
            }
        });
        vodBottomView = (VodBottomView) findViewById(R.id.view_live_bottom);
        // Starts hidden; showControlView makes it visible once the first feed is bound.
        vodBottomView.setVisibility(View.INVISIBLE);
        vodBottomView.setOnVodBottomListener(onVodBottomListener);
        vodBottomView.onlyShowVodBtn();
        // The empty click listener makes the bar clickable, so taps on it are consumed and do not
        // toggle the controls through the touch layer underneath.
        vodBottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable divider = ContextCompat.getDrawable(this, R.drawable.divider_vertical_16);
        dividerItemDecoration.setDrawable(divider);
        recyclerView.addItemDecoration(dividerItemDecoration);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        vodAdapter = new VodAdapter(this);
        // Same feed-switch sequence as in the side dialog: same-feed taps are ignored, and the old
        // feed is recorded before feed_info is replaced.
        vodAdapter.setOnVodListener(new VodAdapter.OnVodListener() {
            @Override
            public void onItemClick(int position, FeedInfo feedInfo) {
                if (vodInfo != null && vodInfo.feed_info != null) {
                    if (TextUtils.equals(vodInfo.feed_info.relateid, feedInfo.relateid)) {
                        return;
                    }
                }
                if (syncPull != null) {
                    syncPull.requestSyncPull();
                }
                setFeedInfoViewPoint();
                qhstatWatch_time();
                currentPlayingIndex = position;
                vodInfo.feed_info = feedInfo;
                initViewByData();
            }

            @Override
            public void onDingyueClick() {
                if (!NetworkUtils.isNetworkConnected(VodPlayActivity.this)) {
                    Toast.makeText(VodPlayActivity.this, "网络连接异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (subscribAndPraiseManager != null) {
                    subscribAndPraiseManager.dingyueClicked();
                }

            }

            @Override
            public void onGoToShowClick(ShowInfo showInfo) {
                Intent intent = new Intent(VodPlayActivity.this, CommonActivity.class);
                intent.putExtra("pageName", "PlayDetailScreen");
                intent.putExtra("show_id", showInfo.showid);
                startActivity(intent);
            }

            // Opens the playback dialog, which bindDataToView filled from the history list.
            @Override
            public void onGoToPlayBackClick() {
                if (playBackDialog != null) {
                    playBackDialog.show();
                }
            }
        });
        recyclerView.setAdapter(vodAdapter);

        // Same feed-switch sequence as the other two lists, with the old feed recorded before it
        // is replaced.
        playBackDialog = new PlayBackDialog(this, getOrientation());
        playBackDialog.setVodPlayBackListener(new PlaybackAdapter.OnVodPlayBackListener() {
            @Override
            public void onItemClick(int position, FeedInfo feedInfo) {
                if (vodInfo != null && vodInfo.feed_info != null) {
                    if (TextUtils.equals(vodInfo.feed_info.relateid, feedInfo.relateid)) {
                        return;
                    }
                }
                if (syncPull != null) {
                    syncPull.requestSyncPull();
                }
                setFeedInfoViewPoint();
                qhstatWatch_time();
                currentPlayingIndex = position;
                vodInfo.feed_info = feedInfo;
                initViewByData();
            }

        });

    }

    /**
     * Does nothing without stream data, and shows a toast when the chosen quality has no URL. The
     * current position is stored as the watch time before switching, so videoSizeChanged resumes
     * the new stream at the same point. The new quality is then saved as the preference.
     */
    private void swichRateClick(CloudStream cloudStream) {
        if (vodInfo == null || vodInfo.feed_info == null || vodInfo.feed_info.stream_list == null) {
            return;
        }
        StreamInfo streamInfo = vodInfo.feed_info.stream_list.get(String.valueOf(cloudStream.quality));
        if (streamInfo != null && !TextUtils.isEmpty(streamInfo.url)) {
            CharSequence rate = streamInfo.quality.split("_")[1];
            swichRateStr = cloudStream.name + rate;
            SpannableString pSpannableStr = new SpannableString("正在为您切换至 " + swichRateStr + " ，请稍候......");
            // 8 is the length of the fixed prefix, including its trailing space, so the
            // highlighted span covers exactly the name plus rate text that follows.
            int flen = 8;
            ForegroundColorSpan pForegroundSpan = new ForegroundColorSpan(Color.parseColor("#FFD16B"));
            int len = flen + cloudStream.name.length() + rate.length();
            pSpannableStr.setSpan(pForegroundSpan, flen, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            switchRateTips.setText(pSpannableStr);
            switchRateTips.setVisibility(View.VISIBLE);
            topShadowView.setVisibility(View.VISIBLE);
            switchRateTips.setOnClickListener(null);
            hideControlView();
            setWatchTime(getCurrentPosition());
            switchRate(streamInfo.url);
            PreferenceManager.setInt("key_zongyi_rate_quality", cloudStream.quality);
            if (rateManager != null) {
                rateManager.updateRateView();
            }
        } else {
            Toast.makeText(this, "该视频清晰度走丢了，请稍后再试呀~", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called when network speed suggests a different rate. If offline it shows the error view
     * instead. It returns early when the suggested quality is already selected, or when a
     * suggestion was shown less than 3 minutes ago. Example: a tip at time T blocks another until
     * T + 180000 ms.
     */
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
        long currentTime = System.currentTimeMillis();

        if (showTipsTimestamp > 0 && currentTime - showTipsTimestamp < 3 * 60 * 1000) {
            return;
        }
        showTipsTimestamp = currentTime;
        String tips;
        int index = getCloudStreamIndex(quality);
        // The direction of the suggestion is judged by position in the cloud stream list: a higher
        // index than the current quality's counts as the higher rate.
        if (getCloudStreamIndex(cloudStream.quality) > index) {
            tips = "您的网速支持观看更高清晰度视频，是否切换？切换";
        } else {
            tips = "视频播放卡顿，是否切换较低清晰度播放？ 切换";
        }
        SpannableString pSpannableStr = new SpannableString(tips);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                swichRateClick(cloudStream);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(true);
            }
        };
        // Only the last two characters of the tip become the clickable, colored link, though the
        // whole tip view also reacts to clicks.
        int flen = pSpannableStr.length() - 2;
        pSpannableStr.setSpan(clickableSpan, flen, flen + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan pForegroundSpan;
        pForegroundSpan = new ForegroundColorSpan(Color.parseColor("#FF7295"));
        pSpannableStr.setSpan(pForegroundSpan, flen, flen + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        switchRateTips.setText(pSpannableStr);
        switchRateTips.setVisibility(View.VISIBLE);
        topShadowView.setVisibility(View.VISIBLE);
        switchRateTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swichRateClick(cloudStream);
            }
        });
        hideControlView();
        // Hides the tip after 8 s. The top shadow is kept if the controls are showing, since they
        // need it too.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                switchRateTips.setVisibility(View.GONE);
                if (!isShowControlView) {
                    topShadowView.setVisibility(View.GONE);
                }
            }
        }, 8000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareManager != null) {
            shareManager.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Stops this player when any screen posts a type 1 StopInfo, including the one this activity
     * posts when it starts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(StopInfo mStopInfo) {
        if (mStopInfo.type == 1) {
            stopPlay();
        }
    }

    /**
     * Loads the feed named by the new intent's data rather than getIntent(), using the same
     * result_id rule as requestGetVideo. The controls are hidden after 1 s.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        stopPrePlayer();
        setLiveMute(true);
        super.onNewIntent(intent);
        if (shareManager != null) {
            shareManager.onNewIntent(intent);
        }
        if (NetworkUtils.isNetworkConnected(this)) {
            exceptionView.setVisibility(View.GONE);
            playerView.loadingView.setVisibility(View.VISIBLE);
            Uri uri = intent.getData();
            String relateId = uri.getQueryParameter("relate_id");
            String tempResultId = uri.getQueryParameter("result_id");
            if (!TextUtils.isEmpty(tempResultId) && isChangeResultId) {
                result_id = tempResultId;
                isChangeResultId = false;
            }
            Log.i("zsn", "---- notifyFlutter onNewIntent init vod result_id:" + result_id + "--relate_id---：" + relateId);
            requestGetVideo(relateId);
        } else {
            exceptionView.setVisibility(View.VISIBLE);
            exceptionView.setText("网络连接异常，请稍后重试");
            playerView.loadingView.setVisibility(View.GONE);
        }

        handler.postDelayed(controlViewRunnable, 1 * 1000);
    }

    /**
     * Weibo sync settings are parsed only once, when none are loaded yet, and that starting value
     * is recorded in switchSyncInit for the change check in onDestroy.
     */
    private void showInputView() {
        if (syncWeiboInfo == null) {
            syncWeiboInfo = UserUtils.parseSyncWeiboInfo();
            if (syncWeiboInfo != null) {
                switchSync = syncWeiboInfo.isSyncWb();
                switchSyncInit = switchSync;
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

    /**
     * Showing the controls again when the input bar closes.
     */
    private void hideInputView() {
        showControlView();
        if (inputBarView != null) {
            inputBarView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Pauses playback before opening the login page so the video does not keep playing behind it.
     */
    private void gotoLogin() {

        pausePlay();
        Intent intent = new Intent(this, CommonActivity.class);
        intent.putExtra("pageName", "LoginRegister");
        startActivity(intent);
    }


    /**
     * Scans the list that matches the feed type and returns the index of the last entry with the
     * same relateid, or 0 when none matches.
     */
    private int getCurrentIndex() {
        FeedInfo feedInfo = vodInfo.feed_info;
        int index = 0;
        if (TextUtils.equals(feedInfo.feed_type, "FEED_TYPE_PROGRAM")) {
            for (int i = 0; i < vodInfo.histories.feeds.size(); i++) {
                if (TextUtils.equals(vodInfo.histories.feeds.get(i).relateid, feedInfo.relateid)) {
                    index = i;
                }
            }
        } else {
            for (int i = 0; i < vodInfo.clips.size(); i++) {
                if (TextUtils.equals(vodInfo.clips.get(i).relateid, feedInfo.relateid)) {
                    index = i;
                }
            }
        }
        return index;
    }

    /**
     * Saves the current position, in seconds, as view_point on every entry matching the current
     * feed in both lists, so reopening that feed starts where it was left.
     */
    private void setFeedInfoViewPoint() {
        if (vodInfo != null && vodInfo.histories != null && vodInfo.histories.feeds != null && vodInfo.histories.feeds.size() > 0) {
            for (FeedInfo feedInfo : vodInfo.histories.feeds) {
                if (TextUtils.equals(feedInfo.relateid, vodInfo.feed_info.relateid)) {
                    feedInfo.view_point = getCurrentPosition() / 1000;
                }
            }
        }

        if (vodInfo != null && vodInfo.clips != null && vodInfo.clips.size() > 0) {
            for (FeedInfo feedInfo : vodInfo.clips) {
                if (TextUtils.equals(feedInfo.relateid, vodInfo.feed_info.relateid)) {
                    feedInfo.view_point = getCurrentPosition() / 1000;
                }
            }
        }

    }

    /**
     * Resets the time text and rate tip, then moves to the next feed. If there is no next index,
     * feed_info is left as it is and initViewByData replays the same feed.
     */
    private void playNextVideo() {
        if (vodInfo == null) {
            return;
        }
        vodBottomView.setTimeText("00:00", "00:00");
        switchRateTips.setVisibility(View.GONE);
        vodBottomView.setPlayImageResource(R.drawable.icon_pause_big);
        isPortMax = false;

        int index = getNextIndex();
        if (index != -1) {
            vodInfo.feed_info = getNextFeedInfo(index);
            currentPlayingIndex = index;
        }
        initViewByData();
    }

    /**
     * Picks from the history list for program feeds and from clips otherwise, the same choice that
     * getNextIndex makes.
     */
    private FeedInfo getNextFeedInfo(int index) {
        FeedInfo feedInfo;
        if (TextUtils.equals(vodInfo.feed_info.feed_type, "FEED_TYPE_PROGRAM")) {
            feedInfo = vodInfo.histories.feeds.get(index);
        } else {
            feedInfo = vodInfo.clips.get(index);
        }
        return feedInfo;
    }

    // Returns the following index, wrapping to 0 at the end, or -1 when the list is missing or empty.
    private int getNextIndex() {
        int index = -1;
        if (TextUtils.equals(vodInfo.feed_info.feed_type, "FEED_TYPE_PROGRAM")) {
            index = currentPlayingIndex + 1;
            if (vodInfo != null && vodInfo.histories != null && vodInfo.histories.feeds != null && vodInfo.histories.feeds.size() > 0) {
                if (index < vodInfo.histories.feeds.size()) {
                    return index;
                }
                return 0;
            }
        } else {
            index = currentPlayingIndex + 1;
            if (vodInfo != null && vodInfo.clips != null && vodInfo.clips.size() > 0) {
                if (index < vodInfo.clips.size())
                    return index;
                return 0;
            }
        }
        return -1;
    }


    /**
     * Clears any rate-switch tip. If a switch was pending, the user is told it failed, and the
     * label is cleared so no success toast follows.
     */
    @Override
    protected void playError(int what, int extra, int playerId) {
        super.playError(what, extra, playerId);
        switchRateTips.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(swichRateStr)) {
            Toast.makeText(this, "切换清晰度失败。请重试", Toast.LENGTH_SHORT).show();
            swichRateStr = null;
        }
        showPlayerException();
    }

    /**
     * Runs before the feed is replaced. The stored watch time for the finished feed is reset to 0
     * so reopening it starts from the beginning; then its view point is recorded, watch time
     * reported, and the next feed played.
     */
    @Override
    protected void playCompletion(int playerId) {
        if (syncPull != null) {
            syncPull.requestSyncPull();
        }
        setWatchTime(0);
        setFeedInfoViewPoint();
        qhstatWatch_time();
        playNextVideo();
    }


    /**
     * Logged-out users are sent to login instead of the share dialog. The share analytics event is
     * sent in both cases, with the video and show ids only when they are known.
     */
    private void shareClicked(boolean showMore) {
        if (!NetworkUtils.isNetworkConnected(this)) {
            Toast.makeText(this, "网络连接异常，请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(UserUtils.getUserToken())) {
            gotoLogin();
        } else {
            if (shareManager != null) {
                shareManager.showShareDialog(showMore);
            }
        }
        hideControlView();
        HashMap<String, String> map = new HashMap<>();
        if (vodInfo != null && vodInfo.feed_info != null) {
            map.put("video_id", vodInfo.feed_info.relateid);
        }
        map.put("sourcetype", "replay");
        if (vodInfo != null && vodInfo.show_info != null) {
            map.put("show_id", vodInfo.show_info.showid);
        }
        map.put("uid", UserUtils.getUserId());
        QHStatAgent.onEvent(this, "sharebtn_click", map);

    }

    /**
     * Handles the bottom bar. Most actions end by calling showControlView, which re-arms the 5 s
     * auto-hide.
     */
    private VodBottomView.OnVodBottomListener onVodBottomListener = new VodBottomView.OnVodBottomListener() {
        @Override
        public void onPlayOrPauseClick() {
            // Unlike the double-tap gesture, this button also pauses and resumes the danmu manager
            // together with the player.
            if (isPlaying) {
                isPlaying = false;
                vodBottomView.setPlayImageResource(R.drawable.icon_play_big);
                pausePlay();
                if (danmuManager != null) {
                    danmuManager.onPause();
                }
            } else {
                vodBottomView.setPlayImageResource(R.drawable.icon_pause_big);
                isPlaying = true;
                startPlay();
                if (danmuManager != null) {
                    danmuManager.onResume();
                }
            }
            showControlView();
        }

        @Override
        public void onSeekClick(int progress, boolean fromUser) {
            if (fromUser) {
                // progress is a percentage of the duration; for example progress 40 of a 200000 ms
                // video seeks to 80000 ms.
                int time = getDuration() * progress / 100;
                seekTo(time);
                if (danmuManager != null) {
                    danmuManager.getVodChat(time / 1000, vodInfo.feed_info.relateid);
                }
                showControlView();
            }
        }

        @Override
        public void onHotspotClick(int position) {
            // Keeps the selected index so updateHotSpotTips and the tip's click handler can find
            // the hotspot later.
            currentHotSpotIndex = position;
            if (hotSpotInfo != null && hotSpotInfo.infos != null && currentHotSpotIndex != -1) {
                HotSpotInfo.InfosBean infosBean = hotSpotInfo.infos.get(currentHotSpotIndex);
                if (infosBean != null) {
                    hotspotTipsView.setVisibility(View.VISIBLE);
                    hotspotTipsView.setText(infosBean.content);
                }
            }
            showControlView();
        }

        @Override
        public void onUpdateHotSpotCoord(final List<HotSpotInfo.InfosBean> infosBeans) {
            // The bottom view reports marker positions once laid out; they replace the list, and
            // the tip is repositioned over the selected marker.
            hotSpotInfo.infos = infosBeans;
            updateHotSpotTips();
        }


        @Override
        public void onSendDanmuClick() {
            if (!NetworkUtils.isNetworkConnected(VodPlayActivity.this)) {
                Toast.makeText(VodPlayActivity.this, "网络连接异常，请稍后重试", Toast.LENGTH_SHORT).show();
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
            if (danmuManager != null) {
                danmuManager.setDanmuViewVisibily();
            }
            showControlView();
        }

        @Override
        public void onShareClick() {
            shareClicked(false);
        }

        @Override
        public void onRateClick() {
            if (rateManager != null) {
                rateManager.showDialog();
                hideControlView();
            }
        }

        // In portrait, a portrait video switches between the collapsed minHeight and the full
        // screen height. A landscape video instead rotates the screen to landscape. In landscape,
        // the button returns to portrait.
        @Override
        public void onScaleClick() {
            if (getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                if (isPortraitVideo()) {
                    if (isPortMax) {
                        isPortMax = false;
                        setPlayViewLayoutParams(videoWidth, videoHeight, getScreenWidth(), minHeight);

                    } else {
                        isPortMax = true;
                        setPlayViewLayoutParams(videoWidth, videoHeight, getScreenWidth(), getScreenHeight());
                    }
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            showControlView();
        }
    };

    /**
     * -1 means no hotspot is selected; initViewByData resets it for each feed.
     */
    private int currentHotSpotIndex = -1;
    private HotSpotInfo hotSpotInfo;

    /**
     * Positions the tip over the selected marker, whose x is offset by the bar's left edge and by
     * the seek bar's own start.
     */
    private void updateHotSpotTips() {
        if (hotSpotInfo == null || hotSpotInfo.infos == null || currentHotSpotIndex == -1) {
            return;
        }
        HotSpotInfo.InfosBean infosBean = hotSpotInfo.infos.get(currentHotSpotIndex);
        if (infosBean != null) {
            vodBottomView.getSeekBarX();
            int x = vodBottomView.getLeft() + infosBean.x + vodBottomView.getSeekBarX();
            // With UNSPECIFIED the size value is ignored, so the tip is measured at its natural
            // text width.
            int size = View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.UNSPECIFIED);
            hotspotTipsView.measure(size, size);
            int textViewWidth = hotspotTipsView.getMeasuredWidth();

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) hotspotTipsView.getLayoutParams();
            // Centers the tip on the marker. Example: screen 1080, x 1050, width 200 gives 950;
            // since 950 + 200 = 1150 passes the edge, the margin becomes 950 + 1080 − 1150 = 880.
            // A negative margin becomes 0.
            int leftMargin = x - textViewWidth / 2;
            if (leftMargin > 0) {
                // Keep the tip inside the right edge of the screen.
                if (leftMargin + textViewWidth >= ZyUtils.getScreenWidth()) {
                    leftMargin = leftMargin + ZyUtils.getScreenWidth() - (leftMargin + textViewWidth);
                }
            } else {
                leftMargin = 0;
            }
            layoutParams.leftMargin = leftMargin;
            hotspotTipsView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Runs when a stream reports its size, that is, when a new or switched stream is ready. A
     * portrait video shown in portrait locks the orientation with NOSENSOR; one shown in landscape
     * forces portrait.
     */
    @Override
    protected void videoSizeChanged() {
        if (isPortraitVideo()) {
            if (getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        // The inherited layout is used except for a portrait video in portrait mode, which uses
        // this screen's collapsed or expanded height.
        if (!isPortraitVideo() || getOrientation() != Configuration.ORIENTATION_PORTRAIT) {
            super.videoSizeChanged();
        } else {
            if (isPortMax) {
                setPlayViewLayoutParams(videoWidth, videoHeight, getScreenWidth(), getScreenHeight());
            } else {
                setPlayViewLayoutParams(videoWidth, videoHeight, getScreenWidth(), minHeight);
            }
        }
        int watchTime = getWatchTime();
        // Resumes from the stored watch time, but only when view_point is more than 5 s away from
        // the duration. For example, duration 600 and view_point 598 differ by 2, so playback
        // starts from the beginning.
        if (watchTime > 0 && Math.abs(vodInfo.feed_info.duration - vodInfo.feed_info.view_point) > 5) {
            int progress = watchTime * 100 / getDuration();
            vodBottomView.setProgress(progress);
            seekTo(watchTime);
        }
        isPlaying = true;
        setWatermark();
        playerView.loadingView.setVisibility(View.GONE);
        // Hotspots are requested only now, because their markers depend on the duration of the
        // stream that has just started.
        requestHotspot();
        isNextTipsShowed = false;
        onPlayPanelLayout();
        switchRateTips.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(swichRateStr)) {
            Toast.makeText(this, "成功切换至 " + swichRateStr + " 视频", Toast.LENGTH_SHORT).show();
            swichRateStr = null;
        }

        if (isShowControlView) {
            showControlView();
        }
    }

    /**
     * In portrait, this screen applies its own collapsed or expanded height; in landscape it uses
     * the inherited layout. The overlay panel is then refitted, controls shown and the input bar
     * closed.
     */
    @Override
    public void onOrientationChanged() {
        if (getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            if (isPortMax) {
                setPlayViewLayoutParams(videoWidth, videoHeight, getScreenWidth(), getScreenHeight());
            } else {
                setPlayViewLayoutParams(videoWidth, videoHeight, getScreenWidth(), minHeight);
            }
        } else {
            super.onOrientationChanged();
        }
        onPlayPanelLayout();
        showControlView();
        hideInputView();
    }

    /**
     * The panel always matches the player's top and bottom. It also matches the player's left and
     * right only in landscape or when expanded; otherwise it keeps the full parent width.
     */
    private void onPlayPanelLayout() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.playView);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.playView);
        if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE || isPortMax) {
            layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.playView);
            layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.playView);
        }
        playPanelLayout.setLayoutParams(layoutParams);
    }

    /**
     * In normal portrait the back button stays visible. In landscape or expanded portrait it is
     * hidden, unless the error overlay is showing, so the user can still leave. The title appears
     * on it only outside portrait.
     */
    private void hideControlView() {
        handler.removeCallbacks(controlViewRunnable);
        vodBottomView.setVisibility(View.INVISIBLE);
        sideView.setVisibility(View.GONE);
        hotspotTipsView.setVisibility(View.GONE);

        if (vodInfo != null && vodInfo.feed_info != null && !TextUtils.isEmpty(vodInfo.feed_info.title)) {
            if (getOrientation() != Configuration.ORIENTATION_PORTRAIT) {
                backView.setText(vodInfo.feed_info.title);
            } else {
                backView.setText("");
            }
        } else {
            backView.setText("");
        }
        if (getOrientation() != Configuration.ORIENTATION_LANDSCAPE && !isPortMax) {
            backView.setVisibility(View.VISIBLE);
        } else if (!playerExceptionView.isShown()) {
            backView.setVisibility(View.GONE);
        }

        // Keeps the top shadow while a rate tip is showing so the tip stays readable.
        if (switchRateTips.isShown()) {
            topShadowView.setVisibility(View.VISIBLE);
        } else {
            topShadowView.setVisibility(View.GONE);
        }
        bottomShadowView.setVisibility(View.GONE);
        shareMoreView.setVisibility(View.GONE);
        isShowControlView = false;
    }

    /**
     * Offline, the controls are hidden instead of shown. Otherwise the 5 s auto-hide is re-armed
     * and the bar layout is chosen by orientation and isPortMax. Orientation is passed to the
     * managers, and the side and playback dialogs are dismissed.
     */
    private void showControlView() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            hideControlView();
            return;
        }
        handler.removeCallbacks(controlViewRunnable);
        handler.postDelayed(controlViewRunnable, 5 * 1000);
        if (getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            if (isPortMax) {
                vodBottomView.showAllView(false);
                sideView.setVisibility(View.VISIBLE);
                vodBottomView.setScaleImageResource(R.drawable.icon_scale_port);
            } else {
                vodBottomView.onlyShowScaleAtRight();
                sideView.setVisibility(View.GONE);
                vodBottomView.setScaleImageResource(R.drawable.icon_scale_land);
            }
        } else {
            sideView.setVisibility(View.VISIBLE);
            vodBottomView.showAllView(true);
            vodBottomView.setScaleImageResource(R.drawable.icon_scale_port);
        }
        vodBottomView.setVisibility(View.VISIBLE);
        bottomShadowView.setVisibility(View.VISIBLE);

        if (isPortMax || getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            shareMoreView.setVisibility(View.GONE);
        } else {
            shareMoreView.setVisibility(View.VISIBLE);
        }
        if (vodInfo != null && vodInfo.feed_info != null && !TextUtils.isEmpty(vodInfo.feed_info.title)) {
            if (getOrientation() != Configuration.ORIENTATION_PORTRAIT) {
                backView.setText(vodInfo.feed_info.title);
            } else {
                backView.setText("");
            }
        } else {
            backView.setText("");
        }
        backView.setVisibility(View.VISIBLE);
        topShadowView.setVisibility(View.VISIBLE);
        switchRateTips.setVisibility(View.GONE);
        if (rateManager != null) {
            rateManager.setOrientation(getOrientation());
        }
        if (shareManager != null) {
            shareManager.setOrientation(getOrientation());
        }
        if (subscribAndPraiseManager != null) {
            subscribAndPraiseManager.updateView();
        }
        if (vodSideDialog != null) {
            vodSideDialog.setOrientation(getOrientation());
            vodSideDialog.dismiss();
        }
        if (playBackDialog != null) {
            // The playback dialog also gets the player's current height, which is read from its
            // layout params.
            playBackDialog.setOrientation(getOrientation(), playerView.getLayoutParams().height);
            playBackDialog.dismiss();
        }
        if (danmuManager != null) {
            danmuManager.setPlayViewParams(playerView.getLayoutParams());
        }
        vodBottomView.setTimeText(ZyUtils.getHMSTime(getCurrentPosition()), ZyUtils.getHMSTime(getDuration()));
        if (isPlaying) {
            vodBottomView.setPlayImageResource(R.drawable.icon_pause_big);
        } else {
            vodBottomView.setPlayImageResource(R.drawable.icon_play_big);
        }
        isShowControlView = true;
    }

    /**
     * Stores a position in milliseconds under the current feed's relateid; nothing is stored when
     * there is no relateid.
     */
    public void setWatchTime(int time) {
        if (vodInfo != null && vodInfo.feed_info != null && !TextUtils.isEmpty(vodInfo.feed_info.relateid)) {
            PreferenceManager.setWatchTime(time, vodInfo.feed_info.relateid);
        }
    }

    /**
     * Stores the player's live position in milliseconds under the current feed's relateid.
     */
    public void setWatchTime() {
        if (vodInfo != null && vodInfo.feed_info != null && !TextUtils.isEmpty(vodInfo.feed_info.relateid)) {
            PreferenceManager.setWatchTime(getCurrentPosition(), vodInfo.feed_info.relateid);
        }
    }

    /**
     * Reads the stored position in milliseconds for the current feed; vodInfo and feed_info must
     * already be set.
     */
    public int getWatchTime() {
        return PreferenceManager.getWatchTime(vodInfo.feed_info.relateid);
    }

    /**
     * Only for logged-in users. Once the user info is loaded, the cai icon is refreshed to match
     * the user's level and the saved switch.
     */
    private void loadUserInfo() {
        if (TextUtils.isEmpty(UserUtils.getUserToken())) {
            return;
        }
        GetUserInfoRequest getUserInfoRequest = new GetUserInfoRequest(this);
        getUserInfoRequest.setHttpRequestListener(new HttpRequest.HttpRequestListener() {
            @Override
            public void onHttpResult(HttpRequest request, HttpResponse response) {
                if (response.code == 200 && response.result != null) {
                    userInfo = (UserInfo) response.result;
                    updateCaiDanmuView();
                }
            }
        });
        getUserInfoRequest.doRequest(2);
    }

    /**
     * Returns the saved switch value only for a logged-in user with loaded info and level 6 or
     * above; any other case reports 0.
     */
    private int getCaiDanmuSwitch() {
        int caiSwitch = PreferenceManager.getDanmuCaiSwitch();
        if (TextUtils.isEmpty(UserUtils.getUserToken())) {
            caiSwitch = 0;
        } else {
            if (userInfo == null) {
                caiSwitch = 0;
            } else {
                int level = userInfo.level;
                if (level < 6) {
                    caiSwitch = 0;
                }
            }
        }
        return caiSwitch;
    }

    /**
     * Flips the saved switch between 1 and 0 and shows the matching icon.
     */
    private void setCaiDanmuSwitch() {
        int caiSwitch = PreferenceManager.getDanmuCaiSwitch();
        if (caiSwitch == 1) {
            this.inputBarView.caiView.setImageResource(R.drawable.icon_danmu_cai_gray);
            PreferenceManager.setInt("key_danmu_cai_switch", 0);
        } else {
            this.inputBarView.caiView.setImageResource(R.drawable.icon_danmu_cai_pink);
            PreferenceManager.setInt("key_danmu_cai_switch", 1);
        }
    }

    /**
     * Shows the pink or gray cai icon from the saved switch for eligible users, and a plain send
     * icon for everyone else.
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
     * The watch-dot timer stops while paused; onResume restarts it only for a logged-in user.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (danmuManager != null) {
            danmuManager.onPause();
        }
        handler.removeCallbacks(watchDotRunnable);
    }

    /**
     * The send button text depends on login. A logged-in user's info is reloaded and the watch-dot
     * timer re-armed from a full 10-minute delay.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (danmuManager != null) {
            danmuManager.onResume();
        }
        if (!TextUtils.isEmpty(UserUtils.getUserToken())) {
            vodBottomView.setSendBtnText("发个友善的弹幕吧");
            loadUserInfo();
            handler.removeCallbacks(watchDotRunnable);
            handler.postDelayed(watchDotRunnable, watchDotDelay);
        } else {
            vodBottomView.setSendBtnText("登录，让弹幕飞起来");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * In landscape, back only returns to portrait. Otherwise the live player is unmuted, this
     * player stopped and the page result reported before the activity finishes.
     */
    @Override
    public void onBackPressed() {
        if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            if (danmuManager != null) {
                danmuManager.onBackPressed();
            }
            setLiveMute(false);
            stopPlay();
            notifyFlutter();
            super.onBackPressed();
        }
    }

    /**
     * Always posts type 0; the MuteInfo handler below reacts only to type 1, so its own events do
     * not mute this player.
     */
    private void setLiveMute(boolean isMute) {
        MuteInfo info = new MuteInfo();
        info.type = 0;
        info.isMute = isMute;
        EventBus.getDefault().post(info);
    }


    /**
     * Applies mute requests that other screens send with type 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(MuteInfo muteInfo) {
        if (muteInfo.type == 1) {
            setMute(muteInfo.isMute);
        }
    }

    /**
     * The held danmu text is sent first, whatever the result code is. Code 1 means binding
     * succeeded and reloads the sync info. Code -1 shows a dialog about a different bound account;
     * any other code shows a failure toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(AuthWeiboResult authWeiboResult) {
        LivingLog.i("AuthWeibo", "---onEventAsync authWeiboResult.code---" + authWeiboResult.code);
        if (!TextUtils.isEmpty(addReplyContentPending)) {
            danmuManager.sendVodChat(addReplyContentPending, getCurrentPosition() / 1000, vodInfo.feed_info.relateid, switchSync);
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
            String nickname = syncWeiboInfo.getNickname();
            String message = "您的授权微博账户与已绑定微博" + nickname + "账户不一致，无法实现弹幕同步，可前往【个人中心-设置】中查看与修改。";
            // The nickname is embedded in the message, so indexOf finds it; an empty nickname
            // gives end equal to start, and the message is shown without highlighting.
            int start = message.indexOf(nickname);
            int end = start + nickname.length();
            CustomDialogNew cdn = new CustomDialogNew(this);
            if (end > start) {
                SpannableString content = new SpannableString(message);
                content.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_4eb2FF)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                cdn.setContent(content);
            } else {
                cdn.setContent(message);
            }
            cdn.setTitle("授权失败");
            cdn.setCancelBtnVisible(false);
            cdn.show();
        } else {
            Toast.makeText(getApplicationContext(), "微博账号绑定失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reports a page result for the stored result_id, and only when one was captured.
     */
    protected void notifyFlutter() {
        Log.i("zsn", "---- notifyFlutter notifiy vod:" + result_id);
        if (!TextUtils.isEmpty(result_id)) {
            FlutterBoostPlugin.onPageResult(result_id, null, null);
        }
    }

    @Override
    PlayerView getPlayerView() {
        return playerView;
    }


    /**
     * The position is saved and a final sync pull sent before the pull loop stops. A profile
     * update goes out only if the sync toggle changed since setup. Watch time is reported last,
     * and the static result_id is cleared for the next instance.
     */
    @Override
    protected void onDestroy() {
        setLiveMute(false);
        Log.i("zsn", "---- notifyFlutter onDestroy");

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (screenSensorManager != null) {
            screenSensorManager.destroy();
        }
        setWatchTime();
        if (syncPull != null) {
            syncPull.requestSyncPull();
        }
        handler.removeCallbacks(controlViewRunnable);
        if (syncPull != null) {
            syncPull.stopSyncPull();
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
        super.onDestroy();
        if (danmuManager != null) {
            danmuManager.destroy();
        }
        if (shareManager != null) {
            shareManager.destroy();
        }

        if (subscribAndPraiseManager != null) {
            subscribAndPraiseManager.destroy();
        }
        qhstatWatch_time();
        handler.removeCallbacks(watchDotRunnable);
        result_id = null;
    }

    /**
     * Watch time is reported in whole seconds by integer division; for example 90500 ms since
     * watch_time gives 90, and an unset watch_time gives 0.
     */
    private void qhstatWatch_time() {
        HashMap map = new HashMap<>();
        if (vodInfo != null && vodInfo.feed_info != null) {
            map.put("video_id", vodInfo.feed_info.relateid);
        }
        map.put("sourcetype", "replay");
        if (vodInfo != null && vodInfo.show_info != null) {
            map.put("show_id", vodInfo.show_info.showid);
        }
        map.put("watch_time", (watch_time != 0 ? System.currentTimeMillis() - watch_time : 0L) / 1000);
        map.put("uid", UserUtils.getUserId());
        QHStatAgent.onEvent(this, "watch_time", map);
    }

    /**
     * Puts the input bar's sync switch back to the stored sync info after binding is cancelled.
     */
    @Override
    protected void cancelBindWeibo() {
        if (syncWeiboInfo != null && inputBarView != null) {
            inputBarView.initSyncWeibo(syncWeiboInfo);
        }
    }

    @Override
    int getPlayType() {
        return 1;
    }

    @Override
    protected void updateVelocity(long velocity) {

    }
}
