/*
 * A consent dialog whose layout and views are set up in the constructor, and which does not close
 * on outside touches. Inside private_policy_text, the first two titles wrapped in 《 and 》 become
 * clickable spans. Each span opens H5FlutterActivity with "url" and "title" extras. Sure calls
 * onCLickOk and then dismiss, which calls Trigger. Cancel only calls onClickCancel and leaves the
 * dialog open. The back key only notifies the listener. So the listener decides when a refused or
 * backed-out dialog closes.
 */
package com.bralefen.zongyi.permission;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.bralefen.zongyi.h5plugin.H5FlutterActivity;
import com.jiaoyantv.R;

public class PrivatePolicyDialog extends Dialog implements View.OnClickListener{

    public interface DismissListener {
        void onCLickOk();
        void onClickCancel();
        void onBackPressed();
        void Trigger(Object obj);
    }
    public TextView mRightTv;
    public TextView mTitleTv;
    public TextView mContentTv;
    private String title;
    private String content;
    private Context context;
    private DismissListener mDismissListener = null;
    public TextView mTvCancel;

    public PrivatePolicyDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
        resetStyle();
        // Called after resetStyle, so this overrides any outside-touch setting from the theme.
        setCanceledOnTouchOutside(false);
    }

    public void resetStyle() {
        setContentView(R.layout.dialog_askpermission);
        initViews();
    }


    public void initViews() {

        mRightTv = (TextView) findViewById(R.id.tv_sure);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mContentTv = (TextView) findViewById(R.id.tv_content);
        mTvCancel=(TextView)findViewById(R.id.tv_cancel);
        // Both tv_cancel and tv_sure must exist in dialog_askpermission, because the listeners are
        // set without null checks.
        mTvCancel.setOnClickListener(this);
        mRightTv.setOnClickListener(this);
        // Make the two 《...》 titles in the policy text clickable links
        TextView privatePolicyTv = (TextView) findViewById(R.id.private_policy_text);
        String content = privatePolicyTv.getText().toString();
        // The span starts at the first 《 and ends at the first 》; for "x《ab》y", start is 1 and end
        // is 4. The text must contain both brackets, because a missing one gives -1, which setSpan
        // rejects.
        int userStart = content.indexOf("《");
        int userEnd = content.indexOf("》");
        SpannableString spannableString = new SpannableString(content);
        ClickableSpan userClickSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                // The activity starts from the dialog's Context, so the host screen stays
                // underneath.
                Intent intent = new Intent(context, H5FlutterActivity.class);
                intent.putExtra("url", "http://h5.app.example/agree/index.html#/user");
                intent.putExtra("title", "用户注册协议");
                context.startActivity(intent);
            }

            //updateDrawState 方法主要是设置文字的颜色..., 可不用重写
            //显示的东西默认是黑色,设置其他颜色可以实现超链接的效果...
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#FF76EF"));
                // Turns off the underline that ClickableSpan draws by default, so only the color
                // marks the link.
                ds.setUnderlineText(false);
            }
        };

        //setSpan设置样式:(what,start,end,flags)
        spannableString.setSpan(userClickSpan2, userStart, userEnd + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // The search starts after the first 》 so it finds the second title. privateEnd is then
        // searched from that opening bracket, so it cannot land on the first title's 》.
        int privateStart = content.indexOf("《",userEnd+1);
        int privateEnd = content.indexOf("》",privateStart);
        ClickableSpan privateClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                Intent intent = new Intent(context, H5FlutterActivity.class);
                intent.putExtra("url", "http://h5.app.example/agree/index.html#/privacy");
                intent.putExtra("title", "用户隐私协议");
                context.startActivity(intent);
            }

            //updateDrawState 方法主要是设置文字的颜色..., 可不用重写
            //显示的东西默认是黑色,设置其他颜色可以实现超链接的效果...
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#FF76EF"));
                ds.setUnderlineText(false);
            }
        };
        //setSpan设置样式:(what,start,end,flags)
        spannableString.setSpan(privateClickSpan, privateStart, privateEnd + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan, so the
        // titles would not respond.
        privatePolicyTv.setMovementMethod(LinkMovementMethod.getInstance());
        privatePolicyTv.setText(spannableString);

    }

    @Override
    public void show() {
        super.show();
    }

    public void SetDismissListener(DismissListener ls) {
        mDismissListener = ls;
    }

    /**
     * super is not called, so the back key never closes this dialog by itself, and it does nothing
     * at all when no listener is set.
     */
    @Override
    public void onBackPressed() {
        if (mDismissListener != null) {
            mDismissListener.onBackPressed();
        }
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
                mDismissListener.onClickCancel();
            }
        }
    }
}
