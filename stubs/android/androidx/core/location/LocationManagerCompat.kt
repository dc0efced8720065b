// Stand-in for androidx.core:core (LocationManagerCompat): asks the framework LocationManager for
// updates from one provider, delivered to the listener on the given Looper.
package androidx.core.location

import android.annotation.SuppressLint
import android.location.LocationManager
import android.os.Looper

object LocationManagerCompat {
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun requestLocationUpdates(
        locationManager: LocationManager,
        provider: String,
        locationRequest: LocationRequestCompat,
        listener: LocationListenerCompat,
        looper: Looper
    ) {
        locationManager.requestLocationUpdates(
            provider,
            locationRequest.intervalMillis,
            locationRequest.minUpdateDistanceMeters,
            listener,
            looper
        )
    }
}
