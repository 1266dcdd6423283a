package io.flutter.plugins;

import com.bralefen.flutter.log.LogReportPlugin;
import com.bralefen.videoplayer.VideoPlayerPlugin;

import io.flutter.plugin.common.PluginRegistry;

/**
 * Registers the app's Flutter plug-ins on a host. Flutter's build tool writes this file for each
 * app from the app's plug-in list.
 */
public final class GeneratedPluginRegistrant {
    public static void registerWith(PluginRegistry registry) {
        VideoPlayerPlugin.registerWith(registry.registrarFor("com.bralefen.videoplayer.VideoPlayerPlugin"));
        LogReportPlugin.registerWith(registry.registrarFor("com.bralefen.flutter.log.LogReportPlugin"));
    }
}
