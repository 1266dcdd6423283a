/*
 * Wraps a QHVCPlayer as a Flutter video player that draws into a texture from the TextureRegistry
 * and reports to Dart over an EventChannel. The constructor does the setup in order: it starts the
 * shared local cache server if asked, creates the player and registers its listeners, binds the
 * event stream and surface, replies with the texture id, sets the data source and calls
 * prepareAsync. The onPrepared callback then starts playback on its own. An empty URL selects a
 * live source built from sn, channel id and usign; otherwise the URL is played directly or through
 * the local cache proxy. Player callbacks update shared fields such as duration, size and SEI
 * version, and push map events or errors to the sink. stop and dispose null the player, so later
 * calls check for null.
 */
package com.bralefen.videoplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.Log;

import com.bralefen.GlobalFunctionsLite;
import com.bralefen.env.AppEnvLite;
import com.bralefen.network.HttpConstant;
import com.bralefen.utils.JobWorker;
import com.bralefen.utils.LivingLog;
import com.bralefen.utils.Utils;
import com.qihoo.livecloud.play.callback.ILiveCloudDisplay;
import com.qihoo.videocloud.IQHVCPlayer;
import com.qihoo.videocloud.IQHVCPlayerAdvanced;
import com.qihoo.videocloud.QHVCPlayer;
import com.qihoo.videocloud.api.QHVCNet;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.TextureRegistry;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passed to the player as its display via setDisplay, so the player calls setHandle, startRender
 * and stopRender on this object.
 */
class HjVideoPlayer implements ILiveCloudDisplay {

    private static final String TAG = "HjVideoPlayer";
    /**
     * Static, so it is shared by every player in the process. It is set before the server starts
     * and cleared if the start fails, so the next cached player tries again.
     */
    private static boolean sQHVCNetInited = false;
    /**
     * Owned by this player and released in dispose.
     */
    private final TextureRegistry.SurfaceTextureEntry textureEntry;

    /**
     * Start offset written as "position" into the URL data source config, and only when it is
     * above zero.
     */
    private int seekTo;
    private QHVCPlayer mLiveCloudPlayer;
    private int mPlayID;
    /**
     * Created eagerly, so callbacks that fire before Dart listens still have a non-null sink. The
     * Dart sink becomes its delegate in onListen and is removed in onCancel.
     */
    private QueuingEventSink eventSink = new QueuingEventSink();

    private final EventChannel eventChannel;

    private String playUrl;
    private String mChannelID;
    private String mSn;
    private String mUsign;
    private boolean mUseCache;
    private boolean mUseHardDecode;
    /**
     * Filled by the progress callback. It stays 0 until the first progress report, so the
     * end-of-media adjustment in seekTo cannot apply before then.
     */
    private int mTotalTime = 0;
    private int mProgressTime = 0;
    private int mPreviewDuration = 1 * 1000;
    private boolean mIsLooping = false;
    private boolean isPlaying = false;
    private boolean isPause = false;
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;
    /**
     * Last SEI version seen. An "H5InfoChanged" event is sent only when a parsed version differs
     * from this.
     */
    private int oldVersion = -1;
    /**
     * Starts muted. The value is written into each data source config, reapplied in onPrepared and
     * reapplied again by the info code 2001 branch.
     */
    private boolean isMute = true;

    /**
     * Cache key for the local server. It is set to playUrl on the first cached open and reused
     * after that.
     */
    private String playVideoID;
    private int playType;

    /**
     * Starts the local cache server once per process, in a "videocache" folder under the app
     * directory, with cache size 100 and the channel id of the first caller. Later channel ids are
     * ignored while the flag is set.
     */
    private static void initQHVCNet(String channelID) {
        if (sQHVCNetInited) {
            return;
        }
        sQHVCNetInited = true;
        File file = new File(GlobalFunctionsLite.GetAppDir(AppEnvLite.getContext()), "videocache");
        // Creates the folder if it is missing. If the folder already exists, mkdirs returns false
        // and changes nothing.
        file.mkdirs();
        String cacheDir = file.getAbsolutePath();
        final Map<String, Object> cfg = new HashMap<>();
        cfg.put("qhvc_net_param_cache_size", 100);
        cfg.put("qhvc_net_param_channel_id", channelID);
        boolean ret = QHVCNet.startLocalServer(AppEnvLite.getContext(), cacheDir, com.bralefen.utils.Utils.getDeviceId(), "example_business", cfg);
        if (!ret) {
            Log.e("LocalServer", "LocalServer初始化失败！" + ret);
            sQHVCNetInited = false;
        }
    }

