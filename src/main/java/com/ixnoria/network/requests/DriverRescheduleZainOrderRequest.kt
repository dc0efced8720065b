/*
 * Asks to move an order to a new expected date and time. All four fields default to the same
 * literal, so any argument that is left out is sent as that literal.
 */
package com.ixnoria.network.requests

import com.google.gson.annotations.SerializedName

class DriverRescheduleZainOrderRequest(
    @SerializedName("method") var method: String = "DriverDetails",
    @SerializedName("OrderNo") var orderNumber: String = "DriverDetails",
    @SerializedName("expected_date") var date: String = "DriverDetails",
    @SerializedName("expected_time") var time: String = "DriverDetails",

) : BaseRequest()
