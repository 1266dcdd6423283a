/*
 * Static helpers over two SharedPreferences files: most accessors use the file named by
 * KEY_NATIVE_NAME, and the Flutter-named ones use the file named by KEY_FLUTTER_NAME.
 * init(Context) must run before any other method, because every accessor dereferences the stored
 * context. Every write goes through commit(), which writes to disk synchronously on the calling
 * thread. The key constants name entries for callers; two of them carry a "flutter." prefix.
 */
package com.bralefen.zongyi.manager;

import android.content.Context;

public class PreferenceManager {

    public static final String KEY_NATIVE_NAME = "key_zongyi";
    public static final String KEY_FLUTTER_NAME = "FlutterSharedPreferences";
    public static final String KEW_SHARE_WB_OVER = "kew_share_wb_over";
    public static final String KEY_ADACTIVE = "key_adactive";
    public static final String KEY_DANMU_POSITION = "key_danmu_position";
    public static final String KEY_MINE_PAGE_OPEN = "flutter.key_mine_page_open";
    public static final String KEY_RATE = "key_zongyi_rate_quality";
    public static final String KEY_UPGRADE = "flutter.key_upgrade";
    public static final String KEY_WATCH_TIME = "key_watch_time";
    public static final String KEY_SHOWMYINFO_COUNT = "key_showmyinfo_count";
    public static final String KEY_SHOWMYINFO_IS_SHOWED = "key_showmyinfo_is_showed";
    public static final String KEY_PERMISSION_DIALOG_OPENED = "KEY_PERMISSION_DIALOG_OPENED";
    public static final String KEY_WEIBO_AUTH_NEVER_TIP = "KEY_WEIBO_AUTH_NEVER_TIP";
    public static final String KEY_SHARE_TIME_CLICKED = "key_share_time_clicked";
    public static final String KEY_DANMU_SWITCH = "key_danmu_switch";
    public static final String KEY_DANMU_CAI_SWITCH = "key_danmu_cai_switch";
    public static final String KEY_SEND_DANMU_TIME = "key_send_danmu_time";

    /**
     * Holds whatever Context init received for as long as the class stays loaded; nothing else
     * sets or clears it.
     */
    private static Context context;

    public static void init(Context c) {
        context = c;
    }

    /**
     * Watch time is stored per room under KEY_WATCH_TIME followed by the room id, so room "42"
     * uses key_watch_time42; a room never written reads 0, and a null id gives the key
     * key_watch_timenull.
     */
    public static int getWatchTime(String roomId) {
        return context.getSharedPreferences(KEY_NATIVE_NAME, Context.MODE_PRIVATE).getInt(KEY_WATCH_TIME + roomId, 0);
    }

    public static void setWatchTime(int watchTime, String roomId) {
        context.getSharedPreferences(KEY_NATIVE_NAME, Context.MODE_PRIVATE).edit().putInt(KEY_WATCH_TIME + roomId, watchTime).commit();
    }

    /**
     * Clears only the native file; entries in the Flutter-named file are untouched.
     */
    public static void clear() {
        context.getSharedPreferences(KEY_NATIVE_NAME, Context.MODE_PRIVATE).edit().clear().commit();

    }

    /**
     * Removes from the native file only, even when the key is one of the flutter-prefixed
     * constants.
     */
    public static void remove(String key) {
        context.getSharedPreferences(KEY_NATIVE_NAME, Context.MODE_PRIVATE).edit().remove(key).commit();
    }


    /**
     * A missing key reads as null here, unlike the numeric getters, which return a default number.
     */
    public static String getString(String key) {
        return context.getSharedPreferences(KEY_NATIVE_NAME, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void setString(String key, String value) {
        context.getSharedPreferences(KEY_NATIVE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();

    }

    /**
     * Reads the second file with a null default; the key is used exactly as given, with no prefix
     * added.
     */
    public static String getFlutterString(String key) {
        return context.getSharedPreferences(KEY_FLUTTER_NAME, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void setFlutterString(String key, String value) {
        context.getSharedPreferences(KEY_FLUTTER_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();

    }

    /**
     * Returns -1 for a missing key, so no stored value is told apart from a stored 0, whereas
     * getInt returns 0 in both cases.
     */
    public static int getRateInt(String key) {
        return context.getSharedPreferences(KEY_NATIVE_NAME, Context.MODE_PRIVATE).getInt(key, -1);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return context.getSharedPreferences(KEY_NATIVE_NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    /**
     * Same as getBoolean(key, false).
     */
    public static boolean getBoolean(String key) {
        return context.getSharedPreferences(KEY_NATIVE_NAME, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static boolean getFlutterBoolean(String key) {
        return context.getSharedPreferences(KEY_FLUTTER_NAME, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void setBoolean(String key, boolean value) {
        context.getSharedPreferences(KEY_NATIVE_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();

    }


    public static int getInt(String key) {
        return context.getSharedPreferences(KEY_NATIVE_NAME, Context.MODE_PRIVATE).getInt(key, 0);
    }

    /**
     * Both danmu switches read 1 when never written, while getInt would read 0 for the same keys.
     */
    public static int getDanmuSwitch() {
        return context.getSharedPreferences(KEY_NATIVE_NAME, Context.MODE_PRIVATE).getInt(KEY_DANMU_SWITCH, 1);
    }

    public static int getDanmuCaiSwitch() {
        return context.getSharedPreferences(KEY_NATIVE_NAME, Context.MODE_PRIVATE).getInt(KEY_DANMU_CAI_SWITCH, 1);
    }

    public static void setInt(String key, int value) {
        context.getSharedPreferences(KEY_NATIVE_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).commit();

    }

    /**
     * A missing long reads as 0, the same default getInt uses.
     */
    public static long getLong(String key) {
        return context.getSharedPreferences(KEY_NATIVE_NAME, Context.MODE_PRIVATE).getLong(key, 0);
    }

    public static void setLong(String key, long value) {
        context.getSharedPreferences(KEY_NATIVE_NAME, Context.MODE_PRIVATE).edit().putLong(key, value).commit();


    }


}
