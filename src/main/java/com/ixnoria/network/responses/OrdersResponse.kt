/*
 * Gson maps an order listing onto this class: the orders themselves, the user's name and type, an
 * availability string, a msg text and a double_check flag that defaults to false.
 */
package com.ixnoria.network.responses

import com.google.gson.annotations.SerializedName
import com.ixnoria.network.models.Order

class OrdersResponse(
    @SerializedName("msg")
    var msg: String? = null,
    @SerializedName("UserName")
    var userName: String? = null,
    @SerializedName("UserType")
    var userType: String? = null,
    @SerializedName("available")
    var available: String? = null,
    @SerializedName("double_check")
    var doubleCheck: Boolean= false,
    @SerializedName("orders")
    var orders: List<Order>? = null
) : BaseResponse()
