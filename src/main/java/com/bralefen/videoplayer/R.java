package com.bralefen.videoplayer;

public final class R {

    private R() {
    }
}
