/*
 * Treats fine location as usable when the enabled providers include GPS or passive, when the
 * device lacks the GPS feature, or when the GPS provider is disabled. No location fix is
 * requested.
 */
package com.bralefen.infra.permission.simulate

import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager

class LocationFineSimulate(context: Context) : SimulateInterface(context)  {


    override fun simulate(): Boolean {
        val lm = getMContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val providers = lm.getProviders(true)
        val providerGPS = providers.contains(LocationManager.GPS_PROVIDER)
        val providerPassive = providers.contains(LocationManager.PASSIVE_PROVIDER)
        return providerGPS == true || providerPassive == true || (getMContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS) == false || lm.isProviderEnabled(LocationManager.GPS_PROVIDER) == false)
    }
}
