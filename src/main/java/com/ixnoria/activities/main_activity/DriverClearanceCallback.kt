/*
 * Routes a driver-clearance response to the activity's onSuccessDriverClearance, together with the
 * four handlers this callback was built with. A successful response with a body is routed straight
 * away. Any other response triggers one silent retry of the same request. The retry's success goes
 * to the same method, and its failure calls onFailureDriverClearance. The retry's callback never
 * retries again.
 */
package com.ixnoria.activities.main_activity

import com.ixnoria.network.interfaces.DriverInterface
import com.ixnoria.network.requests.DriverClearanceRequest
import com.ixnoria.network.responses.DriverClearanceResponse
import com.ixnoria.utilities.Consts
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.RequestCallback
import retrofit2.Call
import retrofit2.Response

internal class DriverClearanceCallback(
    builder: RequestBuilder<DriverClearanceResponse>,
    private val activity: MainActivity,
    private val onSuccess: (DriverClearanceResponse) -> Unit,
    private val onFailure: () -> Unit,
    private val onCantGoOffline: (String?) -> Unit,
    private val onCanGoOffline: (String?) -> Unit)
    : RequestCallback<DriverClearanceResponse>(builder) {
    /**
     * Left empty because all routing happens in onResponse, after the base handling.
     */
    override fun onSuccess(body: DriverClearanceResponse?) {}
    override fun onResponse(call: Call<DriverClearanceResponse>, response: Response<DriverClearanceResponse>) {
        super.onResponse(call, response)
        if (response.isSuccessful && response.body() != null) {
            activity.onSuccessDriverClearance(response.body(), onSuccess, onFailure, onCantGoOffline, onCanGoOffline)
        } else {
            // Retry once with a silent request
            val builder = RequestBuilder<DriverClearanceResponse>(activity, baseUrl = Consts.API_URL).silent()
            // The retry builds a fresh silent builder against Consts.API_URL and a new
            // DriverClearanceRequest, rather than reusing the failed call.
            builder.build().create(DriverInterface::class.java)
                .getDriverClearance(DriverClearanceRequest()).enqueue(object : RequestCallback<DriverClearanceResponse>(builder) {
                    override fun onSuccess(body: DriverClearanceResponse?) {}
                    override fun onResponse(call: Call<DriverClearanceResponse>, response: Response<DriverClearanceResponse>) {
                        super.onResponse(call, response)
                        // Unlike the first attempt, the retry also requires the body's status to
                        // be true; a false status counts as a failure.
                        if (response.isSuccessful && response.body() != null && response.body()!!.status)
                            activity.onSuccessDriverClearance(response.body(), onSuccess, onFailure, onCantGoOffline, onCanGoOffline)
                        else activity.onFailureDriverClearance()
                    }
                })
        }
    }
}
