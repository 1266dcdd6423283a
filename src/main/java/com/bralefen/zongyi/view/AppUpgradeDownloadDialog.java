/*
 * Full-screen dialog that shows upgrade download progress. It exposes its progress text, progress
 * bar, failure layout and retry button as public fields for the caller to update and wire up.
 */
package com.bralefen.zongyi.view;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bralefen.zongyi.utils.ZyUtils;
import com.jiaoyantv.R;

public class AppUpgradeDownloadDialog extends Dialog {

    public TextView progressView;
    public ProgressBar progressBar;
    public LinearLayout failLayout;
    public TextView retryView;

    public AppUpgradeDownloadDialog(Activity context) {
        super(context, R.style.custom_base_dialog);
        setContentView(R.layout.dialog_upgrade_download);
        // The window is adjusted after the content is set and before the views are looked up.
        ZyUtils.setDialogFullScreen(getWindow());
        initView();
    }

    private void initView() {
        progressView = findViewById(R.id.progress_text);
        progressBar = findViewById(R.id.progress);
        failLayout = findViewById(R.id.fail_layout);
        retryView = findViewById(R.id.retry);
    }

}
