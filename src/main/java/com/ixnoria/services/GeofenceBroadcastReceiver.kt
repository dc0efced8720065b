package com.ixnoria.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingEvent
import com.ixnoria.utilities.Tools

class GeofenceBroadcastReceiver : BroadcastReceiver() {

    val TAG = "GeofenceB...Receiver"
    /**
     * Only enter transitions play an alert; exit, dwell and unknown transitions are logged as
     * errors and otherwise ignored.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) {
            return
        }

        val geofencingEvent = GeofencingEvent.fromIntent(intent)
        // An error event carries no usable transition, so only the status string is logged and
        // nothing plays.
        if (geofencingEvent.hasError()) {
            val errorMessage: String = GeofenceStatusCodes.getStatusCodeString(geofencingEvent.errorCode)
            Log.e(TAG, errorMessage)
            return
        }

        // Get the transition type.
        val geofenceTransition = geofencingEvent.geofenceTransition

        // Test that the reported transition was of interest.
        if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) {

            // Get the geofences that were triggered. A single event can trigger multiple geofences.
            val triggeringGeofences = geofencingEvent.triggeringGeofences

            // Get the transition details as a String.
            val geofenceTransitionDetails = getGeofenceTransitionDetails(
                geofenceTransition,
                triggeringGeofences
            )

            // Play an audio alert and log the transition details.
            if (context != null) {
                // Playing audio needs a context, so a null context still logs the details but
                // stays silent.
                Tools.playAudio(context, Tools.getRawAudio("pending_delivery"))
            }
            Log.i(TAG, "geofenceTransitionDetails: ${geofenceTransitionDetails}")

        } else {
            // Log the error.
            Log.e(TAG, "error geofencing transition type: ${geofenceTransition}")

        }
    }

    private fun getGeofenceTransitionDetails(
        geofenceTransition: Int,
        triggeringGeofences: List<Geofence>
    ): String {
        val geofenceTransitionString = getTransitionString(geofenceTransition)

        // Get the Ids of each geofence that was triggered.
        val triggeringGeofencesIdsList: ArrayList<String> = ArrayList()
        for (geofence in triggeringGeofences) {
            triggeringGeofencesIdsList.add(geofence.requestId)
        }
        // For example, ids "a" and "b" on enter give "entered: a, b", and an empty list gives
        // "entered: ".
        val triggeringGeofencesIdsString = TextUtils.join(", ", triggeringGeofencesIdsList)

        return "${geofenceTransitionString}: ${triggeringGeofencesIdsString}"
    }

    /**
     * Unrecognised transition codes map to "unknown" rather than failing.
     */
    private fun getTransitionString(transitionType: Int): String {
        return when (transitionType) {
            Geofence.GEOFENCE_TRANSITION_ENTER -> "entered"
            Geofence.GEOFENCE_TRANSITION_EXIT -> "exited"
            Geofence.GEOFENCE_TRANSITION_DWELL -> "dwell"

            else -> "unknown"
        }
    }

}
