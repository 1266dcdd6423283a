/*
 * Shows a share sheet whose five share buttons report a ShareSdk.ShareType to a caller-supplied
 * listener and whose cancel button closes it. The constructor inflates the layout, finds the
 * views, and then lays out the window for the given orientation. In portrait, a full-width,
 * 200dp-tall panel slides up from the bottom with a five-column grid; otherwise a 250dp-wide,
 * full-height panel sits on the right with a three-column grid. setDialogTheme switches between a
 * white and a translucent dark look and then re-runs the orientation layout, so it needs the
 * current orientation too.
 */
package com.bralefen.zongyi.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralefen.lib.share.ShareSdk;
import com.bralefen.zongyi.utils.ZyUtils;
import com.jiaoyantv.R;

public class ShareDialog extends Dialog implements View.OnClickListener {

    /**
     * Public so callers can set the tips text. setOrientation replaces its layout params, so any
     * position set from outside is lost on the next orientation or theme change.
     */
    public TextView shareTipsView;
    private TextView titleView;
    private GridLayout gridLayout;

    private TextView pyqView;
    private TextView weChatView;
    private TextView qqView;
    private TextView qqkjView;
    private TextView weibojView;
    private TextView shareCancel;
    private View lineView;

    /**
     * Receives the share type for the five share buttons. It stays null until setOnClickListener
     * is called, and while it is null those taps do nothing.
     */
    private OnClickListener onClickListener;

    /**
     * setContentView must come before initView, which finds views in that layout. initView must
     * come before setOrientation, which uses the grid and the tips view.
     */
    public ShareDialog(Context context, int orientation) {
        super(context, R.style.custom_base_dialog);
        setContentView(R.layout.dialog_share);
        ZyUtils.setDialogFullScreen(getWindow());
        initView();
        setOrientation(orientation);
    }

    private void initView() {
        shareTipsView = (TextView) findViewById(R.id.share_tips);
        titleView = (TextView) findViewById(R.id.share_title);
        gridLayout = (GridLayout) findViewById(R.id.share_layout);

        pyqView = (TextView) findViewById(R.id.share_pyq);
        weChatView = (TextView) findViewById(R.id.share_wechat);
        qqView = (TextView) findViewById(R.id.share_qq);
        qqkjView = (TextView) findViewById(R.id.share_qqkj);
        weibojView = (TextView) findViewById(R.id.share_weibo);
        shareCancel = (TextView) findViewById(R.id.share_cancel);

        lineView = findViewById(R.id.line);

        pyqView.setOnClickListener(this);
        weChatView.setOnClickListener(this);
        qqView.setOnClickListener(this);
        qqkjView.setOnClickListener(this);
        weibojView.setOnClickListener(this);
        shareCancel.setOnClickListener(this);
    }

    /**
     * Window size, gravity and enter/exit animation are set first, then the grid column count and
     * the tips position are rebuilt. Any value other than Configuration.ORIENTATION_PORTRAIT,
     * including ORIENTATION_UNDEFINED, takes the landscape branch.
     */
    public void setOrientation(int orientation) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ZyUtils.dip2px(200f);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.up_down_animation);
        } else {
            params.width = ZyUtils.dip2px(250f);
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setGravity(Gravity.RIGHT);
            window.setWindowAnimations(R.style.left_right_animation);
        }
        // The changed attributes only take effect once they are written back to the window.
        window.setAttributes(params);

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            changeColumnCount(5, orientation);

            RelativeLayout.LayoutParams params1 =
                    new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
            params1.topMargin = ZyUtils.dip2px(8f);
            params1.rightMargin = ZyUtils.dip2px(12f);
            // In portrait, the tips are pinned to the top-right corner of their parent.
            params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            shareTipsView.setLayoutParams(params1);
        } else {
            changeColumnCount(3, orientation);

            RelativeLayout.LayoutParams params1 =
                    new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
            params1.topMargin = ZyUtils.dip2px(8f);
            params1.rightMargin = ZyUtils.dip2px(12f);
            // In landscape, the tips are centered horizontally under the share grid instead.
            params1.addRule(RelativeLayout.BELOW, R.id.share_layout);
            params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            shareTipsView.setLayoutParams(params1);
        }
    }

    /**
     * Only colors and the divider visibility change here. The final setOrientation call recomputes
     * window size and gravity, so passing an orientation other than the one in use also moves the
     * dialog.
     */
    public void setDialogTheme(boolean isWhiteTheme, int orientation) {
        if (isWhiteTheme) {
            getWindow().setBackgroundDrawableResource(R.color.white);
            shareCancel.setBackgroundColor(Color.parseColor("#ffffff"));

            shareCancel.setTextColor(Color.parseColor("#8D8D8D"));
            titleView.setTextColor(Color.parseColor("#000000"));
            lineView.setVisibility(View.VISIBLE);

        } else {
            getWindow().setBackgroundDrawableResource(R.color.transparent_black_75);
            shareCancel.setBackgroundColor(getContext().getResources().getColor(R.color.transparent_black_40));

            shareCancel.setTextColor(Color.parseColor("#ffffff"));
            titleView.setTextColor(Color.parseColor("#ffffff"));
            lineView.setVisibility(View.GONE);
        }

        setOrientation(orientation);
    }

    /**
     * Does nothing when the grid already has count columns, so repeated calls for the same
     * orientation keep the existing child params. Otherwise each child gets fresh GridLayout
     * params with 18dp top and bottom margins, which drops any spec from the layout. Each child's
     * width is one cell: in portrait the screen width over 5, in landscape the same dip2px(250f)
     * used as the landscape window width over 3, with integer division, e.g. 500 / 3 = 166.
     */
    private void changeColumnCount(int count, int orientation) {
        if (gridLayout.getColumnCount() != count) {
            int cc = gridLayout.getChildCount();
            for (int i = 0; i < cc; ++i) {
                View child = gridLayout.getChildAt(i);
                GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
                lp.topMargin = ZyUtils.dip2px(18f);
                lp.bottomMargin = ZyUtils.dip2px(18f);
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    lp.width = ZyUtils.getScreenWidth() / 5;
                } else {
                    lp.width = ZyUtils.dip2px(250f) / 3;
                }
                child.setLayoutParams(lp);
            }
            gridLayout.setColumnCount(count);
        }
    }


    @Override
    public void onClick(View v) {
        // Share buttons only report the chosen type and the dialog stays open, so the listener
        // decides whether to dismiss. Cancel is the only button that dismisses.
        switch (v.getId()) {
            case R.id.share_pyq:
                if (onClickListener != null) {
                    onClickListener.onClick(ShareSdk.ShareType.WXTimeLine);
                }
                break;
            case R.id.share_wechat:
                if (onClickListener != null) {
                    onClickListener.onClick(ShareSdk.ShareType.WXSession);
                }
                break;
            case R.id.share_qq:
                if (onClickListener != null) {
                    onClickListener.onClick(ShareSdk.ShareType.QQ);
                }
                break;
            case R.id.share_qqkj:
                if (onClickListener != null) {
                    onClickListener.onClick(ShareSdk.ShareType.QQZone);
                }
                break;
            case R.id.share_weibo:
                if (onClickListener != null) {
                    onClickListener.onClick(ShareSdk.ShareType.Weibo);
                }
                break;
            case R.id.share_cancel:
                dismiss();
                break;
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Separate from View.OnClickListener, which this class also implements for its own buttons;
     * this interface carries the share type instead of a view.
     */
    public interface OnClickListener {
        void onClick(ShareSdk.ShareType shareType);
    }
}
