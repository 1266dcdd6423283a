/*
 * Offers static typed get/set/remove helpers over the app's default preferences file, plus
 * first-launch tracking keyed by a version code. Every accessor obtains storage through the public
 * getDefaultSharedPreferences, which returns null unless the current process name equals the
 * package name; callers then fall back to the default or skip the write. Ints, longs and floats
 * are written as strings and read by parsing, with a native-typed read as fallback. A direct
 * SharedPreferences.getInt on a key written here would therefore throw ClassCastException, so such
 * keys belong with the matching getters. Writes commit synchronously.
 */
package com.bralefen.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.bralefen.env.AppEnvLite;

public class PreferenceManagerLite
{

    public static final String NOBLE_INVISIBLE_DIALOG_NOT_SHOW_AGAIN = "noble_invisible_dialog_not_show_again";

    /**
     * Above SDK 11 it opens "<package>_preferences" with MODE_MULTI_PROCESS, so the file is
     * reloaded on lookup when another process has changed it. On older releases it uses
     * PreferenceManager's default file, which the framework names the same way.
     */
    public static SharedPreferences getDefaultSharedPreferences(Context context)
    {
        SharedPreferences sp = null;
        if (TextUtils.equals(AppEnvLite.getPackageName(), AppEnvLite.processName))
        {
            if (Build.VERSION.SDK_INT > 11)
            {
                sp = context.getSharedPreferences(context.getPackageName() + "_preferences",
                        Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
            } else
            {
                sp = PreferenceManager.getDefaultSharedPreferences(AppEnvLite.getContext());
            }
        }
        return sp;

    }

    /**
     * Reads string-first because setInt stores strings, so getString normally succeeds and the
     * text is parsed. A native int entry makes getString throw, and getInt is tried instead.
     * Unparsable text yields defaultInt.
     */
    public static int getInt(String key, int defaultInt)
    {
        SharedPreferences sp = getDefaultSharedPreferences(AppEnvLite.getContext());
        if (sp == null)
        {
            return defaultInt;
        }
        String value = null;
        try
        {
            value = sp.getString(key, null);
        } catch (Exception e)
        {
            try
            {
                return sp.getInt(key, defaultInt);
            } catch (Exception ex)
            {
                return defaultInt;
            }
        }
        if (value == null)
        {
            return defaultInt;
        }
        try
        {
            return Integer.valueOf(value);
        } catch (NumberFormatException e)
        {
            return defaultInt;
        }


    }

    /**
     * Mirrors getInt for floats: a stored "1.5" returns 1.5f, a native float entry is read through
     * getFloat, and anything else gives defaultFloat.
     */
    public static float getFloat(String key, float defaultFloat)
    {
        SharedPreferences sp = getDefaultSharedPreferences(AppEnvLite.getContext());
        if (sp == null)
        {
            return defaultFloat;
        }
        String value = null;
        try
        {
            value = sp.getString(key, null);
        } catch (Exception e)
        {
            try
            {
                return sp.getFloat(key, defaultFloat);
            } catch (Exception ex)
            {
                return defaultFloat;
            }
        }
        if (value == null)
        {
            return defaultFloat;
        }
        try
        {
            return Float.valueOf(value);
        } catch (NumberFormatException e)
        {
            return defaultFloat;
        }


    }

    /**
     * Writes String.valueOf(value), so 1.5f is stored as "1.5", which getFloat parses back.
     */
    public static void setFloat(String key, float value)
    {
        SharedPreferences sp = getDefaultSharedPreferences(AppEnvLite.getContext());
        if (sp == null)
        {
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        try
        {
            editor.putString(key, String.valueOf(value));

        } catch (Exception e)
        {
            editor.putFloat(key, value);
        }
        editor.commit();

    }


    /**
     * Reads string-first like getInt and parses with Long.valueOf. A bad string prints its stack
     * trace before returning defaultLong.
     */
    public static long getLong(String key, long defaultLong)
    {
        SharedPreferences sp = getDefaultSharedPreferences(AppEnvLite.getContext());
        if (sp == null)
        {
            return defaultLong;
        }
        String value = null;
        try
        {
            value = sp.getString(key, null);
        } catch (Exception e)
        {
            return sp.getLong(key, defaultLong);
        }
        if (value == null)
        {
            return defaultLong;
        }
        try
        {
            return Long.valueOf(value);
        } catch (NumberFormatException e)
        {
            e.printStackTrace();
            return defaultLong;
        }


    }


    public static void setLong(String key, long value)
    {
        SharedPreferences sp = getDefaultSharedPreferences(AppEnvLite.getContext());
        if (sp == null)
        {
            return;
        }
        SharedPreferences.Editor editor = sp.edit();

        try
        {
            editor.putString(key, String.valueOf(value));

        } catch (Exception e)
        {
            editor.putLong(key, value);
        }
        editor.commit();

    }

    public static void setInt(String key, int value)
    {
        SharedPreferences sp = getDefaultSharedPreferences(AppEnvLite.getContext());
        if (sp == null)
        {
            return;
        }
        SharedPreferences.Editor editor = sp.edit();

        try
        {
            editor.putString(key, String.valueOf(value));

        } catch (Exception e)
        {
            editor.putInt(key, value);
        }
        editor.commit();

    }

    /**
     * Any exception from the lookup or the read, such as a non-boolean value under the key, is
     * swallowed and defaultBoolean is returned.
     */
    public static boolean getBoolean(String key, boolean defaultBoolean)
    {
        boolean bLogin = defaultBoolean;
        try
        {
            SharedPreferences sp = getDefaultSharedPreferences(AppEnvLite.getContext());
            if (sp == null)
            {
                return defaultBoolean;
            }
            bLogin = sp.getBoolean(key, defaultBoolean);
        } catch (Exception ex)
        {
        }
        return bLogin;
    }

    public static void setBoolean(String key, boolean value)
    {
        SharedPreferences sp = getDefaultSharedPreferences(AppEnvLite.getContext());
        if (sp == null)
        {
            return;
        }
        Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Returns an empty string both when storage is unavailable in this process and when the key is
     * absent.
     */
    public static String getString(String key)
    {
        SharedPreferences sp = getDefaultSharedPreferences(AppEnvLite.getContext());
        if (sp == null)
        {
            return "";
        }
        return sp.getString(key, "");

    }

    public static String getString(String key, String defaultString)
    {
        SharedPreferences sp = getDefaultSharedPreferences(AppEnvLite.getContext());
        if (sp == null)
        {
            return defaultString;
        }
        return sp.getString(key, defaultString);
    }


    public static void setString(String key, String value)
    {
        SharedPreferences sp = getDefaultSharedPreferences(AppEnvLite.getContext());
        if (sp == null)
        {
            return;
        }
        Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();

    }

    public static void clearItem(String key)
    {
        SharedPreferences sp = getDefaultSharedPreferences(AppEnvLite.getContext());
        if (sp == null)
        {
            return;
        }
        Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
    }

    public static final String FIRST_LAUNCH = "first_launch";

    /**
     * Compares the stored version code with the given one; with nothing stored, the stored side
     * reads as 0. Example: stored 12 and version_code 13 gives true, then setFirstLaunched(13)
     * makes later calls with 13 return false.
     */
    public static boolean isFirstLaunch(int version_code)
    {
        return getInt(FIRST_LAUNCH, 0) != version_code;
    }

    /**
     * Stores the code through setInt, so it is kept as a string that isFirstLaunch reads back
     * through getInt.
     */
    public static void setFirstLaunched(int version_code)
    {
        setInt(FIRST_LAUNCH, version_code);
    }

    public static final String LASHOU_NOBILITY_CONFIGURATION = "lashou_nobility_configuration";


    public static final String MY_MAP_OPTION = "my_map_option";

    /**
     * Returns a fixed value without reading preferences.
     */
    public static int getGoldBorderMinBadgeLevelNum()
    {
        return 8;
    }

}
