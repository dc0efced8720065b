/*
 * Keeps one global config-update listener; registering replaces the previous one, and passing null
 * clears it.
 */
package com.zaltevo.engage.core

object ConfigUpdateRegistration {

    var updateListener: OnConfigUpdateReceived? = null

    @JvmStatic
    fun registerListener(listener: OnConfigUpdateReceived?) {
        updateListener = listener
    }

    interface OnConfigUpdateReceived {
        fun onReceived()
    }
}
