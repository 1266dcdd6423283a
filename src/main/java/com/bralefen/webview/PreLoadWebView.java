/*
 * Preloads web pages in the background into a bounded pool of SonicWebView instances, loading one
 * page at a time. loadUrl queues a url, and nextload starts the oldest one only when the queue is
 * non-empty, no load is in flight and the pool holds fewer than cacheWebViewCount views. realLoad
 * builds the view and stores it by its preload tag, then asyncCookie syncs cookies and starts the
 * load. The client callbacks onPageFinished and onReceivedError clear the in-flight flag and call
 * nextload, and removeWebView frees a slot and does the same, so the queue drains as views are
 * taken and removed. destroy drops the queue and every stored view.
 */
package com.bralefen.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class PreLoadWebView {
    private final String TAG = PreLoadWebView.class.getSimpleName();

    private Context mContext;

     PreLoadWebView(Context context) {
        // The application context keeps the pool from holding an Activity; intents started from it
        // need FLAG_ACTIVITY_NEW_TASK, which is set below.
        this.mContext = context.getApplicationContext();
    }

    private String ua;
    private IPreloadWebViewListener preloadWebViewListener;
    /**
     * 正在预加载
     */
    private AtomicBoolean preloading = new AtomicBoolean(false);
    /**
     * 待加载的url
     */
    private LinkedList<String> urlCache = new LinkedList<>();

    /**
     * Preloaded views keyed by preload tag; this map's size, not the queue's, is what
     * cacheWebViewCount bounds.
     */
    private HashMap<String, SonicWebView> mWebViewMap = new HashMap<String, SonicWebView>();

    /**
     * Records per tag whether onPageFinished was already reported, so the listener hears it once
     * per view even if a page finishes more than once.
     */
    private HashMap<String, Boolean> mWebViewShowMap = new HashMap<String, Boolean>();

    private final int DEFAULT_CACHEWEBVIEW_COUNT = 5;
    /**
     * 当前缓存预加载webview的总个数
     */
    private int cacheWebViewCount = DEFAULT_CACHEWEBVIEW_COUNT;

    public void setPreloadWebViewCount(int cacheWebViewCount) {
        // Non-positive counts fall back to the default, e.g. 0 or -2 gives 5; the new limit takes
        // effect at the next nextload.
        if (cacheWebViewCount <=0) {
            this.cacheWebViewCount = DEFAULT_CACHEWEBVIEW_COUNT;
        } else {
            this.cacheWebViewCount = cacheWebViewCount;
        }
    }

    private boolean isSonicOpen = true;

    public void loadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            Log.e(TAG, "url is null");
            return;
        }
        Log.e(TAG, "loadUrl urlCache.size = " + urlCache.size());
        // The url is queued first, so one arriving during a load waits until a callback or
        // removeWebView calls nextload.
        urlCache.add(url);
        nextload();
    }

    private void nextload() {
        Log.e(TAG, "nextload urlCache.size = " + urlCache.size());
        Log.e(TAG, "nextload mWebViewMap.size() = " + mWebViewMap.size() + " - " + cacheWebViewCount);
        Log.e(TAG, "nextload preloading = " + preloading.get());
        // With the default limit of 5, a sixth url stays queued until a view is removed; poll
        // takes the oldest url first.
        if (!urlCache.isEmpty() && !preloading.get() && mWebViewMap.size() < cacheWebViewCount) {
            String url = urlCache.poll();
            realLoad(url);
        }
    }

    private void realLoad(String url) {
        SonicWebView sonicWebView = createWebView(url);
        Log.e(TAG, "put tag = " + sonicWebView.getPreloadTag());
        // The view is stored before loading starts, so it counts against the limit at once and
        // getWebView can return it while it is still loading.
        mWebViewMap.put(sonicWebView.getPreloadTag(), sonicWebView);
        asyncCookie(url, sonicWebView);
    }

    /**
     * 获取webview
     */
    public SonicWebView getWebView(String tag) {
        Log.e(TAG, "get tag = " + tag);
        return mWebViewMap.get(tag);
    }

    /**
     * 移除webview
     *
     */
    public void removeWebView(String tag) {
        // Any exception from the removal or from onDestroy is dropped, so nextload below still
        // runs and can reuse the freed slot.
        try {
            mWebViewShowMap.remove(tag);
            SonicWebView webView = mWebViewMap.remove(tag);
            if (webView != null) {
                webView.onDestroy();
            }
        } catch (Exception e) {
        }
        nextload();
    }

    private SonicWebView createWebView(final String url) {
        SonicWebView mWebView = SonicHelper.getInstance(mContext).buildSonic(url);
        // The user agent is applied only at creation, so setUserAgent affects only views built
        // afterwards.
        if (!TextUtils.isEmpty(ua)) {
            mWebView.setUserAgent(ua);
        }
        mWebView.createPreloadTag(url);
        mWebView.buildWebView(mContext);
        mWebView.setSonicClient(new SonicWebView.SonicClient() {

            @Override
            public boolean shouldOverrideUrlLoading(SonicWebView mWebView, WebView view, String url) {
                // Links with the bralefen scheme go to the system as a view intent instead of
                // loading here; returning true stops the WebView, and a missing handler is only
                // logged.
                if (!TextUtils.isEmpty(url) && url.startsWith("bralefen://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse(url));
                    try {
                        mContext.startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        ex.printStackTrace();
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(SonicWebView mWebView, WebView view, String url, Bitmap favicon) {
                if (preloadWebViewListener != null) {
                    preloadWebViewListener.onPageStarted(mWebView);
                }
            }

            @Override
            public void onPageFinished(SonicWebView mWebView, WebView view, String url) {
                // The url is removed from the queue (first match only) and the next preload starts
                // before the checks below, so even a blank or empty-url finish releases the queue.
                urlCache.remove(mWebView.getUrl());
                preloading.set(false);
                nextload();
                if (TextUtils.equals(url, "about:blank")) return;
                if (TextUtils.isEmpty(url)) return;
                if (view == null) return;
                String tag = mWebView.getPreloadTag();
                Boolean isShow = mWebViewShowMap.get(tag);
                // A missing entry (first finish) or false reports the page and stores true, so
                // later finishes of the same view stay silent.
                if (isShow == null || !isShow) {
                    mWebViewShowMap.put(tag, true);
                    if (preloadWebViewListener != null) {
                        preloadWebViewListener.onPageFinished(mWebView);
                    }
                }
            }

            @Override
            public void onReceivedError(SonicWebView mWebView, WebView view, int errorCode, String description, String failingUrl) {
                urlCache.remove(mWebView.getUrl());
                preloading.set(false);
                nextload();
                // Connection, host lookup and timeout errors go to the listener; any other code
                // opens url, the address this view was created for, in an external activity.
                switch (errorCode) {
                    case WebViewClient.ERROR_CONNECT:
                    case WebViewClient.ERROR_HOST_LOOKUP:
                    case WebViewClient.ERROR_TIMEOUT:
                        if (preloadWebViewListener != null) {
                            preloadWebViewListener.onReceivedError(mWebView, errorCode, description, failingUrl);
                        }
                        break;
                    default:
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            mContext.startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            ex.printStackTrace();
                        }
                        break;
                }
                // failingUrl is used as the tag here, and removeWebView calls nextload once more.
                removeWebView(failingUrl);
            }

        });
        return mWebView;
    }

    private void asyncCookie(String url, SonicWebView mWebView) {
        // Cookies are synced through the listener before the load starts.
        if (preloadWebViewListener != null) {
            preloadWebViewListener.syncCookie(url);
        }
        // Only http, https and bralefen urls are loaded, and the flag is set only after loadUrl;
        // for any other scheme the view stays stored under its tag while the queue moves on.
        if (url.startsWith("https://") || url.startsWith("http://") || url.startsWith("bralefen://")) {
            Log.e(TAG, "real webview load = " + url);
            mWebView.loadUrl(url);
            preloading.set(true);
        } else {
            preloading.set(false);
            nextload();
            return;
        }
    }

    /**
     * 释放资源
     */
    public void destroy() {
        // The queue and flag are cleared first so no queued url starts again; the class can be
        // reused afterwards since the maps are only emptied.
        urlCache.clear();
        preloading.set(false);
        if (mWebViewMap != null) {
            for (Map.Entry<String, SonicWebView> item :mWebViewMap.entrySet()
                 ) {
                SonicWebView sonicWebView = item.getValue();
                if(sonicWebView != null){
                    sonicWebView.onDestroy();
                }
            }
            mWebViewMap.clear();
            mWebViewShowMap.clear();
        }
    }

    public void setUserAgent(String ua) {
        this.ua = ua;
    }

    public void setPreloadWebViewListener(IPreloadWebViewListener preloadWebViewListener) {
        this.preloadWebViewListener = preloadWebViewListener;
    }
}
