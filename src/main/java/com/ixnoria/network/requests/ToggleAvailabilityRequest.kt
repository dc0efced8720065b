/*
 * Availability toggle request whose method name is a defaulted constructor property, so callers
 * pass only the nullable available flag.
 */
package com.ixnoria.network.requests

import com.google.gson.annotations.SerializedName

class ToggleAvailabilityRequest(
    @SerializedName("method") val method: String = "ToggleDriverAvailability",
    @SerializedName("available") var available: Boolean?
) : BaseRequest()
