/*
 * Adds a rejected order dated today to the server state and opens AgentRejectedOrdersActivity for
 * the current month. It then checks the PDF report the screen writes to activity.file, shows in a
 * PDFView and shares through a content URI. The share button turning visible marks that the report
 * is ready.
 */
package com.ixnoria.activities

import android.content.Intent
import android.net.Uri
import android.view.View
import com.github.barteksc.pdfviewer.PDFView
import com.google.gson.JsonObject
import com.ixnoria.AppTest
import com.ixnoria.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import java.time.LocalDate

class AgentRejectedOrdersActivityTest : AppTest() {

    @Test
    fun theMonthsReportIsSavedShownAndShared() {
        signIn("agent")
        server.state.getAsJsonArray("rejected_orders").add(JsonObject().apply {
            addProperty("business_id", "71"); addProperty("order_id", "9100"); addProperty("date", LocalDate.now().toString())
            addProperty("customer", "Huda"); addProperty("reason", "Kitchen closed")
        })
        val activity = Robolectric.buildActivity(AgentRejectedOrdersActivity::class.java).setup().get()
        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_date_month))
        val share = activity.findViewById<View>(R.id.sharePdf)
        until { share.visibility == View.VISIBLE }
        assertEquals("71", server.last("ManageAgent_su.php")!!.str("business_id"))
        // ISO-8859-1 maps each byte to one char, so the binary PDF can be searched as text and its
        // length equals its byte count, as compared below.
        val pdf = String(activity.file!!.readBytes(), Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF-") && pdf.contains("#9100") && !pdf.contains("#9002"))
        assertEquals(1, activity.findViewById<PDFView>(R.id.rejectedOrdersReportPdfView).pageCount)

        share.performClick()
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        val uri = sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The shared stream is a content URI under com.ixnoria.provider, read back through the
        // activity's ContentResolver.
        assertEquals("com.ixnoria.provider", uri.authority)
        assertEquals(pdf.length, activity.contentResolver.openInputStream(uri)!!.use { it.readBytes() }.size)
    }
}
