/*
 * A SeekBar that paints a white dot for each hotspot over its track, and lets a touch near a dot
 * report that hotspot instead of seeking. Each draw works out every dot's x from its offset, the
 * duration and the track width, writes it back into the bean, and passes the list to the listener.
 * Touches are hit-tested against those stored x values, so they depend on a draw having run since
 * the list or the duration last changed.
 */
package com.bralefen.zongyi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.bralefen.zongyi.bean.HotSpotInfo;

import java.util.List;

public class HotspotSeekBar extends SeekBar {
    /**
     * Held by reference from the caller; drawSpot writes each bean's x in place.
     */
    private List<HotSpotInfo.InfosBean> infosBeanlist;
    /**
     * Held in whole seconds, e.g. setDuration(125500) stores 125.
     */
    private int duration;
    private OnHotspotClickListener onHotspotClickListener;
    public HotspotSeekBar(Context context) {
        super(context);
    }

    public HotspotSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawSpot(canvas);
    }

    private void drawSpot(Canvas canvas) {
        Paint mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        mPaint.setAntiAlias(true);

        // Padding is taken to be equal on both sides, so the left padding is subtracted twice.
        int width = canvas.getWidth() - getPaddingLeft() * 2;

        // No dots while the duration is under 1 s (a stream not yet prepared reports 0).
        if(infosBeanlist != null && infosBeanlist.size() > 0 && duration > 0){
            for(int i=0;i<infosBeanlist.size(); i++){

                // Multiplying before dividing keeps integer precision. Example: offset 30,
                // duration 120 s, width 800 gives 200 + paddingLeft.
                int startX = infosBeanlist.get(i).offset * width / duration + getPaddingLeft();
                infosBeanlist.get(i).x = startX;
                // A 10 px radius, centred vertically in the bar.
                canvas.drawCircle(startX, canvas.getHeight() / 2, 10, mPaint);
            }

            if(onHotspotClickListener != null){
                // Called after every draw that placed dots, so the listener always gets the latest
                // x values.
                onHotspotClickListener.onUpdateHotSpotCoord(infosBeanlist);
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is hit-tested. A touch within 15 px either side of a dot's stored x
        // reports that index and returns false, so the SeekBar does not get the gesture and the
        // thumb does not move. Where dots overlap, the first one in list order wins.
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            Log.i("zsn", "HotspotSeekBar--onTouchEvent:ACTION_DOWN");
            if(infosBeanlist != null && infosBeanlist.size() > 0){
                for(int i=0;i<infosBeanlist.size(); i++) {
                    int startX = infosBeanlist.get(i).x - 15;
                    int endX = infosBeanlist.get(i).x + 15;
                    if (event.getX() >= startX && event.getX() <= endX) {
                        if(onHotspotClickListener != null){
                            onHotspotClickListener.onHotspotClick(i);
                        }
                        return false;
                    }
                }
            }
        }

        return super.onTouchEvent(event);
    }

    public void setHotInfosBean(List<HotSpotInfo.InfosBean> infosBeanlist){
        this.infosBeanlist = infosBeanlist;
    }

    public void setDuration(int duration){
        // Integer division drops the milliseconds; values below 1000 become 0, which hides the
        // dots.
        this.duration = duration/1000;
    }

    public void setOnHotspotClickListener(OnHotspotClickListener onHotspotClickListener) {
        this.onHotspotClickListener = onHotspotClickListener;
    }

    public interface OnHotspotClickListener{
        void onHotspotClick(int position);
        void onUpdateHotSpotCoord(List<HotSpotInfo.InfosBean> infosBeanlist);
    }
}
