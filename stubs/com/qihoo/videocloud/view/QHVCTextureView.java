/*
 * Stand-in for the video-cloud player SDK's QHVCTextureView, the TextureView a player is shown on;
 * the SDK isn't served here. Nothing is decoded, so nothing is drawn into it: it keeps its player and
 * whether it renders (startRender/stopRender from the player, pauseSurface from the app), and
 * render_proc only asks for a redraw while it renders for a player that is playing.
 */
package com.qihoo.videocloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import com.qihoo.livecloud.play.callback.ILiveCloudDisplay;
import com.qihoo.videocloud.IQHVCPlayerAdvanced;

public class QHVCTextureView extends TextureView implements ILiveCloudDisplay {
    private IQHVCPlayerAdvanced mPlayer;
    private boolean mRendering;
    private boolean mSurfacePaused;

    public QHVCTextureView(Context context) {
        super(context);
    }

    public QHVCTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPlay() {
        mSurfacePaused = false;
    }

    public void setPlayer(IQHVCPlayerAdvanced player) {
        mPlayer = player;
    }

    public void render_proc(long arg1, long arg2) {
        if (mRendering && !mSurfacePaused && mPlayer != null && mPlayer.isPlaying()) {
            invalidate();
        }
    }

    public void pauseSurface() {
        mSurfacePaused = true;
    }

    @Override
    public void setHandle(int handle) {
        // frames are drawn for the player given by setPlayer
    }

    @Override
    public void startRender() {
        mRendering = true;
    }

    @Override
    public void stopRender() {
        mRendering = false;
    }
}
