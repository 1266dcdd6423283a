/*
 * Wraps one named plugin, with its current version, minimum version and file size, and forwards
 * its state, install, update, load and removal calls to the shared LiveCloudPlugin instance under
 * the plugin's name. The constructor validates the three strings and at once asks that instance to
 * check for uninstall against the minimum version. loadPlugin runs an update check with the stored
 * download listener before loading whenever the plugin is not yet loaded. Install checks go
 * through one private method that wraps the caller's PluginCallback, logs each event, and forwards
 * it only when the type is 0.
 */
package com.qihoo.livecloud.plugin;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.livecloud.plugin.base.utils.ThreadUtils;
import com.qihoo.livecloud.plugin.core.PluginConfig;
import com.qihoo.livecloud.tools.Logger;

import java.io.File;

public abstract class ILiveCloudPlugin implements LiveCloudPluginConstant {

	public interface PluginDownloadCallback {
		void onProgress(int progress);

		void onSuccess();

		void onFailed();

		boolean isCancelled();

		void onCancel(boolean isCloseNetwork);
	}

	/**
	 * The app's download hook: it receives the destination file, the minimal version and the
	 * expected size, and reports back through the given PluginDownloadCallback.
	 */
	public interface PluginDownloadListener {
		void onDownload(File destFile, String minimalVersion, long fileSize, PluginDownloadCallback callback);
	}

	public interface PluginCallback {
		void onStart(Context context);

		void onProgress(Context context, int progress);

		void onComplete(Context context, boolean backgroundInstallShow, int resultCode);

		void onCancel(Context context);
	}
	
	private String mPlugin;
	private String mNowVersion;
	/**
	 * Replaced by mNowVersion in the constructor when the current version starts with 0.0.0.
	 */
	private String mMinVersion;
	private long mFileSize;
	/**
	 * Set only through setPluginDownloadListener, so it may still be null when loadPlugin passes
	 * it to checkUpdatePlugin.
	 */
	private PluginDownloadListener mPluginDownloadListener;

	protected ILiveCloudPlugin(String pluginName, String nowVersion, String minVersion, long fileSize) {
		super();

		// Null or empty strings are rejected; fileSize is not checked, so zero or a negative size
		// is accepted.
		if (TextUtils.isEmpty(pluginName) || TextUtils.isEmpty(nowVersion) || TextUtils.isEmpty(minVersion)) {
			throw new IllegalArgumentException("param can't null");
		}

		mPlugin = pluginName;
		mNowVersion = nowVersion;
		mMinVersion = minVersion;
		mFileSize = fileSize;

		// a 0.0.0.x version is its own minimum version
		if (mNowVersion.startsWith("0.0.0")) {
			// The prefix test also matches strings such as 0.0.0 or 0.0.01, not only 0.0.0.x ones.
			mMinVersion = mNowVersion;
		}

		// Runs on every construction with the possibly replaced minimum version, whereas the
		// public checkUninstallPlugin() passes the current version instead.
		LiveCloudPlugin.getInstance().checkUninstallPlugin(mPlugin, mMinVersion);
	}

	public String getTag() {
		return mPlugin;
	}

	public void setDefaultPluginInstalled(boolean defaultPluginInstalled) {
		LiveCloudPlugin.getInstance().setDefaultPluginInstalled(mPlugin, defaultPluginInstalled);
	}

	public boolean isDefaultPluginInstalled() {
		return LiveCloudPlugin.getInstance().isDefaultPluginInstalled(mPlugin);
	}

	public boolean isPluginInstalled() {
		return LiveCloudPlugin.getInstance().isPluginInstalled(mPlugin, null);
	}

	public boolean isPluginValid() {
		return LiveCloudPlugin.getInstance().isPluginValid(mPlugin);
	}

	public int loadPlugin() {
		if (!LiveCloudPlugin.getInstance().isPluginLoaded(mPlugin)) {
			// 加载so前，判断是否需要下载一个新插件
			checkUpdatePlugin(PluginConfig.getAppContext(), getPluginDownloadListener());
		}
		// The update check's return value is ignored; loading proceeds anyway and only the load
		// result is returned.
		return LiveCloudPlugin.getInstance().loadPlugin(mPlugin);
	}

	public boolean isPluginLoaded() {
		return LiveCloudPlugin.getInstance().isPluginLoaded(mPlugin);
	}

	public String getPluginVersion() {
		return LiveCloudPlugin.getInstance().getPluginVersion(mPlugin);
	}

	public void checkUninstallPlugin() {
		LiveCloudPlugin.getInstance().checkUninstallPlugin(mPlugin, mNowVersion);
	}

