/*
 * Body for businessSigned filtered by a period; its start and its end are each split into a month
 * and a year integer, and all four must be passed.
 */
package com.ixnoria.network.requests

import com.google.gson.annotations.SerializedName

class AgentBusinessContractsDateFilteredRequest(
    @SerializedName("start_month")
    val startMonth: Int,
    @SerializedName("end_month")
    val endMonth: Int,
    @SerializedName("start_year")
    val startYear: Int,
    @SerializedName("end_year")
    val endYear: Int,
    @SerializedName("method")
    val method: String = "businessSigned"
): BaseRequest()
