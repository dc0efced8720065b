/*
 * A callable that empties the held text-field state, where invoke and clear do the same thing.
 */
package com.ixnoria.activities.order_details

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

private class ClearSearchLambda(private val state: MutableState<TextFieldValue>) : () -> Unit {

	override fun invoke() {
		clear()
	}

	fun clear() {
		state.value = TextFieldValue("")
	}
}
