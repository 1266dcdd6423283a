/*
 * Fluent contract shared by Request and LRequest: set permissions and callback, then
 * startRequest() or checkPermission().
 */
package com.bralefen.infra.permission.request

import com.bralefen.infra.permission.PermissionCallBack

interface RequestInterface {

    fun permission(vararg strings: String): RequestInterface

    fun setPermissionCallBack(permissionCallBack: PermissionCallBack) : RequestInterface

    fun startRequest()

    fun checkPermission(): List<String>
}
