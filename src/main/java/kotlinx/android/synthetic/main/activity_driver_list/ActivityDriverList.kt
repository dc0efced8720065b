// The view accessors that kotlin-android-extensions generated for layout activity_driver_list.
package kotlinx.android.synthetic.main.activity_driver_list

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.ixnoria.R

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)

val Activity.list: RecyclerView get() = findViewById(R.id.list)
