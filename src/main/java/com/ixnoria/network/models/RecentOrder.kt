/*
 * Gson-mapped summary of a recent order, which adds a display string built from amount.
 */
package com.ixnoria.network.models

import com.google.gson.annotations.SerializedName
import com.ixnoria.utilities.formatWithDecimal

data class RecentOrder(
    @SerializedName("id") var id: String = "",
    @SerializedName("buyer") var buyer: String = "",
    @SerializedName("msisdn") var msisdn: String = "",
    @SerializedName("business") var business: String = "",
    @SerializedName("amount") var amount: Int = 0,
    @SerializedName("refunded") var refunded: Boolean = false
) {
    /**
     * The getter has no backing field, so it is recomputed from amount on every read and Gson
     * never serializes it.
     */
    val amountFormatted: String
        get() = formatWithDecimal(amount)
}
