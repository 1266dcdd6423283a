/*
 * Builds a full-screen-styled dialog holding two text views and a horizontal RecyclerView backed
 * by a RateAdapter. After setup the constructor places the window for the current orientation. In
 * portrait it is a full-width sheet at the bottom, and otherwise a 350 dp panel on the right.
 * setOrientation can be called again when the orientation changes.
 */
package com.bralefen.zongyi.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bralefen.zongyi.adapter.RateAdapter;
import com.bralefen.zongyi.utils.ZyUtils;
import com.jiaoyantv.R;

/**
 * 清晰度
 */
public class RateDialog extends Dialog {
    public TextView danmuTop;
    public TextView danmuBottom;
    public RecyclerView recyclerView;
    public RateAdapter adapter;

    public RateDialog(Context context) {
        super(context, R.style.custom_base_dialog);
        // The content view is set before the full-screen and orientation window changes, and
        // initView needs it in place for its lookups.
        setContentView(R.layout.dialog_rate);

        ZyUtils.setDialogFullScreen(getWindow());
        initView();
        // Uses the orientation at construction time; later rotations require another
        // setOrientation call.
        setOrientation(context.getResources().getConfiguration().orientation);
    }

    private void initView() {
        danmuTop = (TextView) findViewById(R.id.danmu_position_top);
        danmuBottom = (TextView) findViewById(R.id.danmu_position_bottom);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // Items scroll sideways in both orientations.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);

        adapter = new RateAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * 设置指定的方向
     */
    public void setOrientation(int orientation) {

        Window window = getWindow();
        //获取对话框当前的参数值
        WindowManager.LayoutParams p = window.getAttributes();
        // Portrait is a full-width sheet as tall as its content, sliding up from the bottom.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.up_down_animation);
        } else {
            p.width = ZyUtils.dip2px(350.0F);
            p.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setGravity(Gravity.RIGHT);
            window.setWindowAnimations(R.style.left_right_animation);
        }
        // The translucent window background is set on each call, together with the size and
        // gravity.
        window.setBackgroundDrawableResource(R.color.transparent_black_75);
        // The edited parameters take effect only when written back here.
        window.setAttributes(p);
    }
}
