/*
 * Probes camera access by actually opening the camera. simulate() opens the default camera, writes
 * back its own parameters, attaches a throwaway SurfaceView holder and a no-op preview callback,
 * and then reads Camera's private mHasPermission field. Any throwable during that setup reports
 * false on devices with a camera and true on devices without the camera feature. The finally block
 * detaches the preview and releases the camera whenever open returned one.
 */
package com.bralefen.infra.permission.simulate

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Camera
import android.hardware.Camera.PreviewCallback
import android.view.SurfaceHolder
import android.view.SurfaceView

import java.lang.reflect.Field

class CameraSimulate(context: Context) : SimulateInterface(context) {


    override fun simulate(): Boolean {
        val surfaceHolder = SurfaceView(getMContext()).holder
        surfaceHolder.addCallback(CALLBACK)
        var camera: Camera? = null
        try {
            // Camera.open() returns null when there is no back-facing camera. The next call then
            // throws, and the catch branch decides the result.
            camera = Camera.open()
            val param = camera.getParameters()
            camera.setParameters(param)
            camera!!.setPreviewDisplay(surfaceHolder)
            camera!!.setPreviewCallback(PREVIEW_CALLBACK)
            return isHasPermission(camera)
        } catch (t: Throwable) {
            // Example: an exception on a phone with a camera gives false (denied); the same
            // exception on a device lacking FEATURE_CAMERA gives true.
            return getMContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA) == false
        } finally {
            // This runs after the return value has been computed, on both the success path and the
            // failure path.
            if (camera != null) {
                camera!!.setPreviewDisplay(null)
                camera!!.setPreviewCallback(null)
                camera!!.release()
            }
        }
    }

    /**
     * Defaults to true, so a missing or unreadable field counts as permission held.
     */
    private fun isHasPermission(camera: Camera): Boolean {
        var hasPermission = true
        try {
            // 通过反射读取Camera内部的mHasPermission字段，读取失败时视为有权限
            val cameraClass = camera.javaClass
            val hasPermissionField: Field = cameraClass.getDeclaredField("mHasPermission")
            hasPermissionField.isAccessible = true
            hasPermission = hasPermissionField.get(camera) as Boolean
        } catch (e: java.lang.Exception) {
            //ignore
        }
        return hasPermission
    }

    /**
     * The preview and surface callbacks do nothing; they exist only so the camera and holder have
     * listeners registered during the probe.
     */
    private val PREVIEW_CALLBACK: PreviewCallback = object : PreviewCallback {
        override fun onPreviewFrame(bytes: ByteArray, camera: Camera) {}
    }

    private val CALLBACK: SurfaceHolder.Callback = object : SurfaceHolder.Callback {
        override fun surfaceCreated(surfaceHolder: SurfaceHolder) {}
        override fun surfaceChanged(surfaceHolder: SurfaceHolder, format: Int, width: Int, height: Int) {}
        override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {}
    }
}
