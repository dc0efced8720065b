/*
 * Request body with nullable "datefrom" and "dateto" strings and method "OrdersReport"; the date
 * format is not checked here.
 */
package com.ixnoria.network.requests

import com.google.gson.annotations.SerializedName

class OrdersReportRequest(
    @SerializedName("datefrom")
    var dateFrom: String?,
    @SerializedName("dateto")
    var dateTo: String?,
    @SerializedName("method")
    var method: String = "OrdersReport"
) : BaseRequest()
