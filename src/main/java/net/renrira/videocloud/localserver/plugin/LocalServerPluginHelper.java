/*
 * Wraps a plugin library that is reached only through reflection, so this class loads and runs
 * whether or not that library is on the classpath. The constructor resolves the library's
 * singleton and its method handles once through init, copies the library's public error-code
 * constants into LocalServerPlugin's static fields, and then asks the library to uninstall plugins
 * below the minimum version. Every public method first checks that the singleton and its handle
 * were resolved, then calls it with the stored plugin name. On any failure it prints the stack
 * trace and returns a fixed default. Install and update calls bridge the app's LocalServerPlugin
 * listener and callback types to the library's interfaces with dynamic proxies.
 */
package net.renrira.videocloud.localserver.plugin;

import android.content.Context;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import net.renrira.videocloud.LocalServerPlugin;

public class LocalServerPluginHelper {

	/**
	 * Singleton returned by the library's static getInstance. It stays null when the class or call
	 * is missing, which turns every public method into its fallback.
	 */
	private Object mLiveCloudPlugin;
	/**
	 * These three interface classes are resolved before the singleton, so they can be non-null
	 * even when the singleton lookup fails.
	 */
	private Class<?> classPluginCallback;
	private Class<?> classPluginDownloadListener;
	private Class<?> classPluginDownloadCallback;
	/**
	 * Handles are looked up in order inside one try block in init. If one lookup throws, that
	 * handle and every handle after it stay null, so only the methods using them fall back while
	 * earlier ones still work.
	 */
	private Method methodSetDefaultPluginInstalled;
	private Method methodIsDefaultPluginInstalled;
	private Method methodIsPluginInstalled;
	private Method methodIsPluginValid;
	private Method methodLoadPlugin;
	private Method methodIsPluginLoaded;
	private Method methodGetPluginVersion;
	private Method methodCheckUninstallPlugin;
	private Method methodCheckInstallPlugin;
	private Method methodCheckUpdatePlugin;
	private Method methodCancelInstallOrUpdatePlugin;
	private Method methodBackgroundInstallOrUpdatePlugin;
	private Method methodRemovePlugin;

	/**
	 * Plugin name, passed as the plugin argument of every library call.
	 */
	private String mPlugin;
	private String mNowVersion;
	/**
	 * Read only by the constructor's uninstall check.
	 */
	private String mMinVersion;

	/**
	 * Sent to the download listener in place of the size the library passes, and returned by
	 * getPluginSize.
	 */
	private long mFileSize;

	/**
	 * Local copy of the mode, read only when the library query is unavailable or throws. It starts
	 * as true until setDefaultPluginInstalled changes it.
	 */
	private boolean mIsDefaultPluginInstalled = true;//安装模式
	
