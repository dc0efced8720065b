/*
 * Extension giving a Location's speed in km/h or null, and getS overloads multiplying by 1000,
 * e.g. 5 becomes 5000.
 */
@file:JvmName("UtilsKt")

package io.welbelia.location_services_abstraction

import android.location.Location

// Speed in km/h, converted from m/s
fun Location.getSpeedOrNull(): Float? {
    return if (this.hasSpeed()) {
        (this.speed * 3.6).toFloat()
    } else null
}

fun getS(i: Int): Long {
    return i * 1000L
}

fun getS(i: Long): Long {
    return (i * 1000)
}
