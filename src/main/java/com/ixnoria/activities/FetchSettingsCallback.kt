/*
 * Handles a driver-settings response. A successful, non-null body is logged with the activity's
 * tag and stored in Hawk under the key "SETTINGS".
 */
package com.ixnoria.activities

import android.util.Log
import com.orhanobut.hawk.Hawk
import com.ixnoria.network.responses.DriverSettingsResponse
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.RequestCallback
import retrofit2.Call
import retrofit2.Response

class FetchSettingsCallback(builder: RequestBuilder<DriverSettingsResponse>, private val activity: ScreeningActivity) :
    RequestCallback<DriverSettingsResponse>(builder) {
    override fun onSuccess(body: DriverSettingsResponse?) {}
    override fun onResponse(
        call: Call<DriverSettingsResponse>,
        response: Response<DriverSettingsResponse>
    ) {
        super.onResponse(call, response)
        // On an unsuccessful response or a null body, only super.onResponse runs and the stored
        // settings stay as they were.
        if (response.isSuccessful && response.body() != null) {
            Log.d(activity.TAG, "Settings: Successfully fetched.")
            Hawk.put("SETTINGS", response.body())
        }
    }
}
