/*
 * A no-argument callback that finishes the activity from a coroutine launched in the given scope.
 */
package com.ixnoria.activities.order_details

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FinishOnLaunch(
    private val scope: CoroutineScope,
    private val activity: OrderDetailsActivity,
): () -> Unit {
    override fun invoke() {
        scope.launch {
            activity.finish()
        }
    }
}
