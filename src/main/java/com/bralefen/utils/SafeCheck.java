/*
 * Assertion helpers that throw a RuntimeException on a false condition, but only when
 * AppEnvLite.DEBUG is set. Otherwise a failed check is ignored. The exception message carries the
 * process id, thread id and thread name.
 */
package com.bralefen.utils;

import com.bralefen.env.AppEnvLite;
import com.bralefen.thread.ThreadUtils;

public class SafeCheck {
    public static void safeCheck(boolean condition) {
        if (!condition) {
            if (AppEnvLite.DEBUG) {
                throw new RuntimeException("assert " + getThreadInfo());
            }
        }
    }

    public static void safeCheck(boolean condition, String msg) {
        if (!condition) {
            if (AppEnvLite.DEBUG) {
                throw new RuntimeException("assert " + getThreadInfo() + " " + msg);
            }
        }
    }

    /**
     * Builds a string such as "pid:123,tid:45,tName:main" for the assertion message.
     */
    private static String getThreadInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("pid:").append(android.os.Process.myPid())
                .append(",tid:").append(ThreadUtils.getCurThreadId())
                .append(",tName:").append(ThreadUtils.getCurThreadName());
        return sb.toString();
    }
}
