/*
 * Wraps a HotspotSeekBar and two time labels into one compound view. Setters for duration, hotspot
 * list, progress, label text and label sizes pass straight through to the inner views. The inner
 * seek bar's hotspot and progress callbacks are relayed to a single OnTimeSeekBarListener. Of the
 * standard seek bar callbacks, only progress changes are forwarded; touch start and stop are
 * dropped.
 */
package com.bralefen.zongyi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bralefen.zongyi.bean.HotSpotInfo;
import com.jiaoyantv.R;

import java.util.List;

public class TimeSeekBar extends RelativeLayout {

    private HotspotSeekBar seekBar;
    private TextView durationTxt;
    private TextView durationTotalTxt;

    /**
     * Set after construction. The callbacks registered in initView read it on every event, so a
     * listener set later still receives events, and a null listener silences them.
     */
    private OnTimeSeekBarListener onTimeSeekBarListener;

    public TimeSeekBar(Context context) {
        super(context);
        initView(context);
    }

    public TimeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setDuration(int duration) {
        seekBar.setDuration(duration);
    }

    public void setHotInfosBean(List<HotSpotInfo.InfosBean> infosBeanList) {
        seekBar.setHotInfosBean(infosBeanList);
    }

    /**
     * The value is handed to the inner seek bar as its progress.
     */
    public void setProgress(int duration) {
        seekBar.setProgress(duration);
    }

    public void setTimeText(String duration, String durationTotal) {
        durationTxt.setText(duration);
        durationTotalTxt.setText(durationTotal);
    }

    /**
     * Sizes go through TextView.setTextSize(float), so they are in scaled pixels (sp); the same
     * holds for setTotalTextSize.
     */
    public void setPositonTextSize(int size) {
        durationTxt.setTextSize(size);
    }

    public void setTotalTextSize(int size) {
        durationTotalTxt.setTextSize(size);
    }

    /**
     * Returns the inner seek bar's x relative to this layout, not to the screen; VodBottomView
     * adds this view's own x on top.
     */
    public float getSeekBarX() {
        return seekBar.getX();
    }


    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_time_seekbar, this);
        durationTxt = (TextView) findViewById(R.id.duration_txt);
        durationTotalTxt = (TextView) findViewById(R.id.duration_total_txt);
        seekBar = (HotspotSeekBar) findViewById(R.id.seekBar);
        // Hotspot taps are forwarded as oonHotspotClick, and hotspot coordinate updates pass the
        // list through unchanged.
        seekBar.setOnHotspotClickListener(new HotspotSeekBar.OnHotspotClickListener() {
            @Override
            public void onHotspotClick(int hotspotid) {
                if (onTimeSeekBarListener != null) {
                    onTimeSeekBarListener.oonHotspotClick(hotspotid);
                }
            }

            @Override
            public void onUpdateHotSpotCoord(List<HotSpotInfo.InfosBean> hotInfosBeanList) {
                if (onTimeSeekBarListener != null) {
                    onTimeSeekBarListener.onUpdateHotSpotCoord(hotInfosBeanList);
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (onTimeSeekBarListener != null) {
                    onTimeSeekBarListener.onProgressChanged(progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    public interface OnTimeSeekBarListener {
        void onProgressChanged(int progress, boolean fromUser);
        void onUpdateHotSpotCoord(List<HotSpotInfo.InfosBean> hotInfosBeanList);
        void oonHotspotClick(int hotspotid);
    }

    public void setOnTimeSeekBarListener(OnTimeSeekBarListener onTimeSeekBarListener) {
        this.onTimeSeekBarListener = onTimeSeekBarListener;
    }
}
