package com.ixnoria.ui

import com.google.android.gms.maps.model.LatLng
import kotlin.math.acos
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Gives the point a marker passes at [fraction] (0 at a, 1 at b) of its move from a to b.
 */
interface LatLngInterpolator {
    fun interpolate(fraction: Float, a: LatLng, b: LatLng): LatLng

    /** Moves along the great circle through both points, as a driver on the globe would. */
    class Spherical : LatLngInterpolator {
        override fun interpolate(fraction: Float, a: LatLng, b: LatLng): LatLng {
            val (ax, ay, az) = unit(a)
            val (bx, by, bz) = unit(b)
            val angle = acos((ax * bx + ay * by + az * bz).coerceIn(-1.0, 1.0))
            // Points this close are joined by a straight line.
            if (sin(angle) < 1e-9) {
                return LatLng(
                    a.latitude + (b.latitude - a.latitude) * fraction,
                    a.longitude + (b.longitude - a.longitude) * fraction
                )
            }
            val wa = sin((1 - fraction) * angle) / sin(angle)
            val wb = sin(fraction * angle) / sin(angle)
            val x = wa * ax + wb * bx
            val y = wa * ay + wb * by
            val z = wa * az + wb * bz
            return LatLng(Math.toDegrees(atan2(z, sqrt(x * x + y * y))), Math.toDegrees(atan2(y, x)))
        }

        private fun unit(p: LatLng): Triple<Double, Double, Double> {
            val lat = Math.toRadians(p.latitude)
            val lng = Math.toRadians(p.longitude)
            return Triple(cos(lat) * cos(lng), cos(lat) * sin(lng), sin(lat))
        }
    }
}
