/*
 * Lets the user pick a start date and an end date for an orders report, then opens
 * OrdersReportShowActivity with them. Both fields start with today's date. Tapping a field opens a
 * date picker, and the chosen date is written back into that same field as text. The show button
 * reads the two field texts as they stand and sends them as the DATE_FROM and DATE_TO extras.
 */
package com.ixnoria.activities

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import com.ixnoria.R
import com.ixnoria.activities.base.BackActivity
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class OrdersReportActivity : BackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_orders_report)

        findViewById<Toolbar>(R.id.toolbar).title = getString(R.string.drawer_orders_reports)
        setSupportActionBar(findViewById(R.id.toolbar))

        // Both fields start as today, so the report can be opened without picking anything.
        findViewById<EditText>(R.id.dateFrom).setText(formatDate(Date()))
        findViewById<EditText>(R.id.dateTo).setText(formatDate(Date()))

        findViewById<EditText>(R.id.dateFrom).setOnClickListener {
            val datePickerDialog = DatePickerDialog()
            datePickerDialog.apply {
                // monthOfYear goes unchanged into Calendar.MONTH, which counts from zero, so 0
                // means January.
                setOnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    this@OrdersReportActivity.findViewById<EditText>(R.id.dateFrom)
                        .setText(formatDate(getDateFromCal(year, monthOfYear, dayOfMonth)))
                }
            }.show(supportFragmentManager, "")
        }

        findViewById<EditText>(R.id.dateTo).setOnClickListener {
            val datePickerDialog = DatePickerDialog()
            datePickerDialog.apply {
                setOnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    this@OrdersReportActivity.findViewById<EditText>(R.id.dateTo)
                        .setText(formatDate(getDateFromCal(year, monthOfYear, dayOfMonth)))
                }
            }.show(supportFragmentManager, "")
        }

        // The values are read at click time, so the extras carry whatever the fields show at that
        // moment, in yyyy-MM-dd form.
        findViewById<AppCompatButton>(R.id.showReports).setOnClickListener {

            val intent = Intent(this, OrdersReportShowActivity::class.java)

            intent.putExtra("DATE_FROM", findViewById<EditText>(R.id.dateFrom).text.toString())
            intent.putExtra("DATE_TO", findViewById<EditText>(R.id.dateTo).text.toString())

            startActivity(intent)
        }
    }

    /**
     * Starts from the current moment and replaces only the year, month and day, so the time of day
     * stays the current one; formatDate drops it anyway.
     */
    private fun getDateFromCal(year: Int, month: Int, day: Int): Date {
        val cal = Calendar.getInstance()
        cal.set(Calendar.YEAR, year)
        cal.set(Calendar.MONTH, month)
        cal.set(Calendar.DAY_OF_MONTH, day)
        return cal.time
    }

    private fun formatDate(date: Date): String {
        // Locale.ENGLISH keeps the digits Western whatever the device locale is. The pattern gives
        // a four-digit year and a zero-padded two-digit month and day, so month 3 appears as 03.
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        return formatter.format(date)
    }
}
