/*
 * Completes a cancel-order request: on success it closes the order details screen and shows a long
 * toast confirming the cancellation, leaving other outcomes to RequestCallback.
 */
package com.ixnoria.activities.order_details

import android.widget.Toast
import com.ixnoria.R
import com.ixnoria.network.responses.BaseResponse
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.RequestCallback

class CancelOrderCallback(
    builder: RequestBuilder<BaseResponse>,
    private val activity: OrderDetailsActivity,
): RequestCallback<BaseResponse>(builder) {
    override fun onSuccess(body: BaseResponse?) {
        activity.finish()
        Toast.makeText(activity, R.string.order_canceled_successfully,
            Toast.LENGTH_LONG).show()
    }
}
