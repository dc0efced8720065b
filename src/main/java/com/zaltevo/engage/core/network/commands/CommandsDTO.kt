package com.zaltevo.engage.core.network.commands

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/** The commands API: what the server wants this device to do. */
interface CommandsDTO {
    @GET("commands")
    fun commands(@Header("Authorization") auth: String, @Query("token") token: String): Call<JsonObject>
}
