/*
 * Runs a foreground location service whose work sits in the lifecycle callbacks, not in intent
 * handling. onCreate sets the shared isRunning flag and shows the ongoing notification. It then
 * starts a LocationListener that feeds fixes to newLocation, and schedules three self-repeating
 * reminder runnables on one Handler. onDestroy undoes these steps in turn. newLocation drops fake
 * fixes, handles speeding, records the fix and sends it. The same lastLocationUpdate instance is
 * also handed to OnReminderRunnable, so both paths read and write one tracker.
 */
package com.ixnoria.services

import android.app.IntentService
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import com.ixnoria.R
import com.ixnoria.utilities.LastLocationUpdate
import com.ixnoria.utilities.LocationListener
import com.ixnoria.utilities.Tools
import com.ixnoria.utilities.getM
import io.welbelia.location_services_abstraction.getS
import com.ixnoria.utilities.isFakeGPS
import io.welbelia.location_services_abstraction.getSpeedOrNull

class IxnoRiaBackgroundService : IntentService("LocationUpdater") {

    private val lastLocationUpdate = LastLocationUpdate()

    override fun onHandleIntent(intent: Intent?) {}

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it is killed. Since super is
        // not called, delivered intents are not queued for onHandleIntent.
        return START_STICKY
    }
    override fun onCreate() {
        super.onCreate()
        IxnoRiaBackgroundService.isRunning = true
        // Called before location updates begin; startForeground needs a non-zero id, as
        // FOREGROUND_ID is.
        startForeground(FOREGROUND_ID, buildForegroundNotification())
        startLocationUpdates()
        setupCronJobs()
    }

    override fun onDestroy() {
        super.onDestroy()
        IxnoRiaBackgroundService.isRunning = false
        stopLocationUpdates()
        stopCronJobs()
    }

    /**
     * Handles a location from the location listener: warns about speeding,
     * records the update and sends the location.
     * @param location Last current location.
     */
    private fun newLocation(location: Location) {
        if (isFakeGPS(location)) {
            // ignore fake locations
            return
        }
        // A speeding fix is sent twice: once here with the extra true flag, then again below like
        // every other non-fake fix.
        if (location.hasSpeed() && LastLocationUpdate.overMaxSpeed(location.getSpeedOrNull())) {
            Log.v("IxnoRiaBackgroundService: Speed", location.getSpeedOrNull().toString())
            Tools.playAudio(this, Tools.getRawAudio("speed_limit"))
            Tools.sendLocation(this, location, true)
        }
        lastLocationUpdate.update(location)
        Log.v(
            "IxnoRiaBackgroundService: New location: ",
            "(${location.latitude}, ${location.longitude}) at a speed of (${location?.getSpeedOrNull()} km/h) at (${System.currentTimeMillis()})"
        );
        Tools.sendLocation(this, location)
    }

    private var locationListener: LocationListener? = null
    private fun startLocationUpdates() {
        locationListener = LocationListener(this, {
            newLocation(it)
            // Returns false to the listener for every fix, whereas OnReminderRunnable returns true
            // for fake fixes or an accurate tracker.
            false
        })
    }

    private fun stopLocationUpdates() {
        Log.v("IxnoRiaBackgroundService", "Stopped Location Updates")
        locationListener?.stop()
        // stop runs before destroy, and both calls are skipped if the listener was never assigned.
        locationListener?.destroy()
    }

    private var handler: Handler? = null
    private lateinit var lowBatteryReminder : LowBatteryReminderRunnable
    private lateinit var onReminder : OnReminderRunnable
    private lateinit var turnOffReminder : TurnoffReminderRunnable

    private fun setupCronJobs() {
        // The no-argument Handler binds to the calling thread's Looper, which is the main thread
        // here because onCreate calls this.
        handler = Handler()
        lowBatteryReminder = LowBatteryReminderRunnable(this, handler!!)
        onReminder = OnReminderRunnable(this, handler!!, lastLocationUpdate)
        turnOffReminder = TurnoffReminderRunnable(this, handler!!)
        // onReminder runs at once; the other two start after getS(10) and getM(60), and the shown
        // runnables then repost themselves.
        handler!!.post(onReminder)
        handler!!.postDelayed(lowBatteryReminder, getS(10))
        handler!!.postDelayed(turnOffReminder, getM(60))
    }

    private fun stopCronJobs() {
        // Removing each callback is what ends the cycle, because the runnables keep their own
        // reference to this Handler and keep reposting.
        handler?.removeCallbacks(onReminder)
        handler?.removeCallbacks(lowBatteryReminder)
        handler?.removeCallbacks(turnOffReminder)
        handler = null
    }


    /**
     * Helper method to build the notification displayed on the foreground service.
     */
    private fun buildForegroundNotification(): Notification {
        // If the build version of the Android operating system is Oreo or
        // higher, construct a NotificationChannel for the Notification
        // (or skip this step if it is < Oreo).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_HIGH takes effect only when the channel is first created; creating an
            // existing id again leaves its importance as it was.
            val channel = NotificationChannel(
                CHANNEL_ID, "Location Service",
                NotificationManager.IMPORTANCE_HIGH
            )

            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(channel)
        }

        // Use the NotificationCompat.Builder class for a consistent experience
        // on older versions of Android.
        val notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
        notificationBuilder
            .setOngoing(true)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.updating_location))
            .setSmallIcon(android.R.drawable.ic_menu_mylocation)

        return notificationBuilder.build()
    }


    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    companion object {
        private const val TAG = "IxnoRiaBackgroundService"
        private const val AUTHORITY = "com.ixnoria.provider"
        private const val NOTIFY_ID = 1427
        private const val FOREGROUND_ID = 1428
        private const val CHANNEL_ID = "1429"
        /**
         * Process-wide flag that other code can read to tell whether the service is between
         * onCreate and onDestroy.
         */
        var isRunning = false
    }
}
