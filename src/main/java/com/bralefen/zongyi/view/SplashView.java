/*
 * Inflates the splash layout into itself and exposes its SimpleDraweeView image and its
 * default-image container as public fields. Both constructors fill these fields before returning,
 * so callers can use them right after creation.
 */
package com.bralefen.zongyi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jiaoyantv.R;

public class SplashView extends RelativeLayout {

    public SimpleDraweeView splashImage;

    public RelativeLayout defaultImage;

    public SplashView(Context context) {
        super(context);
        initView(context);
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_splash, this);
        splashImage = (SimpleDraweeView) findViewById(R.id.splash_image);
        defaultImage = (RelativeLayout) findViewById(R.id.defalut_image);

    }
}
