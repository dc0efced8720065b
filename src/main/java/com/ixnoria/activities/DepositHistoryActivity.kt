/*
 * Shows a deposit history report: on start, and whenever the base report activity passes a start
 * date to fromDate, it sends a "DriverDepositHistory" request with a dialog and renders the
 * grouped results. populateRV is reached only from loadData's success callback.
 */
package com.ixnoria.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.ixnoria.R
import com.ixnoria.activities.base.BaseReportActivity
import com.ixnoria.adapters.DepositHistoryRVAdapter
import com.ixnoria.network.interfaces.DepositInterface
import com.ixnoria.network.requests.DepositAPIRequest
import com.ixnoria.network.requests.DepositData
import com.ixnoria.network.responses.DepositHistoryResponse
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.RequestCallback

import kotlinx.android.synthetic.main.activity_deposit_history.*

import java.util.Calendar

class DepositHistoryActivity : BaseReportActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deposit_history)
        toolbar.title = getString(R.string.deposit_history)
        setSupportActionBar(toolbar)

        // The first range starts at the current moment and ends at incrementDay() applied to a
        // fresh Calendar, with both ends formatted by format().
        loadData(Calendar.getInstance().format(), Calendar.getInstance().incrementDay().format())
    }

    /**
     * type is ignored, and the end of the range is recomputed from now rather than from cal.
     */
    override fun fromDate(cal: Calendar, type: Int) {
        loadData(cal.format(), Calendar.getInstance().incrementDay().format())
    }

    private fun loadData(from: String, to: String) {
        val builder = RequestBuilder<DepositHistoryResponse>(this).dialog()

        builder.build().create(DepositInterface::class.java)
            .getDepositHistory(DepositAPIRequest("DriverDepositHistory", from = from, to = to))
            .enqueue(object : RequestCallback<DepositHistoryResponse>(builder) {
                override fun onSuccess(body: DepositHistoryResponse?) {
                    // A null body or null depositRequests skips populateRV, so the screen keeps
                    // its previous list or message.
                    body?.depositRequests?.let {
                        populateRV(it)
                    }
                }
            })
    }

    @SuppressLint("WrongConstant")
    fun populateRV(data: List<List<DepositData>>) {
        // An empty outer list shows the message instead of the list; every non-empty call replaces
        // the layout manager and adapter.
        if (data.isNotEmpty()) {
            depositHistoryList.visibility = View.VISIBLE
            noDepositHistoryMessage.visibility = View.GONE
            depositHistoryList.layoutManager = LinearLayoutManager(this)
            depositHistoryList.adapter = DepositHistoryRVAdapter(data)
        } else {
            depositHistoryList.visibility = View.GONE
            noDepositHistoryMessage.visibility = View.VISIBLE
        }
    }


}
