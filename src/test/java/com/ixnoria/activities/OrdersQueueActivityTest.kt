/*
 * Opens the open orders queue as a manager and waits for its four rows of group headers and
 * orders. It then checks that an order row's phone calls the driver and that its number opens the
 * order details.
 */
package com.ixnoria.activities

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixnoria.AppTest
import com.ixnoria.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class OrdersQueueActivityTest : AppTest() {
    @Test
    fun groupsOpenOrdersAndOpensOne() {
        signIn("manager")
        val activity = Robolectric.buildActivity(OrdersQueueActivity::class.java).setup().visible().get()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        until { list.childCount == 4 }

        assertTrue(texts(list).containsAll(listOf("Karrada - On the way", "9002", "Ali Hassan", "Mansour - Picked up", "9003")))
        // Row 1 is the first order, under the Karrada header; each nextStartedActivity read
        // consumes one started intent, so the two reads see the call and then the details.
        list.getChildAt(1).findViewById<View>(R.id.phone).performClick()
        assertEquals("tel:07901110001", shadowOf(activity).nextStartedActivity.data.toString())
        list.getChildAt(1).findViewById<View>(R.id.order_number).performClick()
        assertEquals("com.ixnoria.activities.order_details.OrderDetailsActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