    /**
     * Fields are assigned before updatePlayerInfo because it reads them. The Flutter result is
     * answered with the texture id inside setupVideoPlayer, before preparation even begins.
     */
    HjVideoPlayer(Context context, EventChannel eventChannel, TextureRegistry.SurfaceTextureEntry textureEntry,
                  String playUrl, String channelID, boolean cache, String sn, String usign, boolean hardDecode, int playType,
                  MethodChannel.Result result) {
        // The cache server has to be running before updatePlayerInfo asks QHVCNet for a proxy URL.
        if (cache) {
            initQHVCNet(channelID);
        }
        this.eventChannel = eventChannel;
        this.textureEntry = textureEntry;
        initPlayer(context);
        this.playUrl = playUrl;
        this.mChannelID = channelID;
        this.mUseCache = cache;
        this.mSn = sn;
        this.mUsign = usign;
        this.mUseHardDecode = hardDecode;
        this.playType = playType;
        setupVideoPlayer(eventChannel, textureEntry, result);
        updatePlayerInfo();
        // No explicit start call is needed from Dart: onPrepared starts playback once preparation
        // ends.
        mLiveCloudPlayer.prepareAsync();
    }

    /**
     * The surface is attached with a zero viewport because the video size is not known yet. It is
     * attached again in the size-changed callback with the real dimensions.
     */
    private void setupVideoPlayer(EventChannel eventChannel, TextureRegistry.SurfaceTextureEntry textureEntry, MethodChannel.Result result) {
        eventChannel.setStreamHandler(
                new EventChannel.StreamHandler() {
                    @Override
                    public void onListen(Object o, EventChannel.EventSink sink) {
                        eventSink.setDelegate(sink);
                    }

                    @Override
                    public void onCancel(Object o) {
                        eventSink.setDelegate(null);
                    }
                });

        setSurface("init",textureEntry.surfaceTexture());
        Map<String, Object> reply = new HashMap<>();
        reply.put("textureId", textureEntry.id());
        result.success(reply);
    }


    /**
     * Stores seekTo, then rebuilds the data source before start unless the player is paused. For
     * example, start(5000) on a fresh player puts position 5000 into the config. Resuming from
     * pause only calls start, so a new seekTo is stored but not applied. Returns false once stop
     * or dispose has nulled the player.
     */
    public boolean start(int seekTo) {
        if (AppEnvLite.DEBUG) {
            Log.e(TAG, "start()," + "id = " + getPlayerId() + "seekTo," + seekTo);
        }
        if (mLiveCloudPlayer != null) {
            if (AppEnvLite.DEBUG) {
                Log.e(TAG, "start(0)," + "id = " + getPlayerId());
            }
            isPause = false;
            isPlaying = true;
            this.seekTo = seekTo;
            if (!mLiveCloudPlayer.isPaused()) {
                updatePlayerInfo();
            }
            mLiveCloudPlayer.start();
            return true;
        }
        return false;
    }

    /**
     * The live source takes sn, usign and the channel id, falling back to a default channel when
     * the id is empty, and it has no position. In HttpConstant.DEBUG builds a scheduleUrl is
     * added. An IOException is sent to Dart as a "setDataSource" error.
     */
    private void updateLivePlayerInfo() {
        Map<String, Object> cfg = new HashMap<>();
        cfg.put("mute", isMute);
        try {
            if (HttpConstant.DEBUG) {
                cfg.put("scheduleUrl", "http://g2.test.live.360.cn/");
            }
            String channelID = TextUtils.isEmpty(mChannelID) ? "vod_example_channel" : mChannelID;
            mLiveCloudPlayer.setDataSource(playType, mSn, channelID, mUsign, cfg);
        } catch (IOException e) {
            LivingLog.e(TAG, "setDataSource " + mSn, e);
            eventSink.error("setDataSource", e.getMessage(), null);
        }
    }

