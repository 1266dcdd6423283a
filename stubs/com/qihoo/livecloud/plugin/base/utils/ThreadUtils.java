/*
 * Stand-in for the video-cloud SDK's ThreadUtils, which isn't served here: the name of the calling
 * thread, for log lines.
 */
package com.qihoo.livecloud.plugin.base.utils;

public class ThreadUtils {
    public static String getCurThreadName() {
        return Thread.currentThread().getName();
    }
}
