/*
 * Process and device helpers: one finds the current process name by matching its pid, and the
 * other guesses whether the app runs on an emulator from build properties and device capabilities.
 */
package com.bralefen.infra.permission.util

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Process
import android.telephony.TelephonyManager

class Utils {
    companion object {
        @JvmStatic
        fun getCurProcessName(context: Context): String? {
            val pid = Process.myPid()
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // runningAppProcesses lists the app's running processes; only the entry with this pid
            // is the current one, and null is returned when none matches.
            for (appProcess in activityManager.runningAppProcesses) {
                if (appProcess.pid == pid) {
                    return appProcess.processName
                }
            }
            return null
        }

        @JvmStatic
        fun isEmulator(mContext: Context): Boolean {
            // Stays false unless some activity can handle a dial intent; a device with no dialer
            // is then counted as an emulator.
            var telDial = false
            val intent = Intent()

            //模拟器
            intent.data = Uri.parse("tel:123456")
            intent.action = Intent.ACTION_DIAL
            val resolveActivity = intent.resolveActivity(mContext.packageManager)
            if (resolveActivity != null) {
                telDial = true
            }
            // Any single match returns true, so a device with test-keys firmware or no dialer also
            // counts as an emulator. && binds tighter than ||, so the BRAND/DEVICE check counts
            // only when both start with "generic".
            return (Build.FINGERPRINT.startsWith("generic")
                    || Build.FINGERPRINT.toLowerCase().contains("vbox")
                    || Build.FINGERPRINT.toLowerCase().contains("test-keys")
                    || Build.MODEL.contains("google_sdk")
                    || Build.MODEL.contains("Emulator")
                    || (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.SERIAL.equals("unknown", ignoreCase = true))
                    || Build.SERIAL.equals("android", ignoreCase = true)
                    || Build.MODEL.contains("Android SDK built for x86")
                    || Build.MANUFACTURER.contains("Genymotion")
                    || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                    || "google_sdk" == Build.PRODUCT
                    || (mContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperatorName.toLowerCase() == "android"
                    || !telDial)
        }

    }
}
