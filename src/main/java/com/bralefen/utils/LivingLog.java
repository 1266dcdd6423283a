/*
 * Debug-gated logging helpers that write to the Android log and to the event log of LogManagerLite
 * only when BuildConfig.DEBUG is true. They also provide per-thread wall-clock timers and
 * stack-trace dumps. The timers work in every build. startTimer stores a start time that a later
 * endTimer on the same thread removes, so each start is matched by at most one end.
 */
package com.bralefen.utils;

import android.util.Log;

import com.engine.logfile.LogManagerLite;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Hashtable;

public class LivingLog {
    /**
     * Maps a timer name joined with the calling thread's id to its start time in milliseconds;
     * Hashtable synchronizes each call, so threads can start and end timers at once.
     */
    private static final Hashtable<String, Long> sTable = new Hashtable<String, Long>();

    public static void e(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable throwable) {
        if (BuildConfig.DEBUG) {
            Log.e(tag, msg, throwable);
        }
    }

    public static void wtf(String tag,String msg) {
        if(BuildConfig.DEBUG){
            Log.wtf(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.v(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void i(String tag, String msg, Throwable throwable) {
        if (BuildConfig.DEBUG) {
            Log.i(tag, msg, throwable);
        }
    }

    public static void d(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            android.util.Log.d(tag, msg);
        }
    }

    /**
     * Joins every argument with no separator; null elements become "null", so d(tag, "a", 1, null)
     * logs "a1null". The early return skips building the string in release builds.
     */
    public static void d(String tag, Object... objs) {
        if (!BuildConfig.DEBUG) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for(Object o : objs) {
            sb.append(String.valueOf(o));
        }
        android.util.Log.d(tag, sb.toString());
    }


    public static boolean isDebug(){
        return BuildConfig.DEBUG;
    }

    public static void logFile(String msg) {
        if(BuildConfig.DEBUG){
            LogManagerLite.getInstance().collectEventLog(msg);
        }
    }

    /**
     * Writes the same message to logcat under the tag and to the event log, both only in debug
     * builds.
     */
    public static void logFile(String tag, String msg) {
        d(tag, msg);
        if(BuildConfig.DEBUG){
            LogManagerLite.getInstance().collectEventLog(msg);
        }
    }

    public static final void startTimer(String s) {
        sTable.put(s + Thread.currentThread().getId(), System.currentTimeMillis());
    }

    /**
     * Returns Long.MAX_VALUE when no start exists for this name on this thread, for example on a
     * second endTimer after one start, because the first call removed the entry.
     */
    public static final long endTimer(String s) {
        Long time = sTable.remove(s + Thread.currentThread().getId());
        if (time == null) {
            return Long.MAX_VALUE;
        }
        return System.currentTimeMillis() - time;
    }

    /**
     * The timer entry is removed in every build, but the elapsed time is only logged in debug
     * builds.
     */
    public static final void endTimerP(String tag, String s) {
        LivingLog.d(tag, endTimer(s) + "");
    }


    public static final void printStackTrace(String tag) {
        if (BuildConfig.DEBUG) {
            // Throwing and catching a fresh exception captures the current call stack, which is
            // then rendered to text and logged at error level.
            try {
                throw new RuntimeException();
            } catch (Exception e) {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                e.printStackTrace(pw);
                String stackInfo = sw.toString();
                Log.e(tag, stackInfo);
            }
        }
    }


    public static final void printStackTrace(String tag, String s) {
        if (BuildConfig.DEBUG) {
            Exception e = new Exception("debug");
            Log.e(tag, s, e);
        }
    }

}
