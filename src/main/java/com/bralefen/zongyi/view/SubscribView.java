/*
 * Inflates the subscribe layout into itself and exposes its text view and its SimpleDraweeView
 * head image as public fields. Both constructors run initView, so the fields are set before any
 * caller touches them.
 */
package com.bralefen.zongyi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jiaoyantv.R;

public class SubscribView extends RelativeLayout {

    public TextView dingYueView;

    public SimpleDraweeView headView;

    public SubscribView(Context context) {
        super(context);
        initView(context);
    }

    public SubscribView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_subscrib, this);
        dingYueView = (TextView) findViewById(R.id.view_dingyue);
        headView = (SimpleDraweeView) findViewById(R.id.view_headicon);

    }
}
