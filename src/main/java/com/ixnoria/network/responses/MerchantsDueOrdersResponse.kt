/*
 * Gson model wrapping the due orders read from orders_list; the list stays null when that key is
 * missing.
 */
package com.ixnoria.network.responses

import com.google.gson.annotations.SerializedName
import com.ixnoria.network.models.MerchantDueOrder

class MerchantsDueOrdersResponse(
    @SerializedName("orders_list")
    var dueOrders: List<MerchantDueOrder>? = null
) : BaseResponse()
