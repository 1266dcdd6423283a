/*
 * Holds a list of chat items of any type for a RecyclerView, with append methods that leave
 * refreshing to the caller, a clear that empties the list and refreshes at once, and an item count
 * read straight from the list. Binding casts rows that are DanmuHolder instances and reads no
 * other kind.
 */
package com.bralefen.zongyi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Backing list for getItemCount; it takes objects of any type and starts empty, so the count
     * is zero until something is added.
     */
    private List<Object> datas = new ArrayList<>();
    protected String liveId;
    private Map<String, SoftReference<ImageSpan>> giftSpans = new HashMap();
    protected Context context;


    public LiveChatAdapter(Context context) {
        this.context = context;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    /**
     * Empties the list and then notifies the RecyclerView, so every visible row goes away in the
     * same call.
     */
    public void clear() {
        this.datas.clear();
        notifyDataSetChanged();
        new LeadingMarginSpan.Standard(70, 0);
    }


    /**
     * Appends without notifying the RecyclerView, so the caller must call a notify method before
     * the new row is shown.
     */
    public void addData(Object d) {
        datas.add(d);
    }


    /**
     * Appends the whole batch in its own order, again with no notify, so the caller refreshes once
     * after the batch.
     */
    public void addDatas(List<Object> ds) {
        datas.addAll(ds);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof DanmuHolder) {
            DanmuHolder danmuHolder = (DanmuHolder) holder;

        }
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }


    private OnChatItemListener mListener;

    public void setOnChatItemClickListener(OnChatItemListener listener) {
        mListener = listener;
    }


    public interface OnChatItemListener {
        void onLiveChatItemClick(Object item);
    }


    private class DanmuHolder extends RecyclerView.ViewHolder {

        private ImageView bgView;

        public DanmuHolder(View itemView) {
            super(itemView);
        }

        private void resetView() {
            bgView.setVisibility(View.GONE);
        }


    }
}
