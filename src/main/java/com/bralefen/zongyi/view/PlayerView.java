/*
 * Wraps the player surface with a loading indicator, a voice-switch icon, a right-side image and a
 * PlayGestureView overlay, all inflated from one layout. Gesture callbacks from the overlay are
 * relayed to an OnPlayerGestureListener, and the live flag and seek times are pushed down to the
 * overlay. Voice-switch clicks go to a separate OnPlayerViewListener.
 */
package com.bralefen.zongyi.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jiaoyantv.R;
import com.qihoo.videocloud.view.QHVCTextureView;

/**
 * 播放器包装view
 */
public class PlayerView extends RelativeLayout {
    public LinearLayout loadingView;
    private ImageView voiceSwitchView;
    private QHVCTextureView textureView;
    private SimpleDraweeView rightIconView;
    public PlayGestureView playGestureView;

    /**
     * Gives the player code the surface to render onto.
     */
    public QHVCTextureView getQHVCTexture() {
        return textureView;
    }

    /**
     * 用来开启窗口手势操作（滑动，点击）
     *
     * @param isEnabled
     */
    public void setPlayGestureEnabled(boolean isEnabled) {
        // A GONE overlay receives no touches, so taps, double taps and drag seeks all stop.
        if (isEnabled)
            playGestureView.setVisibility(View.VISIBLE);
        else playGestureView.setVisibility(View.GONE);
    }

    /**
     * 如果是直播，则不显示进度
     *
     * @param isLive
     */
    public void setLive(boolean isLive) {
        this.isLive = isLive;
        // Passed down so the overlay treats every drag as vertical and never seeks on live
        // streams.
        playGestureView.setLive(this.isLive);
    }

    public PlayerView(Context context) {
        super(context);
        initView(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_player_view, this);

        loadingView = (LinearLayout) findViewById(R.id.loading);
        voiceSwitchView = (ImageView) findViewById(R.id.voice_switch_view);
        // The voice switch and the right icon start hidden; setImageResource and setImageURI make
        // them visible.
        voiceSwitchView.setVisibility(GONE);
        textureView = (QHVCTextureView) findViewById(R.id.qhvc_textureview);
        rightIconView = (SimpleDraweeView) findViewById(R.id.play_view_right);
        rightIconView.setVisibility(GONE);
        voiceSwitchView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPlayerViewListener != null) onPlayerViewListener.onVoiceSwitchClick();
            }
        });

        playGestureView = (PlayGestureView) findViewById(R.id.gesture_view);
        // Each callback checks the outer listener at call time, so setOnPlayerGestureListener may
        // be called after construction.
        playGestureView.setOnPlayGestureListener(new PlayGestureView.OnPlayGestureListener() {

            @Override
            public void onSingleClick() {
                if (onPlayerGestureListener != null)
                    onPlayerGestureListener.onSingleClick();
            }

            @Override
            public void onGestureSeek(int newProgress) {
                if (onPlayerGestureListener != null)
                    onPlayerGestureListener.onGestureSeek(newProgress);
            }

            @Override
            public void onDoubleClick() {
                if (onPlayerGestureListener != null)
                    onPlayerGestureListener.onDoubleClick();
            }
        });
    }

    public void setImageURI(String uri) {
        // An empty or null URI hides the icon instead of loading an image.
        if (!TextUtils.isEmpty(uri)) {
            rightIconView.setImageURI(uri);
            rightIconView.setVisibility(VISIBLE);
        } else {
            rightIconView.setVisibility(GONE);
        }
    }

    public void setImageResource(int resId) {
        // Setting an icon also shows the switch; hideVoiceSwitchView hides it again.
        voiceSwitchView.setImageResource(resId);
        voiceSwitchView.setVisibility(VISIBLE);
    }

    public void hideVoiceSwitchView() {
        voiceSwitchView.setVisibility(GONE);
    }

    /**
     * 手势seek的设置初始值
     *
     * @param newPosition
     * @param duration
     */
    public void setGestureTime(int newPosition, int duration) {
        // Has no effect while a seek drag is in progress.
        playGestureView.setTime(newPosition, duration);
    }

    private OnPlayerViewListener onPlayerViewListener;
    private OnPlayerGestureListener onPlayerGestureListener;

    public void setOnPlayerViewListener(OnPlayerViewListener onPlayerViewListener) {
        this.onPlayerViewListener = onPlayerViewListener;
    }

    public void setOnPlayerGestureListener(OnPlayerGestureListener onPlayerGestureListener) {
        this.onPlayerGestureListener = onPlayerGestureListener;
    }

    public interface OnPlayerViewListener {
        /**
         * 声音静音功能点击
         */
        void onVoiceSwitchClick();
    }

    public interface OnPlayerGestureListener {
        /**
         * 单击
         */
        void onSingleClick();

        /**
         * 双击
         */
        void onDoubleClick();

        /**
         * 手势seek
         *
         * @param newProgress
         */
        void onGestureSeek(int newProgress);
    }

    /**
     * Only forwarded to the overlay in setLive; not read anywhere else here.
     */
    private boolean isLive;
}
