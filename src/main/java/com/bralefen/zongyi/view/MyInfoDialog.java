/*
 * Profile card dialog. show(UserInfo) fills in the avatar, nickname, level and uid and then
 * displays it. The close icon dismisses it, and the goto action comes from the caller through
 * setGotoOnClickListener.
 */
package com.bralefen.zongyi.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bralefen.zongyi.bean.UserInfo;
import com.bralefen.zongyi.utils.ZyUtils;
import com.jiaoyantv.R;

public class MyInfoDialog extends Dialog {
    private SimpleDraweeView headView;
    private TextView nameView;
    private LevelView levelView;
    private TextView useridView;
    private TextView gotoView;
    private ImageView closeView;

    public MyInfoDialog(Context context) {
        super(context, R.style.custom_base_dialog);
        this.setContentView(R.layout.dialog_myinfo);
        ZyUtils.setDialogFullScreen(getWindow());
        initView();
    }

    private void initView() {
        closeView = (ImageView) findViewById(R.id.close_view);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyInfoDialog.this.dismiss();
            }
        });
        headView = (SimpleDraweeView) findViewById(R.id.view_headicon);
        nameView = (TextView) findViewById(R.id.nick_name);
        levelView = (LevelView) findViewById(R.id.view_level);
        useridView = (TextView) findViewById(R.id.userid_view);
        gotoView = (TextView) findViewById(R.id.goto_view);

    }

    /**
     * The goto view has no click action until this is called.
     */
    public void setGotoOnClickListener(View.OnClickListener onClickListener) {
        gotoView.setOnClickListener(onClickListener);
    }

    /**
     * userInfo must be non-null because its fields are read directly. Binding happens before
     * super.show, so the card never appears with stale values.
     */
    public void show(UserInfo userInfo) {
        headView.setImageURI(userInfo.avatar);
        nameView.setText(userInfo.nickname);
        levelView.setLevelText(userInfo.level);
        useridView.setText("椒盐号:"+userInfo.uid);
        super.show();
    }
}
