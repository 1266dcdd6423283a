/*
 * Stand-in for the video-cloud player SDK's QHVCPlayer, which isn't served here. No decoding, no
 * network, no frames: it keeps its data source and state (idle, prepared, playing or paused,
 * completed, stopped, released) and reports through its listeners what a player reports, always on
 * the main looper. Choices:
 * - play type 0 is live (what the live screen passes): no duration, no end, no progress reports. Any
 *   other type is a finite source of DURATION_MS (60 s). Every source is WIDTH x HEIGHT (1280 x 720).
 * - while playing, the position follows SystemClock.uptimeMillis() times the playback rate.
 * - prepareAsync refuses a source with onError(handle, MediaPlayer.MEDIA_ERROR_UNKNOWN, extra): extra is
 *   MEDIA_ERROR_MALFORMED for a null or empty source, MEDIA_ERROR_UNSUPPORTED for a scheme other than
 *   http, https, rtmp, rtsp or file, MEDIA_ERROR_IO for a local file that doesn't exist. A name with
 *   no scheme that isn't a path is a stream name (the live callers pass one).
 * - prepared: onVideoSizeChanged, then onPrepared. First start after that: buffering start, progress
 *   100, update 100 and stop (nothing to fetch), info 2001 (play start) and 2012 (first frame), then
 *   the display's startRender().
 * - every second while playing: onProgressChange(handle, duration, position); at the end
 *   onCompletion(handle). A seek after the end plays on from there (the looping caller relies on it).
 * - setDataSource on a player that has a source replaces it, and start() on a source not yet
 *   prepared prepares it first (the Flutter player does both).
 * - sound, surfaces, recording, snapshots, stream data and resolution switching have nothing to work
 *   on: those calls are no-ops or return a failure, and their listeners are never called.
 */
