/*
 * Checks permissions without ever showing a prompt. permission() stores the array and
 * setPermissionCallBack() stores the listener. startRequest() then runs every stored permission
 * through a StrictChecker against the Source context. If nothing is missing, the full requested
 * list goes to onGranted; otherwise only the missing ones go to onDenied. checkPermission()
 * returns the missing list without invoking the callback, and neither entry point does any work
 * until permission() has stored a non-empty array.
 */
package com.bralefen.infra.permission.request

import android.util.Log

import com.bralefen.infra.permission.PermissionCallBack
import com.bralefen.infra.permission.checker.StrictChecker
import com.bralefen.infra.permission.source.Source
import com.bralefen.infra.permission.util.PermissionException

import java.util.Arrays

class LRequest(private var mSource: Source) : RequestInterface {

    private val CHECKER = StrictChecker()
    private var mPermissions: Array<out String>? = null

    private var mPermissionCallBack: PermissionCallBack? = null

    override fun permission(vararg strings: String): RequestInterface {
        mPermissions = strings
        return this
    }

    override fun setPermissionCallBack(permissionCallBack: PermissionCallBack): RequestInterface {
        this.mPermissionCallBack = permissionCallBack
        return this
    }

    override fun startRequest() {
        // A null or empty array triggers argumentsNullException and returns with no callback at
        // all.
        if (mPermissions === null || mPermissions!!.isEmpty()) {
            PermissionException.argumentsNullException()
            return
        }
        val deniedPermissions = deniedPermissions
        if (deniedPermissions.isEmpty()) {
            callbackSucceed()
        } else {
            callbackFailed(deniedPermissions)
        }
    }

    private fun callbackSucceed() {
        // The granted list is the whole requested array, not a filtered one.
        val list = Arrays.asList(*mPermissions!!)
        try {
            mPermissionCallBack?.onGranted(list)
        } catch (e: Exception) {
            Log.e("AndPermission", "Please check the onGranted() method body for bugs.", e)
            mPermissionCallBack?.onDenied(list)
        }
    }

    private fun callbackFailed(deniedList: List<String>) {
        mPermissionCallBack?.onDenied(deniedList)
    }

    override fun checkPermission(): List<String> {
        if (mPermissions === null || mPermissions!!.isEmpty()) {
            PermissionException.argumentsNullException()
            return ArrayList()
        }
        return deniedPermissions
    }


    /**
     * Recomputed on every read. It uses !!, so reading it before permission() throws. Example:
     * asking for CAMERA and RECORD_AUDIO while holding only CAMERA yields [RECORD_AUDIO].
     */
    val deniedPermissions: List<String>
        get() {
            val deniedList = ArrayList<String>()
            for (permission in mPermissions!!) {
                if (!CHECKER.hasPermission(mSource.getContext(), permission)) {
                    deniedList.add(permission)
                }
            }
            return deniedList
        }

}
