/*
 * Holds the single chat message returned under the data key, or null.
 */
package com.ixnoria.network.responses

import com.google.gson.annotations.SerializedName
import com.ixnoria.network.models.ChatMessage

class DriverSendMessageResponse(
    @SerializedName("data")
    var message: ChatMessage? = null
) : BaseResponse()
