/*
 * Seeds one canceled deposit for the driver and opens DepositHistoryActivity. It checks that the
 * list holds the deposit, the empty-history message is hidden, and the last request used method
 * DriverDepositHistory.
 */
package com.ixnoria.activities

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixnoria.AppTest
import com.ixnoria.R
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import java.time.LocalDate

class DepositHistoryActivityTest : AppTest() {

    @Test
    fun listsTodaysDepositRequests() {
        signIn("driver")
        server.state.getAsJsonArray("deposits").add(JsonObject().apply {
            addProperty("driver", "driver"); addProperty("reference_code", "DEP-7"); addProperty("provider", "Mobile wallet")
            // LocalDate.now() keeps the entry dated on the day the test runs, matching the test's
            // claim of today's requests.
            addProperty("amount", 9000); addProperty("state", "canceled"); addProperty("created_at", LocalDate.now().toString())
        })
        val activity = Robolectric.buildActivity(DepositHistoryActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.depositHistoryList)
        until { list.adapter?.itemCount == 1 }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.noDepositHistoryMessage).visibility)
        assertEquals("DriverDepositHistory", server.last("ManageDriverOrders_location.php").str("method"))
    }
}
