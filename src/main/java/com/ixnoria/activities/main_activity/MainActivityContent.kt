/*
 * Composes the activity's screen as EmptyStateView inside AppCompatTheme.
 */
package com.ixnoria.activities.main_activity

import androidx.compose.runtime.Composable
import com.google.accompanist.appcompattheme.AppCompatTheme

@Composable
internal fun MainActivity.MainActivityContent() {
    AppCompatTheme {
        EmptyStateView()
    }
}
