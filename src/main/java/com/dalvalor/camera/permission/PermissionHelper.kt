/*
 * Drives runtime permission requests and a follow-up dialog that sends the user to the app's
 * settings screen. The app-start flow queues the startup permissions and requests them one at a
 * time. Each grant or denial removes the head and recurses until the queue is empty, then rechecks
 * and reports onSuccess or onFail. canShowPermissionDialog is shared state: it is false while that
 * flow or the settings dialog is open, and PermissionBasicActivity reads it to hold back its
 * resume hook. The host must forward activity results here so that a return from settings is
 * reported.
 */
package com.dalvalor.camera.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.bralefen.infra.permission.PermissionCallBack
import com.bralefen.infra.permission.RequestPermission
import com.bralefen.infra.permission.util.PermissionValue
import com.bralefen.utils.StringUtilsLite
import com.bralefen.zongyi.permission.BaseApplicationI
import com.bralefen.zongyi.permission.PermissionOpenDialog
import com.jiaoyantv.R
import java.util.ArrayDeque
import java.util.Queue

class PermissionHelper : ActivityResultListener {

    private var mRequestPermission: RequestPermission = RequestPermission()
    private var Permissiondialog: PermissionOpenDialog? = null
    /**
     * Set to false when a flow or dialog starts, and back to true when the startup flow finishes
     * or the dialog is dismissed.
     */
    var canShowPermissionDialog : Boolean = true

    var permissionRequestQueue : Queue<String>? = null


