package com.zaltevo.engage.core

import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import com.zaltevo.engage.core.data.source.EngageDatabase
import com.zaltevo.engage.core.util.EngageStorage
import com.zaltevo.engage.core.util.log.EngageLog

/**
 * Records the phone's call state from a PHONE_STATE broadcast and remembers the numbers that call in; a
 * caller with stored content is dispatched as displayed content.
 */
class CallStateHandler(private val storage: EngageStorage) {
    fun handle(context: Context, intent: Intent) {
        val state = TelephonyStateNames(CallStateCodes(intent.getStringExtra(TelephonyManager.EXTRA_STATE)))
        EngageLog.debug("Call state: $state")
        storage.setPhoneState(context, state)
        @Suppress("DEPRECATION")
        val number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER)
        if (state == TelephonyManager.EXTRA_STATE_RINGING && !number.isNullOrEmpty()) {
            storage.addIncomingCall(context, number)
            // a caller with stored content is shown: the host app's content displayed listener hears of it
            EngageDatabase.ensureInstance(context).getRecordById(number)?.let {
                EngageServices.contentCallbacks().setOnErrorListener(
                    EngageApp.DisplayedContent(number, it.contact?.givenName, System.currentTimeMillis())
                )
            }
        }
    }
}
