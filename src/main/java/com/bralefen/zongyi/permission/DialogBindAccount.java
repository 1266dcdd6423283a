/*
 * A two-button dialog that sets its layout and binds its views in the constructor, so the views
 * exist before show(). Sure calls onCLickOk and cancel calls onClickCancel(true). Both then
 * dismiss, and dismiss calls Trigger before closing. By default the back key behaves as in a plain
 * Dialog. After setBackOnTouchOutside(true), it goes only to the listener's onBackPressed and the
 * dialog stays open. show() catches any exception thrown by Dialog.show.
 */
package com.bralefen.zongyi.permission;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jiaoyantv.R;

public class DialogBindAccount extends Dialog implements View.OnClickListener{

    /**
     * An abstract class rather than an interface, so listeners may leave onBackPressed as the
     * empty default.
     */
    public abstract static class DismissListener {
        public abstract void onCLickOk();
        public abstract void onClickCancel(boolean confirm);
        public abstract void Trigger(Object obj);

        public void onBackPressed() {
        }
    }
    public TextView mRightTv;
    public TextView mLeftTv;

    private Context context;
    private DismissListener mDismissListener = null;

    public  DialogBindAccount(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
        resetStyle();
    }

    public void resetStyle() {
        setContentView(R.layout.dialog_bind_account);
        initViews();
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {

        }

    }


    public void initViews() {

        mRightTv = (TextView) findViewById(R.id.tv_sure);
        mLeftTv = (TextView) findViewById(R.id.tv_cancel);
        // The dialog_bind_account layout must contain tv_sure and tv_cancel, because these
        // listeners are set without null checks.
        mRightTv.setOnClickListener(this);
        mLeftTv.setOnClickListener(this);
    }

    public void SetDismissListener(DismissListener ls) {
        mDismissListener = ls;
    }

    @Override
    public void dismiss() {
        if (mDismissListener != null) {
            mDismissListener.Trigger(null);
        }
        super.dismiss();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_sure) {
            if (mDismissListener != null) {
                mDismissListener.onCLickOk();
            }
            dismiss();
        } else if (id == R.id.tv_cancel) {
            if (mDismissListener != null) {
                mDismissListener.onClickCancel(true);
            }
            dismiss();
        }
    }

    /**
     * Starts false, which keeps the standard back-key handling.
     */
    private boolean backEnable;
    public void setBackOnTouchOutside(boolean backEnable){
        this.backEnable=backEnable;
    }

    @Override
    public void onBackPressed() {
        if(!backEnable){
            // Dialog.onBackPressed cancels a cancelable dialog, and that path ends in dismiss, so
            // Trigger still fires.
            super.onBackPressed();
            return;
        }

        // In this branch the dialog never closes itself; the listener must call dismiss if it
        // wants the dialog gone.
        if (mDismissListener != null) {
            mDismissListener.onBackPressed();
        }

    }
}
