/*
 * Adds wallet history entries to BaseResponse, and an absent data key leaves an empty list.
 */
package com.ixnoria.network.responses

import com.google.gson.annotations.SerializedName
import com.ixnoria.network.models.WalletHistory

data class WalletHistoryResponse(
    @SerializedName("data") val data: List<WalletHistory> = listOf()
) : BaseResponse()
