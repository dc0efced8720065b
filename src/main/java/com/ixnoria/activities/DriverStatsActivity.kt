/*
 * Shows driver statistics in a list. On creation it requests driver stats over the network, and on
 * success it turns the returned drivers into a flat sequence of group headers and driver rows for
 * the adapter. The layout is set before loadDrivers runs, so the list view exists when the
 * callback fills it.
 */
package com.ixnoria.activities

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnoria.R
import com.ixnoria.activities.base.BackActivity
import com.ixnoria.adapters.DriverStatsRVAdapter
import com.ixnoria.network.interfaces.DriverInterface
import com.ixnoria.network.models.Driver
import com.ixnoria.network.models.DriverHeader
import com.ixnoria.network.models.DriverListItem
import com.ixnoria.network.requests.DriverStatsRequest
import com.ixnoria.network.responses.DriverListResponse
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.RequestCallback
import kotlinx.android.synthetic.main.activity_driver_status.*

class DriverStatsActivity : BackActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_status)
        toolbar.title = getString(R.string.drawer_current_orders)
        setSupportActionBar(toolbar)
        loadDrivers()
    }

    private fun loadDrivers(){
        // The same builder is passed to the callback, so the request and its callback share it.
        val builder = RequestBuilder<DriverListResponse>(this).dialog()
        builder.build().create(DriverInterface::class.java)
            .getDriversStats(DriverStatsRequest()).enqueue(object : RequestCallback<DriverListResponse>(builder){
                override fun onSuccess(body: DriverListResponse?) {
                    // A null body or a null driver list leaves the list without an adapter.
                    body?.driverslist?.let { fillData(it) }
                }
            })
    }
    internal fun fillData(drivers: List<Driver>){
        list.layoutManager = LinearLayoutManager(this)
        list.setHasFixedSize(true)
        list.adapter =
            DriverStatsRVAdapter(prepareDrivers(drivers))
    }

    // Builds a flat list: one header per driver group followed by that group's drivers
    private fun prepareDrivers(drivers: List<Driver>): List<DriverListItem> {
        // distinctBy keeps the first driver of each group, so that driver's manager name and phone
        // label the header, and groups follow the order in which they first appear.
        val groups = drivers.map { driver -> DriverHeader(driver.driverGroup, driver.managerPhone, driver.managerName) }.distinctBy { it.driverGroup }
        groups.map { group -> group.drivers = drivers.filter { group.driverGroup == it.driverGroup } }
        val items: MutableList<DriverListItem> = mutableListOf()
        // For drivers A(g1), B(g2), C(g1) this yields header g1, A, C, then header g2, B.
        groups.forEach { group ->
            items.add(DriverListItem(id = "-1", name = group.managerName, phone = group.managerPhone, group = group.driverGroup, isHeader = true))
            group.drivers?.forEach { driver -> items.add(DriverListItem(id = driver.id, name = driver.name, phone = driver.mobile, group = driver.driverGroup, ordersCount = driver.ordersCount, totalDeliveryFee = driver.totalDeliveryFee, currentOrders = driver.currentOrders, available = driver.isAvailable())) }
        }
        return items

    }
}
