/*
 * Checks the report screen after its list adapter is set. The typed start date goes out as
 * start_date, and the one matching report shows as four texts in order: name, area, time and note.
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

class SecretAgentReportActivityTest : AppTest() {
    @Test
    fun listsTheReportsSentInTheChosenRange() {
        signIn("secret")
        val activity = Robolectric.buildActivity(SecretAgentReportActivity::class.java).setup().visible().get()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        until { list.adapter != null }

        activity.findViewById<EditText>(R.id.dateFrom).setText("2026-12-01")
        activity.findViewById<EditText>(R.id.dateTo).setText("2026-12-31")
        activity.findViewById<View>(R.id.showReports).performClick()
        // childCount counts only laid-out rows, which depends on the visible() call used when
        // building the activity.
        until { list.childCount > 0 }

        assertEquals("2026-12-01", server.last("ManageSecretAgent.php").str("start_date"))
        assertEquals(listOf("Zaid Kareem", "Karrada", "2026-12-15 10:20:00", "Drove through a red light on the bridge"), texts(list))
    }
}
