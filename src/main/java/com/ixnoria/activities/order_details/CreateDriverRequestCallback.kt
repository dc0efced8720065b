/*
 * Receives the answer to an order-accept clearance check and passes canAccept, the server message
 * and the caller's method string to the activity's onCanAccept. When the first answer is
 * unsuccessful or has no body, it sends one more clearance request through a new RequestBuilder
 * with its dialog. That request uses the order number held in OrderDetailsActivity.order. Only a
 * successful second answer with a body reaches onCanAccept; otherwise nothing further happens
 * here.
 */
package com.ixnoria.activities.order_details

import com.ixnoria.network.interfaces.DriverInterface
import com.ixnoria.network.requests.OrderAcceptClearanceRequest
import com.ixnoria.network.responses.OrderAcceptClearanceResponse
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.RequestCallback
import retrofit2.Call
import retrofit2.Response

class CreateDriverRequestCallback(
    mBuilder: RequestBuilder<OrderAcceptClearanceResponse>,
    private val activity: OrderDetailsActivity,
    private val method: String,
): RequestCallback<OrderAcceptClearanceResponse>(mBuilder) {
    override fun onResponse(
        call: Call<OrderAcceptClearanceResponse>,
        response: Response<OrderAcceptClearanceResponse>
    ) {
        super.onResponse(call, response)
        // A null canAccept in the body counts as false, so the activity always gets a plain yes or
        // no.
        if (response.isSuccessful && response.body() != null) {
            activity.onCanAccept(
                canAccept = response.body()!!.canAccept ?: false,
                message = response.body()!!.message,
                method = method
            )
        } else {
            // The first clearance check failed, so it is asked once more
            val mainBuilder = RequestBuilder<OrderAcceptClearanceResponse>(activity).dialog()
            // The order number comes from the activity's shared order. When that order is null, a
            // null number is sent.
            val request = OrderAcceptClearanceRequest(
                orderNo = OrderDetailsActivity.order?.orderNo
            )
            mainBuilder.build()
                .create(DriverInterface::class.java).canAcceptOrder(request).enqueue(
                    object : RequestCallback<OrderAcceptClearanceResponse>(mainBuilder) {
                    override fun onResponse(
                        call: Call<OrderAcceptClearanceResponse>,
                        response: Response<OrderAcceptClearanceResponse>
                    ) {
                        super.onResponse(call, response)
                        if (response.isSuccessful && response.body() != null) {
                            activity.onCanAccept(
                                canAccept = response.body()!!.canAccept ?: false,
                                message = response.body()!!.message,
                                method = method
                            )
                        }
                    }

                    override fun onSuccess(body: OrderAcceptClearanceResponse?) {
                    }
                })
        }
    }

    /**
     * Left empty because all handling of the clearance answer happens in onResponse above.
     */
    override fun onSuccess(body: OrderAcceptClearanceResponse?) { }
}
