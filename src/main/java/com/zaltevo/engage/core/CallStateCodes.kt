package com.zaltevo.engage.core

import android.telephony.TelephonyManager

/**
 * Maps a [TelephonyManager] call state extra to a call state code:
 * 1 idle, 2 ringing, 3 off-hook. Unknown states map to idle.
 */
fun CallStateCodes(state: String?): Int =
    when (state) {
        // Codes start at 1. A null or unrecognized state also yields 1, so it cannot be told apart
        // from idle.
        TelephonyManager.EXTRA_STATE_IDLE -> 1
        TelephonyManager.EXTRA_STATE_RINGING -> 2
        TelephonyManager.EXTRA_STATE_OFFHOOK -> 3
        else -> 1
    }
