/*
 * Keeps app-wide environment state in static fields: the application context, a dynamic-load
 * directory derived from it, a lazily read version name, channel and offline flag, and plain
 * background and parting flags. setApplicationContext has to run first, because the lazy readers
 * and getCurProcessName call methods on the stored context. Each lazy reader caches into a static
 * field and repeats its lookup only while that field is still empty or zero, so a failed lookup is
 * retried on the next call.
 */
package com.bralefen.env;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.bralefen.utils.BuildConfig;
import com.bralefen.utils.LivingLog;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AppEnvLite {
    final static String TAG = "AppEnv";
    public final static boolean IS_OPEN_GROUP = true;
    public static final boolean DEBUG = BuildConfig.DEBUG;
    public static             String APP_ENCRIPT  = "YOUR_APP_ENCRYPT_KEY";

    /**
     * getPackageName returns this preset value while it is non-empty instead of asking the
     * context.
     */
    private static String PACKAGE_NAME          = "com.bralefen";
    public static  String processName;
    private static Context mApplicationContext  = null;
    /**
     * Ends in a slash once set, so file names can be appended directly.
     */
    private static String DY_LOAD_CACHE_DIR     = null;

    protected static String VERSION_NAME        = "";
    protected static long   VERSION_CODE        = -1;

    private static String CHANNEL               = "";
    /**
     * Zero means offline.dat has not yet supplied a time, which makes isOfflinePackage read the
     * asset again.
     */
    public  static long PACKAGE_TIME          = 0;
    public  static boolean IS_OFFLINE         = false;

    public static boolean mIsParting    = false;

    private static boolean isBackground = false;

    public static Context getContext() {
        return mApplicationContext;
    }

    public static void setApplicationContext(Context context) {
        mApplicationContext = context;
        // Derived here, so both directory getters return null if called before this setter.
        DY_LOAD_CACHE_DIR = getContext().getFilesDir().getAbsolutePath() + "/dyload/";
    }

    public static String getPackageName() {
        if (TextUtils.isEmpty(PACKAGE_NAME)) {
            PACKAGE_NAME = AppEnvLite.getContext().getPackageName();
        }
        return PACKAGE_NAME;
    }

    public static String getDynamicLoadDir() {
        return DY_LOAD_CACHE_DIR;
    }

    public static String getQhFaceModelFolderPath() {
        return DY_LOAD_CACHE_DIR;
    }
    public static boolean isParting() {
        return mIsParting;
    }
    public static void setIsParting(boolean isParting) {
        mIsParting = isParting;
    }

    /**
     * Class-level synchronization serializes concurrent first lookups; on any exception the stack
     * trace is printed and the still-empty name is returned, so a later call retries.
     */
    public synchronized static String getVersionName() {
        if (TextUtils.isEmpty(VERSION_NAME)) {
            try {
                PackageInfo pi = null;
                synchronized (getContext()) {
                    pi = getContext().getPackageManager().getPackageInfo(
                            getContext().getPackageName(), 0);
                }
                VERSION_NAME = pi.versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return VERSION_NAME;
    }
    /**
     * Returns the constant 1; VERSION_CODE is not read.
     */
    public static int getVersionCode() {
        return 1;
    }

    /**
     * Tries the system config file, then the bundled cid.dat asset, caching the first non-empty
     * first line. An asset with an empty first line yields a fixed default, while an unreadable
     * asset leaves the channel empty so both sources are retried next call.
     */
    public static String getChannel() {
        if (TextUtils.isEmpty(CHANNEL)) {
            try {
                InputStream fis = new FileInputStream("/system/etc/hjconfig/cid.dat");
                InputStreamReader isr = new InputStreamReader(fis);
                BufferedReader br = new BufferedReader(isr);
                String data = br.readLine();
                if (!TextUtils.isEmpty(data)) {
                    CHANNEL = data;
                }
                br.close();
                isr.close();
                fis.close();
            } catch (FileNotFoundException e) {
                // A missing system file is only logged at debug level before the asset fallback.
                LivingLog.d(TAG, "NOT FIND /system/etc/hjconfig/cid.dat");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(CHANNEL)) {
                AssetManager mgr = AppEnvLite.getContext().getAssets();
                InputStream fis = null;
                try {
                    fis = mgr.open("cid.dat");
                    InputStreamReader isr = new InputStreamReader(fis);
                    BufferedReader br = new BufferedReader(isr);
                    String data = br.readLine();
                    if (!TextUtils.isEmpty(data)) {
                        CHANNEL = data;
                    } else {
                        CHANNEL = "shoujizhushou";
                    }
                    br.close();
                    isr.close();
                    if (null != fis) {
                        fis.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        LivingLog.d(TAG, "channel = " + CHANNEL);
        return CHANNEL;
    }

    /**
     * Reads offline.dat: a first line equal to "true" after trimming sets IS_OFFLINE, and the
     * second line is parsed as the package time. For lines "true" and "42" the result is
     * IS_OFFLINE true and PACKAGE_TIME 42, and later calls return without reading.
     */
    public static boolean isOfflinePackage() {
        if (PACKAGE_TIME == 0) {
            AssetManager mgr = AppEnvLite.getContext().getAssets();
            InputStream fis = null;
            try {
                fis = mgr.open("offline.dat");
                InputStreamReader isr = new InputStreamReader(fis);
                BufferedReader br = new BufferedReader(isr);
                String data = br.readLine();
                if (!TextUtils.isEmpty(data)) {
                    if ("true".equals(data.trim())) {
                        IS_OFFLINE = true;
                    }
                }
                // A missing or blank second line leaves PACKAGE_TIME at zero, so the next call
                // reads the asset again.
                data = br.readLine();
                if (!TextUtils.isEmpty(data)) {
                    PACKAGE_TIME = Long.parseLong(data.trim());
                }
                br.close();
                isr.close();
                if (null != fis) {
                    fis.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, such as a missing asset or an unparsable time, stores a fixed
                // non-zero time so no further read happens; IS_OFFLINE keeps what the first line
                // set.
                PACKAGE_TIME = 1458896655;
            }
        }
        return IS_OFFLINE;
    }

    /**
     * Matches this pid against the running app processes and falls back to the application's
     * declared process name when none matches.
     */
    public static String getCurProcessName() {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) AppEnvLite.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return AppEnvLite.getContext().getApplicationInfo().processName;
    }

    public static boolean isBackground() {
        return isBackground;
    }

    public static void setIsBackground(boolean isBackground) {
        AppEnvLite.isBackground = isBackground;
    }
}
