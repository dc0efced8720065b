package com.ixnoria.activities.main_activity

/**
 * No-argument callback whose invoke performs no action when called.
 */
object ClearanceDoneCallback : () -> Unit {
    override fun invoke() {
    }
}
