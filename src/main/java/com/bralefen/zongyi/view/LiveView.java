/*
 * RelativeLayout subclass that adds no behavior beyond its two constructors for code and XML
 * inflation.
 */
package com.bralefen.zongyi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class LiveView extends RelativeLayout {
    public LiveView(Context context) {
        super(context);
    }

    public LiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
