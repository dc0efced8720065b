/*
 * Signs a contract as an agent through two dialogs and checks that an empty note is refused
 * without any request. It then opens ContractsFilterActivity to see the signed contract, fetched
 * with method businessSigned.
 */
package com.ixnoria.activities

import android.app.Dialog
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.ixnoria.AppTest
import com.ixnoria.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class ContractsActivityTest : AppTest() {

    /**
     * Returns whichever dialog was shown last, so a reference taken right after a dialog opens
     * keeps pointing at that dialog.
     */
    private fun latest(): Dialog = ShadowDialog.getLatestDialog()

    @Test
    fun signingNeedsANoteThenTheContractShowsAmongTheSignedOnes() {
        signIn("agent")
        val activity = Robolectric.buildActivity(ContractsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        until { list.adapter?.itemCount == 2 }

        list.getChildAt(0).performClick()
        latest().findViewById<Button>(R.id.positive).performClick()
        // The first dialog's positive button opens a second dialog for the sign note. It is kept
        // as input because its positive button is pressed twice, before and after the note is
        // typed.
        val input = latest()
        input.findViewById<Button>(R.id.positive).performClick()
        assertEquals(activity.getString(R.string.contract_check_required_field), ShadowToast.getTextOfLatestToast())
        assertNull(server.requests.firstOrNull { it.str("method") == "businessPersuadeSign" })

        input.findViewById<EditText>(R.id.textInputEditText).setText("Signed at the shop")
        input.findViewById<Button>(R.id.positive).performClick()
        // Signing takes the contract out of this list, from two rows to one, and the request
        // carries contract id 501 with the note.
        until { list.adapter?.itemCount == 1 }
        val sign = server.requests.first { it.str("method") == "businessPersuadeSign" }
        assertEquals("501", sign.str("id"))
        assertEquals("Signed at the shop", sign.str("sign_notes"))

        val filter = Robolectric.buildActivity(ContractsFilterActivity::class.java).setup().get()
        val signed = filter.findViewById<RecyclerView>(R.id.list)
        until { signed.adapter != null }
        assertEquals(1, signed.adapter!!.itemCount)
        assertEquals("businessSigned", server.last("ManageAgent_su.php")!!.str("method"))
    }
}
