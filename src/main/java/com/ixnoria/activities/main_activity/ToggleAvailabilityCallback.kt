/*
 * Handles the server reply to an availability change. A true status syncs the drawer switch, saves
 * the flag in the cached profile, updates location tracking and, when going unavailable, plays a
 * sound. A false status reverts the switch if the user flipped it. onSuccess is empty, so all the
 * work happens in onResponse.
 */
package com.ixnoria.activities.main_activity

import android.util.Log
import com.orhanobut.hawk.Hawk
import com.ixnoria.network.responses.BaseResponse
import com.ixnoria.utilities.Prefs
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.RequestCallback
import com.ixnoria.utilities.Tools
import retrofit2.Call
import retrofit2.Response

/**
 * A callback class which extends RequestCallback
 */
open class ToggleAvailabilityCallback(
    builder: RequestBuilder<BaseResponse?>,
    private val activity: MainActivity,
    private val fromSwitch: Boolean,
    private val isAvailable: Boolean
) : RequestCallback<BaseResponse?>(builder) {
    override fun onResponse(
        call: Call<BaseResponse?>,
        response: Response<BaseResponse?>
    ) {
        super.onResponse(call, response)
        // The counter is reset on every response, even one with no body.
        activity.availableCounter = 0
        // With a null body everything below is skipped, including setupToolbar.
        response.body()?.let { body ->
            Log.v("IS_CHECKED_RESPONSE", body.status.toString())
            if (body.status) {
                // A change made from the switch already shows the new state.
                if (!fromSwitch) activity.drawerHeaderBinding.availabilitySwitch.isChecked = isAvailable
                Prefs.user?.apply {
                    this.isAvailable = this@ToggleAvailabilityCallback.isAvailable
                    // Saves the whole user under "PROFILE" so later reads see the new flag.
                    Hawk.put("PROFILE", this)
                }
                activity.setupLocationUpdates(isAvailable)
                if (!isAvailable) Tools.playAudio(activity, Tools.getRawAudio("status_switched_unavailable"))
            } else toggleFailed()

            activity.setupToolbar()
        }
    }

    private fun toggleFailed(){
        Log.v("IS_CHECKED_BEFORE", activity.drawerHeaderBinding.availabilitySwitch.isChecked.toString())
        if (fromSwitch)
            // Undoes the user's tap: if they turned it on and the server refuses, the switch goes
            // back off.
            activity.drawerHeaderBinding.availabilitySwitch.isChecked = !activity.drawerHeaderBinding.availabilitySwitch.isChecked
        Log.v("IS_CHECKED_AFTER", activity.drawerHeaderBinding.availabilitySwitch.isChecked.toString())

    }

    override fun onSuccess(body: BaseResponse?) {}
}
