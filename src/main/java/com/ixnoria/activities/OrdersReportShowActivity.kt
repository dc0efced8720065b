/*
 * Fetches an orders report for the date range given in the launching intent and shows it as a list
 * grouped by driver group. onCreate passes the DATE_FROM and DATE_TO extras, possibly null, to
 * loadData. On success, loadData hands the driver list to fillData. fillData fills the
 * RecyclerView with the flat rows that prepareDrivers builds: a header row for each group,
 * followed by that group's driver rows.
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
import com.ixnoria.adapters.OrderReportsRVAdapter
import com.ixnoria.network.interfaces.OrderInterface
import com.ixnoria.network.models.Driver
import com.ixnoria.network.models.DriverHeader
import com.ixnoria.network.models.DriverListItem
import com.ixnoria.network.requests.OrdersReportRequest
import com.ixnoria.network.responses.DriverListResponse
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.RequestCallback

class OrdersReportShowActivity : BackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_orders_report_show)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        loadData(intent.getStringExtra("DATE_FROM"), intent.getStringExtra("DATE_TO"))
    }

    private fun loadData(from: String?, to: String?) {
        val builder = RequestBuilder<DriverListResponse>(this).dialog()
        builder.build().create(OrderInterface::class.java)
            .getOrdersReport(OrdersReportRequest(from, to)).enqueue(object : RequestCallback<DriverListResponse>(builder) {
                override fun onSuccess(data: DriverListResponse?) {
                    // A null response or a null driver list leaves the list unfilled.
                    data?.driverslist?.let { fillData(it) }
                }
            })
    }

    internal fun fillData(drivers: List<Driver>) {
        findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.list).setHasFixedSize(true)
        // Each call installs a new layout manager and adapter, so the whole list is rebuilt rather
        // than updated.
        findViewById<RecyclerView>(R.id.list).adapter = OrderReportsRVAdapter(prepareDrivers(drivers))
    }

    private fun prepareDrivers(data: List<Driver>): List<DriverListItem> {
        Log.v("DRIVER_OLD", Gson().toJson(data))

        // One header per driver group, each holding the drivers of that group
        val headers = data.map { DriverHeader(it.driverGroup, it.managerPhone, it.managerName) }
            .distinctBy { it.driverGroup }
        // distinctBy keeps the first driver seen for each group, so a header's manager phone and
        // name come from that driver, and headers follow the order in which groups first appear;
        // each header then gets its group's drivers in input order.
        headers.map { header ->
            header.drivers = data.filter { header.driverGroup == it.driverGroup }
        }

        val items = arrayListOf<DriverListItem>()
        // Example: drivers A (group 1), B (group 2) and C (group 1) give the rows header 1, A, C,
        // header 2, B.
        headers.forEach { header ->
            items.add(DriverListItem(group = header.driverGroup, isHeader = true))
            header.drivers?.forEach { driver ->
                items.add(
                    DriverListItem(
                        name = driver.drivername,
                        ordersCount = driver.count,
                        days = driver.days,
                        deliveryFee = driver.deliveryFee,
                        total = driver.total
                    )
                )
            }
        }
        Log.v("DRIVER_OLD", Gson().toJson(items))
        return items
    }
}
