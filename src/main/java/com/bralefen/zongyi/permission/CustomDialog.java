/*
 * A Dialog that inflates a layout resource passed in at construction and binds the title, content,
 * ok, cancel and close views by id when they exist. Inflation happens in onCreate, so the views
 * and getmRootView stay null until the dialog is first shown. setTitle and setContent store their
 * text so that InitViews can apply it later. Clicks reach the DismissListener: ok calls onCLickOk,
 * and cancel or close calls onClickCancel. Each is followed by dismiss, which always calls Trigger
 * before the window closes.
 */
package com.bralefen.zongyi.permission;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jiaoyantv.R;

public class CustomDialog extends Dialog implements View.OnClickListener {

    public interface DismissListener {
        void onCLickOk();
        void onClickCancel();
        void Trigger(Object obj);
    }

    private DismissListener m_ls = null;
    Context context;
    int layoutRes;

    public void setNoBack() {
    }

    public CustomDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CustomDialog(Context context, int layoutRes) {
        super(context);
        this.context = context;
        this.layoutRes = layoutRes;
    }

    public CustomDialog(Context context, int them, int layoutRes) {
        super(context, them);
        this.context = context;
        this.layoutRes = layoutRes;
    }

    String m_strBtnText;
    public TextView mBtn_Ok;
    public TextView mBtn_Cancel;
    TextView mTitle;
    TextView mContent;
    View mLayoutViewClose;
    Button m_btnView;

    /**
     * Every view is optional and null-checked, so layouts that lack some of these ids still work;
     * the matching listener calls then never happen.
     */
    public void InitViews() {

        mBtn_Ok = (TextView) findViewById(R.id.dlg_ok);
        mBtn_Cancel = (TextView) findViewById(R.id.tv_cancel);
        mTitle = (TextView) findViewById(R.id.title);
        mContent = (TextView) findViewById(R.id.content);

        // Applies text that was set before the views existed; empty text leaves the layout's own
        // text in place.
        if (!TextUtils.isEmpty(this.title) && mTitle != null) {
            mTitle.setText(this.title);
        }

        if (!TextUtils.isEmpty(this.content) && mContent != null) {
            mContent.setText(this.content);
        }

        if (mBtn_Ok != null) {
            mBtn_Ok.setOnClickListener(this);
        }
        if (mBtn_Cancel != null) {
            mBtn_Cancel.setOnClickListener(this);
        }
        mLayoutViewClose = findViewById(R.id.layout_close);
        if (mLayoutViewClose != null) {
            mLayoutViewClose.setOnClickListener(this);
        }

    }

    private View mRootView;
    public View getmRootView() {
        return mRootView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses layoutRes from the constructor.
        mRootView = LayoutInflater.from(context).inflate(layoutRes, null);
        setContentView(mRootView);
        InitViews();
    }

    private String title;
    private String content;

    /**
     * This overloads Dialog.setTitle(CharSequence) rather than overriding it, so it changes only
     * the layout's title view, never the window title.
     */
    public void setTitle(String title) {
        this.title = title;
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    public void setContent(String content) {
        this.content = content;
        if (mContent != null) {
            mContent.setText(content);
        }
    }

    public void SetDismissListener(DismissListener ls) {
        m_ls = ls;
    }

    /**
     * Trigger runs on every close path, including direct calls and both button paths, and it runs
     * before the window is removed.
     */
    @Override
    public void dismiss() {
        if (m_ls != null) {
            m_ls.Trigger(null);
        }
        super.dismiss();
    }

    @Override
    public void onClick(View v) {

        // Listener callbacks run before dismiss, so a click produces onCLickOk or onClickCancel
        // first and Trigger second.
        if (v.getId() == R.id.dlg_ok) {

            if (m_ls != null) {
                m_ls.onCLickOk();
            }

            dismiss();

        } else if(v.getId() == R.id.layout_close || v.getId() == R.id.tv_cancel){

            if (m_ls != null) {
                m_ls.onClickCancel();
            }

            dismiss();
        }
    }
}
