/*
 * Stand-in for the video-cloud SDK's PluginConfig, which isn't served here. The app gives the SDK no
 * context, so the application context is the running application, asked of the platform
 * (ActivityThread.currentApplication(), a hidden call, so through reflection); null when there is none.
 */
package com.qihoo.livecloud.plugin.core;

import android.content.Context;

public class PluginConfig {
    public static Context getAppContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
