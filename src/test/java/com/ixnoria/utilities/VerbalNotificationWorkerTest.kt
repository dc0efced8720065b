/*
 * Checks the queue of spoken push clips. Every MediaPlayer the app creates is collected and every
 * clip lasts 200 ms, so looper time decides which clip is playing. One test shows two pushes
 * playing one after the other. The other shows that during a ringing call a push only beeps, and
 * that stopAudio drops clips still waiting. @After puts the phone state back to idle so a call
 * state cannot leak into later tests.
 */
package com.ixnoria.utilities

import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import com.ixnoria.AppTest
import com.ixnoria.R
import com.onesignal.OneSignal
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToneGenerator
import java.time.Duration

class VerbalNotificationWorkerTest : AppTest() {
    private val players = mutableListOf<ShadowMediaPlayer>()

    @Before
    fun clips() {
        // Every clip is a 200 ms recording.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
        // Players are collected in creation order, so the list shows which clips were actually
        // started.
        ShadowMediaPlayer.setCreateListener { _, player -> players += player }
    }

    @After
    fun hangUp() = call(TelephonyManager.EXTRA_STATE_IDLE)

    /**
     * A push whose customAudio names the clip to play.
     */
    private fun push(audio: String) = OneSignal.deliverNotification("New order", JSONObject().put("customAudio", audio))

    /**
     * Broadcasts a phone-state change and idles the main looper so the receivers see it before the
     * next step.
     */
    private fun call(state: String) {
        RuntimeEnvironment.getApplication().sendBroadcast(
            Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun playedFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun pushedClipsPlayOneAfterAnother() {
        push("order-available")
        push("order-assigned")
        // At 100 ms only the first 200 ms clip has a player and it is playing. The second waits in
        // the queue.
        playedFor(100)
        assertEquals(listOf(R.raw.audio_noti_order_available), players.map { it.sourceResId })
        assertTrue(players[0].isReallyPlaying)
        // At 250 ms the first clip has ended at 200 ms, so the second player now exists.
        playedFor(150)
        assertEquals(listOf(R.raw.audio_noti_order_available, R.raw.audio_noti_order_assigned_to_you), players.map { it.sourceResId })
        // By 550 ms the second clip, started around 200 ms, has ended, and its player has reached
        // END.
        playedFor(300)
        assertEquals(ShadowMediaPlayer.State.END, players[1].state)
    }

    @Test
    fun duringACallAPushOnlyBeepsAndStopAudioDropsQueuedClips() {
        call(TelephonyManager.EXTRA_STATE_RINGING)
        push("order-canceled")
        playedFor(500)
        // While the phone rings no player is created at all, only a tone is played.
        assertEquals(0, players.size)
        assertEquals(88, ShadowToneGenerator.getPlayedTones().last().type())

        call(TelephonyManager.EXTRA_STATE_IDLE)
        push("order-canceled")
        push("order-taken")
        // At 50 ms the canceled clip is playing and order-taken is queued. stopAudio then drops
        // the queued one, so only one player is ever created.
        playedFor(50)
        Tools.stopAudio(RuntimeEnvironment.getApplication())
        playedFor(500)
        assertEquals(listOf(R.raw.audio_noti_order_canceled), players.map { it.sourceResId })
    }
}
