/*
 * Stand-in for the video-cloud SDK's PluginDownloadHelper, which isn't served here: the directory that
 * downloaded plugins go to, "plugins" under the app's files directory (created if missing); null
 * without an application context.
 */
package com.qihoo.livecloud.plugin.core;

import android.content.Context;

import java.io.File;

public class PluginDownloadHelper {
    public static String getPluginDir() {
        Context context = PluginConfig.getAppContext();
        if (context == null) {
            return null;
        }
        File dir = new File(context.getFilesDir(), "plugins");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
