/*
 * Stand-in for the 360 statistics SDK (com.qihoo.sdk.report), which isn't served here: instead of
 * reporting, it keeps the events, with their arguments and the user id set at the time, in memory
 * (getEvents) and writes each to the log.
 */
package com.qihoo.sdk.report;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QHStatAgent {

    private static final String TAG = "QHStatAgent";

    private static final List<Event> events = new ArrayList<>();
    private static String userId;

    public static synchronized void onEvent(Context context, String eventId, HashMap<String, ?> args) {
        Event event = new Event(eventId, args, userId);
        events.add(event);
        Log.i(TAG, "event " + eventId + " " + event.args + " uid=" + userId);
    }

    public static synchronized void setUserId(Context context, String uid) {
        userId = uid;
        Log.i(TAG, "user id " + uid);
    }

    public static synchronized String getUserId() {
        return userId;
    }

    /**
     * The events so far, oldest first.
     */
    public static synchronized List<Event> getEvents() {
        return new ArrayList<>(events);
    }

    public static class Event {
        public final String id;
        public final Map<String, Object> args;
        public final String userId;

        Event(String id, Map<String, ?> args, String userId) {
            this.id = id;
            this.args = args != null ? Collections.unmodifiableMap(new HashMap<String, Object>(args))
                    : Collections.<String, Object>emptyMap();
            this.userId = userId;
        }
    }
}