    var activity: Activity? = null
    var permissionRequstCallBack: PermissionRequstCallBack? = null


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // A return from the settings screen is reported as onFail whatever the user changed there,
        // and only when activity is set.
        if (requestCode == REQUEST_SETTING_CODE){
            activity?.let {
                initBaseApplication(it)
                permissionRequstCallBack?.onFail()
            }
        }

    }


    /**
     * Does nothing when the application does not implement BaseApplicationI.
     */
    private fun initBaseApplication(activity: Activity) {
        (activity.application as? BaseApplicationI)?.initBaseApplication()
    }


    fun onAppStartPermissionRequest(
        activity: Activity, permissionRequstCallBack: PermissionRequstCallBack
    ) {
        // Ignores calls while a previous startup flow or the settings dialog is still active.
        if (canShowPermissionDialog){
            canShowPermissionDialog = false
            this.activity = activity
            this.permissionRequstCallBack = permissionRequstCallBack
            appStartPermissionRequest(activity, this.permissionRequstCallBack)
        }

    }




    /**
     * handlePermissionResult treats a non-empty result as failure.
     */
    fun onAppStartPermissionCheck(context: Context) : List<String>? {

        return mRequestPermission.create(
            context
        ).permission(*PermissionValue.StartAppNeedPermission).checkPermission()
    }

    fun onCameraPermissionCheck(context: Context) : List<String> {

        return mRequestPermission.create(
            context
        ).permission(*PermissionValue.OpenCameraNeedPermission, *PermissionValue.OpenWriteExternalPermission).checkPermission()
    }



    private fun appStartPermissionRequest(activity: Activity?, permissionRequstCallBack: PermissionRequstCallBack?) {
        if (permissionRequstCallBack == null) {
            return
        }
        if (Permissiondialog != null && Permissiondialog!!.isShowing) {
            return
        }
        if (activity == null) {
            return
        }


        // A null or empty queue is refilled, so a fresh call after a completed pass starts again
        // from the first startup permission.
        if (permissionRequestQueue == null || permissionRequestQueue?.size == 0){
            permissionRequestQueue = ArrayDeque<String>()
            for (permiss in PermissionValue.StartAppNeedPermission) {
                permissionRequestQueue?.add(permiss)
            }
        }

        // Uses peek, not poll: the entry stays queued until handlePermissionResult removes it, so
        // the same string is used for both the request and the removal.
        val permissionStr = permissionRequestQueue?.peek()

        // An empty or null head ends the flow as a success without the final recheck.
        if (TextUtils.isEmpty(permissionStr)) {
            canShowPermissionDialog = true
            initBaseApplication(activity)
            permissionRequstCallBack.onSuccess()
            return
        }


        mRequestPermission.create(
            activity
        ).permission(
            permissionStr!!
        )
            .setPermissionCallBack(object : PermissionCallBack {
                override fun onGranted(strs: List<String>) {
                    handlePermissionResult(permissionStr, activity, permissionRequstCallBack)
                }

                override fun onDenied(grantResults: List<String>) {
                    handlePermissionResult(permissionStr, activity, permissionRequstCallBack)
                }

                override fun onRationaleIntercept(strs: List<String>): Boolean {
                    return false
                }
            }).startRequest()
    }

    /**
     * With a queue of A then B, A's result removes A and leaves one entry, so B is requested. B's
     * result empties the queue, resets the flag and rechecks all startup permissions, and any
     * still reported sends onFail.
     */
    private fun handlePermissionResult(
        permissionStr: String, activity: Activity, permissionRequstCallBack: PermissionRequstCallBack
    ) {
        permissionRequestQueue?.remove(permissionStr)
        if (permissionRequestQueue != null && permissionRequestQueue?.size != 0) {
            appStartPermissionRequest(activity, permissionRequstCallBack)
        } else {
            canShowPermissionDialog = true
            initBaseApplication(activity)
            val strs = onAppStartPermissionCheck(activity)
            if (strs != null && strs.size > 0) {
                permissionRequstCallBack.onFail()
            } else {
                permissionRequstCallBack.onSuccess()
            }
        }
    }




    fun onWriteExternalStoragePermissionRequest(
        activity: Activity, permissionRequstCallBack: PermissionRequstCallBack
    ) {
        // Only a grant reaches the callback; the denial branch is empty.
        mRequestPermission.create(
            activity, *PermissionValue.OpenWriteExternalPermission
        )
            .setPermissionCallBack(object : PermissionCallBack {
                override fun onDenied(strs: List<String>) {

                }

                override fun onGranted(strs: List<String>) {

                    permissionRequstCallBack.onSuccess()


                }

                override fun onRationaleIntercept(strs: List<String>): Boolean {
                    return false
                }
            }).startRequest()
    }

    fun onAppCameraPicPermissionRequest(
        activity: Activity, permissionRequstCallBack: PermissionRequstCallBack
    ) {
        // Unlike the storage request, both outcomes reach the callback.
        mRequestPermission.create(
            activity, *PermissionValue.OpenCameraPicNeedPermission
        )
            .setPermissionCallBack(object : PermissionCallBack {
                override fun onDenied(strs: List<String>) {
                    permissionRequstCallBack.onFail()
                }

                override fun onGranted(strs: List<String>) {
                    permissionRequstCallBack.onSuccess()
                }

                override fun onRationaleIntercept(strs: List<String>): Boolean {
                    return false
                }
            }).startRequest()
    }


    fun showMainPermissionDialog(activity: Activity, permissions: List<String>) {

        // An empty list shows nothing. Otherwise WRITE_EXTERNAL_STORAGE and READ_PHONE_STATE
        // entries switch on the storage and device-id tips, and other permissions get only the
        // general title and subtitle.
        if (permissions.size == 0) {
            return
        }
        var showStorage = false
        var showDeviceId = false
        for (permission in permissions) {
            if (TextUtils.equals(permission, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showStorage = true
            } else if (TextUtils.equals(permission, Manifest.permission.READ_PHONE_STATE)) {
                showDeviceId = true
            }
        }
        val title = StringUtilsLite.getString(R.string.open_permission_main_title)
        val subTitle = StringUtilsLite.getString(R.string.open_permission_main_subtitle)
        showOpenPermissionDialog(activity, title, subTitle, showStorage, showDeviceId)
    }

    fun showOpenPermissionDialog(activity: Activity, title: String?, subtitle: String, showStorage: Boolean, showDeviceId: Boolean) {
        // Cleared here and set back by Trigger, which the dialog calls on any dismissal.
        canShowPermissionDialog = false
        val dialog = PermissionOpenDialog(activity)
        dialog.setTitle(title)
        dialog.setSubtitle(subtitle)
        dialog.showStorageTip(showStorage)
        dialog.showDeviceIdTip(showDeviceId)
        // Back presses go to the listener's inherited onBackPressed, which does nothing, and
        // outside touches are ignored, so from user input only the two buttons close the dialog.
        dialog.setBackOnTouchOutside(true)
        dialog.setCanceledOnTouchOutside(false)
        dialog.SetDismissListener(object : PermissionOpenDialog.DismissListener() {

            override fun Trigger(obj: Any?) {
                canShowPermissionDialog = true
            }


            // Opens the settings screen; its result comes back as REQUEST_SETTING_CODE through
            // onActivityResult.
            override fun onCLickOk() {
                goToSet(activity)
            }


            override fun onClickCancel() {
            }
        })
        dialog.show()
    }


    abstract class PermissionRequstCallBack {
        abstract fun onSuccess()
        abstract fun onFail()
    }

    companion object {
        /**
         * The request code matched in onActivityResult; code outside can read it, but only this
         * object can set it.
         */
        var REQUEST_SETTING_CODE: Int = 1001
            private set

        @JvmStatic
        fun goToSet(activity: Activity) {
            val intent = Intent()
            // Action for the system app-details settings screen, pointed at this package by the
            // package URI below.
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            val uri = Uri.fromParts("package", activity.packageName, null)
            intent.data = uri
            activity.startActivityForResult(intent, REQUEST_SETTING_CODE)
        }
    }
}
