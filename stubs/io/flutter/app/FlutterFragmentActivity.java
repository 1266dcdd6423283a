/*
 * Stand-in for io.flutter.app.FlutterFragmentActivity of the Flutter v1 embedding, which isn't
 * served here: a FragmentActivity whose content is a FlutterView (no engine runs in it) and which
 * registers plug-ins on that view.
 */
package io.flutter.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.view.FlutterView;
import io.flutter.view.TextureRegistry;

public class FlutterFragmentActivity extends FragmentActivity implements PluginRegistry {
    private final List<ViewDestroyListener> viewDestroyListeners = new ArrayList<>();
    private FlutterView flutterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterView = new FlutterView(this);
        setContentView(flutterView);
    }

    public FlutterView getFlutterView() {
        return flutterView;
    }

    /**
     * A key asked for twice gets a fresh Registrar each time in this stub, unlike Flutter's v1
     * plugin registry, which throws IllegalStateException for a key already in use.
     */
    @Override
    public Registrar registrarFor(String pluginKey) {
        return new Registrar() {
            @Override
            public Context context() {
                return getApplicationContext();
            }

            @Override
            public BinaryMessenger messenger() {
                return flutterView;
            }

            @Override
            public TextureRegistry textures() {
                return flutterView;
            }

            @Override
            public void addViewDestroyListener(ViewDestroyListener listener) {
                viewDestroyListeners.add(listener);
            }
        };
    }

    @Override
    protected void onDestroy() {
        for (ViewDestroyListener listener : viewDestroyListeners) {
            listener.onViewDestroy(flutterView.getFlutterNativeView());
        }
        super.onDestroy();
    }
}
