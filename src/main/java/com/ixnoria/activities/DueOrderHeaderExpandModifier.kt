/*
 * Modifier lambda that makes an element clickable with no indication and toggles the shared
 * shouldExpandItem state on each click. It keeps one MutableInteractionSource in the Composer so
 * recompositions reuse it.
 */
package com.ixnoria.activities

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

internal class DueOrderHeaderExpandModifier(
    private val shouldExpandItem: MutableState<Boolean>,
) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        // Every startReplaceableGroup needs a matching endReplaceableGroup, and this outer group
        // closes just before return.
        composer.startReplaceableGroup(955025960)
        // Remembered interaction source, kept across recompositions
        composer.startReplaceableGroup(-3687241)
        var interactionSource = composer.rememberedValue()
        // Composer.Empty marks the first composition, so a new source is created and stored for
        // later passes.
        if (interactionSource == Composer.Empty) {
            interactionSource = MutableInteractionSource()
            composer.updateRememberedValue(interactionSource)
        }
        composer.endReplaceableGroup()
        val result = modifier.clickable(
            interactionSource = interactionSource as MutableInteractionSource,
            indication = null,
        ) {
            // Inverts the current value, so false becomes true and true becomes false.
            shouldExpandItem.value.let { expanded ->
                shouldExpandItem.value = !expanded
            }
        }
        composer.endReplaceableGroup()
        return result
    }
}
