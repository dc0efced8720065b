/*
 * True only when Google Play services reports SUCCESS; missing, disabled or outdated services all
 * count as unavailable.
 */
package io.welbelia.location_services_abstraction

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

object Utils {
    fun isGMSAvailable(context: Context): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
}
