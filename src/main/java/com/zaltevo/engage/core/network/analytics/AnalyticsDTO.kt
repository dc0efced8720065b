/*
 * Retrofit upload of analytics records in a single POST, with the whole list as the body.
 */
package com.zaltevo.engage.core.network.analytics

import com.google.gson.JsonObject
import com.zaltevo.engage.core.service.analytics.AnalyticsEntry
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** The analytics API: a batch of records. */
interface AnalyticsDTO {
    /**
     * The path is relative to the Retrofit base URL.
     */
    @POST("analytics")
    fun send(@Body events: List<AnalyticsEntry>): Call<JsonObject>
}
