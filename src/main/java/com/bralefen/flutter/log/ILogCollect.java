/*
 * Receiver for tagged log lines and crash text from LogReportPlugin.
 */
package com.bralefen.flutter.log;

public interface ILogCollect {
    void collectLog(String tag,String content);

    void collectCrashLog(String content);
}
