/*
 * Stand-in for the local-server plugin's LocalServerPlugin, which isn't served here: the result codes
 * and callback types that LocalServerPluginHelper uses. The helper copies the ERROR_* codes from
 * com.qihoo.livecloud.plugin.ILiveCloudPlugin into these fields by reflection, so they aren't final;
 * until then they hold the same values as the LiveCloudPluginConstant stand-in.
 */
package net.renrira.videocloud;

import android.content.Context;

import java.io.File;

public class LocalServerPlugin {
    public static int ERROR_UNKNOWN = -1;
    public static int ERROR_SUCCESS = 0;
    public static int ERROR_CANCEL = 1;
    public static int ERROR_NOT_INSTALL = 2;
    public static int ERROR_NO_SPACES = 3;
    public static int ERROR_CONFIG_DOWNLOAD_FAILED = 4;
    public static int ERROR_CONFIG_PARSE_FAILED = 5;
    public static int ERROR_ZIP_DOWNLOAD_FAILED = 6;
    public static int ERROR_ZIP_MD5_DISMATCH = 7;
    public static int ERROR_ZIP_UNZIP_FAILED = 8;
    public static int ERROR_ZIP_FILE_DISMATCH = 9;
    public static int ERROR_PLUGIN_DELETE_FAILED = 10;
    public static int ERROR_PLUGIN_LOAD_FAILED = 11;
    public static int ERROR_INSTALL_RUNNING = 12;
    public static int ERROR_LOCAL_UPDATE_FAILED = 13;
    public static int ERROR_LOCAL_UPDATE_OLD_LOADED = 16;

    public interface PluginDownloadCallback {
        boolean isCancelled();

        void onProgress(int progress);

        void onCancel(boolean partial);

        void onSuccess();

        void onFailed();
    }

    public interface PluginDownloadListener {
        void onDownload(File destFile, String config, long fileSize, PluginDownloadCallback callback);
    }

    public interface PluginCallback {
        void onStart(Context context);

        void onProgress(Context context, int progress);

        void onComplete(Context context, boolean backgroundInstallShow, int errorCode);

        void onCancel(Context context);
    }
}
