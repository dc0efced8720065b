/*
 * Delegates the order screen's app bar to the activity's own OrderActivityAppBar composable.
 */
package com.ixnoria.activities.order_details

import androidx.compose.runtime.Composable

@Composable
fun AppBarContent(activity: OrderDetailsActivity) = activity.OrderActivityAppBar()
