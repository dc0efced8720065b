/*
 * Builds one request for a driver's action on an order. The method string picks the action, and
 * the companion object holds named values for it. The request also carries the order number, a
 * location and two optional extras.
 */
package com.ixnoria.network.requests

import com.google.gson.annotations.SerializedName

/**
 * As a data class, requests with equal fields compare equal. Gson writes orderNumber according to
 * its runtime type, because it is declared Any?. Under Gson's default settings, message and mbb
 * are left out while they are null.
 */
data class DriverOrderActionRequest(
    @SerializedName("method") var method: String,
    @SerializedName("OrderNo") var orderNumber: Any?,
    @SerializedName("location") var location: BaseRequest.Location,
    
    @SerializedName("message") var message: String? = null,
    @SerializedName("mbb") var mbb: String? = null
) : BaseRequest() {
    /**
     * These constants are the method strings the class offers for the method field.
     */
    companion object {
        const val METHOD_DRIVER: String = "DriverReachedResturant"
        const val METHOD_PICKED: String = "Picked"
        const val METHOD_DELIVERED: String = "Delivered"
        const val METHOD_CUSTOMER_REJECT: String = "DriverReject"
        const val METHOD_CALL_CC: String = "CallCC"
        const val METHOD_CLAIM: String = "Claim"
        const val METHOD_ACCEPT_FREELANCE: String = "Accept"
        const val METHOD_REJECT_FREELANCE: String = "Reject"
        const val METHOD_ACCEPT: String = "AA_DriverAccept"
    }
}
