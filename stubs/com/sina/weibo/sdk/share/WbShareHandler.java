/*
 * Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), which isn't served here: the stand-in
 * Weibo app takes each share as if the person posted it there, and writes it to the log. As with
 * the app, the result reaches the host as an activity result or new intent, which the host passes
 * to doResultIntent: a share made through this handler then completes.
 */
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.StoryMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {

    private static final String TAG = "WbShareHandler";

    private String appKey;
    private boolean sharePending;

    public WbShareHandler(Activity activity) {
    }

    /**
     * Shares are made for the app installed last.
     */
    public void registerApp() {
        appKey = WbSdk.getAuthInfo() != null ? WbSdk.getAuthInfo().getAppKey() : null;
    }

    public synchronized void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        Log.i(TAG, "app " + appKey + " shares text=" + (message.textObject != null ? message.textObject.text : null)
                + " url=" + (message.mediaObject != null ? message.mediaObject.actionUrl : null)
                + " image=" + (message.imageObject != null));
        sharePending = true;
    }

    public synchronized void shareToStory(StoryMessage message) {
        Log.i(TAG, "app " + appKey + " shares story " + (message.getVideoUri() != null ? message.getVideoUri() : message.getImageUri()));
        sharePending = true;
    }

    /**
     * Completes the share made through this handler, if one is pending.
     */
    public void doResultIntent(Intent intent, WbShareCallback callback) {
        synchronized (this) {
            if (!sharePending) {
                return;
            }
            sharePending = false;
        }
        callback.onWbShareSuccess();
    }
}
