package com.bralefen.zongyi.h5plugin.utils;

import android.webkit.WebSettings;

import com.bralefen.env.AppEnvLite;

public class HttpUtils {

    /**
     * The system WebView user agent with the app's package name and version appended, so pages can
     * tell they run inside the app. Needs AppEnvLite's application context to be set.
     */
    public static String getWebViewUserAgent() {
        return WebSettings.getDefaultUserAgent(AppEnvLite.getContext())
                + " " + AppEnvLite.getPackageName() + "/" + AppEnvLite.getVersionName();
    }
}
