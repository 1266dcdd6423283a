/*
 * Builds the item list for one on-demand item from a shared GetVodInfo. Row 0 is a header with the
 * feed title and the show's logo, name and subscription state. Row 1 is a playback section that
 * holds a nested VodSideAdapter over the history feeds. Every later row is one clip from
 * vodInfo.clips. setVodInfo supplies the data and currentPlayingIndex that all three holder types
 * read at bind time. The nested adapter's item clicks are forwarded to the same OnVodListener as
 * the rest, and the playing index is marked either in the nested history list or in the clip rows,
 * depending on feed_info's feed_type.
 */
package com.bralefen.zongyi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bralefen.zongyi.bean.FeedInfo;
import com.bralefen.zongyi.bean.GetVodInfo;
import com.bralefen.zongyi.bean.ShowInfo;
import com.bralefen.zongyi.utils.ZyUtils;
import com.jiaoyantv.R;

public class VodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types are fixed by position, as getItemViewType shows: 0 is the header, 1 the playback
     * section, and 2 onward the clips.
     */
    public static final int TYPE_HEAD = 0;
    public static final int TYPE_PLAYBACK = 1;
    public static final int TYPE_HOTCLIP = 2;

    private Context context;
    /**
     * Shared by every holder and null until setVodInfo is called; each updateView checks it before
     * reading.
     */
    private GetVodInfo vodInfo;
    /**
     * Index of the playing item. The clip rows compare it against clip indexes when feed_info is
     * not a program feed. It is also handed to the nested adapter, which compares it against
     * history positions for program feeds.
     */
    private int currentPlayingIndex;

    /**
     * Replaces the data and rebinds every row, including the header and playback rows, because all
     * of them read vodInfo.
     */
    public void setVodInfo(GetVodInfo vodInfo, int currentPlayingIndex) {
        this.vodInfo = vodInfo;
        this.currentPlayingIndex = currentPlayingIndex;
        notifyDataSetChanged();
    }

    /**
     * Empties the clips list in place, which drops the adapter back to its two fixed rows;
     * setVodInfo must already have supplied a non-null clips list.
     */
    public void clear() {
        vodInfo.clips.clear();
        notifyDataSetChanged();
    }

    public VodAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type that getItemViewType never returns.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_HEAD:
                // Rows are inflated without a parent, which is why each updateView later calls
                // resetLayoutParams.
                holder = new HeadHolder(View.inflate(parent.getContext(), R.layout.item_vod_list_head, null));
                break;
            case TYPE_PLAYBACK:
                holder = new PlayBackHolder(View.inflate(parent.getContext(), R.layout.item_vod_list_playback, null));
                break;
            case TYPE_HOTCLIP:
                holder = new HotClipHolder(View.inflate(parent.getContext(), R.layout.item_vod_list_hotclip, null));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class rather than by position; each holder reads the shared vodInfo
        // itself.
        if (holder instanceof HeadHolder) {
            ((HeadHolder) holder).updateView(position);
        } else if (holder instanceof PlayBackHolder) {
            ((PlayBackHolder) holder).updateView(position);
        } else if (holder instanceof HotClipHolder) {
            ((HotClipHolder) holder).updateView(position);
        }
    }

    @Override
    public int getItemCount() {
        // The two fixed rows always exist, plus one row per clip. For example, 3 clips give 5
        // rows, while a null vodInfo, null clips or an empty list give 2.
        return vodInfo != null && vodInfo.clips != null && vodInfo.clips.size() > 0 ? 2 + vodInfo.clips.size() : 2;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Single receiver for every click in this adapter and in its nested history list; each click
     * checks it for null before calling.
     */
    private OnVodListener onVodListener;

    public void setOnVodListener(OnVodListener onVodListener) {
        this.onVodListener = onVodListener;
    }

    public interface OnVodListener {
        void onItemClick(int position, FeedInfo feedInfo);

        void onGoToShowClick(ShowInfo feedInfo);

        void onGoToPlayBackClick();

        void onDingyueClick();
    }


    /**
     * Forces the row to span the full width. A view inflated with a null parent has no layout
     * params until RecyclerView attaches it, so the null check leaves such a view unchanged.
     */
    public void resetLayoutParams(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Row 1: shows the history feeds in a nested list and toggles the empty placeholders for both
     * the history section and the hot clip section.
     */
    private class PlayBackHolder extends RecyclerView.ViewHolder {
        private int position;
        private RecyclerView recyclerView;
        private ImageView playbackArrow;
        private VodSideAdapter adapter;
        private TextView emptyView;
        private TextView emptyView2;
        private RelativeLayout playBackLayout;
        private RelativeLayout hotclipLayout;

        public PlayBackHolder(View view) {
            super(view);
            emptyView = (TextView) view.findViewById(R.id.empty);
            emptyView2 = (TextView) view.findViewById(R.id.empty2);
            playBackLayout = (RelativeLayout) view.findViewById(R.id.play_back_layout);
            hotclipLayout = (RelativeLayout) view.findViewById(R.id.hotclip_layout);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
            playbackArrow = (ImageView) view.findViewById(R.id.playback_arrow);
            playbackArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onVodListener != null) {
                        onVodListener.onGoToPlayBackClick();
                    }
                }
            });

            // Draws the divider_horizontal_10 drawable between the nested items, which the layout
            // manager below lines up horizontally.
            DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL);
            itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider_horizontal_10));
            recyclerView.addItemDecoration(itemDecoration);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            // Created once per holder and reused on every bind. setSide is never called on it, so
            // it runs in its non-side mode.
            adapter = new VodSideAdapter(context);
            adapter.setOnVodSideListener(new VodSideAdapter.OnVodSideListener() {
                @Override
                public void onItemClick(int position, FeedInfo feedInfo) {
                    if (onVodListener != null) {
                        onVodListener.onItemClick(position, feedInfo);
                    }
                }
            });

            recyclerView.setAdapter(adapter);
        }

        public void updateView(int position) {
            Log.i("VodAdapter", "PlayBackHolder " + position);
            resetLayoutParams(itemView);
            this.position = position;

            if (vodInfo != null && vodInfo.histories != null && vodInfo.histories.feeds != null && vodInfo.histories.feeds.size() > 0) {
                // Passing feed_info and currentPlayingIndex lets the nested list mark the playing
                // history item when feed_info is a program feed.
                adapter.setFeedInfos(vodInfo.histories.feeds, vodInfo.feed_info, currentPlayingIndex);
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(View.GONE);
                playbackArrow.setVisibility(View.VISIBLE);
                playBackLayout.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                playbackArrow.setVisibility(View.GONE);
                playBackLayout.setVisibility(View.GONE);
            }

            // Uses the same clip check as getItemCount, so the hot clip header shows exactly when
            // rows from position 2 onward exist.
            if (vodInfo != null && vodInfo.clips != null && vodInfo.clips.size() > 0) {
                hotclipLayout.setVisibility(View.VISIBLE);
                emptyView2.setVisibility(View.GONE);
            } else {
                hotclipLayout.setVisibility(View.GONE);
                emptyView2.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row 0: the feed title, plus the show's logo, name, feature text and subscription state.
     */
    private class HeadHolder extends RecyclerView.ViewHolder {
        private int position;
        private TextView titleView;
        private TextView descView;
        private SimpleDraweeView channelIconView;
        private TextView channelTitleView;
        private TextView channelDescView;
        private TextView dingyueView;
        private TextView dingYueCountView;
        private ImageView showArrow;

        public HeadHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.title);
            descView = (TextView) view.findViewById(R.id.desc);
            channelIconView = (SimpleDraweeView) view.findViewById(R.id.channel_icon);
            channelTitleView = (TextView) view.findViewById(R.id.channel_title);
            channelDescView = (TextView) view.findViewById(R.id.channel_desc);
            dingyueView = (TextView) view.findViewById(R.id.channel_dingyue);
            dingYueCountView = (TextView) view.findViewById(R.id.channel_dingyue_count);
            showArrow = (ImageView) view.findViewById(R.id.show_arrow);

            // Logo, title, description and arrow all open the show. Each tap needs show_info to be
            // loaded and a listener to be set; otherwise it is ignored.
            channelIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (vodInfo != null && vodInfo.show_info != null && onVodListener != null) {
                        onVodListener.onGoToShowClick(vodInfo.show_info);
                    }
                }
            });
            channelTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (vodInfo != null && vodInfo.show_info != null && onVodListener != null) {
                        onVodListener.onGoToShowClick(vodInfo.show_info);
                    }
                }
            });
            channelDescView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (vodInfo != null && vodInfo.show_info != null && onVodListener != null) {
                        onVodListener.onGoToShowClick(vodInfo.show_info);
                    }
                }
            });

            // The subscribe tap needs no show_info; only the listener has to be set.
            dingyueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i("VodAdapter", "setOnClickListener");
                    if (onVodListener != null) {
                        onVodListener.onDingyueClick();
                    }
                }
            });

            showArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i("VodAdapter", "setOnClickListener");
                    if (vodInfo != null && vodInfo.show_info != null && onVodListener != null) {
                        onVodListener.onGoToShowClick(vodInfo.show_info);
                    }
                }
            });
        }

        public void updateView(final int position) {
            resetLayoutParams(itemView);
            Log.i("VodAdapter", "HeadHolder " + position);
            this.position = position;

            if (vodInfo != null && vodInfo.feed_info != null) {
                titleView.setText(vodInfo.feed_info.title);
                descView.setText(vodInfo.feed_info.content);
            }
            // The description text is filled in above, but the view is hidden on every bind.
            descView.setVisibility(View.GONE);
            if (vodInfo != null && vodInfo.show_info != null) {
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(vodInfo.show_info.logo).setAutoPlayAnimations(true).build();
                channelIconView.setController(controller);

                channelTitleView.setText(vodInfo.show_info.name);
                channelDescView.setText(vodInfo.show_info.feature);
                // A subscribed show gets the corner_gradient_gray background and its label. Any
                // other show gets the corner_gradient background and the add label.
                if (vodInfo.show_info.subscribed) {
                    dingyueView.setText("已订阅");
                    dingyueView.setBackgroundResource(R.drawable.corner_gradient_gray);
                } else {
                    dingyueView.setText("+ 订阅");
                    dingyueView.setBackgroundResource(R.drawable.corner_gradient);
                }
                // The subscriber count is placed before a fixed suffix. The label is hidden for
                // counts of 0 or below, so a show with 0 subscribers shows no count.
                dingYueCountView.setText(vodInfo.show_info.subscribe_number + "人已订阅");

                if (vodInfo.show_info.subscribe_number <= 0) {
                    dingYueCountView.setVisibility(View.GONE);
                } else {
                    dingYueCountView.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Rows 2 and up: each row shows the clip at index position - 2 in vodInfo.clips.
     */
    private class HotClipHolder extends RecyclerView.ViewHolder {
        private int position;
        private SimpleDraweeView simpleDraweeView;
        private TextView coverTips;
        private SimpleDraweeView rightIconView;
        private TextView timeView;
        private TextView descView;

        public HotClipHolder(View view) {
            super(view);
            coverTips = (TextView) view.findViewById(R.id.video_cover_tips);
            simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.video_cover);
            rightIconView = (SimpleDraweeView) view.findViewById(R.id.icon_right);
            timeView = (TextView) view.findViewById(R.id.video_time);
            descView = (TextView) view.findViewById(R.id.video_desc);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onVodListener != null) {
                        // Maps the bound adapter position back to a clip index, so row 2 reports
                        // clip 0.
                        onVodListener.onItemClick(position - 2, vodInfo.clips.get(position - 2));
                    }
                }
            });
        }

        public void updateView(final int position) {
            Log.i("VodAdapter", "HotClipHolder " + position);
            resetLayoutParams(itemView);
            this.position = position;

            if (vodInfo != null && vodInfo.clips != null && vodInfo.clips.size() > 0) {
                // For example, position 4 reads clips.get(2).
                FeedInfo feedInfo = vodInfo.clips.get(position - 2);
                // duration is multiplied by 1000 before it is formatted, so 90 becomes 90000.
                timeView.setText("" + ZyUtils.getHMSTime(feedInfo.duration * 1000));
                descView.setText(feedInfo.title);
                // feed_info may be null here. The playing clip is highlighted only when the
                // current feed is not a program feed; program feeds never mark a clip.
                if (vodInfo.feed_info == null || !TextUtils.equals(vodInfo.feed_info.feed_type, "FEED_TYPE_PROGRAM")) {
                    // Both branches set the text color and the tip visibility because holders are
                    // recycled; skipping either would leave a previous row's highlight in place.
                    if (currentPlayingIndex == position - 2) {
                        descView.setTextColor(Color.parseColor("#FFFF7295"));
                        coverTips.setVisibility(View.VISIBLE);
                    } else {
                        descView.setTextColor(Color.parseColor("#2a2a2a"));
                        coverTips.setVisibility(View.GONE);
                    }
                } else {
                    coverTips.setVisibility(View.GONE);
                    descView.setTextColor(Color.parseColor("#2a2a2a"));
                }
                // The corner icon is shown only for a non-empty corner_small. It is hidden
                // otherwise, so a recycled row drops an old icon.
                simpleDraweeView.setImageURI(feedInfo.cover);
                if (!TextUtils.isEmpty(feedInfo.corner_small)) {
                    rightIconView.setImageURI(feedInfo.corner_small);
                    rightIconView.setVisibility(View.VISIBLE);
                } else {
                    rightIconView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position alone decides the type, so rows 0 and 1 are always the header and the playback
        // section, even with no data.
        if (position == 0) return TYPE_HEAD;
        else if (position == 1) return TYPE_PLAYBACK;
        else return TYPE_HOTCLIP;
    }
}
