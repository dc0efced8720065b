/*
 * Declares the Retrofit calls for driver data: lists, locations, wallet history, stats, ratings,
 * chat, clearance checks, rescheduling, language, a double check, shift checks and location
 * updates. Most methods post to the shared orders script, where only the request body tells them
 * apart. getDriversLocation and updateLocation post to the tracking script instead. getDrivers,
 * getDriversLocation and getDriversStats all decode into DriverListResponse, so changing that
 * class affects all three.
 */
package com.ixnoria.network.interfaces

import com.ixnoria.network.requests.BaseMethodRequest
import com.ixnoria.network.requests.CallCCRequest
import com.ixnoria.network.requests.ChatMessagesRequest
import com.ixnoria.network.requests.DriverClearanceRequest
import com.ixnoria.network.requests.DriverLanguageRequest
import com.ixnoria.network.requests.DriverListRequest
import com.ixnoria.network.requests.DriverRescheduleZainOrderRequest
import com.ixnoria.network.requests.DriverShiftsRequest
import com.ixnoria.network.requests.DriverStatsRequest
import com.ixnoria.network.requests.DriversCurrentLocationsRequest
import com.ixnoria.network.requests.OrderAcceptClearanceRequest
import com.ixnoria.network.requests.RatingsRequest
import com.ixnoria.network.requests.UpdateLocationRequest
import com.ixnoria.network.requests.WalletHistoryRequest
import com.ixnoria.network.responses.BaseResponse
import com.ixnoria.network.responses.DriverChatListResponse
import com.ixnoria.network.responses.DriverClearanceResponse
import com.ixnoria.network.responses.DriverListResponse
import com.ixnoria.network.responses.DriverRatingResponse
import com.ixnoria.network.responses.DriverSendMessageResponse
import com.ixnoria.network.responses.OrderAcceptClearanceResponse
import com.ixnoria.network.responses.UpdateLocationResponse
import com.ixnoria.network.responses.WalletHistoryResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface DriverInterface {

    @POST("ManageDriverOrders_location.php")
    fun getDrivers(@Body request: DriverListRequest): Call<DriverListResponse>

    /**
     * Goes to the tracking script rather than the shared one, yet decodes into the same
     * DriverListResponse as getDrivers.
     */
    @POST("track_driver_new.php")
    fun getDriversLocation(@Body request: DriversCurrentLocationsRequest): Call<DriverListResponse>

    @POST("ManageDriverOrders_location.php")
    fun getDriverWalletHistory(@Body request: WalletHistoryRequest): Call<WalletHistoryResponse>

    @POST("ManageDriverOrders_location.php")
    fun getDriversStats(@Body request: DriverStatsRequest): Call<DriverListResponse>

    @POST("ManageDriverOrders_location.php")
    fun getRatings(@Body request: RatingsRequest): Call<DriverRatingResponse>

    @POST("ManageDriverOrders_location.php")
    fun getDriverChatMessages(@Body request: ChatMessagesRequest): Call<DriverChatListResponse>

    /**
     * Sending a chat message takes a CallCCRequest, not a chat-specific type, so changing that
     * class changes this call too.
     */
    @POST("ManageDriverOrders_location.php")
    fun sendDriverChatMessage(@Body request: CallCCRequest): Call<DriverSendMessageResponse>

    @POST("ManageDriverOrders_location.php")
    fun getDriverClearance(@Body request: DriverClearanceRequest): Call<DriverClearanceResponse>

    @POST("ManageDriverOrders_location.php")
    fun canAcceptOrder(@Body request: OrderAcceptClearanceRequest): Call<OrderAcceptClearanceResponse>

    /**
     * Call<Unit> makes Retrofit discard the response body. The caller learns only whether the HTTP
     * exchange succeeded and reads no server status.
     */
    @POST("ManageDriverOrders_location.php")
    fun sendRescheduleDateTime(@Body request: DriverRescheduleZainOrderRequest): Call<Unit>

    /**
     * Like sendRescheduleDateTime, this returns Unit, so any reply body is ignored.
     */
    @POST("ManageDriverOrders_location.php")
    fun sendDriverLanguage(@Body request: DriverLanguageRequest): Call<Unit>

    /**
     * With no argument, Kotlin supplies a BaseMethodRequest built with the "double_check" action
     * before Retrofit sees the call.
     */
    @POST("ManageDriverOrders_location.php")
    fun sendDoubleCheckRequest(@Body request: BaseMethodRequest = BaseMethodRequest("double_check")): Call<BaseResponse>

    /**
     * Posts to the tracking script and decodes into its own UpdateLocationResponse, unlike
     * getDriversLocation on the same script.
     */
    @POST("track_driver_new.php")
    fun updateLocation(@Body request: UpdateLocationRequest): Call<UpdateLocationResponse>

    @POST("ManageDriverOrders_location.php")
    fun checkDriverShifts(@Body request: DriverShiftsRequest): Call<BaseResponse>
}
