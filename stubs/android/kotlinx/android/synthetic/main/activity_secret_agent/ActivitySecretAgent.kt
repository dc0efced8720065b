// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which generated, per layout,
// extension properties on Activity named after the layout's view ids. These are the ones of
// activity_secret_agent that SecretAgentActivity uses; each finds its view by id.
@file:JvmName("ActivitySecretAgentKt")

package kotlinx.android.synthetic.main.activity_secret_agent

import android.app.Activity
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixnoria.R

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.actionsContainer: LinearLayout get() = findViewById(R.id.actionsContainer)
val Activity.list: RecyclerView get() = findViewById(R.id.list)
val Activity.mapContainer: FrameLayout get() = findViewById(R.id.mapContainer)
val Activity.swipeToRefresh: SwipeRefreshLayout get() = findViewById(R.id.swipeToRefresh)
val Activity.tabs: BottomNavigationView get() = findViewById(R.id.tabs)
val Activity.trackButton: AppCompatButton get() = findViewById(R.id.trackButton)
val Activity.sendReportButton: AppCompatButton get() = findViewById(R.id.sendReportButton)
val Activity.sendNotificationButton: AppCompatButton get() = findViewById(R.id.sendNotificationButton)
