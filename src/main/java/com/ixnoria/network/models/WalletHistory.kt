/*
 * One wallet history entry read through Gson. Every field has a default, so absent keys give zero
 * or empty strings, except releasedAt, which stays null.
 */
package com.ixnoria.network.models

import com.google.gson.annotations.SerializedName

data class WalletHistory(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("amount")
    val amount: Int = 0,
    @SerializedName("start_date")
    val startDate: String = "",
    @SerializedName("ends_date")
    val endDate: String = "",
    @SerializedName("release_date")
    val releaseDate: String = "",
    @SerializedName("released_at")
    val releasedAt: String? = null,
    @SerializedName("orders_to_collect_money")
    val ordersToCollectMoney: String = ""
)
