package com.ixnoria.activities

import com.ixnoria.AppTest
import com.ixnoria.utilities.TimeConvertor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class DriverShiftsActivityTest : AppTest() {

    @Test
    fun showsTheDriversShiftsWithSpokenArabicTimes() {
        signIn("driver")
        val activity = Robolectric.buildActivity(DriverShiftsActivity::class.java).setup().get()
        until { activity.driverShiftsRepository.models != null }
        assertEquals("DriverClearance", server.last("ManageDriverOrders_location.php").str("method"))
        val shifts = activity.driverShiftsRepository.models!!
        assertEquals(listOf("08:00:00", "18:05:00"), shifts.map { it.startsAt })
        assertEquals("السادسة و خمسة دقائق مساءاً", TimeConvertor.pronounceHoursTimeAr(shifts[1].startsAt))
        assertEquals("الثانية و ثلاثون دقيقة ظهراً", TimeConvertor.pronounceHoursTimeAr(shifts[0].endsAt))
    }
}
