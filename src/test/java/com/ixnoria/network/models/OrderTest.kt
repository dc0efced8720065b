/*
 * Checks how Order formats its totals as grouped strings. The helper builds an order with a total,
 * an optional service fee and, when a pack is given, a pack id and packed orders.
 */
package com.ixnoria.network.models

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderTest {

    private fun order(total: Int, fee: Long? = null, pack: List<Order>? = null) = Order().apply {
        totalAmount = total
        serviceFee = fee
        if (pack != null) {
            packId = "P1"
            packedOrders = pack
        }
    }

    @Test
    fun aPackCountsItsOrdersAndTheServiceFeeOnce() {
        // Pack of 5000 and 3000 with a 700 fee each and an outer fee of 1000 gives 9,000: 5000 +
        // 3000 + 1000. The packed orders' own fees are not added.
        assertEquals("9,000", order(0, 1000, listOf(order(5000, 700), order(3000, 700))).getTotalPriceWithServiceFees())
        assertEquals("12,500", order(12000, 500).getTotalPriceWithServiceFees())
        // A pack's delivery fee sums its orders' fees, which may carry a decimal part.
        val fees = listOf("2500.0", "2000").map { fee -> order(0).apply { deliveryFee = fee } }
        // 2500.0 + 2000 = 4500, shown as 4,500, so the decimal part of a fee string does not break
        // the sum.
        assertEquals("4,500", order(0, pack = fees).getTotalDeliveryPacksFee())
    }
}
