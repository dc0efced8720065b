/*
 * Body for billsUpdate keyed by bill number; every field defaults to empty, and paid is sent as a
 * string, not a number.
 */
package com.ixnoria.network.requests

import com.google.gson.annotations.SerializedName

data class AgentEditBillRequest(
    @SerializedName("method")
    var method: String = "billsUpdate",
    @SerializedName("bill_number")
    var billNumber: String = "",
    @SerializedName("paid")
    var paid: String = "",
    @SerializedName("notes")
    var notes: String = "",
) : BaseRequest()