	/**
	 * Calls the public three-argument checkInstallPlugin, so a subclass override of that method
	 * also governs this entry point; the download listener is null here.
	 */
	public int checkInstallOrUpdatePlugin(Context context, final PluginCallback callback) {
		return checkInstallPlugin(context, null, callback);
	}

	/**
	 * Same path as checkInstallPlugin with a listener, dispatched through the overridable public
	 * method.
	 */
	public int checkInstallOrUpdatePlugin(Context context, PluginDownloadListener pluginDownloadListener,
                final PluginCallback callback) {
		return checkInstallPlugin(context, pluginDownloadListener, callback);
	}

	public int checkInstallPlugin(Context context, final PluginCallback callback) {
		return checkInstallPlugin(context, null, callback);
	}
	
	public int checkInstallPlugin(Context context, PluginDownloadListener pluginDownloadListener,
			final PluginCallback callback) {
		// Public entry points always pass type 0, so the wrapper below forwards every event to the
		// caller.
		return checkInstallPlugin(context, 0, pluginDownloadListener, callback);
	}

	/**
	 * Any type other than 0 only logs events and never reaches the caller's callback; the inner
	 * callback also receives the plugin name, which PluginCallback drops.
	 */
	private int checkInstallPlugin(Context context, final int type, PluginDownloadListener pluginDownloadListener,
			final PluginCallback callback) {
		return LiveCloudPlugin.getInstance().checkInstallPlugin(context, mPlugin, mNowVersion, type,
				pluginDownloadListener, new LiveCloudPluginCallback() {

					@Override
					public void onStart(Context context, String pluginName) {
						Logger.i("LiveCloudPlugin", "(%s) (%s) checkInstallPlugin onStart, type=%d", ThreadUtils.getCurThreadName(),
								ILiveCloudPlugin.this.getTag(), type);
						if (null != callback && 0 == type) {
							callback.onStart(context);
						}
					}

					@Override
					public void onProgress(Context context, String pluginName, int progress) {
						Logger.d("LiveCloudPlugin", "(%s) (%s) checkInstallPlugin onProgress, type=%d progress=%d", ThreadUtils.getCurThreadName(),
								ILiveCloudPlugin.this.getTag(), type, progress);
						if (null != callback && 0 == type) {
							callback.onProgress(context, progress);
						}
					}

					@Override
					public void onComplete(Context context, String pluginName,
							boolean backgroundInstallShow, int resultCode) {
						Logger.i("LiveCloudPlugin", "(%s) (%s) checkInstallPlugin onComplete, type=%d result=%d", ThreadUtils.getCurThreadName(),
								ILiveCloudPlugin.this.getTag(), type, resultCode);
						if (null != callback && 0 == type) {
							callback.onComplete(context, backgroundInstallShow, resultCode);
						}
					}

					@Override
					public void onCancel(Context context, String pluginName) {
						Logger.i("LiveCloudPlugin", "(%s) (%s) checkInstallPlugin onCancel, type=%d", ThreadUtils.getCurThreadName(),
								ILiveCloudPlugin.this.getTag(), type);
						if (null != callback && 0 == type) {
							callback.onCancel(context);
						}
					}
				});
	}

	/**
	 * Checks against mNowVersion and returns the shared instance's status code unchanged.
	 */
	public int checkUpdatePlugin(Context context, PluginDownloadListener pluginDownloadListener) {
		return LiveCloudPlugin.getInstance().checkUpdatePlugin(context, mPlugin, mNowVersion,
				pluginDownloadListener);
	}

	public void cancelInstallOrUpdatePlugin() {
		LiveCloudPlugin.getInstance().cancelInstallOrUpdatePlugin(mPlugin);
	}

	public void backgroundInstallOrUpdatePlugin() {
		LiveCloudPlugin.getInstance().backgroundInstallOrUpdatePlugin(mPlugin);
	}

	public int removePlugin() {
		return LiveCloudPlugin.getInstance().removePlugin(mPlugin);
	}

	/**
	 * Only later loadPlugin calls use this listener; explicit install and update calls take their
	 * own.
	 */
	public void setPluginDownloadListener(PluginDownloadListener pluginDownloadListener) {
		mPluginDownloadListener = pluginDownloadListener;
	}

	protected PluginDownloadListener getPluginDownloadListener() {
		return mPluginDownloadListener;
	}

	/**
	 * Returns the size given to the constructor, not a measured file size.
	 */
	public long getPluginSize() {
		return mFileSize;
	}
}
