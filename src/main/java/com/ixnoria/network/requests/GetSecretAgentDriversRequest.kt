/*
 * Names the getDrivers method via the base class and may add driver names to filter by; Gson omits
 * a null list by default.
 */
package com.ixnoria.network.requests

import com.google.gson.annotations.SerializedName

class GetSecretAgentDriversRequest(
    @SerializedName("filterDrivers") val filterDrivers: MutableList<String>? = null
) : BaseMethodRequest("getDrivers")
