/*
 * Stand-in for Tencent's QQ SDK (com.tencent.tauth), which isn't served here: there is no QQ app
 * to hand a request to, so each call answers its listener as QQ does when the person confirms it
 * there. A share completes (the listener gets the share's params back); a login gives a session
 * for the instance's app id (JSON access_token, expires_in in seconds, openid), which the instance
 * keeps. The answer comes on the main looper, or earlier if the host passes an activity result to
 * onActivityResultData first.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Tencent {

    private static final long SESSION_SECONDS = 90L * 24 * 60 * 60;

    private static final Map<String, Tencent> instances = new HashMap<>();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /** The answer not yet delivered, and its listener. Guarded by Tencent.class. */
    private static Object pendingResponse;
    private static IUiListener pendingListener;

    private final String appId;
    private String accessToken;
    private String openId;
    private long expiresIn;
    private long expiresAt;

    private Tencent(String appId) {
        this.appId = appId;
    }

    /**
     * One instance, and so one session, per app id.
     */
    public static synchronized Tencent createInstance(String appId, Context context) {
        Tencent tencent = instances.get(appId);
        if (tencent == null) {
            tencent = new Tencent(appId);
            instances.put(appId, tencent);
        }
        return tencent;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answer(listener, params);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        answer(listener, params);
    }

    /**
     * The openid stays the same for this app id across logins; the token is new each time.
     */
    public void login(Activity activity, String scope, IUiListener listener) {
        if (openId == null) {
            openId = newId();
        }
        accessToken = newId();
        expiresIn = SESSION_SECONDS;
        expiresAt = System.currentTimeMillis() + expiresIn * 1000;
        JSONObject response = new JSONObject();
        try {
            response.put("access_token", accessToken);
            response.put("expires_in", expiresIn);
            response.put("openid", openId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        answer(listener, response);
    }

    public boolean isSessionValid() {
        return accessToken != null && System.currentTimeMillis() < expiresAt;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Seconds the session lasts from login.
     */
    public long getExpiresIn() {
        return expiresIn;
    }

    public String getOpenId() {
        return openId;
    }

    /**
     * Delivers the answer still pending, if any, to the listener given; false when there is none.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return deliver(null, listener);
    }

    private static synchronized void answer(final IUiListener listener, final Object response) {
        pendingListener = listener;
        pendingResponse = response;
        handler.post(new Runnable() {
            @Override
            public void run() {
                deliver(response, listener);
            }
        });
    }

    /**
     * Delivers the pending answer when it is the one expected (any when expected is null).
     */
    private static boolean deliver(Object expected, IUiListener listener) {
        Object response;
        IUiListener target;
        synchronized (Tencent.class) {
            if (pendingListener == null || (expected != null && expected != pendingResponse)) {
                return false;
            }
            response = pendingResponse;
            target = listener != null ? listener : pendingListener;
            pendingListener = null;
            pendingResponse = null;
        }
        target.onComplete(response);
        return true;
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }
}
