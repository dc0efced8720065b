/*
 * Shows a summary and a list of previous orders for a date range, starting with today only.
 * loadOrders sends the range as formatted date strings. On success it binds the response's meta to
 * the summary and fills the list with its data. fromDate overrides the base report hook and
 * reloads the orders from the given date up to today.
 */
package com.ixnoria.activities

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixnoria.R
import com.ixnoria.activities.base.BaseReportActivity
import com.ixnoria.databinding.ActivityOrdersSummaryBinding
import com.ixnoria.network.interfaces.LeaderboardInterface
import com.ixnoria.network.requests.OrdersSummaryRequest
import com.ixnoria.network.responses.OrdersSummaryResponse
import com.ixnoria.adapters.OrderHistoryRVAdapter
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.RequestCallback
import java.util.Calendar

class OrdersSummaryActivity : BaseReportActivity() {
    lateinit var binding: ActivityOrdersSummaryBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before loadOrders runs, because the success callback reads it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_orders_summary)
        findViewById<Toolbar>(R.id.toolbar).title = getString(R.string.previous_orders)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        loadOrders(Calendar.getInstance().format(), Calendar.getInstance().format())
    }

    private fun loadOrders(start: String, end: String) {
        val builder = RequestBuilder<OrdersSummaryResponse>(this).dialog()
        builder.build()
            .create(LeaderboardInterface::class.java).getOrdersSummary(OrdersSummaryRequest(dateFrom = start, dateTo = end))
            .enqueue(object : RequestCallback<OrdersSummaryResponse>(builder) {
                override fun onSuccess(data: OrdersSummaryResponse?) {
                    data?.let{
                        binding.summary=data.meta
                        // Each successful response replaces the layout manager and the adapter.
                        binding.list.layoutManager=LinearLayoutManager(this@OrdersSummaryActivity)
                        binding.list.adapter= OrderHistoryRVAdapter(data.data)
                    }
                }
            })
    }

    /**
     * The type argument is not used, and the end date is always the current day.
     */
    override fun fromDate(cal: Calendar, type: Int) {
        loadOrders(cal.format(), Calendar.getInstance().format())
    }
}
