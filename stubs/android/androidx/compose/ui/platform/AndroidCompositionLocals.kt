// Stand-in for androidx.compose.ui:ui (Android CompositionLocals LocalContext and LocalConfiguration), which the
// desktop artifact does not have. ComposeView (and so Activity.setContent) provides both.
@file:JvmName("AndroidCompositionLocalsKt")

package androidx.compose.ui.platform

import android.content.Context
import android.content.res.Configuration
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf

/** The Context of the ComposeView hosting the composition. */
val LocalContext = staticCompositionLocalOf<Context> {
    error("CompositionLocal LocalContext not present: the content is not hosted by a ComposeView")
}

/** The Configuration of the hosting view's resources; a new value is provided on configuration changes. */
val LocalConfiguration = compositionLocalOf<Configuration> {
    error("CompositionLocal LocalConfiguration not present: the content is not hosted by a ComposeView")
}
