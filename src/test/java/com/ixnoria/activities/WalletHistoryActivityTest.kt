/*
 * Checks the wallet history screen, whose Compose content is read through its shown texts. The
 * full history shows both 18000 and 25000, and the week filter hides 18000 while 25000 stays. The
 * filtered load is a DriverWalletHistory request with a non-empty from value.
 */
package com.ixnoria.activities

import androidx.compose.ui.platform.ComposeView
import com.ixnoria.AppTest
import com.ixnoria.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.fakes.RoboMenuItem

class WalletHistoryActivityTest : AppTest() {

    @Test
    fun showsTheHeldMoneyThenOnlyTheLastWeeks() {
        signIn("driver")
        val activity = Robolectric.buildActivity(WalletHistoryActivity::class.java).setup().get()
        val view = activity.findViewById<ComposeView>(R.id.walletHistoryActivityComposeView)
        until { "18000" in view.shownTexts() }
        assertTrue("25000" in view.shownTexts())
        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_date_week))
        until { "18000" !in view.shownTexts() }
        assertTrue("25000" in view.shownTexts())
        assertEquals("DriverWalletHistory", server.last("ManageDriverOrders_location.php").str("method"))
        assertFalse(server.last("ManageDriverOrders_location.php").str("from").isNullOrEmpty())
    }
}
