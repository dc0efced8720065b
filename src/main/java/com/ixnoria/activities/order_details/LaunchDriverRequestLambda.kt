/*
 * A callable that sends a driver request for the checked orders from a coroutine in the given
 * scope, with driverMethod(key) choosing the method.
 */
package com.ixnoria.activities.order_details

import android.content.Context
import com.ixnoria.network.models.Order
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchDriverRequestLambda(
  private val scope: CoroutineScope,
  private val context: Context,
  private val key: Int,
  private val checkedOrders: List<Order>
) : () -> Unit {

	override fun invoke() {
		launchRequest()
	}

	fun launchRequest() {
		// The context must be an OrderDetailsActivity, or the cast throws inside the coroutine.
		scope.launch {
			(context as OrderDetailsActivity).sendDriverRequest(
			  driverMethod(key),
			  orders = checkedOrders.map { it.orderNo ?: "" }
			)
		}
	}
}
