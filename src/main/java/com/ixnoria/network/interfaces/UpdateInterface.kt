/*
 * Declares one Retrofit call that checks for app updates. The leading slash resolves the path from
 * the host root and ignores any path in the base URL.
 */
package com.ixnoria.network.interfaces

import com.ixnoria.network.requests.CheckUpdateRequest
import com.ixnoria.network.responses.CheckUpdateResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface UpdateInterface {
    @POST("/api/v1/updates")
    fun checkUpdates(@Body request: CheckUpdateRequest):Call<CheckUpdateResponse>
}
