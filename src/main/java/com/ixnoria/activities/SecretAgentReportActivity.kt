/*
 * Fetches the reports the secret agent has sent between the from and to dates and lists them. The
 * dates live only as text in the two fields. The pickers write into the fields, and loadReports
 * reads them back as plain strings, so whatever the fields hold is what gets sent. Nothing checks
 * that the from date comes before the to date.
 */
package com.ixnoria.activities

import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnoria.R
import com.ixnoria.activities.base.BackActivity
import com.ixnoria.adapters.SecretAgentReportRVAdapter
import com.ixnoria.network.interfaces.SecretAgentInterface
import com.ixnoria.network.requests.SecretAgentReportsRequest
import com.ixnoria.network.responses.SecretAgentReportsResponse
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.RequestCallback
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Lists the reports the secret agent has sent between two dates. Both dates start at today and
 * the list loads at once; search reloads it for the dates chosen.
 */
class SecretAgentReportActivity : BackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_secret_agent_report)

        findViewById<Toolbar>(R.id.toolbar).title = getString(R.string.secret_agent_reports)
        setSupportActionBar(findViewById(R.id.toolbar))

        // Each date field opens a picker that writes the chosen day back into it.
        listOf(R.id.dateFrom, R.id.dateTo).forEach { id ->
            findViewById<EditText>(id).setText(formatDate(Calendar.getInstance()))
            // A new picker dialog is built on every tap of the field.
            findViewById<EditText>(id).setOnClickListener {
                DatePickerDialog().apply {
                    setOnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                        val cal = Calendar.getInstance()
                        // set leaves the current time of day in place, which does not matter
                        // because formatDate keeps only the date.
                        cal.set(year, monthOfYear, dayOfMonth)
                        // id is captured for each field, so each picker writes back only into the
                        // field that opened it.
                        this@SecretAgentReportActivity.findViewById<EditText>(id).setText(formatDate(cal))
                    }
                }.show(supportFragmentManager, "")
            }
        }

        findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(this)
        findViewById<AppCompatButton>(R.id.showReports).setOnClickListener { loadReports() }

        // The first load sends today as both dates.
        loadReports()
    }

    private fun loadReports() {
        val builder = RequestBuilder<SecretAgentReportsResponse>(this).dialog()
        builder.build().create(SecretAgentInterface::class.java)
            .getSentReport(
                SecretAgentReportsRequest(
                    findViewById<EditText>(R.id.dateFrom).text.toString(),
                    findViewById<EditText>(R.id.dateTo).text.toString()
                )
            ).enqueue(object : RequestCallback<SecretAgentReportsResponse>(builder) {
                override fun onSuccess(body: SecretAgentReportsResponse?) {
                    // A null body or a null report list gives an empty adapter, which also clears
                    // any earlier results.
                    findViewById<RecyclerView>(R.id.list).adapter =
                        SecretAgentReportRVAdapter(body?.reportList ?: emptyList())
                }
            })
    }

    // yyyy-MM-dd with Latin digits, as the other report screens send dates.
    private fun formatDate(cal: Calendar): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(cal.time)
}
