/*
 * Holds shared constants and mutable endpoint values, with BASE_URL picked by a build flag.
 * API_URL is recomputed from BASE_URL on each read.
 */
package com.ixnoria.utilities

import com.ixnoria.BuildConfig

object Consts {
    var BASE_URL = if (BuildConfig.SYRIA) "https://application.courier-alt.example/" else "https://app.courier.example/"
    val API_URL get() = "${BASE_URL}driverapp/"
    var API_URL_V2 = "https://drivers-core.example"
    var DEVICE_TYPE = "ANDROID"
    var GEOFENCE_RADIUS = 30f
    const val VERBAL_NOTIFICATIONS_WORK_GROUP = "verbal_notifications_work_group"
    private var oneMinute =1*60*1000
    private var oneHour = oneMinute * 60
    /**
     * Six hours in milliseconds: 60,000 × 60 × 6 = 21,600,000.
     */
    var GEOFENCE_EXPIRATION = 6 * oneHour.toLong()

}
