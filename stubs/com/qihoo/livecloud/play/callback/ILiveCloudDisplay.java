/*
 * Stand-in for the video-cloud SDK's ILiveCloudDisplay, which isn't served here: what a player is
 * shown on. The player gives it its handle when it is set as the display, starts rendering with the
 * first frame and stops rendering when it is stopped or released.
 */
package com.qihoo.livecloud.play.callback;

public interface ILiveCloudDisplay {
    void setHandle(int handle);

    void startRender();

    void stopRender();
}
