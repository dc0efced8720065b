/*
 * Shows contracts within a month/year range chosen by the user. Four fields hold the range with
 * 1-based months, and onCreate seeds them with the current month and the next one. Each picker
 * selection overwrites one month/year pair, rewrites both text fields through setupEditText and
 * refetches through sendRequest. openPicker converts the stored month to the 0-based value the
 * picker expects, and its callback converts the result back. No tap handler is passed to this
 * list's adapter.
 */
package com.ixnoria.activities

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.DatePicker
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.ixnoria.R
import com.ixnoria.activities.base.BackActivity
import com.ixnoria.adapters.ContractsRVAdapter
import com.ixnoria.network.interfaces.AgentInterface
import com.ixnoria.network.models.ContractRequest
import com.ixnoria.network.requests.AgentBusinessContractsDateFilteredRequest
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.RequestCallback
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar

class ContractsFilterActivity : BackActivity() {
    /**
     * All four fields use 1-based months, which is the form setupEditText displays and the
     * filtered request receives.
     */
    var fromMonth = 0
    var fromYear = 0
    var toMonth = 0
    var toYear = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contracts_filter)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val c = Calendar.getInstance()

        fromMonth = c.get(Calendar.MONTH) + 1
        fromYear = c.get(Calendar.YEAR)

        // Adding a month through Calendar rolls the year over, so a December start gives a
        // to-month of 1 in the following year.
        c.add(Calendar.MONTH, 1)
        toMonth = c.get(Calendar.MONTH) + 1
        toYear = c.get(Calendar.YEAR)

        setupEditText()
        sendRequest()

        findViewById<TextInputEditText>(R.id.dateFrom).setOnClickListener {
            openPicker(true) {
                month: Int, year: Int ->
                fromMonth = month + 1
                fromYear = year

                setupEditText()
                sendRequest()
            }
        }

        findViewById<TextInputEditText>(R.id.dateTo).setOnClickListener {
            openPicker(false) {
                month: Int, year: Int ->
                toMonth = month + 1
                toYear = year

                setupEditText()
                sendRequest()
            }
        }
    }

    fun setupEditText() {
        findViewById<TextInputEditText>(R.id.dateFrom).setText("$fromMonth/$fromYear")
        findViewById<TextInputEditText>(R.id.dateTo).setText("$toMonth/$toYear")
    }

    /**
     * Arguments go in the order fromMonth, toMonth, fromYear, toYear, not field order. A null body
     * leaves the old list showing.
     */
    fun sendRequest() {
        val builder = RequestBuilder<List<ContractRequest>>(this)
                .dialog()

        builder.build()
                .create(AgentInterface::class.java)
                .getContractsFiltered(AgentBusinessContractsDateFilteredRequest(
                        fromMonth, toMonth, fromYear, toYear
                ))
                .enqueue(object: RequestCallback<List<ContractRequest>>(builder) {
                    override fun onSuccess(body: List<ContractRequest>?) {
                        body?.let {
                            findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(this@ContractsFilterActivity)
                            findViewById<RecyclerView>(R.id.list).adapter = ContractsRVAdapter(it.toMutableList())
                        }
                    }
                })
    }

    private fun openPicker(from: Boolean, callback: (Int, Int) -> Unit) {
        // Stored months are 1-based, Calendar months are 0-based
        val dialogDate = Calendar.getInstance()
        // Setting day 1 first keeps a current day such as 31 from spilling into the following
        // month when the target month is shorter.
        dialogDate.set(Calendar.DAY_OF_MONTH, 1)
        dialogDate.set(Calendar.MONTH, if (from) fromMonth else toMonth)
        dialogDate.set(Calendar.YEAR, if (from) fromYear else toYear)
        // The 1-based month is set as a Calendar month and then stepped back one. For a stored 12
        // in year Y, lenient Calendar reads month 12 as January of Y+1, and subtracting one lands
        // on December of Y, which is Calendar month 11.
        dialogDate.add(Calendar.MONTH, -1)

        val dpd = DatePickerDialog.newInstance(
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    val date = Calendar.getInstance()
                    date.set(Calendar.YEAR, year)
                    date.set(Calendar.MONTH, monthOfYear)
                    callback(monthOfYear, year)
                },
                dialogDate.get(Calendar.YEAR),
                dialogDate.get(Calendar.MONTH),
                1)

        // Hide the day spinner through reflection so only month and year can be picked
        try {
            // The spinner is found by name: mDatePicker on the dialog class, then mDaySpinner on
            // that field's type. If either name is absent, nothing is hidden and the day remains
            // selectable.
            val fields = dpd.javaClass.declaredFields
            for (f in fields) {
                if (f.name == "mDatePicker")
                {
                    f.isAccessible = true
                    val datePicker = f.get(dpd) as DatePicker
                    val datePickerFields = f.type.declaredFields
                    for (pf in datePickerFields) {
                        Log.i("test", pf.name)

                        if ("mDaySpinner" == pf.name) {
                            pf.isAccessible = true
                            val dayPicker = pf.get(datePicker)
                            (dayPicker as View).visibility = View.GONE
                        }
                    }
                }
            }
            // A maxDate of now blocks months after the current one. Because show sits inside the
            // try, any exception from the reflection means the dialog never appears and only a
            // stack trace is printed.
            dpd.maxDate = Calendar.getInstance()
            dpd.show(supportFragmentManager, "")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
