/*
 * Exercises the home screen against the fake server for drivers and managers. It covers the order
 * list and its search, and the availability switch with its shift clearance, optional face check,
 * shift window and the server's own offline answers. It also covers pushed order notifications,
 * drawer links, logout and a forced update. Most tests edit server.state before signing in and
 * building the activity, because the activity starts loading while it is built. The @Before step
 * trims the fixture to the home-screen orders and turns the face check off, so tests that need the
 * face screen switch it back on.
 */
package com.ixnoria.activities.main_activity

import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.ixnoria.AppTest
import com.ixnoria.R
import com.ixnoria.events.NewOrderEvent
import com.onesignal.OneSignal
import com.ixnoria.utilities.Prefs
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

class MainActivityTest : AppTest() {

    /**
     * setup() runs the activity through its start-up lifecycle, so its first server requests begin
     * while it is being built.
     */
    private fun home() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Looks in whichever dialog was shown last, so call it only after the wanted dialog has
     * appeared.
     */
    private fun dialogButton(id: Int) = ShadowDialog.getLatestDialog().findViewById<Button>(id)

    /**
     * The driver's entry in the screening fixture, holding the face check settings and the shift
     * list that the tests change.
     */
    private val screening get() = server.state.getAsJsonObject("screening").getAsJsonObject("drivers").getAsJsonObject("driver")

    /** The home screen's own two orders (home.json), the driver's face check off. */
    @Before
    fun homeOrders() {
        // The new array is filled from the old one before add swaps it in under the same key; it
        // keeps only orders numbered 500x, so the list counts below are two.
        server.state.add("orders", JsonArray().apply {
            server.state.getAsJsonArray("orders").filter { it.asJsonObject["OrderNo"].asString.startsWith("500") }.forEach(::add)
        })
        screening.getAsJsonObject("face").addProperty("enabled", false)
    }

    /**
     * Sets is_available on the stored user, so the server's next answer reports the driver online
     * or offline.
     */
    private fun available(username: String, available: Boolean) =
        server.user("username", username).addProperty("is_available", available)