	public LocalServerPluginHelper(String plugin, String nowVersion, String minVersion, long fileSize){
		mPlugin = plugin;
		mNowVersion = nowVersion;
		mMinVersion = minVersion;
		mFileSize = fileSize;

		if (mNowVersion != null && mNowVersion.startsWith("0.0.0")){
			mMinVersion = mNowVersion;
		}

		// init must run before the uninstall call because it fills the handles. If init fails, the
		// handles stay null and the check is skipped.
		init();

		// 卸载老版本插件
		if (mLiveCloudPlugin != null && methodCheckUninstallPlugin != null) {
			try {
				// Passes the minimum version, while the public checkUninstallPlugin passes the
				// current version.
				methodCheckUninstallPlugin.invoke(mLiveCloudPlugin, mPlugin, mMinVersion);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void init() {
		try {
			Class<?> classPlugin = Class.forName("com.qihoo.livecloud.plugin.LiveCloudPlugin");

			classPluginCallback = Class.forName("com.qihoo.livecloud.plugin.LiveCloudPluginCallback");
			classPluginDownloadListener = Class.forName("com.qihoo.livecloud.plugin.ILiveCloudPlugin$PluginDownloadListener");
			classPluginDownloadCallback = Class.forName("com.qihoo.livecloud.plugin.ILiveCloudPlugin$PluginDownloadCallback");
			
			// getInstance is static, so it is invoked with a null receiver.
			mLiveCloudPlugin = classPlugin.getMethod("getInstance").invoke(null);
			methodSetDefaultPluginInstalled = classPlugin.getMethod("setDefaultPluginInstalled", String.class, boolean.class);
			methodIsDefaultPluginInstalled = classPlugin.getMethod("isDefaultPluginInstalled", String.class);
			methodIsPluginInstalled = classPlugin.getMethod("isPluginInstalled", String.class, String.class);
			methodIsPluginValid = classPlugin.getMethod("isPluginValid", String.class);
			methodLoadPlugin = classPlugin.getMethod("loadPlugin", String.class);
			methodIsPluginLoaded = classPlugin.getMethod("isPluginLoaded", String.class);
			methodGetPluginVersion = classPlugin.getMethod("getPluginVersion", String.class);
			methodCheckUninstallPlugin = classPlugin.getMethod("checkUninstallPlugin", String.class, String.class);
			methodCheckInstallPlugin = classPlugin.getMethod("checkInstallPlugin", Context.class, String.class, String.class
				, classPluginDownloadListener, classPluginCallback);
			methodCheckUpdatePlugin = classPlugin.getMethod("checkUpdatePlugin", Context.class, String.class, String.class
				, classPluginDownloadListener);
			methodCancelInstallOrUpdatePlugin = classPlugin.getMethod("cancelInstallOrUpdatePlugin", String.class);
			methodBackgroundInstallOrUpdatePlugin = classPlugin.getMethod("backgroundInstallOrUpdatePlugin", String.class);
			methodRemovePlugin = classPlugin.getMethod("removePlugin", String.class);

			// This step is reached only if every lookup above succeeded; otherwise the
			// LocalServerPlugin fields keep whatever values they already had. Field names not
			// listed in the switch are ignored, and getInt(null) reads each constant as a static
			// int.
			Class<?> classPluginCode = Class.forName("com.qihoo.livecloud.plugin.ILiveCloudPlugin");
			for (Field field : classPluginCode.getFields()) {
				switch (field.getName()) {
					case "ERROR_UNKNOWN": {
						LocalServerPlugin.ERROR_UNKNOWN = field.getInt(null);
						break;
					}
					case "ERROR_SUCCESS": {
						LocalServerPlugin.ERROR_SUCCESS = field.getInt(null);
						break;
					}
					case "ERROR_CANCEL": {
						LocalServerPlugin.ERROR_CANCEL = field.getInt(null);
						break;
					}
					case "ERROR_NOT_INSTALL": {
						LocalServerPlugin.ERROR_NOT_INSTALL = field.getInt(null);
						break;
					}
					case "ERROR_NO_SPACES": {
						LocalServerPlugin.ERROR_NO_SPACES = field.getInt(null);
						break;
					}
					case "ERROR_CONFIG_DOWNLOAD_FAILED": {
						LocalServerPlugin.ERROR_CONFIG_DOWNLOAD_FAILED = field.getInt(null);
						break;
					}
					case "ERROR_CONFIG_PARSE_FAILED": {
						LocalServerPlugin.ERROR_CONFIG_PARSE_FAILED = field.getInt(null);
						break;
					}
					case "ERROR_ZIP_DOWNLOAD_FAILED": {
						LocalServerPlugin.ERROR_ZIP_DOWNLOAD_FAILED = field.getInt(null);
						break;
					}
					case "ERROR_ZIP_MD5_DISMATCH": {
						LocalServerPlugin.ERROR_ZIP_MD5_DISMATCH = field.getInt(null);
						break;
					}
					case "ERROR_ZIP_UNZIP_FAILED": {
						LocalServerPlugin.ERROR_ZIP_UNZIP_FAILED = field.getInt(null);
						break;
					}
					case "ERROR_ZIP_FILE_DISMATCH": {
						LocalServerPlugin.ERROR_ZIP_FILE_DISMATCH = field.getInt(null);
						break;
					}
					case "ERROR_PLUGIN_DELETE_FAILED": {
						LocalServerPlugin.ERROR_PLUGIN_DELETE_FAILED = field.getInt(null);
						break;
					}
					case "ERROR_PLUGIN_LOAD_FAILED": {
						LocalServerPlugin.ERROR_PLUGIN_LOAD_FAILED = field.getInt(null);
						break;
					}
					case "ERROR_INSTALL_RUNNING": {
						LocalServerPlugin.ERROR_INSTALL_RUNNING = field.getInt(null);
						break;
					}
					case "ERROR_LOCAL_UPDATE_FAILED": {
						LocalServerPlugin.ERROR_LOCAL_UPDATE_FAILED = field.getInt(null);
						break;
					}
					case "ERROR_LOCAL_UPDATE_OLD_LOADED": {
						LocalServerPlugin.ERROR_LOCAL_UPDATE_OLD_LOADED = field.getInt(null);
						break;
					}
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	//设置插件内置或者远程下载安装模式
	public void setDefaultPluginInstalled(boolean enable){
		// The library's mode is changed only when its handle exists, but the local flag on the
		// last line is updated in every case.
		if (mLiveCloudPlugin != null && methodSetDefaultPluginInstalled != null) {
			try {
				methodSetDefaultPluginInstalled.invoke(mLiveCloudPlugin, mPlugin, enable);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		mIsDefaultPluginInstalled = enable;
	}

	public boolean isDefaultPluginInstalled() {
		// The library's answer wins whenever the call succeeds. The local flag answers only when
		// the handle is missing or the call throws.
		if (mLiveCloudPlugin != null && methodIsDefaultPluginInstalled != null) {
			try {
				return (boolean) methodIsDefaultPluginInstalled.invoke(mLiveCloudPlugin, mPlugin);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		return mIsDefaultPluginInstalled;
	}

	public boolean isPluginInstalled() {
		if (mLiveCloudPlugin != null && methodIsPluginInstalled != null) {
			try {
				// Passes null as the version argument. A null result fails the unboxing cast, and
				// that exception is caught, giving false.
				return (boolean) methodIsPluginInstalled.invoke(mLiveCloudPlugin, mPlugin, null);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	public boolean isPluginValid() {
		if (mLiveCloudPlugin != null && methodIsPluginValid != null) {
			try {
				return (boolean) methodIsPluginValid.invoke(mLiveCloudPlugin, mPlugin);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	
	public int loadPlugin() {
		if (mLiveCloudPlugin != null && methodLoadPlugin != null) {
			try {
				// Returns the library's own result code, or -2 when the handle is missing or the
				// call throws.
				return (int) methodLoadPlugin.invoke(mLiveCloudPlugin, mPlugin);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		return -2;
	}
	
	public boolean isPluginLoaded() {
		if (mLiveCloudPlugin != null && methodIsPluginLoaded != null) {
			try {
				return (boolean) methodIsPluginLoaded.invoke(mLiveCloudPlugin, mPlugin);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	
	public String getPluginVersion() {
		if (mLiveCloudPlugin != null && methodGetPluginVersion != null) {
			try {
				Object val = methodGetPluginVersion.invoke(mLiveCloudPlugin, mPlugin);
				// Result is null when the library is unavailable, when it returns null, and when
				// the cast or call throws.
				if (val != null) return (String) val;
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	//检查是否需要卸载已安装的插件
	public void checkUninstallPlugin() {
		if (mLiveCloudPlugin != null && methodCheckUninstallPlugin != null) {
			try {
				// Uses the current version, unlike the constructor's check, which uses the
				// minimum.
				methodCheckUninstallPlugin.invoke(mLiveCloudPlugin, mPlugin, mNowVersion);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 检查是否需要安装插件
	 * @param context
	 * @param downloadListener 下载监听
	 * @param callback  安装回调
	 * @return 安装结果代码
	 */
	public int checkInstallPlugin(Context context, final LocalServerPlugin.PluginDownloadListener downloadListener, final LocalServerPlugin.PluginCallback callback) {
		// All three interface classes must be resolved even if the listener or callback is null.
		// Without them the method returns -2 without calling the library.
		if (mLiveCloudPlugin != null && methodCheckInstallPlugin != null && classPluginCallback != null
			&& classPluginDownloadListener != null && classPluginDownloadCallback != null) {

			// A proxy stays null when its app-side object is null, and that null goes to the
			// library as the argument.
			Object downloadListenerProxy = null;
			Object callbackProxy = null;
			try {
				if (downloadListener != null && classPluginDownloadListener != null && classPluginDownloadCallback != null){
					// Only onDownload is handled. Any other method called on this proxy does
					// nothing and returns null.
					downloadListenerProxy = Proxy.newProxyInstance(this.getClass().getClassLoader(), new Class[]{classPluginDownloadListener}, new InvocationHandler() {
						@Override
						public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
							String methodName = method.getName();
							switch (methodName){
								case "onDownload": {
									// The arguments arrive in this order: file, config string, file
									// size, the library's own download callback.
									final File apkFile = (File) args[0];
									final String config = (String) args[1];
									final Object proxyDownloadCallback = args[3];
									// The library's callback methods are looked up on each
									// onDownload call. If one is missing, the lookup exception
									// leaves the handler and the app's listener is never called.
									final Method methodIsCancelled = classPluginDownloadCallback.getMethod("isCancelled");
									final Method methodOnProgress = classPluginDownloadCallback.getMethod("onProgress", int.class);
									final Method methodOnCancel = classPluginDownloadCallback.getMethod("onCancel", boolean.class);
									final Method methodOnSuccess = classPluginDownloadCallback.getMethod("onSuccess");
									final Method methodOnFailed = classPluginDownloadCallback.getMethod("onFailed");

									// The adapter forwards each call to the library's own callback
									// object. Each forwarded call swallows reflection errors, and
									// isCancelled reports false when its call fails.
									downloadListener.onDownload(apkFile, config, mFileSize, new LocalServerPlugin.PluginDownloadCallback() {
										@Override
										public boolean isCancelled() {
											if (methodIsCancelled != null){
												try {
													return (boolean) methodIsCancelled.invoke(proxyDownloadCallback);
												} catch (Exception e) {
													e.printStackTrace();
												}
											}
											return false;
										}

										@Override
										public void onProgress(int progress) {
											if (methodOnProgress != null){
												try {
													methodOnProgress.invoke(proxyDownloadCallback, progress);
												} catch (Exception e) {
													e.printStackTrace();
												}
											}
										}

										@Override
										public void onCancel(boolean partial) {
											if (methodOnCancel != null){
												try {
													methodOnCancel.invoke(proxyDownloadCallback, partial);
												} catch (Exception e) {
													e.printStackTrace();
												}
											}
										}

										@Override
										public void onSuccess() {
											if (methodOnSuccess != null){
												try {
													methodOnSuccess.invoke(proxyDownloadCallback);
												} catch (Exception e) {
													e.printStackTrace();
												}
											}
										}

										@Override
										public void onFailed() {
											if (methodOnFailed != null){
												try {
													methodOnFailed.invoke(proxyDownloadCallback);
												} catch (Exception e) {
													e.printStackTrace();
												}
											}
										}
									});
								}
							}
							return null;
						}
					});
				}
				
				if (callback != null && classPluginCallback != null){
					callbackProxy = Proxy.newProxyInstance(this.getClass().getClassLoader(), new Class[]{classPluginCallback}, new InvocationHandler() {
						@Override
						public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
							String methodName = method.getName();
							switch (methodName){
								case "hashCode": {
									// Answers with the handler's own hash so that hashCode on the
									// proxy returns an int instead of null, which could not be
									// unboxed.
									return hashCode();
								}
								case "onStart": {
									final Context context = (Context) args[0];
									callback.onStart(context);
									break;
								}
								case "onProgress": {
									final Context context = (Context) args[0];
									// The second library argument is not forwarded; only the
									// context and the percent reach the app callback.
									final Integer percent = (Integer) args[2];

									callback.onProgress(context, percent);
									break;
								}
								case "onComplete": {
									final Context context = (Context) args[0];
									// In onComplete, the third and fourth arguments are the library's
									// backgroundInstallShow flag and the error code.
									final Boolean backgroundInstallShow = (Boolean) args[2];
									final Integer errorCode = (Integer) args[3];
									callback.onComplete(context, backgroundInstallShow, errorCode);
									break;
								}
								case "onCancel": {
									final Context context = (Context) args[0];
									callback.onCancel(context);
									break;
								}
							}
							return null;
						}
					});
				}
				// Any exception from proxy creation or the library call falls through to the -2
				// return.
				return (int) methodCheckInstallPlugin.invoke(mLiveCloudPlugin, context, mPlugin, mNowVersion, downloadListenerProxy, callbackProxy);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return -2;
	}

	public int checkUpdatePlugin(Context context, final LocalServerPlugin.PluginDownloadListener downloadListener) {
		// Same bridging as checkInstallPlugin, minus the install callback, so only the listener
		// classes must be resolved.
		if (mLiveCloudPlugin != null && methodCheckUpdatePlugin != null && classPluginDownloadListener != null
			&& classPluginDownloadCallback != null) {

			Object downloadListenerProxy = null;

			try {
				if (downloadListener != null && classPluginDownloadListener != null && classPluginDownloadCallback != null) {
					// Works like the listener proxy in checkInstallPlugin: onDownload is adapted
					// with mFileSize, and the library's callback methods are looked up per call.
					downloadListenerProxy = Proxy.newProxyInstance(this.getClass().getClassLoader(), new Class[]{classPluginDownloadListener}, new InvocationHandler() {
						@Override
						public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
							String methodName = method.getName();
							switch (methodName) {
								case "onDownload": {
									final File apkFile = (File) args[0];
									final String config = (String) args[1];
									final Object proxyDownloadCallback = args[3];
									final Method methodIsCancelled = classPluginDownloadCallback.getMethod("isCancelled");
									final Method methodOnProgress = classPluginDownloadCallback.getMethod("onProgress", int.class);
									final Method methodOnCancel = classPluginDownloadCallback.getMethod("onCancel", boolean.class);
									final Method methodOnSuccess = classPluginDownloadCallback.getMethod("onSuccess");
									final Method methodOnFailed = classPluginDownloadCallback.getMethod("onFailed");

									downloadListener.onDownload(apkFile, config, mFileSize, new LocalServerPlugin.PluginDownloadCallback() {
										@Override
										public boolean isCancelled() {
											if (methodIsCancelled != null) {
												try {
													return (boolean) methodIsCancelled.invoke(proxyDownloadCallback);
												} catch (Exception e) {
													e.printStackTrace();
												}
											}
											return false;
										}

										@Override
										public void onProgress(int progress) {
											if (methodOnProgress != null) {
												try {
													methodOnProgress.invoke(proxyDownloadCallback, progress);
												} catch (Exception e) {
													e.printStackTrace();
												}
											}
										}

										@Override
										public void onCancel(boolean partial) {
											if (methodOnCancel != null) {
												try {
													methodOnCancel.invoke(proxyDownloadCallback, partial);
												} catch (Exception e) {
													e.printStackTrace();
												}
											}
										}

										@Override
										public void onSuccess() {
											if (methodOnSuccess != null) {
												try {
													methodOnSuccess.invoke(proxyDownloadCallback);
												} catch (Exception e) {
													e.printStackTrace();
												}
											}
										}

										@Override
										public void onFailed() {
											if (methodOnFailed != null) {
												try {
													methodOnFailed.invoke(proxyDownloadCallback);
												} catch (Exception e) {
													e.printStackTrace();
												}
											}
										}
									});
								}
							}
							return null;
						}
					});
				}
				// Passes the current version, so the library compares the installed plugin against
				// it.
				return (int) methodCheckUpdatePlugin.invoke(mLiveCloudPlugin, context, mPlugin, mNowVersion, downloadListenerProxy);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return -2;
	}

	public void cancelInstallOrUpdatePlugin() {
		if (mLiveCloudPlugin != null && methodCancelInstallOrUpdatePlugin != null) {
			try {
				// Only forwards the plugin name; whether a running install is stopped depends on
				// the library.
				methodCancelInstallOrUpdatePlugin.invoke(mLiveCloudPlugin, mPlugin);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void backgroundInstallOrUpdatePlugin() {
		if (mLiveCloudPlugin != null && methodBackgroundInstallOrUpdatePlugin != null) {
			try {
				methodBackgroundInstallOrUpdatePlugin.invoke(mLiveCloudPlugin, mPlugin);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public int removePlugin() {
		if (mLiveCloudPlugin != null && methodRemovePlugin != null) {
			try {
				// Returns the library's result code, or -2 when the handle is missing or the call
				// throws.
				return (int) methodRemovePlugin.invoke(mLiveCloudPlugin, mPlugin);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return -2;
	}

	public long getPluginSize() {
		// Always the size given to the constructor, never one reported by the library.
		return  mFileSize;
	}
}
