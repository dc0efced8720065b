/*
 * Shared response envelope: a status flag that defaults to false, plus optional error and action
 * strings. The class is open so other responses inherit these fields.
 */
package com.ixnoria.network.responses

import com.google.gson.annotations.SerializedName

open class BaseResponse(
    @SerializedName("status")
    var status: Boolean = false,
    @SerializedName("error")
    var error: String? = null,
    @SerializedName("action")
    var action: String? = null,
)
