/*
 * Loads the packs of one order over the network, appends them to this instance's list and also
 * caches them in a shared map keyed by order number. The loading state lives in the companion
 * object, so every instance reads and guards on the same value. loadPacks builds the service and
 * enqueues the request, and the callback records the result and sets SUCCESS or ERROR.
 */
package com.ixnoria.data

import android.content.Context
import android.util.Log
import androidx.compose.runtime.mutableStateOf
import com.ixnoria.network.interfaces.OrderInterface
import com.ixnoria.network.models.NetworkState
import com.ixnoria.network.models.Order
import com.ixnoria.network.models.PackOrder
import com.ixnoria.network.requests.OrdersPacksRequest
import com.ixnoria.network.responses.OrdersPacksResponse
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.RequestCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call

class PacksRepository (private  var context: Context){
    val TAG = "PacksRepository"

    lateinit var request: RequestBuilder<OrdersPacksResponse>

    val packOrders = mutableListOf<PackOrder>()

    /**
     * Creates the builder at construction, because request is lateinit and is read in loadPacks.
     */
    init {
        request = RequestBuilder<OrdersPacksResponse>(context)
    }

    suspend fun loadPacks(order: Order) {

        // Because loadingState is shared, a request running in any instance makes this call return
        // without loading.
        if(loadingState.value != NetworkState.LOADING){
            loadingState.value = NetworkState.LOADING

            // The call is only enqueued here, so loadPacks returns before the packs arrive.
            withContext(Dispatchers.IO){


                val response = request.build().create(OrderInterface::class.java)
                    .getOrderPacks(OrdersPacksRequest(order.orderNo ?: "-1"))

                response.enqueue(object : RequestCallback<OrdersPacksResponse>(request){
                    override fun onSuccess(body: OrdersPacksResponse?) {
                        if (body != null) {
                            if (body.orders != null) {
                                loadingState.value = NetworkState.SUCCESS
                                packOrders.addAll(body.orders ?: emptyList())
                                // Overwrites any earlier entry for this order. For example, an
                                // order whose orderNo is null is stored under "-1", so all such
                                // orders share one slot.
                                packsOrders[order.orderNo ?: "-1"] = body.orders ?: emptyList()

                            }else
                                loadingState.value = NetworkState.ERROR
                        } else
                            loadingState.value = NetworkState.ERROR
                    }

                    override fun onFailure(call: Call<OrdersPacksResponse>, t: Throwable) {
                        super.onFailure(call, t)

                        Log.i(TAG, "onFailure...")
                        loadingState.value = NetworkState.ERROR
                    }
                })


            }
        }

    }



    companion object {
        /**
         * Shared by all instances, it holds the last packs received for each order number.
         */
        val packsOrders = mutableMapOf<String, List<PackOrder>>()
        val loadingState = mutableStateOf(NetworkState.IDLE)

    }



}
