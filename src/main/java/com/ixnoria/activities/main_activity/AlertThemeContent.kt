/*
 * Wraps the animated alert in an AppCompatTheme so the Compose dialog takes its styling from the
 * activity's AppCompat theme.
 */
package com.ixnoria.activities.main_activity

import androidx.compose.runtime.Composable
import com.google.accompanist.appcompattheme.AppCompatTheme

class AlertThemeContent(private val activity: MainActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AppCompatTheme {
            AlertVisibilityContent(activity).invoke()
        }
    }
}
