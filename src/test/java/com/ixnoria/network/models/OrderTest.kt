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
        assertEquals("9,000", order(0, 1000, listOf(order(5000, 700), order(3000, 700))).getTotalPriceWithServiceFees())
        assertEquals("12,500", order(12000, 500).getTotalPriceWithServiceFees())
    }
}
