/*
 * Builds the bottom control bar of a video-on-demand player from a TimeSeekBar, a play button and
 * an embedded LiveBottomView. Seek, hotspot and play/pause events flow from those children to one
 * OnVodBottomListener. That listener is also handed to the LiveBottomView, because its interface
 * extends that view's listener. Three display modes, showAllView, onlyShowScaleAtRight and
 * onlyShowVodBtn, switch the LiveBottomView content and the seek bar layout, and each ends by
 * making this view visible.
 */
package com.bralefen.zongyi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bralefen.zongyi.bean.HotSpotInfo;
import com.bralefen.zongyi.utils.ZyUtils;
import com.jiaoyantv.R;

import java.util.List;

public class VodBottomView extends RelativeLayout implements View.OnClickListener {

    private TimeSeekBar timeSeekBar;
    private RelativeLayout nonSeekLayout;
    /**
     * Public so callers can reach the live controls directly; setSendBtnText and
     * setScaleImageResource forward to it.
     */
    public LiveBottomView liveBottomView;
    private ImageView playImage;

    private boolean isMin = true;

    private OnVodBottomListener onVodBottomListener;

    public void setDuration(int duration) {
        timeSeekBar.setDuration(duration);
    }

    public void setHotSpotInfo(List<HotSpotInfo.InfosBean> infosBeanList) {
        timeSeekBar.setHotInfosBean(infosBeanList);
    }

    /**
     * Also invalidates the time seek bar, so a redraw request on this bar reaches the seek bar as
     * well.
     */
    @Override
    public void invalidate() {
        super.invalidate();
        timeSeekBar.invalidate();
    }

    public VodBottomView(Context context) {
        super(context);
        initView(context);
    }

    public VodBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setSendBtnText(String msg) {
        liveBottomView.setSendBtnText(msg);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_vod_bottom, this);
        timeSeekBar = (TimeSeekBar) findViewById(R.id.time_seekBar);
        // Each callback checks onVodBottomListener at event time, so the listener can be set after
        // initView. Progress changes are delivered as onSeekClick, and oonHotspotClick becomes
        // onHotspotClick.
        timeSeekBar.setOnTimeSeekBarListener(new TimeSeekBar.OnTimeSeekBarListener() {
            @Override
            public void onProgressChanged(int progress, boolean fromUser) {
                if (onVodBottomListener != null) {
                    onVodBottomListener.onSeekClick(progress, fromUser);
                }
            }

            @Override
            public void oonHotspotClick(int hotspotid) {
                if (onVodBottomListener != null) {
                    onVodBottomListener.onHotspotClick(hotspotid);
                }
            }

            @Override
            public void onUpdateHotSpotCoord(List<HotSpotInfo.InfosBean> hotInfosBeanList) {
                if (onVodBottomListener != null) {
                    onVodBottomListener.onUpdateHotSpotCoord(hotInfosBeanList);
                }
            }
        });
        nonSeekLayout = (RelativeLayout) findViewById(R.id.non_seek_layout);


        playImage = (ImageView) findViewById(R.id.play_image);
        playImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onVodBottomListener != null) {
                    onVodBottomListener.onPlayOrPauseClick();
                }
            }
        });

        liveBottomView = (LiveBottomView) findViewById(R.id.live_bottom_view);
        // Called once here, so the embedded live controls use the left-to-right alignment in every
        // mode.
        liveBottomView.setLeftToRightAlign();

    }

    public void setProgress(int duration) {
        timeSeekBar.setProgress(duration);
    }

    public void setTimeText(String duration, String durationTotal) {
        timeSeekBar.setTimeText(duration, durationTotal);
    }

    public void setPlayImageResource(int resId) {
        playImage.setImageResource(resId);
    }

    public void setScaleImageResource(int resId) {
        liveBottomView.setScaleImageResource(resId);
    }

    /**
     * Full mode uses 12sp time labels and places the seek bar above the rest of the controls.
     * isShowAllBtn is passed on to LiveBottomView.showAllView.
     */
    public void showAllView(boolean isShowAllBtn) {
        isMin = false;
        liveBottomView.showAllView(isShowAllBtn);
        liveBottomView.setVisibility(VISIBLE);
        timeSeekBar.setPositonTextSize(12);
        timeSeekBar.setTotalTextSize(12);
        setSeekBarNonMinParams();
        setVisibility(VISIBLE);
    }

    /**
     * Compact mode uses 10sp labels and the centered seek bar layout, with only the scale control
     * left in the live view.
     */
    public void onlyShowScaleAtRight() {
        isMin = true;
        liveBottomView.onlyShowScale();
        liveBottomView.setVisibility(VISIBLE);
        timeSeekBar.setPositonTextSize(10);
        timeSeekBar.setTotalTextSize(10);
        setSeekBarMinParams();
        setVisibility(VISIBLE);
    }

    /**
     * Hides the live controls entirely and leaves the label size as the previous mode set it.
     */
    public void onlyShowVodBtn() {
        isMin = true;
        liveBottomView.setVisibility(GONE);
        setSeekBarMinParams();
        setVisibility(VISIBLE);
    }

    /**
     * Compact layout: the seek bar is vertically centered with 32dp side margins. nonSeekLayout
     * gets brand-new params, which drops the BELOW rule added by setSeekBarNonMinParams, so it is
     * no longer placed under the seek bar.
     */
    private void setSeekBarMinParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = ZyUtils.dip2px(32f);
        params.rightMargin = ZyUtils.dip2px(32f);
        params.addRule(CENTER_VERTICAL);
        timeSeekBar.setLayoutParams(params);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        nonSeekLayout.setLayoutParams(params1);
    }

    /**
     * Converts the inner seek bar's x from TimeSeekBar coordinates to this view's by adding
     * TimeSeekBar's own x. Each part is truncated to int before adding, e.g. 10.6 + 20.7 gives 10
     * + 20 = 30.
     */
    public int getSeekBarX() {
        return (int) timeSeekBar.getSeekBarX() + (int) timeSeekBar.getX();
    }

    /**
     * Full layout: the seek bar spans the width with a 10dp bottom margin and no vertical
     * centering. nonSeekLayout keeps its current params and only gains a BELOW rule, which is
     * reapplied through setLayoutParams so the parent lays it out again.
     */
    private void setSeekBarNonMinParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 0;
        params.rightMargin = 0;
        params.bottomMargin = ZyUtils.dip2px(10f);
        timeSeekBar.setLayoutParams(params);

        RelativeLayout.LayoutParams params1 = (LayoutParams) nonSeekLayout.getLayoutParams();
        params1.addRule(RelativeLayout.BELOW, R.id.time_seekBar);
        nonSeekLayout.setLayoutParams(params1);
    }

    /**
     * The same object is registered with LiveBottomView, so it also receives that view's
     * callbacks.
     */
    public void setOnVodBottomListener(OnVodBottomListener onVodBottomListener) {
        this.onVodBottomListener = onVodBottomListener;
        liveBottomView.setOnLiveBottomListener(onVodBottomListener);
    }

    @Override
    public void onClick(View v) {

    }

    public interface OnVodBottomListener extends LiveBottomView.OnLiveBottomListener {
        void onUpdateHotSpotCoord(List<HotSpotInfo.InfosBean> hotInfosBeanList);
        void onSeekClick(int progress, boolean fromUser);
        void onHotspotClick(int hotspotid);
        void onPlayOrPauseClick();
    }
}
