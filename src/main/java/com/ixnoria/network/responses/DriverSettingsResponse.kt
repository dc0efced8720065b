/*
 * Holds driver configuration that Gson parses from JSON: socket enable, reconnect and timing
 * values, bio image size, quality and timeout, and GPS location request settings. Every property
 * is nullable with a default, so a missing key keeps its default while an explicit JSON null is
 * stored as null. The GPS priority arrives as a string and becomes a LocationRequest constant only
 * through getGetGpsPriority.
 */
package com.ixnoria.network.responses

import com.google.android.gms.location.LocationRequest
import com.google.gson.annotations.SerializedName

class DriverSettingsResponse(

    @SerializedName("socket_enabled")
    var socketEnabled: Boolean? = false,

    @SerializedName("socket_can_reconnect")
    var socketCanReconnect: Boolean? = false,

    @SerializedName("socket_connection_timeout")
    var socketConnectionTimeout: Long? = 30,

    @SerializedName("socket_reconnection_delay")
    var socketReconnectionDelay: Long? = 10,

    @SerializedName("bio_image_height")
    var bioImageHeight: Int? = 10,

    @SerializedName("bio_image_quality")
    var bioImageQuality: Int? = 80,

    @SerializedName("bio_image_enabled")
    var bioImageEnabled: Boolean? = false,

    @SerializedName("bio_image_timeout")
    var bioImageTimeout: Int? = 10,

    @SerializedName("gps_interval")
    var gpsInterval: Long? = 10000,

    @SerializedName("gps_fastest_interval")
    var gpsFastestInterval: Long? = 5000,

    @SerializedName("gps_priority")
    var gpsPriority: String? = "PRIORITY_HIGH_ACCURACY",

    @SerializedName("gps_smallest_displacement")
    var gpsSmallestDisplacement: Int? = 50
) : BaseResponse() {
        // Maps the server's priority name to a LocationRequest priority; unknown or missing names fall back to high accuracy
        fun getGetGpsPriority(): Int {
            // The match is on the exact string, so null, a different case and the default
            // "PRIORITY_HIGH_ACCURACY" all reach else; for example "PRIORITY_LOW_POWER" gives
            // LocationRequest.PRIORITY_LOW_POWER, but "priority_low_power" gives high accuracy.
            return when (gpsPriority) {
                "PRIORITY_BALANCED_POWER_ACCURACY" -> LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
                "PRIORITY_NO_POWER" -> LocationRequest.PRIORITY_NO_POWER
                "PRIORITY_LOW_POWER" -> LocationRequest.PRIORITY_LOW_POWER
                else -> LocationRequest.PRIORITY_HIGH_ACCURACY
            }
        }
}
