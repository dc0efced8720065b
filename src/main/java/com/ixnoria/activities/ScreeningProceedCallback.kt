/*
 * Handles a driver clearance response for ScreeningActivity, retrying once before reporting
 * failure. A good first response goes straight to onSuccessDriverClearance; otherwise a second
 * request is sent and its outcome picks the activity's success or failure handler, with
 * walletServices passed through unchanged.
 */
package com.ixnoria.activities

import com.ixnoria.network.interfaces.DriverInterface
import com.ixnoria.network.requests.DriverClearanceRequest
import com.ixnoria.network.responses.DriverClearanceResponse
import com.ixnoria.utilities.Consts
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.RequestCallback
import retrofit2.Call
import retrofit2.Response

internal class ScreeningProceedCallback(
    builder: RequestBuilder<DriverClearanceResponse>,
    private val activity: ScreeningActivity,
    private val walletServices: Boolean,
) :
    RequestCallback<DriverClearanceResponse>(builder) {

    /**
     * Empty: all handling lives in onResponse, after the base class has seen the response.
     */
    override fun onSuccess(body: DriverClearanceResponse?) {}

    override fun onResponse(
        call: Call<DriverClearanceResponse>,
        response: Response<DriverClearanceResponse>,
    ) {
        super.onResponse(call, response)
        // The first attempt counts as good on a 2xx code with a body; its status field is not
        // checked here.
        if (response.isSuccessful && response.body() != null) {
            activity.onSuccessDriverClearance(response, walletServices)
        } else {
            // Retry once silently; a second failure is reported to the activity
            val tempBuilder =
                RequestBuilder<DriverClearanceResponse>(activity, baseUrl = Consts.API_URL).silent()
            // The retry sends a new default DriverClearanceRequest, and its callback has no retry
            // of its own, so there are at most two attempts.
            tempBuilder.build()
                .create(DriverInterface::class.java)
                .getDriverClearance(DriverClearanceRequest())
                .enqueue(object : RequestCallback<DriverClearanceResponse>(tempBuilder) {
                    override fun onSuccess(body: DriverClearanceResponse?) {}
                    override fun onResponse(
                        call: Call<DriverClearanceResponse>,
                        response: Response<DriverClearanceResponse>,
                    ) {
                        super.onResponse(call, response)
                        // Unlike the first attempt, the retry also requires status to be true
                        // before reporting success.
                        if (response.isSuccessful && response.body() != null &&
                            response.body()!!.status
                        ) {
                            activity.onSuccessDriverClearance(response, walletServices)
                        } else {
                            activity.onFailureDriverClearance()
                        }
                    }
                })
        }
    }
}
