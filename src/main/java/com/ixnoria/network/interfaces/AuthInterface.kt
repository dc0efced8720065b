/*
 * Declares the Retrofit calls for signing in, checking a stored token and signing out, each posted
 * to a path under auth/. Both login and checkToken decode into LoginResponse, so one handler can
 * serve both calls.
 */
package com.ixnoria.network.interfaces

import com.ixnoria.network.requests.BaseRequest
import com.ixnoria.network.requests.LoginRequest
import com.ixnoria.network.responses.BaseResponse
import com.ixnoria.network.responses.LoginResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthInterface {

    @POST("auth/checkToken_new_su.php")
    fun checkToken(@Body request: BaseRequest): Call<LoginResponse>

    @POST("auth/login_su.php")
    fun login(@Body request: LoginRequest): Call<LoginResponse>

    @POST("auth/logout.php")
    fun logout(@Body request: BaseRequest): Call<BaseResponse>
}
