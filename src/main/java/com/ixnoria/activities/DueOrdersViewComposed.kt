/*
 * Builds a modifier factory that makes a view toggle the shared expand flag on each tap, with no
 * visual press indication. Every click reads the flag and writes back its negation through the
 * activity's static helpers.
 */
package com.ixnoria.activities

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function3

class DueOrdersViewComposed(private val shouldExpandItems: MutableState<Boolean>): Function3<Modifier, Composer?, Int, Modifier> {
    @Composable
    override fun invoke(modifier: Modifier, composer: Composer?, p2: Int): Modifier {
        // remember keeps a single interaction source across recompositions, so clickable does not
        // get a new one each frame.
        val interactionSource = remember {
            MutableInteractionSource()
        }
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null
        ) {
            // Reading the current value inside the click handler, not at composition, means each
            // tap flips the newest state even after several quick taps.
            MerchantDueOrdersActivity.setShouldExpandItems(
                shouldExpandItems,
                !MerchantDueOrdersActivity.getShouldExpandItems(shouldExpandItems)
            )
        }
    }
}
