/*
 * Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), which isn't served here: a sign-in
 * session: token, refresh token, user id and the time (ms since the epoch) it expires at.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {

    private final String token;
    private final String refreshToken;
    private final String uid;
    private final long expiresTime;

    public Oauth2AccessToken(String token, String refreshToken, String uid, long expiresTime) {
        this.token = token;
        this.refreshToken = refreshToken;
        this.uid = uid;
        this.expiresTime = expiresTime;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresTime;
    }

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getUid() {
        return uid;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    /**
     * The session's values: access_token, refresh_token, uid and expires_in (seconds left).
     */
    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("access_token", token);
        bundle.putString("refresh_token", refreshToken);
        bundle.putString("uid", uid);
        bundle.putString("expires_in", String.valueOf(Math.max(0, (expiresTime - System.currentTimeMillis()) / 1000)));
        return bundle;
    }
}
