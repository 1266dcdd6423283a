/*
 * Stand-in for the video-cloud SDK's plugin manager, LiveCloudPlugin, which isn't served here. It
 * keeps each named plugin's install and load state in memory. A plugin counts as installed when its
 * default-installed flag is set (bundled with the app) or an install or update was run for it, and it
 * loads once installed. There is no plugin server: an install with a download listener hands the
 * download to that listener (the file <plugin dir>/<name>, the version, size 0 as it isn't known
 * here) and completes when the listener reports success or failure or cancels; without a listener it
 * completes at once. Versions compare by their dot-separated numbers. The install "type" is the
 * caller's own (ILiveCloudPlugin filters its events by it) and isn't used here. Results are the
 * ERROR_* codes of LiveCloudPluginConstant.
 */
package com.qihoo.livecloud.plugin;

import android.content.Context;

import com.qihoo.livecloud.plugin.core.PluginDownloadHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class LiveCloudPlugin implements LiveCloudPluginConstant {
    private static LiveCloudPlugin sInstance;

    private final Map<String, Plugin> mPlugins = new HashMap<>();

    private static class Plugin {
        boolean defaultInstalled;
        String installedVersion;
        boolean loaded;
        boolean running;
        boolean cancelled;
        boolean background;
    }

    public static synchronized LiveCloudPlugin getInstance() {
        if (sInstance == null) {
            sInstance = new LiveCloudPlugin();
        }
        return sInstance;
    }

    private synchronized Plugin get(String plugin) {
        Plugin p = mPlugins.get(plugin);
        if (p == null) {
            p = new Plugin();
            mPlugins.put(plugin, p);
        }
        return p;
    }

    public synchronized void setDefaultPluginInstalled(String plugin, boolean defaultPluginInstalled) {
        get(plugin).defaultInstalled = defaultPluginInstalled;
    }

    public synchronized boolean isDefaultPluginInstalled(String plugin) {
        return get(plugin).defaultInstalled;
    }

    /**
     * With a version, an installed plugin must be at least that version; null takes any.
     */
    public synchronized boolean isPluginInstalled(String plugin, String version) {
        Plugin p = get(plugin);
        return p.defaultInstalled || (p.installedVersion != null
                && (version == null || compareVersion(p.installedVersion, version) >= 0));
    }

    public boolean isPluginValid(String plugin) {
        return isPluginInstalled(plugin, null);
    }

    public synchronized boolean isPluginLoaded(String plugin) {
        return get(plugin).loaded;
    }

    public synchronized int loadPlugin(String plugin) {
        if (!isPluginInstalled(plugin, null)) {
            return ERROR_NOT_INSTALL;
        }
        get(plugin).loaded = true;
        return ERROR_SUCCESS;
    }

    /**
     * The installed version; null for a plugin that is only bundled or not installed.
     */
    public synchronized String getPluginVersion(String plugin) {
        return get(plugin).installedVersion;
    }

    /**
     * Removes an installed plugin older than the given version.
     */
    public synchronized void checkUninstallPlugin(String plugin, String version) {
        Plugin p = get(plugin);
        if (p.installedVersion != null && compareVersion(p.installedVersion, version) < 0) {
            p.installedVersion = null;
        }
    }

    public int checkInstallPlugin(Context context, String plugin, String version,
            ILiveCloudPlugin.PluginDownloadListener pluginDownloadListener, LiveCloudPluginCallback callback) {
        return checkInstallPlugin(context, plugin, version, 0, pluginDownloadListener, callback);
    }

    public int checkInstallPlugin(Context context, String plugin, String version, int type,
            ILiveCloudPlugin.PluginDownloadListener pluginDownloadListener, LiveCloudPluginCallback callback) {
        if (isPluginInstalled(plugin, version)) {
            if (callback != null) {
                callback.onComplete(context, plugin, false, ERROR_SUCCESS);
            }
            return ERROR_SUCCESS;
        }
        return install(context, plugin, version, pluginDownloadListener, callback);
    }

    /**
     * Installs the given version over an older installed one. A bundled plugin needs no update.
     */
    public int checkUpdatePlugin(Context context, String plugin, String version,
            ILiveCloudPlugin.PluginDownloadListener pluginDownloadListener) {
        synchronized (this) {
            Plugin p = get(plugin);
            if (p.installedVersion == null) {
                return p.defaultInstalled ? ERROR_SUCCESS : ERROR_NOT_INSTALL;
            }
            if (compareVersion(p.installedVersion, version) >= 0) {
                return ERROR_SUCCESS;
            }
        }
        return install(context, plugin, version, pluginDownloadListener, null);
    }

    /**
     * A running download sees the cancel through its callback's isCancelled().
     */
    public synchronized void cancelInstallOrUpdatePlugin(String plugin) {
        Plugin p = get(plugin);
        if (p.running) {
            p.cancelled = true;
        }
    }

    public synchronized void backgroundInstallOrUpdatePlugin(String plugin) {
        Plugin p = get(plugin);
        if (p.running) {
            p.background = true;
        }
    }

    public synchronized int removePlugin(String plugin) {
        Plugin p = get(plugin);
        if (p.installedVersion == null) {
            return ERROR_NOT_INSTALL;
        }
        p.installedVersion = null;
        return ERROR_SUCCESS;
    }

    private int install(final Context context, final String plugin, final String version,
            ILiveCloudPlugin.PluginDownloadListener pluginDownloadListener, final LiveCloudPluginCallback callback) {
        final Plugin p;
        synchronized (this) {
            p = get(plugin);
            if (p.running) {
                return ERROR_INSTALL_RUNNING;
            }
            p.running = true;
            p.cancelled = false;
            p.background = false;
        }
        if (callback != null) {
            callback.onStart(context, plugin);
        }
        if (pluginDownloadListener == null) {
            // nothing to fetch
            if (callback != null) {
                callback.onProgress(context, plugin, 100);
            }
            finishInstall(context, plugin, version, callback, ERROR_SUCCESS);
            return ERROR_SUCCESS;
        }
        pluginDownloadListener.onDownload(new File(PluginDownloadHelper.getPluginDir(), plugin), version, 0,
                new ILiveCloudPlugin.PluginDownloadCallback() {
                    @Override
                    public void onProgress(int progress) {
                        if (callback != null) {
                            callback.onProgress(context, plugin, progress);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        finishInstall(context, plugin, version, callback, ERROR_SUCCESS);
                    }

                    @Override
                    public void onFailed() {
                        finishInstall(context, plugin, version, callback, ERROR_ZIP_DOWNLOAD_FAILED);
                    }

                    @Override
                    public boolean isCancelled() {
                        synchronized (LiveCloudPlugin.this) {
                            return p.cancelled;
                        }
                    }

                    @Override
                    public void onCancel(boolean isCloseNetwork) {
                        synchronized (LiveCloudPlugin.this) {
                            p.running = false;
                        }
                        if (callback != null) {
                            callback.onCancel(context, plugin);
                        }
                    }
                });
        return ERROR_SUCCESS;
    }

    private void finishInstall(Context context, String plugin, String version, LiveCloudPluginCallback callback,
            int resultCode) {
        boolean background;
        synchronized (this) {
            Plugin p = get(plugin);
            p.running = false;
            if (resultCode == ERROR_SUCCESS) {
                p.installedVersion = version;
            }
            background = p.background;
        }
        if (callback != null) {
            callback.onComplete(context, plugin, background, resultCode);
        }
    }

    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long m = i < x.length ? toNumber(x[i]) : 0;
            long n = i < y.length ? toNumber(y[i]) : 0;
            if (m != n) {
                return m < n ? -1 : 1;
            }
        }
        return 0;
    }

    private static long toNumber(String part) {
        try {
            return Long.parseLong(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
