package com.bralefen.zongyi.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.bralefen.env.AppEnvLite;
import com.bralefen.user.Robot;
import com.bralefen.utils.Utils;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * App-wide helpers. Methods without a Context argument use the application context from
 * AppEnvLite.
 */
public class ZyUtils {

    /** Format of getNowTime, read back by isSameDay(String) and getTimestamp. */
    private static final String NOW_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_PATTERN = "yyyy-MM-dd";
    /** UTC times as the backend sends and takes them, e.g. 2019-06-01T12:00:00Z. */
    private static final String UTC_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    private static final String LOCAL_TIME_PATTERN = "HH:mm";

    private static String sDeviceId;

    private static final AudioManager.OnAudioFocusChangeListener AUDIO_FOCUS_LISTENER = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    };

    private static Context getContext() {
        return AppEnvLite.getContext();
    }

    public static int dip2px(float dip) {
        return dip2px(getContext(), dip);
    }

    public static int dip2px(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    /**
     * Full size of the display in its current rotation, system bars included.
     */
    private static DisplayMetrics getRealMetrics() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    public static int getScreenWidth() {
        return getRealMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getRealMetrics().heightPixels;
    }

    /**
     * Hides the status bar for this activity.
     */
    public static void setFullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Keeps the status bar hidden while the dialog of this window shows.
     */
    public static void setDialogFullScreen(Window window) {
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Milliseconds as "mm:ss", or "HH:mm:ss" from one hour on. Example: 90000 gives "01:30".
     */
    public static String getHMSTime(long ms) {
        long totalSeconds = ms / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    private static SimpleDateFormat getUtcFormat() {
        SimpleDateFormat format = new SimpleDateFormat(UTC_PATTERN, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public static String getTimestampToUTC(long timestamp) {
        return getUtcFormat().format(new Date(timestamp));
    }

    /**
     * Returns 0 for an empty or unparsable time.
     */
    public static long getUTCToTimestamp(String utcTime) {
        Date date = parseUtc(utcTime);
        return date == null ? 0 : date.getTime();
    }

    /**
     * The UTC time as local "HH:mm"; "" for an empty or unparsable time.
     */
    public static String getUtcToLocalTime(String utcTime) {
        Date date = parseUtc(utcTime);
        return date == null ? "" : new SimpleDateFormat(LOCAL_TIME_PATTERN, Locale.US).format(date);
    }

    private static Date parseUtc(String utcTime) {
        if (TextUtils.isEmpty(utcTime)) {
            return null;
        }
        try {
            // Only the part up to the seconds is read, so fractional seconds are dropped.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format.parse(utcTime);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Calendar day in local time, as year * 1000 + day of year.
     */
    private static int getDayKey(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Whether timestamp falls on today's local calendar day.
     */
    public static boolean isSameDay(long timestamp) {
        return getDayKey(timestamp) == getDayKey(System.currentTimeMillis());
    }

    /**
     * Whether a time written by getNowTime falls on today. False for null or an unparsable
     * string.
     */
    public static boolean isSameDay(String nowTime) {
        if (TextUtils.isEmpty(nowTime)) {
            return false;
        }
        try {
            Date date = new SimpleDateFormat(NOW_TIME_PATTERN, Locale.US).parse(nowTime);
            return isSameDay(date.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Whether timestamp falls on yesterday's local calendar day.
     */
    public static boolean isPreDay(long timestamp) {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        return getDayKey(timestamp) == getDayKey(yesterday.getTimeInMillis());
    }

    /**
     * Today's local date, e.g. "2019-06-01".
     */
    public static String getDateString() {
        return new SimpleDateFormat(DATE_PATTERN, Locale.US).format(new Date());
    }

    /**
     * The local time now, e.g. "2019-06-01 08:30:00".
     */
    public static String getNowTime() {
        return new SimpleDateFormat(NOW_TIME_PATTERN, Locale.US).format(new Date());
    }

    /**
     * Reads a local time in getNowTime's format. Returns 0 for an empty or unparsable string.
     */
    public static long getTimestamp(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        try {
            return new SimpleDateFormat(NOW_TIME_PATTERN, Locale.US).parse(time).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The id Flutter set through setDeviceId; until then the device's own id from Utils. Never
     * null.
     */
    public static String getDeviceId() {
        if (TextUtils.isEmpty(sDeviceId)) {
            return Utils.getDeviceId();
        }
        return sDeviceId;
    }

    public static void setDeviceId(String deviceId) {
        sDeviceId = deviceId;
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes of text.
     */
    public static String md5(String text) {
        return Robot.getMD5code(text.getBytes(Charset.forName("UTF-8")));
    }

    /**
     * true takes the audio focus, so other apps pause their playback; false gives it back.
     */
    public static void muteAudioFocus(boolean mute) {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        if (mute) {
            audioManager.requestAudioFocus(AUDIO_FOCUS_LISTENER, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        } else {
            audioManager.abandonAudioFocus(AUDIO_FOCUS_LISTENER);
        }
    }

    public static String getChannel() {
        return AppEnvLite.getChannel();
    }

    public static String getVersion() {
        return AppEnvLite.getVersionName();
    }

    /**
     * context is a Context, or the content of a weak reference (BaseRequest's raw contextRef),
     * which may already be null; anything other than a Context falls back to the application
     * context.
     */
    public static String getPackageName(Object context) {
        Context c = context instanceof Context ? (Context) context : getContext();
        return c.getPackageName();
    }

    /**
     * The IMEI, or "" when it can't be read (no READ_PHONE_STATE, or Android 10 and later).
     */
    public static String getImei() {
        try {
            TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * ANDROID_ID, or "" when the device has none.
     */
    public static String getAndroidId() {
        String androidId = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /**
     * Whether the device shows an on-screen navigation bar.
     */
    public static boolean checkDeviceHasNavigationBar() {
        Resources resources = getContext().getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    public static int getNavigationBarHeight() {
        Resources resources = getContext().getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
