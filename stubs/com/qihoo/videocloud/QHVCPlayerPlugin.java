/*
 * Stand-in for the video-cloud player SDK's player plugin, which isn't served here. It needs the
 * tools plugin too (ILiveCloudPluginEx); its install and load state is kept by the LiveCloudPlugin
 * stand-in under the name "player". The stand-in has one player plugin, whose player is QHVCPlayer, so
 * its type is always PLAYER_PLUGIN_TYPE, never "player_system" (the type that sends QHVCPlayerBuilder
 * to the system player).
 */
package com.qihoo.videocloud;

import com.qihoo.livecloud.plugin.ILiveCloudPluginEx;

public class QHVCPlayerPlugin extends ILiveCloudPluginEx {
    private static final String PLAYER_PLUGIN_TYPE = "player_plugin";

    private static QHVCPlayerPlugin sInstance;

    public static synchronized QHVCPlayerPlugin getInstance() {
        if (sInstance == null) {
            sInstance = new QHVCPlayerPlugin();
        }
        return sInstance;
    }

    private QHVCPlayerPlugin() {
        super("player", "1.0.0.0", "1.0.0.0", 0);
    }

    public String getPlayerPluginType() {
        return PLAYER_PLUGIN_TYPE;
    }
}
