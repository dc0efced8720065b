/*
 * Body for businessPersuadeCancel: an id plus notes, where the property signNotes is written under
 * the JSON key cancel_notes.
 */
package com.ixnoria.network.requests

import com.google.gson.annotations.SerializedName

class AgentBusinessCancelRequest(
    @SerializedName("id")
    val id: String,
    @SerializedName("cancel_notes")
    val signNotes: String,
    @SerializedName("method")
    val method: String = "businessPersuadeCancel"
) : BaseRequest()
