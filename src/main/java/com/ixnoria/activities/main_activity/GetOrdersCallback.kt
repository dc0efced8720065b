/*
 * Applies an orders response to the activity. It optionally counts responses to switch
 * availability off and stores the double-check flag. It then publishes the orders grouped and
 * sorted by status, diffs them into the list and updates geofences from them. onResponse clears
 * the loading indicator after every response.
 */
package com.ixnoria.activities.main_activity

import android.view.View
import android.widget.ProgressBar
import com.ixnoria.R
import com.ixnoria.network.responses.OrdersResponse
import com.ixnoria.utilities.Orders
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.RequestCallback
import retrofit2.Call
import retrofit2.Response

internal open class GetOrdersCallback(
    builder: RequestBuilder<OrdersResponse>,
    private val activity: MainActivity,
    private val triggerCounter: Boolean)
    : RequestCallback<OrdersResponse>(builder) {
    override fun onSuccess(body: OrdersResponse?) {
        body?.let {
            if (triggerCounter) {
                // The counter increments on every other response. For example, after three counted
                // responses (counter 3), an "f" while available turns availability off and resets
                // the counter to 0; at counter 0, 1 or 2 the "f" is only counted.
                if (it.available == "f" && activity.isAvailableState.value && activity.availableCounter >= 3) {
                    activity.availableCounter = 0
                    activity.toggleAvailability(false, false)
                } else activity.availableCounter++
            }
            Orders.shouldDoubleCheck = it.doubleCheck
            // The server asks for the double-check prompt, which checkDoubleCheck shows.
            if (it.doubleCheck) Orders.shouldShowDialog = Orders.ShowDialog.BACKEND
            it.orders?.let { orders ->
                // Highest status first
                val list = activity.groupPackedOrders(orders).sortedBy { it.getStatus() * -1 }
                Orders.instance = list
                // Incrementing, rather than setting a fixed value, changes the state on every
                // response, so observers redraw the tabs each time.
                activity.shouldUpdateTabs.value = activity.shouldUpdateTabs.value + 1
                // A tab status of -1 diffs every order; otherwise only orders with the selected
                // status reach the list. Orders.instance and the geofences still get the full
                // list.
                if (activity.lastSelectedTabStatus == -1) activity.diffOrders(list)
                else activity.diffOrders(list.filter { it.getStatus() == activity.lastSelectedTabStatus })
                activity.updateGeofences(list)
            }
        }
    }

    override fun onResponse(call: Call<OrdersResponse>, response: Response<OrdersResponse>) {
        super.onResponse(call, response)
        // Runs for error responses too, so the loading state never stays on.
        activity.isLoadingState.value = false
        activity.findViewById<ProgressBar>(R.id.progress_loading).visibility = View.INVISIBLE
    }
}
