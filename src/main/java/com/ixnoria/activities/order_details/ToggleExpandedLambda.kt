/*
 * A callable that flips the held Boolean state, so each call to invoke or toggle reverses it.
 */
package com.ixnoria.activities.order_details

import androidx.compose.runtime.MutableState

class ToggleExpandedLambda(private val expandedState: MutableState<Boolean>) : () -> Unit {

	override fun invoke() {
		toggle()
	}

	fun toggle() {
		expandedState.value = !expandedState.value
	}
}
