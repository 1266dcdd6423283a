/*
 * Receives a ShareResult, which ShareSdk.callbackInMainThread delivers on the main thread.
 */
package com.bralefen.lib.share.base;

public interface ShareCallBackListener {
    void callback(ShareResult result);
}
