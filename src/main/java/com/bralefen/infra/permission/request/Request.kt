/*
 * Runs a full runtime permission request. startRequest filters the stored permissions with
 * StandardChecker and dispatches at once if none are missing. Otherwise it collects those the
 * system would explain, lets the callback veto through onRationaleIntercept, and launches
 * PermissionActivity for every missing permission, passing itself as the RequestListener. When the
 * activity reports back through onRequestCallback, the permissions are rechecked with
 * DoubleChecker after a 100 ms post on ThreadWorker, and onGranted or onDenied fires. permission()
 * and setPermissionCallBack() must precede startRequest.
 */
package com.bralefen.infra.permission.request

import android.app.Activity
import android.os.Build
import android.util.Log

import com.bralefen.infra.permission.PermissionCallBack
import com.bralefen.infra.permission.activity.PermissionActivity
import com.bralefen.infra.permission.checker.DoubleChecker
import com.bralefen.infra.permission.checker.PermissionChecker
import com.bralefen.infra.permission.checker.StandardChecker
import com.bralefen.infra.permission.source.Source
import com.bralefen.infra.permission.util.PermissionException
import com.bralefen.infra.permission.util.ThreadWorker

import java.util.Arrays

class Request(private var mSource: Source) : RequestInterface, PermissionActivity.RequestListener {

    /**
     * StandardChecker only decides whether a prompt is needed; DoubleChecker gives every final
     * verdict and backs checkPermission.
     */
    private val STANDARD_CHECKER = StandardChecker()
    private val DOUBLE_CHECKER = DoubleChecker()

    private var mPermissions: Array<out String>? = null

    private var mPermissionCallBack: PermissionCallBack? = null

    override fun startRequest() {
        // Without permissions, argumentsNullException runs and no callback or prompt follows.
        if (mPermissions === null || mPermissions!!.isEmpty()) {
            PermissionException.argumentsNullException()
            return
        }
        // Even when this first pass finds nothing missing, dispatchCallback rechecks with
        // DOUBLE_CHECKER, so the two checkers can disagree and still end in onDenied.
        val deniedList = getDeniedPermissions(STANDARD_CHECKER)
        val deniedPermissions = deniedList.toTypedArray()
        //deniedPermissions为空，表示全部已获取权限直接回调
        if (deniedList.isEmpty()) {
            dispatchCallback()
        } else {
            //判断是否有权限需要给用户讲解
            val rationalePermissions = getRationalePermissions(*deniedPermissions)
            //rationalePermissions为空，直接请求权限
            if (rationalePermissions.isEmpty()) {
                PermissionActivity.requestPermission(mSource.getContext(), deniedPermissions, this)
            } else {
                // The callback is dereferenced with !!, so a missing callback throws here, but
                // only when some permission needs a rationale. The callback sees just the
                // rationale subset, while a veto reports the full denied list.
                val intercept = mPermissionCallBack!!.onRationaleIntercept(rationalePermissions)
                if (intercept) {
                    callbackFailed(deniedList)
                } else {
                    // All denied permissions are requested, not only those that needed a
                    // rationale.
                    PermissionActivity.requestPermission(mSource.getContext(), deniedPermissions, this)
                }
            }
        }
    }

    /**
     * 权限数组
     */
    override fun permission(vararg strings: String): RequestInterface {
        this.mPermissions = strings
        return this
    }

    /**
     * 权限结果返回
     */
    override fun setPermissionCallBack(permissionCallBack: PermissionCallBack): RequestInterface {
        this.mPermissionCallBack = permissionCallBack
        return this
    }

    override fun checkPermission(): List<String> {
        if (mPermissions === null || mPermissions!!.isEmpty()) {
            PermissionException.argumentsNullException()
            return ArrayList()
        }
        // Uses the stricter checker and never prompts or fires callbacks.
        return getDeniedPermissions(DOUBLE_CHECKER)
    }

    /**
     * Keeps request order. Example: [CAMERA, RECORD_AUDIO] with only CAMERA held returns
     * [RECORD_AUDIO].
     */
    private fun getDeniedPermissions(checker: PermissionChecker): List<String> {
        val deniedList = ArrayList<String>()
        for (permission in mPermissions!!) {
            if (!checker.hasPermission(mSource.getContext(), permission)) {
                deniedList.add(permission)
            }
        }
        return deniedList
    }

    private fun callbackSucceed() {
        val list = Arrays.asList(*mPermissions!!)
        try {
            mPermissionCallBack?.onGranted(list)
        } catch (e: Exception) {
            Log.e("Request", "onGranted callback threw", e)
            mPermissionCallBack?.onDenied(list)
        }
    }

    private fun callbackFailed(deniedList: List<String>) {
        mPermissionCallBack?.onDenied(deniedList)
    }

    /**
     * Example: with CAMERA and RECORD_AUDIO denied and a rationale pending only for CAMERA, the
     * result is [CAMERA].
     */
    private fun getRationalePermissions(vararg deniedPermissions: String): List<String> {
        val rationalePermissions = ArrayList<String>()
        for (permission in deniedPermissions) {
            //判断哪些需要给用户进行讲解
            if (isShowRationalePermission(permission)) {
                rationalePermissions.add(permission)
            }
        }
        return rationalePermissions
    }

    /**
     * 回调请求
     */
    override fun onRequestCallback() {
        // The final check runs asynchronously, 100 ms later on ThreadWorker, rather than inside
        // the activity's report.
        ThreadWorker.postDelayed({
            dispatchCallback()
        }, 100)
    }

    private fun dispatchCallback() {
        val deniedList = getDeniedPermissions(DOUBLE_CHECKER)
        if (deniedList.isEmpty()) {
            callbackSucceed()
        } else {
            callbackFailed(deniedList)
        }
    }

    /**
     * 简要说明一下shouldShowRequestPermissionRationale()的行为
     *
     * 例：
     * 1. 如果用户从未拒绝此权限或系统禁止使用此权限，则shouldShowRequestPermissionRationale（）返回false。
     * 2. 如果用户拒绝此permisson一次，则shouldShowRequestPermissionRationale（）返回true。
     * 3. 如果用户拒绝了此权限并选中了“不再询问”，则shouldShowRequestPermissionRationale（）返回false。
     */
    fun isShowRationalePermission(permission: String): Boolean {
        // shouldShowRequestPermissionRationale exists on Activity only from API 23, so older
        // systems never take the rationale branch.
        if (Build.VERSION.SDK_INT < 23) {
            return false
        }
        val context = mSource.getContext()
        return if (context is Activity) {
            context.shouldShowRequestPermissionRationale(permission)
        } else {
            // For non-Activity contexts the method is looked up reflectively on the runtime
            // PackageManager class. Any lookup, invocation or cast failure yields false, which
            // sends the request straight to the prompt.
            val pm = mSource.getContext().packageManager
            val c: Class<*> = pm.javaClass
            try {
                val m = c.getMethod(
                        "shouldShowRequestPermissionRationale",
                        String::class.java
                )
                if (!m.isAccessible) {
                    m.isAccessible = true
                }
                m.invoke(pm, permission) as Boolean
            } catch (e: Exception) {
                false
            }
        }
    }

}
