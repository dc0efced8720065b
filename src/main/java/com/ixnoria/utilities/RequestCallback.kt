/*
 * Adapts Retrofit's Callback to RequestBuilder and registers itself with the builder in init, so
 * the builder's retry dialog can re-enqueue a cloned call with this same callback. Each response
 * first goes through checkResponse, which also handles the dialogs. The result then selects
 * onSuccess, onFailedAction or the builder's requestFailed. Transport failures go to
 * networkFailure. Subclasses must implement onSuccess, and onFailedAction does nothing unless
 * overridden.
 */
package com.ixnoria.utilities

import android.util.Log
import com.ixnoria.network.responses.BaseResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class RequestCallback<T>(private val request: RequestBuilder<T>) : Callback<T> {

    init {
        Log.d(TAG, "RequestCallback() called with: request = [$request]")
        request.setCallback(this)
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        Log.d(TAG, "onResponse() called with: call = [$call], response = [$response]")
        when (request.checkResponse(call, response)) {
            RequestBuilder.TResponse.SUCCESS,
            RequestBuilder.TResponse.SUCCESS_IRREGULAR_RESPONSE -> {
                onSuccess(response.body())
                return
            }
            // Non-2xx responses also land here; Retrofit gives them a null body, so no
            // BaseResponse error is found and nothing further runs.
            RequestBuilder.TResponse.FAILED,
            RequestBuilder.TResponse.NETWORK_FAILED -> {
                (response.body() as? BaseResponse)?.error?.let {
                    request.requestFailed(call, it)
                    return
                }
            }
            RequestBuilder.TResponse.ACTION_REQUIRED -> {
                (response.body() as? BaseResponse)?.let {
                    onFailedAction(it.error, it.action)
                    return
                }
            }
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        Log.d(TAG, "onFailure() called with: call = [$call], t = [$t]")
        request.networkFailure(call, t)
    }

    abstract fun onSuccess(body: T?)
    open fun onFailedAction(error: String?, action: String?) {
    }

    companion object {
        private const val TAG = "RequestCallback"
    }
}
