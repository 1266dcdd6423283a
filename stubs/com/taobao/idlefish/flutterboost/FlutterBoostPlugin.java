/*
 * Stand-in for FlutterBoost's FlutterBoostPlugin (com.taobao.idlefish.flutterboost), which isn't
 * served here. The app's Platform opens the native page for a URL; openPage is the Dart side's
 * request for one. Page results are kept per key, where the Dart page waiting on that key reads
 * them with getPageResult.
 */
package com.taobao.idlefish.flutterboost;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class FlutterBoostPlugin {
    private static final Map<String, PageResult> pageResults = new HashMap<>();
    private static Platform platform;

    public static void init(Platform platform) {
        FlutterBoostPlugin.platform = platform;
    }

    /**
     * A Flutter page asks for the page at url; the app's Platform opens it.
     */
    public static void openPage(Context context, String url, Map<String, Object> urlParams,
                                int requestCode, Map<String, Object> exts) {
        platform.openContainer(context, url, urlParams, requestCode, exts);
    }

    /**
     * Hands result and params to the page waiting on key; a later result for the same key
     * replaces it.
     */
    public static void onPageResult(String key, Map result, Map params) {
        pageResults.put(key, new PageResult(result, params));
    }

    /**
     * The last result handed over for key, or null when none was.
     */
    public static PageResult getPageResult(String key) {
        return pageResults.get(key);
    }

    public interface Platform {
        void openContainer(Context context, String url, Map<String, Object> urlParams,
                           int requestCode, Map<String, Object> exts);
    }

    public static class PageResult {
        public final Map result;
        public final Map params;

        PageResult(Map result, Map params) {
            this.result = result;
            this.params = params;
        }
    }
}
