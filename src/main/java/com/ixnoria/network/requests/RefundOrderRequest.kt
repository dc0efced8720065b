/*
 * Immutable refund body with an order number, an Int amount so no fractional values, and method
 * "RefundBuyer".
 */
package com.ixnoria.network.requests

import com.google.gson.annotations.SerializedName

data class RefundOrderRequest(
    @SerializedName("OrderNo")
    val orderNo: String,
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("method")
    val method: String = "RefundBuyer"
) : BaseRequest()
