package com.zaltevo.engage.core.network.challenge

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/** The challenge API: initiate a challenge on a channel, verify its code. */
interface ChallengeDTO {
    @POST("challenge/initiate")
    fun initiate(@Query("channel") channel: String, @Body request: ChallengeRequest): Call<JsonObject>

    @POST("challenge/verify")
    fun verify(@Query("channel") channel: String, @Body request: ChallengeVerifyRequest): Call<JsonObject>
}
