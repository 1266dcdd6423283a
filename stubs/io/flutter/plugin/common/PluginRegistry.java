/*
 * Stand-in for io.flutter.plugin.common.PluginRegistry of the Flutter v1 embedding, which isn't
 * served here: the host hands each plug-in a Registrar.
 */
package io.flutter.plugin.common;

import android.content.Context;

import io.flutter.view.FlutterNativeView;
import io.flutter.view.TextureRegistry;

public interface PluginRegistry {

    Registrar registrarFor(String pluginKey);

    interface Registrar {
        Context context();

        BinaryMessenger messenger();

        TextureRegistry textures();

        void addViewDestroyListener(ViewDestroyListener listener);
    }

    interface ViewDestroyListener {
        /**
         * Called when the host is destroyed. True would keep the native view alive; with no engine
         * behind it here, the host does nothing more either way.
         */
        boolean onViewDestroy(FlutterNativeView view);
    }
}
