package com.jiaoyantv.test;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bralefen.zongyi.utils.ZyConfig;
import com.jiaoyantv.backend.BackendServer;

import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/** What the tests share: the backend stand-in the app is pointed at, and waiting for async replies. */
public final class TestApp {

    private TestApp() {
    }

    /** Starts the backend stand-in on a free port and points the app's server setting at it. */
    public static BackendServer startBackend() throws IOException {
        BackendServer backend = BackendServer.start(0, new File(BackendServer.DEFAULT_DATA_FILE));
        ZyConfig.getInstance().setServerUrl(backend.getBaseUrl());
        return backend;
    }

    /**
     * Runs the main looper until the condition holds (HTTP replies arrive from OkHttp's threads
     * through it); fails after 10 s.
     */
    public static void runUntil(BooleanSupplier condition) {
        await(condition, false);
    }

    /**
     * runUntil for screens whose Choreographer the test paused: each turn moves the main looper's
     * clock on by one frame, so frame-driven work and HTTP replies both come through.
     */
    public static void runFramesUntil(BooleanSupplier condition) {
        await(condition, true);
    }

    private static void await(BooleanSupplier condition, boolean frames) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            if (frames) {
                shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
