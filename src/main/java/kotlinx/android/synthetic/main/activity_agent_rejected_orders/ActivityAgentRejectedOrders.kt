// The view accessors that kotlin-android-extensions generated for layout activity_agent_rejected_orders.
package kotlinx.android.synthetic.main.activity_agent_rejected_orders

import android.app.Activity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import com.github.barteksc.pdfviewer.PDFView
import com.ixnoria.R

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)

val Activity.business_list_spinner: Spinner get() = findViewById(R.id.business_list_spinner)

val Activity.customDateSearchLayout: LinearLayout get() = findViewById(R.id.customDateSearchLayout)

val Activity.startDateTextField: EditText get() = findViewById(R.id.startDateTextField)

val Activity.endDateTextField: EditText get() = findViewById(R.id.endDateTextField)

val Activity.searchReport: AppCompatButton get() = findViewById(R.id.searchReport)

val Activity.sharePdf: AppCompatButton get() = findViewById(R.id.sharePdf)

val Activity.rejectedOrdersReportPdfView: PDFView get() = findViewById(R.id.rejectedOrdersReportPdfView)
