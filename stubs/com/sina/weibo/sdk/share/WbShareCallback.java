/*
 * Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), which isn't served here: the callback a
 * share result is given to.
 */
package com.sina.weibo.sdk.share;

public interface WbShareCallback {

    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
