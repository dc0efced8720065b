/*
 * Gson model for a webhook reply: error flag plus message.
 */
package com.ixnoria.views

import com.google.gson.annotations.SerializedName

data class WebhookResponse(
    @SerializedName("error")
    val error: Boolean,
    @SerializedName("message")
    val message: String,
)
