/*
 * Stand-in for FlutterBoost's container activity (com.taobao.idlefish.flutterboost.containers),
 * which isn't served here. It is built on the stand-in FlutterFragmentActivity: a subclass names
 * the Flutter page it holds and its parameters, and registers its plug-ins when it is created. No
 * engine ever draws a first frame, so the splash and cover views stay over the FlutterView.
 */
package com.taobao.idlefish.flutterboost.containers;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

import io.flutter.app.FlutterFragmentActivity;
import io.flutter.plugin.common.PluginRegistry;

public abstract class BoostFlutterActivity extends FlutterFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup.LayoutParams match = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addContentView(createSplashScreenView(), match);
        addContentView(createFlutterInitCoverView(), match);
        onRegisterPlugins(this);
    }

    public abstract void onRegisterPlugins(PluginRegistry registry);

    protected abstract View createFlutterInitCoverView();

    protected abstract View createSplashScreenView();

    /**
     * The Flutter page this container shows.
     */
    public abstract String getContainerName();

    public abstract Map getContainerParams();

    public Activity getActivity() {
        return this;
    }
}
