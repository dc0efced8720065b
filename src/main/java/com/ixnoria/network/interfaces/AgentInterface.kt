/*
 * Declares the Retrofit calls for agent work: salary data, bills and bill edits, business
 * contracts with signing, cancelling and commenting, and a rejected-orders report. All nine
 * methods post to the same script, so the URL does not tell them apart; the request type and its
 * contents do. Each returns an unexecuted Call that the caller runs once with execute or enqueue.
 */
package com.ixnoria.network.interfaces

import com.ixnoria.network.models.BillInfo
import com.ixnoria.network.models.ContractRequest
import com.ixnoria.network.models.SalaryInfo
import com.ixnoria.network.requests.AgentBillRequest
import com.ixnoria.network.requests.AgentBusinessCancelRequest
import com.ixnoria.network.requests.AgentBusinessCommentRequest
import com.ixnoria.network.requests.AgentBusinessContractsDateFilteredRequest
import com.ixnoria.network.requests.AgentBusinessContractsRequest
import com.ixnoria.network.requests.AgentBusinessSignRequest
import com.ixnoria.network.requests.AgentEditBillRequest
import com.ixnoria.network.requests.AgentHomeRequest
import com.ixnoria.network.requests.AgentRejectedOrdersReportRequest
import com.ixnoria.network.responses.BaseResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Streaming

interface AgentInterface {

    /**
     * Decodes the body straight into a list of salary entries, with no BaseResponse wrapper around
     * it.
     */
    @POST("ManageAgent_su.php")
    fun home(@Body request: AgentHomeRequest): Call<List<SalaryInfo>>

    @POST("ManageAgent_su.php")
    fun bill(@Body request: AgentBillRequest): Call<List<BillInfo>>

    /**
     * Unlike bill, which returns a list, this returns a BaseResponse, so callers read the outcome
     * from that type.
     */
    @POST("ManageAgent_su.php")
    fun updateBill(@Body request: AgentEditBillRequest): Call<BaseResponse>

    @POST("ManageAgent_su.php")
    fun getContracts(@Body request: AgentBusinessContractsRequest): Call<List<ContractRequest>>

    /**
     * Returns the same list type as getContracts, so code that reads contracts can serve both
     * calls.
     */
    @POST("ManageAgent_su.php")
    fun getContractsFiltered(@Body request: AgentBusinessContractsDateFilteredRequest): Call<List<ContractRequest>>

    @POST("ManageAgent_su.php")
    fun signContract(@Body request: AgentBusinessSignRequest): Call<BaseResponse>

    @POST("ManageAgent_su.php")
    fun cancelContract(@Body request: AgentBusinessCancelRequest): Call<BaseResponse>

    @POST("ManageAgent_su.php")
    fun commentOnContract(@Body request: AgentBusinessCommentRequest): Call<BaseResponse>

    @Streaming
    @POST("ManageAgent_su.php")
    fun getRejectedOrdersReport(@Body request: AgentRejectedOrdersReportRequest): Call<ResponseBody>
}
