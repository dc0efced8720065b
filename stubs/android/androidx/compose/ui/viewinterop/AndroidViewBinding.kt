// Stand-in for androidx.compose.ui:ui-viewbinding (AndroidViewBinding): inflates a view binding with the
// composition's LocalContext and puts its root view into the layout as a real child of the hosting ComposeView,
// measured with the Compose constraints and laid out where Compose places it. `update` runs after each
// composition of this call.
// The binding type is left open (T : Any; the root is read through the binding's getRoot()) so that this file
// does not depend on androidx.viewbinding.ViewBinding.
@file:JvmName("AndroidViewBindingKt")

package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.InteropViewHolder
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHostComposeView
import androidx.compose.ui.unit.Constraints

@Composable
fun <T : Any> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    update: T.() -> Unit = {}
) {
    val context = LocalContext.current
    val host = LocalHostComposeView.current
    val binding = remember { factory(LayoutInflater.from(context), host ?: FrameLayout(context), false) }
    val holder = remember(binding) { InteropViewHolder(binding.javaClass.getMethod("getRoot").invoke(binding) as View) }

    DisposableEffect(host, holder) {
        host?.addInteropView(holder)
        onDispose { host?.removeInteropView(holder) }
    }
    SideEffect { binding.update() }

    Layout(
        modifier = modifier.onGloballyPositioned { coordinates -> host?.placeInteropView(holder, coordinates.boundsInRoot()) },
    ) { _, constraints ->
        holder.remeasure.intValue
        val view = holder.view
        val lp = view.layoutParams
        view.measure(
            measureSpec(constraints.minWidth, constraints.maxWidth, lp?.width ?: ViewGroup.LayoutParams.WRAP_CONTENT),
            measureSpec(constraints.minHeight, constraints.maxHeight, lp?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT),
        )
        layout(
            view.measuredWidth.coerceIn(constraints.minWidth, constraints.maxWidth),
            view.measuredHeight.coerceIn(constraints.minHeight, constraints.maxHeight),
        ) {}
    }
}

private fun measureSpec(min: Int, max: Int, layoutParam: Int): Int = when {
    min == max -> View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.EXACTLY)
    layoutParam >= 0 -> View.MeasureSpec.makeMeasureSpec(layoutParam.coerceIn(min, if (max == Constraints.Infinity) Int.MAX_VALUE else max), View.MeasureSpec.EXACTLY)
    max == Constraints.Infinity -> View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    layoutParam == ViewGroup.LayoutParams.MATCH_PARENT -> View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.EXACTLY)
    else -> View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST)
}
