/*
 * RelativeLayout that fills itself with the view_danmu_bubble layout, whether it is built in code
 * or from XML.
 */
package com.bralefen.zongyi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.jiaoyantv.R;

public class BubbleView extends RelativeLayout {
    public BubbleView(Context context) {
        super(context);
        initView(context);
    }

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the layout's views directly as children of this view.
        LayoutInflater.from(context).inflate(R.layout.view_danmu_bubble,this);
    }
}
