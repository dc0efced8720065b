// Stand-in for androidx.core:core (WindowCompat): whether the window's content is laid out inside
// the system bars, set through the framework Window (API 30+).
package androidx.core.view

import android.view.Window

object WindowCompat {
    @JvmStatic
    fun setDecorFitsSystemWindows(window: Window, decorFitsSystemWindows: Boolean) {
        window.setDecorFitsSystemWindows(decorFitsSystemWindows)
    }
}
