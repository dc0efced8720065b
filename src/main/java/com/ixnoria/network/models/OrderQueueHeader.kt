package com.ixnoria.network.models

/**
 * Groups OrderQueue rows. A null group or status reads "null" in groupTitle.
 */
class OrderQueueHeader(
   var deliveryStatus: String? = null,
    var deliverGroup: String? = null,
    var orders: List<OrderQueue>? = null
) {
    // Always derived from group and status; the stored value is never read back.
    var groupTitle: String = ""
        get() = deliverGroup + " - " + deliveryStatus

}
