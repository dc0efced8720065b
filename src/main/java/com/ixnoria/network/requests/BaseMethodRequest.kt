/*
 * Open base whose only field is the method name, which each subclass supplies.
 */
package com.ixnoria.network.requests

import com.google.gson.annotations.SerializedName

open class BaseMethodRequest(
    @SerializedName("method")
    val method: String,
) : BaseRequest()
