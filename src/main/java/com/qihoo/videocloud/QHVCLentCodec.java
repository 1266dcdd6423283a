/*
 * Decides whether the lenthevcdec native library can be used, and installs it as a downloadable
 * plugin when it is not bundled. supportLent265dec looks for liblenthevcdec.so in the app's native
 * library directory. If the file is there, it marks the plugin singleton as default-installed;
 * otherwise the result is whether the plugin is already installed. downloadAndInstall runs
 * initProxy, which reads that default flag, so calling supportLent265dec first lets a bundled
 * library skip installation. All logging goes through MyLog and stays silent unless setDebug(true)
 * is called.
 */
package com.qihoo.videocloud;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;

import com.qihoo.livecloud.plugin.ILiveCloudPlugin;
import com.qihoo.livecloud.plugin.core.PluginDownloadHelper;

import java.io.File;

public class QHVCLentCodec {
    private static final String TAG = "LENT_CODEC";
    public static final String LENT_CODEC = "lenthevcdec";
    private static final String PLUGIN = "lenthevcdec";
    private static final String VERSION = "6.5.40.18080301";
    /**
     * Gates every MyLog call; when it is false, nothing is logged and no format strings are built.
     */
    private static boolean sDebug = false;
    /**
     * Only a true result is cached. A false result is recomputed on each supportLent265dec call,
     * so a plugin installed later is picked up.
     */
    private static boolean sIsLentCodecValid = false;
    /**
     * True while an install run is pending. Both callback outcomes clear it, so a failed run can
     * be retried.
     */
    private static volatile boolean sTaskDoing = false;

