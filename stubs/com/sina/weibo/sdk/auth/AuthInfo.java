/*
 * Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), which isn't served here: the app an
 * app key names. The stand-in Weibo app needs no redirect URL or scope.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {

    private final String appKey;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }
}
