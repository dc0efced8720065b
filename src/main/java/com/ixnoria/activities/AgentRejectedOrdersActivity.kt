/*
 * Fetches a rejected-orders report as a PDF for one business and a date range, saves it to the
 * app's external downloads folder, shows it in a PDF view and lets the user share it. The range
 * comes from one of two paths. A preset period arrives through fromDate, and a custom range comes
 * from two text fields filled by a month and year picker and sent by the search button. Both paths
 * end in sendRequest, which needs selectedBusinessItem to be set first, either from the spinner
 * setup or from a spinner selection. On success, saveFile streams the body to disk and the
 * activity keeps the result in file, which the share button reads.
 */
package com.ixnoria.activities

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.DatePicker
import androidx.core.content.FileProvider
import com.ixnoria.R
import com.ixnoria.activities.base.BaseReportActivity
import com.ixnoria.network.interfaces.AgentInterface
import com.ixnoria.network.requests.AgentRejectedOrdersReportRequest
import com.ixnoria.network.responses.BusinessItem
import com.ixnoria.utilities.Prefs
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.RequestCallback
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import kotlinx.android.synthetic.main.activity_agent_rejected_orders.*
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Calendar

class AgentRejectedOrdersActivity : BaseReportActivity(), AdapterView.OnItemSelectedListener {
    val TAG = "AgentRejectedOrdersActivity"
    /**
     * Last PDF saved by a successful request; the share button does nothing while this is null,
     * and a later success replaces it.
     */
    var file: File? = null
    /**
     * Both custom dates start as today, written as year-month-day with a 1-based month and no zero
     * padding, so the fourth month shows as 4.
     */
    private var startDate: String = getFormattedDateTime()
    private var endDate: String = getFormattedDateTime()
    /**
     * Stays null when the user has no businesses, which makes fromDate send nothing.
     */
    private var selectedBusinessItem: BusinessItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agent_rejected_orders)
        toolbar.title = getString(R.string.orders_rejected_by_rest)
        setSupportActionBar(toolbar)
        enableCustomDate = false
        setupOtherUI()
        setupBusinessListSpinner()
    }

    private fun setupOtherUI() {
        // The share button appears only after a PDF has been saved in onSuccess.
        sharePdf.visibility = View.GONE
        sharePdf.setOnClickListener { file?.let { shareFile(it) } }
        customDateSearchLayout.visibility = View.GONE
        startDateTextField.setText(startDate)
        endDateTextField.setText(endDate)
        // Each picker callback updates both the stored date and its text field, so the search
        // button sends what the field shows.
        startDateTextField.setOnClickListener { openPicker { startDate = it; startDateTextField.setText(startDate) } }
        endDateTextField.setOnClickListener { openPicker { endDate = it; endDateTextField.setText(endDate) } }
        searchReport.setOnClickListener { sendRequest(startDate, endDate) }
    }

    private fun setupBusinessListSpinner() {
        business_list_spinner.onItemSelectedListener = this
        val businessItems = Prefs.user?.businessList
        businessItems?.let {
            // An empty list still gets an adapter, but nothing is preselected.
            if (it.isNotEmpty()) {
                selectedBusinessItem = it.first()
            }
            val adapter = ArrayAdapter(
                this, android.R.layout.simple_spinner_item,
                it.map { it.name })
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            business_list_spinner.adapter = adapter
        }
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val list = Prefs.user?.businessList
        list?.let {
            // The position indexes the same Prefs list the adapter was built from, so the two must
            // keep the same order.
            selectedBusinessItem = list[position]
            Log.d(
                TAG,
                "onItemSelected: Selected Business: {'id': '${selectedBusinessItem?.id}', 'name': '${selectedBusinessItem?.name}'}"
            )
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    override fun fromDate(cal: Calendar, type: Int) {
        // sendRequest reads the business with !!, so no request goes out until one is chosen.
        if (selectedBusinessItem == null) return
        // The custom choice only reveals the date fields; the search button sends that request.
        if (type == R.id.action_date_custom) {
            customDateSearchLayout.visibility = View.VISIBLE
        } else {
            customDateSearchLayout.visibility = View.GONE
            Log.d(TAG, "fromDate: ${cal.time}")
            val now = Calendar.getInstance()
            // A preset runs from the calendar the caller passes in up to today, adding 1 because
            // Calendar.MONTH is zero-based.
            val startDate = "${cal.get(Calendar.YEAR)}-${cal.get(Calendar.MONTH) + 1}-${cal.get(
                Calendar.DAY_OF_MONTH
            )}"
            val endDate = "${now.get(Calendar.YEAR)}-${now.get(Calendar.MONTH) + 1}-${now.get(Calendar.DAY_OF_MONTH)}"
            sendRequest(startDate, endDate)
        }
    }

    private fun sendRequest(startDate: String, endDate: String) {
        Log.d(TAG, "sendRequest: startDate($startDate), endDate($endDate)")
        // The same builder is handed to RequestCallback below.
        val requestBuilder = RequestBuilder<ResponseBody>(this).dialog()
        val interfaceService = requestBuilder.build().create(AgentInterface::class.java)
        interfaceService.getRejectedOrdersReport(
            AgentRejectedOrdersReportRequest(
                startDate = startDate, endDate = endDate, businessId = selectedBusinessItem!!.id
            )
        ).enqueue(object : RequestCallback<ResponseBody>(requestBuilder) {
            override fun onSuccess(response: ResponseBody?) {
                // A null body or a failed write returns null, which leaves the previous PDF and
                // share state unchanged.
                val file = saveFile(response)
                Log.d(TAG, "onSuccess: pdf file saved at: ${file?.path}")
                if (file != null) {
                    this@AgentRejectedOrdersActivity.file = file
                    sharePdf.visibility = View.VISIBLE
                    rejectedOrdersReportPdfView.fromFile(file).load()
                }
            }
        })
    }

    /**
     * Copies the body in 4096-byte chunks; use closes the output stream and finally closes the
     * input on both success and failure.
     */
    fun saveFile(body: ResponseBody?): File? {
        if (body == null)
            return null
        var input: InputStream? = null
        val file =
            File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "\"talabatey-pdf-${getDateTimeAsFileName()}\".pdf")
        return try {
            input = body.byteStream()
            FileOutputStream(file.path).use {
                val data = ByteArray(4096)
                var count: Int
                // read returns -1 at the end of the stream; otherwise count holds the number of
                // bytes to write on this pass.
                while (input.read(data).also { count = it } != -1) {
                    it.write(data, 0, count)
                }
                it.flush()
            }
            file
        } catch (e: Exception) {
            Log.e(TAG, "Error saving the file, error: $e")
            null
        } finally {
            input?.close()
        }
    }

    /**
     * Joins the time fields with no separators, so two saves within the same second get the same
     * name and the second overwrites the first.
     */
    private fun getDateTimeAsFileName(): String {
        val now = Calendar.getInstance()
        return "${now.get(Calendar.YEAR)}${now.get(Calendar.MONTH)}${now.get(Calendar.DAY_OF_MONTH)}${now.get(Calendar.HOUR)}${now.get(
            Calendar.MINUTE
        )}${now.get(Calendar.SECOND)}"
    }

    private fun getFormattedDateTime(): String {
        val now = Calendar.getInstance()
        return "${now.get(Calendar.YEAR)}-${now.get(Calendar.MONTH) + 1}-${now.get(Calendar.DAY_OF_MONTH)}"
    }

    private fun shareFile(file: File) {
        try {
            if (file.exists()) {
                // getUriForFile throws if the authority or the file's folder isn't configured for
                // the provider; the catch below logs this.
                val uri = FileProvider.getUriForFile(this, "com.ixnoria.provider", file)
                Intent(Intent.ACTION_SEND).apply {
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    type = "*/*"
                    putExtra(Intent.EXTRA_STREAM, uri)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(this)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error sharing the file, error: $e")
        }
    }

    /**
     * Opens a picker set to day 1 of the current month and capped at today; the callback receives
     * year-month-day with a 1-based month.
     */
    private fun openPicker(onDateChanged: (String) -> Unit) {
        val defaultDate = Calendar.getInstance()
        val datePickerDialog = DatePickerDialog.newInstance({ _, year, monthOfYear, dayOfMonth ->
            onDateChanged("$year-${monthOfYear + 1}-$dayOfMonth")
        }, defaultDate[Calendar.YEAR], defaultDate[Calendar.MONTH], 1)
        try {
            // The private picker field is looked up by name; if it isn't found, the dialog still
            // opens with its day spinner visible.
            val mDatePicker = datePickerDialog::class.java.declaredFields.find { it.name == "mDatePicker" }
            if (mDatePicker != null) {
                mDatePicker.isAccessible = true
                val view = mDatePicker.get(datePickerDialog) as DatePicker
                // Hide the day spinner so only the month and year can be picked
                mDatePicker.type.declaredFields.forEach { field ->
                    Log.i("test", field.name)
                    if (field.name == "mDaySpinner") {
                        field.isAccessible = true
                        (field.get(view) as View).visibility = View.GONE
                    }
                }
            }
            datePickerDialog.maxDate = Calendar.getInstance()
            // Any reflection or cast failure above lands in the catch, so the dialog is not shown
            // in that case.
            datePickerDialog.show(supportFragmentManager, "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
