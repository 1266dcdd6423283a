/*
 * Callback through which native code returns a named method's result data to JS.
 */
package com.bralefen.webview.bridge;

import org.json.JSONObject;

/**
 * native端异步调用结果返回给js
 */

public interface IJSCallback {
    void callbackJS(String method,JSONObject data);
}
