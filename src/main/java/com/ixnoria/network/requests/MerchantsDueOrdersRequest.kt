/*
 * Gson request body whose only own field is a "method" key defaulting to "MerchantOrders".
 */
package com.ixnoria.network.requests

import com.google.gson.annotations.SerializedName

class MerchantsDueOrdersRequest(
    @SerializedName("method")
    var method: String = "MerchantOrders"
) : BaseRequest()
