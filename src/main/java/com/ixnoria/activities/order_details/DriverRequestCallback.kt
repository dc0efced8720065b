/*
 * Handles the server reply to a driver request sent from the order details screen. After the base
 * callback runs, both network outcomes re-enable the reject button and clear the activity's shared
 * loading flag. On success, the "CallCC" method only shows a help-sent toast and keeps the screen
 * open, while any other method finishes the screen with an OK result. A failed "CallCC" action
 * opens a dialog that collects notes and resends the request through the activity.
 */
package com.ixnoria.activities.order_details

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import com.ixnoria.BuildConfig
import com.ixnoria.R
import com.ixnoria.network.responses.BaseResponse
import com.ixnoria.utilities.CustomDialog
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.RequestCallback
import retrofit2.Call
import retrofit2.Response

/**
 * Callback for driver request responses
 */
internal class DriverRequestCallback(
    builder: RequestBuilder<BaseResponse>,
    private val activity: OrderDetailsActivity,
    private val method: String?
) : RequestCallback<BaseResponse>(builder) {

    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
        super.onResponse(call, response)
        Log.i("OrderDetailsActivity", "onResponse...")
        // Re-enabled here and in onFailure so the button works again whatever the network outcome.
        activity.findViewById<AppCompatButton>(R.id.driver_reject).isEnabled = true
        activity.isLoading.value = false
    }

    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        super.onFailure(call, t)
        activity.findViewById<AppCompatButton>(R.id.driver_reject).isEnabled = true
        activity.isLoading.value = false
    }

    override fun onSuccess(body: BaseResponse?) {
        Log.i("OrderDetailsActivity", "onSuccess...")
        if (method == "CallCC") {
            Toast.makeText(
                activity,
                if (BuildConfig.SYRIA) R.string.help_request_sent_to_talabatak else R.string.help_request_sent_to_talabatey,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // The result carries clear_notifications set to true for whoever started this screen.
            val intent = Intent()
            intent.putExtra("clear_notifications", true)
            activity.setResult(RESULT_OK, intent)
            activity.finish()
        }
    }

    override fun onFailedAction(error: String?, action: String?) {
        Log.i("OrderDetailsActivity", "onFailedAction...")
        // Only a "CallCC" action that has an error message gets the retry dialog; any other failed
        // action is logged and otherwise ignored.
        if (error != null && action != null && action == "CallCC") {
            CustomDialog(activity).run {
                title(if (BuildConfig.SYRIA) R.string.ask_help_from_talabatak else R.string.ask_help_from_talabatey)
                message(error)
                input(activity.getString(R.string.write_notes_here))
                positiveButton(R.string.send)
                negativeButton(R.string.cancel)
                // The typed notes go with a new "CallCC" request, and its reply comes back to a
                // fresh callback of this same kind.
                inputListener { dialog, input ->
                    activity.sendDriverRequest("CallCC", input)
                    dialog.dismiss()
                }
                show()
            }
        }
    }
}
