/*
 * Stand-in for io.flutter.view.FlutterView of the Flutter v1 embedding, which isn't served here: a
 * plain View (no engine draws into it) that carries its FlutterNativeView's messenger and hands out
 * surface textures.
 */
package io.flutter.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.View;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Passes channel calls to its own FlutterNativeView. Unlike Flutter's SurfaceView-based class, it
 * registers textures with no engine, so release only frees the SurfaceTexture.
 */
public class FlutterView extends View implements BinaryMessenger, TextureRegistry {
    private final FlutterNativeView nativeView = new FlutterNativeView();
    private long nextTextureId;

    public FlutterView(Context context) {
        super(context);
    }

    public FlutterNativeView getFlutterNativeView() {
        return nativeView;
    }

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        nativeView.setMethodCallHandler(channel, handler);
    }

    @Override
    public void setStreamHandler(String channel, EventChannel.StreamHandler handler) {
        nativeView.setStreamHandler(channel, handler);
    }

    @Override
    public void invokeMethod(String channel, MethodCall call) {
        nativeView.invokeMethod(channel, call);
    }

    @Override
    public SurfaceTextureEntry createSurfaceTexture() {
        final long id = nextTextureId++;
        final SurfaceTexture texture = new SurfaceTexture(0);
        return new SurfaceTextureEntry() {
            @Override
            public SurfaceTexture surfaceTexture() {
                return texture;
            }

            @Override
            public long id() {
                return id;
            }

            @Override
            public void release() {
                texture.release();
            }
        };
    }
}
