package com.ixnoria.activities.main_activity

/**
 * String callback whose invoke ignores the text and changes no state.
 */
object ClearanceTextCallback : (String) -> Unit {
    override fun invoke(text: String) {
    }
}
