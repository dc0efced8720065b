/*
 * Draws the new-orders notifications content inside AppCompatTheme, which carries the AppCompat
 * theme into Compose.
 */
package com.ixnoria.activities.main_activity

import androidx.compose.runtime.Composable
import com.google.accompanist.appcompattheme.AppCompatTheme

@Composable fun ThemedNewOrdersNotifications() {
    AppCompatTheme {
    NewOrdersNotificationsContent()
        }}
