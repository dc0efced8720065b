/*
 * Declares the Retrofit calls for driver deposits and prepaid cards. All of them post to one
 * shared script, so the request body alone selects the action. getPaymentProviders and
 * getActiveDepositRequest supply a default DepositAPIRequest that carries an action string, so
 * callers can omit the argument. The other DepositAPIRequest methods need the caller to build the
 * request with the right action.
 */
package com.ixnoria.network.interfaces

import com.ixnoria.network.requests.DepositAPIRequest
import com.ixnoria.network.requests.GetDepositResponse
import com.ixnoria.network.requests.PrepaidCardRequest
import com.ixnoria.network.responses.BaseResponse
import com.ixnoria.network.responses.CheckPrepaidCardResponse
import com.ixnoria.network.responses.DepositHistoryResponse
import com.ixnoria.network.responses.DepositProvidersResponse
import com.ixnoria.network.responses.RedeemPrepaidCardResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface DepositInterface {

    /**
     * Kotlin fills in the default request at the call site before the Retrofit proxy sees the
     * call, so calling with no argument still sends a body.
     */
    @POST("ManageDriverOrders_location.php")
    fun getPaymentProviders(@Body request: DepositAPIRequest = DepositAPIRequest("DriverDepositProviders")): Call<DepositProvidersResponse>

    /**
     * Decodes into GetDepositResponse, the same type getActiveDepositRequest returns.
     */
    @POST("ManageDriverOrders_location.php")
    fun createDepositRequest(@Body request: DepositAPIRequest): Call<GetDepositResponse>

    @POST("ManageDriverOrders_location.php")
    fun cancelDepositRequest(@Body request: DepositAPIRequest): Call<BaseResponse>

    @POST("ManageDriverOrders_location.php")
    fun getActiveDepositRequest(@Body request: DepositAPIRequest = DepositAPIRequest("DriverActiveDeposit")): Call<GetDepositResponse>

    @POST("ManageDriverOrders_location.php")
    fun getDepositHistory(@Body request: DepositAPIRequest): Call<DepositHistoryResponse>

    /**
     * redeemPrepaidCard and checkPrepaidCard share PrepaidCardRequest but decode into different
     * response types.
     */
    @POST("ManageDriverOrders_location.php")
    fun redeemPrepaidCard(@Body request: PrepaidCardRequest): Call<RedeemPrepaidCardResponse>

    @POST("ManageDriverOrders_location.php")
    fun checkPrepaidCard(@Body request: PrepaidCardRequest): Call<CheckPrepaidCardResponse>
}
