/*
 * Plays a reminder when the battery is not charging and below 30 percent, then reposts itself.
 */
package com.ixnoria.services

import android.content.Context
import android.os.Handler
import com.ixnoria.utilities.Tools
import kotlin.random.Random

class LowBatteryReminderRunnable(val context: Context, val handler: Handler) : Runnable {
    val TAG = "LowBatteryReminderRunnable"

    override fun run() {
        Tools.getBatteryLevel(context){ isCharging: Boolean, batteryPct: Float ->
            if(isCharging == false && batteryPct < 30){
                Tools.playAudio(context, Tools.getRawAudio("low_battery_reminder"))
            }
        }
        // The upper bound of nextInt is exclusive, so the delay is 250 to 299 seconds.
        handler.postDelayed(this, Random.nextInt(250, 300) * 1000L)
    }
}
