/*
 * Declares the Retrofit calls for the driver leaderboard, the driver's own details, an orders
 * summary and transactions. All of them post to the shared orders script, so only the body selects
 * the action.
 */
package com.ixnoria.network.interfaces

import com.ixnoria.network.requests.BaseMethodRequest
import com.ixnoria.network.requests.DriverTransactionsRequest
import com.ixnoria.network.requests.LeaderboardRequest
import com.ixnoria.network.requests.OrdersSummaryRequest
import com.ixnoria.network.responses.DriverDetailsResponse
import com.ixnoria.network.responses.DriverTransactionResponse
import com.ixnoria.network.responses.LeaderboardResponse
import com.ixnoria.network.responses.OrdersSummaryResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface LeaderboardInterface {

    @POST("ManageDriverOrders_location.php")
    fun getLeaderboard(@Body request: LeaderboardRequest): Call<LeaderboardResponse>

    /**
     * With no argument, the call sends a BaseMethodRequest built with the "DriverDetails" action
     * string. Kotlin fills it in before the Retrofit proxy runs.
     */
    @POST("ManageDriverOrders_location.php")
    fun getDriverData(@Body request: BaseMethodRequest = BaseMethodRequest("DriverDetails")): Call<DriverDetailsResponse>

    @POST("ManageDriverOrders_location.php")
    fun getOrdersSummary(@Body request: OrdersSummaryRequest): Call<OrdersSummaryResponse>

    @POST("ManageDriverOrders_location.php")
    fun getDriverTransactions(@Body request: DriverTransactionsRequest): Call<DriverTransactionResponse>
}
