/*
 * Gson model of the verify reply; toString returns a constant, so apiKey is not printed.
 */
package com.zaltevo.engage.core.challenge

import com.google.gson.annotations.SerializedName

internal data class RegistrationResponse(
    @SerializedName("apiKey") val apiKey: String,
    @SerializedName("platformIdentifier") val platformIdentifier: String?,
) {
    override fun toString(): String = "Not Needed"
}
