/*
 * Treats reading external storage as allowed only when storage is mounted, READ_EXTERNAL_STORAGE
 * is granted, and the storage root exists, is readable and has a positive modification time;
 * otherwise the result is false.
 */
package com.bralefen.infra.permission.simulate

import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment

class StorageReadSimulate(context: Context) : SimulateInterface(context) {


    override fun simulate(): Boolean {
        return if (checkSDCard() == true && hasExternalStoragePermission(getMContext()) == true) {
            val storageDirectory = Environment.getExternalStorageDirectory()
            // File.lastModified returns 0 when the file is missing or cannot be read, so a value
            // of 0 counts as no access.
            storageDirectory.exists() == true && storageDirectory.canRead() == true && storageDirectory.lastModified() > 0
        } else {
            false
        }
    }

    fun checkSDCard(): Boolean {
        val state = Environment.getExternalStorageState()
        if (Environment.MEDIA_MOUNTED == state) {
            return true
        }
        return false
    }

    private fun hasExternalStoragePermission(context: Context): Boolean {
        // This passes when either the calling process or this app holds the permission.
        val perm = context.checkCallingOrSelfPermission("android.permission.READ_EXTERNAL_STORAGE")
        return perm == PackageManager.PERMISSION_GRANTED
    }
}
