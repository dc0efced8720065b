/*
 * Gson target for a report list reply, where a missing status reads false and a missing list stays
 * empty.
 */
package com.ixnoria.network.responses

import com.google.gson.annotations.SerializedName
import com.ixnoria.network.models.SecretAgentReport

data class SecretAgentReportsResponse (
    @SerializedName("status") var status: Boolean = false,
    @SerializedName("report_list") var reportList: List<SecretAgentReport> = emptyList()
)
