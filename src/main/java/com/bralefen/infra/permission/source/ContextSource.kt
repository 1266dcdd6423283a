/*
 * Lets the permission code launch activities from any Context: an Activity launches directly, and
 * any other Context falls back to a new-task launch.
 */
package com.bralefen.infra.permission.source

import android.app.Activity
import android.content.Context
import android.content.Intent

class ContextSource constructor(context: Context) : Source() {
    var mContext: Context = context


    override fun startActivity(intent: Intent) {
        val mContext = this.mContext
        if (mContext is Activity) {
            mContext.startActivity(intent)
        } else {
            // A Context that is not an Activity has no task of its own, so Android requires
            // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            this.mContext.startActivity(intent)
        }
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        val mContext = this.mContext
        if (mContext is Activity) {
            (mContext as Activity).startActivityForResult(intent, requestCode)
        } else {
            // Without an Activity there is no result callback, so this path makes a plain new-task
            // launch and requestCode is not used.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            this.mContext.startActivity(intent)
        }
    }

    override fun getContext(): Context {
        return mContext
    }
}
