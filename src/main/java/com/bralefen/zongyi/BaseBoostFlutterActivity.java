/*
 * Base for FlutterBoost container activities: it registers the generated Flutter plugins against
 * the activity itself and supplies plain transparent views for both the cover shown while Flutter
 * starts and the splash screen, so whatever lies beneath shows through.
 */
package com.bralefen.zongyi;

import android.graphics.Color;
import android.view.View;

import com.taobao.idlefish.flutterboost.containers.BoostFlutterActivity;

import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugins.GeneratedPluginRegistrant;

/**
 * its different use of theme change background
 *
 */
public abstract class BaseBoostFlutterActivity extends BoostFlutterActivity {

    @Override
    public void onRegisterPlugins(PluginRegistry registry) {
        GeneratedPluginRegistrant.registerWith(this);
    }


    @Override
    protected View createFlutterInitCoverView() {
        View view = new View(this);
        view.setBackgroundColor(Color.TRANSPARENT);
        return view;
    }

    @Override
    protected View createSplashScreenView() {
        View view = new View(this);
        view.setBackgroundColor(Color.TRANSPARENT);
        return view;
    }
}
