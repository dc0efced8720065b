/*
 * Wraps the order tabs in AppCompatTheme so their Compose colours and type follow the activity's
 * AppCompat theme.
 */
package com.ixnoria.activities.main_activity

import androidx.compose.runtime.Composable
import com.google.accompanist.appcompattheme.AppCompatTheme

internal class SetupTabsComposeTheme(
    private val activity: MainActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AppCompatTheme { SetupTabsComposeContent(activity).invoke() }
    }
}
