/*
 * Deposit history as a list of DepositData lists under the JSON key "data", alongside the
 * BaseResponse fields. It defaults to an empty list.
 */
package com.ixnoria.network.responses

import com.google.gson.annotations.SerializedName
import com.ixnoria.network.requests.DepositData

data class DepositHistoryResponse(
    @SerializedName("data")
    var depositRequests: List<List<DepositData>> = listOf()
) : BaseResponse()