    public static void downloadAndInstall(Context context) {
        MyLog.i(TAG, "download and install");
        // A call made while a run is pending only logs and returns; it never starts a second run.
        if (!sTaskDoing) {
            sTaskDoing = true;
            initProxy(context, new Callback() {
                @Override
                public void onSuccess() {
                    MyLog.i(TAG, "on success");
                    sTaskDoing = false;
                }

                @Override
                public void onFailed(int ret) {
                    MyLog.i(TAG, "not init, because ret=" + ret);
                    sTaskDoing = false;
                }
            });

        } else {
            MyLog.i(TAG, "download and install. task doing...");
        }
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    private interface Callback {
        void onSuccess();
        void onFailed(int ret);
    }

    /**
     * Three paths lead here. A bundled library succeeds at once; an installed plugin is loaded;
     * otherwise the plugin is check-installed and then loaded. Every path ends in exactly one
     * onSuccess or onFailed, except when checkInstallPlugin never calls back.
     */
    private static void initProxy(Context context, Callback callback) {
        final QHVCLentCodecPlugin liveCloudPlugin = QHVCLentCodecPlugin.getInstance();

        // 插件已内置到APK中（setDefaultPluginInstalled(true)）时直接回调成功
        if (liveCloudPlugin.isDefaultPluginInstalled()) {
            MyLog.d(TAG, "default %s plugin installed", PLUGIN);
            callback.onSuccess();
            return;
        }

        // 插件已安装时直接加载，否则先检查并安装插件
        if (liveCloudPlugin.isPluginInstalled()) {
            // loadPlugin returns 0 on success; any other value is passed unchanged to onFailed.
            int result = liveCloudPlugin.loadPlugin();
            if (result == 0) {
                MyLog.d(TAG, "%s plugin valid, version=%s", PLUGIN, liveCloudPlugin.getPluginVersion());
                callback.onSuccess();
            } else {
                MyLog.d(TAG, "%s plugin load failed, result=%d", PLUGIN, result);
                callback.onFailed(result);
            }
        } else {
            liveCloudPlugin.checkInstallPlugin(context, new ILiveCloudPlugin.PluginCallback() {
                @Override
                public void onStart(Context context) {
                    MyLog.d(TAG, "%s plugin onStart", PLUGIN);
                }

                @Override
                public void onProgress(Context context, int progress) {
                    MyLog.d(TAG, "%s plugin onProgress, progress=%d", PLUGIN, progress);
                }

                @Override
                public void onComplete(Context context, boolean background, int result) {
                    MyLog.d(TAG, "%s plugin onComplete, background=%b, result=%d", PLUGIN, background, result);
                    // A non-zero install result skips loadPlugin and is reported as the failure
                    // code. A zero result still fails if the load then returns non-zero.
                    if (result == 0) {
                        result = liveCloudPlugin.loadPlugin();
                        if (result == 0) {
                            MyLog.d(TAG, "%s plugin onComplete load success", PLUGIN);
                            callback.onSuccess();
                        } else {
                            MyLog.e(TAG, "%s plugin onComplete load failed, result=%d", PLUGIN, result);
                            callback.onFailed(result);
                        }
                    } else {
                        MyLog.e(TAG, "%s plugin onComplete failed, result=%d", PLUGIN, result);
                        callback.onFailed(result);
                    }
                }

                @Override
                public void onCancel(Context context) {
                    MyLog.d(TAG, "%s plugin onCancel", PLUGIN);
                    // Cancellation is reported as failure code 1.
                    callback.onFailed(1);
                }
            });
        }
    }

    public static boolean supportLent265dec(Context context) {
        if (!sIsLentCodecValid) {
            boolean isValid = false;
            try {
                MyLog.i(TAG, "load library: " + LENT_CODEC);
                // Any Throwable thrown while probing the APK is swallowed, leaving isValid false
                // so the installed-plugin check runs instead.
                boolean isLentInApk = isLentSoInApk(context);
                if (isLentInApk) {
                    QHVCLentCodecPlugin liveCloudPlugin = QHVCLentCodecPlugin.getInstance();
                    liveCloudPlugin.setDefaultPluginInstalled(true);
                    isValid = true;
                }
            } catch (Throwable e) {
            }
            if (!isValid) {
                QHVCLentCodecPlugin liveCloudPlugin = QHVCLentCodecPlugin.getInstance();
                // Clears the default flag so that initProxy does not short-circuit to success when
                // the library is not bundled.
                liveCloudPlugin.setDefaultPluginInstalled(false);
                isValid = liveCloudPlugin.isPluginInstalled();
            }

            QHVCLentCodec.sIsLentCodecValid = isValid;
        }
        return sIsLentCodecValid;
    }

    /**
     * Returns nativeLibraryDir with File.separator appended, such as "dir" becoming "dir/". It
     * returns null for a null context, null ApplicationInfo, empty directory or any Throwable.
     */
    public static String getLentSoInstallPath(Context context) {
        String root = null;
        try {
            if (context != null) {
                ApplicationInfo info = context.getApplicationInfo();
                if (info != null) {
                    root = info.nativeLibraryDir;
                    if (!TextUtils.isEmpty(root)) {
                        root = root + File.separator;
                    } else {
                        root = null;
                    }
                }
            }
        } catch (Throwable e) {
        }
        return root;
    }

    public static boolean isLentSoInApk(Context context) {
        String lentSoFile;
        if (context != null) {
            String root = getLentSoInstallPath(context);
            if (!TextUtils.isEmpty(root)) {
                // With root "dir/" this checks "dir/liblenthevcdec.so", the usual lib<name>.so
                // form of a native library file.
                lentSoFile = root + "lib" + LENT_CODEC + ".so";
                return new File(lentSoFile).exists();
            }
        }
        return false;
    }

    public static String getPluginDir() {
        return PluginDownloadHelper.getPluginDir();
    }

    /**
     * Singleton plugin descriptor. getInstance is synchronized, so concurrent first calls share
     * one instance, and the default-installed flag set on it is seen by initProxy.
     */
    private static class QHVCLentCodecPlugin extends ILiveCloudPlugin {
        private static QHVCLentCodecPlugin sInstance = null;

        public synchronized static QHVCLentCodecPlugin getInstance() {
            if (sInstance == null) {
                sInstance = new QHVCLentCodecPlugin();
            }
            return sInstance;
        }

        QHVCLentCodecPlugin() {
            // Passes the plugin name, VERSION for both version arguments, and 1024 * 168 = 172032
            // as the last argument.
            super(PLUGIN, VERSION, VERSION, 1024 * 168);
        }
    }

    /**
     * Each overload checks sDebug first, and the template overloads call String.format only inside
     * that check.
     */
    private static class MyLog {
        public static void d(String tag, String message) {
            if (sDebug) {
                Log.d(tag, message);
            }
        }

        public static void d(String tag, String template, Object... args) {
            if (sDebug) {
                Log.d(tag, String.format(template, args));
            }
        }

        public static void i(String tag, String message) {
            if (sDebug) {
                Log.i(tag, message);
            }
        }

        public static void i(String tag, String template, Object... args) {
            if (sDebug) {
                Log.i(tag, String.format(template, args));
            }
        }

        public static void e(String tag, String message) {
            if (sDebug) {
                Log.e(tag, message);
            }
        }

        public static void e(String tag, String template, Object... args) {
            if (sDebug) {
                Log.e(tag, String.format(template, args));
            }
        }
    }
}
