/*
 * Enters a date range as a manager and opens the report screen with the intent the first screen
 * started. It then checks the range sent to the server and the single driver row the report shows.
 */
package com.ixnoria.activities

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.ixnoria.AppTest
import com.ixnoria.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class OrdersReportActivityTest : AppTest() {
    @Test
    fun reportsDeliveredOrdersPerDriverInTheChosenRange() {
        signIn("manager")
        val activity = Robolectric.buildActivity(OrdersReportActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.dateFrom).setText("2026-12-15")
        activity.findViewById<EditText>(R.id.dateTo).setText("2026-12-18")
        activity.findViewById<View>(R.id.showReports).performClick()

        // The report screen is built from the intent OrdersReportActivity started, so whatever
        // that intent carries reaches the second screen without typing the range again.
        val shown = Robolectric.buildActivity(OrdersReportShowActivity::class.java, shadowOf(activity).nextStartedActivity)
            .setup().visible().get()
        val list = shown.findViewById<RecyclerView>(R.id.list)
        until { list.childCount > 0 }

        assertEquals("2026-12-15", server.last("ManageDriverOrders_location.php").str("datefrom"))
        // Ali Hassan: 2 days, 2 orders, 5000 in fees, 26000 in all; the others delivered nothing then.
        assertEquals(listOf("Karrada", "Ali Hassan", "", "2", "2", "5000", "26000"), texts(list))
    }
}
