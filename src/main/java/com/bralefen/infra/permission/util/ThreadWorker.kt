/*
 * Runs Runnables on the main thread through one shared Handler bound to the main Looper, either at
 * once or after a delay.
 */
package com.bralefen.infra.permission.util

import android.os.Handler
import android.os.Looper

class ThreadWorker {
    companion object {
        private val HANDLER = Handler(Looper.getMainLooper())

        fun post(r: Runnable) {
            HANDLER.post(r)
        }

        fun postDelayed(r: Runnable, delayMillis: Long) {
            HANDLER.postDelayed(r, delayMillis)
        }
    }
}
