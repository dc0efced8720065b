/*
 * Carries the chat message list from the JSON data key, which stays null when the key is missing.
 */
package com.ixnoria.network.responses

import com.google.gson.annotations.SerializedName
import com.ixnoria.network.models.ChatMessage

class DriverChatListResponse (
    @SerializedName("data")
    var chat: List<ChatMessage>? = null
) : BaseResponse()
