/*
 * Keeps the last location, its accuracy and when it was stored, and decides whether a new location
 * is due. When there are orders, shouldUpdate applies the time or distance rule from the user's
 * location options. Otherwise it uses a default interval, which drops to 10 seconds while the
 * socket is alive. update replaces the reference point that timeDiff and distanceDiff measure
 * from.
 */
package com.ixnoria.utilities

import android.location.Location
import android.os.SystemClock
import android.util.Log
import com.ixnoria.services.websocket.WebSocketManager
import io.welbelia.location_services_abstraction.GeoLocation
import io.welbelia.location_services_abstraction.getSpeedOrNull
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class LastLocationUpdate {

    private val TAG = "LastUpdate"
    /**
     * In seconds, matching the unit of timeDiff.
     */
    private val DEFAULT_TIME = 120L // Every (2 minutes)

    private fun getDelayBetweenEachRequest() = if (WebSocketManager.isSocketIOAlive())
        10L
    else
        DEFAULT_TIME

    /**
     * Zero until the first update that sets the time, so timeDiff then returns the whole
     * elapsedRealtime in seconds and early checks pass easily.
     */
    private var lastTime = 0L
    /**
     * Starts at latitude and longitude 0, so distanceDiff before any update measures from that
     * point.
     */
    private var lastLocation  = GeoLocation(0.0, 0.0, null, false)
    private var accuracy = 0F

    fun update(location: Location, setLastTime: Boolean = true) {
        lastLocation = GeoLocation(
            location.latitude,
            location.longitude,
            location.getSpeedOrNull(),
            location.isFromMockProvider
        )

        accuracy = location.accuracy

        // Passing false moves the reference position but keeps the time window running from the
        // earlier timestamp.
        if (setLastTime)
            lastTime = SystemClock.elapsedRealtime()
    }

    fun shouldUpdate(location: Location): Boolean {
        if (Prefs.hasOrders) {
            Prefs.getUser()?.locationOptions?.let {
                when {
                    it.type == "time" -> {
                        Log.v("$TAG: Should", "Time Diff ${timeDiff()} >= ${it.time}")
                        return timeDiff() >= it.time
                    }
                    it.type == "distance" -> {
                        Log.v("$TAG: Should", "Distance Diff ${distanceDiff(location)} >= ${it.distance}")
                        return distanceDiff(location) >= it.distance
                    }
                   else -> Log.v(TAG, "Unknown Method")
                }
                // Reached for an unknown type, so the default interval is not used as a fallback.
                return false
            }
        }

        // Reached when there are no orders, or when the user or its locationOptions is null.
        Log.v("$TAG: Should", "Default Time ${timeDiff()} >= ${getDelayBetweenEachRequest()}")
        return timeDiff() >= getDelayBetweenEachRequest()
    }

    fun distanceDiff(location: Location): Double {
        val earthRadiusKm = 6371
        val dLat = Math.toRadians(location.latitude - lastLocation.latitude)
        val dLon = Math.toRadians(location.longitude - lastLocation.longitude)
        val lat1 = Math.toRadians(lastLocation.latitude)
        val lat2 = Math.toRadians(location.latitude)
        val a = sin(dLat / 2) * sin(dLat / 2) + cos(lat1) * cos(lat2) * sin(dLon / 2) * sin(dLon / 2)
        // Haversine formula: c is the central angle in radians, so radius in km times 1000 gives
        // metres. One degree of latitude apart gives about 111,195 m.
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        return earthRadiusKm * c * 1000
    }

    fun timeDiff(): Long {
        val now = SystemClock.elapsedRealtime()
        val diff = now - lastTime
        // Integer division truncates, so 1999 ms counts as 1 second.
        val secondDiff = diff / 1000
        return secondDiff
    }

    /**
     * Both bounds are exclusive, so an accuracy of 0 (never updated) or of 200 or more counts as
     * inaccurate.
     */
    fun isAccurate(): Boolean = accuracy < 200F && accuracy > 0F

    companion object {
        fun overMaxSpeed(speed: Float?): Boolean {
            val locationOptions = Prefs.getUser()?.locationOptions

            // A null speed or missing options never counts as over the limit.
            if (locationOptions != null && speed != null && speed > locationOptions.maxSpeed)
                return true

            return false
        }
    }
}
