/*
 * Takes a chosen date and time and sends a "DriverRescheduleZainProduct" request for the shared
 * order through a RequestBuilder with its dialog enabled. If the date, the time or the order
 * number is null, nothing is sent.
 */
package com.ixnoria.activities.order_details

import com.ixnoria.network.interfaces.DriverInterface
import com.ixnoria.network.requests.DriverRescheduleZainOrderRequest
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.RequestCallback

/**
 * Callback for handling reschedule requests
 */
internal class RescheduleRequestHandler(
    private val activity: OrderDetailsActivity
) : (String?, String?) -> Unit {
    override fun invoke(date: String?, time: String?) {
        if (date != null && time != null && OrderDetailsActivity.order?.orderNo != null) {
            val builder = RequestBuilder<Unit>(activity).dialog()

            val di = builder.build().create(DriverInterface::class.java)
            di.sendRescheduleDateTime(DriverRescheduleZainOrderRequest(
                "DriverRescheduleZainProduct",
                OrderDetailsActivity.order!!.orderNo!!,
                date,
                time
            )).enqueue(object : RequestCallback<Unit>(builder) {
                // Only success is overridden, so it finishes the screen; every other outcome falls
                // to RequestCallback's own handling.
                override fun onSuccess(body: Unit?) {
                    activity.finish()
                }
            })
        }
    }
}
