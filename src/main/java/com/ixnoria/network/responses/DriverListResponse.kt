/*
 * Holds drivers read from the driverslist key, which stays null when the key is absent.
 */
package com.ixnoria.network.responses

import com.google.gson.annotations.SerializedName
import com.ixnoria.network.models.Driver

class DriverListResponse(
    @SerializedName("driverslist")
    var driverslist: List<Driver>? = null
) : BaseResponse()
