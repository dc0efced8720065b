/*
 * Receives a broadcast and only logs that it was launched; it changes no state and starts no work.
 */
package com.ixnoria.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

class PhoneShutdownReceiver : BroadcastReceiver() {
    companion object {
        const val TAG = "PhoneShutdownReceiver"
    }

    override fun onReceive(context: Context, intent: Intent) {
        Log.v(TAG, "Launched")
    }
}
