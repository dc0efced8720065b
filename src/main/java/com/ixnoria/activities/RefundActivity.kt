/*
 * Lets the user refund one of the recent orders returned by the server. fetchData loads the orders
 * and setupLayout lists them. Tapping an order that is not yet refunded opens an amount dialog,
 * while tapping a refunded one only shows a toast. An accepted amount from the dialog goes to
 * sendRefundRequest, and a successful refund reloads the list through fetchData.
 */
package com.ixnoria.activities

import android.os.Bundle
import android.text.InputType
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnoria.R
import com.ixnoria.activities.base.BackActivity
import com.ixnoria.adapters.RecentOrdersRVAdapter
import com.ixnoria.network.interfaces.OrderInterface
import com.ixnoria.network.models.RecentOrder
import com.ixnoria.network.requests.RecentOrdersRequest
import com.ixnoria.network.requests.RefundOrderRequest
import com.ixnoria.network.responses.BaseResponse
import com.ixnoria.network.responses.RecentOrdersResponse
import com.ixnoria.utilities.CustomDialog
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.RequestCallback
import com.ixnoria.utilities.formatWithDecimal

class RefundActivity : BackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_refund)
        findViewById<Toolbar>(R.id.toolbar).title = getString(R.string.refund)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        fetchData()
    }

    internal fun fetchData() {
        val builder = RequestBuilder<RecentOrdersResponse>(this).dialog()
        builder.build()
            .create(OrderInterface::class.java)
            .getRecentOrders(RecentOrdersRequest())
            .enqueue(object : RequestCallback<RecentOrdersResponse>(builder) {
                override fun onSuccess(data: RecentOrdersResponse?) {
                    // A null response leaves the list untouched; a non-null one rebuilds the list
                    // with a new adapter.
                    data?.let { setupLayout(it.orders) }
                }
            })
    }

    internal fun setupLayout(orders: List<RecentOrder>) {
        findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.list).adapter = RecentOrdersRVAdapter(orders) {
            if (!it.refunded) {
                showReturnDialog(it)
            } else {
                Toast.makeText(this, R.string.this_order_is_refunded, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun showReturnDialog(recentOrder: RecentOrder) {
        // The message shows the order amount as the maximum refund, and the input is set to the
        // number input type.
        CustomDialog(this)
            .title(R.string.refund)
            .message(getString(R.string.refund_maximum_allowed, formatWithDecimal(recentOrder.amount)))
            .input(getString(R.string.refunded_amount), InputType.TYPE_CLASS_NUMBER)
            .positiveButton(R.string.send)
            .inputListener { dialog, text ->
                text?.toIntOrNull()?.let {
                    // Empty, non-numeric or out-of-range input makes toIntOrNull return null, so
                    // nothing happens and the dialog stays open. An amount equal to the order
                    // amount is accepted: with an amount of 50, entering 50 sends the request,
                    // while 51 shows the error toast.
                    if (it <= recentOrder.amount) {
                        // The dialog is dismissed only for an accepted amount, before the request
                        // starts.
                        dialog.dismiss()
                        sendRefundRequest(recentOrder, it)
                    } else {
                        Toast.makeText(
                            this,
                            R.string.refunded_amount_cannot_be_more_than_original,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            .show()
    }

    internal fun sendRefundRequest(recentOrder: RecentOrder, refundAmount: Int) {
        val builder = RequestBuilder<BaseResponse>(this).dialog()
        builder.build()
            .create(OrderInterface::class.java).refundOrder(RefundOrderRequest(recentOrder.id, refundAmount))
            .enqueue(object : RequestCallback<BaseResponse>(builder) {
                override fun onSuccess(data: BaseResponse?) {
                    // Reloading after success refreshes the list, including each order's refunded
                    // flag.
                    fetchData()
                }
            })
    }
}