package com.qihoo.videocloud;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.qihoo.livecloud.play.RecordConfig;
import com.qihoo.livecloud.play.callback.ILiveCloudDisplay;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class QHVCPlayer implements IQHVCPlayerAdvanced {
    private static final int PLAY_TYPE_LIVE = 0;
    private static final int DURATION_MS = 60 * 1000;
    private static final int WIDTH = 1280;
    private static final int HEIGHT = 720;
    private static final int INFO_PLAY_START = 2001;
    private static final int INFO_FIRST_FRAME = 2012;
    private static final int PROGRESS_INTERVAL_MS = 1000;

    private static final int STATE_IDLE = 0;
    private static final int STATE_INITIALIZED = 1;
    private static final int STATE_PREPARING = 2;
    private static final int STATE_PREPARED = 3;
    private static final int STATE_PLAYING = 4;
    private static final int STATE_PAUSED = 5;
    private static final int STATE_COMPLETED = 6;
    private static final int STATE_STOPPED = 7;
    private static final int STATE_ERROR = 8;
    private static final int STATE_RELEASED = 9;

    private static final AtomicInteger sNextPlayerId = new AtomicInteger(1);

    private final int mPlayerId = sNextPlayerId.getAndIncrement();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private volatile int mState = STATE_IDLE;
    private int mPlayType;
    private String mUrl;
    private int mDecodeMode = LIVECLOUD_SOFT_DECODE_MODE;
    private boolean mStartWhenPrepared;
    private boolean mFirstStart;
    private int mBasePosition;
    private long mBaseUptime;
    private float mRate = 1.0f;
    private ILiveCloudDisplay mDisplay;

    private OnPreparedListener mOnPreparedListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private OnInfoListener mOnInfoListener;
    private OnBufferingEventListener mOnBufferingEventListener;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    private onProgressChangeListener mOnProgressChangeListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnCompletionListener mOnCompletionListener;
    private OnErrorListener mOnErrorListener;

    private final Runnable mProgressTick = new Runnable() {
        @Override
        public void run() {
            if (mState != STATE_PLAYING) {
                return;
            }
            int position = getCurrentPosition();
            if (position >= DURATION_MS) {
                mBasePosition = DURATION_MS;
                mState = STATE_COMPLETED;
            }
            if (mOnProgressChangeListener != null) {
                mOnProgressChangeListener.onProgressChange(mPlayerId, DURATION_MS, position);
            }
            if (position >= DURATION_MS) {
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion(mPlayerId);
                }
            } else if (mState == STATE_PLAYING) {
                scheduleProgress();
            }
        }
    };

    public QHVCPlayer(Context context) {
    }

    @Override
    public void setDisplay(ILiveCloudDisplay display) {
        mDisplay = display;
        if (display != null) {
            display.setHandle(mPlayerId);
        }
    }

    @Override
    public void setSurface(String tag, SurfaceTexture surface) {
        // nothing is decoded, so nothing is drawn on the surface
    }

    @Override
    public void setSurfaceViewport(int x, int y, int width, int height) {
        // nothing is drawn
    }

    @Override
    public void setDataSource(int playType, String url, String channelId, Map<String, Object> options)
            throws IOException {
        setDataSource(playType, url, channelId, null, options);
    }

    @Override
    public void setDataSource(int streamType, String readWriteUrl, String sessionId, String scheduleUrl,
            Map<String, Object> options) throws IOException {
        checkNotReleased();
        mHandler.removeCallbacksAndMessages(null);
        mPlayType = streamType;
        mUrl = readWriteUrl;
        Object position = options != null ? options.get(KEY_OPTION_POSITION) : null;
        mBasePosition = position instanceof Number ? ((Number) position).intValue() : 0;
        Object decodeMode = options != null ? options.get(KEY_OPTION_DECODE_MODE) : null;
        if (decodeMode instanceof Number) {
            mDecodeMode = ((Number) decodeMode).intValue();
        }
        mStartWhenPrepared = false;
        mState = STATE_INITIALIZED;
    }

    /**
     * Plays the first url; the stand-in has no failures to fall back from.
     */
    @Override
    public void setDataSource(int streamType, String[] urls, String[] downgradeUrls, int maxRetryCount,
            String sessionId, String scheduleUrl, Map<String, Object> options) throws IOException {
        setDataSource(streamType, urls != null && urls.length > 0 ? urls[0] : null, sessionId, scheduleUrl, options);
    }

    @Override
    public void prepareAsync() {
        if (mState != STATE_INITIALIZED && mState != STATE_STOPPED) {
            throw new IllegalStateException("prepareAsync in state " + mState);
        }
        mState = STATE_PREPARING;
        mHandler.post(() -> prepared());
    }

    private void prepared() {
        if (mState != STATE_PREPARING) {
            return;
        }
        int error = checkSource(mUrl);
        if (error != 0) {
            mState = STATE_ERROR;
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(mPlayerId, MediaPlayer.MEDIA_ERROR_UNKNOWN, error);
            }
            return;
        }
        mState = STATE_PREPARED;
        mFirstStart = true;
        boolean startNow = mStartWhenPrepared;
        mStartWhenPrepared = false;
        if (mOnVideoSizeChangedListener != null) {
            mOnVideoSizeChangedListener.onVideoSizeChanged(mPlayerId, WIDTH, HEIGHT);
        }
        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared();
        }
        if (startNow) {
            start();
        }
    }

    private static int checkSource(String url) {
        if (TextUtils.isEmpty(url)) {
            return MediaPlayer.MEDIA_ERROR_MALFORMED;
        }
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null) {
            return url.startsWith("/") && !new File(url).exists() ? MediaPlayer.MEDIA_ERROR_IO : 0;
        }
        scheme = scheme.toLowerCase();
        if (scheme.equals("file")) {
            String path = Uri.parse(url).getPath();
            return path != null && new File(path).exists() ? 0 : MediaPlayer.MEDIA_ERROR_IO;
        }
        return Arrays.asList("http", "https", "rtmp", "rtsp").contains(scheme) ? 0 : MediaPlayer.MEDIA_ERROR_UNSUPPORTED;
    }

    @Override
    public void start() {
        switch (mState) {
            case STATE_INITIALIZED:
                prepareAsync();
                mStartWhenPrepared = true;
                return;
            case STATE_PREPARING:
                mStartWhenPrepared = true;
                return;
            case STATE_COMPLETED:
                mBasePosition = 0;
                break;
            case STATE_PREPARED:
            case STATE_PAUSED:
                break;
            default:
                // already playing, or nothing to play
                return;
        }
        mState = STATE_PLAYING;
        mBaseUptime = SystemClock.uptimeMillis();
        if (mFirstStart) {
            // posted one by one, so a stop or release from a listener drops the rest
            mFirstStart = false;
            mHandler.post(() -> {
                if (mOnBufferingEventListener != null) {
                    mOnBufferingEventListener.onBufferingStart(mPlayerId);
                    mOnBufferingEventListener.onBufferingProgress(mPlayerId, 100);
                }
                if (mOnBufferingUpdateListener != null) {
                    mOnBufferingUpdateListener.onBufferingUpdate(mPlayerId, 100);
                }
            });
            mHandler.post(() -> {
                if (mOnBufferingEventListener != null) {
                    mOnBufferingEventListener.onBufferingStop(mPlayerId);
                }
            });
            mHandler.post(() -> info(INFO_PLAY_START));
            mHandler.post(() -> info(INFO_FIRST_FRAME));
            mHandler.post(() -> {
                if (mDisplay != null) {
                    mDisplay.startRender();
                }
            });
        }
        scheduleProgress();
    }

    private void info(int what) {
        if (mOnInfoListener != null) {
            mOnInfoListener.onInfo(mPlayerId, what, 0);
        }
    }

    private void scheduleProgress() {
        mHandler.removeCallbacks(mProgressTick);
        if (isLive()) {
            return;
        }
        long left = (long) Math.ceil((DURATION_MS - getCurrentPosition()) / mRate);
        mHandler.postDelayed(mProgressTick, Math.max(0, Math.min(PROGRESS_INTERVAL_MS, left)));
    }

    @Override
    public void pause() {
        if (mState != STATE_PLAYING) {
            return;
        }
        mBasePosition = getCurrentPosition();
        mState = STATE_PAUSED;
        mHandler.removeCallbacks(mProgressTick);
    }

    @Override
    public void stop() {
        if (mState == STATE_RELEASED) {
            return;
        }
        mHandler.removeCallbacksAndMessages(null);
        mState = STATE_STOPPED;
        mStartWhenPrepared = false;
        mBasePosition = 0;
        if (mDisplay != null) {
            mDisplay.stopRender();
        }
    }

    @Override
    public void stop(int reason) {
        stop();
    }

    @Override
    public void release() {
        stop();
        mState = STATE_RELEASED;
        mDisplay = null;
    }

    @Override
    public void seekTo(int msec) {
        checkNotReleased();
        if (mState == STATE_INITIALIZED || mState == STATE_PREPARING) {
            mBasePosition = msec;
            return;
        }
        if (mState < STATE_PREPARED || mState > STATE_COMPLETED) {
            return;
        }
        final int position = isLive() ? Math.max(0, msec) : Math.max(0, Math.min(msec, DURATION_MS));
        if (mState == STATE_COMPLETED) {
            mState = STATE_PLAYING;
        }
        mBasePosition = position;
        mBaseUptime = SystemClock.uptimeMillis();
        mHandler.post(() -> {
            if (mOnSeekCompleteListener != null) {
                mOnSeekCompleteListener.onSeekComplete(position);
            }
        });
        if (mState == STATE_PLAYING) {
            scheduleProgress();
        }
    }

    @Override
    public void seekTo(int msec, boolean accurate) {
        seekTo(msec);
    }

    @Override
    public boolean isPlaying() {
        return mState == STATE_PLAYING;
    }

    @Override
    public boolean isPaused() {
        return mState == STATE_PAUSED;
    }

    @Override
    public int getDuration() {
        return !isLive() && mState >= STATE_PREPARED && mState <= STATE_COMPLETED ? DURATION_MS : 0;
    }

    @Override
    public int getCurrentPosition() {
        int position = mBasePosition;
        if (mState == STATE_PLAYING) {
            position += (int) ((SystemClock.uptimeMillis() - mBaseUptime) * mRate);
        }
        return isLive() ? position : Math.min(position, DURATION_MS);
    }

    @Override
    public int getPlayerId() {
        return mPlayerId;
    }

    @Override
    public void setMute(boolean mute) {
        // no sound is produced
    }

    @Override
    public void setVolume(float volume) {
        // no sound is produced
    }

    @Override
    public void setPlayBackRate(float rate) {
        mBasePosition = getCurrentPosition();
        mBaseUptime = SystemClock.uptimeMillis();
        mRate = rate;
        if (mState == STATE_PLAYING) {
            scheduleProgress();
        }
    }

    @Override
    public int getDecoderMode() {
        return mDecodeMode;
    }

    @Override
    public long getCurrentStreamTime() {
        return getCurrentPosition();
    }

    @Override
    public long getLiveCurrentTimestamp() {
        return isLive() ? getCurrentPosition() : 0;
    }

    @Override
    public int getPropertyRotate() {
        // nothing is decoded, so no rotation is known
        return 0;
    }

    @Override
    public boolean isSystemMediaPlayer() {
        return false;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    @Override
    public void setOnBufferingEventListener(OnBufferingEventListener listener) {
        mOnBufferingEventListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    @Override
    public void setOnProgressChangeListener(onProgressChangeListener listener) {
        mOnProgressChangeListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    @Override
    public void setOnUserDefinedDataListener(OnUserDefinedDataListener listener) {
        // no stream data arrives
    }

    @Override
    public void setOnPacketListener(OnPacketListener listener) {
        // no stream data arrives
    }

    @Override
    public void setOnSeiMetaListener(OnSeiMetaListener listener) {
        // no stream data arrives
    }

    @Override
    public void setOnPlayerNetStatsListener(OnPlayerNetStatsListener listener) {
        // no network is used
    }

    @Override
    public void setOnAudioVolumeListener(OnAudioVolumeListener listener, long interval) {
        // no sound is produced
    }

    @Override
    public void setOnAudioPCMListener(OnAudioPCMListener listener) {
        // no sound is produced
    }

    @Override
    public void setSurfaceRenderListener(SurfaceRenderListener listener) {
        // nothing is rendered
    }

    @Override
    public boolean snapshot(String picFilePath) {
        // no frame to capture
        return false;
    }

    @Override
    public boolean snapshot(QHVCSnapshotListener listener) {
        return false;
    }

    @Override
    public int writeStream(int index, int type, int format, int bit, long dts, long pts, int flag, int KeyFrame) {
        // no stream data is taken
        return -1;
    }

    @Override
    public void disableRender(boolean disable) {
        // nothing is rendered
    }

    @Override
    public int startRecorder(String filename, String format, RecordConfig config, OnRecordListener listener) {
        // no frames to record
        return -1;
    }

    @Override
    public int stopRecorder() {
        return -1;
    }

    @Override
    public int setResolutionAdapt(boolean adapt, QHVCSwitchResolutionListener listener) {
        return QHVCSwitchResolutionError.NOT_SUPPORT_STATUS;
    }

    @Override
    public void switchResolution(int streamId, final QHVCSwitchResolutionListener listener) {
        if (listener != null) {
            mHandler.post(() -> listener.onError(QHVCSwitchResolutionError.NOT_SUPPORT_STATUS, "no other resolution"));
        }
    }

    @Override
    public int switchResolutionStop(String url) {
        return QHVCSwitchResolutionError.NOT_SUPPORT_STATUS;
    }

    @Override
    public void setFilterValues(float brightness, float contrast, float saturation) {
        // nothing is drawn
    }

    private boolean isLive() {
        return mPlayType == PLAY_TYPE_LIVE;
    }

    private void checkNotReleased() {
        if (mState == STATE_RELEASED) {
            throw new IllegalStateException("player released");
        }
    }
}
