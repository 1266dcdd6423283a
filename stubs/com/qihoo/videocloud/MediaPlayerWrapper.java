/*
 * Stand-in for the video-cloud player SDK's MediaPlayerWrapper, the "system" player that
 * QHVCPlayerBuilder falls back to when the player plugin isn't usable; the SDK isn't served here. It
 * plays like the QHVCPlayer stand-in (no decoding either) and says it is the system player.
 */
package com.qihoo.videocloud;

public class MediaPlayerWrapper extends QHVCPlayer {

    public MediaPlayerWrapper() {
        super(null);
    }

    @Override
    public boolean isSystemMediaPlayer() {
        return true;
    }
}
