/*
 * Cancels a delivery order once a device location is available. The handler is called with the
 * location, checks it, and sends the order number, the coordinates and the reason typed into the
 * dialog view to the cancel-delivery endpoint. A missing location shows only a retry toast, and a
 * mocked location shows only a dialog, so neither of them sends anything. The request goes through
 * a RequestBuilder set up with its dialog. The anonymous callback closes the screen on success and
 * shows any error text the server returns.
 */
package com.ixnoria.activities.order_details

import android.location.Location
import android.util.Log
import android.view.View
import android.widget.Toast
import com.google.android.material.textfield.TextInputEditText
import com.ixnoria.R
import com.ixnoria.network.interfaces.OrderInterface
import com.ixnoria.network.models.Order
import com.ixnoria.network.requests.BaseRequest
import com.ixnoria.network.requests.CancelDeliveryOrderRequest
import com.ixnoria.network.responses.BaseResponse
import com.ixnoria.utilities.CustomDialog
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.RequestCallback
import com.ixnoria.utilities.isFakeGPS
import retrofit2.Call
import retrofit2.Response

/**
 * view must contain the text field with id textInputEditText, because the reason is read from it
 * when the location arrives, not when the handler is built.
 */
class CancelDeliveryLocationHandler(
    private val activity: OrderDetailsActivity,
    private val view: View,
    private val order: Order,
): (Location?) -> Unit {
    override fun invoke(location: Location?) {
        if (location == null) {
            Toast.makeText(
                activity,
                R.string.loading_location_failed_try_again,
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // The mock check comes before any request is built, so a mocked position never reaches the
        // server.
        if (location.isFakeGPS()) {
            CustomDialog(activity)
                .title(R.string.disable_gps_mock_apps_to_continue)
                .cancelable(true)
                .positiveButton(R.string.ok)
                .show()
            return
        }
        val mBuilder = RequestBuilder<BaseResponse>(activity).dialog()
        Log.i("OrderDetailsActivity", "view.textInputEditText: ${view.findViewById<TextInputEditText>(R.id.textInputEditText)}")
        // The reason is whatever the field holds at this moment, so an empty field sends an empty
        // string.
        val request = CancelDeliveryOrderRequest(
            order.orderNo,
            location = BaseRequest.Location(
                location.latitude,
                location.longitude
            ),
            reason = view.findViewById<TextInputEditText>(R.id.textInputEditText).text.toString()
        )
        mBuilder.build()
            .create(OrderInterface::class.java).cancelDeliveryOrder(request).enqueue(object :
                RequestCallback<BaseResponse>(mBuilder) {
                override fun onSuccess(body: BaseResponse?) {
                    // The screen is closed before the toast appears. finish only requests closing,
                    // so the activity still works as the toast's context.
                    activity.finish()
                    Toast.makeText(activity, R.string.order_canceled_successfully,
                        Toast.LENGTH_LONG).show()
                }

                override fun onResponse(
                    call: Call<BaseResponse>,
                    response: Response<BaseResponse>
                ) {
                    // super runs first so the base RequestCallback handling still happens. The
                    // dialog below is added on top and appears only when the parsed body has a
                    // non-null error.
                    super.onResponse(call, response)
                    if (response.body()?.error != null) {
                        CustomDialog(activity)
                            .title(response.body()?.error)
                            .cancelable(true)
                            .positiveButton(R.string.ok)
                            .show()
                    }
                }
            })
    }
}
