// The view accessors that kotlin-android-extensions generated for layout activity_deposit_history.
package kotlinx.android.synthetic.main.activity_deposit_history

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.ixnoria.R

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)

val Activity.noDepositHistoryMessage: TextView get() = findViewById(R.id.noDepositHistoryMessage)

val Activity.depositHistoryList: RecyclerView get() = findViewById(R.id.depositHistoryList)
