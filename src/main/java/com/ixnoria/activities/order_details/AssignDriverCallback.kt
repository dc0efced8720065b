/*
 * Handles the answer to an assign-driver request: on success the user sees a long confirmation
 * toast and the order details screen closes.
 */
package com.ixnoria.activities.order_details

import android.widget.Toast
import com.ixnoria.R
import com.ixnoria.network.responses.BaseResponse
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.RequestCallback

class AssignDriverCallback(
    mBuilder: RequestBuilder<BaseResponse>,
    private val activity: OrderDetailsActivity,
): RequestCallback<BaseResponse>(mBuilder) {
    override fun onSuccess(body: BaseResponse?) {
        Toast.makeText(
            activity,
            R.string.driver_assigned_successfully,
            Toast.LENGTH_LONG
        ).show()
        // Only onSuccess is overridden, so every other outcome keeps the base RequestCallback
        // handling.
        activity.finish()
    }
}
