package com.bralefen.thread;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {

    /**
     * Runs r at once when called on the main thread; from any other thread it is posted to the
     * main looper.
     */
    public static void runOnUiThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    public static long getCurThreadId() {
        return Thread.currentThread().getId();
    }

    public static String getCurThreadName() {
        return Thread.currentThread().getName();
    }
}
