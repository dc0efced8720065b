/*
 * Holds a driver summary parsed from JSON: suspension and wallet-service flags, an integer rating,
 * a currency string, a collectables total and a list of InfoBlock content entries.
 */
package com.ixnoria.network.responses

import com.google.gson.annotations.SerializedName

data class DriverSummaryResponse (
    @SerializedName("is_suspended")
    val isSuspended : Boolean,
    @SerializedName("wallet_service")
    val walletService : Boolean,
    @SerializedName("rating")
    val rating : Int,
    @SerializedName("currency")
    val currency : String,
    @SerializedName("available_collectables_total")
    val availableCollectablesTotal : Int,
    @SerializedName("content")
    val content : List<InfoBlock>
):BaseResponse()
