/*
 * Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), which isn't served here: the stand-in
 * Weibo app signs the person in as if they confirmed it there: the listener gets a session (new
 * token and refresh token, the person's uid, an expiry) on the main looper, or earlier if the host
 * passes an activity result to authorizeCallBack first.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;

import java.util.UUID;

public class SsoHandler {

    private static final long SESSION_MILLIS = 30L * 24 * 60 * 60 * 1000;

    /** The person signed in to the stand-in Weibo app; the same for every sign-in. */
    private static final String uid = String.valueOf(1000000000L
            + (UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE) % 9000000000L);

    private final Handler handler = new Handler(Looper.getMainLooper());
    private WbAuthListener pendingListener;
    private Oauth2AccessToken pendingToken;

    public SsoHandler(Activity activity) {
    }

    public void authorize(final WbAuthListener listener) {
        final Oauth2AccessToken token = new Oauth2AccessToken(UUID.randomUUID().toString(),
                UUID.randomUUID().toString(), uid, System.currentTimeMillis() + SESSION_MILLIS);
        synchronized (this) {
            pendingListener = listener;
            pendingToken = token;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                deliver(token);
            }
        });
    }

    /**
     * Delivers the session still pending, if any.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        deliver(null);
    }

    /**
     * Delivers the pending session when it is the one expected (any when expected is null).
     */
    private void deliver(Oauth2AccessToken expected) {
        WbAuthListener listener;
        Oauth2AccessToken token;
        synchronized (this) {
            if (pendingListener == null || (expected != null && expected != pendingToken)) {
                return;
            }
            listener = pendingListener;
            token = pendingToken;
            pendingListener = null;
            pendingToken = null;
        }
        listener.onSuccess(token);
    }
}
