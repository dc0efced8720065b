package com.ixnoria.activities

import android.content.Context
import com.ixnoria.network.models.MerchantDueOrder
import com.ixnoria.utilities.Tools

internal class OpenCustomerMapAction(
    private val context: Context,
    private val order: MerchantDueOrder,
) : () -> Unit {
    override fun invoke() {
        // With no customer location there is nothing to show, so Tools.openMaps is not
        // called.
        if (order.customerLocation == null) return
        Tools.openMaps(
            context,
            order.customerLocation?.latitude ?: 0.0,
            order.customerLocation?.longitude ?: 0.0,
        )
    }
}
