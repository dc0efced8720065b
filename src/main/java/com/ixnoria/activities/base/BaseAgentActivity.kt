package com.ixnoria.activities.base

import android.app.DatePickerDialog
import java.util.Calendar

/**
 * An agent's screen: openPicker asks for a month and hands it to sendRequest, with the chosen
 * date as the button's text (yyyy-MM).
 */
abstract class BaseAgentActivity : BaseActivity() {

    abstract fun sendRequest(year: Int, month: Int, date: String)

    fun openPicker() {
        val now = Calendar.getInstance()
        DatePickerDialog(this, { _, year, month, _ ->
            sendRequest(year, month, String.format("%d-%02d", year, month + 1))
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), 1).show()
    }
}
