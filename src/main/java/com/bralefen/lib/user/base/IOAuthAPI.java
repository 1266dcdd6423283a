package com.bralefen.lib.user.base;

import android.content.Intent;

/**
 * 授权登陆接口类
 */
public interface IOAuthAPI<T> {

    /**
     * 设置返回结果处理填充
     *
     * @param listener
     */
    public void setOauthListener(OauthListener<T> listener);

    /**
     * 认证
     */
    public void oAuth();

    /**
     * 预登陆
     */
    public void preLogin();

    /**
     * 预登陆返回结果监听设置
     *
     * @param listener
     */
    public void setPreLoginListener(PreLoginListener<T> listener);

    /**
     * 授权返回
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * singtop模式下onNewIntent回调
     *
     * @param intent
     */
    public void onNewIntent(Intent intent);

    /**
     * sdk是否支持该分享
     */
    public boolean isSupport();

    /**
     * Receives the oAuth result on the main thread through BaseUserAPI.callback. In CMICUserAPI it
     * also receives the preLogin result.
     */
    public interface OauthListener<K> {
        void onResult(K result);
    }

    /**
     * Same single-method shape as OauthListener.
     */
    public interface PreLoginListener<K> {
        void onResult(K result);
    }
}
