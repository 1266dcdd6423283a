/*
 * Full-screen loading dialog whose layout is built around a BlackBGViewLoading, and which forwards
 * text, drawable, icon and background changes to that view. The content view is set in the
 * constructor, so the setters work before the dialog is first shown. Each setter does nothing if
 * that view was not found.
 */
package com.bralefen.zongyi.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.jiaoyantv.R;

public class LoadingDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private BlackBGViewLoading blackBGViewLoading;
    private View mRootView;

    public LoadingDialog(Context context) {
        super(context, R.style.partyLoadingDialog);
        this.context = context;

        resetStyle();
    }

    public LoadingDialog(Context context, boolean needUpdateState) {
        super(context, R.style.partyLoadingDialog);
        this.context = context;

        resetStyle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window size is set after super.onCreate so the layout fills the whole screen instead
        // of wrapping its content.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
        // Only outside touches are kept from cancelling; back-key cancellation stays at the Dialog
        // default.
        setCanceledOnTouchOutside(false);
    }

    public void resetStyle() {
        setContentView(R.layout.dialog_party_loading);
        // findViewById returns null if the layout lacks this id, which is why every setter below
        // checks for null first.
        blackBGViewLoading = (BlackBGViewLoading) findViewById(R.id.blac_bg_load);
    }


    @Override
    public void show() {
        // Any exception thrown while showing is caught and dropped, so the call returns normally
        // with the dialog not shown.
        try {
            super.show();
        } catch (Exception e) {

        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void removeLoadingText() {
        if (blackBGViewLoading != null) {
            blackBGViewLoading.removeLoadingText();
        }
    }

    public void setLoadingText(String loadingText) {
        if (blackBGViewLoading == null) {
            return;
        }
        blackBGViewLoading.setLoadingText(loadingText);
    }

    public void setProgressDrawable(Drawable progress) {
        if (blackBGViewLoading != null) {
            blackBGViewLoading.setProgressDrawable(progress);
        }
    }

    public void setImageVisible(int visibility){
        if (blackBGViewLoading != null) {
            blackBGViewLoading.setImageIconVisible(visibility);
        }
    }

    public void setNoBg(){
        if (blackBGViewLoading != null) {
            blackBGViewLoading.setNoBg();
        }
    }

    @Override
    public void onClick(View v) {
    }
}
