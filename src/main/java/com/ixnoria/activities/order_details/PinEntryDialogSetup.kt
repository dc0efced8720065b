/*
 * Sets up a CustomDialog view that asks for a PIN before a driver request is sent. It shows the
 * order description and PIN message, caps input at pinCount characters and watches each change.
 * When the text reaches pinCount characters and parses to pinNumbers, the dialog closes and the
 * activity sends the request for method. A wrong value of full length shows an error, and shorter
 * input clears it. The field takes focus at once, and the keyboard is asked for one second later.
 */
package com.ixnoria.activities.order_details

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ixnoria.R
import com.ixnoria.utilities.CustomDialog

/**
 * Callback for setting up PIN entry dialog
 */
internal class PinEntryDialogSetup(
    private val orderDescription: String?,
    private val pinMessage: String?,
    private val pinCount: Int,
    private val pinNumbers: Int,
    private val activity: OrderDetailsActivity,
    private val method: String
) : (CustomDialog, View) -> Unit{
    override fun invoke(dialog: CustomDialog, view: View) {
        view.findViewById<TextView>(R.id.subtitle).visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.subtitle).text = orderDescription
        view.findViewById<TextView>(R.id.pinText).visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.pinText).text = pinMessage

        view.findViewById<TextInputEditText>(R.id.textInputEditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val length = s?.length ?: 0
                if (length == pinCount) {
                    // Compares as integers, so leading zeros still match: with pinCount 4 and
                    // pinNumbers 12, typing "0012" parses to 12 and is accepted.
                    if (s.toString().toIntOrNull() == pinNumbers) {
                        dialog.dismiss()
                        activity.sendDriverRequest(method)
                        // Returning here skips the error branch below once the dialog is gone.
                        return
                    }
                }
                // Reached only when a full-length entry is not the PIN, including text that does
                // not parse as an Int.
                if (length == pinCount) {
                    view.findViewById<TextInputLayout>(R.id.textInputLayout).error = activity.getString(R.string.enter_a_valid_value)
                } else {
                    // Any shorter length, including empty, clears a previous error so the user can
                    // retype.
                    view.findViewById<TextInputLayout>(R.id.textInputLayout).isErrorEnabled = false
                    view.findViewById<TextInputLayout>(R.id.textInputLayout).refreshErrorIconDrawableState()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        view.findViewById<TextInputEditText>(R.id.textInputEditText).gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        view.findViewById<TextInputEditText>(R.id.textInputEditText).requestFocus()
        // The keyboard is requested after a 1000 ms delay rather than straight after requestFocus.
        view.findViewById<TextInputEditText>(R.id.textInputEditText).postDelayed({
            showKeyboard(activity, view)
        }, 1000)
        // Appends to the existing filters, so input can never be longer than pinCount and the
        // length check above sees the final length.
        view.findViewById<TextInputEditText>(R.id.textInputEditText).filters += InputFilter.LengthFilter(pinCount)
        view.findViewById<TextInputEditText>(R.id.textInputEditText).textSize = 28f
    }

    private fun showKeyboard(activity: OrderDetailsActivity, view: View) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view.findViewById(R.id.textInputEditText), InputMethodManager.SHOW_IMPLICIT)
    }
}
