package com.ixnoria.activities.main_activity

import androidx.recyclerview.widget.RecyclerView
import com.ixnoria.AppTest
import com.ixnoria.R
import com.ixnoria.events.NewOrderEvent
import com.ixnoria.utilities.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class MainActivityTest : AppTest() {

    private fun home() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun aDriverSeesHisOrdersAndARowOpensItsDetails() {
        signIn("driver")
        val activity = home()
        until { activity.ordersModels.isNotEmpty() }
        assertEquals(listOf("5001"), activity.ordersModels.map { it.orderNo })
        val list = activity.findViewById<RecyclerView>(R.id.list)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        assertEquals("com.ixnoria.activities.order_details.OrderDetailsActivity",
            shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun goingOnlinePassesTheClearanceAndTellsTheServer() {
        signIn("driver")
        val activity = home()
        activity.drawerHeaderBinding.availabilitySwitch.performClick()
        until { server.user("username", "driver").get("is_available").asBoolean }
        assertNotNull(server.last("clearance/shift"))
        until { Prefs.getUser()!!.isAvailable }
    }

    @Test
    fun aNewOrderShowsAnEntryUntilDismissed() {
        signIn("driver")
        val activity = home()
        activity.onOrderReceived(NewOrderEvent("New order", "", "5001", "Karrada"))
        assertEquals(1, activity.newOrdersNotifications.size)
        activity.newOrdersNotifications.clear()
        until { server.requests.count { it.path.endsWith("getDriverOrders.php") } >= 2 }
    }

    @Test
    fun anExpiredSessionLogsOutAndAForcedUpdateBlocks() {
        signIn("driver")
        server.state.getAsJsonObject("latest_update").addProperty("version", "99.0")
        server.state.getAsJsonObject("latest_update").addProperty("forced", true)
        server.user("username", "driver").remove("token")
        val activity = home()
        until { server.last("auth/logout.php") != null || activity.isFinishing }
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(server.last("api/v1/updates") != null)
    }
}
