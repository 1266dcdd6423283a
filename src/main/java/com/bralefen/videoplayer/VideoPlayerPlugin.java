/*
 * Bridges the "video_player" method channel to a map of HjVideoPlayer instances keyed by surface
 * texture id. registerWith builds the plugin, installs it as the channel handler and disposes
 * every player when the Flutter view is destroyed. onMethodCall answers "getPlatformVersion"
 * directly, then needs the texture registry: "init" disposes all players, and "create" allocates a
 * texture, an event channel named after its id and a player stored under that id. Every other
 * method looks the player up by its "textureId" argument and hands it to the private overload, so
 * "create" must run before any per-player call.
 */
package com.bralefen.videoplayer;

import android.os.Build;
import android.util.Log;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.view.FlutterNativeView;
import io.flutter.view.TextureRegistry;

import java.util.HashMap;
import java.util.Map;

public class VideoPlayerPlugin implements MethodChannel.MethodCallHandler {
    private static final String TAG = "VideoPlayerPlugin";

    /**
     * Players owned by this plugin, keyed by the texture id handed back to Dart; entries leave
     * only through "init", "dispose" or view destruction, and each of those disposes the player
     * first.
     */
    private final Map<Long, HjVideoPlayer> videoPlayers;
    private final PluginRegistry.Registrar registrar;

    private VideoPlayerPlugin(PluginRegistry.Registrar registrar) {
        this.registrar = registrar;
        this.videoPlayers = new HashMap<>();
    }

    public static void registerWith(PluginRegistry.Registrar registrar) {
        final VideoPlayerPlugin plugin = new VideoPlayerPlugin(registrar);
        final MethodChannel channel =
                new MethodChannel(registrar.messenger(), "video_player");
        channel.setMethodCallHandler(plugin);
        // Returning false from onViewDestroy means the plugin does not keep the native view; it
        // only releases its players.
        registrar.addViewDestroyListener(
                new PluginRegistry.ViewDestroyListener() {
                    @Override
                    public boolean onViewDestroy(FlutterNativeView flutterNativeView) {
                        plugin.onDestroy();
                        return false;
                    }
                }
        );
    }

    /**
     * Each player is disposed before the map is cleared, so no player outlives its map entry; the
     * "init" branch repeats these same steps.
     */
    private void onDestroy() {
        for (HjVideoPlayer player : videoPlayers.values()){
            player.dispose();
        }
        videoPlayers.clear();
        Log.d(TAG, "onMethodCall onDestroy");
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // This is answered before the texture check, so it works even without a foreground
        // activity.
        if (call.method.equals("getPlatformVersion")) {
            result.success("Android " + Build.VERSION.RELEASE);
            return;
        }

        // The registry is null while no activity is attached; every branch below, "init" included,
        // is refused in that state.
        TextureRegistry textures = registrar.textures();
        if (null == textures){
            result.error("no_activity", "video_player plugin requires a foreground activity", null);
            return;
        }

        switch (call.method){
            case "init": {

                for (HjVideoPlayer player : videoPlayers.values()){
                    player.dispose();
                }
                videoPlayers.clear();
                Log.d(TAG, "onMethodCall init" );
                result.success(null);
                return;
            }
            case "create":{
                // Each player gets its own texture and an event channel whose name ends in the
                // texture id, e.g. id 3 gives "videoPlayer/videoEvents3", so Dart can listen to
                // each player separately.
                TextureRegistry.SurfaceTextureEntry handle = textures.createSurfaceTexture();
                EventChannel eventChannel =
                        new EventChannel(registrar.messenger(), "videoPlayer/videoEvents" + handle.id());

                HjVideoPlayer player;
                // The result is handed to the player and this branch never replies itself. When
                // "playType" is absent it defaults to 1, an absent useCache or hardDecode to false.
                player = new HjVideoPlayer(
                        registrar.context(),
                        eventChannel,
                        handle,
                        (String) call.argument("uri"),
                        (String)call.argument("channelID"),
                        Boolean.TRUE.equals(call.argument("useCache")),
                        (String)call.argument("sn"),
                        (String)call.argument("usign"),
                        Boolean.TRUE.equals(call.argument("hardDecode")),
                        call.hasArgument("playType")?(Integer)call.argument("playType"):1,
                        result);
                // The player is stored under the same id used in the channel name, and later calls
                // pass that id back as "textureId".
                videoPlayers.put(handle.id(), player);
                Log.d(TAG, "onMethodCall handle.id():"+handle.id());
                return;
            }
        }

        // The cast goes through Number because the channel codec may deliver a Dart int as Integer
        // or Long; widening to long matches the map keys.
        long textureId = ((Number) call.argument("textureId")).longValue();
        HjVideoPlayer player = videoPlayers.get(textureId);
        if (null == player){
            result.error("Unknown textureId", "No video player associated with texture id " + textureId, null);
            return;
        }
        onMethodCall(call, result, textureId, player);
    }

    /**
     * This runs only once a player has been found for textureId, and each branch replies exactly
     * once.
     */
    private void onMethodCall(MethodCall call, MethodChannel.Result result, long textureId, HjVideoPlayer player) {
        Log.d(TAG, "onMethodCall " + call.method);
        switch (call.method){
            case "setLooping": {
                player.setLooping((Boolean)call.argument("looping"));
                result.success(null);
                break;
            }
            case "setVolume": {
                player.setVolume((Double)call.argument("volume"));
                result.success(null);
                break;
            }
            case "setMute": {
                player.setMute((Boolean)call.argument("mute"));
                result.success(null);
                break;
            }
            case "play": {
                player.start();
                result.success(null);
                break;
            }
            // "play" and "start" are aliases, and both resume through player.start().
            case "start": {
                player.start();
                result.success(null);
                break;
            }
            case "pause": {
                player.pause();
                result.success(null);
                break;
            }
            case "stop": {
                player.stop();
                result.success(null);
                break;
            }
            case "seekTo": {
                // The location arrives as any Number and is narrowed to int before seeking.
                int location = ((Number)call.argument("location")).intValue();
                player.seekTo(location);
                result.success(null);
                break;
            }
            case "position": {
                // The current position is the reply value itself, not a separate event.
                result.success(player.getPosition());
                break;
            }
            case "dispose": {
                player.dispose();
                // After removal, a later call with this id gets the "Unknown textureId" error.
                videoPlayers.remove(textureId);
                result.success(null);
                break;
            }
            default: {
                result.notImplemented();
                break;
            }
        }
    }
}
