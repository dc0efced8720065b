/*
 * Body for the businessNotes method, which attaches notes text to the record with the given id.
 */
package com.ixnoria.network.requests

import com.google.gson.annotations.SerializedName

class AgentBusinessCommentRequest(
    @SerializedName("id")
    val id: String,
    @SerializedName("notes")
    val notes: String,
    @SerializedName("method")
    val method: String = "businessNotes"
) : BaseRequest()
