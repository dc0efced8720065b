// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which generated, per layout,
// extension properties on Activity named after the layout's view ids. These are the ones of
// activity_driver_list that DriverListActivity uses; each finds its view by id.
@file:JvmName("ActivityDriverListKt")

package kotlinx.android.synthetic.main.activity_driver_list

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.ixnoria.R

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.list: RecyclerView get() = findViewById(R.id.list)
