/*
 * Open body for businessRejection over a date range and one business; because the defaulted method
 * comes first, callers can omit it only by passing the rest as named arguments.
 */
package com.ixnoria.network.requests

import com.google.gson.annotations.SerializedName

open class AgentRejectedOrdersReportRequest(
    @SerializedName("method")
    var method: String = "businessRejection",
    @SerializedName("start_date")
    var startDate: String,
    @SerializedName("end_date")
    var endDate: String,
    @SerializedName("business_id")
    var businessId: String
) : BaseRequest()
