/*
 * Builds an "UpdateLocation" payload from raw latitude, longitude and battery values, wrapping
 * them into nested location.coords and battery objects when the instance is constructed.
 */
package com.ixnoria.network.requests

import android.os.SystemClock
import com.google.gson.annotations.SerializedName

/**
 * By default speed is null and isMock is false, and timestamp is SystemClock.elapsedRealtime(),
 * milliseconds since boot, read as each instance is built.
 */
class UpdateLocationRequest(
    latitude: Double,
    longitude: Double,
    charging: Boolean,
    level: Float,
    @SerializedName("speed")
    var speed: Float? = null,
    @SerializedName("is_mock")
    var isMock: Boolean = false,
    @SerializedName("boot_timestamp")
    var timestamp: String = SystemClock.elapsedRealtime().toString()
) : BaseRequest() {
    @SerializedName("method")
    var method: String = "UpdateLocation"

    /**
     * Location and battery are mutable and nullable, so a caller can replace or clear them after
     * construction.
     */
    @SerializedName("location")
    var location: Location? = Location(Coordinates(latitude, longitude))

    @SerializedName("battery")
    var battery: Battery? = Battery(charging, level)

    class Location(@SerializedName("coords") var coordinates: Coordinates?)
    class Battery(
        @SerializedName("charging") var charging: Boolean,
        @SerializedName("level") var level: Float
    )

    class Coordinates(
        @SerializedName("latitude") var latitude: Double?,
        @SerializedName("longitude") var longitude: Double?
    )
}
