package com.bralefen.webview;

/**
 * Events of the views PreLoadWebView preloads.
 */
public interface IPreloadWebViewListener {

    /**
     * Called with each URL before its load starts, so cookies can be set for it.
     */
    void syncCookie(String url);

    void onPageStarted(SonicWebView webView);

    /**
     * Called once per preload tag.
     */
    void onPageFinished(SonicWebView webView);

    void onReceivedError(SonicWebView webView, int errorCode, String description, String failingUrl);
}
