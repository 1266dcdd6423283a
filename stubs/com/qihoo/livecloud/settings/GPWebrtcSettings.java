/*
 * Stand-in for the video-cloud SDK's GPWebrtcSettings, which isn't served here: the settings the
 * frame limiter (GPFPSLimiter) reads. Nothing in the app changes them, so the limiter type keeps its
 * default, 0 (no frame dropping).
 */
package com.qihoo.livecloud.settings;

public class GPWebrtcSettings {
    private static GPWebrtcSettings sInstance;

    private int mFpsLimiterType = 0;

    public static synchronized GPWebrtcSettings getInstance() {
        if (sInstance == null) {
            sInstance = new GPWebrtcSettings();
        }
        return sInstance;
    }

    public int getFpsLimiterType() {
        return mFpsLimiterType;
    }
}
