/*
 * Handles a driver-details response for ScreeningActivity. A successful response with a body goes
 * to onSuccessDriverDetails. Any other response sends one more getDriverData request, built from a
 * new RequestBuilder. The retry's callback forwards success the same way but ignores failure, so
 * this callback issues at most one extra request.
 */
package com.ixnoria.activities

import com.ixnoria.network.interfaces.LeaderboardInterface
import com.ixnoria.network.responses.DriverDetailsResponse
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.RequestCallback
import retrofit2.Call
import retrofit2.Response

class FetchDataCallback(builder: RequestBuilder<DriverDetailsResponse>, private val activity: ScreeningActivity) : RequestCallback<DriverDetailsResponse>(builder) {
    /**
     * This is left empty, so all handling of the result happens in the onResponse override below.
     */
    override fun onSuccess(body: DriverDetailsResponse?) {}
    override fun onResponse(
        call: Call<DriverDetailsResponse>,
        response: Response<DriverDetailsResponse>
    ) {
        // The base class handling runs before the body is checked.
        super.onResponse(call, response)
        if (response.isSuccessful && response.body() != null) {
            activity.onSuccessDriverDetails(response)
        } else {
            // Retry once with a fresh request builder.
            val builder: RequestBuilder<DriverDetailsResponse> = RequestBuilder<DriverDetailsResponse>(
                activity
            ).dialog().silent()
            val service: LeaderboardInterface =
                builder.build().create(LeaderboardInterface::class.java)
            // The retry is enqueued asynchronously, and its own callback's onResponse runs when it
            // completes.
            service.getDriverData().enqueue(object :
                RequestCallback<DriverDetailsResponse>(builder) {
                override fun onSuccess(body: DriverDetailsResponse?) {}
                override fun onResponse(
                    call: Call<DriverDetailsResponse>,
                    response: Response<DriverDetailsResponse>
                ) {
                    super.onResponse(call, response)
                    // A second failure is dropped here without any further attempt.
                    if (response.isSuccessful && response.body() != null) {
                        activity.onSuccessDriverDetails(response)
                    }
                }
            })
        }
    }
}
