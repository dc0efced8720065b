/*
 * Date-range request for the "report" method, where dateFrom and dateTo serialize as "start_date"
 * and "end_date".
 */
package com.ixnoria.network.requests

import com.google.gson.annotations.SerializedName

data class SecretAgentReportsRequest(
    @SerializedName("start_date") var dateFrom: String,
    @SerializedName("end_date") var dateTo: String
) : BaseMethodRequest(method = "report")
