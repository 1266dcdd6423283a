/*
 * Buffers incoming chat items and flushes them into the list once per second through a Runnable
 * that reposts itself on the view's Handler. setLiveId starts that loop and reset stops it and
 * empties everything. The touch listener sets a paused state whenever the user touches the list
 * while its last row is not visible. While paused, flushed items are added without scrolling and
 * counted in a tappable unread tip. Tapping the tip jumps to the newest row and resumes following.
 */
package com.bralefen.zongyi.view;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralefen.zongyi.adapter.LiveChatAdapter;
import com.jiaoyantv.R;

import java.util.ArrayList;
import java.util.List;

public class LiveChatView extends RelativeLayout {
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private TextView unreadTipsView;
    private Handler handler = new Handler();
    /**
     * Pending items from addData that wait for the next flush; cleared after each flush and by
     * reset.
     */
    private List liveChatBeans = new ArrayList<>();
    private LiveChatAdapter adapter;
    private LiveChatCallback mCallback;
    /**
     * True after a touch while the last row is off screen; a flush then counts unread items
     * instead of scrolling.
     */
    private boolean isPause;
    /**
     * Running count of items flushed while paused, e.g. flushes of 3 and then 4 items show "7条评论".
     */
    private int unreadNum;
    // 每秒把缓存的评论刷新到列表中
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Empty ticks skip all adapter work but still reschedule below.
            if (liveChatBeans.size() > 0) {

                // The whole buffer is appended at once and cleared further down, so each item is
                // added a single time.
                adapter.addDatas(liveChatBeans);
                adapter.notifyDataSetChanged();
                if (isPause) {
                    unreadNum = unreadNum + liveChatBeans.size();
                    unreadTipsView.setVisibility(VISIBLE);
                    unreadTipsView.setText(unreadNum + "条评论");
                } else {
                    unreadNum = 0;
                    unreadTipsView.setVisibility(GONE);
                    // Following mode keeps the newest row, at index getItemCount() - 1, in view.
                    recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                }

                liveChatBeans.clear();
            }

            // Reposts with a 1000 ms delay, so the loop keeps running until reset removes the
            // callback.
            handler.postDelayed(runnable, 1000);
        }
    };
    public String liveId;

    public LiveChatView(Context context) {
        super(context);
        initView();
    }

    public LiveChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_live_chat, this);
        unreadTipsView = (TextView) findViewById(R.id.unread_tips_view);
        unreadTipsView.setVisibility(GONE);
        unreadTipsView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tip leaves paused mode, so later flushes scroll to the bottom again.
                isPause = false;
                if (recyclerView != null) {

                    unreadTipsView.setVisibility(GONE);
                    recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                    unreadNum = 0;
                }
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);


        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // 内容从列表底部开始堆叠
        layoutManager.setStackFromEnd(true);

        recyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Runs on every touch event. With 20 items and last visible position 15 the list
                // pauses; returning false lets the RecyclerView still scroll.
                if (layoutManager.findLastVisibleItemPosition() != adapter.getItemCount() - 1) {
                    isPause = true;
                    // The tip appears only when unread items have already been counted.
                    if (unreadNum != 0) {
                        unreadTipsView.setVisibility(VISIBLE);

                    } else {
                        unreadTipsView.setVisibility(GONE);
                    }
                } else {
                    isPause = false;
                    unreadNum = 0;
                    unreadTipsView.setVisibility(GONE);
                }
                return false;
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        adapter = new LiveChatAdapter(getContext());
        recyclerView.setAdapter(adapter);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Asks the parent not to intercept on every event, so list scrolling stays with this view.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Starts the flush loop by posting the runnable right away and passes the id to the adapter.
     */
    public void setLiveId(String liveId) {
        Log.i("zsn", "LiveChatView" + "----clearAnimation:" + "setLiveId" + liveId);
        if (adapter != null) {
            handler.post(runnable);
            adapter.setLiveId(liveId);
            this.liveId = liveId;
        }
    }

    /**
     * Only buffers the item; it appears on the next flush tick.
     */
    public void addData(Object liveChatBean) {
        Log.i("zsn", "LiveChatView" + "----clearAnimation:" + "addData" + liveId);
        liveChatBeans.add(liveChatBean);
    }

    public void setLiveChatCallback(LiveChatCallback callback) {
        mCallback = callback;
    }

    /**
     * Drops pending items, stops the loop and clears animations on the visible rows before
     * emptying the adapter and leaving paused mode; setLiveId starts the loop again.
     */
    public void reset() {
        Log.i("zsn", "LiveChatView" + "----clearAnimation:" + "reset" + liveId);
        liveChatBeans.clear();
        handler.removeCallbacks(runnable);
        if (layoutManager != null) {

            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            Log.i("zsn", "LiveChatView" + "----clearAnimation:" + "reset" + firstVisibleItemPosition + "--" + lastVisibleItemPosition + "---" + liveId);
            // The range is inclusive, and the null check skips positions that have no attached
            // view.
            for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                View childAt = layoutManager.findViewByPosition(i);
                if (childAt != null) {

                    childAt.clearAnimation();
                }
            }
        }
        adapter.clear();
        isPause = false;
        unreadNum = 0;
    }

    public interface LiveChatCallback {
        void onLiveChatItemClick(Object object);
    }
}
