/*
 * Renders the new-orders notifications list with no extra layout around it.
 */
package com.ixnoria.activities.main_activity

import androidx.compose.runtime.Composable

@Composable
fun NewOrdersNotificationsContent() {
    NewOrdersNotificationsListView()
}
