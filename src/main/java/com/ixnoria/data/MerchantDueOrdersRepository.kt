/*
 * Fetches the merchant's due orders over the network and keeps them in a list, with a Compose
 * state that reports how the request is going. loadDueOrders sets the state to LOADING, builds the
 * OrderInterface service from the RequestBuilder and enqueues the call. The callback then fills
 * the list and sets SUCCESS or ERROR.
 */
package com.ixnoria.data

import android.content.Context
import android.util.Log
import androidx.compose.runtime.mutableStateOf
import com.ixnoria.network.interfaces.OrderInterface
import com.ixnoria.network.models.MerchantDueOrder
import com.ixnoria.network.models.NetworkState
import com.ixnoria.network.requests.MerchantsDueOrdersRequest
import com.ixnoria.network.responses.MerchantsDueOrdersResponse
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.RequestCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call

class MerchantDueOrdersRepository (private  var context: Context){
    val TAG = "Mer.Due.Rep."

    /**
     * Built once from the context, then used to create the service and also handed to each
     * callback.
     */
    var request:  RequestBuilder<MerchantsDueOrdersResponse> = RequestBuilder<MerchantsDueOrdersResponse>(context)

    val dueOrders = mutableListOf<MerchantDueOrder>()
    /**
     * Observable by Compose, so readers can watch it to learn when dueOrders has been filled.
     */
    val loadingState = mutableStateOf(NetworkState.IDLE)

    suspend fun loadDueOrders() {

        // A call made while a request is in flight does nothing, so this instance runs at most one
        // request at a time.
        if(loadingState.value != NetworkState.LOADING){
            loadingState.value = NetworkState.LOADING

            withContext(Dispatchers.IO){


                val response = request.build().create(OrderInterface::class.java)
                    .getMerchantDueOrders(MerchantsDueOrdersRequest())

                // enqueue returns at once, so the coroutine leaves withContext before the response
                // arrives, and results reach the list and state only through this callback.
                response.enqueue(object : RequestCallback<MerchantsDueOrdersResponse>(request){
                    override fun onSuccess(body: MerchantsDueOrdersResponse?) {
                        if (body != null) {
                            if (body.dueOrders != null) {
                                loadingState.value = NetworkState.SUCCESS
                                // Appends without clearing, so each successful load adds its
                                // orders after those already held.
                                dueOrders.addAll(body.dueOrders ?: emptyList())
                            }else
                                loadingState.value = NetworkState.ERROR
                        } else
                            loadingState.value = NetworkState.ERROR
                    }

                    override fun onFailure(call: Call<MerchantsDueOrdersResponse>, t: Throwable) {
                        super.onFailure(call, t)

                        Log.i(TAG, "onFailure...")
                        loadingState.value = NetworkState.ERROR
                    }
                })


            }
        }

    }



}
