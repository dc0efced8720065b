/*
 * Loads the driver's transactions for a date range through
 * LeaderboardInterface.getDriverTransactions and shows them in a list. The first load covers today
 * only. After that, each date delivered through the base report activity's fromDate callback
 * reloads from that date up to the current day. Each successful answer replaces the adapter.
 */
package com.ixnoria.activities

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixnoria.R
import com.ixnoria.activities.base.BaseReportActivity
import com.ixnoria.adapters.TransactionsHistoryRVAdapter
import com.ixnoria.databinding.ActivityTransactionsSummaryBinding
import com.ixnoria.network.interfaces.LeaderboardInterface
import com.ixnoria.network.requests.DriverTransactionsRequest
import com.ixnoria.network.responses.DriverTransactionResponse
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.RequestCallback
import java.util.Calendar

/**
 * The driver's wallet transactions for a date range, from the drawer's "transactions".
 */
class TransactionsSummaryActivity : BaseReportActivity() {
    lateinit var binding: ActivityTransactionsSummaryBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_transactions_summary)
        findViewById<Toolbar>(R.id.toolbar).title = getString(R.string.transactions)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // The first load covers today only.
        loadTransactions(Calendar.getInstance().format(), Calendar.getInstance().format())
    }

    private fun loadTransactions(start: String, end: String) {
        val builder = RequestBuilder<DriverTransactionResponse>(this).dialog()
        builder.build()
            .create(LeaderboardInterface::class.java).getDriverTransactions(DriverTransactionsRequest(dateFrom = start, dateTo = end))
            .enqueue(object : RequestCallback<DriverTransactionResponse>(builder) {
                override fun onSuccess(data: DriverTransactionResponse?) {
                    data?.let {
                        // The layout manager and adapter are replaced on every success; a null
                        // body leaves the previous list in place.
                        binding.list.layoutManager = LinearLayoutManager(this@TransactionsSummaryActivity)
                        binding.list.adapter = TransactionsHistoryRVAdapter(it.data)
                    }
                }
            })
    }

    /**
     * The range runs from the picked date up to today.
     */
    override fun fromDate(cal: Calendar, type: Int) {
        // The end date is read when the callback runs, so it is always the current day, whichever
        // date was picked.
        loadTransactions(cal.format(), Calendar.getInstance().format())
    }
}
