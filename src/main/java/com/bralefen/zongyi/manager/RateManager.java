package com.bralefen.zongyi.manager;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.bralefen.zongyi.adapter.RateAdapter;
import com.bralefen.zongyi.cloudbean.CloudStream;
import com.bralefen.zongyi.view.RateDialog;
import com.jiaoyantv.R;

import java.util.List;

/**
 * Quality and danmu position panel of the player screens. It drives a RateDialog and stores the
 * chosen danmu position under "key_danmu_position" (0 top, 1 bottom), which DanmuManager reads.
 */
public class RateManager extends BaseManager {

    private RateDialog rateDialog;

    private RateAdapter.OnRateItemClick onRateItemClick;

    private RateManagerListener listener;

    public RateManager(Activity context) {
        super(context);
        rateDialog = new RateDialog(context);
        // A picked quality closes the panel, so the switch tips on the player are visible.
        rateDialog.adapter.setOnRateItemClick(new RateAdapter.OnRateItemClick() {
            @Override
            public void onRateItemClick(int position, CloudStream cloudStream) {
                rateDialog.dismiss();
                if (onRateItemClick != null) {
                    onRateItemClick.onRateItemClick(position, cloudStream);
                }
            }
        });
        rateDialog.danmuTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDanmuPosition(0);
                if (listener != null) {
                    listener.onDanmuToTop();
                }
            }
        });
        rateDialog.danmuBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDanmuPosition(1);
                if (listener != null) {
                    listener.onDanmuToBottom();
                }
            }
        });
        rateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        updateDanmuView();
    }

    public void setOnRateItemClick(RateAdapter.OnRateItemClick onRateItemClick) {
        this.onRateItemClick = onRateItemClick;
    }

    public void setRateManagerListener(RateManagerListener listener) {
        this.listener = listener;
    }

    public void setCloudStreamDatas(List<CloudStream> cloudStreams) {
        rateDialog.adapter.setDatas(cloudStreams);
        rateDialog.adapter.notifyDataSetChanged();
    }

    public void showDialog() {
        updateRateView();
        rateDialog.show();
    }

    /**
     * Redraws the highlights after the saved quality or danmu position changed.
     */
    public void updateRateView() {
        rateDialog.adapter.notifyDataSetChanged();
        updateDanmuView();
    }

    /**
     * Must be called again after each rotation, so an open panel moves to the new side.
     */
    public void setOrientation(int orientation) {
        rateDialog.setOrientation(orientation);
    }

    /**
     * The position is stored before the panel closes, so the listener's relayout reads the new
     * value.
     */
    private void setDanmuPosition(int position) {
        PreferenceManager.setInt(PreferenceManager.KEY_DANMU_POSITION, position);
        updateDanmuView();
        rateDialog.dismiss();
    }

    private void updateDanmuView() {
        int position = PreferenceManager.getInt(PreferenceManager.KEY_DANMU_POSITION);
        if (position == 1) {
            rateDialog.danmuTop.setBackground(null);
            rateDialog.danmuBottom.setBackgroundResource(R.drawable.corner_gradient);
        } else {
            rateDialog.danmuTop.setBackgroundResource(R.drawable.corner_gradient);
            rateDialog.danmuBottom.setBackground(null);
        }
    }

    public interface RateManagerListener {

        void onDismiss();

        void onDanmuToTop();

        void onDanmuToBottom();
    }
}
