package com.bralefen.webview.bridge;

import org.json.JSONObject;

/**
 * 接收js的Js请求（调用Native端的API）
 */
public interface IJSBridgeMethod  {
    /**
     * 调用Native方法
     *
     * @param methodName js文件方法名
     * @param param      js方法带来的参数
     */
    void onCall(String methodName, String param, JSONObject object);
}
