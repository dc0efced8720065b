package com.ixnoria.activities

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import com.ixnoria.network.models.MerchantDueOrder
import kotlin.jvm.functions.Function3

/**
 * Body of an AnimatedVisibility: one header per order, stacked top to bottom.
 */
internal class DueOrdersViewContent(private val orders: List<MerchantDueOrder>, private val activity : MerchantDueOrdersActivity):
    Function3<AnimatedVisibilityScope, Composer?, Int, Unit> {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        composer: Composer?,
        i: Int
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Headers follow list order, and an empty list leaves the Column empty.
            for (order in orders) {
                activity.DueOrderHeaderView(order)
            }
        }
    }
}
