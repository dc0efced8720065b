/*
 * Single endpoint for the driver home data. Unlike the driver interface, its Authorization header
 * has no default, so callers must pass it.
 */
package com.ixnoria.network.interfaces.v2

import com.ixnoria.network.responses.DriverDetailsResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

interface LeaderboardInterfaceV2 {

    @GET("/drivers/app/v1/home")
    fun getDriverData(
        @Header("Authorization") token: String
    ): Call<DriverDetailsResponse>
}
