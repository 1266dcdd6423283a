/*
 * Stand-in for the video-cloud SDK's Logger, which isn't served here: writes to android.util.Log while
 * LOG_ENABLE is set. A message with arguments is a String.format template.
 */
package com.qihoo.livecloud.tools;

import android.util.Log;

public class Logger {
    public static boolean LOG_ENABLE = true;

    public static void d(String tag, String message, Object... args) {
        if (LOG_ENABLE) {
            Log.d(tag, format(message, args));
        }
    }

    public static void i(String tag, String message, Object... args) {
        if (LOG_ENABLE) {
            Log.i(tag, format(message, args));
        }
    }

    public static void w(String tag, String message, Object... args) {
        if (LOG_ENABLE) {
            Log.w(tag, format(message, args));
        }
    }

    public static void e(String tag, String message, Object... args) {
        if (LOG_ENABLE) {
            Log.e(tag, format(message, args));
        }
    }

    private static String format(String message, Object... args) {
        return args.length == 0 ? message : String.format(message, args);
    }
}
