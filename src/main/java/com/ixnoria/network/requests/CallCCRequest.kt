/*
 * Sends a location and an optional message, and passes "CallCC" to BaseMethodRequest.
 */
package com.ixnoria.network.requests

import com.google.gson.annotations.SerializedName

class CallCCRequest(
    @SerializedName("location")var location: BaseRequest.Location,
    @SerializedName("message")var message: String? = null
) : BaseMethodRequest("CallCC")
