/*
 * Zero-argument callback that launches a coroutine in the given scope, and that coroutine calls
 * finish on the activity.
 */
package com.ixnoria.activities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FinishActivityAction(
    private val scope: CoroutineScope,
    private val activity: MerchantDueOrdersActivity,
) : () -> Unit {
    override fun invoke() {
        scope.launch { activity.finish() }
    }
}
