/*
 * Handles a successful clearance check made when the driver tries to go available. If the response
 * demands a bio image, a face detection dialog decides between face verification and base-image
 * capture, both launched through intentLauncher. Otherwise the current location is sent and the
 * driver is marked available.
 */
package com.ixnoria.activities.main_activity

import com.ixnoria.activities.FaceDetectionActivity
import com.ixnoria.activities.FaceDetectionCaptureActivity
import android.content.Intent
import android.util.Log
import com.ixnoria.activities.base.BaseGPSActivity
import com.ixnoria.network.responses.DriverClearanceResponse
import com.ixnoria.utilities.Tools

internal class ClearanceSuccessHandler(private val activity: MainActivity) : (DriverClearanceResponse) -> Unit {
    override fun invoke(response: DriverClearanceResponse) {
        Log.d(activity.TAG, "EmptyStateView: Success clearance")
        // A null bioImageRequired is treated like false and takes the direct path to available.
        if (response.bioImageRequired == true) {
            Log.d(activity.TAG, "EmptyStateView: bioImageRequired: true")
            // Availability is not set here. Only the dialog's callback starts the face check, or
            // the capture of the base image when the server has none.
            activity.showFaceDetectionDialog {
                // A null faceDetection or a null hasBaseImage counts as having no base image, so
                // capture is launched instead of verification.
                val hasBaseImage = response.faceDetection?.hasBaseImage ?: false
                if (hasBaseImage) activity.intentLauncher.launch(
                    Intent(activity, FaceDetectionActivity::class.java).putExtra("HAS_BASE_IMAGE", hasBaseImage))
                else activity.intentLauncher.launch(Intent(activity, FaceDetectionCaptureActivity::class.java))
            }
        } else {
            Log.d(activity.TAG, "EmptyStateView: bioImageRequired: false")
            Tools.sendCurrentLocation(activity as BaseGPSActivity)
            // The activity, its Compose state, the shared Tools flag and the drawer switch are all
            // set to true together so that they agree.
            activity.toggleAvailability(true)
            activity.isAvailableState.value = true
            Tools.isDriverAvailable = true
            activity.drawerHeaderBinding.availabilitySwitch.isChecked = true
        }
    }
}
