/*
 * Top bar for a playback screen that inflates its own subscribe button, time-shift button, head
 * icon and close button. Callers set each control's text, background, icon and visibility through
 * the setters. Every tap goes through one click handler to the matching OnLiveTopListener method,
 * and taps are ignored while no listener is set. The subscribe button's look comes either from a
 * caller's resource and text or from a fixed open or closed style.
 */
package com.bralefen.zongyi.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jiaoyantv.R;

public class PlayTopView extends RelativeLayout implements View.OnClickListener {
    private TextView dingYueView;
    private TextView timeShiftView;
    private SimpleDraweeView headView;
    private ImageView closeView;
    private OnLiveTopListener onLiveTopListener;

    public PlayTopView(Context context) {
        super(context);
        initView(context);
    }

    public PlayTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this view as root attaches the layout's views as children, which is why
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_play_top, this);
        dingYueView = findViewById(R.id.view_dingyue);
        timeShiftView = findViewById(R.id.view_time_shift);
        headView = findViewById(R.id.view_headicon);
        closeView = findViewById(R.id.view_close);

        dingYueView.setOnClickListener(this);
        timeShiftView.setOnClickListener(this);
        headView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    public void setCloseViewVisibility(int visibility) {
        closeView.setVisibility(visibility);
    }

    public void setDingYueResource(int res, String text, boolean flag) {
        // Only the background and text change here; a left icon set earlier by setDingYueState
        // stays in place.
        dingYueView.setBackgroundResource(res);
        dingYueView.setText(text);
    }


    public void setDingYueState(boolean isOpen) {
        // The open state uses the grey gradient background and clears every compound drawable. The
        // closed state uses the plain gradient with the icon_jiahao drawable on the left, and its
        // label has a leading space.
        if (isOpen) {
            dingYueView.setBackgroundResource(R.drawable.corner_gradient_gray);
            dingYueView.setText("已订阅");
            dingYueView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            dingYueView.setBackgroundResource(R.drawable.corner_gradient);
            dingYueView.setText(" 订阅");
            dingYueView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_jiahao, 0, 0, 0);
        }
    }

    @SuppressLint("NewApi")
    public void setTimeShiftResource(int res, String text) {
        timeShiftView.setText(text);
        // Relative drawables put the icon on the start side, which is the left in left-to-right
        // layouts and the right in right-to-left ones.
        timeShiftView.setCompoundDrawablesRelativeWithIntrinsicBounds(res, 0, 0, 0);
    }

    public void setDingYueVisibility(int visibility) {
        dingYueView.setVisibility(visibility);
        // Shows or hides the head icon together with the subscribe button, so both share one
        // visibility when set here.
        headView.setVisibility(visibility);
    }

    public void setTimeShiftBackgroundResource(int res) {
        timeShiftView.setBackgroundResource(res);
    }

    public void setTimeShiftVisibility(int visibility) {
        timeShiftView.setVisibility(visibility);
    }

    public void setTopIcon(String icon) {
        // Autoplay lets an animated image at this URI start playing once it loads, and the new
        // controller replaces any earlier one on the head view.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(icon)
                .setAutoPlayAnimations(true)
                .build();
        headView.setController(controller);
    }

    @Override
    public void onClick(View view) {
        // Dispatch is by view id; an id other than these four falls to the default case and is
        // ignored.
        switch (view.getId()) {
            case R.id.view_dingyue:
                if (onLiveTopListener != null) {
                    onLiveTopListener.onDingyueClick();
                }
                break;
            case R.id.view_headicon:
                if (onLiveTopListener != null) {
                    onLiveTopListener.onHeadClick();
                }
                break;
            case R.id.view_time_shift:
                if (onLiveTopListener != null) {
                    onLiveTopListener.onTimeShiftClick();
                }
                break;
            case R.id.view_close:
                if (onLiveTopListener != null) {
                    onLiveTopListener.onCloseClick();
                }
                break;
            default:
                break;
        }
    }

    public void setOnLiveTopListener(OnLiveTopListener onLiveTopListener) {
        this.onLiveTopListener = onLiveTopListener;
    }

    public interface OnLiveTopListener {
        void onDingyueClick();

        void onHeadClick();

        void onTimeShiftClick();

        void onCloseClick();
    }
}