    /**
     * Chooses among three routes: live when playUrl is empty, the proxy URL from
     * QHVCNet.getPlayUrl(playVideoID, playUrl) when caching, and the raw URL otherwise. Both URL
     * routes pass mChannelID as it is, without the default the live route uses.
     */
    private void updatePlayerInfo() {
        Log.d(TAG, "updatePlayerInfo url=" + playUrl + " channel=" + mChannelID + " cache=" + mUseCache + " sn=" + mSn);
        if (TextUtils.isEmpty(playUrl)) {
            updateLivePlayerInfo();
            return;
        } else {
            if (mUseCache) {
                if (TextUtils.isEmpty(playVideoID)) {
                    playVideoID = playUrl;
                }
                String cachePlayUrl = QHVCNet.getPlayUrl(playVideoID, playUrl);
                if (AppEnvLite.DEBUG) {
                    Log.e(TAG, "open() LocalServer playUrl = " + playUrl + " = " + "cachePlayUrl = " + cachePlayUrl);
                }
                Map<String, Object> cfg = new HashMap<String, Object>();
                int position = seekTo;
                // A seekTo of 0 or below adds no "position" key, so playback starts from the
                // beginning.
                if (position > 0) {
                    cfg.put("position", position);
                }
                cfg.put("mute", isMute);
                try {
                    mLiveCloudPlayer.setDataSource(playType, cachePlayUrl, mChannelID, cfg);
                } catch (IOException e) {
                    Log.e(TAG, "setDataSource playUrl=" + playUrl);
                    eventSink.error("setDataSource", e.getMessage(), null);
                }
            } else {
                Map<String, Object> cfg = new HashMap<>();
                int position = seekTo;
                if (position > 0) {
                    cfg.put("position", position);
                }
                cfg.put("mute", isMute);
                try {
                    mLiveCloudPlayer.setDataSource(playType, playUrl, mChannelID, cfg);
                } catch (IOException e) {
                    Log.e(TAG, "setDataSource playUrl=" + playUrl);
                    eventSink.error("setDataSource", e.getMessage(), null);
                }
            }
        }
    }

    /**
     * Delegates to start(0), which puts no "position" key into a rebuilt config.
     */
    public boolean start() {
        return start(0);
    }

