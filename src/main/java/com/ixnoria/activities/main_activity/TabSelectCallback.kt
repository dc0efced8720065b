/*
 * Handles a tab click by selecting the tab, storing its status on the activity, and diffing the
 * displayed orders to match that tab.
 */
package com.ixnoria.activities.main_activity

import androidx.compose.runtime.MutableState
import com.ixnoria.network.models.Order
import com.ixnoria.utilities.Orders

class TabSelectCallback(
    private val index: Int,
    private val activity: MainActivity,
    private val groupStatus: Int,
    private val grouped: Map<Int, List<Order>>,
    private val selectedTabIndex: MutableState<Int>,
) : () -> Unit {

    override fun invoke() {
        selectedTabIndex.value = index
        activity.lastSelectedTabStatus = groupStatus
        // Tab 0 shows every order in Orders.instance. Other tabs show their status group, and
        // missing data falls back to an empty list.
        if (index == 0) activity.diffOrders(Orders.instance ?: emptyList())
        else activity.diffOrders(grouped[groupStatus] ?: emptyList())
    }
}
