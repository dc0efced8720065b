/*
 * Sets up a CustomDialog's view to collect an 11-digit number. It shows mbbMessage above the field
 * and keeps the positive button disabled until the text is valid. Each valid entry is stored in
 * the shared typedMbb reference, so any code holding that same reference can read it. Input is
 * capped at mbbCount characters, and the soft keyboard is requested one second after setup.
 */
package com.ixnoria.activities.order_details

import android.content.Context
import android.text.InputFilter
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import androidx.core.widget.doOnTextChanged
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ixnoria.R
import com.ixnoria.utilities.CustomDialog
import kotlin.jvm.internal.Ref

class MbbDialogSetup(
    private val mbbMessage: String,
    private val mbbCount: Int,
    private val activity: OrderDetailsActivity,
    private val typedMbb: Ref.ObjectRef<String>,
): (CustomDialog, View) -> Unit {
    override fun invoke(dialog: CustomDialog, view: View) {
        view.findViewById<TextView>(R.id.pinText).visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.pinText).text = mbbMessage
        val button = view.findViewById<Button>(R.id.positive)
        // Starts disabled so the dialog cannot be confirmed before valid text is typed.
        button.isEnabled = false
        view.findViewById<TextInputEditText>(R.id.textInputEditText).doOnTextChanged { text, _, _, _ ->
            val textLength = text?.length ?: 0
            // A valid number starts with 079 or 078 and has 11 digits
            val startsWith = text?.startsWith("079") == true || text?.startsWith("078") == true
            // For example, 07812345678 has 11 characters and starts with 078, so it passes.
            // 0771234567 fails both tests and shows the error.
            if (textLength == 11
                && startsWith) {
                view.findViewById<TextInputLayout>(R.id.textInputLayout).isErrorEnabled = false
                view.findViewById<TextInputLayout>(R.id.textInputLayout).refreshErrorIconDrawableState()
                button.isEnabled = true
                // typedMbb is written only for valid text. After a later invalid edit it still
                // holds the last valid number, while the button stays disabled.
                typedMbb.element = text.toString()
            } else {
                view.findViewById<TextInputLayout>(R.id.textInputLayout).error = activity.getString(R.string.enter_a_valid_mbb_value)
                button.isEnabled = false
            }
        }
        view.findViewById<TextInputEditText>(R.id.textInputEditText).gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        view.findViewById<TextInputEditText>(R.id.textInputEditText).requestFocus()
        // The keyboard is requested one second later, after the focus request above, not right
        // away.
        view.findViewById<TextInputEditText>(R.id.textInputEditText).postDelayed({
            showKeyboard(activity, view)
        }, 1000)
        val editText = view.findViewById<TextInputEditText>(R.id.textInputEditText)
        // += adds the length limit to the filters already on the field. If mbbCount is below 11,
        // the validity check above can never pass.
        editText.filters += InputFilter.LengthFilter(mbbCount)
        view.findViewById<TextInputLayout>(R.id.textInputLayout).helperText = activity.getString(R.string.number_starts_with_07)
        view.findViewById<TextInputEditText>(R.id.textInputEditText).textSize = 22F
    }

    private fun showKeyboard(activity: OrderDetailsActivity, view: View) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view.findViewById<TextInputEditText>(R.id.textInputEditText), InputMethodManager.SHOW_IMPLICIT)
    }
}
