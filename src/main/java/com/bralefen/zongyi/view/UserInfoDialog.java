/*
 * Shows a user's avatar, nickname, level and level name, taken from a PushDanmuBean, in a
 * full-screen dialog that a close icon dismisses. The views are found once in the constructor.
 * show(PushDanmuBean) fills them on every call before showing, so the same dialog can be reused
 * for different users.
 */
package com.bralefen.zongyi.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bralefen.zongyi.pushbean.PushDanmuBean;
import com.bralefen.zongyi.utils.ZyUtils;
import com.jiaoyantv.R;

public class UserInfoDialog extends Dialog {

    private ImageView closeView;

    private SimpleDraweeView headView;
    private LevelView levelView;
    private TextView nameView;
    private TextView levelNameView;

    public UserInfoDialog(Context context) {
        super(context, R.style.custom_base_dialog);
        setContentView(R.layout.dialog_userinfo);
        ZyUtils.setDialogFullScreen(getWindow());
        initView();
    }

    private void initView() {
        closeView = (ImageView) findViewById(R.id.close_view);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        headView = (SimpleDraweeView) findViewById(R.id.view_headicon);
        nameView = (TextView) findViewById(R.id.nick_name);
        levelView = (LevelView) findViewById(R.id.view_level);
        levelNameView = (TextView) findViewById(R.id.level_name);
    }

    /**
     * pushDanmuBean must not be null. The inherited no-argument show() displays whatever the last
     * call to this method filled in.
     */
    public void show(PushDanmuBean pushDanmuBean) {
        headView.setImageURI(pushDanmuBean.avatar);
        nameView.setText(pushDanmuBean.nickname);
        levelView.setLevelText(pushDanmuBean.level);
        levelNameView.setText(pushDanmuBean.level_name);

        super.show();
    }

}
