package com.bralefen.comm.im;

/**
 * State of the push/IM connection, posted on EventBus whenever it changes.
 */
public enum ConnectionState {
    Connected,
    Disconnected
}
