/*
 * Gson-mapped model for one row of an order queue, with each JSON key bound through SerializedName
 * and every field defaulted. Because Kotlin's nullable plus turns null into "null", groupTitle
 * yields "A - null" when deliveryStatus is missing.
 */
package com.ixnoria.network.models

import com.google.gson.annotations.SerializedName

/**
 * isHeader has no SerializedName, so Gson matches it under its own name. Any setter value for
 * groupTitle is ignored on reads.
 */
class OrderQueue(
    @SerializedName("deliverystatus_text")  var deliveryStatus: String? = null,
    @SerializedName("orderno")  var OrderNumber: String? = null,
    @SerializedName("drivergroup")  var deliverGroup: String? = null,
    @SerializedName("blink")  var blink: Boolean = false,
    @SerializedName("restaurant")  var restaurant: String? = null,
    @SerializedName("driverphone")  var driverPhone: String? = null,
    @SerializedName("drivername")  var driverName: String? = null,
    @SerializedName("status")  var status: String? = null,
    @SerializedName("ordertime_total")  var orderTime: String? = null,
    @SerializedName("targettime")  var targetTime: String? = null,
    var isHeader: Boolean = false
) {
    // Always derived from group and status; the stored value is never read back.
    var groupTitle: String = ""
        get() = deliverGroup + " - " + deliveryStatus

}
