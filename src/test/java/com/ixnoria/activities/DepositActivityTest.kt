/*
 * Drives DepositActivity as a driver. open waits for the active-deposit lookup and for the latest
 * dialog to close. createFor fills the create dialog by setting the TextInputSpinner's mData to a
 * provider number and typing the amount. One test creates a request with provider 1 and cancels
 * it. The other uses provider 0, takes the code from a scanned QR code and redeems a prepaid card.
 */
package com.ixnoria.activities

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.google.zxing.integration.android.IntentIntegrator
import com.ixnoria.AppTest
import com.ixnoria.R
import com.ixnoria.ui.SpinnerItem
import com.ixnoria.ui.TextInputSpinner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

class DepositActivityTest : AppTest() {

    private fun open(): DepositActivity {
        signIn("driver")
        val activity = Robolectric.buildActivity(DepositActivity::class.java).setup().get()
        until { server.last("ManageDriverOrders_location.php")?.str("method") == "DriverActiveDeposit" && !ShadowDialog.getLatestDialog().isShowing }
        return activity
    }

    private fun dialog() = ShadowDialog.getLatestDialog()

    private fun createFor(activity: DepositActivity, provider: Int, amount: String) {
        activity.findViewById<View>(R.id.createDeposit).performClick()
        // Setting mData skips the dropdown; only the provider number matters, and the label is
        // left empty.
        dialog().findViewById<TextInputSpinner>(R.id.spinner).mData = SpinnerItem(provider, "")
        dialog().findViewById<EditText>(R.id.textInputEditText).setText(amount)
        dialog().findViewById<Button>(R.id.positive).performClick()
    }

    @Test
    fun createsAndCancelsADepositRequest() {
        val activity = open()
        createFor(activity, 1, "15000")
        val cancel = activity.findViewById<View>(R.id.cancelDeposit)
        until { cancel.visibility == View.VISIBLE }
        // This JsonObject is the server's own entry and is read again after canceling, so the
        // state check sees the server's change to it.
        val deposit = server.state.getAsJsonArray("deposits")[0].asJsonObject
        assertEquals(15000, deposit.get("amount").asInt)
        cancel.performClick()
        dialog().findViewById<Button>(R.id.positive).performClick()
        until { activity.findViewById<View>(R.id.createDeposit).visibility == View.VISIBLE }
        assertEquals("canceled", deposit.get("state").asString)
    }

    @Test
    fun redeemsAPrepaidCardScannedFromItsQrCode() {
        val activity = open()
        createFor(activity, 0, "")
        dialog().findViewById<View>(R.id.scanQRCodeText).performClick()
        IntentIntegrator.deliverScan("talabatey-pos-qrcode:4711")
        // Only the part of the scanned text after the colon lands in the code field.
        assertEquals("4711", dialog().findViewById<EditText>(R.id.textInputEditText).text.toString())
        dialog().findViewById<Button>(R.id.positive).performClick()
        // dialog() is read again on each check because each step of the card flow shows a newer
        // dialog. findViewById returns null on a dialog lacking that view, hence the safe calls.
        until { dialog().findViewById<TextView>(R.id.amount)?.text?.toString() == "25000" }
        dialog().findViewById<Button>(R.id.filloutCard).performClick()
        until { dialog().findViewById<View>(R.id.thanks) != null }
        assertEquals("36000", dialog().findViewById<TextView>(R.id.driverBalance).text.toString())
        assertEquals("driver", server.state.getAsJsonArray("prepaid_cards")[0].asJsonObject.get("redeemed_by").asString)
    }
}
