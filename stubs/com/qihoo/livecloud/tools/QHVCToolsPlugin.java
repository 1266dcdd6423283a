/*
 * Stand-in for the video-cloud SDK's tools plugin, which isn't served here: the plugin that
 * ILiveCloudPluginEx plugins need as well. Its install and load state is kept by the LiveCloudPlugin
 * stand-in under the name "tools"; the version is this stand-in's own.
 */
package com.qihoo.livecloud.tools;

import com.qihoo.livecloud.plugin.ILiveCloudPlugin;

public class QHVCToolsPlugin extends ILiveCloudPlugin {
    private static QHVCToolsPlugin sInstance;

    public static synchronized QHVCToolsPlugin getInstance() {
        if (sInstance == null) {
            sInstance = new QHVCToolsPlugin();
        }
        return sInstance;
    }

    private QHVCToolsPlugin() {
        super("tools", "1.0.0.0", "1.0.0.0", 0);
    }
}
