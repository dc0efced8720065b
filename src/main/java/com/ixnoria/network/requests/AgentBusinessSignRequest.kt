/*
 * Body for businessPersuadeSign: an id, a sign date given as a string, and sign notes, all
 * required.
 */
package com.ixnoria.network.requests

import com.google.gson.annotations.SerializedName

class AgentBusinessSignRequest(
    @SerializedName("id")
    val id: String,
    @SerializedName("sign_date")
    val signDate: String,
    @SerializedName("sign_notes")
    val signNotes: String,
    @SerializedName("method")
    val method: String = "businessPersuadeSign"
) : BaseRequest()
