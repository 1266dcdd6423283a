/*
 * Turns touches on an inflated overlay into seek, volume and brightness changes, and passes taps,
 * double taps and the final seek time to an OnPlayGestureListener. The touch listener feeds every
 * event to a GestureDetector and calls endGesture on lift. endGesture reports the seek time and
 * hides all hint panels. The first onScroll after each onDown picks the mode from the drag
 * direction and the start x, and later scrolls in that touch reuse GESTURE_FLAG. setTime supplies
 * playingTime and videoTotalTime, but the call is ignored during a seek drag so player updates do
 * not overwrite the dragged position.
 */
package com.bralefen.zongyi.view;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralefen.zongyi.utils.ZyUtils;
import com.jiaoyantv.R;

/**
 * 用来实现播放时的一些手势操作的自定义view
 */
public class PlayGestureView extends RelativeLayout {

    private RelativeLayout gesture_volume_layout;//音量手势提示区域
    private RelativeLayout gesture_bright_layout;//亮度手势提示区域
    private RelativeLayout gesture_progress_layout;//播放进度提示区域
    private TextView geture_tv_progress_time;//播放进度
    private TextView geture_tv_bright_percentage;//亮度百分比
    private TextView geture_tv_volume_percentage;//音量百分比
    private ImageView gesture_iv_progress;//播放进度快进快退标识
    private ImageView gesture_iv_player_volume;//音量图标
    private ImageView gesture_iv_player_bright;//亮度图标
    private Context context;

    /**
     * In dp and converted with dip2px on each use; one scroll event must move at least this far
     * horizontally to shift the seek time by 3 seconds.
     */
    private static final float STEP_PROGRESS = 2f;// 设定进度滑动时的步长
    /**
     * Values stored in GESTURE_FLAG; 0 means no drag mode has been chosen.
     */
    private static final int GESTURE_MODIFY_PROGRESS = 1;
    /**
     * In dp; one scroll event must move at least this far vertically to change the volume by one
     * step.
     */
    private static final float STEP_VOLUME = 2f;// 协调音量滑动时的步长
    private static final int GESTURE_MODIFY_VOLUME = 2;
    private static final int GESTURE_MODIFY_BRIGHT = 3;
    /**
     * -1 means not read yet. It is read from the window at the start of each brightness drag, so
     * every drag starts from the current value.
     */
    private float mBrightness = -1f; // 亮度
    /**
     * Read again on every volume scroll, so volume-key changes made during playback are picked up.
     */
    private int currentVolume;//当前音量
    private int maxVolume;//最大音量

    // 手势检测
    public GestureDetector gestureDetector;
    private AudioManager audiomanager;
    /**
     * Both times are treated as seconds here: they are multiplied by 1000 before formatting and
     * moved in 3-second steps.
     */
    private int videoTotalTime;//总时长
    private int playingTime;//新seek时间


    public PlayGestureView(Context context) {
        super(context);
        initView(context);

    }

