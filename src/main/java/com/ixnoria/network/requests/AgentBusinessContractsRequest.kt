/*
 * Body that carries only the businessPersuade method name, so callers pass no arguments.
 */
package com.ixnoria.network.requests

import com.google.gson.annotations.SerializedName

class AgentBusinessContractsRequest(
    @SerializedName("method")
    val method: String = "businessPersuade"
) : BaseRequest()
