/*
 * Lists playback episodes as RecyclerView rows. Each row shows the start time passed through
 * ZyUtils.getUtcToLocalTime, the title, a cover image and an optional corner badge, with both
 * images loaded through Fresco. setFeedInfos installs the list, the current feed and its index
 * together and refreshes the whole list. When the current feed is a program feed, the row at the
 * current index gets a highlight colour and its cover tip; in every other case rows show grey text
 * and no tip. A click reports the bound position and its FeedInfo to the OnVodPlayBackListener.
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
import com.bralefen.zongyi.bean.FeedInfo;
import com.bralefen.zongyi.utils.ZyUtils;
import com.jiaoyantv.R;

import java.util.List;

public class PlaybackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<FeedInfo> feedInfos;
    private FeedInfo currFeed;
    /**
     * Index of the playing item in feedInfos; it is compared with a row's position only when the
     * current feed is a program feed.
     */
    private int currIndex;

    /**
     * currFeed must be non-null whenever the list has items, since each bind reads its feed_type.
     * For example, index 2 with a program feed highlights only the third row.
     */
    public void setFeedInfos(List<FeedInfo> infos, FeedInfo feed, int index) {
        feedInfos = infos;
        currFeed = feed;
        currIndex = index;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemHolder holder = new ItemHolder(View.inflate(parent.getContext(), R.layout.item_vod_playback, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.updateView(position);
    }

    @Override
    public int getItemCount() {
        return feedInfos != null && feedInfos.size() > 0 ? feedInfos.size() : 0;
    }

    private class ItemHolder extends RecyclerView.ViewHolder {

        private TextView coverTips;
        private SimpleDraweeView simpleDraweeView;
        private SimpleDraweeView rightIconView;
        private TextView timeView;
        private TextView descView;
        /**
         * Set by updateView on each bind and read by the click listener, because one holder is
         * reused for different rows.
         */
        private int position;

        public ItemHolder(View itemView) {
            super(itemView);
            this.coverTips = (TextView) itemView.findViewById(R.id.video_cover_tips);
            this.simpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.video_cover);
            this.rightIconView = (SimpleDraweeView) itemView.findViewById(R.id.icon_right);
            this.timeView = (TextView) itemView.findViewById(R.id.video_time);
            this.descView = (TextView) itemView.findViewById(R.id.video_desc);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onVodPlayBackListener != null) {
                        // feedInfos.get runs only when a listener is set, and it uses the position
                        // from the holder's most recent bind.
                        onVodPlayBackListener.onItemClick(position, feedInfos.get(position));
                    }
                }
            });


        }

        public void updateView(int position) {
            this.position = position;
            if (feedInfos != null && feedInfos.size() > 0) {
                FeedInfo info = feedInfos.get(position);

                timeView.setText(ZyUtils.getUtcToLocalTime(info.start_at));
                descView.setText(info.title);


                // Only the type FEED_TYPE_PROGRAM marks a current row; for any other type every
                // row looks unselected, whatever currIndex holds.
                if (TextUtils.equals(currFeed.feed_type, "FEED_TYPE_PROGRAM")) {
                    if (position == currIndex) {
                        descView.setTextColor(Color.parseColor("#FFFF7295"));
                        coverTips.setVisibility(View.VISIBLE);
                    } else {
                        descView.setTextColor(Color.parseColor("#FF888888"));
                        coverTips.setVisibility(View.GONE);
                    }
                } else {
                    descView.setTextColor(Color.parseColor("#FF888888"));
                    coverTips.setVisibility(View.GONE);
                }

                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(info.cover)
                        .setAutoPlayAnimations(true)
                        .build();

                simpleDraweeView.setController(controller);


                // The badge is loaded and shown only for a non-empty corner_small. The else branch
                // hides it so that a recycled holder does not show a badge from its old row.
                if (!TextUtils.isEmpty(info.corner_small)) {
                    AbstractDraweeController controller2 = Fresco.newDraweeControllerBuilder()
                            .setUri(info.corner_small)
                            .setAutoPlayAnimations(true)
                            .build();
                    rightIconView.setController(controller2);

                    rightIconView.setVisibility(View.VISIBLE);
                } else {
                    rightIconView.setVisibility(View.GONE);
                }
            }
        }

    }

    private OnVodPlayBackListener onVodPlayBackListener;

    public void setVodPlayBackListener(OnVodPlayBackListener onVodPlayBackListener) {
        this.onVodPlayBackListener = onVodPlayBackListener;
    }

    public interface OnVodPlayBackListener {
        void onItemClick(int position, FeedInfo feedInfo);
    }


}
