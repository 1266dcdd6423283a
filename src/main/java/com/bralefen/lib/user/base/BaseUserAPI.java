/*
 * Common base for the sign-in providers. It holds the Activity weakly, keeps a single
 * OauthListener, and supplies no-op defaults so subclasses override only what they need. It is
 * also a ShareCallBackListener, so share APIs report into callback, which reposts each result onto
 * the main thread.
 */
package com.bralefen.lib.user.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.bralefen.lib.share.base.ShareCallBackListener;
import com.bralefen.lib.share.base.ShareResult;

import java.lang.ref.WeakReference;

/**
 * 用户认证基础类，该类封装了所有用户认证逻辑的公共部分。需扩展者继承即可
 */
public class BaseUserAPI implements IOAuthAPI<ShareResult>, ShareCallBackListener {
    /**
     * Because the reference is weak, subclasses must check get() for null before using the
     * Activity.
     */
    protected WeakReference<Activity> contextRef;
    private OauthListener<ShareResult> oauthListener;
    /**
     * Static and bound to the main Looper, so it is shared by all instances.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    public BaseUserAPI(Activity activity) {
        contextRef = new WeakReference<Activity>(activity);
    }

    @Override
    public void onNewIntent(Intent data) {

    }

    @Override
    public void oAuth() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void setOauthListener(OauthListener<ShareResult> listener) {
        this.oauthListener = listener;
    }

    @Override
    public void preLogin() {

    }

    @Override
    public void setPreLoginListener(PreLoginListener<ShareResult> listener) {

    }

    @Override
    public void callback(final ShareResult ret) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the runnable runs, not when callback is called, so a
                // listener set or cleared in between decides who gets the result. With none set,
                // the result is dropped.
                if (oauthListener != null) {
                    oauthListener.onResult(ret);
                }
            }
        });
    }

    @Override
    public boolean isSupport() {
        // Defaults to true. CUCCUserAPI returns false, and the share-backed providers ask their
        // share API.
        return true;
    }
}
