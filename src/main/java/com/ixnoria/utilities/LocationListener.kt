/*
 * Wraps an LSALocationListener configured with the GPS settings from AppSettings. Each location is
 * stored in CurrentLocation before it reaches the optional callback, and start, stop and destroy
 * forward to the wrapped listener.
 */
package com.ixnoria.utilities

import android.content.Context
import android.location.Location
import androidx.lifecycle.LifecycleObserver
import io.welbelia.location_services_abstraction.LSALocationListener

class LocationListener(
    context: Context,
    private val callback: ((location: Location) -> Boolean)? = null
) : LifecycleObserver {

    private val locationListener = LSALocationListener(
        context,
        AppSettings.gpsInterval,
        AppSettings.gpsFastestInterval,
        AppSettings.gpsPriority,
        AppSettings.gpsSmallestDisplacement
    ) { location ->
        CurrentLocation.setLocation(location)
        // Without a callback the listener gets false; otherwise it gets the callback's own
        // Boolean.
        callback?.invoke(location) ?: false
    }

    fun start() = locationListener.onStart()
    fun stop() = locationListener.onStop()
    fun destroy() = locationListener.onDestroy()
}
