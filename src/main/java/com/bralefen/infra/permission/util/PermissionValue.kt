/*
 * Holds Android permission names and the permission groups requested for particular features, plus
 * a process-wide debug switch.
 */
package com.bralefen.infra.permission.util

object PermissionValue {
    /**
     * A var on a singleton object, so any caller can toggle it at runtime and every reader sees
     * the change.
     */
    var DebugMode: Boolean = false

    /**
     * Values match the platform's Manifest.permission names; const val lets the compiler inline
     * them into callers.
     */
    const val ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION"
    const val WRITE_EXTERNAL_STORAGE: String = "android.permission.WRITE_EXTERNAL_STORAGE"
    const val READ_EXTERNAL_STORAGE: String = "android.permission.READ_EXTERNAL_STORAGE"
    const val CAMERA: String = "android.permission.CAMERA"
    const val PROCESS_OUTGOING_CALLS: String = "android.permission.PROCESS_OUTGOING_CALLS"
    const val READ_PHONE_STATE: String = "android.permission.READ_PHONE_STATE"


    val StartAppNeedPermission: Array<String> = arrayOf(
            PermissionValue.WRITE_EXTERNAL_STORAGE,
            PermissionValue.READ_PHONE_STATE

    )

    val OpenCameraNeedPermission: Array<String> = arrayOf(
            PermissionValue.CAMERA
    )

    /**
     * Same content as OpenCameraNeedPermission but a separate array instance, so changing an
     * element of one leaves the other unchanged.
     */
    val OpenCameraPicNeedPermission: Array<String> = arrayOf(
            PermissionValue.CAMERA
    )

    val OpenLocationPermission: Array<String> = arrayOf(
            PermissionValue.ACCESS_FINE_LOCATION
    )
    val OpenWriteExternalPermission: Array<String> = arrayOf(
            PermissionValue.WRITE_EXTERNAL_STORAGE
    )
    val OpenCameraLocationPermission: Array<String> = arrayOf(
            PermissionValue.CAMERA,
            PermissionValue.ACCESS_FINE_LOCATION
    )
}
