/*
 * Fetches the driver list through a dialog-backed request and shows it in one RecyclerView, where
 * each driver group is a header row followed by its drivers. loadDrivers runs once from onCreate.
 * Its success callback hands the raw drivers to fillDriver, which runs them through prepareDrivers
 * before building the DriverListRVAdapter.
 */
package com.ixnoria.activities

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.ixnoria.R
import com.ixnoria.activities.base.BackActivity
import com.ixnoria.adapters.DriverListRVAdapter
import com.ixnoria.network.interfaces.DriverInterface
import com.ixnoria.network.models.Driver
import com.ixnoria.network.models.DriverHeader
import com.ixnoria.network.models.DriverListItem
import com.ixnoria.network.requests.DriverListRequest
import com.ixnoria.network.responses.DriverListResponse
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.RequestCallback

import kotlinx.android.synthetic.main.activity_driver_list.*

class DriverListActivity : BackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_list)

        setSupportActionBar(toolbar)
        toolbar.title = getString(R.string.drawer_orders_distribution)

        loadDrivers()
    }

    private fun loadDrivers() {
        val builder = RequestBuilder<DriverListResponse>(this).dialog()

        builder.build().create(DriverInterface::class.java)
            .getDrivers(DriverListRequest())
            .enqueue(object : RequestCallback<DriverListResponse>(builder) {
                override fun onSuccess(body: DriverListResponse?) {
                    // A null body or null driverslist leaves the list without an adapter; an empty
                    // list gives an adapter with no rows.
                    body?.driverslist?.let {
                        fillDriver(it)
                    }
                }
            })
    }

    fun fillDriver(data: List<Driver>) {
        list.layoutManager = LinearLayoutManager(this)
        list.setHasFixedSize(true)

        list.adapter = DriverListRVAdapter(prepareDrivers(data))


    }

    // Builds a flat list: one header per driver group, followed by that group's drivers
    private fun prepareDrivers(group: List<Driver>): List<DriverListItem> {
        // distinctBy keeps the first driver seen in each group, so that driver's managerName and
        // managerPhone label the group, and groups keep their order of first appearance.
        val headers = group.map {
            DriverHeader(it.driverGroup, it.managerPhone, it.managerName)
        }.distinctBy {
            it.driverGroup
        }.map {
            it.apply {
                // Each header scans the whole input, so the cost is groups times drivers. For
                // example, A(g1), B(g2), C(g1) give g1 → [A, C] and g2 → [B], which flatten to
                // [header g1, A, C, header g2, B].
                it.drivers = group.filter { item ->
                    driverGroup == item.driverGroup
                }
            }
        }

        return headers.map {
            val list = mutableListOf<DriverListItem>()

            // Header rows use id "-1" and put the manager's name and phone where drivers carry
            // theirs; driver rows below rely on the constructor default for isHeader.
            list += DriverListItem(
                "-1",
                it.managerName,
                it.managerPhone,
                it.driverGroup,
                isHeader = true
            )


            it.drivers?.let { drivers ->
                list += drivers.map { driver ->
                    DriverListItem(
                        driver.id,
                        driver.name,
                        driver.mobile,
                        driver.driverGroup
                    )
                }
            }



            list
        }.flatten()
    }
}
