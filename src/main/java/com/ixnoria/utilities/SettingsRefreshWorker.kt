/*
 * Runs as a WorkManager job that fetches driver settings from the v2 API and caches them in Hawk
 * under the "SETTINGS" key. doWork starts a silent, asynchronous request and returns success right
 * away, so the worker's result does not depend on whether the fetch succeeded.
 */
package com.ixnoria.utilities

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.orhanobut.hawk.Hawk
import com.ixnoria.network.interfaces.v2.DriverInterfaceV2
import com.ixnoria.network.responses.DriverSettingsResponse
import retrofit2.Call
import retrofit2.Response

class SettingsRefreshWorker constructor(
		var context: Context,
		params: WorkerParameters
) : Worker(context, params) {

	companion object {
		const val TAG = "SettingsRefreshWorker"
	}

	override fun doWork(): Result {
		Log.d(TAG, "Refreshing settings...")
		fetchSettings()
		return Result.success()
	}

	private fun fetchSettings(onSettings: (() -> Unit)? = null) {
		Log.d(TAG, "Settings: Fetching driver's settings...")
		// silent() keeps the failed-dialog path from casting the worker's context to BaseActivity.
		val request = RequestBuilder<DriverSettingsResponse>(context, baseUrl = Consts.API_URL_V2)
				.silent()
		val driverInterface = request.build().create(DriverInterfaceV2::class.java)
		val call = driverInterface.getDriverSettings()
		call.enqueue(object : RequestCallback<DriverSettingsResponse>(request) {
			override fun onSuccess(body: DriverSettingsResponse?) {
				// do nothing
			}

			override fun onResponse(call: Call<DriverSettingsResponse>, response: Response<DriverSettingsResponse>) {
				super.onResponse(call, response)
				// super.onResponse runs checkResponse first; the body is cached only for a 2xx
				// response with a non-null body, and onSettings runs in every case.
				if (response.isSuccessful && response.body() != null) {
					Log.d(TAG, "Settings: Successfully fetched.")
					Hawk.put("SETTINGS", response.body())
				}
				onSettings?.invoke()
			}
		})
	}
}
