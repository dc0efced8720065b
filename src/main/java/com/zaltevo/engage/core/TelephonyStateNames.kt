package com.zaltevo.engage.core

import android.telephony.TelephonyManager
import kotlin.NoWhenBranchMatchedException

/**
 * Maps a call state code back to its [TelephonyManager] call state extra.
 */
fun TelephonyStateNames(state: Int): String =
    when (CallStateOrdinals.ordinal(state)) {
        // Any ordinal other than 0, 1 or 2 throws NoWhenBranchMatchedException, so callers must
        // pass a state code that CallStateOrdinals maps into that range.
        0 -> TelephonyManager.EXTRA_STATE_IDLE
        1 -> TelephonyManager.EXTRA_STATE_RINGING
        2 -> TelephonyManager.EXTRA_STATE_OFFHOOK
        else -> throw NoWhenBranchMatchedException()
    }
