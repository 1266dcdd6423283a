/*
 * Stand-in for the video-cloud SDK's LiveCloudPluginCallback, which isn't served here: the events of
 * one plugin install (LiveCloudPlugin.checkInstallPlugin). backgroundInstallShow tells whether the
 * install was moved to the background (backgroundInstallOrUpdatePlugin); resultCode is an ERROR_* code
 * of LiveCloudPluginConstant.
 */
package com.qihoo.livecloud.plugin;

import android.content.Context;

public interface LiveCloudPluginCallback {
    void onStart(Context context, String pluginName);

    void onProgress(Context context, String pluginName, int progress);

    void onComplete(Context context, String pluginName, boolean backgroundInstallShow, int resultCode);

    void onCancel(Context context, String pluginName);
}
