/*
 * Reports phone-state reading as available in every case; the telephony feature query's result is
 * discarded.
 */
package com.bralefen.infra.permission.simulate

import android.content.Context
import android.content.pm.PackageManager

class PhoneStateReadSimulate(context: Context) : SimulateInterface(context)  {

    override fun simulate(): Boolean {
        getMContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
        return true
    }
}
