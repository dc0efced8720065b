/*
 * Builds the nested JSON payload. toJSONObject places location as latitude and longitude and
 * battery as level and is_charging beside timestamp and speed, copying each value unchanged.
 */
package com.ixnoria.services.websocket

import org.json.JSONObject

/**
 * The "update-driver-location" event's payload: Unix seconds, position, battery and speed (m/s).
 */
class UpdateDriverLocation(
    private val timestamp: Long,
    private val location: Location,
    private val battery: Battery,
    private val speed: Int
) {
    class Location(val latitude: Double, val longitude: Double)

    class Battery(val level: Int, val isCharging: Boolean)

    fun toJSONObject(): JSONObject = JSONObject()
        .put("timestamp", timestamp)
        .put("location", JSONObject().put("latitude", location.latitude).put("longitude", location.longitude))
        .put("battery", JSONObject().put("level", battery.level).put("is_charging", battery.isCharging))
        .put("speed", speed)
}
