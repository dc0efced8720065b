/*
 * Follows one bill through AgentActivity's bill menu item, AgentBillsActivity and
 * AgentBillEditActivity, building each screen from the intent the previous one started. The edit
 * screen is opened for a result. The test hands that result back itself with receiveResult, after
 * which the unpaid list empties.
 */
package com.ixnoria.activities

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.ixnoria.AppTest
import com.ixnoria.R
import com.ixnoria.adapters.AgentBillsRVAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

class AgentBillsActivityTest : AppTest() {

    private fun bills(list: RecyclerView) = (list.adapter as AgentBillsRVAdapter).items.map { it.billID }

    private fun fields(v: View): List<EditText> =
        if (v is EditText) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { fields(v.getChildAt(it)) } else emptyList()

    @Test
    fun aPaidBillMovesToThePaidTab() {
        signIn("agent")
        val home = Robolectric.buildActivity(AgentActivity::class.java).setup().get()
        // Calling onOptionsItemSelected with a RoboMenuItem of that id runs the menu handler
        // without an inflated toolbar menu.
        home.onOptionsItemSelected(RoboMenuItem(R.id.action_bill))
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(AgentBillsActivity::class.java.name, opened.component!!.className)

        val activity = Robolectric.buildActivity(AgentBillsActivity::class.java, opened).setup().get()
        activity.findViewById<Button>(R.id.chooseDate).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2026, 10, 1) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        until { list.childCount == 1 }
        assertEquals(listOf("B-1001"), bills(list))

        list.getChildAt(0).performClick()
        val edit = shadowOf(activity).nextStartedActivityForResult
        assertEquals(0x1B39, edit.requestCode)
        val editor = Robolectric.buildActivity(AgentBillEditActivity::class.java, edit.intent).setup().get()
        // Bill id, restaurant, total, paid, notes: the paid amount is the fourth field.
        fields(editor.window.decorView)[3].setText("250000")
        editor.findViewById<Button>(R.id.save).performClick()
        // The saved paid amount is read from the last server request only once the editor is
        // finishing.
        until { editor.isFinishing }
        assertEquals("250000", server.last("ManageAgent_su.php")!!.str("paid"))

        shadowOf(activity).receiveResult(edit.intent, Activity.RESULT_OK, null)
        // After RESULT_OK the first tab's list is empty. Selecting tab 1 then lists the paid
        // bills, the edited B-1001 along with B-1002.
        until { list.adapter!!.itemCount == 0 }
        activity.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        assertEquals(listOf("B-1001", "B-1002"), bills(list))
    }
}
