package com.ixnoria.adapters

import androidx.compose.runtime.Composable

// Content showing the VIP customer badge
internal val vipCustomerBadgeContent: @Composable () -> Unit = {
    VIPCustomerBadge()
}
