// The view accessors that kotlin-android-extensions generated for layout activity_secret_agent.
package kotlinx.android.synthetic.main.activity_secret_agent

import android.app.Activity
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixnoria.R

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)

val Activity.swipeToRefresh: SwipeRefreshLayout get() = findViewById(R.id.swipeToRefresh)

val Activity.list: RecyclerView get() = findViewById(R.id.list)

val Activity.mapContainer: FrameLayout get() = findViewById(R.id.mapContainer)

val Activity.map: FragmentContainerView get() = findViewById(R.id.map)

val Activity.actionsContainer: LinearLayout get() = findViewById(R.id.actionsContainer)

val Activity.trackButton: AppCompatButton get() = findViewById(R.id.trackButton)

val Activity.sendReportButton: AppCompatButton get() = findViewById(R.id.sendReportButton)

val Activity.sendNotificationButton: AppCompatButton get() = findViewById(R.id.sendNotificationButton)

val Activity.tabs: BottomNavigationView get() = findViewById(R.id.tabs)
