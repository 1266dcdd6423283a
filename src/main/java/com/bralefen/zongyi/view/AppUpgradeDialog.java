/*
 * Upgrade prompt dialog in the custom_base_dialog style. Its five text views are public so that
 * callers can set their text and click listeners after constructing it.
 */
package com.bralefen.zongyi.view;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.jiaoyantv.R;

public class AppUpgradeDialog extends Dialog {

    public TextView titleView;
    public TextView descView;
    public TextView cancelView;
    public TextView okView;
    public TextView middleView;

    public AppUpgradeDialog(Activity context) {
        super(context, R.style.custom_base_dialog);
        setContentView(R.layout.dialog_upgrade_app);
        initView();
    }

    /**
     * Has to run after setContentView, because before that the dialog has no views to find and
     * each lookup returns null.
     */
    private void initView() {
        titleView = findViewById(R.id.title);
        descView = findViewById(R.id.desc);
        cancelView = findViewById(R.id.cancel);
        okView = findViewById(R.id.ok);
        middleView = findViewById(R.id.middle);
    }

}
