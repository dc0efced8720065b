package com.ixnoria.activities.main_activity

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import com.ixnoria.services.GeofenceBroadcastReceiver

internal class GeofencePendingIntentProvider(private val activity: MainActivity)
    : () -> PendingIntent {
    override fun invoke() = Intent(
        activity, GeofenceBroadcastReceiver::class.java).let {
        // Android 12 and above require an explicit mutability flag: mutable, since the location
        // service fills the geofencing event into it. Request code 0 with FLAG_UPDATE_CURRENT makes
        // every call reuse one PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            PendingIntent.getBroadcast(
                activity, 0, it,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        else PendingIntent.getBroadcast(activity, 0, it,
            PendingIntent.FLAG_UPDATE_CURRENT)
    }
}
