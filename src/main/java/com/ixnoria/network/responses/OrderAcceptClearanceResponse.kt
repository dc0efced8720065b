/*
 * Carries the server's can_accept verdict and an optional message, read from JSON by Gson.
 */
package com.ixnoria.network.responses

import com.google.gson.annotations.SerializedName

class OrderAcceptClearanceResponse(
    @SerializedName("can_accept")
    var canAccept: Boolean? = false,
    @SerializedName("message")
    var message: String? = null
) : BaseResponse()
