/*
 * Tests the driver screening dashboard against the stub server. open() signs in as a driver and
 * waits until both the bound data and the SETTINGS entry in Hawk exist, so each test starts from a
 * loaded screen. driver() is the live server record, and edits to it must come before open() to
 * reach the loaded data. The tests cover proceeding from the dashboard, sections that expand, the
 * fallback when the home call fails, the out-of-shift dialog and a driver in debt.
 */
package com.ixnoria.activities

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixnoria.AppTest
import com.ixnoria.R
import com.ixnoria.activities.main_activity.MainActivity
import com.ixnoria.network.responses.DriverSettingsResponse
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

class ScreeningActivityTest : AppTest() {

    private fun driver(): JsonObject =
        server.state.getAsJsonObject("screening").getAsJsonObject("drivers").getAsJsonObject("driver")

    private fun open(): ScreeningActivity {
        signIn("driver")
        val activity = Robolectric.buildActivity(ScreeningActivity::class.java).setup().get()
        until { activity.binding.data != null && Hawk.get<Any?>("SETTINGS") != null }
        return activity
    }

    /**
     * Consumes and returns the next started intent, so each call sees a different one.
     */
    private fun started(activity: ScreeningActivity) = shadowOf(activity).nextStartedActivity

    @Test
    fun dashboardShowsTheDriversDataAndProceedOpensMainAfterClearance() {
        val activity = open()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.container).visibility)
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.rewards).adapter!!.itemCount)
        // The settings the screen stored carry the bio image quality from the server.
        assertEquals(70, Hawk.get<DriverSettingsResponse>("SETTINGS").bioImageQuality)
        assertTrue(activity.findViewById<ComposeView>(R.id.compose_content).shownTexts().any { it.contains("6/20") })
        assertTrue(texts(activity.findViewById(R.id.container)).contains("Wallet balance"))

        activity.findViewById<View>(R.id.proceedButton).performClick()
        until { activity.isFinishing }
        // Proceeding sends a /clearance/shift request, and MainActivity opens with WALLET_SERVICES
        // set.
        assertTrue(server.last("/clearance/shift") != null)
        val next = started(activity)
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("WALLET_SERVICES", false))
    }

    @Test
    fun aSectionHeaderOpensToShowItsValues() {
        // The holding wallet is added to the server record before open(), so the first load
        // already returns it.
        driver().add("holding_wallet", JsonParser.parseString("{\"pending\": {\"amount\": 9000, \"start_date\": \"2026-12-01\"," +
            " \"end_date\": \"2026-12-31\", \"release_date\": \"2027-01-05\", \"orders_to_collect_money\": \"4/12\"}}"))
        val activity = open()
        val content = activity.findViewById<ComposeView>(R.id.compose_content)
        // The target section starts closed: its bonus per order label shows only after its header
        // is clicked.
        assertFalse(activity.getString(R.string.bonus_per_order) in content.shownTexts())
        assertTrue(content.clickText(activity.getString(R.string.target)))
        assertTrue(content.shownTexts().toString(), activity.getString(R.string.bonus_per_order) in content.shownTexts())
        assertTrue(content.clickText(activity.getString(R.string.holding_wallet)))
        assertTrue(content.shownTexts().toString(), "4/12" in content.shownTexts() && "9000" in content.shownTexts())
    }

    @Test
    fun fallsBackToTheLegacyDetailsWhenHomeFails() {
        // The home endpoint fails with 500, so the screen loads through the DriverDetails method
        // instead.
        server.route("GET /drivers/app/v1/home") { _, _ -> StubServer.error(500, "down") }
        open()
        assertEquals("DriverDetails", server.last("ManageDriverOrders_location.php").str("method"))
    }

    @Test
    fun outsideTheShiftsTheDialogListsThemAndOkOpensChat() {
        // Two strict shifts cover only the first two seconds after midnight, so at almost any run
        // time the driver is outside every shift and proceeding opens the dialog.
        val shifts = "[{\"starts_at\":\"00:00:00\",\"ends_at\":\"00:00:01\",\"strict\":true}," +
            "{\"starts_at\":\"00:00:01\",\"ends_at\":\"00:00:02\",\"strict\":true}]"
        driver().add("shifts", JsonParser.parseString(shifts))
        val activity = open()
        activity.findViewById<View>(R.id.proceedButton).performClick()
        until { activity.shouldShowDialog.value }
        // The dialog's list holds one entry, the shift that ends at 00:00:02.
        assertEquals(1, activity.driverShifts.size)
        assertEquals("00:00:02", activity.driverShifts[0].endsAt)
        assertTrue(activity.findViewById<ComposeView>(R.id.alert_dialog).clickText(activity.getString(android.R.string.ok)))
        assertEquals(ChatActivity::class.java.name, started(activity).component!!.className)
    }

    @Test
    fun aDriverInDebtCantProceedIsSentToPayAndCanLogOut() {
        // A debt of 15000 on the wallet makes the screen hide proceed and keep the driver there.
        driver().getAsJsonObject("wallet").addProperty("debt", 15000)
        val activity = open()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.proceedButton).visibility)
        assertFalse(activity.isFinishing)
        // The bottom row's second child is pay and its third is log out; paying opens
        // DepositActivity and sends no clearance request.
        val pay = activity.binding.bottomActionButtons.getChildAt(1)
        assertEquals(View.VISIBLE, pay.visibility)
        pay.performClick()
        assertEquals(DepositActivity::class.java.name, started(activity).component!!.className)
        assertEquals(null, server.last("/clearance/shift"))

        activity.binding.bottomActionButtons.getChildAt(2).performClick()
        // Logging out clears PROFILE in Hawk, and the server drops the user's token.
        until { Hawk.get<Any?>("PROFILE") == null }
        assertFalse(server.user("username", "driver").has("token"))
    }
}
