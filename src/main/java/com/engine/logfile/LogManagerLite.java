package com.engine.logfile;

import com.bralefen.utils.DiskUtils;
import com.bralefen.utils.FileUtilsLite;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends event lines to event.log in the app's log folder (DiskUtils.getLogDir()).
 */
public class LogManagerLite {

    private static final String EVENT_LOG_FILE = "event.log";

    private static LogManagerLite sInstance;

    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    public static synchronized LogManagerLite getInstance() {
        if (sInstance == null) {
            sInstance = new LogManagerLite();
        }
        return sInstance;
    }

    private LogManagerLite() {
    }

    /**
     * Each event becomes one line: the local time, a space and the message.
     */
    public synchronized void collectEventLog(String msg) {
        try {
            String line = timeFormat.format(new Date()) + " " + msg + "\n";
            FileUtilsLite.writeFileSdcard(DiskUtils.getLogDir() + EVENT_LOG_FILE, line, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
