/*
 * Shows a leaderboard of four ranked lists, best and worst by orders and by delays, fetched from
 * the server for a date range. onCreate binds the layout and toolbar, then calls loadData with a
 * start built from the current Calendar and an end built from a second Calendar passed through
 * incrementDay. loadData sends a LeaderboardRequest behind a progress dialog. On success it hands
 * the response data to the data-binding layout and builds one adapter per list. fromDate, an
 * override from the base report activity, reruns the same request with a chosen start date.
 */
package com.ixnoria.activities

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixnoria.R
import com.ixnoria.activities.base.BaseReportActivity
import com.ixnoria.adapters.LeaderboardRVAdapter
import com.ixnoria.databinding.ActivityLeaderboardBinding
import com.ixnoria.network.interfaces.LeaderboardInterface
import com.ixnoria.network.requests.LeaderboardRequest
import com.ixnoria.network.responses.LeaderboardResponse
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.RequestCallback
import java.util.Calendar

class LeaderboardActivity : BaseReportActivity() {

    /**
     * Assigned in onCreate before loadData first runs; the response callback writes to it.
     */
    lateinit var binding: ActivityLeaderboardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
            this, R.layout.activity_leaderboard
        )

        findViewById<Toolbar>(R.id.toolbar).title = getString(R.string.leaderboard)
        setSupportActionBar(findViewById(R.id.toolbar))

        val sevenDaysFrom = Calendar.getInstance()

        val dateFrom = sevenDaysFrom.format()

        val dateToInstance = Calendar.getInstance().incrementDay()

        val dateTo = dateToInstance.format()

        loadData(dateFrom, dateTo)
    }

    private fun loadData(dateFrom: String, dateTo: String) {
        val builder = RequestBuilder<LeaderboardResponse>(this).dialog()
        builder.build().create(
            LeaderboardInterface::class.java
        ).getLeaderboard(
            LeaderboardRequest(
                dateFrom = dateFrom,
                dateTo = dateTo
            )
        ).enqueue(object : RequestCallback<LeaderboardResponse>(builder) {
            override fun onSuccess(body: LeaderboardResponse?) {
                // A null body leaves the screen as it was, and no list is touched.
                body?.let {

                    binding.data = it.data

                    // Each RecyclerView gets its own LayoutManager instance, because one manager
                    // can be attached to only one list at a time.
                    binding.bestOrdersList.layoutManager = LinearLayoutManager(this@LeaderboardActivity)
                    binding.bestDelaysList.layoutManager = LinearLayoutManager(this@LeaderboardActivity)
                    binding.worstOrdersList.layoutManager = LinearLayoutManager(this@LeaderboardActivity)
                    binding.worstDelaysList.layoutManager = LinearLayoutManager(this@LeaderboardActivity)

                    // The two flags pick the variant: orders=true with best=true is the
                    // best-by-orders list, while the worse* fields feed the two worst lists with
                    // best=false.
                    binding.bestOrdersList.adapter =
                            LeaderboardRVAdapter(it.data.bestOrders.data, orders = true, best = true)

                    binding.bestDelaysList.adapter =
                            LeaderboardRVAdapter(it.data.bestDelays.data, orders = false, best = true)

                    binding.worstOrdersList.adapter =
                            LeaderboardRVAdapter(it.data.worseOrders.data, orders = true, best = false)

                    binding.worstDelaysList.adapter =
                            LeaderboardRVAdapter(it.data.worseDelays.data, orders = false, best = false)

                }
            }
        })
    }

    /**
     * The picked day becomes the start bound, and the end bound is rebuilt the same way onCreate
     * builds it; type is not used here.
     */
    override fun fromDate(cal: Calendar, type: Int) {
        loadData(cal.format(), Calendar.getInstance().incrementDay().format())
    }
}
