/*
 * Shows the queue of orders grouped under header rows, one group per delivery status and delivery
 * group. onCreate sets up the toolbar and calls loadData, which fetches the queue behind a
 * progress dialog and passes any non-null order list to fillData. fillData flattens the groups
 * through prepareOrders into a single list in which each header row is followed by its orders,
 * then gives that list to OrderQueueRVAdapter.
 */
package com.ixnoria.activities

import android.os.Bundle
import android.util.Log
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.ixnoria.R
import com.ixnoria.activities.base.BackActivity
import com.ixnoria.adapters.OrderQueueRVAdapter
import com.ixnoria.network.interfaces.OrderInterface
import com.ixnoria.network.models.OrderQueue
import com.ixnoria.network.models.OrderQueueHeader
import com.ixnoria.network.requests.OrderQueueRequest
import com.ixnoria.network.responses.OrdersQueueResponse
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.RequestCallback

class OrdersQueueActivity : BackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_orders_queue)

        findViewById<Toolbar>(R.id.toolbar).title = getString(R.string.drawer_orders_distribution)
        setSupportActionBar(findViewById(R.id.toolbar))

        loadData()
    }

    private fun loadData() {
        val builder = RequestBuilder<OrdersQueueResponse>(this).dialog()
        builder.build().create(
            OrderInterface::class.java
        ).getOrdersQueue(
            OrderQueueRequest()
        ).enqueue(object : RequestCallback<OrdersQueueResponse>(builder) {
            override fun onSuccess(body: OrdersQueueResponse?) {

                // Nothing is shown if the body or its orders list is null.
                body?.orders?.let { fillData(it) }

            }
        })
    }


    fun fillData(orders: List<OrderQueue>) {

        findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.list).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.list).adapter = OrderQueueRVAdapter(prepareOrders(orders))

    }

    /**
     * Builds the flat row list for the adapter. For example, orders A and B with status 1 in group
     * g and order C with status 2 in group g give the rows header(1,g), A, B, header(2,g), C,
     * provided the two headers have different groupTitle values. An empty input yields an empty
     * list.
     */
    private fun prepareOrders(orders: List<OrderQueue>): List<OrderQueue>{

        // Verbose logs dump the input, the grouped headers and the final rows as JSON.
        Log.v("ORDERS_OLD", Gson().toJson(orders))

        // One header per group title
        val preparedOrders = orders.map {
            // distinctBy keeps the first header for each groupTitle, so groups appear in the order
            // their first order appears in the input.
            OrderQueueHeader(deliveryStatus = it.deliveryStatus, deliverGroup =  it.deliverGroup)
        }.distinctBy { it.groupTitle }


        // A header's orders are matched on deliveryStatus and deliverGroup rather than on
        // groupTitle, and filter keeps their original relative order.
        preparedOrders.forEach { it.orders = orders.filter { order -> order.deliveryStatus == it.deliveryStatus && order.deliverGroup == it.deliverGroup } }

        Log.v("ORDERS_NEW", Gson().toJson(preparedOrders))

        val preparedOrdersToPopulate = ArrayList<OrderQueue>()

        // Each header row is an OrderQueue marked isHeader = true that carries only the status and
        // the group.
        preparedOrders.forEach {  header ->
            preparedOrdersToPopulate.add(
                OrderQueue(
                        deliveryStatus = header.deliveryStatus,
                deliverGroup = header.deliverGroup,
                    isHeader = true
            ))

            header.orders?.forEach {  order ->
                preparedOrdersToPopulate.add(order)
            }

        }

        Log.v("ORDERS_NEW", Gson().toJson(preparedOrdersToPopulate))

        return preparedOrdersToPopulate;
    }



}
