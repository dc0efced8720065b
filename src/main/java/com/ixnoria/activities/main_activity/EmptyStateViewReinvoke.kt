/*
 * Composable lambda object that renders MainActivity.EmptyStateView each time it is invoked.
 */
package com.ixnoria.activities.main_activity

import androidx.compose.runtime.Composable

internal class EmptyStateViewReinvoke(private val activity: MainActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        activity.EmptyStateView()
    }
}
