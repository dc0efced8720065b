package com.zaltevo.engage.core.network.undeliveredcontent

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

/** The content API: content pushed to this device that it has not received yet. */
interface UndeliveredContentDTO {
    @GET("content/undelivered")
    fun undelivered(@Header("Authorization") auth: String): Call<JsonObject>
}
