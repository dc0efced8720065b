/*
 * Declares the Retrofit calls for orders: listing, assigning, accepting, rejecting, three kinds of
 * cancel, refunding and queue lookups, plus reports, packs, recent orders, merchant-due orders and
 * an availability toggle. getOrders posts to its own script; every other method posts to the
 * shared orders script, where the request type alone tells the actions apart. Each returns a Call
 * that can run only once, so a retry needs clone.
 */
package com.ixnoria.network.interfaces

import com.ixnoria.network.requests.AcceptOrderRequest
import com.ixnoria.network.requests.AssignOrderRequest
import com.ixnoria.network.requests.BaseRequest
import com.ixnoria.network.requests.CancelCustomerOrderRequest
import com.ixnoria.network.requests.CancelDeliveryOrderRequest
import com.ixnoria.network.requests.CancelOrderRequest
import com.ixnoria.network.requests.DriverOrderActionRequest
import com.ixnoria.network.requests.MerchantsDueOrdersRequest
import com.ixnoria.network.requests.OrderQueueRequest
import com.ixnoria.network.requests.OrdersPacksRequest
import com.ixnoria.network.requests.OrdersReportRequest
import com.ixnoria.network.requests.RecentOrdersRequest
import com.ixnoria.network.requests.RefundOrderRequest
import com.ixnoria.network.requests.RejectOrderRequest
import com.ixnoria.network.requests.ToggleAvailabilityRequest
import com.ixnoria.network.responses.BaseResponse
import com.ixnoria.network.responses.DriverListResponse
import com.ixnoria.network.responses.MerchantsDueOrdersResponse
import com.ixnoria.network.responses.OrdersPacksResponse
import com.ixnoria.network.responses.OrdersQueueResponse
import com.ixnoria.network.responses.OrdersResponse
import com.ixnoria.network.responses.RecentOrdersResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface OrderInterface {

    /**
     * Takes the same BaseRequest type as the auth token check rather than an order-specific
     * request.
     */
    @POST("getDriverOrders.php")
    fun getOrders(@Body request: BaseRequest): Call<OrdersResponse>

    @POST("ManageDriverOrders_location.php")
    fun assign(@Body request: AssignOrderRequest): Call<BaseResponse>

    /**
     * The report decodes into DriverListResponse, the type the driver list calls also use, so
     * changing that class affects those calls as well.
     */
    @POST("ManageDriverOrders_location.php")
    fun getOrdersReport(@Body request: OrdersReportRequest): Call<DriverListResponse>


    @POST("ManageDriverOrders_location.php")
    fun driverOrderAction(@Body request: DriverOrderActionRequest): Call<BaseResponse>


    @POST("ManageDriverOrders_location.php")
    fun getOrderPacks(@Body request: OrdersPacksRequest): Call<OrdersPacksResponse>

    @POST("ManageDriverOrders_location.php")
    fun getRecentOrders(@Body request: RecentOrdersRequest): Call<RecentOrdersResponse>

    @POST("ManageDriverOrders_location.php")
    fun getMerchantDueOrders(@Body request: MerchantsDueOrdersRequest): Call<MerchantsDueOrdersResponse>

    @POST("ManageDriverOrders_location.php")
    fun toggleAvailability(@Body request: ToggleAvailabilityRequest): Call<BaseResponse>

    /**
     * acceptOrder, cancelOrder, rejectOrder, cancelCustomerOrder, cancelDeliveryOrder and
     * refundOrder all return BaseResponse, so their outcome is read from that one shared type.
     */
    @POST("ManageDriverOrders_location.php")
    fun acceptOrder(@Body request: AcceptOrderRequest): Call<BaseResponse>
    @POST("ManageDriverOrders_location.php")
    fun cancelOrder(@Body request: CancelOrderRequest): Call<BaseResponse>

    @POST("ManageDriverOrders_location.php")
    fun rejectOrder(@Body request: RejectOrderRequest): Call<BaseResponse>

    @POST("ManageDriverOrders_location.php")
    fun cancelCustomerOrder(@Body request: CancelCustomerOrderRequest): Call<BaseResponse>

    @POST("ManageDriverOrders_location.php")
    fun cancelDeliveryOrder(@Body request: CancelDeliveryOrderRequest): Call<BaseResponse>

    @POST("ManageDriverOrders_location.php")
    fun refundOrder(@Body request: RefundOrderRequest): Call<BaseResponse>

    /**
     * Decodes into OrdersQueueResponse, which is separate from the OrdersResponse that getOrders
     * returns.
     */
    @POST("ManageDriverOrders_location.php")
    fun getOrdersQueue(@Body request: OrderQueueRequest): Call<OrdersQueueResponse>
}
