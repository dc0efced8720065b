/*
 * Data class with a "drivers" list and a "message"; the method name "pushMessage" goes to
 * BaseMethodRequest, not to a field.
 */
package com.ixnoria.network.requests

import com.google.gson.annotations.SerializedName

data class SecretAgentNotificationRequest(
    @SerializedName("drivers")
    var drivers: List<String>,

    @SerializedName("message")
    var message: String
) : BaseMethodRequest("pushMessage")
