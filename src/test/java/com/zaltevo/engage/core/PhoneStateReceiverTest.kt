package com.zaltevo.engage.core

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import com.zaltevo.engage.EngageTest
import com.zaltevo.engage.core.util.EngageStorage
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class PhoneStateReceiverTest : EngageTest() {
    private fun ring(number: String) {
        context.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
            .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
            .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun callsAreNotWatchedWithoutThePhoneStatePermissionNorWhenDisabled() {
        ring("+15550001111")
        shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        EngageApp.getInstance().setEnabled(false)
        ring("+15550002222")

        assertNull(EngageStorage.getPhoneState(context))
        assertFalse("+15550002222" in EngageStorage.getIncomingCalls(context))
    }
}