    /**
     * isPause is set only if pause returns normally, and isPlaying is left as it was. Any
     * exception, including one after stop has nulled the player, is printed and swallowed.
     */
    void pause() {
        try {
            mLiveCloudPlayer.pause();
            isPause = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read only in the completion callback.
     */
    void setLooping(boolean isLooping) {
        this.mIsLooping = isLooping;
    }

    void setMute(boolean isMute) {
        // The value is stored before the player call, so later configs and onPrepared still apply
        // it if that call throws.
        this.isMute = isMute;
        try {
            mLiveCloudPlayer.setMute(isMute);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void setVolume(double volume) {
        // Clamps to the range 0 to 1. For example, 1.5 becomes 1.0 and -0.2 becomes 0.0.
        float bracketedValue = (float) Math.max(0.0, Math.min(1.0, volume));
        try {
            mLiveCloudPlayer.setVolume(bracketedValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void seekTo(int position) {
        if (AppEnvLite.DEBUG) {
            Log.e(TAG, "seekTo() pos = " + position + ",id = " + getPlayerId());
        }
        // Live sources, which have an empty playUrl, ignore seeks.
        if (TextUtils.isEmpty(playUrl)) {
            return;
        }
        if (mLiveCloudPlayer != null) {
            try {
                // a seek to the very end is moved one second back
                if (mTotalTime > 1000 && mTotalTime == position) {
                    mLiveCloudPlayer.seekTo(mTotalTime - 1 * 1000);
                } else {
                    mLiveCloudPlayer.seekTo(position);
                }
            } catch (IllegalStateException e) {
                Log.e(TAG, "seekTo " + position, e);
            }
        }
    }

    /**
     * Returns 0 when the player is gone or the call throws.
     */
    long getPosition() {
        try {
            if (mLiveCloudPlayer != null) {
                return mLiveCloudPlayer.getCurrentPosition();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the stored flag without asking the player. The flag is set only by start(int) and
     * cleared by stop, reset and the error callback.
     */
    public boolean isPlaying() {
        if (AppEnvLite.DEBUG) {
            Log.e(TAG, "isPlaying() = " + isPlaying + ",id = " + getPlayerId());
        }
        return isPlaying;
    }

    public boolean isPause() {
        if (AppEnvLite.DEBUG) {
            Log.e(TAG, "isPause() = " + isPause + ",id = " + getPlayerId());
        }
        return isPause;
    }

    /**
     * Detaches display and surface, then stops and releases the player. The texture and stream
     * handler are released whether or not a player still existed.
     */
    void dispose() {
        if (mLiveCloudPlayer != null) {
            mLiveCloudPlayer.setDisplay(null);
            mLiveCloudPlayer.setSurface("dispose",null);
            mLiveCloudPlayer.stop();
            mLiveCloudPlayer.release();
            mLiveCloudPlayer = null;
        }

        textureEntry.release();
        eventChannel.setStreamHandler(null);

    }

    /**
     * Listeners are registered here, before any data source is set, so that no early callback is
     * missed.
     */
    private void initPlayer(Context context) {
        mLiveCloudPlayer = new QHVCPlayer(context);
        mLiveCloudPlayer.setDisplay(this);
        initListener();
    }

    private void initListener() {
        mLiveCloudPlayer.setOnPreparedListener(new IQHVCPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                if (AppEnvLite.DEBUG) {
                    Log.e(TAG, "OnLiveCloudCallback " + "onPrepared()" + ",id = " + getPlayerId());
                }
                // Mute is reapplied once the player is prepared, and then playback starts without
                // waiting for Dart.
                mLiveCloudPlayer.setMute(isMute);
                if (AppEnvLite.DEBUG) {
                    Log.e(TAG, "open setMute(真正) isMute = " + isMute);
                }
                if (null != mLiveCloudPlayer) {
                    mLiveCloudPlayer.start();
                }

            }
        });
        mLiveCloudPlayer.setOnSeekCompleteListener(new IQHVCPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(int handle) {
                if (AppEnvLite.DEBUG) {
                    Log.e(TAG, "OnLiveCloudCallback " + "onSeekComplete()" + ",id = " + getPlayerId());
                }
            }
        });
        // stop() runs on the UI thread rather than inside the player's own callback. The error
        // goes to Dart with what as the code and extra as message and details.
        mLiveCloudPlayer.setOnErrorListener(new IQHVCPlayer.OnErrorListener() {
            @Override
            public boolean onError(int i, int what, int extra) {
                if (AppEnvLite.DEBUG) {
                    Log.e(TAG, "OnLiveCloudCallback " + "onError()" + " what = " + what + ",extra = " + extra + ",id = " + getPlayerId());
                }
                // Cleared on the callback thread right away, while stop is posted to the UI
                // thread.
                isPlaying = false;
                JobWorker.submitOnUiThread(new JobWorker.Task<Object>() {
                    @Override
                    public void onComplete(Object o) {
                        stop();
                    }
                });

                eventSink.error(String.valueOf(what), String.valueOf(extra), extra);
                return false;
            }
        });
        mLiveCloudPlayer.setOnCompletionListener(new IQHVCPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(int i) {
                if (AppEnvLite.DEBUG) {
                    Log.d(TAG, "OnLiveCloudCallback " + "onCompletion()" + ",id = " + getPlayerId() + " loop=" + mIsLooping);
                }

                // Looping seeks back to 0 and sends no event. Otherwise stop releases the player
                // before "completed" is sent, so a later start returns false.
                if (mIsLooping) {
                    mLiveCloudPlayer.seekTo(0);
                } else {
                    stop();
                    Map<String, Object> event = new HashMap<>();
                    event.put("event", "completed");
                    eventSink.success(event);
                }
            }
        });
        mLiveCloudPlayer.setOnVideoSizeChangedListener(new IQHVCPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int i, int width, int height) {
                if (AppEnvLite.DEBUG) {
                    Log.d(TAG, "OnLiveCloudCallback " + "onSizeChanged() width = " + width + ",height = " + height + ",id = " + getPlayerId());
                }
                // The size is stored before setSurface so that the viewport uses the real
                // dimensions. "initialized" is sent on every size change, so Dart can receive it
                // more than once.
                mVideoWidth = width;
                mVideoHeight = height;
                Map<String, Object> event = new HashMap<>();
                event.put("event", "initialized");
                event.put("duration", mLiveCloudPlayer.getDuration());
                event.put("width", width);
                event.put("height", height);
                eventSink.success(event);
                setSurface("sizechanged",textureEntry.surfaceTexture());
            }
        });
        mLiveCloudPlayer.setOnBufferingEventListener(new IQHVCPlayer.OnBufferingEventListener() {

            @Override
            public void onBufferingProgress(int i, int progress) {
            }

            @Override
            public void onBufferingStart(int i) {
            }

            @Override
            public void onBufferingStop(int i) {
            }
        });
        mLiveCloudPlayer.setOnProgressChangeListener(new IQHVCPlayer.onProgressChangeListener() {

            @Override
            public void onProgressChange(int i, int total, int progress) {
                if (AppEnvLite.DEBUG) {
                    Log.d(TAG, "OnLiveCloudCallback " + "onProgressChange() total = " + total + ",progress = " + progress + ",id = " + getPlayerId());
                }

                // Only mTotalTime is read elsewhere, by the end-of-media check in seekTo.
                mTotalTime = total;
                mProgressTime = progress;
            }
        });
        mLiveCloudPlayer.setOnInfoListener(new IQHVCPlayer.OnInfoListener() {
            @Override
            public void onInfo(int i, final int what, final int extra) {
                // Drops info for a handle other than this player's current id, and any info
                // arriving after stop.
                if (mLiveCloudPlayer == null || mLiveCloudPlayer.getPlayerId() != i) {
                    if (AppEnvLite.DEBUG) {
                        Log.d(TAG, "mLiveCloudPlayer == null||mLiveCloudPlayer.getPlayerId()" + getPlayerId() + ",handle = " + i);
                    }
                    return;
                }
                if (AppEnvLite.DEBUG) {
                    Log.d(TAG, "start " + "OnLiveCloudCallback " + "onDvRenderCb() what = " + what + ",extra = " + extra + ",id = " + i);
                }
                // The code is handled on the UI thread. Codes not listed in the switch cause no
                // action.
                JobWorker.submitOnUiThread(new JobWorker.Task<Object>() {

                    @Override
                    public void onComplete(Object o) {
                        switch (what) {
                            // Code 2012 is turned into a "firstFrame" event for Dart.
                            case 2012: {
                                Map<String, Object> event = new HashMap<>();
                                event.put("event", "firstFrame");
                                eventSink.success(event);
                                break;
                            }
                            case 2001: {
                                try {
                                    // Checked again because the player may have been stopped by
                                    // the time this UI task runs.
                                    if (mLiveCloudPlayer != null) {
                                        mLiveCloudPlayer.setMute(isMute);
                                    }

                                } catch (Exception e) {
                                    Log.e(TAG, "INFO_LIVE_PLAY_START", e);
                                }
                                break;
                            }
                            // Only logs extra; nothing is sent to Dart.
                            case 2013: {
                                Log.e(TAG, "dvrender err " + extra);
                                break;
                            }
                        }
                    }
                });
            }
        });

        mLiveCloudPlayer.setOnSeiMetaListener(new IQHVCPlayerAdvanced.OnSeiMetaListener() {
            @Override
            public void onSeiMeta(int i, long timestamp, String sei) {
                if (AppEnvLite.DEBUG) {
                    LivingLog.d(TAG, "onSeiMeta handle=" + i + " type=" + timestamp + " data=" + sei);
                }
                // Only type 11 is handled. Missing keys default to oldVersion or "". For example,
                // the first SEI with version 3 sends an event and sets oldVersion to 3, a repeat
                // of version 3 sends nothing, and an SEI with no version sends nothing.
                if (timestamp == 11) {
                    try {
                        JSONObject object = new JSONObject(sei);
                        int version = oldVersion;
                        if (object.has("version")) {
                            version = object.getInt("version");
                        }
                        String channelid = "";
                        if (object.has("channelid")) {
                            channelid = object.getString("channelid");
                        }
                        String extend = "";
                        if (object.has("Extend")) {
                            extend = object.getString("Extend");
                        }
                        if (version != oldVersion) {
                            oldVersion = version;
                            // The event map is built on the callback thread and delivered to the
                            // sink from a UI-thread task.
                            final Map<String, Object> event = new HashMap<>();
                            event.put("event", "H5InfoChanged");
                            event.put("channelID", channelid);
                            event.put("Extend", extend);
                            JobWorker.submitOnUiThread(new JobWorker.Task<Object>() {
                                @Override
                                public void onComplete(Object o) {
                                    eventSink.success(event);
                                }
                            });
                        }
                    } catch (JSONException e) {
                        // Malformed JSON or a version that is not an int is logged in debug builds
                        // only and otherwise ignored.
                        if (AppEnvLite.DEBUG) {
                            LivingLog.e(TAG, "onSeiMeta error=" + e.getMessage());
                        }
                    }
                }
            }
        });
    }

    /**
     * Sets the viewport from the last known size, which is 0 by 0 before the first size callback,
     * and then the surface. The from tag is passed to the player and to the log. Exceptions are
     * logged and not rethrown.
     */
    private void setSurface(String from, SurfaceTexture surfaceTexture) {
        if (AppEnvLite.DEBUG) {
            LivingLog.d(TAG, "setSurface from=" + from + " sur=" + surfaceTexture + " mPlayID=" + mPlayID + " playerid=" + getPlayerId() + " width=" + mVideoWidth + " height=" + mVideoHeight);
        }
        try {
            if (mLiveCloudPlayer != null) {
                mLiveCloudPlayer.setSurfaceViewport(0, 0, mVideoWidth, mVideoHeight);
                mLiveCloudPlayer.setSurface(from,surfaceTexture);
            }

        } catch (Exception e) {
            LivingLog.e(TAG, "setSurface", e);
        }
    }

    /**
     * Synchronized because it runs both on the UI thread after an error and in the completion
     * callback. The field is nulled even if stop or release throws. The closing log therefore
     * reports id 0.
     */
    public synchronized void stop() {
        if (AppEnvLite.DEBUG) {
            Log.d(TAG, "stop()" + ",id = " + getPlayerId());
        }
        final long stop_start = System.currentTimeMillis();
        // The flags are cleared only when a player exists, so a second stop changes nothing.
        if (mLiveCloudPlayer != null) {
            isPlaying = false;
            isPause = false;
            try {
                mLiveCloudPlayer.stop(0);
                mLiveCloudPlayer.release();
            } catch (Exception e) {

            }
            mLiveCloudPlayer = null;
        }
        if (AppEnvLite.DEBUG) {
            Log.d(TAG, "stop() time = " + (System.currentTimeMillis() - stop_start) + ",id = " + getPlayerId());
        }
    }

    /**
     * Clears only the two state flags, and only while a player exists. The player and its source
     * are not touched.
     */
    public void reset() {
        if (AppEnvLite.DEBUG) {
            Log.d(TAG, "reset()" + ",id = " + getPlayerId());
        }
        if (mLiveCloudPlayer != null) {
            isPlaying = false;
            isPause = false;
        }
    }

    /**
     * Returns 0 once the player is gone, which keeps the debug logs safe after stop.
     */
    private int getPlayerId() {
        if (mLiveCloudPlayer == null) {
            return 0;
        } else {
            return mLiveCloudPlayer.getPlayerId();
        }
    }

    /**
     * The handle given by the player to this display; it is read only in the setSurface debug log.
     */
    @Override
    public void setHandle(int handle) {
        mPlayID = handle;
    }

    @Override
    public void startRender() {

    }

    @Override
    public void stopRender() {

    }


}
