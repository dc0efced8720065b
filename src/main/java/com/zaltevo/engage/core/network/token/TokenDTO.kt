package com.zaltevo.engage.core.network.token

import com.google.gson.JsonObject
import com.zaltevo.engage.core.repo.model.TokenMetadata
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** The token API: the device's push token and what goes with it. */
interface TokenDTO {
    @POST("token")
    fun send(@Header("Authorization") auth: String, @Body metadata: TokenMetadata): Call<JsonObject>
}
