package com.ixnoria.activities

import android.content.Context
import com.ixnoria.network.models.MerchantDueOrder
import com.ixnoria.utilities.Tools

internal class OpenCustomerMapAction(
    private val context: Context,
    private val order: MerchantDueOrder,
) : () -> Unit {
    override fun invoke() {
        // With no customer location, both coordinates fall back to 0.0, so Tools.openMaps still
        // gets called.
        Tools.openMaps(
            context,
            order.customerLocation?.latitude ?: 0.0,
            order.customerLocation?.longitude ?: 0.0,
        )
    }
}
