/*
 * Refunds through the recent orders list: refund() opens the first row's dialog, types an amount
 * and confirms. A valid amount marks the server's order refunded, while 5001 is refused on the
 * device.
 */
package com.ixnoria.activities

import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.ixnoria.AppTest
import com.ixnoria.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class RefundActivityTest : AppTest() {

    /**
     * Layout is forced because the activity is not made visible, so the RecyclerView has no child
     * rows until then.
     */
    private fun refund(list: RecyclerView, amount: String) {
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.getChildAt(0).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.textInputEditText).setText(amount)
        dialog.findViewById<Button>(R.id.positive).performClick()
    }

    @Test
    fun refundsPartOfARecentOrder() {
        signIn("driver")
        val activity = Robolectric.buildActivity(RefundActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        until { list.adapter?.itemCount == 2 }
        refund(list, "3000")
        // This is the server's live order object, so polling it sees the change the refund request
        // makes.
        val order = server.state.getAsJsonObject("recent_orders").getAsJsonArray("driver")[0].asJsonObject
        until { order.get("refunded").asBoolean }
        assertEquals(3000, order.get("refunded_amount").asInt)
    }

    @Test
    fun anAmountAboveTheOriginalIsRefused() {
        signIn("driver")
        val activity = Robolectric.buildActivity(RefundActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        until { list.adapter?.itemCount == 2 }
        refund(list, "5001")
        assertEquals(activity.getString(R.string.refunded_amount_cannot_be_more_than_original), ShadowToast.getTextOfLatestToast())
        // The dialog stays open after the refusal, so the amount can be corrected.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // takeIf yields null unless the last request was RefundBuyer, so this asserts that no
        // refund was sent last.
        assertEquals(null, server.last("ManageDriverOrders_location.php").str("method").takeIf { it == "RefundBuyer" })
    }
}
