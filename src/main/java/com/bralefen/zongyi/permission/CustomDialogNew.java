package com.bralefen.zongyi.permission;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jiaoyantv.R;

/**
 * CustomDialog on dialog_custom_new: a notice with an optional title, a content that may be
 * styled text, and an OK button; the cancel button can be hidden.
 */
public class CustomDialogNew extends CustomDialog {

    private CharSequence contentText;
    private boolean cancelBtnVisible = true;

    public CustomDialogNew(Context context) {
        super(context, R.style.CustomDialog, R.layout.dialog_custom_new);
    }

    @Override
    public void setContent(String content) {
        setContent((CharSequence) content);
    }

    /**
     * Keeps spans, which CustomDialog's setContent(String) would drop.
     */
    public void setContent(CharSequence content) {
        this.contentText = content;
        if (mContent != null) {
            mContent.setText(content);
        }
    }

    public void setCancelBtnVisible(boolean visible) {
        this.cancelBtnVisible = visible;
        if (mBtn_Cancel != null) {
            mBtn_Cancel.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void InitViews() {
        super.InitViews();
        if (contentText != null && mContent != null) {
            mContent.setText(contentText);
        }
        if (mBtn_Cancel != null) {
            mBtn_Cancel.setVisibility(cancelBtnVisible ? View.VISIBLE : View.GONE);
        }
        // A dialog shown without a title shows only its content.
        if (mTitle != null && TextUtils.isEmpty(mTitle.getText())) {
            mTitle.setVisibility(View.GONE);
        }
    }
}
