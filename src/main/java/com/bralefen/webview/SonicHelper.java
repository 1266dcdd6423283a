package com.bralefen.webview;

import android.content.Context;

/**
 * Entry point for web views: buildSonic gives a SonicWebView for one URL, whose buildWebView then
 * creates the actual view.
 */
public class SonicHelper {

    private static SonicHelper sInstance;

    private SonicHelper() {
    }

    /**
     * The context is not kept: each SonicWebView gets its own in buildWebView.
     */
    public static synchronized SonicHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SonicHelper();
        }
        return sInstance;
    }

    public SonicWebView buildSonic(String url) {
        return new SonicWebView(url);
    }
}
