/*
 * Right-side panel that lists live items fetched from the network each time it is shown. show
 * issues a fresh request, first clearing the list, showing the spinner and detaching the listener
 * of any earlier request. The response goes to setData, which hides the spinner and shows either
 * the list or the empty text.
 */
package com.bralefen.zongyi.view;

import android.app.Activity;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bralefen.lib.user.net.HttpRequest;
import com.bralefen.lib.user.net.HttpResponse;
import com.bralefen.zongyi.adapter.LiveSideAdapter;
import com.bralefen.zongyi.bean.GetLiveInfo;
import com.bralefen.zongyi.bean.GetOnLiveInfo;
import com.bralefen.zongyi.request.GetOnLiveRequest;
import com.bralefen.zongyi.utils.ZyUtils;
import com.jiaoyantv.R;

import java.util.List;

public class LiveSideDialog extends Dialog {
    private RecyclerView recyclerView;
    private LiveSideAdapter adapter;
    private Context context;
    private GetOnLiveRequest onLiveRequest;
    private ProgressBar loading;
    private TextView empty;

    /**
     * setContentView must run before initView, which looks up views in that layout; the window is
     * sized after that.
     */
    public LiveSideDialog(Context context, int orientation) {

        super(context, R.style.custom_base_dialog);
        this.setContentView(R.layout.dialog_live_side);
        this.context = context;
        ZyUtils.setDialogFullScreen(this.getWindow());
        initView();
        setOrientation(orientation);
    }

    public void setLiveInfo(GetLiveInfo liveInfo) {
        if (adapter != null) {
            adapter.setLiveInfo(liveInfo);
        }
    }

    /**
     * Makes the window 197 dp wide and full height, anchored to the right, with a translucent
     * background and the left_right_animation style.
     */
    public void setOrientation(int orientation) {
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ZyUtils.dip2px(197);
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.RIGHT);
        window.setBackgroundDrawableResource(R.color.transparent_black_85);
        window.setWindowAnimations(R.style.left_right_animation);
        window.setAttributes(params);

    }


    /**
     * Always hides the spinner; a null or empty list shows the empty text instead of rows.
     */
    private void setData(List<GetOnLiveInfo.ListBean> listBeans) {
        loading.setVisibility(View.GONE);
        if (adapter != null && listBeans != null && listBeans.size() > 0) {
            adapter.setData(listBeans);
            adapter.notifyDataSetChanged();
            empty.setVisibility(View.GONE);
        } else {

            empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears old rows first so stale items are not shown while the new request loads.
     */
    private void requesOnLiveRequest() {
        loading.setVisibility(View.VISIBLE);
        if (adapter != null) {
            adapter.setData(null);
            adapter.notifyDataSetChanged();
        }
        if (onLiveRequest != null) {
            // Detaching the old request's listener keeps a late response from overwriting the new
            // one's result.
            onLiveRequest.setHttpRequestListener(null);
        }
        // The constructor's context is cast to Activity, so it must be one or this throws
        // ClassCastException.
        onLiveRequest = new GetOnLiveRequest((Activity) context);
        onLiveRequest.setHttpRequestListener(new HttpRequest.HttpRequestListener() {
            @Override
            public void onHttpResult(HttpRequest request, HttpResponse rsp) {
                // A missing response or result is treated as an empty list.
                if (rsp != null && rsp.result != null) {
                    GetOnLiveInfo info = (GetOnLiveInfo) rsp.result;
                    setData(info.list);
                } else {

                    setData(null);
                }
            }
        });
        onLiveRequest.doRequest(2);
    }

    @Override
    public void show() {
        // The dialog is shown first and then loads, so the spinner is visible in it.
        super.show();
        requesOnLiveRequest();
    }

    public void setOnLiveSideItemListener(LiveSideAdapter.OnLiveSideItemListener onLiveSideItemListener) {
        if (adapter != null) {
            adapter.setOnLiveSideItemListener(onLiveSideItemListener);
        }
    }

    private void initView() {
        loading = (ProgressBar) findViewById(R.id.loading);
        empty = (TextView) findViewById(R.id.empty);
        empty.setVisibility(View.GONE);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // Rows are separated by the divider_vertical_4 drawable.
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(),R.drawable.divider_vertical_4));
        recyclerView.addItemDecoration(divider);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LiveSideAdapter();
        recyclerView.setAdapter(adapter);


    }
}
