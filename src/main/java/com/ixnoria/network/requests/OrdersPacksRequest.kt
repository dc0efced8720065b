/*
 * Request body with a required "OrderNo" and method "MerchantOrderAdditional"; the order number
 * comes first for positional calls.
 */
package com.ixnoria.network.requests

import com.google.gson.annotations.SerializedName

class OrdersPacksRequest(
    @SerializedName("OrderNo")
    var orderNo: String,

    @SerializedName("method")
    var method: String = "MerchantOrderAdditional"
) : BaseRequest()
