/*
 * Fetches the driver's shift clearance list from the server, keeps it in models and reports
 * progress through the Compose state loadingState. loadShifts is guarded by that state, so a call
 * made while a request is LOADING does nothing. The callback later sets SUCCESS or ERROR. Results
 * are appended to models, which is created on the first successful reply.
 */
package com.ixnoria.data

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import com.ixnoria.activities.base.BaseActivity
import com.ixnoria.network.interfaces.DriverInterface
import com.ixnoria.network.models.NetworkState
import com.ixnoria.network.requests.DriverClearanceRequest
import com.ixnoria.network.responses.DriverClearanceResponse
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.RequestCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Response

class DriverShiftsRepository(private var context: Context) {
    val TAG = "DriverShiftsRepository"

    /**
     * Stays null until a successful reply arrives; later successes add to the same list.
     */
    var models: MutableList<DriverClearanceResponse.Shift>? = null
    val loadingState = mutableStateOf(NetworkState.IDLE)

    suspend fun loadShifts() {
        val builder: RequestBuilder<DriverClearanceResponse> =
            RequestBuilder<DriverClearanceResponse>(context as BaseActivity)
                .silent()

        // Prevents overlapping requests: any state other than LOADING lets a new fetch start.
        if (loadingState.value != NetworkState.LOADING) {
            loadingState.value = NetworkState.LOADING
            // enqueue returns at once, so loadShifts completes while the request is still pending,
            // and loadingState carries the outcome.
            withContext(Dispatchers.IO) {
                builder.build().create(DriverInterface::class.java).getDriverClearance(
                    DriverClearanceRequest()
                ).enqueue(object : RequestCallback<DriverClearanceResponse>(builder) {
                    override fun onSuccess(body: DriverClearanceResponse?) {
                    }

                    override fun onResponse(
                        call: Call<DriverClearanceResponse>,
                        response: Response<DriverClearanceResponse>
                    ) {
                        super.onResponse(call, response)
                        // A reply counts as success only with a body, status true and a non-null
                        // shifts list; anything else is reported as ERROR.
                        if (response.body() != null && response.body()?.status == true && response.body()!!.shifts != null) {
                            loadingState.value = NetworkState.SUCCESS
                            if (models == null) models = mutableListOf()
                            models?.addAll(response.body()!!.shifts!!)
                        } else {
                            loadingState.value = NetworkState.ERROR
                        }
                    }

                    override fun onFailure(call: Call<DriverClearanceResponse>, t: Throwable) {
                        super.onFailure(call, t)
                        loadingState.value = NetworkState.ERROR
                    }
                })
            }
        }
    }

}
