/*
 * Checks for an app update, asks the user, downloads the APK to the cache folder and opens the
 * system installer once the file's MD5 matches. upgrade() stores the UpgradeInfo that the dialog,
 * the file path, the forced check and the install step all read, so those steps only run after a
 * successful response. The prompt appears at most once a day, tracked by a stored timestamp,
 * unless the update is forced; then cancelling either dialog finishes the activity. Download
 * progress and the onPause/onResume flag together decide when installApk runs, so the installer
 * opens only in the foreground and at most once until destroy.
 */
package com.bralefen.zongyi.manager;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Toast;

import com.bralefen.lib.user.net.HttpDownloadFile;
import com.bralefen.lib.user.net.HttpRequest;
import com.bralefen.lib.user.net.HttpResponse;
import com.bralefen.zongyi.bean.UpgradeInfo;
import com.bralefen.zongyi.request.ApkDownloadRequest;
import com.bralefen.zongyi.request.UpgradeConfigRequest;
import com.bralefen.zongyi.utils.CacheDirConfig;
import com.bralefen.utils.FileUtilsLite;
import com.bralefen.zongyi.utils.ZyUtils;
import com.bralefen.zongyi.view.AppUpgradeDialog;
import com.bralefen.zongyi.view.AppUpgradeDownloadDialog;

import java.io.File;

/**
 * App升级管理
 */

public class UpgradeManager extends BaseManager {
    private AppUpgradeDialog upgradeDialog;
    private AppUpgradeDownloadDialog downloadDialog;
    private UpgradeInfo upgradeInfo;
    /**
     * Holds the last percent reported by the download listener, and 100 counts as finished.
     */
    private int progress;
    /**
     * installApk sets this even when the MD5 check fails, so no second install attempt follows
     * during this lifetime.
     */
    private boolean isInstallShowed;
    /**
     * Updated by onPause and onResume. While it is true, the finished download waits and onResume
     * starts the install.
     */
    private boolean isBackground;
    private ApkDownloadRequest downloadRequest;
    private UpgradeManager.UpgradeManagerListener upgradeManagerListener;

    public UpgradeManager(Activity context) {
        super(context);
    }

    /**
     * A null, non-200 or empty response is silently ignored. The timestamp is saved before the
     * dialog shows, so a dismissed prompt still counts for the day.
     */
    public void upgrade() {
        UpgradeConfigRequest request = new UpgradeConfigRequest(context);
        request.setHttpRequestListener(new HttpRequest.HttpRequestListener() {
            @Override
            public void onHttpResult(HttpRequest httpRequest, HttpResponse httpResponse) {
                if (httpResponse != null && httpResponse.code == 200 && httpResponse.result != null) {
                    upgradeInfo = (UpgradeInfo) httpResponse.result;

                    String lastUpgradeTime = PreferenceManager.getFlutterString("flutter.key_upgrade");
                    // If the user was already prompted earlier today and the update is not forced,
                    // nothing shows. A forced update shows on every call.
                    if (!ZyUtils.isSameDay(lastUpgradeTime) || isForced()) {//每天只提示一次，强制升级除外
                        PreferenceManager.setFlutterString("flutter.key_upgrade", ZyUtils.getNowTime());
                        showUpgradeDialog();
                    }


                }
            }
        });
        request.doRequest(0);
    }

