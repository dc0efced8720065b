/*
 * Acts on a successful clearance. When a bio image is required, it shows the face-detection
 * dialog, which launches FaceDetectionActivity. Otherwise it sends the current location and marks
 * the driver available everywhere.
 */
package com.ixnoria.activities.main_activity

import com.ixnoria.activities.FaceDetectionActivity
import android.content.Intent
import com.ixnoria.network.responses.DriverClearanceResponse
import com.ixnoria.utilities.Tools

internal class DriverClearanceResultHandler(private val activity: MainActivity)
    : (DriverClearanceResponse) -> Unit {
    override fun invoke(it: DriverClearanceResponse) {
        // Comparing with true treats a null bioImageRequired as not required.
        if (it.bioImageRequired == true) {
            activity.showFaceDetectionDialog { activity.intentLauncher.launch(
                Intent(activity, FaceDetectionActivity::class.java)
            ) }
        } else {
            Tools.sendCurrentLocation(activity)
            activity.toggleAvailability(true)
            activity.isAvailableState.value = true
            Tools.isDriverAvailable = true
        }
    }
}
