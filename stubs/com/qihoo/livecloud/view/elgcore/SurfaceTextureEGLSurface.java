/*
 * Stand-in for the video-cloud SDK's SurfaceTextureEGLSurface, which isn't served here. The app only
 * uses its two listener types as supertypes (IQHVCPlayerAdvanced) and calls none of their methods,
 * so they are empty.
 */
package com.qihoo.livecloud.view.elgcore;

public class SurfaceTextureEGLSurface {

    public interface SurfaceTextureRenderListener {
    }

    public interface SurfaceTextureSnapshotListener {
    }
}
