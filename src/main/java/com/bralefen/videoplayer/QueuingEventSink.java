package com.bralefen.videoplayer;

import java.util.ArrayList;

import io.flutter.plugin.common.EventChannel;

/**
 * Holds the player's events while Dart isn't listening and passes them on, in order, to the sink
 * of the current listen.
 */
final class QueuingEventSink {
    private EventChannel.EventSink delegate;
    private final ArrayList<Object> eventQueue = new ArrayList<>();

    /**
     * null while Dart isn't listening; events are kept until the next sink is set.
     */
    public void setDelegate(EventChannel.EventSink delegate) {
        this.delegate = delegate;
        flush();
    }

    public void success(Object event) {
        eventQueue.add(event);
        flush();
    }

    public void error(String code, String message, Object details) {
        eventQueue.add(new ErrorEvent(code, message, details));
        flush();
    }

    private void flush() {
        if (delegate == null) {
            return;
        }
        for (Object event : eventQueue) {
            if (event instanceof ErrorEvent) {
                ErrorEvent errorEvent = (ErrorEvent) event;
                delegate.error(errorEvent.code, errorEvent.message, errorEvent.details);
            } else {
                delegate.success(event);
            }
        }
        eventQueue.clear();
    }

    private static class ErrorEvent {
        final String code;
        final String message;
        final Object details;

        ErrorEvent(String code, String message, Object details) {
            this.code = code;
            this.message = message;
            this.details = details;
        }
    }
}
