/*
 * Exposes the VIP badge composable, plain and wrapped in AppCompatTheme, as two shared values.
 */
package com.ixnoria.adapters

import androidx.compose.runtime.Composable

internal object ComposableSingletonsOrdersRVAdapterKt {
    internal val `lambda-1`: @Composable () -> Unit = vipCustomerBadgeContent

    internal val `lambda-2`: @Composable () -> Unit = themedVipCustomerBadgeContent
}
