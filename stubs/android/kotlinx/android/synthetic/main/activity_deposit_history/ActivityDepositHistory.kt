// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which generated, per layout,
// extension properties on Activity named after the layout's view ids. These are the ones of
// activity_deposit_history that DepositHistoryActivity uses; each finds its view by id.
@file:JvmName("ActivityDepositHistoryKt")

package kotlinx.android.synthetic.main.activity_deposit_history

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.ixnoria.R

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.depositHistoryList: RecyclerView get() = findViewById(R.id.depositHistoryList)
val Activity.noDepositHistoryMessage: TextView get() = findViewById(R.id.noDepositHistoryMessage)
