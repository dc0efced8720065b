/*
 * Declares the Retrofit endpoints for driver app settings, shift clearance, face matching and
 * order-accept clearance. Each method returns a Call that the caller must execute or enqueue.
 * Every Authorization header defaults to the stored token formatted by getAsBearer, so Kotlin
 * callers usually pass only the payload.
 */
package com.ixnoria.network.interfaces.v2

import com.ixnoria.network.requests.v2.OrderAcceptClearanceRequestV2
import com.ixnoria.network.responses.DriverClearanceResponse
import com.ixnoria.network.responses.DriverSettingsResponse
import com.ixnoria.network.responses.FaceDetectionResponse
import com.ixnoria.network.responses.OrderAcceptClearanceResponse
import com.ixnoria.utilities.Prefs
import com.ixnoria.utilities.getAsBearer

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface DriverInterfaceV2 {

    @GET("/drivers/app/v1/app_settings")
    fun getDriverSettings(
        @Header("Authorization") token: String = Prefs.token.getAsBearer()
    ): Call<DriverSettingsResponse>

    @GET("/drivers/app/v1/clearance/shift")
    fun getDriverClearance(
        @Header("Authorization") token: String = Prefs.token.getAsBearer()
    ): Call<DriverClearanceResponse>

    @Multipart
    @POST("/drivers/app/v1/biometrics/face_match")
    fun faceDetection(
        @Header("Authorization") token: String = Prefs.token.getAsBearer(),
        @Part image: MultipartBody.Part,
        @Part isLogin: MultipartBody.Part,
        @Part lon: MultipartBody.Part,
        @Part lat: MultipartBody.Part
    ): Call<FaceDetectionResponse>

    /**
     * The clearance request goes in the body. The token default matches the other calls, so only
     * the request is required.
     */
    @POST("/drivers/app/v1/clearance/order_accept")
    fun canAcceptOrder(
        @Header("Authorization") token: String = Prefs.token.getAsBearer(),
        @Body request: OrderAcceptClearanceRequestV2
    ): Call<OrderAcceptClearanceResponse>

}
