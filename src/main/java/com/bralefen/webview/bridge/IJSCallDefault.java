package com.bralefen.webview.bridge;

import org.json.JSONObject;

/**
 * 默认支持的js调用方法都需要能够回调给JS
 *
 */
public interface IJSCallDefault {

    /**
     * js调用native的默认支持方法，通过此方法作为统一出口调用
     *
     * @param method  java端实现的方法，有IJSBridgeMethod接受
     * @param param   js提供的参数
     */
    void invoke(String method, String param, JSONObject object);


    /**
     * Sets the callback that returns native results to JS. invoke answers through it.
     */
    void setIJSCallback(IJSCallback callback);
}
