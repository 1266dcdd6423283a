/*
 * Shows a list of live channels, each row with the channel logo loaded through Fresco and a text
 * line from the feed title when a feed is present, otherwise from the channel content. The row
 * whose channel id equals the one in the current GetLiveInfo is drawn in a highlight colour.
 * setData and setLiveInfo store their arguments without a refresh. A click hands the bean of the
 * row last bound to that holder to the registered OnLiveSideItemListener.
 */
package com.bralefen.zongyi.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bralefen.zongyi.bean.GetLiveInfo;
import com.bralefen.zongyi.bean.GetOnLiveInfo;
import com.jiaoyantv.R;

import java.util.List;

public class LiveSideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<GetOnLiveInfo.ListBean> datas;
    private GetLiveInfo liveInfo;


    public LiveSideAdapter() {

    }

    /**
     * Keeps the caller's list by reference and does not notify, so notifyDataSetChanged must
     * follow. A null or empty list gives zero rows.
     */
    public void setData(List<GetOnLiveInfo.ListBean> itemList) {
        datas = itemList;
    }

    /**
     * Must be set before any row binds, because updateView reads liveInfo.channel_info.channelid
     * for every row.
     */
    public void setLiveInfo(GetLiveInfo info) {
        liveInfo = info;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root layout parameters in item_live_side are not
        // taken from the RecyclerView.
        return new RateItemHolder(View.inflate(parent.getContext(), R.layout.item_live_side, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RateItemHolder itemHolder = (RateItemHolder) holder;
        itemHolder.updateView(position);
    }

    @Override
    public int getItemCount() {
        return datas != null && datas.size() > 0 ? datas.size() : 0;
    }


    private class RateItemHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView iconView;
        private TextView descView;

        /**
         * Adapter position from the last bind. The one click listener made per holder reads it, so
         * a reused holder reports its current row.
         */
        private int position;

        public RateItemHolder(View itemView) {
            super(itemView);

            iconView = (SimpleDraweeView) itemView.findViewById(R.id.cover_image);
            descView = (TextView) itemView.findViewById(R.id.desc);


            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    if (datas != null && datas.size() > 0) {

                        GetOnLiveInfo.ListBean bean = datas.get(position);
                        if (onLiveSideItemListener != null) {
                            onLiveSideItemListener.onItemClick(bean);
                        }
                    }
                }
            });
        }

        public void updateView(int position) {
            // Stored first, so a later click maps to the row bound now and not to an earlier one.
            this.position = position;
            if (datas != null && datas.size() > 0) {
                GetOnLiveInfo.ListBean bean = datas.get(position);

                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(bean.channel_info.logo)
                        .setAutoPlayAnimations(true)
                        .build();

                iconView.setController(controller);

                if (bean.feed_info != null) {
                    descView.setText(bean.feed_info.title);
                } else {
                    descView.setText(bean.channel_info.content);
                }

                // TextUtils.equals counts two nulls as equal, so a row with no channel id matches
                // a current channel that has none. Both branches set a colour because a recycled
                // holder would otherwise keep the colour of its previous row.
                if (TextUtils.equals(bean.channel_info.channelid, liveInfo.channel_info.channelid)) {
                    descView.setTextColor(Color.parseColor("#FFFF7295"));
                } else {
                    descView.setTextColor(Color.parseColor("#ffffff"));
                }

            }


        }
    }

    private OnLiveSideItemListener onLiveSideItemListener;


    public void setOnLiveSideItemListener(OnLiveSideItemListener listener) {
        this.onLiveSideItemListener = listener;
    }


    public interface OnLiveSideItemListener {
        void onItemClick(GetOnLiveInfo.ListBean bean);
    }

}
