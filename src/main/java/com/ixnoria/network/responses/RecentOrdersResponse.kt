/*
 * Gson reads the "orders" array into RecentOrder items; if the key is absent, the list is empty.
 */
package com.ixnoria.network.responses

import com.google.gson.annotations.SerializedName
import com.ixnoria.network.models.RecentOrder

data class RecentOrdersResponse(
    @SerializedName("orders")
    var orders: List<RecentOrder> = emptyList()
) : BaseResponse()
