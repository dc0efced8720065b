/*
 * Adds a version_name, a platform label and the device's Build manufacturer and model to the
 * BaseRequest fields.
 */
package com.ixnoria.network.requests

import android.os.Build
import com.google.gson.annotations.SerializedName

class CheckUpdateRequest(
    @SerializedName("version_name")var version: String = "20.0",
    @SerializedName("platform")var platform: String = "driver",
    @SerializedName("manufacturer")var manufacturer: String = Build.MANUFACTURER,
    @SerializedName("model")var model: String = Build.MODEL
) : BaseRequest()
