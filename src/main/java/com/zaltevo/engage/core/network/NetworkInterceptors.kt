package com.zaltevo.engage.core.network

import com.zaltevo.engage.core.util.log.EngageLog
import okhttp3.Interceptor

/** The SDK's OkHttp interceptors. */
object NetworkInterceptors {
    /** Logs each call and its answer's status. */
    fun loggingInterceptor(): Interceptor = Interceptor { chain ->
        val request = chain.request()
        EngageLog.debug("--> ${request.method} ${request.url}")
        chain.proceed(request).also { EngageLog.debug("<-- ${it.code} ${request.url}") }
    }
}
