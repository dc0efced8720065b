/*
 * Keeps the last known coordinates process-wide; setLocation copies the fix and stamps updatedAt,
 * which stays null until its first call.
 */
package com.ixnoria.utilities

import android.location.Location
import java.util.Date

object CurrentLocation {

    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var updatedAt: Date? = null

    fun setLocation(location: Location) {
        this.latitude = location.latitude
        this.longitude = location.longitude
        this.updatedAt = Date()
    }

}
