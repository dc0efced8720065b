/*
 * Wraps the order's battery-style status indicator in an AppCompat theme so it can be passed as
 * composable content, with the order fixed when the object is built.
 */
package com.ixnoria.activities.order_details

import androidx.compose.runtime.Composable
import com.google.accompanist.appcompattheme.AppCompatTheme
import com.ixnoria.adapters.BatteryOrderStatusIndicator
import com.ixnoria.network.models.Order

/**
 * Callback for order status composable content
 */
internal class OrderStatusContent(private val order: Order) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AppCompatTheme {
            BatteryOrderStatusIndicator(
                order = order
            )
        }
    }
}
