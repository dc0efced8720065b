// Stand-in for androidx.activity:activity-compose (setContent): makes a ComposeView the activity's content
// view (or reuses the one already there) and sets the composable content on it. Written as an extension on
// android.app.Activity so that it fits every activity class.
@file:JvmName("ComponentActivityKt")

package androidx.activity.compose

import android.app.Activity
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

fun Activity.setContent(content: @Composable () -> Unit) {
    val existing = window.decorView.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as? ComposeView
    if (existing != null) {
        existing.setContent(content)
    } else {
        val view = ComposeView(this)
        view.setContent(content)
        setContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}
