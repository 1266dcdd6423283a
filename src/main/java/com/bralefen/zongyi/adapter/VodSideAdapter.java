/*
 * Backs a list of feed items, each with a cover, a time, a title and an optional corner icon, and
 * marks the item at currIndex as playing. setFeedInfos supplies the list together with the current
 * feed and index, then refreshes every row. setSide chooses between two display modes and takes
 * effect on the next bind. In side mode, the time shows the start time for program feeds and the
 * duration otherwise, and the playing item gets a border and a highlighted title. In the other
 * mode, the time is always the start time, and the highlight appears only when currFeed is a
 * program feed.
 */
package com.bralefen.zongyi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bralefen.zongyi.bean.FeedInfo;
import com.bralefen.zongyi.utils.ZyUtils;
import com.jiaoyantv.R;

import java.util.List;

public class VodSideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<FeedInfo> feedInfos;
    /**
     * False by default, which selects the non-side mode.
     */
    private boolean isSide;
    /**
     * Its feed_type is read on every bind, so it must be non-null whenever feedInfos has items.
     */
    private FeedInfo currFeed;
    /**
     * Position in feedInfos to mark as playing.
     */
    private int currIndex;

    public VodSideAdapter(Context context) {
        this.context = context;
    }

    public void setSide(boolean isSide){
        this.isSide = isSide;
    }

    public void setFeedInfos(List<FeedInfo> feedInfos,FeedInfo currFeed,int currIndex) {
        this.feedInfos = feedInfos;
        this.currFeed = currFeed;
        this.currIndex = currIndex;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = new ItemHolder(View.inflate(parent.getContext(), R.layout.item_vod_side, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((ItemHolder) holder).updateView(position);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows.
        return feedInfos != null && feedInfos.size() > 0 ? feedInfos.size() : 0;
    }

    private OnVodSideListener onVodSideListener;

    public void setOnVodSideListener(OnVodSideListener onVodSideListener) {
        this.onVodSideListener = onVodSideListener;
    }

    public interface OnVodSideListener {
        void onItemClick(int position,FeedInfo feedInfo);
    }

    private class ItemHolder extends RecyclerView.ViewHolder {
        private int position;
        private SimpleDraweeView simpleDraweeView;
        private View simpleDraweeShadow;
        private TextView coverTips;
        private SimpleDraweeView rightIconView;
        private TextView timeView;
        private TextView descView;

        public ItemHolder(View view) {
            super(view);
            simpleDraweeShadow = view.findViewById(R.id.video_cover_shadow);
            coverTips = (TextView) view.findViewById(R.id.video_cover_tips);
            simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.video_cover);
            rightIconView = (SimpleDraweeView) view.findViewById(R.id.icon_right);
            timeView = (TextView) view.findViewById(R.id.video_time);
            descView = (TextView) view.findViewById(R.id.video_desc);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onVodSideListener != null) {
                        // Uses the position saved by the last updateView, so the click reports the
                        // item the row currently shows.
                        onVodSideListener.onItemClick(position,feedInfos.get(position));
                    }
                }
            });
        }

        public void updateView(final int position) {
            this.position = position;

            if (feedInfos != null && feedInfos.size() > 0) {
                FeedInfo feedInfo = feedInfos.get(position);
                // Side mode with a program feed, and the non-side mode, both show start_at
                // converted to local time. Only side mode with a non-program feed shows the
                // duration, scaled by 1000.
                if(isSide){
                    if(TextUtils.equals(currFeed.feed_type,"FEED_TYPE_PROGRAM")){
                        timeView.setText(ZyUtils.getUtcToLocalTime(feedInfo.start_at));
                    }else{
                        timeView.setText("" + ZyUtils.getHMSTime(feedInfo.duration * 1000));
                    }
                }else{
                    timeView.setText(ZyUtils.getUtcToLocalTime(feedInfo.start_at));
                }
                descView.setText(feedInfo.title);

                // Border width and shadow margins are reset to zero on every bind before the
                // highlight may raise them, so a recycled holder that was playing loses its
                // border.
                RoundingParams roundingParams = simpleDraweeView.getHierarchy().getRoundingParams();
                roundingParams.setBorder(context.getResources().getColor(R.color.pink), ZyUtils.dip2px(0));
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) simpleDraweeShadow.getLayoutParams();
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
                layoutParams.bottomMargin = 0;
                if(isSide){
                    if(position == currIndex){
                        descView.setTextColor(Color.parseColor("#FFFF7295"));
                        coverTips.setVisibility(View.VISIBLE);

                        // The 2dp border is matched by 2dp left, right and bottom margins on the
                        // shadow view.
                        roundingParams.setBorder(context.getResources().getColor(R.color.pink), ZyUtils.dip2px(2));
                        layoutParams.leftMargin = ZyUtils.dip2px(2);
                        layoutParams.rightMargin = ZyUtils.dip2px(2);
                        layoutParams.bottomMargin = ZyUtils.dip2px(2);

                    } else {
                        descView.setTextColor(Color.parseColor("#FFFFFFFF"));
                        coverTips.setVisibility(View.GONE);
                    }
                } else {
                    //根据feed_type，如果是demand类型，则不需要显示
                    if (TextUtils.equals(currFeed.feed_type, "FEED_TYPE_PROGRAM")&&position ==currIndex) {
                        descView.setTextColor(Color.parseColor("#FFFF7295"));
                        coverTips.setVisibility(View.VISIBLE);
                    } else {
                        descView.setTextColor(Color.parseColor("#2a2a2a"));
                        coverTips.setVisibility(View.GONE);
                    }
                }

                // The rounding params were changed in place above and are set back on the
                // hierarchy after the new controller is installed.
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(feedInfo.cover).setAutoPlayAnimations(true).build();
                simpleDraweeView.setController(controller);
                simpleDraweeView.getHierarchy().setRoundingParams(roundingParams);
                //为了显示边框，需要外层有个背景的shadow
                simpleDraweeShadow.setLayoutParams(layoutParams);

                // Hidden when corner_small is empty, so a recycled row drops the previous item's
                // icon.
                if (!TextUtils.isEmpty(feedInfo.corner_small)) {
                    rightIconView.setController(Fresco.newDraweeControllerBuilder().setUri(feedInfo.corner_small).setAutoPlayAnimations(true).build());
                    rightIconView.setVisibility(View.VISIBLE);
                } else {
                    rightIconView.setVisibility(View.GONE);
                }
            }
        }
    }
}
