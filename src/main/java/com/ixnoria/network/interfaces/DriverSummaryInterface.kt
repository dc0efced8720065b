/*
 * Declares one Retrofit call for a driver's rewards and penalties summary. The leading slash
 * resolves the path from the host root and drops any path in the base URL.
 */
package com.ixnoria.network.interfaces

import com.ixnoria.network.requests.DriverSummaryRequest
import com.ixnoria.network.responses.DriverSummaryResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface DriverSummaryInterface {
    @POST("/api/v1/rewards_penalties/driver")
    fun getSummary(@Body request: DriverSummaryRequest): Call<DriverSummaryResponse>
}
