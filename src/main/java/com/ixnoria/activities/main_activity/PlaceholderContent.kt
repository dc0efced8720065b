/*
 * Empty composable: calling it puts nothing on the screen.
 */
package com.ixnoria.activities.main_activity

import androidx.compose.runtime.Composable

@Composable fun PlaceholderContent() {
}
