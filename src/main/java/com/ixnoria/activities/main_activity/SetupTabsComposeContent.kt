/*
 * Shows MainActivity's orders as a scrollable row of tabs, one per order status plus a leading
 * all-orders tab. It groups Orders.instance by status and puts key -1 before the status keys. The
 * selected index is kept in remembered state and held inside the key count. The keys, the
 * selection state, the activity and the grouped map go to TabsContent, which emits the tabs
 * themselves.
 */
package com.ixnoria.activities.main_activity

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ScrollableTabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.ixnoria.ui.chat.components.horizontalPadding
import com.ixnoria.utilities.Orders

internal class SetupTabsComposeContent(
    private val activity: MainActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Nothing is drawn while this counter is negative.
        if (activity.shouldUpdateTabs.value >= 0) {
            // Starts at 0, the all-orders tab, and survives recompositions.
            val selectedTabIndex = remember { mutableStateOf(0) }
            // When Orders.instance is null the map is empty, so only the -1 tab remains.
            val ordersMap = Orders.instance?.groupBy { it.getStatus() } ?: mapOf()

            if (activity.ordersModels.isNotEmpty()) {
                ordersMap.keys.size
            }

            // First tab (-1) shows all orders, followed by one tab per order status
            val keys = ArrayList<Int>()
            // Tab i shows keys[i], so status tabs follow the order in which groupBy first meets
            // each status.
            keys.add(0, -1)
            keys.addAll(ordersMap.keys)

            // Falls back to the first tab when statuses disappear, e.g. index 3 with only keys
            // [-1, 2, 5].
            val safeSelectedTabIndex = if (selectedTabIndex.value < keys.size) {
                selectedTabIndex.value
            } else {
                0
            }

            // TabsContent receives the same mutable selection state that this row reads.
            ScrollableTabRow(
                modifier = Modifier
                    .padding(horizontal = 0.dp)
                    .defaultMinSize(minWidth = 4.dp), backgroundColor = Color(0xFFF5F5F5),
                    edgePadding = horizontalPadding,
                    selectedTabIndex = safeSelectedTabIndex,
                    divider = {},
                    tabs = { TabsContent(
                        keys,
                        selectedTabIndex,
                        activity,
                        ordersMap
                    ).invoke() }
                )
        }
    }
}
