/*
 * Zero-argument callback that dials the first order's business contact through Tools.callPhone.
 */
package com.ixnoria.activities

import android.content.Context
import com.ixnoria.network.models.MerchantDueOrder
import com.ixnoria.utilities.Tools

internal class CallBusinessAction(
    private val context: Context,
    private val orders: List<MerchantDueOrder>,
) : () -> Unit {
    override fun invoke() {
        // orders must be non-empty, because first() throws on an empty list.
        Tools.callPhone(context, orders.first().businessContact)
    }
}
