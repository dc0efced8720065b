/*
 * Sends the system shutdown broadcast and idles the main looper so the receiver runs. It then
 * checks that PhoneShutdownReceiver logged "Launched" under its TAG.
 */
package com.ixnoria.services

import android.content.Intent
import android.os.Looper
import com.ixnoria.AppTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

class PhoneShutdownReceiverTest : AppTest() {

    @Test
    fun theShutdownReceiverHearsTheShutdown() {
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(Intent.ACTION_SHUTDOWN))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowLog.getLogsForTag(PhoneShutdownReceiver.TAG).any { it.msg == "Launched" })
    }
}
