/*
 * Shows an error overlay with a message line and a retry control. A tap on retry is forwarded to
 * an OnPlayerExceptionListener if one is set, and setText replaces the message.
 */
package com.bralefen.zongyi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jiaoyantv.R;

public class PlayerExceptionView extends RelativeLayout {
    private RelativeLayout playerException;
    private TextView playerExceptionTxt;
    private TextView playerRetry;

    public PlayerExceptionView(Context context) {
        super(context);
        initView();
    }

    public PlayerExceptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflated into this view, so the findViewById lookups below search its own children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_player_exception, this);
        playerRetry = (TextView) findViewById(R.id.player_retry);
        playerException = (RelativeLayout) findViewById(R.id.player_exception);
        playerExceptionTxt = (TextView) findViewById(R.id.player_exception_txt);

        playerRetry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set after construction; clicks
                // before that are dropped.
                if (onPlayerExceptionListener != null) onPlayerExceptionListener.onRetryClick();
            }
        });
    }

    /**
     * Changes only the text; showing and hiding the overlay is left to the caller.
     */
    public void setText(String msg) {
        playerExceptionTxt.setText(msg);
    }


    private OnPlayerExceptionListener onPlayerExceptionListener;

    public void setOnPlayerExceptionListener(OnPlayerExceptionListener onPlayerExceptionListener) {
        this.onPlayerExceptionListener = onPlayerExceptionListener;
    }

    public interface OnPlayerExceptionListener {
        void onRetryClick();
    }
}
