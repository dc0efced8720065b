/*
 * On each run, plays a reminder sound, starts a new LocationListener, and reposts itself 300 to
 * 319 seconds later.
 */
package com.ixnoria.services

import android.content.Context
import android.os.Handler
import android.util.Log
import com.ixnoria.utilities.LastLocationUpdate
import com.ixnoria.utilities.LocationListener
import com.ixnoria.utilities.Tools
import com.ixnoria.utilities.isFakeGPS
import kotlin.random.Random

class OnReminderRunnable(
    val context: Context,
    val handler: Handler,
    var lastLocationUpdate : LastLocationUpdate
) : Runnable {
    val TAG = "OnReminderRunnable"

    override fun run() {
        Log.v(TAG, "Service -> Creating Location Listener")

        LocationListener(this.context){
            if (isFakeGPS(it)) {
                return@LocationListener true
            }
            Log.v(TAG, "Service -> Accuracy = ${it.accuracy}")

            // This checks the shared tracker rather than the accuracy of this fix, so sending
            // depends on the state recorded before this fix.
            if (lastLocationUpdate.isAccurate()){
                Tools.sendLocation(this.context, it)
                lastLocationUpdate.update(it, false)
            }
            // The listener gets true for fake fixes, and otherwise the tracker's accuracy after
            // the update.
            lastLocationUpdate.isAccurate()
        }

        Tools.playAudio(context, Tools.getRawAudio("on_reminder"))
        handler.postDelayed(this, Random.nextInt(300, 320) * 1000L)
    }
}
