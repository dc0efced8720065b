package com.zaltevo.engage.core.network.registration

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/** The registration API: the numbers registered for an api key, and removing one. */
interface RegistrationStatusDTO {
    @GET("registration")
    fun statuses(@Header("Authorization") auth: String): Call<JsonObject>

    @POST("registration/remove")
    fun remove(@Header("Authorization") auth: String, @Query("number") number: String): Call<JsonObject>
}
