/*
 * Adds two shifts to the driver's screening data before signing in, then opens
 * DriverShiftsActivity, whose content is a single ComposeView. It checks the DriverClearance
 * request and that each shift appears as a spoken Arabic time range.
 */
package com.ixnoria.activities

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.ixnoria.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class DriverShiftsActivityTest : AppTest() {

    @Test
    fun showsTheDriversShiftsWithSpokenArabicTimes() {
        val shifts = server.state.getAsJsonObject("screening").getAsJsonObject("drivers").getAsJsonObject("driver")
            .getAsJsonArray("shifts")
        shifts.add(com.google.gson.JsonParser.parseString("""{"starts_at": "08:00:00", "ends_at": "14:30:00", "strict": true}"""))
        shifts.add(com.google.gson.JsonParser.parseString("""{"starts_at": "18:05:00", "ends_at": "23:00:00", "strict": false}"""))
        signIn("driver")
        val activity = Robolectric.buildActivity(DriverShiftsActivity::class.java).setup().get()
        val view = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ComposeView
        until { view.shownTexts().any { it.startsWith("من الساعة") } }
        assertEquals("DriverClearance", server.last("ManageDriverOrders_location.php").str("method"))
        val texts = view.shownTexts()
        // 14:30 is given in twelve-hour form, as the hour two with thirty minutes and a noon-time
        // word. Likewise 18:05 becomes six and five minutes with an evening word.
        assertTrue(texts.toString(), "من الساعة الثامنة صباحاً إلى الساعة الثانية و ثلاثون دقيقة ظهراً" in texts)
        assertTrue(texts.toString(), "من الساعة السادسة و خمسة دقائق مساءاً إلى الساعة الحادية عشر ليلاً" in texts)
        assertTrue("Shifts" in texts)
    }
}
