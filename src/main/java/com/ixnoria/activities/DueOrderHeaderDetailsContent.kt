/*
 * Content lambda taking an AnimatedVisibilityScope, Composer and change flags that renders the
 * activity's DueItemDetails for one order.
 */
package com.ixnoria.activities

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import com.ixnoria.network.models.MerchantDueOrder

internal class DueOrderHeaderDetailsContent(
    private val activity: MerchantDueOrdersActivity,
    private val order: MerchantDueOrder,
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(anim: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // The anim and changed arguments are unused, and DueItemDetails always receives the
        // constant 72.
        with(activity) { DueItemDetails(order, composer, 72) }
    }
}
