/*
 * Reads driver rankings from the driver_rank key, which stays empty when that key is missing.
 */
package com.ixnoria.network.responses

import com.google.gson.annotations.SerializedName
import com.ixnoria.network.models.DriverRating

data class DriverRatingResponse(
    @SerializedName("driver_rank")
    var driverRank: List<DriverRating> = emptyList()
    ) :BaseResponse()
