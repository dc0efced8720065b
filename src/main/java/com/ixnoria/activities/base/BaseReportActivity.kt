/*
 * Base for report screens: a shared options menu offers day, week, month and custom ranges, and
 * each choice builds a start Calendar and passes it with the chosen menu id to the subclass's
 * fromDate. Day passes today, week passes today minus seven days, and month passes today minus one
 * month. Custom either opens a date picker limited to the last two months or, with
 * enableCustomDate off, passes today. Calendar extension helpers give subclasses shifted copies
 * and yyyy-MM-dd strings.
 */
package com.ixnoria.activities.base

import android.view.Menu
import android.view.MenuItem
import com.ixnoria.R
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

abstract class BaseReportActivity : BackActivity() {

    // When false, the custom date menu item reports from today instead of opening a date picker
    protected var enableCustomDate = true

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_reports, menu)
        return super.onCreateOptionsMenu(menu)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val cal = Calendar.getInstance()
        when (item.itemId) {
            R.id.action_date_day -> {
                fromDate(cal, R.id.action_date_day)
            }
            R.id.action_date_month -> {
                // On March 31 this lands on the last day of February, because Calendar pins the
                // day when the earlier month is shorter.
                cal.add(Calendar.MONTH, -1)
                fromDate(cal, R.id.action_date_month)
            }
            R.id.action_date_week -> {
                cal.add(Calendar.DAY_OF_MONTH, -7)
                fromDate(cal, R.id.action_date_week)
            }
            R.id.action_date_custom -> {
                if (enableCustomDate) {
                    val cal2 = Calendar.getInstance()
                    cal2.add(Calendar.MONTH, -2)

                    val cal3 = Calendar.getInstance()
                    val datePicker = DatePickerDialog.newInstance({ _, year, monthOfYear, dayOfMonth ->
                        val chosenDate = Calendar.getInstance()

                        // Only the date fields are replaced, so the picked day keeps the current
                        // time of day.
                        chosenDate[Calendar.YEAR] = year
                        chosenDate[Calendar.MONTH] = monthOfYear
                        chosenDate[Calendar.DAY_OF_MONTH] = dayOfMonth

                        fromDate(chosenDate, R.id.action_date_custom)
                    }, cal3[Calendar.YEAR], cal3[Calendar.MONTH], cal3[Calendar.DAY_OF_MONTH])

                    datePicker.minDate = cal2
                    datePicker.maxDate = cal3

                    datePicker.show(supportFragmentManager, "")
                } else {
                    fromDate(cal, R.id.action_date_custom)
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Works on a clone, so the caller's Calendar is left unchanged.
     */
    fun Calendar.incrementDay() = (clone() as Calendar).apply {
        add(Calendar.DATE, +1)
    }

    fun Calendar.decrementDay() = (clone() as Calendar).apply {
        add(Calendar.DATE, -1)
    }

    fun Calendar.decrementMonth() = (clone() as java.util.Calendar).apply {
        add(java.util.Calendar.MONTH, -1)
    }

    fun Calendar.format() = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(time)


    abstract fun fromDate(cal: Calendar, type: Int)


}
