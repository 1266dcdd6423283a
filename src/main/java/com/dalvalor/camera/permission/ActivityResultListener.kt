/*
 * Contract for receiving an activity result's request code, result code and optional data.
 */
package com.dalvalor.camera.permission

import android.content.Intent

interface ActivityResultListener {
    fun onActivityResult(requestCode: Int, resultCode: Int,
                         data: Intent?)
}
