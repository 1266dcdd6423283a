/*
 * Shows a right-edge side panel holding a vertical RecyclerView of FeedInfo items, backed by
 * VodSideAdapter in side mode. The constructor inflates the layout, sets up the list with a
 * drawable divider and a vertical LinearLayoutManager, then sizes the window. setDatas later picks
 * the title, hides the loading indicator, and either fills the adapter or shows the empty text.
 * Item events reach the caller through setOnVodSideListener, which hands the listener to the
 * adapter.
 */
package com.bralefen.zongyi.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bralefen.zongyi.adapter.VodSideAdapter;
import com.bralefen.zongyi.bean.FeedInfo;
import com.bralefen.zongyi.utils.ZyUtils;
import com.jiaoyantv.R;

import java.util.List;

public class VodSideDialog extends Dialog {

    private TextView titleView;
    private TextView empty;
    private ProgressBar loading;
    private RecyclerView recyclerView;

    private VodSideAdapter adapter;

    public VodSideDialog(Context context, int orientation) {
        super(context, R.style.custom_base_dialog);
        setContentView(R.layout.dialog_vod_side);
        ZyUtils.setDialogFullScreen(getWindow());
        initView();
        setOrientation(orientation);
    }

    /**
     * Both orientations get the same 174dp-wide, full-height panel at the right edge, with a dark
     * translucent background and the sideways animation. The attributes only apply once they are
     * written back by setAttributes.
     */
    public void setOrientation(int orientation) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
            params.width = ZyUtils.dip2px(174f);
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setGravity(Gravity.RIGHT);
        window.setBackgroundDrawableResource(R.color.transparent_black_85);
            window.setWindowAnimations(R.style.left_right_animation);

        window.setAttributes(params);
    }

    private void initView() {
        titleView = (TextView) findViewById(R.id.side_title_txt);
        loading = (ProgressBar) findViewById(R.id.loading);
        empty = (TextView) findViewById(R.id.empty);
        // The empty label starts hidden. The loading indicator is left as the layout declares it
        // until setDatas hides it.
        empty.setVisibility(View.GONE);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        final Drawable divider = ContextCompat.getDrawable(getContext(), R.drawable.divider_vertical_16);
        dividerItemDecoration.setDrawable(divider);
        recyclerView.addItemDecoration(dividerItemDecoration);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VodSideAdapter(getContext());
        adapter.setSide(true);
        recyclerView.setAdapter(adapter);
    }

    public void setOnVodSideListener(VodSideAdapter.OnVodSideListener onVodSideListener) {
        adapter.setOnVodSideListener(onVodSideListener);
    }

    /**
     * The title is chosen only when feedInfo is non-null. A feed_type equal to "FEED_TYPE_PROGRAM"
     * gives one fixed title, and any other value, including null, gives the other. With a null
     * feedInfo, the previous title stays.
     */
    public void setDatas(List<FeedInfo> feedInfos, FeedInfo feedInfo, int playPos) {

        if (feedInfo != null) {
            if (TextUtils.equals(feedInfo.feed_type, "FEED_TYPE_PROGRAM")) {
                titleView.setText("往期回放");
            } else {
                titleView.setText("热门剪辑");
            }
        }

        // Loading is hidden whether or not data arrived, so a null or empty list ends with the
        // empty label rather than the indicator.
        loading.setVisibility(View.GONE);

        // A null or empty list only shows the empty label; the adapter keeps whatever items it had
        // before.
        if (adapter != null && feedInfos != null && feedInfos.size() > 0) {
            adapter.setFeedInfos(feedInfos, feedInfo, playPos);
            empty.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.VISIBLE);
        }
    }
}
