/*
 * Receives permission results; onRationaleIntercept returning true makes Request report denial
 * instead of prompting.
 */
package com.bralefen.infra.permission

interface PermissionCallBack {

    fun onGranted(strings: List<String>)

    fun onDenied(strings: List<String>)

    fun onRationaleIntercept(strings: List<String>): Boolean
}
