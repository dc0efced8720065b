/*
 * Emits one Compose Tab per status in tabs, giving each a click handler and a label built from the
 * same index, status and grouped map. Selection lives in the shared selectedTabIndex state, which
 * TabSelectCallback writes and each Tab reads.
 */
package com.ixnoria.activities.main_activity

import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.ixnoria.network.models.Order

class TabsContent(
    private val tabs: List<Int>,
    private val selectedTabIndex: MutableState<Int>,
    private val activity: MainActivity,
    private val grouped: Map<Int, List<Order>>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The position in tabs, not the status value, is the tab index. Index 0 is therefore the
        // all-orders tab, whatever status sits first in the list.
        tabs.forEachIndexed { index, groupStatus ->
            Tab(
                selected = selectedTabIndex.value == index,
                onClick = TabSelectCallback(
                    index = index,
                    groupStatus = groupStatus,
                    activity = activity,
                    grouped = grouped,
                    selectedTabIndex = selectedTabIndex,
                ),
                text = { TabLabelContent(
                    index = index,
                    groupStatus = groupStatus,
                    activity = activity,
                    grouped = grouped,
                ).invoke() }
            )
        }
    }
}
