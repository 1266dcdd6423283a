/*
 * Dialog that shows the dialog_loading layout in the custom_base_dialog theme and applies the
 * ZyUtils full-screen window setting.
 */
package com.bralefen.zongyi.view;

import android.app.Dialog;
import android.content.Context;

import com.bralefen.zongyi.utils.ZyUtils;
import com.jiaoyantv.R;

public class LoadingDialog extends Dialog{
    public LoadingDialog(Context context){
        super(context, R.style.custom_base_dialog);
        this.setContentView(R.layout.dialog_loading);

        ZyUtils.setDialogFullScreen(this.getWindow());

    }
}