    public PlayGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    private void initView(Context context) {
        this.context = context;
        // The layout is inflated into this view, so the hint panels found below are its children.
        LayoutInflater.from(context).inflate(R.layout.video_layout, this);
        gesture_volume_layout = (RelativeLayout) findViewById(R.id.gesture_volume_layout);
        gesture_bright_layout = (RelativeLayout) findViewById(R.id.gesture_bright_layout);
        gesture_progress_layout = (RelativeLayout) findViewById(R.id.gesture_progress_layout);
        geture_tv_progress_time = (TextView) findViewById(R.id.geture_tv_progress_time);
        geture_tv_volume_percentage = (TextView) findViewById(R.id.geture_tv_volume_percentage);
        geture_tv_bright_percentage = (TextView) findViewById(R.id.geture_tv_bright_percentage);
        gesture_iv_progress = (ImageView) findViewById(R.id.gesture_iv_progress);
        gesture_iv_player_volume = (ImageView) findViewById(R.id.gesture_iv_player_volume);
        gesture_iv_player_bright = (ImageView) findViewById(R.id.gesture_iv_player_bright);
        // Every listener callback returns false, so the view's own onTouchEvent must consume
        // ACTION_DOWN; being long-clickable makes it do so, which keeps later move and up events
        // flowing to the touch listener.
        setLongClickable(true);
        gestureDetector = new GestureDetector(context, onGestureListener);
        gestureDetector.setIsLongpressEnabled(true);
        //获取最大，当前音量
        audiomanager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audiomanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);
        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Lift ends the drag before the detector sees the event, so a seek is reported
                // once per touch.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    //离开屏幕时，隐藏控制条
                    endGesture();
                }
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * 手势结束
     */
    public void endGesture() {
        // Only a seek drag reports; volume and brightness have already been applied live during
        // the drag.
        if (GESTURE_FLAG == GESTURE_MODIFY_PROGRESS && onPlayGestureListener != null) {
            onPlayGestureListener.onGestureSeek(playingTime);
        }
        // 隐藏
        GESTURE_FLAG = 0;
        gesture_volume_layout.setVisibility(View.GONE);
        gesture_bright_layout.setVisibility(View.GONE);
        gesture_progress_layout.setVisibility(View.GONE);
    }

    private boolean isLive;

    public void setLive(boolean isLive) {
        this.isLive = isLive;
    }

    /**
     * Set true in onDown and cleared at the end of each onScroll, so mode selection runs once per
     * touch.
     */
    private boolean firstScroll = false;// 每次触屏只执行一次
    /**
     * Plain int rather than an enum; it must be compared with the GESTURE_MODIFY_* constants.
     */
    private int GESTURE_FLAG = 0;// 1,调节进度，2，调节音量,3.调节亮度

    /**
     * 设置播放时的手势监听
     */
    private GestureDetector.OnGestureListener onGestureListener
            = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // The detector also fires this on the first tap of a double tap, so a double tap
            // reaches the listener as a single click followed by a double click.
            if (onPlayGestureListener != null) onPlayGestureListener.onSingleClick();
            return false;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            firstScroll = true;
            return false;
        }


        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {

            // e1 is the down event, so the volume or brightness zone depends on where the finger
            // first touched, not where it is now.
            float mOldX = e1.getX(), mOldY = e1.getY();
            int y = (int) e2.getY();
            if (firstScroll)//以触摸屏幕后第一次滑动为标准，避免在屏幕上操作切换混乱
            {
                // A tie counts as horizontal.
                boolean b = Math.abs(distanceX) >= Math.abs(distanceY);
                //直播时不显示进度
                if (isLive) {
                    // Live streams have no seek, so every drag is classed as vertical.
                    b = false;
                }
                if (b)//触摸屏幕后横向滑动
                {
                    gesture_progress_layout.setVisibility(View.VISIBLE);
                    gesture_volume_layout.setVisibility(View.GONE);
                    gesture_bright_layout.setVisibility(View.GONE);
                    GESTURE_FLAG = GESTURE_MODIFY_PROGRESS;
                } else {
                    // With a width of 1000 px, a start above x=600 adjusts volume and a start
                    // below x=400 adjusts brightness; a vertical drag between 400 and 600 sets no
                    // mode and does nothing.
                    int mScreenWidth = getWidth();// 当前view的宽度
                    //右侧五分之二区域调整声音
                    if (mOldX > mScreenWidth * 3.0 / 5)// 右边滑动
                    {
                        gesture_volume_layout.setVisibility(View.VISIBLE);
                        gesture_bright_layout.setVisibility(View.GONE);
                        gesture_progress_layout.setVisibility(View.GONE);
                        GESTURE_FLAG = GESTURE_MODIFY_VOLUME;
                    } else if (mOldX < mScreenWidth * 2.0 / 5) {// 左边滑动
                        gesture_bright_layout.setVisibility(View.VISIBLE);
                        gesture_volume_layout.setVisibility(View.GONE);
                        gesture_progress_layout.setVisibility(View.GONE);
                        GESTURE_FLAG = GESTURE_MODIFY_BRIGHT;
                    }
                }
            }
            // 每次触摸屏幕后第一次scroll决定调节类型，之后的scroll事件都按该类型处理，直到离开屏幕
            if (GESTURE_FLAG == GESTURE_MODIFY_PROGRESS) {
                // Even in seek mode, events that move mostly vertically are ignored.
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    // 快退
                    if (distanceX >= ZyUtils.dip2px(context, STEP_PROGRESS)) {
                        gesture_iv_progress.setImageResource(R.drawable.gesture_backward);
                        if (playingTime > 3) {// 避免为负
                            playingTime = playingTime - 3;
                        } else {
                            playingTime = 0;
                        }
                    } else if (distanceX <= -ZyUtils.dip2px(context, STEP_PROGRESS)) {// 快进
                        gesture_iv_progress.setImageResource(R.drawable.gesture_forward);
                        // Forward steps of 3 seconds stop near the end: with a total of 100, 83
                        // becomes 86, but 84 jumps straight to 90 (total minus 10).
                        if (playingTime < videoTotalTime - 16) {
                            playingTime = playingTime + 3;
                        } else
                            playingTime = videoTotalTime - 10;
                    }
                    // Needed when the total is under 10 seconds, because the forward branch above
                    // then produces a negative value.
                    if (playingTime < 0) {
                        playingTime = 0;
                    }
                    geture_tv_progress_time.setText(ZyUtils.getHMSTime(playingTime * 1000)
                            + "/" + ZyUtils.getHMSTime(videoTotalTime * 1000));
                }
            } else if (GESTURE_FLAG == GESTURE_MODIFY_VOLUME) {
                // Re-read before each step, so the change builds on the real stream volume.
                currentVolume = audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // 音量调节
                if (Math.abs(distanceY) > Math.abs(distanceX)) {// 上下滑动
                    // distanceY is the previous y minus the current y, so a positive value means
                    // an upward drag, which raises the volume.
                    if (distanceY >= ZyUtils.dip2px(context, STEP_VOLUME)) {// 增大音量
                        if (currentVolume < maxVolume) {// 为避免调节过快，distanceY应大于一个设定值
                            currentVolume++;
                        }
                        gesture_iv_player_volume.setImageResource(R.drawable.gesture_volume);
                    } else if (distanceY <= -ZyUtils.dip2px(context, STEP_VOLUME)) {// 减小音量
                        if (currentVolume > 0) {
                            currentVolume--;
                            if (currentVolume == 0) {// 静音，设定静音独有的图片
                                gesture_iv_player_volume.setImageResource(R.drawable.gesture_silence);
                            }
                        }
                    }
                    // Integer division truncates: 7 of a maximum of 15 shows 46%.
                    int percentage = (currentVolume * 100) / maxVolume;
                    geture_tv_volume_percentage.setText(percentage + "%");
                    // Flags of 0 apply the volume without showing the system volume UI.
                    audiomanager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
                }
            } else if (GESTURE_FLAG == GESTURE_MODIFY_BRIGHT) {
                gesture_iv_player_bright.setImageResource(R.drawable.gesture_bright);
                // 亮度调节
                if (firstScroll || mBrightness < 0) {
                    // The context must be an Activity; the cast fails for any other context.
                    mBrightness = ((Activity) context).getWindow().getAttributes().screenBrightness;
                    if (mBrightness <= 0.00f)
                        mBrightness = 0.50f;
                    if (mBrightness < 0.01f)
                        mBrightness = 0.01f;
                }
                WindowManager.LayoutParams attributes = ((Activity) context)
                        .getWindow().getAttributes();
                // The offset is measured from the touch start, not per event: with a base of 0.5,
                // a height of 1000 and a drag up of 200 px, brightness becomes 0.7 and shows 70%.
                attributes.screenBrightness = mBrightness
                        + ((mOldY - y) / getHeight());
                // Clamped to 0.01–1.0 so the window never goes fully dark or uses an out-of-range
                // value.
                if (attributes.screenBrightness > 1.0f) {
                    attributes.screenBrightness = 1.0f;
                } else if (attributes.screenBrightness < 0.01f) {
                    attributes.screenBrightness = 0.01f;
                }
                ((Activity) context).getWindow().setAttributes(attributes);
                geture_tv_bright_percentage.setText((int) (attributes.screenBrightness * 100) + "%");
            }
            firstScroll = false;// 第一次scroll执行完成，修改标志
            // Returning false leaves the event to the view's own handling.
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (onPlayGestureListener != null) onPlayGestureListener.onDoubleClick();
            return super.onDoubleTap(e);
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

    };

    private OnPlayGestureListener onPlayGestureListener;


    /**
     * Ignored while a seek drag is active, so periodic progress updates cannot reset the position
     * being dragged.
     */
    public void setTime(int newPosition, int duration) {
        // 1 is GESTURE_MODIFY_PROGRESS.
        if (GESTURE_FLAG != 1) {
            playingTime = newPosition;
            videoTotalTime = duration;
        }
    }

    public void setOnPlayGestureListener(OnPlayGestureListener onPlayGestureListener) {
        this.onPlayGestureListener = onPlayGestureListener;
    }

    public interface OnPlayGestureListener {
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

}
