/*
 * Base for probe classes: holds the Context subclasses read through getMContext(); simulate()
 * returns each probe's verdict.
 */
package com.bralefen.infra.permission.simulate

import android.content.Context

abstract class SimulateInterface(private val mContext: Context) {

    protected fun getMContext() = mContext

    abstract fun simulate(): Boolean
}
