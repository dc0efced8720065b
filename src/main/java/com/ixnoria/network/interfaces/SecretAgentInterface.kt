/*
 * Declares the Retrofit calls for the secret agent script: listing drivers, sending a report or a
 * notification, and fetching reports already sent. All four post to the same script, so the
 * request type selects the action.
 */
package com.ixnoria.network.interfaces

import com.ixnoria.network.models.SecretAgentDriver
import com.ixnoria.network.requests.GetSecretAgentDriversRequest
import com.ixnoria.network.requests.SecretAgentNotificationRequest
import com.ixnoria.network.requests.SecretAgentReportRequest
import com.ixnoria.network.requests.SecretAgentReportsRequest
import com.ixnoria.network.responses.BaseResponse
import com.ixnoria.network.responses.SecretAgentReportsResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface SecretAgentInterface {
    /**
     * With no argument, a default GetSecretAgentDriversRequest is sent. The body decodes into a
     * map from string keys to driver lists, so callers look up lists by key and must handle a
     * missing key.
     */
    @POST("ManageSecretAgent.php")
    fun getDrivers(@Body request: GetSecretAgentDriversRequest = GetSecretAgentDriversRequest()): Call<HashMap<String, List<SecretAgentDriver>>>

    @POST("ManageSecretAgent.php")
    fun sendReport(@Body request: SecretAgentReportRequest): Call<BaseResponse>

    @POST("ManageSecretAgent.php")
    fun sendNotification(@Body request: SecretAgentNotificationRequest): Call<BaseResponse>

    @POST("ManageSecretAgent.php")
    fun getSentReport(@Body request: SecretAgentReportsRequest): Call<SecretAgentReportsResponse>
}
