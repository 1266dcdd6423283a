/*
 * Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), which isn't served here: there is no Weibo
 * app to hand a request to, so the stand-in plays it: it is always there, takes multi-image and
 * story shares, and works for the app installed last.
 */
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {

    private static AuthInfo authInfo;

    public static synchronized void install(Context context, AuthInfo info) {
        authInfo = info;
    }

    /**
     * The app installed last, or null before install.
     */
    public static synchronized AuthInfo getAuthInfo() {
        return authInfo;
    }

    public static boolean isWbInstall(Context context) {
        return true;
    }

    public static boolean supportMultiImage(Context context) {
        return true;
    }
}
