/*
 * Stand-in for the video-cloud player SDK's IQHVCPlayer, which isn't served here: the basic player
 * calls and listener types that the app and the in-repo IQHVCPlayerAdvanced use. Every listener gets
 * the player's handle (getPlayerId()) first, except onSeekComplete, which gets the position sought to.
 * Times are in milliseconds.
 */
package com.qihoo.videocloud;

import android.graphics.SurfaceTexture;

import com.qihoo.livecloud.play.callback.ILiveCloudDisplay;

import java.io.IOException;
import java.util.Map;

public interface IQHVCPlayer {

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int handle, int width, int height);
    }

    interface OnInfoListener {
        void onInfo(int handle, int what, int extra);
    }

    interface OnBufferingEventListener {
        void onBufferingStart(int handle);

        void onBufferingProgress(int handle, int progress);

        void onBufferingStop(int handle);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(int handle, int percent);
    }

    interface onProgressChangeListener {
        void onProgressChange(int handle, int duration, int position);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(int position);
    }

    interface OnCompletionListener {
        void onCompletion(int handle);
    }

    interface OnErrorListener {
        boolean onError(int handle, int what, int extra);
    }

    void setDisplay(ILiveCloudDisplay display);

    void setSurface(String tag, SurfaceTexture surface);

    void setSurfaceViewport(int x, int y, int width, int height);

    void setDataSource(int playType, String url, String channelId, Map<String, Object> options) throws IOException, IllegalArgumentException, IllegalStateException;

    void prepareAsync() throws IllegalStateException;

    void start() throws IllegalStateException;

    void pause() throws IllegalStateException;

    void stop() throws IllegalStateException;

    void release();

    void seekTo(int msec) throws IllegalStateException;

    boolean isPlaying();

    boolean isPaused();

    int getDuration();

    int getCurrentPosition();

    int getPlayerId();

    void setMute(boolean mute);

    void setVolume(float volume);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnBufferingEventListener(OnBufferingEventListener listener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    void setOnProgressChangeListener(onProgressChangeListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);
}
