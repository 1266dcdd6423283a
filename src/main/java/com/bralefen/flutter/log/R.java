package com.bralefen.flutter.log;

public final class R {
    /**
     * No public constructor
     */
    private R() {

    }
}
