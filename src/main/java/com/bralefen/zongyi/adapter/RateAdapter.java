/*
 * Lists the stream qualities the user can pick and marks the selected one with a gradient
 * background. The quality saved in PreferenceManager under "key_zongyi_rate_quality" decides the
 * mark; when that read returns -1, the stream with the highest play_weight found by setDatas
 * decides instead. Clicking a row sends its position and stream to OnRateItemClick unless the
 * stream's quality equals the saved one.
 */
package com.bralefen.zongyi.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralefen.zongyi.cloudbean.CloudStream;
import com.bralefen.zongyi.manager.PreferenceManager;
import com.jiaoyantv.R;

import java.util.List;

public class RateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CloudStream> datas;
    /**
     * Stream with the highest play_weight, consulted only when no quality is saved.
     */
    private CloudStream maxCloudStream;


    public RateAdapter() {

    }

    /**
     * Finds the highest play_weight. The strict comparison keeps the first of equal weights; for
     * weights 3, 5, 5 the first 5 wins. maxCloudStream is recomputed from each new list alone.
     * An empty list leaves it null.
     */
    public void setDatas(List<CloudStream> itemList) {
        maxCloudStream = null;
        for (int i = 0; i < itemList.size(); i++) {
            CloudStream cloudStream = itemList.get(i);
            if (maxCloudStream == null) {
                maxCloudStream = cloudStream;
            } else {
                if (cloudStream.play_weight > maxCloudStream.play_weight) {
                    maxCloudStream = cloudStream;
                }
            }
        }

        // Stored without notifying. itemList must be non-null, because the loop above calls size()
        // on it.
        datas = itemList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RateItemHolder(View.inflate(parent.getContext(), R.layout.item_rate, null));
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
        private TextView rateNameTxt;
        private int position;

        public RateItemHolder(View itemView) {
            super(itemView);

            rateNameTxt = (TextView) itemView.findViewById(R.id.rate_name_txt);
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The stream is read before the listener check, using the position from the
                    // holder's last bind.
                    CloudStream cloudStream = datas.get(position);
                    if (onRateItemClick != null) {
                        // 相等
                        int localRate = PreferenceManager.getRateInt("key_zongyi_rate_quality");
                        // A click on the quality that is already saved does nothing, so the
                        // listener hears only about a different quality.
                        if (cloudStream.quality == localRate) {
                            return;
                        }
                        onRateItemClick.onRateItemClick(position, cloudStream);
                    }
                }
            });
        }

        public void updateView(int position) {
            this.position = position;
            CloudStream cloudStream = datas.get(position);
            String rateName = cloudStream.name;

            rateNameTxt.setText(rateName);

            // Read again on every bind, so a quality saved after a click shows up once the rows
            // are rebound.
            int localRate = PreferenceManager.getRateInt("key_zongyi_rate_quality");

            Log.i("zsn", "----localRate:" + localRate);

            if (localRate != -1) {
                if (localRate == cloudStream.quality) {
                    rateNameTxt.setBackgroundResource(R.drawable.corner_gradient);
                } else {
                    // Cleared here and in the fallback branch so that a recycled row does not keep
                    // an old mark.
                    rateNameTxt.setBackground(null);
                }
            } else {
                // Compares weights, not the objects, so every stream sharing the top weight is
                // marked; with weights 3, 5, 5 both rows with 5 get the background. For an empty
                // list maxCloudStream stays null, but no rows are bound then.
                if (maxCloudStream.play_weight == cloudStream.play_weight) {
                    rateNameTxt.setBackgroundResource(R.drawable.corner_gradient);
                } else {
                    rateNameTxt.setBackground(null);
                }
            }
        }
    }

    private OnRateItemClick onRateItemClick;

    public void setOnRateItemClick(OnRateItemClick onRateItemClick) {
        this.onRateItemClick = onRateItemClick;
    }


    public interface OnRateItemClick {
        void onRateItemClick(int position, CloudStream cloudStream);
    }


}
