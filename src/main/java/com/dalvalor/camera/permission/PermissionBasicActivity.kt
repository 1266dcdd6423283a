/*
 * Base activity that fixes the create and resume order for subclasses and holds back
 * onActivityResume while a PermissionHelper has a permission flow or dialog in progress.
 */
package com.dalvalor.camera.permission

import android.app.Activity
import android.os.Bundle
import android.os.PersistableBundle

abstract class PermissionBasicActivity : Activity() {

    var permissionHelper: PermissionHelper? = null
    var activityIsRunning : Boolean = false

    /**
     * Final so subclasses initialise through onActivityPreCreate, then onActivityCreate, which run
     * after the framework onCreate.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onActivityPreCreate(savedInstanceState)
        onActivityCreate(savedInstanceState)
    }

    /**
     * The persistable overload only calls super, so the subclass hooks run solely from the
     * single-argument onCreate.
     */
    final override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

    abstract fun onActivityResume()
    abstract fun onActivityPreCreate(savedInstanceState: Bundle?)

    abstract fun onActivityCreate(savedInstanceState: Bundle?)

    final override fun onResume() {
        super.onResume()
        // onActivityResume runs only when no helper flow blocks it; if it is blocked at resume, it
        // is not retried until the next resume, and a null permissionHelper means it never runs.
        if (!activityIsRunning){
            if (permissionHelper?.canShowPermissionDialog == true){
                onActivityResume()
                activityIsRunning = true
            }
        }

    }

    override fun onPause() {
        activityIsRunning = false
        super.onPause()
    }
}
