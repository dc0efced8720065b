/*
 * Flips a shared expanded flag each time it is invoked, then passes the new value to the optional
 * callback.
 */
package com.ixnoria.activities

import androidx.compose.runtime.MutableState

class ScreeningActivityExpandableHeaderToggle(
    private val expandCallback: ((Boolean) -> Unit)?,
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        expanded.value = !expanded.value
        expandCallback?.invoke(expanded.value)
    }
}
