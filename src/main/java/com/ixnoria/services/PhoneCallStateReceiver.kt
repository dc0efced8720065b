/*
 * Tracks call state from phone state broadcasts. Ringing or off-hook marks a call and mutes verbal
 * notifications in Tools, and idle clears both.
 */
package com.ixnoria.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import android.util.Log
import com.ixnoria.utilities.Tools

class PhoneCallStateReceiver : BroadcastReceiver() {
    companion object {
        const val IDLE = 0
        const val IN_CALL = 1
        private const val TAG = "PhoneCallStateReceiver"
        /**
         * Shared across the process and starts at IDLE. A null or unrecognised state leaves both
         * this value and the mute flag unchanged.
         */
        var callState = 0
    }

    override fun onReceive(context: Context, intent: Intent) {
        val state = intent.getStringExtra(TelephonyManager.EXTRA_STATE)
        Log.d(TAG, "state: $state")
        if (state == TelephonyManager.EXTRA_STATE_RINGING || state == TelephonyManager.EXTRA_STATE_OFFHOOK) {
            callState = IN_CALL
            Tools.shouldMuteVerbalNotifications = true
        }
        else if (state == TelephonyManager.EXTRA_STATE_IDLE) {
            callState = IDLE
            Tools.shouldMuteVerbalNotifications = false
        }
    }
}