    /**
     * The dialog is built once and reused, and its text is refreshed on each show. OK dismisses it
     * and starts the download with its progress dialog. The listener is told each time the dialog
     * shows.
     */
    private void showUpgradeDialog() {
        if (upgradeDialog == null) {
            upgradeDialog = new AppUpgradeDialog(context);
            upgradeDialog.setCanceledOnTouchOutside(false);
            upgradeDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    // Touching outside the dialog is disabled, so this runs on back or cancel. For
                    // a forced update it closes the activity.
                    if (isForced()) {//强制升级
                        context.finish();
                    }
                }
            });


            upgradeDialog.okView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    upgradeDialog.dismiss();
                    showUpgradeDownloadDialog();
                    downloadApk();
                }
            });
            upgradeDialog.cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    upgradeDialog.dismiss();
                }
            });

        }
        updateUpgradeDialog();
        upgradeDialog.show();
        if (upgradeManagerListener != null) {
            upgradeManagerListener.onShowUpgrade();
        }
    }

    /**
     * A forced update hides the cancel and middle views, so OK is the only choice left.
     */
    private void updateUpgradeDialog() {
        upgradeDialog.titleView.setText("更新提醒，最新版本" + upgradeInfo.versionname);
        upgradeDialog.descView.setText(upgradeInfo.message);
        if (isForced()) {
            upgradeDialog.cancelView.setVisibility(View.GONE);
            upgradeDialog.middleView.setVisibility(View.GONE);

        } else {
            upgradeDialog.cancelView.setVisibility(View.VISIBLE);
            upgradeDialog.middleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each call builds a new request and replaces the field, so retry starts a fresh download.
     * Cancelling the dialog only reaches the latest request.
     */
    private void downloadApk() {
        this.downloadRequest = new ApkDownloadRequest(context);
        HttpDownloadFile file = new HttpDownloadFile();
        file.url = upgradeInfo.url;
        file.localFilePath = getApkFilePath();
        downloadRequest.fileList.add(file);
        downloadRequest.setDownloadRequestListener(new HttpRequest.HttpDownloadRequestListener() {
            @Override
            public void onProgress(HttpDownloadFile httpDownloadFile, int pro1, long pro2) {
                progress = pro1;
                updateDownloadDialog(false);
                // The check runs on every progress tick. The first tick at 100 in the foreground
                // starts the install, and a finish in the background is picked up by onResume.
                if (isShowInstall()) {
                    installApk();
                }
            }

            @Override
            public void onDownloadFail(HttpDownloadFile httpDownloadFile) {
                // Shows the retry layout and keeps the last progress value on the bar.
                updateDownloadDialog(true);
            }

            @Override
            public void onDownloadCancel(HttpDownloadFile httpDownloadFile) {
            }
        });

        downloadRequest.doRequest(4);
    }

    public void onPause() {
        isBackground = true;
    }

    public void onResume() {
        isBackground = false;
        if (isShowInstall()) {
            installApk();
        }
    }

    /**
     * For example, progress 100, the app in the foreground and no earlier install gives true. Any
     * other combination gives false.
     */
    private boolean isShowInstall() {
        if (progress == 100 && !isBackground && !isInstallShowed) {
            return true;
        }
        return false;
    }

    /**
     * The version name is part of the file name, so each version downloads to its own file.
     */
    private String getApkFilePath() {
        return CacheDirConfig.getInstance().getAPKFolderPath() + "/zongyi-v" + upgradeInfo.versionname + ".apk";
    }


    /**
     * Built once and reused. Retry hides the failure layout before it starts a new download.
     */
    private void showUpgradeDownloadDialog() {
        if (downloadDialog == null) {
            downloadDialog = new AppUpgradeDownloadDialog(context);
            downloadDialog.retryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateDownloadDialog(false);
                    downloadApk();
                }
            });
            downloadDialog.setCanceledOnTouchOutside(false);
            downloadDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    if (downloadRequest != null) {
                        downloadRequest.cancel();

                    }
                    if (isForced()) {//强制升级
                        context.finish();
                    }
                }
            });
        }

        downloadDialog.show();
    }

    private void updateDownloadDialog(boolean isFail) {
        downloadDialog.progressBar.setProgress(progress);
        downloadDialog.progressView.setText("版本更新进度" + progress + "%");
        if (isFail) {
            downloadDialog.failLayout.setVisibility(View.VISIBLE);
        } else {
            downloadDialog.failLayout.setVisibility(View.INVISIBLE);
        }
    }

    private boolean isForced() {
        // Only the exact value "Y" counts as forced. A null info or a null field gives false.
        return upgradeInfo != null && upgradeInfo.forced != null && upgradeInfo.forced.equals("Y");
    }

    /**
     * Sets the flag first, then verifies the MD5. On a mismatch it shows a toast, closes the
     * download dialog and stops. From API 24 it passes a FileProvider content URI with a read
     * grant, and below that a file URI. setFlags replaces the flag set and addFlags then adds
     * NEW_TASK, so both flags are kept.
     */
    private void installApk() {
        isInstallShowed = true;
        String filePath = getApkFilePath();

        String md5 = upgradeInfo.md5;
        boolean isSuccess = FileUtilsLite.checkFileMd5(new File(filePath), md5);
        if (!isSuccess) {
            Toast.makeText(context, "MD5签名不对，请检查重试", Toast.LENGTH_SHORT).show();

            if (downloadDialog != null) {
                downloadDialog.dismiss();
            }
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(context, ZyUtils.getPackageName(context) + ".fileprovider", new File(filePath));
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            Uri uri = Uri.fromFile(new File(filePath));
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Detaches the listener before cancelling, so no download callback reaches this manager
     * afterward. Setting isBackground to true keeps an install from starting until onResume.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (downloadRequest != null) {
            downloadRequest.setDownloadRequestListener(null);
            downloadRequest.cancel();
        }
        isInstallShowed = false;
        progress = 0;
        isBackground = true;
    }

    public void setUpgradeManagerListener(UpgradeManager.UpgradeManagerListener upgradeManagerListener) {
        this.upgradeManagerListener = upgradeManagerListener;
    }

    public interface UpgradeManagerListener {
        void onShowUpgrade();
    }
}
