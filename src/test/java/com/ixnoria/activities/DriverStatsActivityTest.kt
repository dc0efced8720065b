/*
 * Opens DriverStatsActivity as a manager and reads every text of the laid-out list in order: group
 * names, then each driver with three figures. Tapping a row must start a call to that driver.
 */
package com.ixnoria.activities

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.ixnoria.AppTest
import com.ixnoria.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class DriverStatsActivityTest : AppTest() {
    @Test
    fun countsEachDriversOrdersAndFeesAndARowCallsItsDriver() {
        signIn("manager")
        val activity = Robolectric.buildActivity(DriverStatsActivity::class.java).setup().visible().get()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        until { list.childCount > 0 }

        assertEquals(
            listOf("Karrada", "Ali Hassan", "3", "1", "7500", "Zaid Kareem", "1", "0", "3000", "Mansour", "Mustafa Adel", "1", "1", "3500"),
            texts(list)
        )
        // Child 1 is Ali Hassan's row, after the Karrada group row, hence his number in the call.
        list.getChildAt(1).performClick()
        val call = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:07901110001", call.data.toString())
    }
}
