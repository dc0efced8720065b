package com.zaltevo.engage.core

import android.content.Context

/**
 * Marks the SDK's configuration as being (re)built, between begin and end.
 */
object EngageState {
    @Volatile
    var configuring = false
        private set

    fun begin(context: Context) {
        configuring = true
    }

    fun end(context: Context) {
        configuring = false
    }
}
