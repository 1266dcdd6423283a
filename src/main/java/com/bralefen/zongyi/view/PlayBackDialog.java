/*
 * Bottom sheet that lists playback feed items through PlaybackAdapter. It is sized either to a
 * fixed 400 dp or to the screen height minus the navigation bar and a given height. setDatas and
 * setVodPlayBackListener pass data and the item listener straight to the adapter. Each
 * setOrientation variant redoes width, gravity, background and animation, so the most recent call
 * decides the window layout.
 */
package com.bralefen.zongyi.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bralefen.zongyi.adapter.PlaybackAdapter;
import com.bralefen.zongyi.bean.FeedInfo;
import com.bralefen.zongyi.utils.ZyUtils;
import com.jiaoyantv.R;

import java.util.List;

/**
 * 类说明：回放弹窗
 */
public class PlayBackDialog extends Dialog {
    private RecyclerView recyclerView;
    private PlaybackAdapter adapter;
    private ImageView closeView;

    /**
     * The constructor applies the fixed 400 dp height; callers can resize later with the
     * two-argument setOrientation.
     */
    public PlayBackDialog(Context context, int orientation) {
        super(context, R.style.custom_base_dialog);
        this.setContentView(R.layout.dialog_play_back);
        initView();
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {


        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Full width, 400 dp high, and anchored to the bottom with the up_down_animation style.
        params.height = ZyUtils.dip2px(400);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent_black_85);
        window.setWindowAnimations(R.style.up_down_animation);
        window.setAttributes(params);
    }

    /**
     * The height is derived so the sheet fills the screen below a top region of the given size.
     * For example, screen 1920, navigation bar 120 and height 600 give 1920 - 120 - 600 = 1200.
     */
    public void setOrientation(int orientation, int height) {


        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        int navigationBarHeight = 0;
        // The navigation bar height is subtracted only when the device reports one; otherwise it
        // counts as 0.
        if (ZyUtils.checkDeviceHasNavigationBar()) {
            navigationBarHeight=ZyUtils.getNavigationBarHeight();
        }
        params.height = ZyUtils.getScreenHeight() - navigationBarHeight - height;
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent_black_85);
        window.setWindowAnimations(R.style.up_down_animation);
        window.setAttributes(params);
    }

    private void initView() {
        // The title close icon dismisses the sheet.
        closeView = (ImageView) findViewById(R.id.title_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayBackDialog.this.dismiss();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(),R.drawable.divider_vertical_16));
        recyclerView.addItemDecoration(divider);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PlaybackAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Forwards the list, the current item and its position to the adapter unchanged.
     */
    public void setDatas(List<FeedInfo> feedInfoList, FeedInfo currentFeedInfo, int pos) {
        if (adapter != null) {
            adapter.setFeedInfos(feedInfoList, currentFeedInfo, pos);
        }
    }

    /**
     * The listener lives on the adapter, which initView always creates in the constructor.
     */
    public void setVodPlayBackListener(PlaybackAdapter.OnVodPlayBackListener vodPlayBackListener) {
        if (adapter != null) {
            adapter.setVodPlayBackListener(vodPlayBackListener);
        }
    }
}
