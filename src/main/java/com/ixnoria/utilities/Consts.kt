package com.ixnoria.utilities

import com.ixnoria.BuildConfig

object Consts {
    // The stored value is only written by the setter; reads always follow the build flavour.
    var BASE_URL = "https://app.courier.example/"
        get() = if (BuildConfig.SYRIA) "https://application.courier-alt.example/" else "https://app.courier.example/"
    /**
     * Built once from the BASE_URL getter when Consts loads, so it follows the build flavour.
     * Later writes to BASE_URL do not change it.
     */
    var API_URL = "${BASE_URL}driverapp/"
    const val API_URL_V2 = "https://drivers-core.courier.example"
    var DEVICE_TYPE = "ANDROID"
    var GEOFENCE_RADIUS = 30f
    const val VERBAL_NOTIFICATIONS_WORK_GROUP = "verbal_notifications_work_group"
    private var oneMinute =1*60*60*1000
    private var oneHour = oneMinute * 60
    var GEOFENCE_EXPIRATION = 6 * oneHour.toLong()

}
