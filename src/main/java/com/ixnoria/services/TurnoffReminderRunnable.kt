package com.ixnoria.services

import android.content.Context
import android.os.Handler
import com.ixnoria.utilities.Tools
import com.ixnoria.utilities.getM

/**
 * While the driver is online, reminds them every hour that they still are, so they go offline when
 * they stop working.
 */
class TurnoffReminderRunnable(val context: Context, val handler: Handler) : Runnable {
    val TAG = "TurnoffReminderRunnable"

    override fun run() {
        Tools.playAudio(context, Tools.getRawAudio("off-reminder"))
        handler.postDelayed(this, getM(60))
    }
}
