/*
 * Announces a level-up in a full-screen dialog. show(level, unLock) writes a message containing
 * the new level, sets the level view, shows the unlock line only when there is unlock text, and
 * then displays the dialog. The close icon dismisses it; the look-level button has no action until
 * setlookLevelClickListener is called.
 */
package com.bralefen.zongyi.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralefen.zongyi.utils.ZyUtils;
import com.jiaoyantv.R;

public class UserUpgradeDialog extends Dialog {

    private ImageView closeView;

    private TextView msgView;
    private LevelView levelView;
    private TextView unlockName;
    private TextView lookLevel;

    public UserUpgradeDialog(Activity activity) {
        super(activity, R.style.custom_base_dialog);
        setContentView(R.layout.dialog_user_upgrade);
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

        msgView = (TextView) findViewById(R.id.msg);
        levelView = (LevelView) findViewById(R.id.view_level);

        unlockName = (TextView) findViewById(R.id.unlock_name);
        lookLevel = (TextView) findViewById(R.id.look_level);

    }

    /**
     * Only sets the click handler; the dialog is not dismissed unless the handler does it.
     */
    public void setlookLevelClickListener(View.OnClickListener onClickListener) {
        lookLevel.setOnClickListener(onClickListener);
    }

    public void show(int level, String unLock) {

        msgView.setText("椒盐等级升级为" + level + "级");
        levelView.setLevelText(level);

        // TextUtils.isEmpty covers both null and "", so either hides the unlock line. Its text is
        // still set below in both cases.
        if (!TextUtils.isEmpty(unLock)) {
            unlockName.setVisibility(View.VISIBLE);
        } else {
            unlockName.setVisibility(View.GONE);
        }
        unlockName.setText("解锁特权："+unLock);

        super.show();
    }

}
