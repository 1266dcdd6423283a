/*
 * Shows a camera-permission prompt built on CustomDialog. The ok button sends the user to settings
 * through PermissionHelper.goToSet. Any dismissal reports failure to the supplied callback. show
 * must run before the landscape adjustments can find their views, and dismiss only acts once show
 * has created the dialog. The activity's requested orientation is read at show time. When it is 0,
 * the orientation constant for landscape, several child views get new sizes and margins after the
 * dialog appears.
 */
package com.bralefen.zongyi.permission;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.bralefen.utils.DisplayUtils;
import com.jiaoyantv.R;
import com.dalvalor.camera.permission.PermissionHelper;

public class CameraPermissionDialog implements PermissionDialogInterface {



    private final Activity activity;
    private final PermissionHelper.PermissionRequstCallBack permissionRequstCallBack;
    /**
     * Null until show() runs; each show() replaces it with a new dialog.
     */
    private CustomDialog mDialogOpenFailed;

    public CameraPermissionDialog(Activity activity,PermissionHelper.PermissionRequstCallBack permissionRequstCallBack) {
        this.activity = activity;
        this.permissionRequstCallBack = permissionRequstCallBack;
    }

    @Override
    public void show(){
        mDialogOpenFailed = new CustomDialog(activity, R.style.CustomDialog, R.layout.dialog_camera);
        // Read once per show(), so later orientation changes do not reflow an open dialog.
        final int or = activity.getRequestedOrientation();
        mDialogOpenFailed.SetDismissListener(new CustomDialog.DismissListener() {

            @Override
            public void onCLickOk() {
                if(activity!=null){
                    PermissionHelper.goToSet(activity);
                }

            }


            @Override
            public void Trigger(Object obj) {
                // CustomDialog.dismiss calls Trigger on every close, and an ok click dismisses
                // right after onCLickOk, so onFail also runs after the settings screen is opened.
                if(permissionRequstCallBack!=null){
                    permissionRequstCallBack.onFail();
                }
            }

            @Override
            public void onClickCancel() {

            }
        });
        mDialogOpenFailed.show();
        // Landscape: adjust the dialog layout
        if (or ==0) {
            // Must follow show(): CustomDialog inflates its root view in onCreate, which show()
            // triggers, so getmRootView is null before that.
            View mTopView = mDialogOpenFailed.getmRootView().findViewById(R.id.layout_topview);
            FrameLayout.LayoutParams mLayoutParams = (FrameLayout.LayoutParams) mTopView.getLayoutParams();
            mLayoutParams.height = DisplayUtils.dip2px(activity, 260);
            mLayoutParams.bottomMargin = DisplayUtils.dip2px(activity, 7);
            mTopView.setLayoutParams(mLayoutParams);

            View mOkBtn = mDialogOpenFailed.getmRootView().findViewById(R.id.dlg_ok);
            RelativeLayout.LayoutParams mOkLP = (RelativeLayout.LayoutParams) mOkBtn.getLayoutParams();
            // -1 is MATCH_PARENT, so the ok button spans the dialog width, with 7dp side margins.
            mOkLP.width = -1;
            mOkLP.bottomMargin = DisplayUtils.dip2px(activity, 0);
            mOkLP.topMargin = DisplayUtils.dip2px(activity, 7);
            mOkLP.leftMargin = DisplayUtils.dip2px(activity, 7);
            mOkLP.rightMargin = DisplayUtils.dip2px(activity, 7);
            mOkBtn.setLayoutParams(mOkLP);

            ScrollView mScrollView = (ScrollView) mDialogOpenFailed.getmRootView().findViewById(R.id.layout_view);
            RelativeLayout.LayoutParams mScrollLP = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
            mScrollLP.bottomMargin = DisplayUtils.dip2px(activity, 7);
            mScrollView.setLayoutParams(mScrollLP);
        }
    }

    @Override
    public void dismiss(){
        // Guards both a dismiss before any show and a repeat dismiss of an already closed dialog.
        if(mDialogOpenFailed!=null && mDialogOpenFailed.isShowing()){
            mDialogOpenFailed.dismiss();
        }

    }


}
