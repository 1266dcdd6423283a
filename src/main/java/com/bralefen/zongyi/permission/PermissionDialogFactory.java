/*
 * Maps a type string to a PermissionDialogInterface. The single known key yields a
 * CameraPermissionDialog, and any other string yields null, which callers must check.
 */
package com.bralefen.zongyi.permission;

import android.app.Activity;

import com.dalvalor.camera.permission.PermissionHelper;

/**
 * @desc:生产dialog
 */
public class PermissionDialogFactory {



    public interface PermissionDialogTYPE{
        String CameraPermissionDialog = "CameraPermissionDialog";
    }


    public static PermissionDialogInterface create(String action,Activity activity,PermissionHelper.PermissionRequstCallBack permissionRequstCallBack){
        // A switch on a null String throws NullPointerException.
        switch (action){
            case PermissionDialogTYPE.CameraPermissionDialog:
                return new CameraPermissionDialog(activity,permissionRequstCallBack);
            default:
                break;
        }
        return null;
    }



}
