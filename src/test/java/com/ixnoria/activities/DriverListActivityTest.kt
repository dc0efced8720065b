/*
 * Opens DriverListActivity as a manager and checks the list's non-empty texts in order. Each group
 * name comes with a number, followed by its drivers, each with a phone number. Tapping a driver's
 * phone must start a call.
 */
package com.ixnoria.activities

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixnoria.AppTest
import com.ixnoria.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class DriverListActivityTest : AppTest() {
    @Test
    fun listsTheManagersDriversByGroupAndCallsOne() {
        signIn("manager")
        // visible() lets the RecyclerView lay out, so it has child views to read and tap.
        val activity = Robolectric.buildActivity(DriverListActivity::class.java).setup().visible().get()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        until { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }

        assertEquals(
            listOf("Karrada", "07801234567", "Ali Hassan", "07901110001", "Zaid Kareem", "07901110002",
                "Mansour", "07801234567", "Mustafa Adel", "07901110003"),
            texts(list).filter { it.isNotEmpty() }
        )
        // Child 0 is the Karrada group row, so child 1 is Ali Hassan, whose number the call intent
        // carries.
        list.getChildAt(1).findViewById<View>(R.id.phone).performClick()
        val call = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:07901110001", call.data.toString())
    }
}

