/*
 * Wraps a column-scoped content lambda so it can be rendered inside an animated-visibility block.
 */
package com.ixnoria.activities

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

class ScreeningActivityExpandableHeaderContent(
    private val scope: ColumnScope,
    private val content: @Composable ColumnScope.() -> Unit,
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // The lambda runs with the stored column scope as its receiver, not the animation scope.
        scope.content()
    }
}
