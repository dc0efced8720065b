/*
 * Exercises AgentActivity for two roles. An accountant picks a month through the date dialog and
 * narrows the salary list by city. An agent opens ContractsActivity from the drawer. Rows are read
 * from AgentSalaryRVAdapter's items rather than from the views.
 */
package com.ixnoria.activities

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixnoria.AppTest
import com.ixnoria.R
import com.ixnoria.adapters.AgentSalaryRVAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class AgentActivityTest : AppTest() {

    @Test
    fun anAccountantSeesEveryCityOfTheMonthUnderASummaryRowAndFiltersByCity() {
        signIn("accountant")
        val activity = Robolectric.buildActivity(AgentActivity::class.java).setup().get()
        activity.findViewById<Button>(R.id.chooseDate).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months count from zero, so 10 is November: the request sends month "11" and
        // the button shows 2026-11.
        picker.updateDate(2026, 10, 1)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val list = activity.findViewById<RecyclerView>(R.id.list)
        until { list.adapter?.itemCount == 3 }
        assertEquals("11", server.last("ManageAgent_su.php")!!.str("month"))
        assertEquals("2026-11", activity.findViewById<Button>(R.id.chooseDate).text.toString())
        // Row 0 is the summary checked here, above the city rows, making three rows in all.
        val summary = (list.adapter as AgentSalaryRVAdapter).items[0]
        assertEquals("4500000", summary.totalAmount)
        assertEquals(65f, summary.paidPercentage)
        assertEquals(1024500, summary.salaryFinal)

        activity.findViewById<TextView>(R.id.cityPicker).performClick()
        // Picking the third entry of the city dialog leaves only the Baghdad rows in the same
        // adapter, with no new adapter set.
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(2)
        val rows = (list.adapter as AgentSalaryRVAdapter).items
        assertEquals(listOf("Baghdad"), rows.map { it.city })
    }

    @Test
    fun theToolbarsButtonOpensTheDrawerWhoseRowsOpenTheAgentsScreens() {
        signIn("agent")
        val activity = Robolectric.buildActivity(AgentActivity::class.java).setup().get()
        drawerRow(activity, R.string.contracts)!!.performClick()
        assertEquals(ContractsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
