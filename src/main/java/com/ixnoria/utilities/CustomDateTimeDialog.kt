/*
 * Builds a dialog where the user picks a date and then a time, checks each pick against booking
 * rules, and hands both strings to onOkPressed. The date picker writes date and rawDate and clears
 * time. The time picker only opens once date is set, and it validates against that date. The OK
 * button requires both values. A failed rule writes a message into errorTitle instead of accepting
 * the value. show and dismiss only act when the context is a BaseActivity in a suitable lifecycle
 * state.
 */
package com.ixnoria.utilities

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import com.google.android.material.textfield.TextInputEditText
import com.ixnoria.R
import com.ixnoria.activities.base.BaseActivity
import com.yarolegovich.lovelydialog.LovelyCustomDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class CustomDateTimeDialog(private val activity: Context, onOkPressed: (date: String, time: String) -> Unit) : LifecycleObserver {
    private val dialog = LovelyCustomDialog(activity)
    private val view = LayoutInflater.from(activity).inflate(R.layout.layout_datetime_dialog, null, false)
    /**
     * Read once at construction, so "now" for the same-day hour check and the pickers' starting
     * values is the moment the dialog was built, not when a picker is used.
     */
    private val calendar = Calendar.getInstance()
    /**
     * date is yyyy-MM-dd and time is 24-hour HH:mm; both stay null until a pick passes validation.
     */
    private var date:String? = null
    private var time:String? = null
    private var rawDate:Date? = null

    init {
        dialog.setView(view)
        // The cancel button closes the dialog and has no listener of its own.
        dialog.setListener(R.id.cancel_btn,true, null)
        view.findViewById<AppCompatButton>(R.id.ok_btn).setOnClickListener {
            // Only a complete pair reaches the callback; otherwise the dialog stays open and shows
            // the missing-input message.
            if (date != null && time != null) {
                onOkPressed.invoke(date!!, time!!)
                dismiss()
                return@setOnClickListener
            }
            view.findViewById<TextView>(R.id.errorTitle).text = activity.getString(R.string.must_enter_date_and_time)
            view.findViewById<TextView>(R.id.errorTitle).visibility = View.VISIBLE
        }

        dialog.setListener(R.id.selectDateBtn, false) {
            val datePickerDialog = DatePickerDialog(
                activity, {picker: DatePicker, year: Int, month: Int, day: Int ->
                    // Handle the selected date here
                    val selectedDate = "$year-${(month + 1).toString().padStart(2, '0')}-${day.toString().padStart(2, '0')}"

                    // Formatting today and parsing it back drops the time of day, so both values
                    // are midnight and their difference counts whole days.
                    val date1 = SimpleDateFormat("yyyy-MM-dd").parse(SimpleDateFormat("yyyy-MM-dd").format(Date()))
                    val date2 = SimpleDateFormat("yyyy-MM-dd").parse(selectedDate)
                    // Milliseconds to days with truncating division: picking tomorrow gives
                    // 86,400,000 / 86,400,000 = 1, today gives 0, and any past day goes negative.
                    val diff = ((date2.time - date1.time) / 1000 / 60 / 60 / 24).toInt()
                    view.findViewById<TextInputEditText>(R.id.dateInputText).setText("days: $diff, c: $date1, s: $date2")
                    // Accepts today through ten days ahead inclusive. A new date clears any
                    // earlier time because the time rules depend on which day was chosen.
                    if (diff in 0..10) {
                        time = null
                        view.findViewById<TextInputEditText>(R.id.timeInputText).setText("")
                        date = selectedDate
                        rawDate = date2
                        view.findViewById<TextView>(R.id.errorTitle).visibility = View.GONE
                        view.findViewById<TextInputEditText>(R.id.dateInputText).setText(date)
                    }else {
                        date = null
                        rawDate = null
                        view.findViewById<TextInputEditText>(R.id.dateInputText).setText("")
                        time = null
                        view.findViewById<TextInputEditText>(R.id.timeInputText).setText("")
                        view.findViewById<TextView>(R.id.errorTitle).text = activity.getString(R.string.max_days_limit)
                        view.findViewById<TextView>(R.id.errorTitle).visibility = View.VISIBLE
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
            )
            datePickerDialog.show()

        }
        dialog.setListener(R.id.selectTimeBtn, false) {
            // A date is needed first because the hour checks below depend on whether it is today.
            if (date != null) {
                // The picker starts at the construction time and shows a 12-hour clock, but
                // selectedTime is always built as 24-hour HH:mm.
                TimePickerDialog(
                    activity, {timePicker: TimePicker, hourOfDay: Int, minute: Int ->
                        val selectedTime = "${hourOfDay.toString().padStart(2, '0')}:${minute.toString().padStart(2, '0')}"
                        val selectedDateStr = date
                        // Takes the day-of-month part of yyyy-MM-dd; within the ten-day window a
                        // matching day-of-month can only mean today.
                        val selectedDay = selectedDateStr!!.split("-")[2].toInt()
                        // Same day: the hour must be at least four past the current hour and
                        // within 9..23. Minutes are ignored, so at 14:50 an 18:00 pick passes and
                        // 17:59 fails.
                        if (selectedDay == calendar.get(Calendar.DAY_OF_MONTH)) {
                            // Get the current hour
                            val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
                            // Compare selected hour with current hour
                            if (hourOfDay >= currentHour + 4) {
                                if (hourOfDay in 9..23) {
                                    time = selectedTime
                                    view.findViewById<TextView>(R.id.errorTitle).visibility = View.GONE
                                    view.findViewById<TextInputEditText>(R.id.timeInputText).setText(time)
                                }else {
                                    view.findViewById<TextView>(R.id.errorTitle).text = activity.getString(R.string.max_hours_range_limit)
                                    view.findViewById<TextView>(R.id.errorTitle).visibility = View.VISIBLE
                                }
                            } else {
                                view.findViewById<TextView>(R.id.errorTitle).text = activity.getString(R.string.max_hours_limit)
                                view.findViewById<TextView>(R.id.errorTitle).visibility = View.VISIBLE // Show validation message
                            }
                        } else {
                            // Any later day only needs the hour within 9 to 23 inclusive.
                            if (hourOfDay in 9..23) {
                                time = selectedTime
                                view.findViewById<TextView>(R.id.errorTitle).visibility = View.GONE
                                view.findViewById<TextInputEditText>(R.id.timeInputText).setText(time)
                            }else {
                                view.findViewById<TextView>(R.id.errorTitle).text = activity.getString(R.string.max_hours_range_limit)
                                view.findViewById<TextView>(R.id.errorTitle).visibility = View.VISIBLE
                            }
                        }
                    }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false // 12-hour format
                ).show()
            }else {
                view.findViewById<TextView>(R.id.errorTitle).text = activity.getString(R.string.must_select_date_first)
                view.findViewById<TextView>(R.id.errorTitle).visibility = View.VISIBLE
            }
        }

    }

    fun show(): CustomDateTimeDialog {
        Log.d("CustomPrepaidCardDialog", "activity: $activity")
        Log.d("CustomPrepaidCardDialog", "activity is BaseActivity: ${activity is BaseActivity}")
        Log.d("CustomPrepaidCardDialog", "activity.lifecycle.currentState: ${(activity as? BaseActivity)?.lifecycle?.currentState}")
        // Shows only for a BaseActivity that is at least STARTED; otherwise nothing happens. This
        // is returned either way so calls can chain.
        if ((activity is BaseActivity && activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))) {
            dialog.safeShow(activity)
        }
        return this
    }
    fun dismiss() {
        // Requires RESUMED, a stricter state than show needs, so a dismiss from a paused activity
        // leaves the dialog open.
        if ((activity is BaseActivity && activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))) {
            dialog.safeDismiss(activity)
        }
    }

    companion object {
        const val TAG = "CustomDateTimeDialog"
    }
}
