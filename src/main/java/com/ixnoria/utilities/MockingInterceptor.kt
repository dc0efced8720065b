/*
 * OkHttp interceptor that logs each request URL and then passes the request on unchanged. The when
 * has only an else branch, so every URL takes the normal network path.
 */
package com.ixnoria.utilities

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

class MockingInterceptor: Interceptor {

    val TAG = "MockingInterceptor"

    override fun intercept(chain: Interceptor.Chain): Response {
        var response: Response
        val request = chain.request()
        Log.i(TAG, "request.url: ${request.url}")

        when(request.url.toString()) {
            else  ->  response = chain.proceed(request)
        }

        return response
    }
}
