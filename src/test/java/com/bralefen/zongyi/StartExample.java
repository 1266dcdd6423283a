/*
 * Drives a full cold start under Robolectric and prints each stage instead of asserting anything.
 * It starts the backend server, grants the two permissions, and builds the cover screen from the
 * package manager's launcher intent. It then idles the main looper for 1.5 s so the cover's
 * delayed hand-off runs, and brings up the activity the cover started. Two common_channel calls
 * are then made the way the Dart side makes them, and the backend is stopped last.
 */
package com.bralefen.zongyi;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.jiaoyantv.backend.BackendServer;
import com.jiaoyantv.test.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import io.flutter.view.FlutterNativeView;

/**
 * Starts the app as Android does, from the manifest's launcher, under Robolectric, and prints what
 * happens. Not part of the test run: README's "Start" command runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        BackendServer backend = TestApp.startBackend();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName() + ", backend stand-in at " + backend.getBaseUrl());
        // Both permissions are granted before any activity is created, so screens that check them
        // during create or resume already see them held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup runs create, start, resume and the visible step, so whatever the cover posts on
        // resume is already queued on the main looper.
        Activity cover = Robolectric.buildActivity(CoverActivity.class, launch).setup().get();
        System.out.println("Launcher: " + launch.getComponent().getClassName() + " shows the cover");

        // Idling runs every main-looper message due within 1500 ms; StartTest shows the cover's
        // hand-off falls after 1400 ms and by 1500 ms, so this window is just enough.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // getNextStartedActivity gives null if nothing was started yet, and the println below
        // would then throw on next.getComponent().
        Intent next = shadowOf(cover).getNextStartedActivity();
        System.out.println("After 1.5 s: cover finishing=" + cover.isFinishing() + ", started " + next.getComponent().getClassName());

        // Building MainActivity from the intent the cover started keeps any extras the cover
        // passed along.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        FlutterNativeView dart = main.getFlutterView().getFlutterNativeView();
        System.out.println("MainActivity up: container " + main.getContainerName()
                + ", common_channel getChannel -> replied=" + dart.callFromDart("common_channel", "getChannel", null).replied
                + ", isNetworkConnected -> " + dart.callFromDart("common_channel", "isNetworkConnected", null).result);
        backend.stop();
    }
}
