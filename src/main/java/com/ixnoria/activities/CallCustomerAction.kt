/*
 * Zero-argument callback that passes one order's customer contact, with the held context, to
 * Tools.callPhone.
 */
package com.ixnoria.activities

import android.content.Context
import com.ixnoria.network.models.MerchantDueOrder
import com.ixnoria.utilities.Tools

internal class CallCustomerAction(
    private val context: Context,
    private val order: MerchantDueOrder,
) : () -> Unit {
    override fun invoke() {
        Tools.callPhone(context, order.customerContact)
    }
}
