/*
 * Filters the shared order list as the search text changes and pushes the matches into the
 * activity's adapter. If either the adapter or Orders.instance is null, nothing is updated.
 */
package com.ixnoria.activities.main_activity

import androidx.appcompat.widget.SearchView
import com.ixnoria.utilities.Orders

class OrderSearchQueryListener(private val activity: MainActivity) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }

    override fun onQueryTextChange(query: String): Boolean {
        activity.adapter?.let { adapter ->
            Orders.instance?.filter {
                // Case-sensitive substring match across five nullable fields, where a null field
                // never matches. An empty query matches any order that has at least one non-null
                // field.
                it.orderNo?.contains(query) == true ||
                        it.restName?.contains(query) == true ||
                        it.customerName?.contains(query) == true ||
                        it.customerMobile?.contains(query) == true ||
                        it.driverName?.contains(query) == true
            }?.let { adapter.setItems(it) }
        }
        return false
    }

}
