/*
 * Data class that sends a "code"; unlike its siblings, method has no default and must always be
 * passed.
 */
package com.ixnoria.network.requests

import com.google.gson.annotations.SerializedName

data class PrepaidCardRequest(
    @SerializedName("method")
    val method: String,
    @SerializedName("code")
    val code: String
) : BaseRequest()
