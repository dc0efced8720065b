/*
 * Open base for agent requests, taking a method and a nullable month and year; city defaults to
 * Prefs.city, which is read at construction time.
 */
package com.ixnoria.network.requests

import com.google.gson.annotations.SerializedName
import com.ixnoria.utilities.Prefs

open class BaseAgentRequest(
    @SerializedName("method")
    var method: String, @SerializedName("month")
    var month: String?, @SerializedName("year")
    var year: String?, @SerializedName("city")
    var city: String = Prefs.city
) : BaseRequest()
