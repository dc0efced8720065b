/*
 * Gson payload for the "secretAgentReport" method: a free-text comment, the reporter's location
 * and a list of drivers, each with its own location.
 */
package com.ixnoria.network.requests

import com.google.gson.annotations.SerializedName

data class SecretAgentReportRequest(
    @SerializedName("comment") var comment: String,
    @SerializedName("drivers") var drivers: List<Driver>,
    @SerializedName("location") var location: DriverLocation
) : BaseMethodRequest(method = "secretAgentReport") {
    data class Driver(
        @SerializedName("driver_id") var driverId: String,
        @SerializedName("location") var location: DriverLocation
    )

    /**
     * Coordinates are strings, not numbers, and longitude goes out under the JSON key "long".
     */
    data class DriverLocation(
        @SerializedName("lat") var lat: String,
        @SerializedName("long") var long: String
    )
}
