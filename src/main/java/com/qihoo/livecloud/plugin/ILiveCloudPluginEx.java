/*
 * Extends the base plugin with a dependency on the shared QHVCToolsPlugin: the installed, valid
 * and default-installed queries also require the tools plugin's state, and loading first loads the
 * tools plugin when it is installed but not the default one. Install checks wrap the caller's
 * callback so that, when the main plugin completes with result 0 while the tools plugin is neither
 * default-installed nor installed, the tools plugin install runs with the same download listener
 * and its result is reported instead.
 */
package com.qihoo.livecloud.plugin;

import android.content.Context;

import com.qihoo.livecloud.plugin.base.utils.ThreadUtils;
import com.qihoo.livecloud.tools.Logger;
import com.qihoo.livecloud.tools.QHVCToolsPlugin;

public class ILiveCloudPluginEx extends ILiveCloudPlugin {
	private QHVCToolsPlugin mToolsPlugin;

	public ILiveCloudPluginEx(String pluginName, String nowVersion, String minVersion, long fileSize) {
		super(pluginName, nowVersion, minVersion, fileSize);
		mToolsPlugin = QHVCToolsPlugin.getInstance();
	}

	@Override
	public boolean isDefaultPluginInstalled() {
		return super.isDefaultPluginInstalled() && mToolsPlugin.isDefaultPluginInstalled();
	}

	@Override
	public boolean isPluginInstalled() {
		// The tools plugin counts if either its default or its installed copy is present.
		return super.isPluginInstalled() && (mToolsPlugin.isDefaultPluginInstalled() || mToolsPlugin.isPluginInstalled());
	}

	@Override
	public boolean isPluginValid() {
		return super.isPluginValid() && mToolsPlugin.isPluginValid();
	}

	@Override
	public int loadPlugin() {
		// A default-installed tools plugin needs no separate load; otherwise 14 or 15 is returned
		// before the main plugin's update check or load runs.
		if (!mToolsPlugin.isDefaultPluginInstalled()) {
			if (!mToolsPlugin.isPluginInstalled()) {
				// tools plugin not installed
				return 14;
			} else {
				if (mToolsPlugin.loadPlugin() != 0) {
					// tools plugin failed to load
					return 15;
				}
			}
		}

		return super.loadPlugin();
	}

	@Override
	public int checkInstallPlugin(final Context context, final PluginDownloadListener pluginDownloadListener,
			final PluginCallback callback) {
		// Going through super keeps type 0, so each event of the main install arrives at this
		// wrapper.
		return super.checkInstallPlugin(context, pluginDownloadListener,
				new PluginCallback() {

					@Override
					public void onStart(Context context) {
						if (null != callback) {
							callback.onStart(context);
						}
					}

					@Override
					public void onProgress(Context context, int progress) {
						if (null != callback) {
							callback.onProgress(context, progress);
						}
					}

					@Override
					public void onComplete(final Context context, final boolean backgroundInstallShow, final int resultCode) {
						// Example: the main install reports 0 and the tools plugin is missing both
						// ways, so the tools install starts and the caller later gets the outer
						// backgroundInstallShow with the tools result code. Non-zero results or an
						// existing tools plugin are reported directly.
						if (resultCode == 0
								&& !mToolsPlugin.isDefaultPluginInstalled()
								&& !mToolsPlugin.isPluginInstalled()) {
							Logger.d("LiveCloudPlugin", "(%s) (%s) checkInstallPlugin not installed", ThreadUtils.getCurThreadName(), mToolsPlugin.getTag());
							
							mToolsPlugin.checkInstallPlugin(context, pluginDownloadListener, new PluginCallback() {

								// Tools install start and progress are not forwarded, so the
								// caller sees no progress for this second step.
								@Override
								public void onStart(Context context) {

								}

								@Override
								public void onProgress(Context context, int progress) {

								}

								@Override
								public void onComplete(final Context context, final boolean isSuccess, final int innerResultCode) {
									if (null != callback) {
										callback.onComplete(context, backgroundInstallShow, innerResultCode);
									}
								}

								@Override
								public void onCancel(Context context) {
									if (null != callback) {
										callback.onCancel(context);
									}
								}
							});
					
							// Returning here keeps completion from being reported twice; the
							// caller is notified from the tools callback instead.
							return;
						}
						
						if (null != callback) {
							callback.onComplete(context, backgroundInstallShow, resultCode);
						}
					}

					@Override
					public void onCancel(Context context) {
						if (null != callback) {
							callback.onCancel(context);
						}
					}
				});
	}
}
