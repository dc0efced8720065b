// Stand-in for com.google.accompanist:accompanist-insets (ProvideWindowInsets, LocalWindowInsets,
// ViewWindowInsetObserver, Modifier.navigationBarsPadding): a plain version with no system-bar insets (the
// test device has none to report), so every inset is zero and the padding modifier adds nothing.
@file:JvmName("WindowInsetsKt")

package com.google.accompanist.insets

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier

/** The window insets given to the composition; here always empty. */
interface WindowInsets {
    companion object {
        val Empty: WindowInsets = object : WindowInsets {}
    }
}

val LocalWindowInsets = staticCompositionLocalOf { WindowInsets.Empty }

/** Provides (empty) window insets to [content]. */
@Composable
fun ProvideWindowInsets(
    consumeWindowInsets: Boolean = true,
    windowInsetsAnimationsEnabled: Boolean = false,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(LocalWindowInsets provides WindowInsets.Empty, content = content)
}

/** Observes a view's window insets; with no system bars they are always empty. */
class ViewWindowInsetObserver(private val view: View) {
    fun start(consumeWindowInsets: Boolean = true, windowInsetsAnimationsEnabled: Boolean = false): WindowInsets =
        WindowInsets.Empty
}

/** Pads by the navigation-bar insets on the chosen sides; they are zero here. */
fun Modifier.navigationBarsPadding(bottom: Boolean = true, start: Boolean = true, end: Boolean = true): Modifier = this
