package com.bralefen.infra.permission.source

import android.content.Context
import android.content.Intent

/**
 * Whatever a request is made from (a Context or a Fragment): gives the context and starts
 * activities on its behalf.
 */
abstract class Source {

    abstract fun getContext(): Context

    abstract fun startActivity(intent: Intent)

    abstract fun startActivityForResult(intent: Intent, requestCode: Int)
}