    @Test
    fun aDriverSeesHisOrdersSearchesThemAndARowOpensItsDetails() {
        available("driver", true)
        // Assigning the second home order to this driver is what puts 5002 above 5001 in the order
        // checked below.
        server.state.getAsJsonArray("orders")[1].asJsonObject.addProperty("Driver_ID", "driver")
        signIn("driver")
        val activity = home()
        until { activity.ordersModels.size == 2 }
        // Highest status first: the accepted order (waiting for the driver) above the available one.
        assertEquals(listOf("5002", "5001"), activity.ordersModels.map { it.orderNo })
        val list = activity.findViewById<RecyclerView>(R.id.list)
        // The search field sits in the options menu's action view, so it is reached through the
        // shadow's menu and not the activity's layout.
        val search = shadowOf(activity).optionsMenu.findItem(R.id.action_search).actionView as SearchView
        search.findViewById<EditText>(R.id.search_src_text).setText("Sara")
        // Typing filters the adapter at once; only one of the two orders matches the typed name.
        assertEquals(1, list.adapter!!.itemCount)
        // A measure and layout pass at 1080 by 1920 makes the filtered row exist as child 0 before
        // it is clicked.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        assertEquals("com.ixnoria.activities.order_details.OrderDetailsActivity",
            shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun goingOnlinePassesTheClearanceAndTellsTheServer() {
        signIn("driver")
        val activity = home()
        // Going online makes a clearance/shift request besides updating the stored user, as the
        // next two checks show.
        activity.drawerHeaderBinding.availabilitySwitch.performClick()
        until { server.user("username", "driver").get("is_available").asBoolean }
        assertNotNull(server.last("clearance/shift"))
        // The saved local profile and the switch update after the server does, so both are waited
        // for.
        until { Prefs.getUser()!!.isAvailable && activity.drawerHeaderBinding.availabilitySwitch.isChecked }
    }

    /** With the face check asked for, the switch opens the screen for it, and only its passed check takes the driver online. */
    private fun goesOnlineThrough(screen: String) {
        // Turns back on the face check that the @Before step turned off.
        screening.getAsJsonObject("face").addProperty("enabled", true)
        signIn("driver")
        val activity = home()
        activity.drawerHeaderBinding.availabilitySwitch.performClick()
        // A confirmation dialog comes first; its positive button starts the face screen for a
        // result.
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        dialogButton(R.id.positive).performClick()
        val face = shadowOf(activity).nextStartedActivityForResult
        assertEquals(screen, face.intent.component!!.className)
        // No availability toggle is sent before the face result comes back.
        assertNull(server.requests.find { it.str("method") == "ToggleDriverAvailability" })
        // Hands back RESULT_OK with isSuccessfulAuth set, and only this result lets the toggle
        // reach the server.
        shadowOf(activity).receiveResult(face.intent, android.app.Activity.RESULT_OK,
            android.content.Intent().putExtra("isSuccessfulAuth", true))
        until { server.user("username", "driver").get("is_available").asBoolean }
    }

    @Test
    fun whenTheClearanceAsksForTheFaceCheckOnlyAPassedCheckTakesTheDriverOnline() {
        // With a base_hash stored, the check screen opens; without one, as in the next test, the
        // capture screen opens to enrol an image.
        screening.getAsJsonObject("face").addProperty("base_hash", "0")
        goesOnlineThrough("com.ixnoria.activities.FaceDetectionActivity")
    }

    @Test
    fun aDriverWithoutABaseImageEnrolsOneAndThenGoesOnline() =
        goesOnlineThrough("com.ixnoria.activities.FaceDetectionCaptureActivity")

    @Test
    fun outsideHisShiftTheDriverStaysOfflineAndIsToldWhy() {
        // A one-second shift at midnight leaves almost any run time outside it, so the clearance
        // keeps the driver offline.
        screening.getAsJsonArray("shifts").add(JsonParser.parseString("""{"starts_at": "00:00:00", "ends_at": "00:00:01"}"""))
        signIn("driver")
        val activity = home()
        activity.drawerHeaderBinding.availabilitySwitch.performClick()
        // The refusal is a Compose state shown in the alert_dialog_main view, not an Android
        // dialog.
        until { activity.shouldShowDialog.value }
        assertFalse(activity.drawerHeaderBinding.availabilitySwitch.isChecked)
        // driverShifts holds the one added shift, which feeds the time text checked below.
        assertEquals(1, activity.driverShifts.size)
        assertNull(server.requests.find { it.str("method") == "ToggleDriverAvailability" })
        val dialog = activity.findViewById<ComposeView>(R.id.alert_dialog_main)
        // The time text is localised, so it is matched by its fixed opening words rather than the
        // whole line.
        assertTrue(dialog.shownTexts().toString(), dialog.shownTexts().any { it.startsWith("من الساعة") })
        assertTrue(dialog.clickText(activity.getString(R.string.chat_with_support)))
        assertEquals("com.ixnoria.activities.ChatActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun goingOfflineWithAnOrderInHandAsksFirstAndCancelKeepsTheDriverOnline() {
        // Online with order 5002 in hand, so turning the switch off asks for confirmation first.
        available("driver", true)
        server.state.getAsJsonArray("orders")[1].asJsonObject.addProperty("Driver_ID", "driver")
        signIn("driver")
        val activity = home()
        activity.drawerHeaderBinding.availabilitySwitch.performClick()
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The negative button changes nothing: the switch stays on, the server still has the
        // driver online and no toggle is sent.
        dialogButton(R.id.negative).performClick()
        assertTrue(activity.drawerHeaderBinding.availabilitySwitch.isChecked)
        assertTrue(server.user("username", "driver").get("is_available").asBoolean)
        assertNull(server.requests.find { it.str("method") == "ToggleDriverAvailability" })
    }

    @Test
    fun theServerTakesADriverOfflineAfterThreeCountedPollsSayingSo() {
        available("driver", true)
        signIn("driver")
        val activity = home()
        // The server now says offline while the app still shows the driver online.
        available("driver", false)
        // Each pass records the poll count, forces one more getDriverOrders.php poll and waits for
        // it and its loading state to finish, so polls never overlap; after four passes the app
        // has acted on the server's answer.
        for (i in 1..4) {
            val polls = server.requests.count { it.path.endsWith("getDriverOrders.php") }
            activity.onOrderReceived(NewOrderEvent("", "", null, null))
            until { server.requests.count { it.path.endsWith("getDriverOrders.php") } > polls && !activity.isLoadingState.value }
        }
        until { server.requests.any { it.str("method") == "ToggleDriverAvailability" } }
        // The app itself sends ToggleDriverAvailability with available false, and the switch then
        // unchecks.
        assertFalse(server.requests.last { it.str("method") == "ToggleDriverAvailability" }.body.get("available").asBoolean)
        until { !activity.drawerHeaderBinding.availabilitySwitch.isChecked }
    }

    @Test
    fun aPushedNewOrderShowsInThePanelATapOpensItsDetailsAndASwipeToTheStartDismissesIt() {
        signIn("driver")
        val activity = home()
        until { activity.ordersModels.isNotEmpty() }
        // The push data carries order_id and area, and the panel shows both.
        OneSignal.deliverNotification("New order", "Near you", JSONObject().put("order_id", "5001").put("area", "Karrada"))
        // 200 ms of looper time lets the panel recompose before its texts are read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val panel = activity.findViewById<ComposeView>(R.id.new_orders_notifications)
        assertTrue(panel.shownTexts().toString(), panel.shownTexts().containsAll(listOf("5001", "Karrada")))
        assertTrue(panel.clickText("Karrada"))
        assertEquals("com.ixnoria.activities.order_details.OrderDetailsActivity",
            shadowOf(activity).nextStartedActivity.component!!.className)

        // Start is the right edge in right-to-left layouts and the left edge otherwise; for a
        // 1000-pixel panel the swipe moves 800 pixels, plus or minus.
        val toStart = if (panel.layoutDirection == View.LAYOUT_DIRECTION_RTL) 1 else -1
        assertTrue(panel.swipeText("Karrada", toStart * panel.width * 0.8f))
        // A full second lets the dismissal finish so the order leaves the panel.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertFalse(panel.shownTexts().toString(), "5001" in panel.shownTexts())
    }

    @Test
    fun theServerAsksForTheDoubleCheckWhenNoOrderWaitsAndItsOkayTakesTheDriverOnline() {
        // With double_check on the user and no orders at all, the server asks the driver to
        // confirm going online.
        server.user("username", "driver").addProperty("double_check", true)
        server.state.add("orders", JsonArray())
        signIn("driver")
        val activity = home()
        until { server.requests.any { it.path.endsWith("getDriverOrders.php") } && !activity.isLoadingState.value }
        // The dialog comes after the poll has finished, so 500 ms more is idled before its texts
        // are read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(dialogTexts().toString(), activity.getString(R.string.are_you_offline_title) in dialogTexts())
        dialogButton(R.id.positive).performClick()
        until { server.user("username", "driver").get("is_available").asBoolean }
    }

    @Test
    fun theDrawerOpensTheDriversScreensAndShowsTheWalletOnlyWithHistory() {
        signIn("driver")
        var activity = home()
        // The wallet row appears only once a non-empty wallet history has loaded, so it is waited
        // for first.
        until { drawerRow(activity, R.string.drawer_wallet_title) != null }
        drawerRow(activity, R.string.leaderboard)!!.performClick()
        assertEquals("com.ixnoria.activities.LeaderboardActivity", shadowOf(activity).nextStartedActivity.component!!.className)

        // Empties the wallet history and builds a second activity; two DriverWalletHistory
        // requests in all means the new one has had its answer.
        server.state.getAsJsonObject("driver_wallet_history").add("driver", JsonArray())
        activity = home()
        until { server.requests.count { it.str("method") == "DriverWalletHistory" } == 2 }
        // idle() runs the posted work that drops the wallet row.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(drawerRow(activity, R.string.drawer_wallet_title))
    }

    @Test
    fun theManagersDrawerOpensHisScreens() {
        signIn("manager")
        val activity = home()
        drawerRow(activity, R.string.drawer_drivers_location)!!.performClick()
        assertEquals("com.ixnoria.activities.MapsActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        drawerRow(activity, R.string.drawer_current_orders)!!.performClick()
        assertEquals("com.ixnoria.activities.OrdersQueueActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        // A manager's drawer has the location and current-orders rows but no leaderboard.
        assertNull(drawerRow(activity, R.string.leaderboard))
    }

    /** The logout reached the server, the profile is gone and the login screen opens. */
    private fun endsOnTheLogin(activity: MainActivity) {
        // Finishing marks the end of the logout flow; the server call, the profile and the next
        // screen are checked after it.
        until { activity.isFinishing }
        assertNotNull(server.last("auth/logout.php"))
        assertNull(Prefs.getUser())
        assertEquals("com.ixnoria.activities.LoginActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun loggingOutFromTheDrawerTellsTheServerDropsTheProfileAndShowsTheLogin() {
        signIn("driver")
        val activity = home()
        drawerRow(activity, R.string.drawer_logout)!!.performClick()
        endsOnTheLogin(activity)
    }

    @Test
    fun anExpiredSessionLogsOut() {
        signIn("driver")
        // With the stored token removed, the server rejects the session on its first request, and
        // the screen logs out.
        server.user("username", "driver").remove("token")
        val activity = home()
        endsOnTheLogin(activity)
    }

    @Test
    fun aForcedUpdateLeavesOnlyTheButtonThatClosesTheApp() {
        // A forced update to 99.0 makes setup show the update dialog with its negative button
        // hidden.
        server.state.getAsJsonObject("latest_update").addProperty("version", "99.0")
        server.state.getAsJsonObject("latest_update").addProperty("forced", true)
        signIn("driver")
        val activity = home()
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(View.GONE, dialogButton(R.id.negative).visibility)
        dialogButton(R.id.positive).performClick()
        // Pressing the only button left finishes the activity.
        assertTrue(activity.isFinishing)
    }
}
