/*
 * Generic FlutterBoost container that opens the Flutter page named by the launching intent's
 * "pageName" extra. onCreate reads the extras that getContainerName and getContainerParams later
 * hand to FlutterBoost, and publishes the live instance through the static weak reference sRef.
 * The cover view here is white, replacing the transparent one from the base class.
 */
package com.bralefen.zongyi;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bralefen.zongyi.utils.ActivityHook;

import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class CommonActivity extends BaseBoostFlutterActivity {

    /**
     * Set before super.onCreate, so it already points at the new instance during Flutter setup;
     * being weak, it does not keep a finished activity alive.
     */
    public static WeakReference<CommonActivity> sRef;
    public String pageName;
    public String show_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityHook.hookOrientation(this);
        sRef = new WeakReference<>(this);

        super.onCreate(savedInstanceState);


        final Intent intent = getIntent();
        if (intent != null) {
            pageName = intent.getStringExtra("pageName");
            show_id = intent.getStringExtra("show_id");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //跟随flutter，释放引用
        if (sRef != null && sRef.get() == this) {
            // Cleared only while the referent is this instance.
            sRef.clear();
            sRef = null;
        }
    }

    @Override
    public String getContainerName() {
        return pageName;
    }

    @Override
    public Map getContainerParams() {
        Map<String, Object> param = new HashMap<>();
        // Only the "PlayDetailScreen" page receives show_id; every other page gets an empty map.
        if (TextUtils.equals("PlayDetailScreen", pageName)) {
            param.put("show_id", show_id);
        }
        return param;
    }

    @Override
    public void onRegisterPlugins(PluginRegistry registry) {
        GeneratedPluginRegistrant.registerWith(this);
    }


    @Override
    protected View createFlutterInitCoverView() {
        View view = new View(this);
        view.setBackgroundColor(Color.WHITE);
        return view;
    }

}
