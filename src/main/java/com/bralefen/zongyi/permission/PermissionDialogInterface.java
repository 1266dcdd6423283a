/*
 * Lets callers show and dismiss any dialog from the factory without knowing its class.
 */
package com.bralefen.zongyi.permission;

/**
 * @desc: 不同场景权限弹窗
 */
public interface PermissionDialogInterface {

    void show();
    void dismiss();
}
