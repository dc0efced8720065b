/*
 * Lets the agent set the paid amount and notes of one bill and save them to the server. The bill
 * comes from the "BILL" intent extra and is bound to the layout. Pressing save checks the bound
 * values, and if they pass, sendRequest posts them. On success the screen closes with RESULT_OK so
 * the screen that opened it can react.
 */
package com.ixnoria.activities

import android.app.Activity
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import com.ixnoria.R
import com.ixnoria.activities.base.BackActivity
import com.ixnoria.databinding.ActivityAgentBillEditBinding
import com.ixnoria.network.interfaces.AgentInterface
import com.ixnoria.network.models.BillInfo
import com.ixnoria.network.requests.AgentEditBillRequest
import com.ixnoria.network.responses.BaseResponse
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.RequestCallback

class AgentBillEditActivity : BackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding =
            DataBindingUtil.setContentView<ActivityAgentBillEditBinding>(
                this,
                R.layout.activity_agent_bill_edit
            )
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        // If the extra is missing the bound bill is null, and save then does nothing, because
        // apply is skipped on null.
        binding.bill = intent.getParcelableExtra("BILL") as BillInfo?

        findViewById<AppCompatButton>(R.id.save).setOnClickListener {
            binding.bill?.apply {
                // The paid amount must parse as an integer, otherwise a toast is shown and nothing
                // is sent.
                if (amountPaid.toIntOrNull() != null && amountPaid.isNotBlank()) {
                    // A total that does not parse counts as 0, so any positive paid amount is
                    // refused in that case. Equal amounts are allowed.
                    if ((amountPaid.toIntOrNull() ?: 0) > (amountTotal.toIntOrNull() ?: 0)) {
                        Toast.makeText(
                            this@AgentBillEditActivity,
                            "لا يمكن ان يكون المبلغ المدفوع اكبر من المبلغ الكلي!",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        sendRequest(this.billID, this.amountPaid, this.notes)
                    }
                } else {
                    Toast.makeText(this@AgentBillEditActivity, "ادخل رقم صحيح!", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    /**
     * Sends the bill id under billNumber together with the paid amount and notes. The progress
     * dialog from RequestBuilder wraps the call, and the response body itself is not read.
     */
    private fun sendRequest(billID: String, amountPaid: String, notes: String) {
        val dialogCallback = RequestBuilder<BaseResponse>(this).dialog()
        dialogCallback.build().create(AgentInterface::class.java)
            .updateBill(AgentEditBillRequest(billNumber = billID, paid = amountPaid, notes = notes))
            .enqueue(object : RequestCallback<BaseResponse>(dialogCallback) {
                override fun onSuccess(body: BaseResponse?) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            })
    }
}
