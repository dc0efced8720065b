package com.ixnoria.activities.main_activity

/**
 * String callback whose invoke ignores the message and does nothing.
 */
object ClearanceMessageCallback : (String) -> Unit {
    override fun invoke(message: String) {
    }
}
