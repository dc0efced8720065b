/*
 * Checks the driver's summary for today, with two orders and 5000 in fees, and then, after
 * switching to the week range, three entries and a 750 bonus.
 */
package com.ixnoria.activities

import com.ixnoria.AppTest
import com.ixnoria.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.fakes.RoboMenuItem

class OrdersSummaryActivityTest : AppTest() {

    @Test
    fun summarisesTodaysOrdersThenTheWeeks() {
        signIn("driver")
        val activity = Robolectric.buildActivity(OrdersSummaryActivity::class.java).setup().get()
        until { activity.binding.list.adapter?.itemCount == 2 }
        assertEquals(2, activity.binding.summary!!.count)
        assertEquals(5000, activity.binding.summary!!.totalFee)
        // The menu handler is called directly with a fake item, so no menu has to be inflated.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_date_week))
        until { activity.binding.list.adapter?.itemCount == 3 }
        assertEquals(750, activity.binding.summary!!.bonus)
    }
}
