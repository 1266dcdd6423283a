/*
 * Stand-in for io.flutter.view.TextureRegistry of the Flutter embedding, which isn't served here:
 * surface textures that native code draws into and Dart would show by id.
 */
package io.flutter.view;

import android.graphics.SurfaceTexture;

public interface TextureRegistry {

    SurfaceTextureEntry createSurfaceTexture();

    interface SurfaceTextureEntry {
        SurfaceTexture surfaceTexture();

        long id();

        void release();
    }
}
