package com.ixnoria.adapters

import androidx.compose.runtime.Composable
import com.google.accompanist.appcompattheme.AppCompatTheme

// VIP customer badge wrapped in the AppCompat theme
internal val themedVipCustomerBadgeContent: @Composable () -> Unit = {
    AppCompatTheme(content = ComposableSingletonsOrdersRVAdapterKt.`lambda-1`)
}
