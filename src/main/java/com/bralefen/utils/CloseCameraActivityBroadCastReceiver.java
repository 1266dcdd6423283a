/*
 * Lets camera activities close each other through an app-local broadcast. Each activity registers
 * with its own tag and a listener, and notify sends a tag that every registered receiver compares
 * with its own. A receiver whose tag differs calls closeActivity, so the sender stays open while
 * the others close. register must run before this receiver can get anything.
 */
package com.bralefen.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

/**
 * 通知关闭tag不同的相机activity
 */
public class CloseCameraActivityBroadCastReceiver extends BroadcastReceiver {

    private static final String TAG = "CloseCameraActivityBroadCastReceiver";

    private static final String INTENT_ACTION = "CloseCameraActivityBroadCastReceiver";
    private static final String INTENT_TAG = "CLOSEACTIVITY";

    private Listener mListener;
    private String mTag;

    public static void notify(Context context, String tag) {
        Intent intent = new Intent(INTENT_ACTION);
        intent.putExtra(INTENT_TAG, tag);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        LivingLog.d(TAG, "notify " + tag);
    }

    public void register(Context context, String tag, Listener listener) {
        mTag = tag;
        mListener = listener;
        LocalBroadcastManager.getInstance(context).registerReceiver(this, new IntentFilter(INTENT_ACTION));
    }

    public void unRegister(Context context) {
        // Clearing the listener first means a broadcast that is still being delivered does
        // nothing.
        mListener = null;
        mTag = null;
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    public interface Listener {

        void closeActivity();

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LivingLog.d(TAG, "onReceive intent=" + intent);
        if (intent == null) return;
        String action = intent.getAction();
        if (action == null) return;
        switch (action) {
            case INTENT_ACTION:
                // TextUtils.equals treats two nulls as equal. Example: with receivers tagged "A"
                // and "B", notify with "B" closes only "A".
                if (mListener != null && !TextUtils.equals(intent.getStringExtra(INTENT_TAG), mTag)) {
                    mListener.closeActivity();
                }
                break;
        }
    }
}
