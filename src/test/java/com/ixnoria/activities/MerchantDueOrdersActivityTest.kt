/*
 * Tests the merchant dues screen as a manager. The list loads through the MerchantOrders method,
 * shows what each merchant is owed and calls a merchant's number when it is tapped. A reply with a
 * null body ends in the connection error text rather than a spinner.
 */
package com.ixnoria.activities

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.google.gson.JsonNull
import com.ixnoria.AppTest
import com.ixnoria.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stubserver.StubServer
import java.time.Duration

class MerchantDueOrdersActivityTest : AppTest() {

    @Test
    fun showsWhatEachMerchantIsOwedAndCallsTheMerchant() {
        signIn("manager")
        val activity = Robolectric.buildActivity(MerchantDueOrdersActivity::class.java).setup().get()
        // The screen's Compose content is the first child of the content root, so the view is
        // found without an id.
        val view = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ComposeView
        until { view.shownTexts().contains("07501112233") }
        assertEquals("MerchantOrders", server.last("ManageDriverOrders_location.php").str("method"))
        val texts = view.shownTexts()
        // Delivered and unpaid: 15000 less the 3000 fee; cancelled: its 1000 cancellation fee. The settled order is not listed.
        assertTrue(texts.toString(), "12000 IQD" in texts && "1000 IQD" in texts)
        // The settled order's merchant does not appear at all.
        assertFalse(texts.toString(), texts.any { "Grill Corner" in it })
        view.clickText("07501112233")
        val call = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:07501112233", call.data.toString())
    }

    @Test
    fun aReplyWithoutABodyShowsTheConnectionError() {
        signIn("manager")
        // Replaces the MerchantOrders reply with status 200 and a JSON null body.
        server.route("POST /driverapp/ManageDriverOrders_location.php#MerchantOrders") { _, _ -> StubServer.Reply(200, JsonNull.INSTANCE) }
        // Frames run only as the clock moves, so a spinner that never stops fails the wait instead of hanging it.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MerchantDueOrdersActivity::class.java).setup().get()
        val view = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ComposeView
        until {
            // Each poll moves the paused clock by 20 ms, so pending frames and delayed work run
            // before the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            view.shownTexts().contains(activity.getString(R.string.msg_unable_to_connect_with_server))
        }
    }
}
