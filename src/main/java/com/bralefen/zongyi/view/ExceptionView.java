/*
 * An error placeholder panel inflated from a layout, whose message, icon, background colour and
 * back image can be changed by callers. Taps on the retry text and the back image go through one
 * onClick to the OnExceptionViewListener, if one is set.
 */
package com.bralefen.zongyi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jiaoyantv.R;

/**
 * Acts as its own click listener, so one switch on the view id handles both tappable children.
 */
public class ExceptionView extends RelativeLayout implements View.OnClickListener {

    private TextView exceptionTxtView;
    private TextView exceptionReTry;
    private ImageView exceptionIconView;
    private ImageView errorBackView;
    private RelativeLayout errorViewBg;

    /**
     * May be null; clicks are then ignored. It can be set directly or through
     * setOnExceptionViewListener.
     */
    public OnExceptionViewListener onExceptionViewListener;

    public ExceptionView(Context context) {
        super(context);
        initView(context);
    }

    public ExceptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * The layout must contain all five ids, because the two click registrations here use the found
     * views without a check.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_exception, this);
        errorViewBg = (RelativeLayout)findViewById(R.id.error_view_bg);
        exceptionTxtView = (TextView)findViewById(R.id.exception_content);
        exceptionIconView = (ImageView)findViewById(R.id.exception_icon);
        exceptionReTry = (TextView)findViewById(R.id.exception_retry);
        errorBackView = (ImageView)findViewById(R.id.error_view_back);

        exceptionReTry.setOnClickListener(this);
        errorBackView.setOnClickListener(this);
    }

    public void setText(String text) {
        exceptionTxtView.setText(text);
    }

    public void setBackViewImage(int resId){
        errorBackView.setImageResource(resId);
    }

    public void setErrorViewBgColor(int color){
        errorViewBg.setBackgroundColor(color);
    }

    public void setErrorViewIcon(int resId){
        exceptionIconView.setImageResource(resId);}

    @Override
    public void onClick(View v) {
        // Ids other than retry and back fall through without any action.
        switch (v.getId()) {
            case R.id.exception_retry:
                if (onExceptionViewListener != null) {
                    onExceptionViewListener.onRetryClick();
                }
                break;

            case R.id.error_view_back:
                if (onExceptionViewListener != null) {
                    onExceptionViewListener.onBackClick();
                }
                break;
        }
    }

    public void setOnExceptionViewListener(OnExceptionViewListener onExceptionViewListener) {
        this.onExceptionViewListener = onExceptionViewListener;
    }


    /**
     * Callbacks for the two tappable areas: the retry text and the back image.
     */
    public interface OnExceptionViewListener {
        void onRetryClick();

        void onBackClick();
    }
}
